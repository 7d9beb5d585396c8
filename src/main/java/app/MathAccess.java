package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MathAccess {
    public static String decodeKey() {
        return "s";
    }

public static game.SkillTemplate[] skillTemplates() {
    return game.BotState.skillTable;
}

public static int templateOf(game.ByteTables mob) {
    return mob.monsterType;
}

public static int abs(int value) {
    return value < 0 ? -value : value;
}
}
