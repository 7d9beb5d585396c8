package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Forms {
    public static String fourthServerKey() {
        return "s";
    }

    public static String pausedButtonLabelKey() {
        return "s";
    }

    public static String promptPrefixLength() {
        return "s";
    }

    public static String soundDefaultKey() {
        return "s";
    }

    public static String soundSettingOffset() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmLabel() {
        return Integer.toHexString(0xa863);
    }

    // the stored music setting (2 plays the menu music)
    public static int displayMode() {
        return game.GameScreen2.musicOn ? 2 : 1;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String passwordLabel() {
        return Integer.toHexString(0xa8bc);
    }

    public static int readInt(String name) {
        return game.PageRecord.firstByte(name);
    }

    public static int savingState() {
        return 4;
    }

    public static void setColor(Object g, int color) {
        ((game.GraphicsWrapper) g).setColor4(color);
    }
}
