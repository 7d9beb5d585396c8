package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferOps {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeStringD(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return 1;
    }

    public static String headShiftSpan50() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static int level() {
        return 1;
    }

    public static StringBuffer insert(StringBuffer buffer, int value) {
        return buffer.append(value);
    }

    public static StringBuffer xorChar(StringBuffer buffer, int value) {
        return buffer.append((char) value);
    }

    public static String minuteSepThirdSeed() {
        return "s";
    }

    public static StringBuffer appendInt(StringBuffer buffer, int value) {
        return buffer.append(value);
    }
}
