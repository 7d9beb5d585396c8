package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Printer {
    public static int state() {
        return -1;
    }

    public static void println(java.io.PrintStream out, String text) {
        out.println(text);
    }
}
