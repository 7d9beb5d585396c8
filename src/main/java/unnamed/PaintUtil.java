package unnamed;

/**
 * Painting helpers.
 */
public class PaintUtil {

    public static int lineHeight;

    /**
     * Nothing to draw without a surface.
     */
    public static void paint(game.MenuRenderer renderer) {
    }
}
