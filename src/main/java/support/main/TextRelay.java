/*
 * Forwards sleep, substring and long appending for arguments passed in as Object. Also supplies
 * fixed key getters, a guard of -1 and a hex text builder. The helpers keep no state.
 */
package support.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextRelay {
    /**
     * Unlike GameThread.delay, this passes an interrupt on to the caller as InterruptedException.
     */
    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    /**
     * begin is inclusive and end exclusive, so "abcdef" with 1 and 4 gives "bcd". Bounds outside
     * the text throw.
     */
    public static String substring(Object text, int begin, int end) {
        return ((String) text).substring(begin, end);
    }

    /**
     * Appends in place and returns the same buffer, so calls can be chained.
     */
    public static StringBuffer append(Object buffer, long value) {
        return ((StringBuffer) buffer).append(value);
    }

    public static String backupPrefixLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultMapKeyLength() {
        return "s";
    }

    public static String entryFormTitleKey() {
        return "s";
    }

    public static String errorSeparatorKey() {
        return "s";
    }

    public static String exitTimerLabelOffset() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String keysTitleOffset() {
        return "s";
    }

    public static String lightTitleOffset() {
        return "s";
    }

    public static String mapStoreNameOffset() {
        return "s";
    }

    public static String passwordOkOffset() {
        return "s";
    }

    public static String restoreDoneOffset() {
        return "s";
    }

    public static String settingsSaveLabelOffset() {
        return "s";
    }
}
