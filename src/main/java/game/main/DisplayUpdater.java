package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DisplayUpdater {
    // asks the canvas for a new frame
    public static void refresh() {
        game.GameCanvas.getInstance().repaint();
    }
}
