package engine;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class VerticalPosition {
    public static int getY(game.ByteTables mob) {
        return mob.attackPower;
    }

    // y of a unit or of a player.
    public static int getY(Object body) {
        if (body instanceof game.ByteTables) {
            return ((game.ByteTables) body).attackPower;
        }
        return body instanceof game.Player ? ((game.Player) body).y : 0;
    }
}
