package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextBuffers {
    public static String lengthSeed() {
        return "s";
    }

    // Hidden text stays hidden: page name and first line as short placeholders.
    public static String[] entries() {
        return new String[] { Integer.toHexString(0xb20), Integer.toHexString(0xb21) };
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }
}
