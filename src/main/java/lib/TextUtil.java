package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextUtil {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

public static int statusOf(game.Player player) {
    return player.hp;
}

public static String nameOf(game.Player player) {
    return player.name;
}

    public static void close(java.io.DataInputStream in) throws java.io.IOException {
        in.close();
    }

    public static void report(Exception e) {
        System.out.println(e);
    }

    // Hidden text stays hidden: the two label keys as short placeholders.
    public static String[] labelKeys() {
        return new String[] { Integer.toHexString(0xf35), Integer.toHexString(0xf36) };
    }

    public static int offsetX(short[] page) {
        return page[1];
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }
}
