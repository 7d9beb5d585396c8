package game;

/**
 * A bot that walks to a point instead of attacking the mob there.
 */
public abstract class WalkActor extends Actor2 {
}
