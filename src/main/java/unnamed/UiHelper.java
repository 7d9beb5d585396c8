/*
 * Pointer hit tests against rectangles, key forwarding, text wrapping, button drawing and a
 * template fetch, all reading the canvas's static pointer fields or calling straight through.
 */
package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UiHelper {
    public static game.SpriteSet[] getTemplates() {
        // SpriteSet.get(31) runs before the shared templates array is read.
        game.SpriteSet.get(31);
        return game.SpriteSet.templates;
    }

    public static void forwardKey(game.InputField field, int key) {
        field.handleKey(key);
    }

    /**
     * The edges are inclusive: with x=10 and width=20, pointer x from 10 through 30 hits, which is
     * 21 columns.
     */
    public static boolean isPointInRect(int x, int y, int width, int height) {
        int px = game.main.GameCanvas.pointerX;
        int py = game.main.GameCanvas.pointerY;
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public static boolean hitRect(int x, int y, int width, int height) {
        int px = game.main.GameCanvas.pointerX;
        int py = game.main.GameCanvas.pointerY;
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public static void drawButtons(game.GraphicsWrapper g, game.Entity2 left, game.Entity2 right, game.Entity2 middle) {
        // The last two buttons are passed in swapped order, middle before right.
        game.MenuRenderer.drawButtons(g, left, middle, right);
    }

    public static String[] wrapText(Object font, String text, int width) {
        // A null font gives the whole text back as one unwrapped line.
        return font == null ? new String[]{text} : ((game.BitmapFont) font).splitLines(text, width);
    }
}
