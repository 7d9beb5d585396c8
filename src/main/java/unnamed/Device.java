package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Device {
    public static String clearedPassSettingOffset() {
        return "s";
    }

    public static String cornerTextLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String focusedHintOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String musicOnSettingLength() {
        return "s";
    }

    public static String musicSettingOffset() {
        return "s";
    }

    public static String questionMessageLength() {
        return "s";
    }

    public static String requestUrlOffset() {
        return "s";
    }

    public static int screenHeight() {
        return game.GameCanvas.getInstance().getHeight();
    }

    public static boolean soundEnabled() {
        return game.SoundSettings.enabled;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String titleFormat() {
        return Integer.toHexString(0xad02);
    }
}
