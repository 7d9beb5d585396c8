package game;

/**
 * State record used by the accessor hubs.
 */
public class State {
    public boolean flagA;
}
