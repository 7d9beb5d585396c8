package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TableAccessors {
    public static String[] splitLines(game.BitmapFont font, String text, int width) {
        return font.splitLines(text, width);
    }

    public static Object lookup(game.SyncTable table, Short key) {
        return table.get(key);
    }

    public static int playerYOf(game.Player player) {
        return player.y;
    }
}
