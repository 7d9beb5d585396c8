package game;

/**
 * A loaded resource; release() drops its data.
 */
public class Resource {

    private Object data;

    public void release() {
        data = null;
    }
}
