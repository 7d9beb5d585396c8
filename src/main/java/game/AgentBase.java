package game;

/**
 * Base of the quest runners: each tick runs one step of the player's quest state on the quest's
 * map. States 0 to 8 (reach the quest map, talk to its NPC) are handled here; subclasses take the
 * later states and tell which players may run the quest.
 */
public abstract class AgentBase extends Actor2 {
    // the slot, zone or option chosen by the last step
    protected int chosenIndex;
    // the quest's map and the NPC option sent there
    protected byte stepMap;
    protected byte stepOption;

    protected void init() {
        reset();
        chosenIndex = -1;
    }

    /**
     * One step: away from the quest map the player walks there; on it the option is sent to the
     * map's NPC and the quest state moves on.
     */
    public void runStep(Player player, byte mapId, byte option) throws InterruptedException {
        if (player == null) {
            return;
        }
        if (Player.mapId != mapId) {
            goTo(mapId, -2, -1, -1);
            return;
        }
        PacketSender sender = PacketSender.getInstance();
        if (sender != null) {
            sender.talkToNpc(mapId, option);
        }
        player.questState++;
    }

    public boolean isReady(Player player) {
        return player != null;
    }

    protected void tick() throws InterruptedException {
        Player player = Player.current();
        if (isReady(player)) {
            runStep(player, stepMap, stepOption);
        }
    }
}
