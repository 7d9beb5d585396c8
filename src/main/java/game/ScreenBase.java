/*
 * Base for screens that turn key codes into flags, which flushQueues later acts on. handleKey sets
 * matching entries in both the screen flags and the state flags. flushQueues then releases each of
 * the pending, active and backup queues whose flag is set or that reports itself activated,
 * clearing that flag. render paints the image and background, then the queues over them.
 */
package game;

import CyroRia.Board;
import CyroRia.Timing;

import game.main.DisplayUpdater;
import game.main.GameCanvas;
import app.main.ResourceLookup;

import lib.GraphicsUtil;

import unnamed.GameStateHelper;

public abstract class ScreenBase {

	/**
	 * Each of the three blocks clears the pointer and idle flags and sets the selected slot to -1;
	 * flag 5 (codes -5 or 10) drives the pending queue.
	 */
	public void flushQueues() {
	    if (Board.getPending(this) != null && (GameStateHelper.getStateFlags()[5] ||
	            unnamed.GuardedAccessors2.isActivated(Board.getPending(this)))) {
	        GameStateHelper.getStateFlags()[5] = false;
	        GameCanvas.pointerActive = false;
	        BaseScreen.selectedSlot = -1;
	        GameCanvas.idleFlag = false;
	        if (Board.getPending(this) != null) {
	            lib.GuardedAccessors.release(Board.getPending(this));
	        }
	        BaseScreen.selectedSlot = -1;
	    }

	    // Flag 12, set by codes -6 or -21, drives the active queue.
	    if (GameStateHelper.getActive(this) != null && (GameStateHelper.getStateFlags()[12] ||
	            unnamed.GuardedAccessors2.isActivated(GameStateHelper.getActive(this)))) {
	        GameStateHelper.getStateFlags()[12] = false;
	        GameCanvas.pointerActive = false;
	        BaseScreen.selectedSlot = -1;
	        GameCanvas.idleFlag = false;
	        if (GameStateHelper.getActive(this) != null) {
	            lib.GuardedAccessors.release(GameStateHelper.getActive(this));
	        }
	        BaseScreen.selectedSlot = -1;
	    }

	    // Flag 13, set by codes -7 or -22, drives the backup queue.
	    if (CellTable.getBackup(this) != null && (GameStateHelper.getStateFlags()[13] ||
	            unnamed.GuardedAccessors2.isActivated(CellTable.getBackup(this)))) {
	        GameStateHelper.getStateFlags()[13] = false;
	        GameCanvas.pointerActive = false;
	        GameCanvas.idleFlag = false;
	        BaseScreen.selectedSlot = -1;
	        if (CellTable.getBackup(this) != null) {
	            lib.GuardedAccessors.release(CellTable.getBackup(this));
	        }
	        BaseScreen.selectedSlot = -1;
	    }

	    // Refresh and flush run on every call, even when no queue was released.
	    DisplayUpdater.refresh();
	    GraphicsUtil.flushBuffer();
	}

    /**
     * Each case pair sets one index in both arrays; indices 2 and 8 are set here but flushQueues
     * never clears them. Other codes change nothing.
     */
    public void handleKey(int i) {
        switch (i) {
            case -1:
            case -38:
                ui.GuardedAccessors2.getScreenFlags()[2] = true;
                GameStateHelper.getStateFlags()[2] = true;
                break;
            case -2:
            case -39:
                ui.GuardedAccessors2.getScreenFlags()[8] = true;
                GameStateHelper.getStateFlags()[8] = true;
                break;
            case -6:
            case -21:
                ui.GuardedAccessors2.getScreenFlags()[12] = true;
                GameStateHelper.getStateFlags()[12] = true;
                break;
            case -7:
            case -22:
                ui.GuardedAccessors2.getScreenFlags()[13] = true;
                GameStateHelper.getStateFlags()[13] = true;
                break;
            case -5:
            case 10:
                ui.GuardedAccessors2.getScreenFlags()[5] = true;
                GameStateHelper.getStateFlags()[5] = true;
                break;
            default:
                break;
        }
    }

    /**
     * The queues are drawn last, with the clip reset to the full screen, so they sit on top.
     */
    public void render(GraphicsWrapper s) {
        // Draws the image at minus the width and minus the height reported for this graphics
        // object.
        ResourceLookup.drawImageAt(s, -Timing.widthOf(s), -lib.GuardedAccessors.heightOf(s));
        // Fills from the origin to the board width and screen height.
        unnamed.GuardedAccessors2.fillBackground(s, 0, 0, BoardLayout.getWidth(), unnamed.GuardedAccessors.getHeight());
        Timing.flush(s);
        unnamed.GuardedAccessors2.drawQueues(s, GameStateHelper.getActive(this),
                Board.getPending(this), CellTable.getBackup(this));
    }

    public Entity2 activeQueue;
    public Entity2 pendingQueue;
    public Entity2 backupQueue;
}
