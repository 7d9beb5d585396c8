package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Clock {
    public static int toIntGate() {
        return -1;
    }

    // The static initial values of game.TimeOffsetForm.
    public static void init() {
        new game.Static().cinitLast();
    }

    // The bots' run-time limit currently set (the time form shows it).
    public static long timeMillis() {
        return game.GameClock.offsetMillis;
    }
}
