package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SessionState {
    public static String sessionKey() {
        return "s";
    }

    public static boolean isActive() {
        return game.main.GameCanvas.active;
    }
}
