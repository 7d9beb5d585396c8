package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SyncFlags {
    public static boolean exporting;

    public static boolean uploading;

    public static void beginExporting() {
        exporting = true;
    }

    public static void beginUploading() {
        uploading = true;
    }

    public static void clears() {
        exporting = false;
        uploading = false;
    }

    public static void waitFor(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
