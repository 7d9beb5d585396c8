/*
 * Forwards a call to a thread's interrupt. Also supplies fixed key getters, a constant guard value
 * of 1, and a text builder that turns its int arguments into hex. The methods share no state and
 * need no call order.
 */
package relay;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ThreadRelay {
    /**
     * The argument is cast to Thread first, so any other type throws ClassCastException.
     */
    public static void interrupt(Object thread) {
        ((Thread) thread).interrupt();
    }

    public static String backupPropertyLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // Offset 10, length 5 and key 3 give "a" plus the hex of 5^3=6, so "a6". The table is
        // never read.
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String editEntryLabelLength() {
        return "s";
    }

    public static String entryValueLabelLength() {
        return "s";
    }

    public static String exitLabelOffset() {
        return "s";
    }

    public static String freeSuffixOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String infoTitleKey() {
        return "s";
    }

    public static String keysTitleKey() {
        return "s";
    }

    public static String launchLabelOffset() {
        return "s";
    }

    public static String launcherTitleLength() {
        return "s";
    }

    public static String resourcePrefixKey() {
        return "s";
    }

    public static String stopExitTimerLabelLength() {
        return "s";
    }

    public static String threadsLabelLength() {
        return "s";
    }
}
