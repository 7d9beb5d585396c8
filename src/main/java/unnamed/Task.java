package unnamed;

/**
 * A task, its reward and done state.
 */
public class Task {

    public boolean done;
    public game.Reward reward;
}
