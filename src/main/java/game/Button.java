package game;

/**
 * Button record used by the accessor hubs.
 */
public class Button {
}
