package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ClockSource {
    public static String charsetStart() {
        return "s";
    }

    public static int clockGuard() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeClock(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String prefixStart() {
        return "s";
    }

    public static String secondStoreLength() {
        return "s";
    }

    public static String sharedLengthSeed() {
        return "s";
    }
}
