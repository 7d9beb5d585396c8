package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Overlay {
public static void refresh() {
    game.GameCanvas.getInstance().repaint();
}
}
