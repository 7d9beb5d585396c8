package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Fonts {
    public static int guard() {
        return -1;
    }

// Registers a class's static hooks under its number.
public static void load(int n) {
    game.Static.regClass(n);
}

public static game.BitmapFont getSmallFont() {
    return game.BitmapFont.fontSlot3;
}

    public static game.BitmapFont defaultFont() {
        return game.BitmapFont.fontSlot1;
    }

    // Registers a class's static hooks under its number.
    public static void init(int n) {
        game.Static.regClass(n);
    }
}
