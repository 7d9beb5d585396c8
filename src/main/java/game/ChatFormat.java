package game;

/**
 * How chat lines are laid out: the gap between lines and the line prefix.
 */
public class ChatFormat {

    public int gap;
    public String prefix;
}
