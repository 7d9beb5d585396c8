package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InventoryUtil {
// Seed of a key: a fixed value.
public static String noStackLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String haltedOffsetSeed() {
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
public static String secondOwnedOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondSlotsFullSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingTargetTailOffsetSeed() {
    return "s";
}

// What the other side of the trade offers.
public static game.Unit[] ownItems() {
    return game.TradeState.current.offered;
}

public static int indexOf(game.SyncVector list, game.Unit item) {
    return list.indexOf(item);
}

public static int parseInt(String text) {
    return Integer.parseInt(text.trim());
}

public static int mapIdOf(game.TaskRunner runner) {
    return runner.targetIndex;
}

public static int capacityOf(game.Player player) {
    return player.level * 1000;
}

// Asks the server to merge the split stack back.
public static void restore(game.PacketSender sender) {
    sender.sortBag();
}
}
