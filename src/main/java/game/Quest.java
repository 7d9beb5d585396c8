package game;

/**
 * One quest.
 */
public class Quest {
}
