/*
 * Runs in a thread and passes commands from its unit to GameStateHelper.processUnit every 20 ms,
 * with GameScreen.visible set for the whole run.
 */
package game;

import app.main.ResourceLookup;

import lib.Strings;

import main.TimeSource;

import app.main2.ConfigValues;

import unnamed.GameStateHelper;

public final class WorkerTask implements Runnable {
    private final Unit unit;

    WorkerTask(Unit unit) {
        this.unit = unit;
    }

    /**
     * Yields null when ui.GuardedAccessors.check() is positive.
     */
    public static Unit unitOf(Object self) {
        Unit result;
        if (ui.GuardedAccessors.check() <= 0) {
            result = ((WorkerTask) self).unit;
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final void run() {
        int index = 0;
        GameScreen.visible = true;
        try {
            // The loop stops when the index reaches the unit's size, no time remains, or the
            // current screen is no longer a GameScreen.
            while (index < Strings.sizeOf(unitOf(this)) && !(TimeSource.remaining() <= 0) && (ui.GuardedAccessors2.current() instanceof GameScreen)) {
                GameStateHelper.processUnit(ResourceLookup.getContext(), main.GuardedAccessors.getCommand(unitOf(this)));
                ConfigValues.sleep(20L);
                index = index + 1;
            }
        } catch (InterruptedException e) {
        }
        // Cleared after the loop, also when an interrupt ends the sleep early.
        GameScreen.visible = false;
    }
}
