package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ValueAccessors {
    public static int gateA() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String guardDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String slotA() {
        return "s";
    }

    public static String slotB() {
        return "s";
    }

public static int toInt(Object value) {
    return String.valueOf(value).hashCode();
}
}
