package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CoreUtil {
// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// Seed of a key: a fixed value.
public static String firstSlotsFullSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstUnknownCodeSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOverLimitSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingTargetTailLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOwnedKeySeed() {
    return "s";
}

public static int slotOf(game.Player player) {
    return player.charId;
}

public static Object get(game.SyncVector list, int index) {
    return list.elementAt(index);
}

public static StringBuffer append(StringBuffer buffer, String text) {
    return buffer.append(text);
}

public static int priceOf(game.Unit item) {
    return item.cost;
}

// The largest amount of the item the bot gives in one trade.
public static int thresholdOf(game.Unit item) {
    return item.limit;
}

public static void cancel(game.PacketSender sender) {
    game.TradeState.current.open = false;
    sender.cancelTrade();
}
}
