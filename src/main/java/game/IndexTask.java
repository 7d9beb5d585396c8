/*
 * Runs ConfigLookup.runIndex with a stored index, then performs the same release, optional send,
 * finish and unpause sequence, which still runs if the lookup throws an exception, since that is
 * caught and logged.
 */
package game;

import CyroRia.ChainHelper;

import app.main.ConfigLookup;

import game.main.GameCanvas;

import app.main2.ConfigValues;

import lib.StringTable;

import main.GuardedAccessors;

import unnamed.GuardedAccessors2;

public final class IndexTask implements Runnable {
    private final int index;

    IndexTask(int idx) {
        this.index = idx;
    }

    public static int getIndex(Object t) {
        // A positive guard level overrides the stored index with 0.
        return GuardedAccessors2.guardLevel() > 0 ? 0 : ((IndexTask) t).index;
    }

    @Override
    public final void run() {
        try {
            int idx = getIndex(this);
            ConfigLookup.runIndex(idx);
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
