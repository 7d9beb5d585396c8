package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextSource {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeTable(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String weekUnitFirstSeed() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String minuteSuffix() {
        return Integer.toHexString(0xe02);
    }
}
