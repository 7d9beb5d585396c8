package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MidletRelay {
    public static void closeInput(Object input) throws java.io.IOException {
        ((java.io.InputStream) input).close();
    }

    // Creates the hosted MIDlet an entry names; null when it cannot be created.
    public static MIDlet createMidlet(Object info) {
        return ((CyroRia.MidletInfo) info).newInstance();
    }

    public static javax.microedition.lcdui.Image icon(Object info) {
        return ((CyroRia.MidletInfo) info).icon;
    }

    public static int indexOf(Object text, int ch) {
        return ((String) text).indexOf(ch);
    }

    // Starts a hosted MIDlet (startApp) and keeps it in the running table until it is destroyed.
    public static void startMidlet(Object midlet) {
        relay.TableRelay.runningTable().put(midlet, midlet);
        ((MIDlet) midlet).start();
    }

    public static void write(Object output, byte[] data) throws java.io.IOException {
        ((java.io.DataOutputStream) output).write(data);
    }

    public static boolean isEmpty(Object table) {
        return ((java.util.Hashtable) table).isEmpty();
    }

    public static String alertTitleKey() {
        return "s";
    }

    public static String backLabelOffset() {
        return "s";
    }

    public static String backupDoneKey() {
        return "s";
    }

    public static String closeMidletLabelKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultBackgroundLength() {
        return "s";
    }

    public static String entryOkLabelOffset() {
        return "s";
    }

    public static String freeSuffixLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String launcherTitleOffset() {
        return "s";
    }

    public static String lightSaveLabelLength() {
        return "s";
    }

    public static String passwordTitleLength() {
        return "s";
    }

    public static String startRepaintLabelKey() {
        return "s";
    }

    public static String wrongPasswordKey() {
        return "s";
    }
}
