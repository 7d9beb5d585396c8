package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferUtil {
    public static String decodeKey() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static int guardBuffer() {
        return 1;
    }

// Seed of a key: a fixed value.
public static String keySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String inviteFailedLengthSeed() {
    return "s";
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// Seed of a key: a fixed value.
public static String firstOverLimitSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondBadAmountSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondUnknownCodeOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String stoppedKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String splitFailedKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String unlistedKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String acceptTimeoutKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstOverLimitKeySeed() {
    return "s";
}

public static StringBuffer appendInt(StringBuffer buffer, int value) {
    return buffer.append(value);
}

public static StringBuffer appendTo(StringBuffer buffer, byte value) {
    return buffer.append(value);
}

public static int liftKey(game.ScanTask task) {
    return task.lastX;
}

public static StringBuffer append(StringBuffer buffer, int value) {
    return buffer.append(value);
}

public static StringBuffer appendTo(StringBuffer buffer, int value) {
    return buffer.append(value);
}

public static StringBuffer appendKey(StringBuffer buffer, short id) {
    return buffer.append(id);
}

// Seed of a key: a fixed value.
public static String getSeed() {
    return "s";
}
}
