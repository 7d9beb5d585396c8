package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PanelSupport {
    public static String seed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static void drawPanel(int x, int y, int width, int height, game.GraphicsWrapper g) {
        game.MenuRenderer.drawFrame(x, y, width, height, g);
    }

    public static String itemValue(game.InputField field) {
        return field.getText();
    }

    public static int toInt(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }
}
