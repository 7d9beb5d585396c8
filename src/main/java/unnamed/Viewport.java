package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Viewport {
public static int getHeight() {
    return game.GameCanvas.getInstance().getScaledHeight();
}

public static int isActive() {
    return 1;
}
}
