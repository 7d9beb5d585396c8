package unnamed;

/**
 * MenuItem record used by the accessor hubs.
 */
public class MenuItem {
    public short numberD;
}
