package unnamed;

import app.ui.ComparisonUtil;

import lib.Strings;
import lib.StringTable;

public final class Stage {
    static {
        Strings.initGroup(0);
        ComparisonUtil.loadStages();
    }

    public Rule rule;
    public int slot;
    public int seconds;    // Duration in seconds, given in milliseconds
    public short bonus;

    /**
     * Construct a stage definition.
     * @param rule index into the rule table
     * @param slot slot value
     * @param seconds duration in milliseconds
     * @param bonus bonus value
     */
    public Stage(byte rule, int slot, int seconds, short bonus) {
        // A negative byte, or an index past the end of the rule table, throws
        // ArrayIndexOutOfBoundsException.
        this.rule = StringTable.getRules()[rule];
        this.slot = slot;
        // Truncates: 2500 becomes 2, and anything under 1000 becomes 0.
        this.seconds = (int) (seconds / 1000);
        this.bonus = (short) bonus;
    }


    public static void cinitclone() {
    }

    public static void clears() {
        // Only clears drops stages; cinitclone leaves it untouched.
        stages = null;
    }

    public static Rule[] stages;
}
