/*
 * Steps a frame counter from 15 up to 30. For each frame differing from
 * ResourceLookup.currentFrame(), it recentres on tile 13 when that tile is far from the centre,
 * updates the frame, resets and pauses 100 ms. It then scans GraphicsUtil's list and stops early
 * on a matching object.
 */
package game;

import CyroRia.AlertHelper;

import app.main.ResourceLookup;
import game.main.StateQueries;

import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import lib.ElementAccess;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.PositionUtil;
import unnamed.TileAccess;

public final class pauseMenu implements Runnable {

    pauseMenu(TaskHost host) {
    }

    @Override
    public final void run() {
        int frame = 15;
        while (frame < 30) {
            if (ResourceLookup.currentFrame() != frame) {
                Npc character = TileAccess.getTile(13);
                if (character != null) {
                    // Moves when either axis differs by more than 22, e.g. x 130 against centre
                    // 100 gives 30.
                    if (AlertHelper.absValue(TimeSource.getX(character) - TimeSource.getX(GraphicsUtil.getCenter())) > 22 || AlertHelper.absValue(PositionUtil.getY(character) - PositionUtil.getY(GraphicsUtil.getCenter())) > 22) {
                        PositionUtil.setPosition(TimeSource.getX(character), PositionUtil.getY(character));
                    }
                    StringTable.updateFrame(ResourceLookup.getResourceId(), frame, -1);
                    ComparisonUtil.reset();
                    
                    try {
                        // An interrupt is ignored and the loop continues.
                        ConfigValues.sleep(100L);
                    } catch (InterruptedException e) {
                    }
                }
            }
            int i = 0;
            while (true) {
                if (i >= GraphicsUtil.count(GraphicsUtil.getList())) {
                    // The frame advances only after the whole list is scanned without a match.
                    ++frame;
                    break;
                }
                ByteTables object = (ByteTables) ElementAccess.get(GraphicsUtil.getList(), i);
                if (StateQueries.isActive(object) && Strings.getValue(object) > 0 && TimeSource.getFlag(object) != 0) {
                    // An active object with a positive value and a non-zero flag ends the run
                    // before frame 30.
                    return;
                }
                ++i;
            }
        }

    }
}
