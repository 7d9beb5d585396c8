package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2 {
// Seed of a key: a fixed value.
public static String notEnoughLengthSeed() {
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
public static String firstOwnedSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String helpFirstOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String helpSecondLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String itemNotFoundSuffixKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstEmptyKeySeed() {
    return "s";
}

// Class-load hook of the obfuscated classes.
public static void init() {
        new game.Static().cinitLast();
}
}
