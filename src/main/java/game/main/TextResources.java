package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextResources {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int getCheck() {
        return 1;
    }

    // The screen the back button returns to: the character select screen.
    public static game.BaseScreen getFlagC() {
        return game.GameScreen.getInstance();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getIcon() {
        return Integer.toHexString(0xf05);
    }

    public static void setFlagD(game.BaseScreen screen) {
        screen.activate();
    }
}
