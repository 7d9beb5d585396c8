package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TradeActions {
// Seed of a key: a fixed value.
public static String notNearOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String finishTimeoutOffsetSeed() {
    return "s";
}

public static int guard() {
    return 1;
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// Seed of a key: a fixed value.
public static String firstBadAmountSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstOverLimitLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondUnknownCodeLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String confirmTimeoutKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String fourthUnavailableKeySeed() {
    return "s";
}

public static void select(game.PacketSender sender, int charId) {
    game.TradeState.current.open = false;
    sender.requestTrade(charId);
}

public static String toText(StringBuffer buffer) {
    return buffer.toString();
}
}
