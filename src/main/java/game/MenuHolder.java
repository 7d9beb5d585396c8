package game;

/**
 * MenuHolder record used by the accessor hubs.
 */
public class MenuHolder {
    public int width;
    public int height;
}
