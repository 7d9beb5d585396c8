package game;

/**
 * Menu record used by the accessor hubs.
 */
public class Menu {
    public String[] textsD;
    public static Menu current;
}
