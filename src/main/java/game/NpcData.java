package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class NpcData {
public static int templateOf(game.Npc npc) {
    return npc.templateId;
}
}
