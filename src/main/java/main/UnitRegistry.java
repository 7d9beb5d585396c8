package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UnitRegistry {
// Registers a class's static hooks under its number.
public static void setup(int id) {
    game.Static.regClass(id);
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
