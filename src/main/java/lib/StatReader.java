package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StatReader {
    public static int getHp(game.ByteTables mob) {
        return mob.cursor;
    }

    public static int getPointY(game.NamedPoint point) {
        return point.gridY;
    }

    // Level of the pet when it is a character.
    public static int getLevel(Object pet) {
        return pet instanceof game.Player ? ((game.Player) pet).level : 0;
    }
}
