package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MemoryRelay {
    public static long totalMemory(Object runtime) {
        return ((Runtime) runtime).totalMemory();
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String exitTimerLabelLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String lightLabelKey() {
        return "s";
    }

    public static String settingsSaveLabelKey() {
        return "s";
    }

    public static String settingsStoreLoadOffset() {
        return "s";
    }

    public static String totalSuffixKey() {
        return "s";
    }

    public static String waitTimeLabelLength() {
        return "s";
    }
}
