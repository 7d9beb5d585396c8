package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameMain {
    public static String minutesKey() {
        return "s";
    }

    public static lib.Canvas currentCanvas() {
        return game.GameCanvas.getInstance();
    }

    // Registers a class's static hooks under its number.
    public static void prepare(int n) {
        game.Static.regClass(n);
    }
}
