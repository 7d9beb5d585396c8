package base;

/**
 * A configuration block.
 */
public class Config {

    public int count;
}
