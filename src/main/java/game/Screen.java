package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas-level screen: the canvas driver (GameCanvas) forwards its paint, key and pointer events
 * to the current one and calls update() once per frame.
 */
public abstract class Screen {

    // state the hubs read
    public static Screen current;
    public static int pageOffset;
    public static int margin;
    public static byte mode;
    public static byte layer;
    public static byte phase;
    public static byte state;
    public static boolean visible;
    public static int[] offsets;
    public static int[] widths;
    public static Image background;
    public static Image splash;
    public static Image icon;
    public static Timer timer;
    public static Timer[] timers;
    public static Timer[] pendingTimers;
    public static Panel panel;
    public static SyncVector entries;
    public static SyncVector items;

    public int baseline;
    public String[] captions;
    public int columns;
    public int scroll;

    public void update() {
    }

    protected abstract void paint(Graphics g);

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    // static, so the in-game screen's own static refresh() may hide it
    public static void refresh() {
    }

    // asks the canvas for a new frame
    public static void redraw() {
        GameCanvas.getInstance().repaint();
    }

    // one step of the current screen
    public static void advance() {
        if (current != null) {
            current.update();
        }
    }

    // draws the current menu on the given surface
    public static void paint(GraphicsWrapper g) {
        if (game.main.GameCanvas.stateManager != null) {
            game.main.GameCanvas.stateManager.paint(g);
        }
    }

    public void close() {
    }

    public void select(int first, int second) {
    }
}
