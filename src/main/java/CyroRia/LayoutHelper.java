package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LayoutHelper {
    public static String clearedPassSettingKey() {
        return "s";
    }

    public static String clearedUserSettingLength() {
        return "s";
    }

    public static String clearedUserSettingOffset() {
        return "s";
    }

    public static String compactHintOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String firstServerKey() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String menuOnSettingKey() {
        return "s";
    }

    public static String musicOffSettingLength() {
        return "s";
    }

    public static String musicOnSettingKey() {
        return "s";
    }

    public static String musicSettingKey() {
        return "s";
    }

    public static String passSettingOffset() {
        return "s";
    }

    public static String rememberSettingOffset() {
        return "s";
    }

    public static String soundButtonLabelOffset() {
        return "s";
    }

    public static int getY(Object f) {
        return ((game.InputField) f).scrollOffset;
    }

    // "more": hides the game and brings back the launcher
    public static void showMore() {
        app.main.GameMidlet.INSTANCE.notifyPaused();
    }
}
