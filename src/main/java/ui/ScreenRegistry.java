package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenRegistry {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeTextB(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static game.BaseScreen currentScreen() {
        return game.main.GameCanvas.stateManager;
    }
}
