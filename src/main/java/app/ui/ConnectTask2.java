/*
 * Opens a socket session for a ServerConnection on a background thread and sets up its worker
 * threads. run first starts a ReconnectTask thread, marks the session stopped and connecting,
 * opens the socket at url and then its data streams. It then builds one thread from the
 * connection's receiver and one from its sender, starts both, sends a first packet and schedules
 * the session task. The static accessors reach the session's fields and helpers behind guard
 * checks that return null or do nothing when the guard fails. Any Exception during startup resets
 * the session state instead of propagating.
 */
package app.ui;

import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.CellTable;

import app.main.ConfigLookup;
import game.main.SessionState;
import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;
import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;
import lib.StringTable;

import main.TimeSource;

import unnamed.CanvasHolder;
import unnamed.StateFlags;

public final class ConnectTask2 implements Runnable {

	/**
	 * Connection whose socket, streams, flags and threads run fills in.
	 */
	final ServerConnection session;
	/**
	 * Address handed to openConnection through url(this).
	 */
	private final String url;

	ConnectTask2(ServerConnection session, String url) {
		this.session = session;
		this.url = url;
	}

	/**
	 * Returns the session's keep-alive thread only while ConfigLookup.level() is positive,
	 * otherwise null; run passes the result straight to startThread.
	 */
	public static Thread keepAliveThread(Object connection) {
		Thread thread;
		if (ConfigLookup.level() > 0) {
			thread = ServerConnection.getKeepAliveThread((ServerConnection) connection);
		} else {
			thread = null;
		}

		return thread;
	}

	public static void setWriterThread(Object connection, Object thread) {
		if (Timing.level() >= 0) {
			ServerConnection.setWriterThread((ServerConnection) connection, (Thread) thread);
		}

	}

	/**
	 * Yields the connection's receiver, a WriterTask, only when Registry.depth() is negative, else
	 * null; run wraps it in the keep-alive thread.
	 */
	public static WriterTask writerTask(Object connection) {
		WriterTask task;
		if (Registry.depth() < 0) {
			task = ServerConnection.getReceiver((ServerConnection) connection);
		} else {
			task = null;
		}

		return task;
	}

	/**
	 * Opens a data input stream only when SessionState.level() is negative; otherwise it returns
	 * null without touching the connection, so the session can end up holding a null stream.
	 */
	public static DataInputStream openInput(Object source) throws IOException {
		DataInputStream stream;
		if (SessionState.level() < 0) {
			stream = ((InputConnection) source).openDataInputStream();
		} else {
			stream = null;
		}

		return stream;
	}

	public static Thread writerThread(Object connection) {
		Thread thread;
		if (LevelCheck.level() >= 0) {
			thread = ServerConnection.getWriterThread((ServerConnection) connection);
		} else {
			thread = null;
		}

		return thread;
	}

	public static Thread timerThread(Object connection) {
		Thread thread;
		if (GuardedAccessors2.check() < 0) {
			thread = ServerConnection.getTimerThread((ServerConnection) connection);
		} else {
			thread = null;
		}

		return thread;
	}

	public static String url(Object task) {
		String value;
		if (ChainHelper.checkLevel() <= 0) {
			value = ((ConnectTask2) task).url;
		} else {
			value = null;
		}

		return value;
	}

	public static void setTimerThread(Object connection, Object thread) {
		if (StateFlags.level() > 0) {
			ServerConnection.setTimerThread((ServerConnection) connection, (Thread) thread);
		}

	}

	public static void setLastActivity(Object connection, long time) {
		if (GuardedAccessors.depth() < 0) {
			ServerConnection.setLastActivity((ServerConnection) connection, time);
		}

	}

	public static void forwardPacket(Object connection, Object packet) {
		if (CellTable.guard() >= 0) {
			ServerConnection.forwardPacket((ServerConnection) connection, (PacketBuffer) packet);
		}

	}

	/**
	 * Returns the connection's sender, typed as PacketReader, which run uses as the timer thread's
	 * body; null when Board.level() is positive.
	 */
	public static PacketReader packetReader(Object connection) {
		PacketReader reader;
		if (Board.level() <= 0) {
			reader = ServerConnection.getSender((ServerConnection) connection);
		} else {
			reader = null;
		}

		return reader;
	}

	/**
	 * The address is cast to String before Connector.open, so a non-String throws
	 * ClassCastException, which run's catch handles like any other startup failure.
	 */
	public static Connection openConnection(Object address) throws IOException {
		Connection connection;
		if (StringTable.check() < 0) {
			connection = Connector.open((String) address);
		} else {
			connection = null;
		}

		return connection;
	}

	public static DataOutputStream openOutput(Object target) throws IOException {
		DataOutputStream stream;
		if (GraphicsUtil.guard() < 0) {
			stream = ((OutputConnection) target).openDataOutputStream();
		} else {
			stream = null;
		}

		return stream;
	}

	public static void setKeepAliveThread(Object connection, Object thread) {
		if (CanvasHolder.level() < 0) {
			ServerConnection.setKeepAliveThread((ServerConnection) connection, (Thread) thread);
		}

	}

	public static ServerConnection session(Object task) {
		ServerConnection connection;
		if (ChainHelper.checkLevel() <= 0) {
			connection = ((ConnectTask2) task).session;
		} else {
			connection = null;
		}

		return connection;
	}

	@Override
	public final void run() {
		try {
			// The ReconnectTask thread is created and started before the socket opens, so it is
			// already running even if opening fails.
			setWriterThread(session(this), new Thread(new ReconnectTask(this)));
			GuardedAccessors2.startThread(writerThread(session(this)));
			// stopped and connecting are set before any I/O, and stopped stays true until the
			// first packet has been forwarded at the end of a successful startup.
			session(this).timestamp = TimeSource.now();
			session(this).stopped = true;
			session(this).connecting = true;
			// The socket is assigned to the session before both streams are opened from
			// TimeSource.socketOf on that same session.
			session(this).socket = (SocketConnection) openConnection(url(this));
			session(this).outputStream = openOutput(TimeSource.socketOf(session(this)));
			session(this).inputStream = openInput(TimeSource.socketOf(session(this)));
			// The keep-alive thread runs the receiver and the timer thread runs the sender; both
			// are created before either is started.
			setKeepAliveThread(session(this), new Thread(writerTask(session(this))));
			setTimerThread(session(this), new Thread(packetReader(session(this))));
			GuardedAccessors2.startThread(keepAliveThread(session(this)));
			GuardedAccessors2.startThread(timerThread(session(this)));
			// Last activity is stamped just before the first packet goes out.
			setLastActivity(session(this), TimeSource.now());
			// Forwards a PacketBuffer built from the byte -27 as the first packet on the new
			// connection.
			forwardPacket(session(this), new PacketBuffer((byte) -27));
			session(this).stopped = false;
			// Only after every step succeeds is stopped cleared and the session's task scheduled.
			Timing.schedule(SessionState.taskOf(session(this)));
		} catch (Exception e) {
			// On failure the session state is reset, and the task is reported only when taskOf
			// returns one, so report never receives null.
			SessionState.resetState(session(this));
			if (SessionState.taskOf(session(this)) != null) {
				ConfigValues.report(SessionState.taskOf(session(this)));
			}
		}

	}
}
