package game;

/**
 * An item lying on the map.
 */
public final class MapItem {
    public int id;
    public int x;
    public int y;
    public Item3 template;
    // 2 once someone else has taken it
    public int state;
    public boolean picked;
    // the quest runner already walked to it
    public boolean visited;
    public long pickedTime;
}
