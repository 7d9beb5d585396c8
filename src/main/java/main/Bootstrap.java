package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Bootstrap {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int gate() {
        return -1;
    }

    public static String narrowHoursLongMinutesTailKey() {
        return "s";
    }

    public static String wideHoursAloneKey() {
        return "s";
    }

    public static String wideMinutesLongSecondsTailKey() {
        return "s";
    }

    public static String wideMinutesShortSecondsTailOffset() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    // Registers a class's static hooks under its number.
    public static void setup(int n) {
        game.Static.regClass(n);
    }

    // Registers a class's static hooks under its number.
    public static void enable(int n) {
        game.Static.regClass(n);
    }

    public static String slice(String text, int from) {
        return text.substring(from);
    }

    // Registers a class's static hooks under its number.
    public static void init(int n) {
        game.Static.regClass(n);
    }

    public static String key() {
        return "s";
    }
}
