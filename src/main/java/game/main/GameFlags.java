package game.main;

/**
 * Flags shared between the screens: slotLoaded is set once a character slot was picked.
 */
public final class GameFlags {

    public static boolean slotLoaded;
}
