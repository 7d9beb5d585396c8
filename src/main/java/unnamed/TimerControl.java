package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TimerControl {
    // Nothing is held here to clear.
    public static void clears() {
    }

    private static int ticks;

    public static void tick() {
        ticks++;
    }
}
