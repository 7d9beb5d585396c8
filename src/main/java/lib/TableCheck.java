package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TableCheck {
public static int checkTable() {
    return -1;
}
}
