package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Environment {
    public static String clearedUserSettingKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultNameKey() {
        return "s";
    }

    public static String firstUserMatchKey() {
        return "s";
    }

    public static String forgetSettingOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String logLineKey() {
        return "s";
    }

    public static String optionsLabelLength() {
        return "s";
    }

    public static String promptSuffixLength() {
        return "s";
    }

    public static String requestUrlKey() {
        return "s";
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    // the title background
    public static void drawBackground(Object g) {
        if (game.MainMenu.background != null) ((game.GraphicsWrapper) g).drawImage2(game.MainMenu.background, game.GameCanvas.getInstance().getWidth() / 2, game.GameCanvas.getInstance().getHeight() / 2, 3);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String emptyConfirmMessage() {
        return Integer.toHexString(0xac4e);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String exitQuestion() {
        return Integer.toHexString(0xa7d3);
    }
}
