package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MonsterFields {
    public static int getMonsterType(game.ByteTables mob) {
        return mob.monsterType;
    }

    public static int getRewardRate(game.ByteTables mob) {
        return mob.rewardRate;
    }

    public static void attachEffect(int effectId, game.Player target, int passes) {
        game.Effect.spawnTarget(effectId, target, passes);
    }

    // The player's pet.
    public static Object getCompanion(game.Player player) {
        return player.pet;
    }
}
