package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameData {
// Seed of a key: a fixed value.
public static String haltedLengthSeed() {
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
public static String firstBadAmountSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstUnknownCodeOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String inviteFailedKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String unavailableKeySeed() {
    return "s";
}

public static int maxOf(game.Unit item) {
    return item.limit;
}

public static int divisorOf(game.Unit item) {
    return item.weight > 0 ? item.weight : 1;
}

public static game.SyncVector players() {
    return game.Player.players;
}
}
