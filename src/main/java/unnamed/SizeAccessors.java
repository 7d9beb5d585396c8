package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SizeAccessors {
    public static int guardO() {
        return 1;
    }

    public static int getHeight(Object e) {
        return ((game.Entity2) e).seedB;
    }
}
