package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UnitRegistry {
// Class-load hook of the obfuscated classes.
public static void setup(int id) {
}

public static int idOf(game.Unit item) {
    return item.index;
}

// Sends the queued bag requests.
public static void flush() {
    game.PacketSender sender = game.PacketSender.getInstance();
    if (sender != null) {
        sender.flush();
    }
}

public static int capOf(game.Player player) {
    return player.maxHp;
}

public static void refresh(game.SyncVector list) {
    list.removeAllElements();
}
}
