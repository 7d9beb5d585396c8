package lib;

/**
 * Base of the MIDlets the launcher hosts. The launcher is the only real MIDlet; a hosted one
 * reaches it through mid.
 */
public abstract class MIDlet {
    public static MidControl mid;
    // The trailer of the descriptor entry of the MIDlet being created.
    public static String nowmf;
    public Stack stack;

    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);

    // Called by the launcher to start and to close this MIDlet.
    public final void start() {
        startApp();
    }

    public final void destroy() {
        destroyApp(true);
        notifyDestroyed();
    }

    public final void notifyDestroyed() {
        mid.destroy(this);
    }

    public final void notifyPaused() {
        pauseApp();
        mid.pause();
    }

    public final void resumeRequest() {
        mid.resume();
    }

    public final boolean platformRequest(String url) throws javax.microedition.io.ConnectionNotFoundException {
        return ((javax.microedition.midlet.MIDlet) mid).platformRequest(url);
    }
}
