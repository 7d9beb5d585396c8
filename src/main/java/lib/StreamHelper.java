package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StreamHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int gate() {
        return -1;
    }

    public static String narrowDaysLongHoursHeadKey() {
        return "s";
    }

    public static String narrowHoursAloneLength() {
        return "s";
    }

    public static java.io.InputStream openStream(String prefix, String name) {
        return game.TrigMath.class.getResourceAsStream(prefix + name);
    }
}
