package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Keys {
    public static String seed() {
        return "s";
    }

    // Key index to canvas key slot: the same index.
    public static int map(int index) {
        return index;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return 1;
    }

    // The keys pressed this frame (the release latches leave out the arrows).
    public static boolean[] pressed() {
        return game.main.GameCanvas.keyDown;
    }

    // One frame of the field's input.
    public static void reset(game.InputField field) {
        field.tick();
    }

    public static game.BitmapFont titleFont() {
        return game.BitmapFont.fontSlot2;
    }
}
