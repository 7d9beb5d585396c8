/*
 * Full-screen canvas that forwards paint, key and pointer events to a BaseCanvas target and drives
 * that target with a fixed-rate tick loop. Each platform callback resolves the target through
 * ChainHelper.targetOf and hands it to a static invoker that calls the BaseCanvas only when its
 * guard check passes. Pointer coordinates are divided by scale before forwarding, and the scaled
 * size getters report a size only while scale is 1. run ticks the target while Board.running()
 * holds, sleeping out the rest of each frame.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import lib.Canvas;
import lib.GuardedAccessors;
import lib.Strings;
import lib.StringTable;

import main.Loader;
import main.TimeSource;

import unnamed.CanvasHolder;
import unnamed.GameStateHelper;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * Set by getInstance and cleared by clears.
	 */
	public static GameCanvas instance;
	/**
	 * Raised once run enters its loop; clears lowers it.
	 */
	public static boolean running;
	public BaseCanvas listener;
	/**
	 * Divisor for pointer coordinates; the constructor keeps it at 1.
	 */
	private int scale = 1;

	static {
		Loader.setup(9);
		GuardedAccessors.init();
	}

	public GameCanvas() {
		setFullScreen(this, true);
		this.scale = 1;
		ScaledGraphics.scaleEnabled = 1;
	}

	/**
	 * Creates a canvas only when CanvasHolder has none; the returned value always comes from
	 * CanvasHolder.currentCanvas(), not from instance.
	 */
	public static GameCanvas getInstance() {
		if (CanvasHolder.currentCanvas() == null) {
			instance = new GameCanvas();
		}

		return CanvasHolder.currentCanvas();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
		running = false;
	}

	public static void invokeDrag(Object target, int x, int y) {
		if (GuardedAccessors.depth() < 0) {
			((BaseCanvas) target).drag(x, y);
		}

	}

	public static int scaleOf(Object canvas) {
		int value;
		if (ConfigLookup.level() >= 0) {
			value = ((GameCanvas) canvas).scale;
		} else {
			value = 0;
		}

		return value;
	}

	public static void invokeKeyReleased(Object target, int keyCode) {
		if (LevelCheck.level() > 0) {
			((BaseCanvas) target).keyReleased(keyCode);
		}

	}

	public static void invokeRelease(Object target, int x, int y) {
		if (Strings.check() < 0) {
			((BaseCanvas) target).release(x, y);
		}

	}

	public static void invokePaint(Object target, Object graphics) {
		if (ConfigValues.guard() < 0) {
			((BaseCanvas) target).paint((Graphics) graphics);
		}

	}

	public static void invokeKeyPressed(Object target, int keyCode) {
		if (GuardedAccessors.depth() <= 0) {
			((BaseCanvas) target).keyPressed(keyCode);
		}

	}

	public static void invokePress(Object target, int x, int y) {
		if (AlertHelper.depth() > 0) {
			((BaseCanvas) target).press(x, y);
		}

	}

	public static void invokeTick(Object target) {
		if (Timing.level() > 0) {
			((BaseCanvas) target).tick();
		}

	}

	public static void setFullScreen(Object canvas, boolean fullScreen) {
		if (ConfigValues.guard() < 0) {
			((Canvas) canvas).setFullScreenMode(fullScreen);
		}

	}

	public static int widthOf(Object displayable) {
		int width;
		if (GameStateHelper.level() >= 0) {
			width = ((Displayable) displayable).getWidth();
		} else {
			width = 0;
		}

		return width;
	}

	public static int heightOf(Object displayable) {
		int height;
		if (Loader.level() < 0) {
			height = ((Displayable) displayable).getHeight();
		} else {
			height = 0;
		}

		return height;
	}

	@Override
	protected final void PAINT(Graphics graphics) {
		invokePaint(ChainHelper.targetOf(this), graphics);
	}

	/**
	 * Returns the full canvas height when scale is 1 and 0 for any other scale.
	 */
	public final int getScaledHeight() {
		int height;
		if (scaleOf(this) == 1) {
			height = heightOf(this);
		} else {
			height = 0;
		}

		return height;
	}

	public final int getScaledWidth() {
		int width;
		if (scaleOf(this) == 1) {
			width = widthOf(this);
		} else {
			width = 0;
		}

		return width;
	}

	@Override
	protected final void leyPressed(int keyCode) {
		invokeKeyPressed(ChainHelper.targetOf(this), keyCode);
	}

	@Override
	protected final void leyReleased(int keyCode) {
		invokeKeyReleased(ChainHelper.targetOf(this), keyCode);
	}

	/**
	 * Coordinates are divided by scale with integer division; with scale 2 a drag at (101, 40)
	 * reaches the target as (50, 20).
	 */
	protected final void pointerDragged(int x, int y) {
		x /= scaleOf(this);
		y /= scaleOf(this);
		invokeDrag(ChainHelper.targetOf(this), x, y);
	}

	protected final void pointerPressed(int x, int y) {
		x /= scaleOf(this);
		y /= scaleOf(this);
		invokePress(ChainHelper.targetOf(this), x, y);
	}

	protected final void pointerReleased(int x, int y) {
		x /= scaleOf(this);
		y /= scaleOf(this);
		invokeRelease(ChainHelper.targetOf(this), x, y);
	}

	@Override
	public final void run() {
		try {
			// A 10 ms pause before the loop starts; an interrupt here is ignored and the loop
			// still runs.
			ConfigValues.sleep(10L);
		} catch (InterruptedException e) {
		}

		running = true;

		while (Board.running()) {
			try {
				long start = TimeSource.now();
				invokeTick(ChainHelper.targetOf(this));
				long elapsed = TimeSource.now() - start;
				long delay;

				try {
					// Sleeps whatever remains of ResourceLookup.frameTime() after the tick: a 50
					// ms frame with a 20 ms tick sleeps 30 ms, while a tick of 50 ms or more still
					// sleeps 1 ms.
					if (elapsed < ResourceLookup.frameTime()) {
						delay = ResourceLookup.frameTime() - elapsed;
					} else {
						delay = 1L;
					}

					ConfigValues.sleep(delay);
				} catch (InterruptedException e) {
				}
			} catch (Exception e) {
				// A failing tick backs off for one second and reports the exception, then the loop
				// carries on instead of ending.
				try {
					ConfigValues.sleep(1000L);
				} catch (InterruptedException interrupted) {
					StringTable.report(interrupted);
				}

				StringTable.report(e);
			}
		}

	}
}
