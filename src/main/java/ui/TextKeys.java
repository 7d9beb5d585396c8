package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextKeys {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int gate() {
        return 1;
    }

    public static String longSecondsOffset() {
        return "s";
    }

    public static String narrowDaysShortHoursHeadKey() {
        return "s";
    }

    public static String narrowMinutesShortSecondsTailOffset() {
        return "s";
    }

    public static String wideDaysAloneKey() {
        return "s";
    }
}
