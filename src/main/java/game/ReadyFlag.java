/*
 * Holds one static ready flag that cinitclone sets and clears resets, after class loading runs two
 * setup calls.
 */
package game;

import app.ui.ComparisonUtil;

import lib.Strings;

public final class ReadyFlag {
    static {
        Strings.initGroup(14);
        ComparisonUtil.loadAll();
    }

    public static boolean ready;

    public static void cinitclone() {
        ready = true;
    }

    public static void clears() {
        ready = false;
    }
}
