package unnamed;

/**
 * Table record used by the accessor hubs.
 */
public class Table {
    public String[][] rows;
}
