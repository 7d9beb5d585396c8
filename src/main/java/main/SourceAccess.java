package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SourceAccess {
    public static String seed() {
        return "s";
    }

    public static game.BitmapFont source() {
        return game.BitmapFont.fontSlot1;
    }
}
