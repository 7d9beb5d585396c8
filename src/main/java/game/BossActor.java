package game;

/**
 * A bot that hunts bosses: it does not shy from bosses, skips item pick-up and jumps zones by five.
 */
public abstract class BossActor extends Actor2 {
}
