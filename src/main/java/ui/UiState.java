package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UiState {
    public static String decodeKey() {
        return "s";
    }

    public static String getKey() {
        return "s";
    }

    public static int getMode() {
        return 1;
    }

    public static int guardUi() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String textOfD(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

// Gives up: the running bot stops.
public static void stopAll() {
    game.BotState.targetMobs.removeAllElements();
    game.BotState.targetPlayers.removeAllElements();
}

public static int yOfActor(game.ByteTables mob) {
    return mob.attackPower;
}

public static boolean debugFlag() {
    return game.BotState.skillPaused;
}

public static int intOfObj(Object value) {
    return String.valueOf(value).hashCode();
}
}
