package game;

/**
 * A box on screen.
 */
public class Box {

    public int height;
}
