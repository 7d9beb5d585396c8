package game;

/**
 * A party of players.
 */
public class Party {

    public static Party current;
}
