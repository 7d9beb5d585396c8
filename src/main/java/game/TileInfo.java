package game;

/**
 * TileInfo record used by the accessor hubs.
 */
public class TileInfo {
    public short id;
}
