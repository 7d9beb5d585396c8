package game;

/**
 * FrameInfo record used by the accessor hubs.
 */
public class FrameInfo {
    public int duration;
}
