package game;

/**
 * Frontend record used by the accessor hubs.
 */
public class Frontend {
    public static javax.microedition.lcdui.Image[] images;
    public static unnamed.Display display;
    public static boolean flagV;
    public static int valueS;
}
