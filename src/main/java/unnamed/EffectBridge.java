package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class EffectBridge {
    public static int getAttackType(game.SpriteData template) {
        return template.group;
    }

    public static void spawnEffect(int effectId, int x, int y, int passes) {
        game.Effect.spawn(effectId, x, y, passes);
    }
}
