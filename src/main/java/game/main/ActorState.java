package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ActorState {
// A mob that is alive and on the map.
public static boolean isValidActor(game.ByteTables mob) {
    return mob != null && mob.mode2 != 0 && mob.mode2 != 1;
}

public static int mapOf(game.Player player) {
    return player.classId;
}

public static game.Effect2 currentCard() {
    return game.main.TargetAccess.selectedSkill();
}
}
