package game;

/**
 * Status record used by the accessor hubs.
 */
public class Status {
}
