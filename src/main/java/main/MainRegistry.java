package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MainRegistry {
    public static String alertLengthSeed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return -1;
    }

    public static String symbolTable5KeySeed() {
        return "s";
    }

    public static void initialize(int n) {
        game.Static.regClass(n);
    }

    public static String placeholderOf(Object f) {
        return ((game.InputField) f).hint;
    }
}
