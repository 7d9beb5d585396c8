package unnamed;

/**
 * StringDecoder record used by the accessor hubs.
 */
public class StringDecoder {
    public game.ItemSlot slot;
}
