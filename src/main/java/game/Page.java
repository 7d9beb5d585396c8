package game;

/**
 * A page showing one panel.
 */
public class Page {

    public Panel panel;
}
