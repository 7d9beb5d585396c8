package game;

/**
 * Target record used by the accessor hubs.
 */
public class Target {
    public Player playerF;
    public int id;
}
