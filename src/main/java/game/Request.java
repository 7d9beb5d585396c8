package game;

/**
 * A request: id, delay and load state.
 */
public class Request {

    public int id;
    public int delay;
    public boolean loaded;
    public String target;
    private boolean done;

    public boolean isDone() {
        return done;
    }
}
