package ui;

/**
 * Task record used by the accessor hubs.
 */
public class Task {
}
