package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ItemAccessors {
    public static int getKind(Object e) {
        return ((game.Entity2) e).kind;
    }
}
