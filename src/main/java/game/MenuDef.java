package game;

/**
 * MenuDef record used by the accessor hubs.
 */
public class MenuDef {
    public int count;
}
