package game;

/**
 * TimedTask record used by the accessor hubs.
 */
public class TimedTask {
}
