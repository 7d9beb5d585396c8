package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PanelTools {
    public static String getLevelIndex(game.InputField field) {
        return field.getText();
    }

    public static int lookupOrdinal(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static void drawPanelFrame(int x, int y, int width, int height, game.GraphicsWrapper g) {
        game.MenuRenderer.drawFrame(x, y, width, height, g);
    }
}
