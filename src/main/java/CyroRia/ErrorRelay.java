package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ErrorRelay {
    public static void closeInput(Object stream) throws java.io.IOException {
        ((java.io.InputStream) stream).close();
    }

    // Hands an error to the launcher (a MidControl), which shows it in its alert.
    public static void reportError(Object control, Throwable error, Object source) {
        ((lib.MidControl) control).showError(error, source);
    }

    // The host shows an Alert at once but other screens from its event queue, so the alert
    // waits in that queue behind the screen set before it (the launcher list at the start).
    public static void showMessage(final Object text) {
        CyroRia_2.getMainDisplay().callSerially(new Runnable() {
            public void run() {
                CyroRia_2.showError((String) text);
            }
        });
    }

    public static String addEntryLabelOffset() {
        return "s";
    }

    public static String backupPropertyOffset() {
        return "s";
    }

    public static String backupSuffixLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String editEntryLabelOffset() {
        return "s";
    }

    public static String entryValueLabelKey() {
        return "s";
    }

    public static String errorLabelOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String hideLabelLength() {
        return "s";
    }

    public static String lightTitleKey() {
        return "s";
    }

    public static String mapStoreNameKey() {
        return "s";
    }

    public static String menuKeyLabelOffset() {
        return "s";
    }

    public static String passwordSettingLabelOffset() {
        return "s";
    }

    public static String refreshLabelKey() {
        return "s";
    }

    public static String repaintIntervalLabelLength() {
        return "s";
    }

    public static String settingsBackLabelKey() {
        return "s";
    }

    public static String settingsTitleKey() {
        return "s";
    }
}
