package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PageTexts {
    public static String keySeed() {
        return "s";
    }

    // Hidden text stays hidden: page name and three lines as short placeholders.
    public static String[] entries() {
        return new String[] { Integer.toHexString(0xb30), Integer.toHexString(0xb31), Integer.toHexString(0xb32), Integer.toHexString(0xb33) };
    }
}
