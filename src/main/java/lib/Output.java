package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Output {
public static java.io.PrintStream stream() {
    return System.out;
}
}
