package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerNames {
// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

public static int guard() {
    return -1;
}

// Seed of a key: a fixed value.
public static String secondCommandOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String openTimeoutKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOverLimitKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String helpThirdKeySeed() {
    return "s";
}

public static String nameOf(game.Player player) {
    return player.name;
}
}
