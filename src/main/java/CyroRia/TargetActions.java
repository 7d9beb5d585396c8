package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TargetActions {
    public static String noItemKey() {
        return "s";
    }

    public static String noPathKey() {
        return "s";
    }

    public static String pendingKey() {
        return "s";
    }

public static void selectTarget(game.BaseScreen screen, int id, int first, int second) {
    game.PacketSender.getInstance().select(id);
}
}
