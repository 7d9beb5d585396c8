package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Elements {
public static void add(game.SyncVector list, Object item) {
    list.addElement(item);
}

public static int typeOf(game.Npc npc) {
    return npc.status;
}
}
