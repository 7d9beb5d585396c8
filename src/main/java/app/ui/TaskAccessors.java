/*
 * Static forwarders to shared game.BotState fields and to a pet's hit points, plus fixed gate and
 * seed values.
 */
package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TaskAccessors {
    public static int gate() {
        return -1;
    }

    public static String token2() {
        return "s";
    }

/**
 * The loader is not read; the shared timer state is returned.
 */
public static Object stateOf(game.PageLoader loader) {
    return game.BotState.timerState;
}

public static game.SyncVector entries() {
    return game.BotState.tasks;
}

public static int valueOf(Object value) {
    return String.valueOf(value).hashCode();
}

/**
 * A null or non-Player pet gives 0 instead of a failed cast; totalOf does the same.
 */
public static int amountOf(Object pet) {
    return pet instanceof game.Player ? ((game.Player) pet).hp : 0;
}

public static int totalOf(Object pet) {
    return pet instanceof game.Player ? ((game.Player) pet).maxHp : 0;
}
}
