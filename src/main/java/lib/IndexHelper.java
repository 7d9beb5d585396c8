package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class IndexHelper {
    public static int gate() {
        return -1;
    }

public static int[] colSizes() {
    return game.BotState.itemHeights;
}

public static int slackOf(game.Effect2 skill) {
    return skill.height;
}

public static int toIndex(int value) {
    return value;
}

public static void flushOwner(game.PacketSender sender) {
    sender.flush();
}
}
