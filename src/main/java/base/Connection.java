package base;

/**
 * A match connection.
 */
public class Connection {
}
