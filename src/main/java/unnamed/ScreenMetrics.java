package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenMetrics {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int gate() {
        return 1;
    }

    public static String narrowDaysAloneOffset() {
        return "s";
    }

    public static String narrowDaysShortHoursTailKey() {
        return "s";
    }

    public static String narrowDaysShortHoursTailOffset() {
        return "s";
    }

    public static String narrowHoursLongMinutesHeadOffset() {
        return "s";
    }

    public static String narrowMinutesLongSecondsTailKey() {
        return "s";
    }

    public static String shortSecondsTailOffset() {
        return "s";
    }

    public static String wideHoursLongMinutesTailKey() {
        return "s";
    }

    public static String wideHoursShortMinutesHeadOffset() {
        return "s";
    }

    public static int getCheckC() {
        return 1;
    }

    public static int screenHeight() {
        return game.GameCanvas.getInstance().getScaledHeight();
    }

    public static void drawAny(int x, int y, int width, int height, game.GraphicsWrapper g) {
        game.MenuRenderer.drawBox(x, y, width, height, g);
    }

    public static int getMode(game.Entity2 entry) {
        return 26;
    }

    public static int getHeightValue() {
        return game.GameCanvas.getInstance().getScaledHeight();
    }
}
