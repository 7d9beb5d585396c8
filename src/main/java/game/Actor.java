/*
 * Abstract base for objects driven by update and render, sharing four static scratch vectors.
 */
package game;

import main.GuardedAccessors;

import unnamed.GuardedAccessors2;

public abstract class Actor {

    public Actor() {
    }

    public static SyncVector scratchA;
    public static SyncVector scratchB;
    public static SyncVector scratchC;
    public static SyncVector scratchD;

    // Read by the accessor hub.
    public int valueI;
    public int valueL;
    public static boolean fighting;
    public static boolean running;
    public static boolean blocked;
    public static boolean busy;

    static {
        // Class loading initialises both accessor classes before any Actor member is used.
        GuardedAccessors.init(22);
        GuardedAccessors2.init();
    }

    /**
     * Creates the scratch vectors; they are null until this runs and again after clears, so code
     * reading them must run between the two calls.
     */
    public static void cinitclone() {
        scratchA = new SyncVector();
        scratchB = new SyncVector();
        scratchC = new SyncVector();
        scratchD = new SyncVector();
    }

    public static void clears() {
        scratchA = null;
        scratchB = null;
        scratchC = null;
        scratchD = null;
    }

    public abstract void update();
    public abstract void render(GraphicsWrapper graphics);
}
