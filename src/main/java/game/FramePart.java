package game;

/**
 * FramePart record used by the accessor hubs.
 */
public class FramePart {
    public byte index;
    public String name;
    public String value;

    public void set(String a, String b) {
        name = a;
        value = b;
    }
}
