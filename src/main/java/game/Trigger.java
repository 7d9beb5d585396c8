package game;

/**
 * A trigger and its targets.
 */
public class Trigger {

    public Target[] targets;
}
