package game;

/**
 * The view statics.
 */
public class View {

    public static int width;
}
