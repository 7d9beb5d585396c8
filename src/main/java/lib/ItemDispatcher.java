package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ItemDispatcher {
    public static int getOffsetY(Object g) {
        return ((game.GraphicsWrapper) g).getOriginY();
    }

    public static game.Entity2 getTarget(Object strip) {
        return game.BoardScreen.getHeaderSprite(strip);
    }

    public static void showItem(Object e) {
        ((game.Entity2) e).activate();
    }
}
