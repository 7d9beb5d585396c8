package game.main;

/**
 * Engine statics of the canvas: the view, the keys and opening resources.
 */
public class Engine {

    public static game.View view;
    public static boolean[] keys;
    private static String name;
    private static game.Resource first;
    private static game.Resource second;

    /**
     * Opens the named view over the two resources.
     */
    public static void open(String name, game.Resource first, game.Resource second) {
        Engine.name = name;
        Engine.first = first;
        Engine.second = second;
    }
}
