package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ItemCatalog {
// Seed of a key: a fixed value.
public static String itemNotFoundSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String acceptTimeoutOffsetSeed() {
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
public static String firstOwnedOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOverLimitSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String haltedKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String separatorKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstCommandKeySeed() {
    return "s";
}

public static boolean contains(game.SyncVector list, game.Unit item) {
    return list.contains(item);
}

public static game.Item3 templateOf(game.Unit item) {
    return item.skills;
}

public static int keyOf(Object value) {
    return String.valueOf(value).hashCode();
}

// The bag item whose template id is the typed code.
public static game.Unit byCode(String code) {
    try {
        return app.main.ThreadAccess.findItem(Integer.parseInt(code.trim()));
    } catch (NumberFormatException e) {
        return null;
    }
}

public static String[] mapNames() {
    return game.BotState.mapNames;
}
}
