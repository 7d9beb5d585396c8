package game;

/**
 * A list of units; head is its first task.
 */
public class Units {

    public Task head;
}
