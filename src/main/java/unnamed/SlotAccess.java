package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SlotAccess {
    public static int checkFlag() {
        return 1;
    }

public static game.Npc entityAt(int templateId) {
    return unnamed.NpcAccess.findNpc(templateId);
}

public static void assignSlot(game.PacketSender sender, int kind) {
    sender.unequip(kind);
}
}
