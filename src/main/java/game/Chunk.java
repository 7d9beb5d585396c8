package game;

/**
 * Chunk record used by the accessor hubs.
 */
public class Chunk {
    public int valueB;
    public int size;
    public Player owner;
}
