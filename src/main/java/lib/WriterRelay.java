package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class WriterRelay {
    // Hands an error to the launcher (a MidControl), which shows it in its alert.
    public static void reportError(Object control, Throwable error, Object source) {
        ((MidControl) control).showError(error, source);
    }

    public static String valueOf(long value) {
        return String.valueOf(value);
    }

    public static void writeUTF(Object output, Object text) throws java.io.IOException {
        ((java.io.DataOutputStream) output).writeUTF((String) text);
    }

    public static String alphaLabelKey() {
        return "s";
    }

    public static String backgroundLabelKey() {
        return "s";
    }

    public static String backupDoneLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String entryFormTitleOffset() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String hideLabelKey() {
        return "s";
    }

    public static String keysTitleCheckOffset() {
        return "s";
    }

    public static String lightTitleLength() {
        return "s";
    }

    public static String mapStoreLoadLength() {
        return "s";
    }

    public static String restoreLabelKey() {
        return "s";
    }

    public static String settingsLabelOffset() {
        return "s";
    }

    public static String settingsStoreLength() {
        return "s";
    }

    public static String startRepaintLabelLength() {
        return "s";
    }
}
