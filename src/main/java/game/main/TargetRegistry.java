package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TargetRegistry {
    public static String getKeyH() {
        return "s";
    }

    // the popup strip carries its own soft keys
    public static game.BoardScreen currentTarget() {
        return game.main.GameCanvas.listStore;
    }

    public static game.BitmapFont getForm() {
        return game.BitmapFont.fontSlot1;
    }

    public static void reset() {
        game.main.GameCanvas.clearPressedKeys();
    }
}
