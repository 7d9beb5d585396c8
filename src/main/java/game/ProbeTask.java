package game;

/**
 * ProbeTask record used by the accessor hubs.
 */
public class ProbeTask {
    public int count;
}
