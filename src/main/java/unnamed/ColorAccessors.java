package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ColorAccessors {
    public static int getBarColor(game.ByteTables mob) {
        return mob.getColorMask();
    }
}
