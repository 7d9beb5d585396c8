/*
 * Static forwarders over the game's objects: most methods read one field of an argument or of the
 * shared BotState and Player statics, or pass a call on unchanged, and the class keeps no state of
 * its own.
 */
package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ListAccess {
public static void add(game.SyncVector list, Object o) {
    list.addElement(o);
}

public static int defaultZone() {
    return game.BotState.defaultZone;
}

public static String displayName() {
    return "bot";
}

public static game.SyncVector partyMembers() {
    return game.Player.party;
}

public static int startSecondOf(game.Stage stage) {
    return stage.stageId;
}

public static int statusOf(game.Npc npc) {
    return npc.status;
}

/**
 * The Player overload reads state, while the Npc overload above reads status.
 */
public static int statusOf(game.Player player) {
    return player.state;
}

public static int typeOf(game.ByteTables mob) {
    return mob.hitRadius;
}

public static void sendAttack(game.PacketSender sender, game.SyncVector mobs, game.SyncVector players, int kind) {
    sender.sendAttack(mobs, players, kind);
}
}
