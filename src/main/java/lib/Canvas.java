package lib;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas of the hosted MIDlets. Paint reaches PAINT, with the launcher's background image drawn
 * over it; each key press is delivered, press then release, to leyPressed/leyReleased on its own
 * thread. The menu key hides the hosted MIDlet.
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {
    // Background image, alpha already applied; the launcher drops buff with it.
    public static Image image;
    public static Image buff;
    public static int menukey = 42;
    // How long a key press waits for the previous one to be delivered, in ms.
    public static long waittime = 500L;
    private Thread keyThread;

    protected abstract void PAINT(Graphics g);

    protected void leyPressed(int keyCode) {
    }

    protected void leyReleased(int keyCode) {
    }

    protected final void paint(Graphics g) {
        PAINT(g);
        if (image != null) {
            g.setClip(0, 0, getWidth(), getHeight());
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == menukey) {
            Display.mc.pause();
            return;
        }
        Thread previous = keyThread;
        if (previous != null) {
            try {
                previous.join(waittime);
            } catch (InterruptedException e) {
            }
        }
        Thread thread = new ThreadedCanvasKeyDispatcher(this, keyCode);
        keyThread = thread;
        thread.start();
    }

    public static Thread setKeyThread(Canvas canvas, Thread thread) {
        return canvas.keyThread = thread;
    }
}
