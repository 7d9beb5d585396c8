package game;

/**
 * A window showing one panel.
 */
public class Window {

    public Panel panel;
}
