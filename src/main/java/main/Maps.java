/*
 * Forwards map-number checks to GameState, with int and short overloads of each: isPortal asks
 * isSpecialKey and isVillage asks isConfirmKey. Also reads an Npc's x.
 */
package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Maps {
    public static String noItemKey() {
        return "s";
    }

public static boolean isPortal(int map) {
    return game.GameState.isSpecialKey(map);
}

public static boolean isPortal(short map) {
    return game.GameState.isSpecialKey(map);
}

public static boolean isVillage(int map) {
    return game.GameState.isConfirmKey(map);
}

public static boolean isVillage(short map) {
    return game.GameState.isConfirmKey(map);
}

public static int xOf(game.Npc npc) {
    return npc.x;
}
}
