/*
 * Defines the contract every animator meets, update and draw(Graphics3), and class loading first
 * runs Strings.setup(22) and BoardLayout.init().
 */
package unnamed;

import game.BoardLayout;
import lib.Strings;

public abstract class BaseAnimator {

	static {
		Strings.setup(22);
		BoardLayout.init();
	}

	public abstract void update();
	public abstract void draw(Graphics3 canvas);

	/**
	 * The four static scratch boards exist from cinitclone until clears resets them to null.
	 */
	public static void cinitclone()
	{
		scratchA = new Board();
		scratchB = new Board();
		scratchC = new Board();
		scratchD = new Board();
	}
	public static void clears()
	{
		scratchA = null;
		scratchB = null;
		scratchC = null;
		scratchD = null;
	}

	public static Board scratchA;
	public static Board scratchB;
	public static Board scratchC;
	public static Board scratchD;
}
