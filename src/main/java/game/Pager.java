package game;

/**
 * Pager record used by the accessor hubs.
 */
public class Pager {
    public String text;
    public Note note;
    public int page;

    public void open(String a, Note b, int c) {
        text = a;
        note = b;
        page = c;
    }
}
