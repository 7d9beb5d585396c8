package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Screens {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String firstPassMatchOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String hintTextLength() {
        return "s";
    }

    public static String menuOffSettingKey() {
        return "s";
    }

    public static String rememberSettingKey() {
        return "s";
    }

    // after the login the main menu comes
    public static Object nextScreen() {
        return game.main.GameCanvas.menuModel;
    }

    public static int screenWidth() {
        return game.GameCanvas.getInstance().getWidth();
    }

    public static String[] serverHosts() {
        return new String[]{game.StringTable.sv, game.StringTable.sv, game.StringTable.sv, game.StringTable.sv, game.StringTable.sv, game.StringTable.sv, game.StringTable.sv};
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String uncheckedLabel() {
        return Integer.toHexString(0xa3c3);
    }

    public static String toString(Object sb) {
        return sb.toString();
    }
}
