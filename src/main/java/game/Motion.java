package game;

/**
 * Motion record used by the accessor hubs.
 */
public class Motion {
    public int valueC;
    public static Track trackP;
}
