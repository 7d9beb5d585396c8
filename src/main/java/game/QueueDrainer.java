/*
 * Queues outgoing packets and sends them in arrival order on a dedicated thread. Other threads add
 * packets with enqueue while run polls the shared SyncVector. Run sends only while the owning link
 * is open and keyed.
 */
package game;

import CyroRia.Board;
import CyroRia.ChainHelper;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.GuardedAccessors2;

import main.GuardedAccessors;

import unnamed.GameStateHelper;

public final class QueueDrainer implements Runnable {

    /**
     * Created in the constructor, so enqueue works before the drain thread starts.
     */
    private SyncVector queue;
    private ServerLink owner;

    public QueueDrainer(ServerLink owner) {
        this.owner = owner;
        this.queue = new SyncVector();
    }

    public static SyncVector queueOf(Object drainer)  {
        if ( GameStateHelper.check() <= 0 ) return null;
        return ((QueueDrainer)drainer).queue;
    }

    public static ServerLink ownerOf(Object drainer)  {
        if ( BoardLayout.check() < 0 ) return null;
        return ((QueueDrainer)drainer).owner;
    }

    public static boolean isKeyed(Object link)  {
        if ( ChainHelper.check() > 0 ) return false;
        return ServerLink.isKeyed((ServerLink)link);
    }

    public static void dispatch(Object link, Object packet)  {
        if ( BoardLayout.check() < 0 ) return;
        ServerLink.dispatchPacket((ServerLink)link, (PacketBuffer) packet);
    }

    /**
     * Drops every pending packet, and none of them is sent.
     */
    public final void clearQueue() {
        GuardedAccessors.clear((SyncVector)queueOf(this));
    }


    public final void enqueue(PacketBuffer buff) {
        Board.add((SyncVector)queueOf(this), buff);
    }

    // Sends queued packets in order while the link stays open
    @Override
    public final void run() {
        try {
            // Polls every 10 ms while ConfigValues reports the link open. Packets go out only on
            // passes where isKeyed(owner) is true; otherwise they stay queued.
            while (ConfigValues.isOpen(QueueDrainer.ownerOf(this))) {
                if (isKeyed(QueueDrainer.ownerOf(this))) {
                    // Drains the whole queue in one pass, taking index 0 and only then removing
                    // it, which keeps the send order first-in, first-out.
                    while (GraphicsUtil.size((SyncVector)queueOf(this)) > 0) {
                        PacketBuffer msg = (PacketBuffer) lib.GuardedAccessors.get((SyncVector)queueOf(this), 0);
                        GuardedAccessors2.removeAt((SyncVector)queueOf(this),0);
                        dispatch(QueueDrainer.ownerOf(this), msg);
                    }
                }
                // Sleeps between passes, so a packet can wait up to about 10 ms after enqueue.
                ConfigValues.sleep(10);
            }
        } catch (InterruptedException e) {
        }
    }
}
