/*
 * A mutable point with a width, state and flag byte, plus one shared static actor. isInside reads
 * the position through BoardLayout.xOf and ConfigLookup.yOf, not through the fields directly. It
 * checks that position against a horizontal band and a vertical band, and then against the type of
 * the cached view.
 */
package app.ui;

import game.BoardLayout;

import app.main.ConfigLookup;

import lib.GuardedAccessors2;

import main.GuardedAccessors;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class Region {
	public static Actor actor;
	public int x;
	public int y;
	public int width;
	public int state;
	public byte flags;

	static {
		GuardedAccessors.init(59);
		GameStateHelper.init();
	}

	public Region(int n, int n2) {
		this.width = 0;
		this.flags = 0;
		this.x = n;
		this.y = n2;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		Region.actor = null;
	}

	public final boolean isInside() {
		// The vertical band has 30 extra units below baseY + heightConst. For example, with baseY
		// 0 and heightConst 100, y = 130 passes and y = 131 fails.
		if (BoardLayout.xOf(this) < FieldAccessors.leftBound() || BoardLayout.xOf(this) > FieldAccessors.leftBound() + BoardLayout.widthConst() || ConfigLookup.yOf(this) < ConfigLookup.baseY() || ConfigLookup.yOf(this) > ConfigLookup.baseY() + GuardedAccessors2.heightConst() + 30) return false;
		if (FieldAccessors.cachedViewGet() == null) return true;
		// A point inside both bands still counts as outside when a cached view exists and its type
		// is 8.
		if (BoardLayout.typeOf(FieldAccessors.cachedViewGet()) != 8) return true;
		return false;
	}
}
