package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ListSupport {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    // The form's seven values, in field order.
    public static void save(game.PacketSender sender, String a, String b, String c, String d, String e, String f, String h) {
        sender.sendForm(new String[] { a, b, c, d, e, f, h });
    }

    public static void layout(game.ScrollPanel panel, int rows, int itemSize, int count, int extent, int marginStart, int marginEnd, boolean vertical, int selected) {
        panel.setLayout(rows, itemSize, count, extent, marginStart, marginEnd, vertical, selected);
    }
}
