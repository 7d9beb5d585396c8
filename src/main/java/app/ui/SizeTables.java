package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SizeTables {
public static int[] heights() {
    return game.BotState.itemHeights;
}

public static int absValue(int value) {
    return value < 0 ? -value : value;
}

public static game.SkillTemplate[] kinds() {
    return game.BotState.skillTable;
}
}
