package core;

/**
 * ServerLink record used by the accessor hubs.
 */
public class ServerLink {
    public game.Sprite sprite;
}
