package app;

/**
 * A drawing layer; depth orders layers back to front.
 */
public class Layer {

    public int depth;
}
