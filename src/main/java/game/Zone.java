package game;

/**
 * Zone record used by the accessor hubs.
 */
public class Zone {
}
