package game;

/**
 * The zone list of the current map: players in each zone.
 */
public final class ZoneInfo {
    public static ZoneInfo current = new ZoneInfo();
    public int[] playerCounts = new int[0];
}
