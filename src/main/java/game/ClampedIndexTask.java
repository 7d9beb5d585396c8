/*
 * Clamps a stored index into the valid range and passes it to FieldAccessors.setIndex. An
 * exception there is logged, so the release, optional send, finish and unpause that follow still
 * run in that order.
 */
package game;

import CyroRia.ChainHelper;

import game.main.GameCanvas;

import app.main2.ConfigValues;

import lib.GraphicsUtil;

import lib.ItemRegistry;

import lib.StringTable;

import lib.Strings;

import main.GuardedAccessors;

import unnamed.FieldAccessors;

import unnamed.GuardedAccessors2;

public final class ClampedIndexTask implements Runnable {
    private final int index;

    ClampedIndexTask(int idx) {
        this.index = idx;
    }

    public static int getIndex(Object t) {
        // Gives the stored index only while Strings.level() is zero or below, otherwise 0.
        return Strings.level() <= 0 ? ((ClampedIndexTask) t).index : 0;
    }

    @Override
    public final void run() {
        try {
            int idx = getIndex(this);

            if (idx < 0) {
                idx = 0;
            }
            // With a size of 5, an index of 7 becomes 4.
            if (idx >= GraphicsUtil.size(ItemRegistry.count())) {
                idx = GraphicsUtil.size(ItemRegistry.count()) - 1;
            }

            FieldAccessors.setIndex(idx);
        } catch (Exception e) {
            StringTable.logError(e);
        }

        GuardedAccessors2.release();

        if (ConfigValues.isEnabled(CellTable.getFlags())) {
            GuardedAccessors.send(ChainHelper.next());
        }

        ChainHelper.finish();
        GameCanvas.paused = false;
    }
}
