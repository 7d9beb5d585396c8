package core.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Platform {
    public static String accountExtraOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fifthServerKey() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String menuSettingKey() {
        return "s";
    }

    public static String musicOffSettingOffset() {
        return "s";
    }

    public static String promptSuffixKey() {
        return "s";
    }

    public static String questionButtonKey() {
        return "s";
    }

    public static String questionMessageKey() {
        return "s";
    }

    public static int fontHeight() {
        return game.BitmapFont.fontSlot1 == null ? 12 : game.BitmapFont.fontSlot1.getLineHeight();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String invalidNameMessage() {
        return Integer.toHexString(0xae4d);
    }

    public static app.main.GameMidlet midlet() {
        return app.main.GameMidlet.INSTANCE;
    }

    public static String savedUserName() {
        return game.PageRecord.decodeText(Integer.toHexString(0xa41));
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    public static void fillRect(Object g, int x, int y, int w, int h) {
        ((game.GraphicsWrapper) g).fillRect4(x, y, w, h);
    }
}
