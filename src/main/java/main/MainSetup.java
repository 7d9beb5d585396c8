package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MainSetup {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String getCount() {
        return "s";
    }

    // Registers a class's static hooks under its number.
    public static void setup(int n) {
        game.Static.regClass(n);
    }
}
