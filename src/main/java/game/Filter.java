package game;

/**
 * Filter record used by the accessor hubs.
 */
public class Filter {
    public byte id;
    public int code;
    public int valueD;
}
