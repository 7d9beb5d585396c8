package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SystemAccess {
    // The descriptor trailer the launcher published for the MIDlet being created.
    public static Object getValue() {
        return MIDlet.nowmf;
    }

    // The in-game screen the canvas (game.GameCanvas) drives.
    public static game.main.GameCanvas createCanvas() {
        return new game.main.GameCanvas();
    }

    public static java.io.PrintStream getStream() {
        return System.out;
    }

    public static void startThread(Object thread) {
        ((Thread) thread).start();
    }
}
