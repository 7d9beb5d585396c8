package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextMeasure {
public static int measureWidth(game.BitmapFont font, String text) {
    return font.measureWidth(text);
}
}
