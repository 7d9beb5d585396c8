package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Diagnostics {
    public static int getTableState() {
        return -1;
    }

    public static void report(Exception e) {
        System.out.println(e);
    }
}
