package game;

/**
 * A query and its code.
 */
public class Query {

    public byte code;
}
