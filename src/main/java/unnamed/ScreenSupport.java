package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenSupport {
    public static int getScreenHeight() {
        return game.GameCanvas.getInstance().getHeight();
    }

    public static game.Entity2 getPayload(Object strip) {
        return game.BoardScreen.getCursorSprite(strip);
    }

    public static void release(Object s) {
        ((game.BaseScreen) s).onEnter();
    }
}
