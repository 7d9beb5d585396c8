package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class EventDispatcher {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Registers a class's static hooks under its number.
    public static void init(int n) {
        game.Static.regClass(n);
    }

    // Touch layout, as the canvas found the device (the title reads the same flag).
    public static boolean isTablet() {
        return game.main.GameCanvas.touchDevice;
    }

    // Character names by slot; an empty slot is null.
    public static String[] slots(game.GameScreen screen) {
        if (screen.slotNames == null) {
            screen.slotNames = new String[3];
        }
        return screen.slotNames;
    }

    public static game.SpriteSet loadTemplate(int id) {
        return game.SpriteSet.get(id);
    }
}
