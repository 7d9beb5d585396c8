package game;

/**
 * ItemSlot record used by the accessor hubs.
 */
public class ItemSlot {
}
