package game;

/**
 * Piece record used by the accessor hubs.
 */
public class Piece {
    public int kind;
    public int flags;
    public boolean active;
    public boolean hidden;

    public boolean hasFlag(int a) {
        return (flags & a) != 0;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHidden() {
        return hidden;
    }
}
