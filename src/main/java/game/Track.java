package game;

/**
 * Track record used by the accessor hubs.
 */
public class Track {
    public short[] notes;
}
