package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ComparisonUtil {
// Seed of a key: a fixed value.
public static String openTimeoutOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingItemLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String splitFailedOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String unlistedOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String unlistedLengthSeed() {
    return "s";
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

public static int guard() {
    return 1;
}

// Seed of a key: a fixed value.
public static String secondUnknownCodeSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondEmptyOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String helpSecondOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingTargetMiddleLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notNearKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String shortReceivedKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstSlotsFullSuffixKeySeed() {
    return "s";
}

// True when the point is within reach of the own character.
public static boolean matches(int x, int y) {
    game.Player self = game.Player.current();
    return self != null && lib.GraphicsUtil.distance(self.x, self.y, x, y) <= 100;
}

public static String[] split(String text, String separator) {
    return game.StringUtils.split(text, separator);
}
}
