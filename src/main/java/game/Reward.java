package game;

/**
 * The reward of a task.
 */
public class Reward {
}
