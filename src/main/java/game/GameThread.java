package game;

/**
 * The game loop thread: counts ticks until it is stopped.
 */
public class GameThread implements Runnable {

    public static int tickCount;
    public static unnamed.Command stopCommand;
    public static lib.Display display;
    private static volatile Thread thread;

    /**
     * Starts the loop thread once.
     */
    public static void launch() {
        if (thread == null) {
            thread = new Thread(new GameThread());
            thread.start();
        }
    }

    /**
     * Drops the thread and the counters.
     */
    public static void cinitclone() {
        thread = null;
        tickCount = 0;
        stopCommand = null;
    }

    public static void pause(int millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    public void run() {
        while (thread == Thread.currentThread()) {
            tickCount++;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
