package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Popup {
    // Drops the pending dialog of the canvas.
    public static void hide() {
        game.main.GameCanvas.pendingDialog = null;
    }
}
