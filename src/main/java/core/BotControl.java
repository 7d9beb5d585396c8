package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BotControl {
// Seed of a key: a fixed value.
public static String noStackOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notNearLengthSeed() {
    return "s";
}

public static int guard() {
    return -1;
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// Seed of a key: a fixed value.
public static String unavailableOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstOverLimitOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstSlotsFullSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String fourthCommandOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstUnknownCodeSuffixKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondBadAmountKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondSlotsFullSuffixKeySeed() {
    return "s";
}

public static boolean stopRequested() {
    return game.BotState.stopRequested;
}

public static void replyTo(String name) {
    game.BotState.replyName = name;
}
}
