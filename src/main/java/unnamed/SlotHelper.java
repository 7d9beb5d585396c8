package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SlotHelper {
public static int getSlot(game.Actor2 actor) {
    return actor.lastX;
}

public static Object keyObject() {
    return "s";
}
}
