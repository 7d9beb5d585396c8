package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SeedPool {
    public static String closeKeysLabelKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultMapValueOffset() {
        return "s";
    }

    public static String freeLabelLength() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String keysLabelOffset() {
        return "s";
    }

    public static String passwordLabelKey() {
        return "s";
    }

    public static String refreshLabelOffset() {
        return "s";
    }

    public static String stopExitTimerLabelKey() {
        return "s";
    }

    public static String threadsLabelOffset() {
        return "s";
    }

    public static String wrongPasswordLength() {
        return "s";
    }
}
