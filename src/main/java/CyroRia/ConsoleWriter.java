package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ConsoleWriter {
public static void println(java.io.PrintStream stream, String line) {
    stream.println(line);
}
}
