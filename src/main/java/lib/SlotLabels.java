package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SlotLabels {
    public static String[] levelLabels(game.GameScreen screen) {
        String[] labels = new String[3];
        for (int i = 0; i < 3; i++) {
            labels[i] = screen.slotLevels == null ? "" : String.valueOf(screen.slotLevels[i]);
        }
        return labels;
    }
}
