package game;

/**
 * ScrollMenu record used by the accessor hubs.
 */
public class ScrollMenu {
    public SyncVector items;

    public void setItems(SyncVector a) {
        items = a;
    }
}
