package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SlotLabels {
    // The level of each slot: the fifth slot array (the fourth is a sprite layer).
    public static String[] levelLabels(game.GameScreen screen) {
        String[] labels = new String[3];
        for (int i = 0; i < 3; i++) {
            labels[i] = screen.slotScores == null ? "" : String.valueOf(screen.slotScores[i]);
        }
        return labels;
    }
}
