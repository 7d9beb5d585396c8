/*
 * Static one-line reads over item templates and the shared skill table, plus getters that return
 * fixed values; nothing here holds state.
 */
package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ItemRules {
    public static String decodeKeyA() {
        return "s";
    }

    public static String decodeKeyB() {
        return "s";
    }

    public static int guardUi2() {
        return 1;
    }

/**
 * An item counts as special only when its tier is above zero, so tier 0 and any negative tier give
 * false.
 */
public static boolean isSpecialItem(game.Item3 template) {
    return template.tier > 0;
}

public static String nameOfItem(game.Item3 template) {
    return template.name;
}

public static game.SkillTemplate[] iconTable() {
    return game.BotState.skillTable;
}

public static int absDiff(int value) {
    return value < 0 ? -value : value;
}
}
