/*
 * Runs one bot step per call and builds its own text from a packed table. run reads the current
 * unit and takes one of three paths: it updates state when nothing remains; for a kind-20 unit
 * below its table's last slot it either performs action 74 or, once the current code is 74,
 * executes and scans and then sets flags 17 and 16 by threshold; for any other unit it resets the
 * chain and flushes. Each static wrapper checks one guard value first, and skips the call or
 * returns 0 or null when that check fails.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.GuardedAccessors2;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class TaskRunner extends AbstractBot {
    /**
     * Read only through getTable, which toString passes to decodeText.
     */
    private static final short[] table = {2770, 2851, 2988, 2986, 3042, 2954, 2983, 2989};

    public TaskRunner() {
        super.reset();
    }

    public static void updateStateIfReady(boolean flag) {
        // When amountOf is negative, the update is skipped without notice.
        if (ResourceLookup.amountOf() >= 0) {
            AbstractBot.updateState(flag);
        }
    }

    public static int countSafe(Object target) {
        // A readCount of zero or less yields 0, so toString's XOR masks then pass their constants
        // through unchanged.
        return TimeSource.readCount() > 0 ? app.ui.GuardedAccessors.countItems(target) : 0;
    }

    public static void executeOn(Object bot, int action, int argument) throws InterruptedException {
        if (GuardedAccessors.depthOf() < 0) {
            ((AbstractBot)bot).execute(action, argument);
        }
    }

    public static void performOn(Object bot, int action, int arg1, int arg2, int arg3) throws InterruptedException {
        if (game.main.GuardedAccessors.probe() <= 0) {
            ((AbstractBot)bot).performAction(action, arg1, arg2, arg3);
        }
    }

    public static void scanOn(Object bot, int code) {
        if (TimeSource.readCount() >= 0) {
            ((AbstractBot)bot).scanCandidates(code);
        }
    }

    public static short[] getTable() {
        // Returns null unless stateOf is negative.
        return Board.stateOf() < 0 ? table : null;
    }

    public static String decodeText(Object data, int offset, int count, int key) {
        return GuardedAccessors2.mode() < 0 ? StringTable.render((short[])data, offset, count, key) : null;
    }

    @Override
    protected final void run() throws InterruptedException {
        Unit unit = game.main.GuardedAccessors.currentUnit();
        // Nothing remaining ends the step after the state update.
        if (app.ui.ComparisonUtil.remaining(unit) <= 0) {
            updateStateIfReady(true);
        } else if (GuardedAccessors.kindOf(unit) == 20 && GuardedAccessors.slotOf(Board.keyOf(unit)) < main.GuardedAccessors.tableFor(Board.keyOf(unit)).length - 1) {
            if (game.main.GuardedAccessors.currentCode() == 74) {
                executeOn(this, 69, -1);
                scanOn(this, 221);
                // Integer halving: a capacity of 9 gives a threshold of 4, so an amount of 3 sets
                // flag 17.
                if (ResourceLookup.amountOf(game.main.GuardedAccessors.currentUnit()) < Timing.capacityOf(game.main.GuardedAccessors.currentUnit()) / 2) {
                    app.ui.ComparisonUtil.setFlag(game.main.GuardedAccessors.currentUnit(), 17);
                }

                // Multiplying before dividing keeps precision: a maximum of 10 gives 30 / 4 = 7.
                if (app.ui.ComparisonUtil.remaining(game.main.GuardedAccessors.currentUnit()) < unnamed.GuardedAccessors.maxHealth(game.main.GuardedAccessors.currentUnit()) * 3 / 4) {
                    int nowSeconds = (int)(TimeSource.nowMillis() / 1000L);

                    // Stop if a kind-21 entry still has at least 2 seconds left
                    for(int index = 0; index < GraphicsUtil.sizeOf(unnamed.GuardedAccessors.getList(game.main.GuardedAccessors.currentUnit())); ++index) {
                        Tier tier = (Tier)game.BoardLayout.getAt(unnamed.GuardedAccessors.getList(game.main.GuardedAccessors.currentUnit()), index);
                        // Time left is duration minus elapsed seconds: a duration of 10 that
                        // started at 100 has 3 left at 107, so the step returns before flag 16.
                        if (AlertHelper.kindOf(GameStateHelper.idOf(tier)) == 21 && ConfigValues.durationOf(tier) - (nowSeconds - ChainHelper.startOf(tier)) >= 2) {
                            return;
                        }
                    }

                    // Also reached when the list is empty.
                    app.ui.ComparisonUtil.setFlag(game.main.GuardedAccessors.currentUnit(), 16);
                }
            } else {
                performOn(this, 74, -2, -1, -1);
            }
        } else {
            // Units that are not kind 20, or are at or past their last slot, land here.
            ChainHelper.resetChain();
            GuardedAccessors2.flush();
        }

    }

    @Override
    public final String toString() {
        short[] encoded = getTable();
        int fieldCount = countSafe(FieldAccessors.fieldValue());
        // Each argument is a constant XORed with a guarded count.
        return decodeText(encoded, 0x1ac50f ^ countSafe(ConfigValues.configValue()), 0x1aabc8 ^ countSafe(GraphicsUtil.graphicsValue()), 0x1ab586 ^ fieldCount);
    }
}
