package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FlushRelay {
    public static void flush(Object output) throws java.io.IOException {
        ((java.io.OutputStream) output).flush();
    }

    public static int length(Object text) {
        return ((String) text).length();
    }

    // Tells the entry that its MIDlet is gone.
    public static void release(Object info, Object midlet) {
        ((CyroRia.MidletInfo) info).destroy((lib.MIDlet) midlet);
    }

    public static String backupSuffixOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String freeLabelKey() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String launchLabelKey() {
        return "s";
    }

    public static String passwordTitleKey() {
        return "s";
    }

    public static String totalLabelOffset() {
        return "s";
    }
}
