package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Support {
public static void logError(Exception e) {
    e.printStackTrace();
}

public static int zoneLevel() {
    return game.Player.zoneId;
}
}
