package app.ui;

/**
 * Cell record used by the accessor hubs.
 */
public class Cell {
    public int base;
}
