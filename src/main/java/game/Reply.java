package game;

/**
 * A reply text.
 */
public class Reply {

    public String text;
}
