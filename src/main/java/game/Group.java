package game;

/**
 * A group and its entries.
 */
public class Group {

    public SyncVector entries;
}
