package ui;

/**
 * The shared commands.
 */
public class Commands {

    public static Command back;
}
