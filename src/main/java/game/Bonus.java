package game;

/**
 * A bonus and its value.
 */
public class Bonus {

    public int value;
}
