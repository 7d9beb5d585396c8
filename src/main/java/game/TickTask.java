/*
 * Screen whose onExit hook counts how many times it has run. Once enough calls have passed, it
 * decodes a string from a static short table using three computed indexes. The verify result then
 * chooses between two follow-up actions. clears resets the counter.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import app.ui.ComparisonUtil;
import core.GuardedAccessors;

import lib.GraphicsUtil;
import lib.GuardedAccessors2;

public final class TickTask extends BaseScreen {
    public static int tickCount;
    private static final short[] lookupTable = new short[]{287, 280, 274, 314, 279, 280, 273, 259, 279, 273, 275};

    public static short[] tableOf()  {
        // Gives the table only when the guard is negative; otherwise decodeChars receives null.
        if ( GuardedAccessors.check() < 0 ) return lookupTable;
        return null;
    }

    public static int codeOf(Object value)  {
        if ( unnamed.GuardedAccessors2.check() < 0 ) return GuardedAccessors.codeOf(value);
        return 0;
    }

    public static String decodeChars(Object table, int first, int second, int third)  {
        if ( BoardLayout.check() >= 0 ) return Board.decode((short[])table, first, second, third);
        return null;
    }

    // After more than five calls, verifies the decoded table value and reacts to the result
    @Override
    public final void onExit() {
        // The count comes from GuardedAccessors2 and is read before tickCount is raised. If it
        // reports 6, tickCount becomes 7 and the check runs.
        int count = GuardedAccessors2.currentTickCount();
        tickCount = count + 1;
        if (count > 5) {
            short[] table = tableOf();
            int thirdCode = codeOf(AlertHelper.value());
            // Each index is a runtime code XORed with its own constant, so the decoded text
            // depends on those three values.
            String tmp = decodeChars(table,
                    codeOf(Board.boardValue()) ^ 0x1aab04,
                    codeOf(lib.GuardedAccessors.keyB()) ^ 0x1abdc0,
                    thirdCode ^ 0x1ac831);
            // ComparisonUtil is reset on both branches. A non-negative verify result leads to
            // ChainHelper.finish, and a negative one leads to BoardLayout.apply.
            if (GraphicsUtil.verify(tmp) >= 0) {
                ComparisonUtil.reset();
                ChainHelper.finish(BoardLayout.status2());
            } else {
                ComparisonUtil.reset();
                BoardLayout.apply(ChainHelper.status());
            }
        }
    }

    public static void cinitclone() {
    }

    /**
     * Resets the counter, so the check stays off until enough new calls have passed.
     */
    public static void clears() {
        tickCount = 0;
    }

    static {
        main.GuardedAccessors.setup(12);
        GraphicsUtil.setup();
    }
}
