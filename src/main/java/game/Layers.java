package game;

/**
 * Layers record used by the accessor hubs.
 */
public class Layers {
    public Drawer[] drawers;
}
