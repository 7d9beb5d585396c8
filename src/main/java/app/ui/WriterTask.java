/*
 * Queues PacketBuffers and sends them on its own thread. enqueue adds packets to a SyncVector; run
 * polls every 10 ms while Timing.isRunning holds for the session and, while the session is active,
 * drains the queue oldest first through ServerConnection.forwardPacket.
 */
package app.ui;

import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import game.main.SessionState;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.StringTable;

import unnamed.GameStateHelper;
import unnamed.StateFlags;

public final class WriterTask implements Runnable {
	private ServerConnection session;
	/**
	 * Filled by enqueue and drained by run.
	 */
	private SyncVector queue;

	public WriterTask(ServerConnection session) {
		this.session = session;
		this.queue = new SyncVector();
	}

	public static void forwardPacket(Object connection, Object packet) {
		if (GameStateHelper.level() > 0) {
			ServerConnection.forwardPacket((ServerConnection) connection, (PacketBuffer) packet);
		}

	}

	public static boolean isActive(Object connection) {
		boolean active;
		if (Registry.depth() < 0) {
			active = ServerConnection.isActive((ServerConnection) connection);
		} else {
			active = false;
		}

		return active;
	}

	public static ServerConnection session(Object task) {
		ServerConnection connection;
		if (CellTable.guard() >= 0) {
			connection = ((WriterTask) task).session;
		} else {
			connection = null;
		}

		return connection;
	}

	public static SyncVector queueOf(Object task) {
		SyncVector pending;
		if (StateFlags.level() > 0) {
			pending = ((WriterTask) task).queue;
		} else {
			pending = null;
		}

		return pending;
	}

	public final void flush() {
		StringTable.flush(queueOf(this));
	}

	public final void enqueue(PacketBuffer packet) {
		SessionState.push(queueOf(this), packet);
	}

	@Override
	public final void run() {
		try {
			while (Timing.isRunning(session(this))) {
				if (isActive(session(this))) {
					// Reads element 0 before removing it, so packets leave in the order they were
					// queued; while the session is inactive they stay queued for a later pass.
					while (GraphicsUtil.size(queueOf(this)) > 0) {
						PacketBuffer packet = (PacketBuffer) BoardLayout.elementAt(queueOf(this), 0);
						GuardedAccessors2.removeAt(queueOf(this), 0);
						forwardPacket(session(this), packet);
					}
				}

				// This pause also happens when the queue is empty or the session inactive; an
				// interrupt during it ends run quietly.
				ConfigValues.sleep(10L);
			}
		} catch (InterruptedException e) {
		}

	}
}
