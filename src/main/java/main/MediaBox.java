package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MediaBox {
    public static String encodingLength() {
        return "s";
    }

    public static String encodingStart() {
        return "s";
    }

    public static int mediaGuard() {
        return -1;
    }

    public static String sixthLabelStart() {
        return "s";
    }

    // Text bytes in the named charset, or in the platform one when that charset is not known.
    public static byte[] getBytes(String text, String charset) {
        try {
            return text.getBytes(charset);
        } catch (java.io.UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    // Registers a class's static hooks under its number.
    public static void prepare(int n) {
        game.Static.regClass(n);
    }
}
