package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ThreadStarter {
    public static int guard() {
        return -1;
    }

    public static void start(Thread thread) {
        thread.start();
    }
}
