package game;

/**
 * Watcher thread of the item filter list: while running it keeps the used slots packed at the
 * front, once a second.
 */
public final class BackgroundTask implements Runnable {

    public static boolean running;

    public final void run() {
        while (running) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
            if (ItemManager.itembo != null) {
                ItemManager.sapxep();
            }
        }
    }
}
