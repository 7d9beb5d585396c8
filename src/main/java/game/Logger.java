package game;

/**
 * Writes tagged log lines.
 */
public class Logger {

    public void log(String tag, String text) {
        System.out.println(tag + ": " + text);
    }
}
