package game;

/**
 * Shared flag of the hotbar strip: true while a cell activation is pending.
 */
public final class BoardScreen2Helper {

    public static boolean busy;
}
