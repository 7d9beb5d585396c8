package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LinkRegistry {
    public static int guard() {
        return 1;
    }

    public static game.ServerLink current() {
        return game.ServerLink.instance;
    }
}
