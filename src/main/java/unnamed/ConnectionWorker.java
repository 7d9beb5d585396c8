/*
 * Sets up one socket session on a background thread. It starts a reconnect thread, opens the
 * socket at the stored address, attaches data streams to the session, then starts the send and
 * read threads and queues a first packet. The session object holds the shared state, and most
 * steps read or write it through small static accessors. Each accessor acts or returns a value
 * only when a check on another class passes, and otherwise does nothing or yields null.
 */
package unnamed;

import game.CellTable;
import app.main.ConfigLookup;
import game.main.SessionQueries;
import app.ui.ComparisonUtil;
import app.Conversions;
import app.GuardedAccessors2;
import lib.ConnectionControl;
import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import main.TimeSource;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectionWorker implements Runnable {

    /**
     * Handed unchanged to Connector.open through openConnection, so it must be a string that
     * Connector accepts.
     */
    private final String address;
    final SocketSession session;

    ConnectionWorker(SocketSession session, String address) {
        this.session = session;
        this.address = address;
    }

    @Override
    public final void run() {
        try {
            // The ReconnectTask thread is stored as the session's reader thread and passed to
            // ConnectionControl.start before any socket exists.
            setReader(sessionOf(this), new Thread(new ReconnectTask(this)));
            ConnectionControl.start(readerThread(sessionOf(this)));

            sessionOf(this).lastSendTime = TimeSource.now();
            // paused stays true for the whole setup and is cleared only after the first packet has
            // been handed to the session.
            sessionOf(this).paused = true;
            sessionOf(this).connected = true;
            // If the opened connection is not a SocketConnection, this cast throws
            // ClassCastException, and the catch below handles it like any other setup failure.
            sessionOf(this).socket = (SocketConnection) openConnection(addressOf(this));

            // Both streams are stored on the session before the writer and keep-alive threads are
            // created, so those threads are started only after the streams are in place.
            sessionOf(this).output = openDataOutput(GameStateHelper.connectionOf(sessionOf(this)));
            sessionOf(this).input = openDataInput(GameStateHelper.connectionOf(sessionOf(this)));

            // The writer thread runs the SendWorker from writeTask, and the keep-alive thread runs
            // the PacketReader from readTask.
            setWriter(sessionOf(this), new Thread(writeTask(sessionOf(this))));
            setKeepAlive(sessionOf(this), new Thread(readTask(sessionOf(this))));

            ConnectionControl.start(writerThread(sessionOf(this)));
            ConnectionControl.start(keepAliveThread(sessionOf(this)));

            setLastActivity(sessionOf(this), TimeSource.now());

            // A one-byte packet holding -27 is the first packet sent on the new connection, after
            // the last-activity time is set.
            sendPacket(sessionOf(this), new ByteStreamPacket((byte) -27));

            sessionOf(this).paused = false;
            ConnectionControl.closeSocket(ConfigLookup.socketOf(sessionOf(this)));
        } catch (Exception e) {
            // Any failure from opening the socket through sending the first packet resets the
            // session through CellTable.reset, and the socket is reported only if one was stored.
            CellTable.reset(sessionOf(this));

            if (ConfigLookup.socketOf(sessionOf(this)) != null) {
                StringTable.report(ConfigLookup.socketOf(sessionOf(this)));
            }
        }

    }

    /**
     * Returns the worker's session only when TextLookup.ready() is non-negative, and otherwise
     * null, which every later call in run then receives.
     */
    public static SocketSession sessionOf(Object worker) {
		SocketSession result = null;
		if(TextLookup.ready() >= 0) {
			 result = ((ConnectionWorker)worker).session;
		}
		return result;
	}

    /**
     * Opens the address through Connector.open only when SessionQueries.state() is zero or less,
     * and otherwise returns null without opening anything; an IOException from the open reaches
     * run's catch.
     */
    public static Connection openConnection(Object url) throws IOException {
		Connection result = null;
		if(SessionQueries.state() <= 0) {
			 result = Connector.open((String)url);
		}
		return result;
	}

    /**
     * Returns the session's PacketReader, fetched with getWriteTask, when ScreenAccess.offset() is
     * negative, and otherwise null.
     */
    public static PacketReader readTask(Object session) {
		PacketReader result = null;
		if(ScreenAccess.offset() < 0) {
			 result = SocketSession.getWriteTask((SocketSession)session);
		}
		return result;
	}

    /**
     * Returns the session's SendWorker, fetched with getReadTask, when ConfigLookup.count() is
     * positive, and otherwise null.
     */
    public static SendWorker writeTask(Object session) {
		SendWorker result = null;
		if(ConfigLookup.count() > 0) {
			 result = SocketSession.getReadTask((SocketSession)session);
		}
		return result;
	}

    public static void setKeepAlive(Object session, Object thread) {
		if(ConfigLookup.count() > 0) SocketSession.setKeepAliveThread((SocketSession)session, (Thread)thread);
	}

    public static void setLastActivity(Object session, long time) {
		if(GuardedAccessors.bound() <= 0) SocketSession.setLastActivity((SocketSession)session, time);
	}

    public static void sendPacket(Object session, Object packet) {
		if(SessionQueries.state() <= 0) SocketSession.sendPacket((SocketSession)session, (ByteStreamPacket)packet);
	}

    public static void setReader(Object session, Object thread) {
		if(ComparisonUtil.compare() <= 0) SocketSession.setReaderThread((SocketSession)session, (Thread)thread);
	}

    /**
     * A connection that does not implement OutputConnection throws ClassCastException here, and an
     * IOException from opening the stream propagates to run.
     */
    public static DataOutputStream openDataOutput(Object connection) throws IOException {
		DataOutputStream result = null;
		if(ComparisonUtil.compare() <= 0) {
			 result = ((OutputConnection)connection).openDataOutputStream();
		}
		return result;
	}

    public static void setWriter(Object session, Object thread) {
		if(GuardedAccessors.bound() < 0) SocketSession.setWriterThread((SocketSession)session, (Thread)thread);
	}

    public static DataInputStream openDataInput(Object connection) throws IOException {
		DataInputStream result = null;
		if(ScreenAccess.offset() < 0) {
			 result = ((InputConnection)connection).openDataInputStream();
		}
		return result;
	}

    /**
     * Yields the address only when Strings.order() is negative; otherwise run passes null to
     * openConnection.
     */
    public static String addressOf(Object worker) {
		String result = null;
		if(Strings.order() < 0) {
			 result = ((ConnectionWorker)worker).address;
		}
		return result;
	}

    public static Thread readerThread(Object session) {
		Thread result = null;
		if(GuardedAccessors2.sign() >= 0) {
			 result = SocketSession.getReaderThread((SocketSession)session);
		}
		return result;
	}

    public static Thread writerThread(Object session) {
		Thread result = null;
		if(GraphicsUtil.limit() <= 0) {
			 result = SocketSession.getWriterThread((SocketSession)session);
		}
		return result;
	}

    public static Thread keepAliveThread(Object session) {
		Thread result = null;
		if(Conversions.level() <= 0) {
			 result = SocketSession.getKeepAliveThread((SocketSession)session);
		}
		return result;
	}

}
