package game;

/**
 * ScoreTable record used by the accessor hubs.
 */
public class ScoreTable {
    public int[] scores;
}
