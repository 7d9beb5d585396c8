package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Popup {
    // Shows the text in a message box whose button sends code; the canvas font is used.
    public static void show(String text, int code, game.BitmapFont font) {
        game.main.GameCanvas.showMessage(text, code);
    }
}
