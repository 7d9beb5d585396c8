package base;

/**
 * One move of a match; a match maps each move to its effect.
 */
public class Move {
}
