package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextTools {
    public static String accountExtraKey() {
        return "s";
    }

    public static String alternateServerKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String enabledSettingLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String menuSettingOffset() {
        return "s";
    }

    public static String optionMessageLength() {
        return "s";
    }

    public static String optionsLabelOffset() {
        return "s";
    }

    public static String pausedMenuLabelLength() {
        return "s";
    }

    public static String secondUserMatchKey() {
        return "s";
    }

    public static String storedNameLength() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmButtonLabel() {
        return Integer.toHexString(0xa94f);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmHint() {
        return Integer.toHexString(0xa853);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String enableLabel() {
        return Integer.toHexString(0xadfd);
    }

    public static void keyPressed(Object f, int key) {
        ((game.InputField) f).handleKey(key);
    }

    public static String readString(String name) {
        return game.PageRecord.decodeText(name);
    }

    public static String[] wrap(Object font, String text, int width) {
        return font == null ? new String[]{text} : ((game.BitmapFont) font).splitLines(text, width);
    }

    public static boolean pointerIn(int x, int y, int w, int h) {
        return game.main.GameCanvas.pointerX >= x && game.main.GameCanvas.pointerX <= x + w && game.main.GameCanvas.pointerY >= y && game.main.GameCanvas.pointerY <= y + h;
    }

    public static void setClip(Object g, int x, int y, int w, int h) {
        ((game.GraphicsWrapper) g).setClip(x, y, w, h);
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }
}
