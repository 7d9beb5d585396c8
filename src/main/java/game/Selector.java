package game;

/**
 * Selects one entry of a list.
 */
public class Selector {

    private int index;

    public void select(int index) {
        this.index = index;
    }
}
