package game;

/**
 * A client record with its values.
 */
public class Client {

    public int[] values;
}
