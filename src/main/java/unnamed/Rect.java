/*
 * Holds a mutable point with tick, flag and size fields, and tests whether the position read
 * through accessors lies inside a window derived from view state; clears sets the static shared
 * buffer to null.
 */
package unnamed;

import CyroRia.ChainHelper;

import app.main2.ConfigValues;

import lib.Strings;
import lib.ViewState;

import main.Metrics;

public final class Rect
{
	public int x, y;
	public int tick;
	public byte flags;
	public int size;

	public Rect(int _x, int _y)
	{
		this.x    = _x;
		this.y    = _y;
		this.tick  = 0;
		this.flags = 0;
	}

	public static void cinitclone() {}

	public static void clears()
	{
		sharedBuffer = null;
	}

	// x, y phải nằm trong vùng đang hiển thị và đối tượng hiện tại không thuộc loại 8
	public final boolean isVisible()
	{
		if (GuardedAccessors.xOf(this) >= MediaBox.viewWidth())
		{
			if (GuardedAccessors.xOf(this) <= MediaBox.viewWidth() + Metrics.tolerance())
			{
				if (Metrics.yOf(this) >= ViewState.minY())
				{
					// The lower limit adds a fixed 30 beyond the height tolerance, so with minY
					// 100 and tolerance 50 a y of 180 still passes.
					if (Metrics.yOf(this) <= ViewState.minY() + Metrics.heightTolerance() + 30)
					{
						if (ViewState.currentTarget() == null ||
							ConfigValues.kindOf(ViewState.currentTarget()) != 8)
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public static InstructionFrame sharedBuffer;

	static
	{
		Strings.setup(59);
		ChainHelper.init();
	}
}
