package game;

/**
 * The chat view: the current view, its selection and its clock.
 */
public class ChatView {

    public static ChatView current;
    public static Clock clock;
    public static int selectedCount;
    public static int index;
    public static boolean enabled;
    public static boolean paused;

    /**
     * Makes this the current view and starts again from the first line.
     */
    public void refresh() {
        current = this;
        index = 0;
        selectedCount = 0;
    }
}
