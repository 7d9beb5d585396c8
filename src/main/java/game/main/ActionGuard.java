package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ActionGuard {
public static int guardLevel() {
    return -1;
}
}
