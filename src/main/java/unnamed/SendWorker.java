/*
 * Sends a session's outgoing packets on its own thread. enqueue and flush act on a private queue,
 * and run drains that queue in order while the owning session is active. Draining happens only
 * while the session reports keyed, and the loop polls every 10 ms.
 */
package unnamed;

import CyroRia.Timing;
import CyroRia.Board;

import game.BoardLayout;
import game.main.SessionQueries;

import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import lib.GraphicsUtil;

public final class SendWorker implements Runnable {

    private SocketSession owner;
    private PacketQueue queue;

    public SendWorker(SocketSession owner) {
        this.owner = owner;
        this.queue = new PacketQueue();
    }

    @Override
    public final void run() {
        try {
            while(true) {
                // The loop stops as soon as the owner is no longer active, and anything still
                // queued stays unsent.
                if(!SessionQueries.active(ownerOf(this))) break;
                // Packets are sent only while keyed() is true. Otherwise they stay in the queue.
                if(keyed(ownerOf(this))) {
                    // Each packet is read from the front and removed before it is sent, so packets
                    // leave in the order enqueue added them. A send that throws has therefore
                    // already dropped its packet.
                    while(GraphicsUtil.size(queueOf(this)) > 0) {
                        ByteStreamPacket packet = (ByteStreamPacket)SessionQueries.get(queueOf(this), 0);
                        BoardLayout.removeAt(queueOf(this), 0);
                        sendTo(ownerOf(this), packet);
                    }
                }

                // An interrupt during this pause ends run quietly.
                ConfigValues.pause(10L);
            }
        } catch (InterruptedException e) {
        }
    }

    public final void flush() {
        Timing.flushQueue(queueOf(this));
    }

    public final void enqueue(ByteStreamPacket packet) {
        Board.add(queueOf(this), packet);
    }

    public static PacketQueue queueOf(Object worker) {
		PacketQueue result = null;
		if(SessionQueries.state() <= 0) {
			 result = ((SendWorker)worker).queue;
		}
		return result;
	}

    public static SocketSession ownerOf(Object worker) {
		SocketSession result = null;
		if(Board.state() < 0) {
			 result = ((SendWorker)worker).owner;
		}
		return result;
	}

    public static void sendTo(Object session, Object packet) {
		if(SessionQueries.state() < 0) SocketSession.sendPacket((SocketSession)session, (ByteStreamPacket)packet);
	}

    public static boolean keyed(Object session) {
		boolean result = false;
		if(ComparisonUtil.compare() <= 0) {
			 result = SocketSession.isKeyed((SocketSession)session);
		}
		return result;
	}

}
