package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ReplyUtil {
public static int guard() {
    return 1;
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// Seed of a key: a fixed value.
public static String separatorOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondSlotsFullSuffixLengthSeed() {
    return "s";
}

public static void replyTo(String name) {
    game.BotState.replyName = name;
}
}
