/*
 * Holds a point with a length, a timer and a state byte, and tests whether it lies in a window
 * from CellTable's minimum x to that plus Bounds.span(), and from the minimum y to that plus the
 * range plus 30.
 */
package game;

import CyroRia.Timing;

import game.main.Bounds;

import main.TimeSource;

import app.main2.ConfigValues;

import unnamed.GameStateHelper;

public final class Position {

	static {
        main.GuardedAccessors.initClass(59);
        ConfigValues.prepare();
    }

    public int posX;
    public int posY;
    public int length;
    public int timer = 0;
    public byte state = 0;

    public Position(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // Drops the shared pool.
        pool = null;
    }

    /**
     * A point outside the window is false at once; inside it, the result is true unless a current
     * Timing value exists and TimeSource.kindOf gives 8 for it.
     */
    public final boolean isInRange() {
        boolean inRange = false;
        if (GameStateHelper.getPosX(this) < CellTable.getMinX() || GameStateHelper.getPosX(this) > CellTable.getMinX() + Bounds.span() || lib.GuardedAccessors2.getPosY(this) < unnamed.GuardedAccessors2.getMinY() || lib.GuardedAccessors2.getPosY(this) > unnamed.GuardedAccessors2.getMinY() + main.GuardedAccessors.getRange() + 30) {
            return false;
        }
        if (Timing.current() == null || TimeSource.kindOf(Timing.current()) != 8) {
            inRange = true;
        }
        return inRange;
    }

    public static ByteTables pool;
}
