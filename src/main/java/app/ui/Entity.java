/*
 * Abstract base for objects that update each tick and render onto a ScaledGraphics. It shares four
 * SyncVector slots that cinitclone fills with new vectors and clears sets to null.
 */
package app.ui;

import app.main.ConfigLookup;

import main.MathUtil;

public abstract class Entity {
	public static SyncVector emptyPath;
	public static SyncVector scratchPath;
	public static SyncVector cachePath;
	public static SyncVector tempPath;

	public abstract void update();

	public abstract void render(ScaledGraphics graphics);

	static {
		MathUtil.prepare(22);
		ConfigLookup.init();
	}

	public static void cinitclone() {
		emptyPath = new SyncVector();
		scratchPath = new SyncVector();
		cachePath = new SyncVector();
		tempPath = new SyncVector();
	}

	public static void clears() {
		emptyPath = null;
		scratchPath = null;
		cachePath = null;
		tempPath = null;
	}
}
