package game;

/**
 * ItemStat record used by the accessor hubs.
 */
public class ItemStat {
}
