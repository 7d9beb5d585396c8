package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferTools {
    public static String confirmTagOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String presetPasswordLength() {
        return "s";
    }

    public static String serverFourOffset() {
        return "s";
    }

    public static String extraServerOneKey() {
        return "s";
    }

    public static String serverRestoreKey() {
        return "s";
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String defaultLabel() {
        return Integer.toHexString(0xd08);
    }

    public static void runCommand(game.Entity2 entry) {
        entry.activate();
    }

    public static void saveInt(String name, int value) {
        game.PageRecord.writeByte(name, value);
    }

    public static int selectedColor() {
        return 0x996633;
    }
}
