package game;

/**
 * One frame of an animation: a list of parts, each an (x, y) offset plus the index of the tile
 * record it draws.
 */
public final class Entity {
    public short[] xs;
    public short[] ys;
    public byte[] frameIds;
    public short[] values;
    public String textD;
    public boolean flagI;
}
