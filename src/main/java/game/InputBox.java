package game;

/**
 * InputBox record used by the accessor hubs.
 */
public class InputBox {
    public boolean active;

    public void activate() {
        active = true;
    }

    public static boolean accepts(char a) {
        return a >= ' ' && a != 127;
    }

    public void deactivate() {
        active = false;
    }
}
