package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ListUtil {
    public static String decodeKeyA() {
        return "s";
    }

    public static String decodeKeyB() {
        return "s";
    }

// Seed of a key: a fixed value.
public static String noItemsKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String overCapacityOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String inviteFailedOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstSlotsFullLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondSlotsFullOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondUnknownCodeSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String overCapacityKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notTradingKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstOwnedSuffixKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondUnknownCodeKeySeed() {
    return "s";
}

public static int size(game.SyncVector list) {
    return list.size();
}

public static game.Player self() {
    return game.Player.current();
}

public static Object getAt(game.SyncVector list, int index) {
    return list.elementAt(index);
}

public static int ownerOf(game.Player player) {
    return player.charId;
}

public static int xOfActor(game.ByteTables mob) {
    return mob.count;
}
}
