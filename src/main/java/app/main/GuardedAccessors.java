package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors {
    public static String slotAO() {
        return "s";
    }

    public static String slotAR() {
        return "s";
    }

    public static String slotG() {
        return "s";
    }

    public static String slotT() {
        return "s";
    }

    public static int guardState() {
        return -1;
    }

public static void slotAX() {
    game.BotState.targetMobs.removeAllElements();
}
}
