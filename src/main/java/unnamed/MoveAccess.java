package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MoveAccess {
    public static String decodeKey() {
        return "s";
    }

    public static int guardValue() {
        return -1;
    }

public static int charIdOf(game.PartyMember member) {
    return member.charId;
}

public static boolean isCoolingDown(game.Effect2 skill) {
    return System.currentTimeMillis() - skill.startTime < skill.duration;
}

// Walks the own character to the point.
public static void moveTo(int x, int y) {
    game.Player self = game.Player.current();
    if (self != null) {
        game.Player.move(x, y);
        game.PacketSender sender = game.PacketSender.getInstance();
        if (sender != null) {
            sender.sendPosition(x, y);
        }
    }
}

public static int partnerId(game.Player player) {
    return player.partnerId;
}

public static game.Player playerOf(game.TargetEntry entry) {
    return entry.player;
}

public static game.SyncVector waypointXs() {
    return game.BotState.waypointXs;
}

public static int yOf(game.Npc npc) {
    return npc.y;
}

public static int yOf(game.Player player) {
    return player.y;
}

public static int nextMapOf(int mapId) {
    return game.GameState.currentIndex != mapId ? game.GameState.currentIndex : -1;
}

public static void sendSkillTargets(game.SyncVector targets, game.Position origin, int direction) {
    game.PacketSender sender = game.PacketSender.getInstance();
    if (sender != null) {
        sender.sendSkillTargets(targets, origin, direction);
    }
}
}
