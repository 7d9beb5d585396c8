package game;

/**
 * Tile record used by the accessor hubs.
 */
public class Tile {
    public int index;
    public int depth;
    public int flags;

    public boolean hasFlag(int a) {
        return (flags & a) != 0;
    }
}
