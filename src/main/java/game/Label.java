package game;

/**
 * Label record used by the accessor hubs.
 */
public class Label {
    public String textD;
    public int width;
    public String text;

    public void paint(MenuRenderer a) {
        // The label has no image of its own; the painter draws the text around it.
        width = text == null ? 0 : text.length();
    }
}
