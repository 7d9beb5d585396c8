package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameInfo {
// Seed of a key: a fixed value.
public static String itemNotFoundSuffixOffsetSeed() {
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
public static String secondBadAmountOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingTargetOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstOwnedKeySeed() {
    return "s";
}

public static int divisorOf(game.Unit item) {
    return item.weight > 0 ? item.weight : 1;
}

public static int zoneIdOf(game.TaskRunner runner) {
    return runner.currentIndex;
}

public static int countOf(int templateId) {
    int count = 0;
    for (int i = 0; i < game.Player.bag.length; i++) {
        game.Unit unit = game.Player.bag[i];
        if (unit != null && unit.skills != null && unit.skills.itemId == templateId) {
            count += unit.counter;
        }
    }
    return count;
}
}
