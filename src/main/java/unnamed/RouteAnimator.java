/*
 * Builds and animates jagged routes that join an anchor point to a list of cell points, drawn as
 * line segments. prune filters cells near the anchor and registers a new instance. arrange fills
 * one Board per cell with linked points, each storing the index of the point it connects to.
 * update rebuilds that layout on odd frames and, in sorted mode, moves the anchor along the cells.
 * draw strokes each point-to-link segment, revealing sorted routes a few segments more each frame.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import app.main2.ConfigValues;
import app.ui.ComparisonUtil;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

public final class RouteAnimator extends BaseAnimator {

	/**
	 * seeds[0] is the base line colour; seeds[1] colours the highlight on state -1 points and is
	 * set from prune's color argument.
	 */
	private int[] seeds = new int[]{0xFCFCFD, 0xAAB7FC};
	private Board cells = new Board();
	private Board[] rings;
	private Point anchor;
	private long startTime = 0;
	private boolean sorted = false;
	private boolean active = true;

	private int counter = 0;
	private int step = 0;
	private int combo = 0;
	/**
	 * Segment budget for draw in sorted active mode; it grows by 7 each time draw reaches it, and
	 * update resets it to 7.
	 */
	private int limit = 7;

	public static void prune(Board cells, Point anchor, int color)
	{
		RouteAnimator ch = new RouteAnimator();
		ch.seeds[1] = color;
		// Drops cells whose x differs from the anchor by 100 or more or whose y differs by 50 or
		// more; n-- after a removal re-checks the index the next cell shifted into.
		for (int n = 0; n < GraphicsUtil.size(cells); n++)
		{
			Point t2 = (Point)game.main.GuardedAccessors.getAt(cells, n);
			if (t2 != null)
			{
				if ((game.main.GuardedAccessors.abs(StringTable.getX(t2) - StringTable.getX(anchor)) >= 100) || (game.main.GuardedAccessors.abs(ConfigValues.getY(t2) - ConfigValues.getY(anchor)) >= 50))
					BoardLayout.removeCell(cells, n--);
			}
		}
		// Chained mode keeps the cell order, and each path starts from the previous cell.
		ch.arrange(cells, anchor, true);
		CyroRia.ListHelper.add(ui.GuardedAccessors.routes(), ch);
	}

	/**
	 * Rebuilds rings from scratch, each holding a stepped path toward its cell, the cell's
	 * endpoint and random side branches. In multi mode path n starts at cell n-1, and path 0 at
	 * the anchor; otherwise every path starts at the anchor and aims at a randomly picked cell.
	 */
	private void arrange(Board cells, Point anchor, boolean multi)
	{
		if (GraphicsUtil.size(cells) == 0)
			return;
		this.sorted = multi;
		if (!multi)
		{
			// sort the cells by x
			for (int n = 0; n < GraphicsUtil.size(cells) - 1; n++)
			{
				Point low = (Point)game.main.GuardedAccessors.getAt(cells, n);
				for (int i = n+1; i < GraphicsUtil.size(cells); i++)
				{
					Point temp2 = (Point)game.main.GuardedAccessors.getAt(cells, i);
					// Swapping whenever a later cell has a smaller x leaves the smallest remaining
					// x at position n after each outer pass.
					if (StringTable.getX(low) > StringTable.getX(temp2))
					{
						Strings.set(cells, low, i);
						Strings.set(cells, temp2, n);
						low = temp2;
					}
				}
			}
		}
		this.cells = cells;
		this.anchor = anchor;
		rings = new Board[GraphicsUtil.size(cells)];
		for (int n = 0; n < rings.length; n++)
		{
			rings[n] = new Board();
		}
		// The anchor is index 0 of rings[0], so the first step added there links to it (id-1 = 0),
		// while the first step of any other ring links to -1.
		anchor.ring = (byte) -1;
		CyroRia.ListHelper.add(rings[0], anchor);
		int index = -1;
		for (int n = 0; n < GraphicsUtil.size(cells); n++)
		{
			int x = StringTable.getX(anchor);
			int y = ConfigValues.getY(anchor);
			if (multi)
			{
				if (index != -1)
				{
					Point bossy = (Point)game.main.GuardedAccessors.getAt(cells, index);
					x = StringTable.getX(bossy);
					y = ConfigValues.getY(bossy);
				}
			}
			if (!multi)
			{
				int count = 0;
				for (int i2 = 0; i2 < GraphicsUtil.size(cells); i2++)
				{
					if (ResourceLookup.getState((Point)game.main.GuardedAccessors.getAt(cells, i2)) == -1)
						count++;
				}
				if (count != 0)
				{
					// Picks the rand-th cell whose state is still -1 and sets its state to 0; if
					// none is left, index stays -1.
					int rand = ConfigLookup.randomBelow(count);
					count = 0;
					for (int i2 = 0; i2 < GraphicsUtil.size(cells); i2++)
					{
						Point ch = (Point)game.main.GuardedAccessors.getAt(cells, i2);
						if (ResourceLookup.getState(ch) == -1)
						{
							if (rand == count)
							{
								index = i2;
								ch.state = (short) 0;
								break;
							}
							count++;
						}
					}
				}
				else
				{
					index = -1;
				}
			}
			else
			{
				index++;
			}
			int id = GraphicsUtil.size(rings[index]);
			Point temp = (Point)game.main.GuardedAccessors.getAt(cells, index);

			int angle = AlertHelper.angleOf(StringTable.getX(temp) - x, -(ConfigValues.getY(temp) - y));
			// Steps are 10 to 24 pixels long. Each step is placed roughly pixels*i from the origin
			// at a jittered angle and linked to the previous step, and the loop stops once that
			// radius reaches the target distance minus 20. With pixels 10 and a target 75 away, it
			// adds i=0..6, because 60 ≥ 55.
			int pixels = 10 + ConfigLookup.randomBelow(15);
			// step towards the target until within 20 of it
			for (int i = 0; ; i++)
			{
				int etcAngle = 0;
				if (i != 0)
				{
					etcAngle = (angle - 5) + ConfigLookup.randomBelow(10);
				}

				int angle2 = ui.GuardedAccessors.angle(etcAngle);
				int xx = (((((pixels) * (i))) * GraphicsUtil.cos(angle2)) >> 10);
				int yy = (-(((pixels) * (i)) * CellTable.sine(angle2)) >> 10);
				Point t = new Point(x + xx, y + yy, id-1 + i);
				CyroRia.ListHelper.add(rings[index], t);
				if (GameStateHelper.distance(x, y, x + xx, y + yy) >= GameStateHelper.distance(x, y, StringTable.getX(temp), ConfigValues.getY(temp)) - 20)
				{
					break;
				}
			}

		}

		// decs is the path length before the endpoint and branches are added, so branches hang
		// only from path steps 1..decs-1.
		for (int n = 0; n < rings.length; n++)
		{
			int decs = GraphicsUtil.size(rings[n]);
			Point t = (Point)game.main.GuardedAccessors.getAt(cells, n);
			// The cell's ring becomes its last path index, and the endpoint copy takes
			// ChainHelper.ringIndex(t) as its link.
			t.ring = (byte)(GraphicsUtil.size(rings[n]) - 1);
			t.state = (short) -1;
			Point temp = new Point(StringTable.getX(t), ConfigValues.getY(t), ChainHelper.ringIndex(t));
			temp.state = (short) -1;
			CyroRia.ListHelper.add(rings[n], temp);

			// random short side branches below each step
			for (int i = 1; i < decs; i++)
			{
				Point temp3 = (Point)game.main.GuardedAccessors.getAt(rings[n], i);
				// Each step gets zero or one branch, 5 to 14 long, in a direction from 180 to 359,
				// linked back to step i with state 0.
				int desc = ConfigLookup.randomBelow(2);
				for (int z = 0; z < desc; z++)
				{
					int dir = ConfigLookup.randomBelow(180) + 180;
					int dist = 5 + ConfigLookup.randomBelow(10);
					int angle2 = ui.GuardedAccessors.angle(dir);
					int xx = GraphicsUtil.cos(angle2);
					int yy = -(CellTable.sine(angle2) * dist);
					xx = (dist * xx) >> 10;
					yy = (yy) >> 10;
					Point t2 = new Point(StringTable.getX(temp3) + xx, ConfigValues.getY(temp3) + yy, i);
					t2.state = (short) (0);
					CyroRia.ListHelper.add(rings[n], t2);
				}
			}
		}
	}

	@Override
	public final void update()
	{
		// Without an anchor, arrange has not yet run with cells, and the instance adds itself to
		// lib.GuardedAccessors.getBoard() on every call.
		if (anchor == null)
		{
			CyroRia.ListHelper.add(lib.GuardedAccessors.getBoard(), this);
		}
		else
		{
			try
			{
				// Work runs only on odd frames; resetting every cell's ring and state to -1 lets
				// arrange treat all of them as unpicked.
				if ((FieldAccessors.frame() % 2) == 1)
				{
					anchor.ring = (byte) -1;
					anchor.state = (short) -1;
					for (int n = 0; n < GraphicsUtil.size(cells); n++)
					{
						Point temp = (Point)game.main.GuardedAccessors.getAt(cells, n);
						temp.state = (short) -1;
						temp.ring = (byte)-1;
					}
					if ((sorted) && (active))
					{
						if (GraphicsUtil.size(cells) > 1)
						{
							// In sorted active mode, after more than 30 units of
							// TimeSource.now()/10, the first cell becomes the anchor and leaves
							// the list, as long as two or more cells remain.
							long time = (TimeSource.now() / 10L) - startTime;
							if (time > 30L)
							{
								startTime = TimeSource.now() / 10L;
								anchor = (Point)game.main.GuardedAccessors.getAt(cells, 0);
								BoardLayout.removeCell(cells, 0);
							}
						}
					}
					// Rebuilding on every odd frame re-randomizes step lengths, jitter and
					// branches, so the route's shape shifts from frame to frame.
					arrange(cells, anchor, sorted);
					// From the fifth rebuild on, since counter is 4 there, each rebuild resets
					// limit to 7 and registers with routes again.
					if (counter > 3)
					{
						limit = 7;
						ui.GuardedAccessors.register(ui.GuardedAccessors.routes(), this);
					}
					counter++;
				}
			}
			catch (Exception e)
			{
				StringTable.logError(e);
			}
		}
	}

	@Override
	public final void draw(Graphics3 canvas)
	{
		combo = 0;
		step++;
		if (step >= 12)
			step = 0;
		if (rings != null)
		{
			for (int n = 0; n < rings.length; n++)
			{
				for (int i = 0; i < GraphicsUtil.size(rings[n]); i++)
				{
					Point t = (Point)game.main.GuardedAccessors.getAt(rings[n], i);
					// Each point is joined to the point at its stored link index in the same ring;
					// out-of-range links such as -1 draw nothing.
					if (ChainHelper.ringIndex(t) >= 0 && ChainHelper.ringIndex(t) < GraphicsUtil.size(rings[n]))
					{
						Point temp3 = (Point)game.main.GuardedAccessors.getAt(rings[n], ChainHelper.ringIndex(t));
						if (ui.GuardedAccessors.inBounds(StringTable.getX(t), ConfigValues.getY(t)) && ui.GuardedAccessors.inBounds(StringTable.getX(temp3), ConfigValues.getY(temp3)))
						{
							game.main.GuardedAccessors.setColor(canvas, seeds[0]);
							ComparisonUtil.drawLine(canvas, StringTable.getX(t), ConfigValues.getY(t), StringTable.getX(temp3), ConfigValues.getY(temp3));
							// State -1 points get a highlight line one pixel to the left, plus one
							// to the right in sorted active mode.
							if (ResourceLookup.getState(t) == -1)
							{
								game.main.GuardedAccessors.setColor(canvas, seeds[1]);
								ComparisonUtil.drawLine(canvas, StringTable.getX(t) - 1, ConfigValues.getY(t), StringTable.getX(temp3) - 1, ConfigValues.getY(temp3));
								if ((sorted) && (active))
									ComparisonUtil.drawLine(canvas, StringTable.getX(t) + 1, ConfigValues.getY(t), StringTable.getX(temp3) + 1, ConfigValues.getY(temp3));
							}
						}
						// combo counts every point with an in-range link, drawn or not. Reaching
						// limit ends the frame early and raises limit by 7, so each frame shows
						// seven more segments until all fit.
						if ((sorted) && (active))
						{
							combo++;
							if (combo >= limit)
							{
								limit += 7;
								return;
							}
						}
					}
				}
			}
		}
	}
}
