package game;

/**
 * RouteState record used by the accessor hubs.
 */
public class RouteState {
    public int step;
}
