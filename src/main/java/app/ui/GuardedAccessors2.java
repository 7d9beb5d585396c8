package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2 {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String viewDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int viewGate() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }
}
