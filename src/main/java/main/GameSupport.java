package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameSupport {
// Registers a class's static hooks under its number.
public static void setup(int n) {
    game.Static.regClass(n);
}

public static int checkA() {
    return -1;
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String buildString(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

    // A full prune empties the list.
    public static void prune(game.SyncVector list) {
        list.removeAllElements();
    }

    public static void paintSprite(game.AnimatedSprite sprite, game.GraphicsWrapper g, int x, int y) {
        sprite.paint(g, x, y);
    }
}
