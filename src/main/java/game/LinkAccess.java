package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LinkAccess {
    public static int guard() {
        return 1;
    }

    public static void interrupt(Thread thread) {
        thread.interrupt();
    }

    public static java.io.DataOutputStream outputOf(game.ServerLink link) {
        return link.output;
    }
}
