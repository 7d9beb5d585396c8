package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FormHelper {
    public static String alternateServerLength() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String musicDefaultKey() {
        return "s";
    }

    public static String requestTextLength() {
        return "s";
    }

    public static String soundDefaultLength() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String checkedLabel() {
        return Integer.toHexString(0xa7ad);
    }

    // shows the wait box while the login is sent
    public static void clearScreen() {
        game.main.GameCanvas.showWaitDialog();
    }

    // the edit button of a text field
    public static game.Entity2 commandOf(Object f) {
        return ((game.InputField) f).timer;
    }

    public static boolean isFocused(Object f) {
        return ((game.InputField) f).dirty;
    }

    public static void platformRequest(Object midlet, String url) throws javax.microedition.io.ConnectionNotFoundException {
        ((lib.MIDlet) midlet).platformRequest(url);
    }

    // the menu music follows the stored sound flag
    public static void playMenuMusic() {
        game.GameScreen2.musicOn = game.main.GameCanvas.soundOn;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String format(String pattern, String value) {
        return pattern + value;
    }
}
