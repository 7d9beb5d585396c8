/*
 * Static forwarders for painting: one tests the canvas's pointer position against a box, others
 * pass a GraphicsWrapper on to clip and button drawing, and one returns the current player; none
 * keeps state of its own.
 */
package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DrawSupport {
    public static int paintGate() {
        return -1;
    }

    public static game.Player getHoverTarget() {
        return game.Player.current();
    }

    /**
     * Edges count as inside, so a box at x 10 with width 20 takes pointerX 10 through 30.
     */
    public static boolean containsPoint(int x, int y, int w, int h) {
        return game.main.GameCanvas.pointerX >= x && game.main.GameCanvas.pointerX <= x + w && game.main.GameCanvas.pointerY >= y && game.main.GameCanvas.pointerY <= y + h;
    }

    /**
     * Only sets the wrapper's clip to the box; it draws nothing itself.
     */
    public static void fillArea(Object g, int x, int y, int w, int h) {
        ((game.GraphicsWrapper) g).setClip(x, y, w, h);
    }

    public static void drawLabel(Object g, Object left, Object middle, Object right) {
        game.MenuRenderer.drawButtons((game.GraphicsWrapper) g, (game.Entity2) left, (game.Entity2) middle, (game.Entity2) right);
    }

    public static String textId(Object sb) {
        return sb.toString();
    }

    /**
     * A null entry gives false before the hit test is asked.
     */
    public static boolean isSet(Object e) {
        return e != null && game.BaseScreen.isHit((game.Entity2) e);
    }
}
