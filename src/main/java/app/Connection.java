package app;

/**
 * A link whose status code the hubs read.
 */
public class Connection {

    public int status;
}
