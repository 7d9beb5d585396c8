package base;

/**
 * An effect with a number of parts.
 */
public class Effect {

    private int count;

    public int count() {
        return count;
    }
}
