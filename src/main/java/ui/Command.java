package ui;

/**
 * A command of a screen.
 */
public class Command {
}
