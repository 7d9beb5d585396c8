package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CanvasRelay {
    public static void closeOutput(Object output) throws java.io.IOException {
        ((java.io.OutputStream) output).close();
    }

    // One launcher entry from its "name,icon,class,rest" property.
    public static CyroRia.MidletInfo createInfo(Object property) {
        return CyroRia.MidletInfo.getInstance((String) property);
    }

    public static boolean hasMoreElements(Object keys) {
        return ((java.util.Enumeration) keys).hasMoreElements();
    }

    // Repaints the current screen when it is a canvas (a hosted MIDlet's).
    public static void repaint() {
        javax.microedition.lcdui.Displayable current = lib.Display.d.getCurrent();
        if (current instanceof javax.microedition.lcdui.Canvas) {
            ((javax.microedition.lcdui.Canvas) current).repaint();
        }
    }

    public static String textOf(Object error) {
        return error.toString();
    }

    public static String backgroundLabelOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String entryOkLabelLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String keysTitleCheckLength() {
        return "s";
    }

    public static String mapStoreLoadKey() {
        return "s";
    }

    public static String mapStoreLoadOffset() {
        return "s";
    }

    public static String menuKeyLabelKey() {
        return "s";
    }

    public static String repaintIntervalLabelKey() {
        return "s";
    }

    public static String saveKeysLabelOffset() {
        return "s";
    }

    public static String stopRepaintLabelLength() {
        return "s";
    }
}
