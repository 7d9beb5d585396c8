package ui;

/**
 * An effect and its frame.
 */
public class Effect {

    public int frame;
}
