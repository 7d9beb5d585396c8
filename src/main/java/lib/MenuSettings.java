package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MenuSettings {
    // The choice is kept under its setting name.
    public static void applyChoice(String name, int choice) {
        game.PageRecord.writeByte(name, choice);
    }

    public static int getHighlightColor() {
        return 0x996633;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getRestartLabel() {
        return Integer.toHexString(0xf56);
    }
}
