package game;

/**
 * TextInput record used by the accessor hubs.
 */
public class TextInput {
    public int fontHeight;
    public int padding;

    public static void clears() {
        // Nothing static to clear besides the shared state of the instances.
    }
}
