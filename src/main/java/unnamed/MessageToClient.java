package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MessageToClient {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int getHeight(game.Player player) {
        return player.y;
    }

    public static String[] splitText(game.BitmapFont font, String text, int width) {
        return font.splitLines(text, width);
    }

    public static game.ServerPanel processServerMessage(String text, int duration, game.Player player) {
        return game.ServerPanel.create(text, duration, player);
    }
}
