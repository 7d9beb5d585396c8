package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DeviceMode {
    // Button positions and sizes: x, y, width, height.
    public static int getBtnAlpha(game.Entity2 entry) {
        return entry.posY;
    }

    // Registers a class's static hooks under its number.
    public static void init(int n) {
        game.Static.regClass(n);
    }

    // Touch layout: the pickers are buttons with their texts on them.
    public static boolean isLegacy() {
        return game.main.GameCanvas.touchDevice;
    }
}
