/*
 * Animates a sprite at a fixed spot: updateFrame advances its counters once per call, and draw
 * uses the state to pick one of six image sheets and the tick to pick a frame from a vertical
 * strip in that sheet.
 */
package game;

import CyroRia.ChainHelper;

import app.main.ResourceLookup;

import app.main2.ConfigValues;
import app.GuardedAccessors2;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import unnamed.GameStateHelper;

public final class SpriteFrame
{
	private int x;
	private int y;
	/**
	 * Animation mode: 0 advances tick on every update, 1 to 5 on every second update, and any
	 * other value neither advances nor draws.
	 */
	private int state;
	private int frame;
	public int tick;

	public SpriteFrame(int x, int y, int state)
	{
		this.x = x;
		this.y = y;
		this.state = state;
		this.frame = 0;
		this.tick = 0;
	}

	/**
	 * In states 1 to 5, frame grows on every call and tick grows only when the new frame is even,
	 * which halves the rate; frame 0→1 leaves tick alone, 1→2 raises it.
	 */
	public final void updateFrame()
	{
		if (getState(this) == 1)
		{
			frame = getFrame(this) + 1;
			if (getFrame(this) % 2 == 0)
				tick = ChainHelper.getTick(this) + 1;
		}
		else if (getState(this) == 0)
		{
			tick = ChainHelper.getTick(this) + 1;
		}
		else if (getState(this) == 2 || getState(this) == 3 || getState(this) == 4 || getState(this) == 5)
		{
			frame = getFrame(this) + 1;
			if (getFrame(this) % 2 == 0)
				tick = ChainHelper.getTick(this) + 1;
		}
	}
	
	/**
	 * Source y is tick times frame height, so a tick of 2 in state 1 reads the 20×20 frame at y
	 * 40; states 2 to 5 draw 20 px right and 4 px below the stored position.
	 */
	public final void draw(GraphicsWrapper g)
	{
		if (getState(this) == 0)
		{
			drawRegion(g, ResourceLookup.getSheet(), 0, ChainHelper.getTick(this) * 3, 3, 3, 0, getX(this), getY(this), 0);
		}
		else if (getState(this) == 1)
		{
			drawRegion(g, GraphicsUtil.getSheet(), 0, ChainHelper.getTick(this) * 20, 20, 20, 0, getX(this), getY(this), 33);
		}
		else if (getState(this) == 2)
		{
			drawRegion(g, GameStateHelper.getSheet(), 0, ChainHelper.getTick(this) * 15, 14, 15, 0, getX(this) + 20, getY(this) + 4, 20);
		}
		else if (getState(this) == 3)
		{
			drawRegion(g, GuardedAccessors2.getSheet(), 0, ChainHelper.getTick(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
		}
		else if (getState(this) == 4)
		{
			drawRegion(g, StringTable.getSheet(), 0, ChainHelper.getTick(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
		}
		else if (getState(this) == 5)
		{
			drawRegion(g, GuardedAccessors2.getIcon(), 0, ChainHelper.getTick(this) * 14, 14, 14, 0, getX(this) + 20, getY(this) + 4, 20);
		}
	}

	/**
	 * Like the other accessors here, returns the field unless its guard check passes, in which
	 * case it returns 0.
	 */
	public static int getY(Object obj)
	{
		if (app.GuardedAccessors.check() >= 0)
			return 0;
		return ((SpriteFrame) obj).y;
	}

	public static int getState(Object obj)
	{
		if (ChainHelper.check() >= 0)
			return 0;
		return ((SpriteFrame) obj).state;
	}

	public static int getFrame(Object obj)
	{
		if (ConfigValues.check() > 0)
			return 0;
		return ((SpriteFrame) obj).frame;
	}

	public static void drawRegion(Object g, Object img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor)
	{
		// Draws nothing when the Strings guard check is non-negative; otherwise it forwards to
		// GraphicsWrapper.drawRegion2.
		if (Strings.check() >= 0)
			return;
		((GraphicsWrapper) g).drawRegion2((Image) img, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
	}

	public static int getX(Object obj)
	{
		if (lib.GuardedAccessors.check() > 0)
			return 0;
		return ((SpriteFrame) obj).x;
	}
}
