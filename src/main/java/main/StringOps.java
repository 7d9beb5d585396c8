package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StringOps {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String marker() {
        return "s";
    }

    // Registers a class's static hooks under its number.
    public static void prepare(int n) {
        game.Static.regClass(n);
    }

    public static String substring(String text, int from) {
        return text.substring(from);
    }
}
