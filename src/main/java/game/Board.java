package game;

/**
 * Board record used by the accessor hubs.
 */
public class Board {
}
