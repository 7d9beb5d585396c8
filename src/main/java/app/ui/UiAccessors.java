package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UiAccessors {
    public static int guard() {
        return -1;
    }

    public static int intValueOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static int typeOf(game.TextGroup group) {
        return group.type;
    }

    public static int defaultIndex() {
        return 0;
    }
}
