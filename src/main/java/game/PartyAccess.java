package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PartyAccess {
public static boolean huntBosses() {
    return game.BotState.huntBosses;
}

public static Object petOf(game.Player player) {
    return player.pet;
}

public static int gemsOf(game.Player player) {
    return player.gems;
}

public static Object firstElement(game.SyncVector list) {
    return list.firstElement();
}

public static String asString(StringBuffer buffer) {
    return buffer.toString();
}

public static void revivePlayer(game.PacketSender sender, int charId) {
    sender.revivePlayer(charId);
}
}
