package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class NpcAccess {
    public static int guardValue() {
        return 1;
    }

public static StringBuffer append(StringBuffer buffer, int value) {
    return buffer.append(value);
}

public static game.Npc findNpc(int templateId) {
    for (int i = 0; i < game.Player.npcs.size(); i++) {
        game.Npc npc = (game.Npc) game.Player.npcs.elementAt(i);
        if (npc != null && npc.templateId == templateId) {
            return npc;
        }
    }
    return null;
}

public static boolean isAvoidPlayers() {
    return game.BotState.avoidPlayers;
}

public static void playAlert() {
    game.BotState.alarm = true;
}

public static int savedXOf(game.Actor2 actor) {
    return actor.lastX;
}

public static void setPkMode(game.PacketSender sender, int mode) {
    sender.setPkMode(mode);
}

public static void attackMob(game.PacketSender sender, int mobId) {
    sender.attackMob(mobId);
}

public static boolean isValuable(game.Item3 template) {
    return template.price > 0;
}
}
