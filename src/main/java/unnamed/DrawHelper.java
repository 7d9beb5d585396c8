package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DrawHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int gate() {
        return -1;
    }

    public static String narrowHoursShortMinutesHeadLength() {
        return "s";
    }

    public static String wideHoursLongMinutesHeadKey() {
        return "s";
    }

    public static void fillRect(game.GraphicsWrapper g, int x, int y, int width, int height) {
        g.fillRect4(x, y, width, height);
    }
}
