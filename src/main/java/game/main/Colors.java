package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Colors {
// Route messages use the first font slot.
public static game.BitmapFont messageColor() {
    return game.BitmapFont.fontSlot1;
}
}
