package ui;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StreamGuard {
    public static int level() {
        return -1;
    }

    public static void writeHex(ByteArrayOutputStream out, int value) {
        out.write(value);
    }

    public static int hashText(String text) {
        return text.hashCode();
    }
}
