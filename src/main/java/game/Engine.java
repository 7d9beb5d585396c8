package game;

/**
 * Engine statics: the instance, the view, timing and the pointer.
 */
public class Engine {

    public static Engine instance;
    public static View view;
    public static Queue queue;
    public static int speed;
    public static int screenHeight;
    public static int frameCount;
    public static long startTime;

    /**
     * True when the pointer is down or up inside the rectangle (x, y, width, height).
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        return game.main.GameCanvas.isPointerInRect(x, y, width, height);
    }

    /**
     * True when the pointer is at (x, y).
     */
    public static boolean isPointerInRect(int x, int y) {
        return hitTest(x, y, 0, 0);
    }

    /**
     * Shows the text in a message box whose button sends the given command.
     */
    public static void showMessage(String text, int commandId) {
        game.main.GameCanvas.showMessage(text, commandId);
    }

    /**
     * Asks the canvas for a repaint.
     */
    public static void repaintAll() {
        game.main.GameCanvas.repaintPending = true;
    }
}
