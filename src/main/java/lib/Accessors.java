package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Accessors {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeArray(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String keyObject() {
        return "s";
    }

public static boolean isActive() {
    return game.Actor2.active;
}

public static boolean checkFlag() {
    return game.BotState.waypointMode;
}

public static int indexOfKey(game.Player player) {
    return player.level;
}

    public static game.FrameRecord[] getTiles(game.BlockData animation) {
        return animation.tiles;
    }

    public static long requestedAtOf(game.ImageHolder holder) {
        return holder.lastUsed;
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }
}
