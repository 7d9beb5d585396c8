package game;

/**
 * Set while a bot sends a revive or go-home request, so the screen does not act at the same time.
 */
public final class ActionLock {
    public static boolean active;

    private ActionLock() {
    }
}
