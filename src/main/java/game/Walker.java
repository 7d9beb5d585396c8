package game;

/**
 * Walker record used by the accessor hubs.
 */
public class Walker {
    public int valueU;
    public boolean flagQ;
    public int valueH;
}
