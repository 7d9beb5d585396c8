package relay.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StatsRelay {
    public static int activeThreads() {
        return Thread.activeCount();
    }

    public static String addEntryLabelLength() {
        return "s";
    }

    public static String backLabelLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String exitDelayLabelOffset() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String iconSizeLabelKey() {
        return "s";
    }

    public static String lightCoarseLabelKey() {
        return "s";
    }

    public static String restoreLabelOffset() {
        return "s";
    }

    public static String saveKeysLabelKey() {
        return "s";
    }

    public static String startRepaintLabelOffset() {
        return "s";
    }
}
