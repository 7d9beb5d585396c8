/*
 * Drives the game display. One shared canvas forwards painting, key and pointer events to its
 * current screen and, when run on a thread, updates that screen in a fixed-rate loop. Pointer
 * coordinates are divided by the canvas scale before they reach the screen, and the constructor
 * also publishes that scale to GraphicsHelper. Each forwarding call goes through a static helper
 * that reaches the screen only when a check on another class passes; otherwise the event is
 * dropped.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.ui.ComparisonUtil;
import app.GuardedAccessors2;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import lib.Canvas;
import lib.GuardedAccessors;
import lib.Strings;
import lib.StringTable;

import main.CanvasAccess;
import main.TimeSource;

public final class GameCanvas extends Canvas implements Runnable {

    public Screen screen;
    public static GameCanvas instance;
    public static boolean running;
    /**
     * The constructor sets this to 1, and the width and height getters and the pointer division
     * all depend on it.
     */
    private int scale;

    static {
        Strings.setup(9);
        ComparisonUtil.init();
    }

    /**
     * Creates a canvas only when CanvasAccess.current() is null, and returns what
     * CanvasAccess.current() reports rather than the new object directly.
     */
    public static GameCanvas getInstance() {
        if (CanvasAccess.current() == null) GameCanvas.instance = new GameCanvas();
        return CanvasAccess.current();
    }

    public GameCanvas() {
        this.scale = 1;
        setFullScreen(this, true);
        this.scale = 1;
        // Publishes the scale so that GraphicsHelper works in the same unit as the canvas.
        GraphicsHelper.unitScale = this.scale;
    }

    @Override
    protected final void PAINT(Graphics graphics) {
        paintScreen(ScreenAccess.screenOf(this), graphics);
    }

    @Override
    public final void run() {
        try {
            // A short 10 ms wait comes before the loop; an interrupt during it is ignored and the
            // loop still starts.
            ConfigValues.pause(10L);
        } catch (InterruptedException e) {
        }

        running = true;

        while(GuardedAccessors2.isRunning()) {
            try {
                long start = TimeSource.now();

                updateScreen(ScreenAccess.screenOf(this));

                long elapsed = TimeSource.now() - start;

                try {
                    // Sleeps for the rest of the frame, with a minimum of 1 ms. If frameTime() is
                    // 50 and the update took 12 ms, it sleeps 38 ms; if the update took 60 ms, it
                    // sleeps 1 ms.
                    ConfigValues.pause(elapsed < BoardLayout.frameTime() ? BoardLayout.frameTime() - elapsed : 1L);
                } catch (InterruptedException e) {
                }
            } catch (Exception e) {
                // A failing update does not end the loop: it backs off for one second, logs the
                // error, and then tries the next frame.
                try {
                    ConfigValues.pause(1000L);
                } catch (InterruptedException interrupted) {
                    StringTable.logError(interrupted);
                }

                StringTable.logError(e);
            }
        }

    }

    public final int getScreenWidth() {
		int result = 0;
		// The width is reported only at scale 1; at any other scale this returns 0, and
		// getScreenHeight behaves the same way.
		if(scaleOf(this) == 1) {
			 result = widthOf(this);
		}
		return result;
	}

    public static int widthOf(Object displayable) {
		int result = 0;
		if(BoardLayout.ready() > 0) {
			 result = ((Displayable)displayable).getWidth();
		}
		return result;
	}

    public static int scaleOf(Object canvas) {
		int result = 0;
		if(Strings.order() <= 0) {
			 result = ((GameCanvas)canvas).scale;
		}
		return result;
	}

    public final int getScreenHeight() {
		int result = 0;
		if(scaleOf(this) == 1) {
			 result = heightOf(this);
		}
		return result;
	}

    public static int heightOf(Object displayable) {
		int result = 0;
		if(CellTable.level() >= 0) {
			 result = ((Displayable)displayable).getHeight();
		}
		return result;
	}

    @Override
    protected final void leyPressed(int keyCode) {
        keyPressedScreen(ScreenAccess.screenOf(this), keyCode);
    }

    public static void keyPressedScreen(Object screen, int keyCode) {
		if(ChainHelper.phase() < 0) ((Screen)screen).onKey(keyCode);
	}

    @Override
    protected final void leyReleased(int keyCode) {
        releaseKey(ScreenAccess.screenOf(this), keyCode);
    }

    public static void releaseKey(Object screen, int keyCode) {
		if(ScreenAccess.offset() < 0) ((Screen)screen).onKeyReleased(keyCode);
	}

    protected final void pointerDragged(int x, int y) {
        // Integer division by the scale truncates, so at scale 2 a touch at (101, 40) reaches the
        // screen as (50, 20).
        x /= scaleOf(this);
        y /= scaleOf(this);
        dragScreen(ScreenAccess.screenOf(this), x, y);
    }

    public static void dragScreen(Object screen, int x, int y) {
		if(Timing.span() >= 0) ((Screen)screen).onDrag(x, y);
	}

    protected final void pointerPressed(int x, int y) {
        x /= scaleOf(this);
        y /= scaleOf(this);
        pressScreen(ScreenAccess.screenOf(this), x, y);
    }

    public static void pressScreen(Object screen, int x, int y) {
		if(Board.state() < 0) ((Screen)screen).onPress(x, y);
	}

    protected final void pointerReleased(int x, int y) {
        x /= scaleOf(this);
        y /= scaleOf(this);
        releaseScreen(ScreenAccess.screenOf(this), x, y);
    }

    public static void releaseScreen(Object screen, int x, int y) {
		if(CellTable.level() >= 0) ((Screen)screen).onRelease(x, y);
	}

    public static void setFullScreen(Object canvas, boolean fullScreen) {
		if(FieldAccessors.enabled() > 0) ((Canvas)canvas).setFullScreenMode(fullScreen);
	}

    public static void updateScreen(Object screen) {
		if(GuardedAccessors.bound() <= 0) ((Screen)screen).update();
	}

    public static void paintScreen(Object screen, Object graphics) {
		if(Strings.order() < 0) ((Screen)screen).paint((Graphics)graphics);
	}

    /**
     * Drops the static instance and clears the running flag; run sets running back to true when it
     * starts again.
     */
    public static void clears() {
		instance = null;
		running = false;
	}

    public static void cinitclone() {
	}

}
