package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Audio {
    // No player is kept open by this build, so there is no sound to stop.
    public static void stop() {
    }
}
