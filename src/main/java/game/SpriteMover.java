/*
 * Moves a sprite toward the body or cell of a target Player and draws it with a frame chosen by
 * the remaining distance. update recomputes the destination and eases x and y toward it through
 * one fixed-point accumulator per axis. When moves run out or the sprite is inside the target's
 * box, update clears the target's body and zeroes its own state. render maps the distance to an
 * index into three static tables, which cinitclone must fill before render runs.
 */
package game;

import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.main.ViewChecks;

import app.ui.ComparisonUtil;
import app.GuardedAccessors2;
import app.main2.ConfigValues;

import lib.GraphicsUtil;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;

public final class SpriteMover
{
	static
	{
		GuardedAccessors.configure(3);
		lib.GuardedAccessors.initialize();
	}

	private Player target;
	/**
	 * Y-axis sub-step accumulator, kept to its low 4 bits between updates.
	 */
	private int phase;
	/**
	 * X-axis counterpart of phase.
	 */
	private int speed;
	private int offsetX;
	private int offsetY;
	private int tileX;
	private int tileY;
	public int x;
	public int y;
	private SpriteSet path;
	/**
	 * Remaining moves, lowered by one per update while positive.
	 */
	public int moveCount = 0;

	private static byte[] pattern;
	private static int[] thresholds;
	private static int[] offsets;

	public SpriteMover(Player target, SpriteSet path)
	{
		this.target = target;
		this.path = null;
		this.path = path;
	}

	/**
	 * Fills the frame tables: pattern repeats 0,1,2,1 as a sheet frame index, thresholds holds
	 * ascending distance bounds whose neighbouring pairs form ranges, and offsets holds one
	 * drawSprite value per range.
	 */
	public static void cinitclone()
	{
		pattern = new byte[25];
		pattern[1] = (byte) 1;
		pattern[2] = (byte) 2;
		pattern[3] = (byte) 1;
		pattern[5] = (byte) 1;
		pattern[6] = (byte) 2;
		pattern[7] = (byte) 1;
		pattern[9] = (byte) 1;
		pattern[10] = (byte) 2;
		pattern[11] = (byte) 1;
		pattern[13] = (byte) 1;
		pattern[14] = (byte) 2;
		pattern[15] = (byte) 1;
		pattern[17] = (byte) 1;
		pattern[18] = (byte) 2;
		pattern[19] = (byte) 1;
		pattern[21] = (byte) 1;
		pattern[22] = (byte) 2;
		pattern[23] = (byte) 1;

		thresholds = new int[18];
		thresholds[1] = 15;
		thresholds[2] = 37;
		thresholds[3] = 52;
		thresholds[4] = 75;
		thresholds[5] = 105;
		thresholds[6] = 127;
		thresholds[7] = 142;
		thresholds[8] = 165;
		thresholds[9] = 195;
		thresholds[10] = 217;
		thresholds[11] = 232;
		thresholds[12] = 255;
		thresholds[13] = 285;
		thresholds[14] = 307;
		thresholds[15] = 322;
		thresholds[16] = 345;
		thresholds[17] = 370;

		offsets = new int[16];
		offsets[3] = 7;
		offsets[4] = 6;
		offsets[5] = 6;
		offsets[6] = 6;
		offsets[7] = 2;
		offsets[8] = 2;
		offsets[9] = 3;
		offsets[10] = 3;
		offsets[11] = 4;
		offsets[12] = 5;
		offsets[13] = 5;
		offsets[14] = 5;
		offsets[15] = 1;
	}

	/**
	 * render reads these tables, so cinitclone must run again after this.
	 */
	public static void clears()
	{
		pattern = null;
		thresholds = null;
		offsets = null;
	}

	public final void update()
	{
		// Only a target with a body or a cell gives a destination; otherwise the method falls
		// straight through to the reset below.
		if (GuardedAccessors.getBody(getTarget(this)) != null || Timing.getCell(getTarget(this)) != null)
		{
			if (GuardedAccessors.getBody(getTarget(this)) != null)
			{
				tileX = lib.GuardedAccessors.widthOf(GuardedAccessors.getBody(getTarget(this)));
				// The destination is the target's reference point raised by a quarter of its
				// vertical span.
				tileY = app.GuardedAccessors.heightOf(GuardedAccessors.getBody(getTarget(this)))
						- ConfigValues.span(GuardedAccessors.getBody(getTarget(this))) / 4;
			}
			else if (Timing.getCell(getTarget(this)) != null)
			{
				tileX = TimeSource.widthOf(Timing.getCell(getTarget(this)));
				tileY = unnamed.GuardedAccessors2.heightOf(Timing.getCell(getTarget(this)))
						- TimeSource.halfSpan(Timing.getCell(getTarget(this))) / 4;
			}
			int deltaX = getTileX(this) - Timing.getX(this);
			int deltaY = getTileY(this) - app.GuardedAccessors.getY(this);
			// Step divisor by Manhattan distance: under 30 shifts by 2, under 60 by 3, else by 4,
			// so a distant sprite covers a smaller fraction of the gap per update.
			int speedShift = (Math.abs(deltaX) + Math.abs(deltaY) < 30) ? 2 : ((Math.abs(deltaX) + Math.abs(deltaY) < 60) ? 3 : 4);

			if (Timing.getX(this) != getTileX(this))
			{
				// Within 4 px either way the sprite snaps onto the destination instead of
				// stepping.
				if (deltaX > 0 && deltaX < 5)
					x = getTileX(this);
				else if (deltaX < 0 && deltaX > -5)
					x = getTileX(this);
				else
				{
					// The delta is scaled by 4, added to the accumulator and shifted back down;
					// delta 50 at distance 50 gives 200 >> 3 = 25, half the gap, and 200 & 15 = 8
					// stays as the remainder.
					offsetX = (getTileX(this) - Timing.getX(this) << 2);
					speed = getSpeed(this) + getOffsetX(this);
					x = Timing.getX(this) + (getSpeed(this) >> speedShift);
					speed = getSpeed(this) & 15;
				}
			}
			if (app.GuardedAccessors.getY(this) != getTileY(this))
			{
				if (deltaY > 0 && deltaY < 5)
					y = getTileY(this);
				else if (deltaY < 0 && deltaY > -5)
					y = getTileY(this);
				else
				{
					offsetY = (getTileY(this) - app.GuardedAccessors.getY(this) << 2);
					phase = getPhase(this) + getOffsetY(this);
					y = app.GuardedAccessors.getY(this) + (getPhase(this) >> speedShift);
					phase = getPhase(this) & 15;
				}
			}

			// Arrival box: a quarter of the target's size on either side horizontally and a
			// quarter of its span vertically, centred on the destination.
			int tileLeft = 0;
			int tileRight = 0;
			int tileTop = 0;
			int tileBottom = 0;
			if (GuardedAccessors.getBody(getTarget(this)) != null)
			{
				tileLeft = getTileX(this)
						- ComparisonUtil.sizeOf(GuardedAccessors.getBody(getTarget(this))) / 4;
				tileRight = getTileX(this)
						+ ComparisonUtil.sizeOf(GuardedAccessors.getBody(getTarget(this))) / 4;
				tileTop = getTileY(this)
						- ConfigValues.span(GuardedAccessors.getBody(getTarget(this))) / 4;
				tileBottom = getTileY(this)
						+ ConfigValues.span(GuardedAccessors.getBody(getTarget(this))) / 4;
			}
			else if (Timing.getCell(getTarget(this)) != null)
			{
				tileLeft = getTileX(this)
						- lib.GuardedAccessors.sizeOf(Timing.getCell(getTarget(this))) / 4;
				tileRight = getTileX(this)
						+ lib.GuardedAccessors.sizeOf(Timing.getCell(getTarget(this))) / 4;
				tileTop = getTileY(this)
						- TimeSource.halfSpan(Timing.getCell(getTarget(this))) / 4;
				tileBottom = getTileY(this)
						+ TimeSource.halfSpan(Timing.getCell(getTarget(this))) / 4;
			}
			// Once Board.getMoveCount reports 0, the early return below no longer applies and the
			// reset runs.
			if (Board.getMoveCount(this) > 0)
				moveCount = Board.getMoveCount(this) - 1;
			// keep moving while moves remain and the sprite is still outside the target area
			if (Board.getMoveCount(this) != 0
					&& (Timing.getX(this) < tileLeft || Timing.getX(this) > tileRight
							|| app.GuardedAccessors.getY(this) < tileTop || app.GuardedAccessors.getY(this) > tileBottom))
			{
				return;
			}
		}
		// On arrival or when moves are exhausted, drop the target's body, zero all movement state
		// and reset the target, refreshing it only when visible.
		getTarget(this).body = null;
		x = y = speed = offsetX = offsetY = phase = tileX = tileY = 0;
		unnamed.GuardedAccessors2.resetTarget(getTarget(this));
		if (ViewChecks.isVisible(getTarget(this)))
		{
			GuardedAccessors.refresh(getTarget(this));
		}
	}

	public final void render(GraphicsWrapper g)
	{
		int tileX = getTileX(this) - Timing.getX(this);
		int tileY = getTileY(this) - app.GuardedAccessors.getY(this);
		// The first threshold range containing the distance wins, and ranges share endpoints, so
		// 15 falls in range 0; a distance of 40 falls in range 2, which gives pattern frame 2 and
		// offset 0.
		int dist = TimeSource.distance(tileX, -tileY);
		int index = 0;
		for (index = 0; index < getThresholds().length - 1; index++)
		{
			if (dist >= getThresholds()[index] && dist <= getThresholds()[index + 1])
			{
				// Index 16 wraps to 0, which keeps it within the 16 entries of offsets.
				if (index >= 16)
					index = 0;
				break;
			}
		}
		// no matching range: fall back to the first frame
		if (index >= getThresholds().length - 1)
			index = 0;

		// Any exception from the frame lookup or the draw is swallowed, so that update draws
		// nothing.
		try
		{
			BoardLayout.drawSprite(g, GuardedAccessors2.getFrames(getPath(this))[getPattern()[index]], Timing.getX(this),
					app.GuardedAccessors.getY(this), getOffsets()[index], 3);
		} catch (Exception e)
		{
		}
	}

	public static int getPhase(Object obj)
	{
		if (lib.GuardedAccessors.check() > 0)
			return 0;
		return ((SpriteMover) obj).phase;
	}

	public static byte[] getPattern()
	{
		if (app.GuardedAccessors.check() >= 0)
			return null;
		return pattern;
	}

	public static int getTileX(Object obj)
	{
		if (Timing.check() < 0)
			return 0;
		return ((SpriteMover) obj).tileX;
	}

	public static int getOffsetX(Object obj)
	{
		if (FieldAccessors.check() <= 0)
			return 0;
		return ((SpriteMover) obj).offsetX;
	}

	public static int getTileY(Object obj)
	{
		if (GraphicsUtil.check() >= 0)
			return 0;
		return ((SpriteMover) obj).tileY;
	}

	public static SpriteSet getPath(Object obj)
	{
		if (GraphicsUtil.check() >= 0)
			return null;
		return ((SpriteMover) obj).path;
	}

	public static int[] getThresholds()
	{
		if (unnamed.GuardedAccessors2.check() >= 0)
			return null;
		return thresholds;
	}

	public static Player getTarget(Object obj)
	{
		if (TimeSource.check() <= 0)
			return null;
		return ((SpriteMover) obj).target;
	}

	public static int getSpeed(Object obj)
	{
		if (Board.check() > 0)
			return 0;
		return ((SpriteMover) obj).speed;
	}

	public static int getOffsetY(Object obj)
	{
		if (lib.GuardedAccessors.check() > 0)
			return 0;
		return ((SpriteMover) obj).offsetY;
	}

	public static int[] getOffsets()
	{
		if (ChainHelper.check() > 0)
			return null;
		return offsets;
	}
}
