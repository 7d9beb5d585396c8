package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapRelay {
    // The launcher's URL map: edited by its key list, saved in RMS, read by lib.Connector.
    public static java.util.Hashtable map() {
        return CyroRia.CyroRia_2.map;
    }

    public static int readInt(Object input) throws java.io.IOException {
        return ((java.io.DataInputStream) input).readInt();
    }

    public static StringBuffer append(Object buffer, Object text) {
        return ((StringBuffer) buffer).append((String) text);
    }

    public static String addEntryLabelKey() {
        return "s";
    }

    public static String closeMidletLabelLength() {
        return "s";
    }

    public static String closeMidletLabelOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultBackgroundKey() {
        return "s";
    }

    public static String entryFormTitleLength() {
        return "s";
    }

    public static String exitDelayLabelLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String lightFineLabelKey() {
        return "s";
    }

    public static String refreshLabelLength() {
        return "s";
    }

    public static String stopExitTimerLabelOffset() {
        return "s";
    }

    public static String stopRepaintLabelKey() {
        return "s";
    }

    public static String waitTimeLabelKey() {
        return "s";
    }
}
