package game;

/**
 * A block of data.
 */
public class Block {

    public int length;
}
