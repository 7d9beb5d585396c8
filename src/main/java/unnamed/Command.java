package unnamed;

/**
 * A command.
 */
public class Command {
}
