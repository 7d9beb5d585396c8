package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PositionUtil {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String getLength() {
        return "s";
    }

    public static int guardPosition() {
        return -1;
    }

public static int yOfPlayer(game.Player player) {
    return player.y;
}

public static boolean isFaceDown(game.Effect2 skill) {
    return System.currentTimeMillis() - skill.startTime < skill.duration;
}

public static int ownerOfTask(game.PartyMember member) {
    return member.charId;
}

public static int groupOf(game.Player player) {
    return player.partnerId;
}

public static void setPosition2(int x, int y) {
    unnamed.MoveAccess.moveTo(x, y);
}

public static int getY(game.Player player) {
    return player.y;
}

public static int getY(game.Npc npc) {
    return npc.y;
}

public static void setPosition(int x, int y) {
    unnamed.MoveAccess.moveTo(x, y);
}

    // The static initial values of app.main.GameMidlet.
    public static void setup() {
        new game.Static().cinitLast();
    }
}
