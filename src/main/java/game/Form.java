package game;

/**
 * A form with an input screen; submit() hands the input in.
 */
public class Form {

    public InputField input;
    public String target;
    private boolean submitted;

    public void submit() {
        submitted = true;
    }
}
