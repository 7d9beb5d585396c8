package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class WorldAccess {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return 1;
    }

public static int anchorY() {
    return game.BotState.anchorY;
}

public static boolean followLeaderOn() {
    return game.BotState.followLeader;
}

public static boolean isBossEnabled() {
    return game.BotState.bossOn;
}

public static boolean isPicked(game.MapItem item) {
    return item.picked;
}

public static int itemYOf(game.MapItem item) {
    return item.y;
}

public static game.SyncVector players() {
    return game.Player.players;
}

public static void remove(game.SyncVector list, Object o) {
    list.removeElement(o);
}

// Travels to the map over the map links.
public static boolean requestMapChange(int mapId) {
    return game.GameState.searchPath(mapId);
}

public static int buffIdOf(game.Filter template) {
    return template.valueD;
}

// Plays the skill's own animation on the character.
public static void useSkill(game.Player player, game.SkillTemplate skill, int delay) {
    player.actionId = skill != null ? skill.id : 0;
}
}
