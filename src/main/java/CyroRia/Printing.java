package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Printing {
    public static String noPathKey() {
        return "s";
    }

public static void println(java.io.PrintStream stream, String line) {
    stream.println(line);
}
}
