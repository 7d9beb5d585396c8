package game;

/**
 * The running environment.
 */
public class Environment {

    public static String name;
}
