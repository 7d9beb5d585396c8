package game;

/**
 * A list of queries.
 */
public class QueryList {

    public Query[] queries;
}
