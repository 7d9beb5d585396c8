package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LibAccessors {
    public static int getCountS() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String keySource() {
        return "s";
    }

    public static String slotAA() {
        return "s";
    }

    public static String slotAY() {
        return "s";
    }

    public static String slotN() {
        return "s";
    }

    public static String slotV() {
        return "s";
    }

    public static StringBuffer append(StringBuffer sb, String s) {
        return sb.append(s);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmQuestion() {
        return Integer.toHexString(0xa73e);
    }

    public static Object elementAt(Object v, int i) {
        return ((game.SyncVector) v).elementAt(i);
    }

    public static int idOf(Object cell) {
        return ((game.Cell2) cell).type;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String infoText() {
        return Integer.toHexString(0xa87f);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String okLabel() {
        return Integer.toHexString(0xa41a);
    }

    public static int translateYOf(Object g) {
        return ((game.GraphicsWrapper) g).getOriginY();
    }

    public static void setMaxSize(Object f, int max) {
        ((game.InputField) f).setMaxChars(max);
    }

    public static void retry(Object link, int code, Object data) {
        if (link != null) ((game.ServerLink) link).reconnect();
    }

    public static void sendRefresh(Object r) {
        ((game.PacketSender) r).refresh();
    }

    public static void sendCount(Object r, int n) {
        ((game.PacketSender) r).sendValue(n);
    }
}
