package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Navigator {
    public static String seed() {
        return "s";
    }

    public static boolean hasData(game.MenuCard card) {
        return card != null && card.snapping;
    }

    // Registers a class's static hooks under its number.
    public static void init(int n) {
        game.Static.regClass(n);
    }

    public static game.BitmapFont selectedFont() {
        return game.BitmapFont.fontSlot3;
    }

    public static void show(game.BaseScreen screen) {
        screen.activate();
    }
}
