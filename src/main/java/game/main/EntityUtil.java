package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class EntityUtil {
    public static String keySource() {
        return "s";
    }

    public static void drawRoundRect(game.GraphicsWrapper g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.drawRoundRect4(x, y, width, height, arcWidth, arcHeight);
    }

    public static void removeEntity(game.SyncVector list, Object item) {
        list.removeElement(item);
    }
}
