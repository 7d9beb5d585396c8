package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PageAccessors {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String modelSeed() {
        return "s";
    }

    public static int currentIndex(game.PageIndex index) {
        return index.index;
    }

    public static void addLine(game.PageBuffer page, String line) {
        page.buffer.addElement(line);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String text() {
        return Integer.toHexString(0xb50);
    }
}
