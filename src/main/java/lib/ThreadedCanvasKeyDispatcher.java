/*
 * Runs on a thread to deliver one key code to a Canvas as a press followed by a release, then
 * clears the canvas's key thread. The press and release run only from the catch branch, which is
 * reached when ConfigValues.checkState or FrameTimer.process throws an Exception. Any Throwable
 * raised during delivery goes to Timing.reportError. Each static helper either returns a default
 * (0 or null) or skips its action, depending on a state value read from another class.
 */
package lib;

import CyroRia.Timing;
import CyroRia.AlertHelper;

import app.main2.ConfigValues;

import main.TimeSource;
import main.GuardedAccessors;

import unnamed.FrameTimer;
import unnamed.GameStateHelper;

final class ThreadedCanvasKeyDispatcher extends Thread {
    private final int keyCode;
    private final Canvas canvas;

    ThreadedCanvasKeyDispatcher(Canvas canvas, int keyCode) {
        this.canvas = canvas;
        this.keyCode = keyCode;
    }

    @Override
    public final void run() {
        try {
            ConfigValues.checkState(TimeSource.getSource());
            FrameTimer.process(AlertHelper.getSink());
        } catch (Exception exception) {
            try {
                // Press comes before release, and each call reads the canvas and key code again
                // through the accessors.
                dispatchPress(getCanvas(this), getKeyCode(this));
                dispatchRelease(getCanvas(this), getKeyCode(this));
            } catch (Throwable throwable) {
                Timing.reportError(AlertHelper.getSink(), throwable, this);
            }
        }
        // Runs whether or not a key was delivered; passing null makes the canvas stop referring to
        // this thread.
        setCanvasThread(getCanvas(this), null);
    }

    public static void dispatchRelease(Object canvas, int keyCode) {
        // The release is skipped when ConfigValues.getFlag() is positive.
        if (ConfigValues.getFlag() <= 0) {
            ((Canvas) canvas).leyReleased(keyCode);
        }
    }

    public static int getKeyCode(Object object) {
        // Gives 0 instead of the stored key code whenever SystemBridge.getKeyState() is zero or
        // more.
        if (SystemBridge.getKeyState() >= 0) {
            return 0;
        }
        return ((ThreadedCanvasKeyDispatcher) object).keyCode;
    }

    public static void dispatchPress(Object canvas, int keyCode) {
        if (AlertHelper.getPressState() > 0) {
            ((Canvas) canvas).leyPressed(keyCode);
        }
    }

    public static Canvas getCanvas(Object object) {
        if (GameStateHelper.getCanvasState() <= 0) {
            return null;
        }
        return ((ThreadedCanvasKeyDispatcher) object).canvas;
    }

    /**
     * Returns whatever Canvas.setKeyThread returns, or null without calling it when
     * GuardedAccessors.getThreadState() is zero or more.
     */
    public static Thread setCanvasThread(Object canvas, Object thread) {
        if (GuardedAccessors.getThreadState() < 0) {
            Thread thread1 = Canvas.setKeyThread((Canvas) canvas, (Thread) thread);
            return thread1;
        }
        return null;
    }
}
