package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenInfo {
    public static String iconOffsetSeed() {
        return "s";
    }

public static int getSelectedIndex() {
    return game.main.GameCanvas.selectedIndex;
}

public static int getWidth() {
    return game.GameCanvas.getInstance().getScaledWidth();
}
}
