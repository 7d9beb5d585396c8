package game;

/**
 * A bot that only travels: it walks to the goal instead of attacking there.
 */
public abstract class TravelActor extends Actor2 {
}
