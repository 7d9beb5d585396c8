package unnamed;

/**
 * Holder record used by the accessor hubs.
 */
public class Holder {
    public game.Note noteD;
}
