package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class OpcodeState {
    public static int currentOpcode(game.ByteTables mob) {
        return mob.monsterType;
    }
}
