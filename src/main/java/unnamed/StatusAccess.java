/*
 * Reads player, mob and skill fields and the bot switches in BotState, and hands item use to a
 * packet sender, so callers get one-call checks.
 */
package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StatusAccess {
    public static int guardValue() {
        return 1;
    }

/**
 * Makes a new game.Static on each call and runs cinitLast on that instance.
 */
public static void initialize() {
        new game.Static().cinitLast();
}

public static boolean isActive(game.Player player) {
    // An hp of zero or below counts as inactive.
    return player.hp > 0;
}

public static boolean isAutoSkillOn() {
    return game.BotState.autoSkill;
}

public static boolean isSmartMode() {
    return game.BotState.smartMode;
}

public static boolean isStunned(game.ByteTables mob) {
    return mob.frozen;
}

public static boolean isSummonOn() {
    return game.BotState.summonOn;
}

public static int maxTargetsOf(game.Effect2 skill) {
    // The target count is the skill's speed field.
    return skill.speed;
}

public static game.ByteTables mobOf(game.TargetEntry entry) {
    return entry.mob;
}

public static int templateIdOf(game.ByteTables mob) {
    return mob.monsterType;
}

public static game.Effect2 selectedSkillOf(game.Player player) {
    return player.selectedSkill;
}

public static void useItem(game.PacketSender sender, int index) {
    sender.useItem(index);
}
}
