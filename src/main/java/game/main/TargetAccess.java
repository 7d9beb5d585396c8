package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TargetAccess {
    public static String decodeKey() {
        return "s";
    }

    public static int guardValue() {
        return -1;
    }

public static int classOf(game.Player player) {
    return player.classId;
}

public static game.SyncVector dangerousMobs() {
    return game.BotState.dangerousMobs;
}

public static boolean isBoss(game.ByteTables mob) {
    return mob.boss;
}

public static int pickRadius() {
    return game.BotState.pickRadius;
}

public static game.Effect2 selectedSkill() {
    game.Player self = game.Player.current();
    return self != null ? self.selectedSkill : null;
}

// Ground level under a point: the point itself where no map data says otherwise.
public static int groundY(int x, int y) {
    return y;
}
}
