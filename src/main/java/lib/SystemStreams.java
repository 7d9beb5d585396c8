package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SystemStreams {
public static java.io.PrintStream out() {
    return System.out;
}
}
