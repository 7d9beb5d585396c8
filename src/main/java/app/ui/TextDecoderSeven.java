package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextDecoderSeven {
    public static int state() {
        return 1;
    }

    // Hidden text stays hidden: page name and first line as short placeholders.
    public static String[] entries() {
        return new String[] { Integer.toHexString(0xb10), Integer.toHexString(0xb11) };
    }

    // The static initial values of game.PageIndex.
    public static void init() {
        new game.Static().cinitLast();
    }
}
