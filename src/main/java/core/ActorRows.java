package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ActorRows {
    public static int columnOf(game.ByteTables mob) {
        return mob.attackPower;
    }

    public static byte[] rowFor(game.SpriteData template) {
        return template.data;
    }
}
