/*
 * Shows a message dialog anchored to the bottom of the screen. setMessage wraps the text, stores
 * up to three button entities in a row near the bottom and derives the box height from the line
 * count. render reads lines, so setMessage must run before it. flushQueues counts a timer down and
 * dismisses the dialog at 1. open registers this box through ResourceLookup.openDialog and as
 * GameCanvas.pendingDialog.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import app.main.ConfigLookup;
import game.main.GameCanvas;
import app.main.ResourceLookup;

import ui.FrameUtil;
import ui.TextUtil;

import lib.GraphicsUtil;

import unnamed.ScreenInfo;
import unnamed.UiHelper;

public final class MessageBox extends ScreenBase {

    private String[] lines;
    private int padding = 30;
    private int boxWidth;
    public int selectedIndex;
    public boolean selected;

    /**
     * The side margin drops from 30 to 10 on screens at most 176 wide.
     */
    public MessageBox() {
        if (BoardLayout.screenWidth() <= 176) {
            padding = 10;
        }
    }

    // Each accessor falls back to a default value when its state flag check fails.
    public static int getPadding(Object screen)  { return Board.stateFlag() < 0 ? ((MessageBox)screen).padding : 0; }
    public static String[] getLines(Object screen) { return FrameUtil.stateFlag() <= 0 ? ((MessageBox)screen).lines : null; }
    public static int getBoxWidth(Object screen) { return GraphicsUtil.stateFlag() < 0 ? ((MessageBox)screen).boxWidth : 0; }

    @Override
    public final void flushQueues() {
        // The timer value minus one becomes the selection, so a timer of 3 selects index 2. At 1
        // the dialog is dismissed and the selection resets to 0.
        if (CellTable.getTimerValue(this) > 0) {
            selectedIndex = CellTable.getTimerValue(this) - 1;
            if (CellTable.getTimerValue(this) == 1) {
                ChainHelper.dismiss();
                selectedIndex = 0;
            }
        }
        super.flushQueues();
    }

    @Override
    public final void render(GraphicsWrapper g) {
        // boxWidth serves as the box height, and 38 pixels are left below the box for the buttons.
        int top = ScreenInfo.screenHeight() - getBoxWidth(this) - 38;
        FrameUtil.drawFrame(getPadding(this), top, BoardLayout.screenWidth() - (getPadding(this) << 1), getBoxWidth(this), g);

        // Centers the text block vertically. For example, a box 80 high with 3 lines of 15 gives
        // (80 - 45) / 2 - 2 = 15.
        int y = top + (getBoxWidth(this) - getLines(this).length * AlertHelper.lineHeight(FrameUtil.getFont())) / 2 - 2;
        // An icon pushes the text down 8 and is drawn 12 above the first line.
        if (ScreenInfo.hasIcon(this)) {
            y += 8;
            ConfigLookup.drawIcon(ResourceLookup.canvasWidth(), y - 12, g);
        }
        for (int i = 0; i < getLines(this).length; i++) {
            TextUtil.drawText(FrameUtil.getFont(), g, getLines(this)[i], ResourceLookup.canvasWidth(), y, 2);
            y += AlertHelper.lineHeight(FrameUtil.getFont());
        }
        super.render(g);
    }

    public final void setMessage(String message, Entity2 pendingQueue, Entity2 activeQueue, Entity2 backupQueue) {
        // The wrap width is the screen minus both margins and 40. For example, 240 wide with a
        // padding of 30 gives 140.
        lines = UiHelper.wrapText(FrameUtil.getFont(), message, BoardLayout.screenWidth() - ((getPadding(this) << 1) + 40));
        this.pendingQueue = pendingQueue;
        this.activeQueue = activeQueue;
        this.backupQueue = backupQueue;
        // With a middle button, the three buttons sit at offsets -115, -35 and +45 from center.
        // Without one, the other two use -80 and +10.
        if (activeQueue != null) {
            activeQueue.posX = BoardLayout.screenWidth() / 2 - 35;
            activeQueue.posY = ScreenInfo.screenHeight() - 26;
            if (pendingQueue != null) {
                pendingQueue.posX = BoardLayout.screenWidth() / 2 - 115;
                pendingQueue.posY = ScreenInfo.screenHeight() - 26;
            }
            if (backupQueue != null) {
                backupQueue.posX = BoardLayout.screenWidth() / 2 + 45;
                backupQueue.posY = ScreenInfo.screenHeight() - 26;
            }
        } else {
            if (pendingQueue != null) {
                pendingQueue.posX = BoardLayout.screenWidth() / 2 - 80;
                pendingQueue.posY = ScreenInfo.screenHeight() - 26;
            }
            if (backupQueue != null) {
                backupQueue.posX = BoardLayout.screenWidth() / 2 + 10;
                backupQueue.posY = ScreenInfo.screenHeight() - 26;
            }
        }
        selected = false;
        // Fewer than 5 lines use a fixed height of 80. Otherwise the height is lines times line
        // height plus 20, so 6 lines of 15 give 110.
        boxWidth = (getLines(this).length < 5) ? 80 : getLines(this).length * AlertHelper.lineHeight(FrameUtil.getFont()) + 20;
    }

    public final void open() {
        ResourceLookup.openDialog(this, TextUtil.getText(), null, null, null);
        GameCanvas.pendingDialog = this;
    }
}
