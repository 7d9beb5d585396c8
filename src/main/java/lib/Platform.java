package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Platform {
    public static int getTitleState() {
        return -1;
    }

    // Command 6 on an empty bag slot: the bag is asked for again.
    public static void display(game.PacketSender sender) {
        sender.refresh();
    }

    public static java.io.PrintStream getStream() {
        return System.out;
    }

    public static void startThread(Thread thread) {
        thread.start();
    }

    public static java.io.PrintStream getErrStream() {
        return System.err;
    }

    public static game.Entity2 getFocusBtn(game.MenuScreen screen) {
        return screen.leftButton;
    }

    public static int state() {
        return -1;
    }

    public static java.io.PrintStream out() {
        return System.out;
    }

    public static short[] xsOf(game.Entity frame) {
        return frame.xs;
    }

    // Bytes stored locally under the key, or null when there are none.
    public static byte[] loadBytes(String key) {
        try {
            javax.microedition.rms.RecordStore store = lib.RecordStore.bpenRecordStore(key, false);
            try {
                return store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
