package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StringOps {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String headLengthSpan50() {
        return "s";
    }

    public static String keyTable4LengthSeed() {
        return "s";
    }

    public static String leadLengthSpan3() {
        return "s";
    }

    public static String leadShiftSpan50() {
        return "s";
    }

    public static String loginTagOffset() {
        return "s";
    }

    public static String middleShiftSpan50() {
        return "s";
    }

    public static String serverFiveOffset() {
        return "s";
    }

    public static String symbolTable3OffsetSeed() {
        return "s";
    }

    public static String symbolTable8KeySeed() {
        return "s";
    }

    public static int guardState() {
        return -1;
    }

    public static char charAt(Object text, int index) {
        return ((String) text).charAt(index);
    }

    public static StringBuffer append(Object buffer, Object text) {
        return ((StringBuffer) buffer).append((String) text);
    }

    public static boolean isSame(String a, String b) {
        return a != null && a.equals(b);
    }

    public static game.Entity2 leftCommandOf(game.MenuScreen3 screen) {
        return screen.leftButton;
    }

    public static String ofInt(int value) {
        return String.valueOf(value);
    }

    // Server kind by slot.
    public static int[] serverCodes() {
        return new int[] { 0, 1, 2, 3, 4, 5, 6 };
    }

    // Full-screen mode, which sets the height the menu box is laid out in.
    public static void setFlag(boolean on) {
        game.GameCanvas.getInstance().setFullScreenMode(on);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuffer append(StringBuffer sb, String s) {
        return sb.append(s);
    }

    public static char charAt(String s, int i) {
        return s.charAt(i);
    }

    public static int heightOf(Object f) {
        return ((game.InputField) f).pageIndex;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String okLabel() {
        return Integer.toHexString(0xa41a);
    }

    // saves the setting (a letter key came: the keyboard is QWERTY) that InputField's constructor reads
    public static void showMessage(String text, int id) {
        game.PageRecord.writeByte(text, id);
    }
}
