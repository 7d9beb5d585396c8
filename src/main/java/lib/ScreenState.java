package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenState {
    public static game.Entity2 getTitle(game.MenuScreen2 screen) {
        return screen.leftButton;
    }

    // Full-screen mode, which sets the height the panel is laid out in.
    public static void setActive(boolean on) {
        game.GameCanvas.getInstance().setFullScreenMode(on);
    }
}
