package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Nearby {
// The hub (map 138) is reachable from the villages.
public static boolean canReachHub() {
    return main.Maps.isVillage(game.Player.mapId);
}

public static game.SyncVector characters() {
    return game.Player.npcs;
}
}
