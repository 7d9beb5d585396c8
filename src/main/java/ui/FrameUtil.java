/*
 * Draws menu frames through MenuRenderer, and gives the first font slot, a hash key and a fixed
 * flag of -1.
 */
package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FrameUtil {
    public static int stateFlag() {
        return -1;
    }

    /**
     * Null gives 0. Otherwise the key is the hash of the text, so equal texts give equal keys.
     */
    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static void drawFrame(int x, int y, int width, int height, game.GraphicsWrapper g) {
        game.MenuRenderer.drawFrame(x, y, width, height, g);
    }

    public static game.BitmapFont getFont() {
        return game.BitmapFont.fontSlot1;
    }

    /**
     * Casts g, which must be a GraphicsWrapper.
     */
    public static void drawFrame(int x, int y, int w, int h, Object g) {
        game.MenuRenderer.drawFrame(x, y, w, h, (game.GraphicsWrapper) g);
    }
}
