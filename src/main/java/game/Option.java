package game;

/**
 * Option record used by the accessor hubs.
 */
public class Option {
    public boolean flagJ;
    public int value;
    public boolean enabled;
}
