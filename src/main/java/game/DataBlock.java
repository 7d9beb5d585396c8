package game;

/**
 * DataBlock record used by the accessor hubs.
 */
public class DataBlock {
    public int length;
    public int offset;
    public int size;
}
