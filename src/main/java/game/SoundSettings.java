package game;

/**
 * Sound switch.
 */
public class SoundSettings {

    public static boolean enabled;

    /**
     * Back to the default: sound on.
     */
    public static void reset() {
        enabled = true;
    }
}
