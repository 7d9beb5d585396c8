/*
 * Waits 20 seconds, then stops the connect thread of its owner's session if FieldAccessors.isIdle
 * reports that session idle.
 */
package unnamed;

import CyroRia.Timing;

import game.ThreadControl;

import app.main2.ConfigValues;

import lib.Strings;

public final class ReconnectTask implements Runnable {
    private ConnectionWorker owner;

    ReconnectTask(ConnectionWorker owner) {
        this.owner = owner;
    }

    public static ConnectionWorker ownerOf(Object instance) {
        // Each accessor here casts its argument and returns the field only when its guard call
        // passes, otherwise null.
        return Timing.guardSign() >= 0 ? ((ReconnectTask) instance).owner : null;
    }

    public static Thread connectThreadOf(Object instance) {
        return MediaBox.guardLevel() <= 0 ? SocketSession.getConnectThread((SocketSession) instance) : null;
    }

    public static SocketSession sessionOf(Object instance) {
        return Strings.guardSign() <= 0 ? ((ConnectionWorker) instance).client : null;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only cuts the wait short; the idle check still runs.
            ConfigValues.sleep(20000L);
        } catch (InterruptedException e) {
        }

        try {
            // Any exception, such as one from a null owner or session, is swallowed, so the task
            // just ends.
            if (FieldAccessors.isIdle(sessionOf(ownerOf(this)))) {
                ThreadControl.stopThread(connectThreadOf(sessionOf(ownerOf(this))));
            }
        } catch (Exception e) {
        }

    }
}
