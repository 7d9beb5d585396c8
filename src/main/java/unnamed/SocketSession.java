/*
 * Manages one socket connection: connect builds an address and starts a ConnectionWorker thread,
 * send queues packets on a SendWorker, and writePacket frames each packet onto the output stream,
 * XOR-ciphering it with a rolling key once the session is keyed. References to the connect,
 * reader, writer and keep-alive threads live here, and reset stops them, closes the socket and
 * streams and rewinds both key positions. Static state is created by cinitclone and wiped by
 * clears, and most fields are read through guarded static accessors.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.ThreadControl;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.SendQueue;

import game.CellTable;
import app.Guards;
import app.SessionControl;
import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

import lib.GraphicsUtil;
import unnamed.Lists;
import lib.Strings;
import lib.StringTable;
import lib.Threads;

import main.StreamAccess;
import main.TimeSource;

public final class SocketSession implements Channel {
    /**
     * Monitor shared by sleepQuietly and releaseLock; it exists only between cinitclone and
     * clears, which sets it to null.
     */
    private static Object lock;
    public static SocketSession instance;
    public static String host;
    public static int port;
    public static byte mode;
    /**
     * Set by requestClose just before it starts a ConnectionLoop thread; clears puts it back to
     * false.
     */
    public static boolean closing;
    /**
     * Table handed to the decode helpers in connect, each time with keys built by XORing a
     * constant with codeOf of some object, to produce the text pieces placed around host and port.
     */
    private static final short[] encodedData = {1499, 1479, 1483, 1475, 1485, 1500, 1426, 1415, 1415, 2707, 883, 801, 806, 828, 813, 826, 814, 809, 811, 813, 885, 831, 801, 814, 801, 2804, 2731, 2730, 2745, 2726, 2732, 2730, 2748, 2726, 2731, 2730, 2802, 2747, 2749, 2746, 2730};

    static {
        // Runs once at class load, before any session is built.
        Strings.configure(24);
        Board.loadDefaults();
    }

    public DataOutputStream output;
    public DataInputStream input;
    public tutorialShown listener;
    public SocketConnection socket;
    public boolean connected;
    public boolean paused;
    /**
     * Set by writePacket to the send counter plus five framing bytes plus the payload length.
     */
    public int bytesSent;
    public int sendCounter;
    public long lastSendTime;
    public byte[] lastData;
    public String label;
    /**
     * Packets passed to send are queued on this worker instead of being written directly.
     */
    private SendWorker readTask = new SendWorker(this);
    private PacketReader writeTask = new PacketReader(this);
    private Thread connectThread;
    private Thread readerThread;
    private Thread writerThread;
    private Thread keepAliveThread;
    /**
     * Chooses whether writePacket ciphers; connect and reset clear it, so a fresh connection sends
     * in clear until markKeyed runs.
     */
    private boolean keyed;
    /**
     * Key position for cipherByteOf, kept apart from keyIndex so the two ciphering streams advance
     * independently over the same key table.
     */
    private byte keyIndexX;
    private byte keyIndex;
    private long lastActivity;

    public SocketSession() {
        lastData = null;
        label = Board.defaultLabel();
    }

    // XORs one byte with the rolling key and advances the key position.
    private byte cipherByte(byte b) {
        // Reads the key at the current position before advancing; once the position reaches the
        // key length it wraps by modulo, e.g. with a 4-byte key, position 3 uses key[3] and the
        // stored position becomes 4 % 4 = 0. Each call consumes one key byte, so callers must
        // cipher bytes in the exact order they are written.
        byte[] key = GameStateHelper.keyTableOf(this);
        byte currentIndex = keyIndexOf(this);
        keyIndex = (byte) (currentIndex + 1);
        byte result = (byte) ((key[currentIndex] & 255) ^ (b & 255));
        if (keyIndexOf(this) >= GameStateHelper.keyTableOf(this).length) {
            keyIndex = (byte) (keyIndexOf(this) % GameStateHelper.keyTableOf(this).length);
        }

        return result;
    }

    /**
     * Same XOR and wrap as cipherByte but reads and advances keyIndexX, leaving the keyIndex
     * position used by writePacket untouched.
     */
    static byte cipherByteOf(SocketSession instance, byte in) {
        byte[] key = GameStateHelper.keyTableOf(instance);
        byte currentIndex = keyIndexXOf(instance);
        instance.keyIndexX = (byte) (currentIndex + 1);
        byte result = (byte) ((key[currentIndex] & 255) ^ (in & 255));
        if (keyIndexXOf(instance) >= GameStateHelper.keyTableOf(instance).length) {
            instance.keyIndexX = (byte) (keyIndexXOf(instance) % GameStateHelper.keyTableOf(instance).length);
        }

        return result;
    }

    /**
     * Returns whatever ChainHelper.current() yields, not the instance field that cinitclone
     * assigns.
     */
    public static SocketSession getInstance() {
        return ChainHelper.current();
    }

    static Thread getConnectThread(SocketSession instance) {
        return connectThreadOf(instance);
    }

    /**
     * Blocks on the shared lock for up to ms milliseconds, or less if releaseLock notifies; any
     * exception, including interruption, is swallowed. Needs cinitclone to have created the lock.
     */
    static void sleepQuietly(long ms) {
        synchronized (getLock()) {
            try {
                ResourceLookup.waitOn(getLock(), ms);
            } catch (Exception ignored) {
            }

        }
    }

    static void setLastActivity(SocketSession instance, long time) {
        instance.lastActivity = time;
    }

    static void sendPacket(SocketSession instance, ByteStreamPacket packet) {
        writePacketTo(instance, packet);
    }

    static void setReaderThread(SocketSession instance, Thread reader) {
        instance.readerThread = reader;
    }

    static void markKeyed(SocketSession instance, boolean b) {
        instance.keyed = true;
    }

    static Thread getReaderThread(SocketSession instance) {
        return readerThreadOf(instance);
    }

    private void writePacket(ByteStreamPacket packet) {
        // Holding the session monitor keeps frames from concurrent callers from interleaving and
        // keeps the key position advancing in write order.
        synchronized (this) {
            byte[] payload = FieldAccessors.toByteArrayOf(packet);

            try {
                // Each frame starts with the type byte, ciphered only when keyed.
                if (keyedOf(this)) {
                    Strings.writeByteTo(StreamAccess.outputOf(this), cipherOf(this, ConfigLookup.typeOf(packet)));
                } else {
                    Strings.writeByteTo(StreamAccess.outputOf(this), ConfigLookup.typeOf(packet));
                }

                if (payload != null) {
                    int len = payload.length;
                    // Type -31 packets and unciphered sessions send the length in clear.
                    if (ConfigLookup.typeOf(packet) != -31 && keyedOf(this)) {
                        // The high byte goes first, then the low, each using the next key byte;
                        // e.g. length 300 is sent as bytes 1 and 44 before ciphering.
                        byte packedHigh = cipherOf(this, (byte) (len >> 8));
                        Strings.writeByteTo(StreamAccess.outputOf(this), packedHigh);
                        byte packedLow = cipherOf(this, (byte) len);
                        Strings.writeByteTo(StreamAccess.outputOf(this), packedLow);
                    } else {
                        GraphicsUtil.writeLength(StreamAccess.outputOf(this), len);
                    }

                    // Payload bytes are ciphered in place in the array from toByteArrayOf, after
                    // the length, even for type -31 packets.
                    if (keyedOf(this)) {
                        for (int i = 0; i < payload.length; ++i) {
                            payload[i] = cipherOf(this, payload[i]);
                        }
                    }

                    Guards.writeAll(StreamAccess.outputOf(this), payload);
                    // Example: a counter of 100 and a 10-byte payload give 100 + 5 + 10 = 115.
                    bytesSent = ConfigValues.sendCounterOf(this) + 5 + payload.length;
                } else {
                    // A null payload still gets a length field of zero, so the frame keeps the
                    // same shape.
                    GraphicsUtil.writeLength(StreamAccess.outputOf(this), 0);
                    bytesSent = ConfigValues.sendCounterOf(this) + 5;
                }

                FieldAccessors.flushStream(StreamAccess.outputOf(this));
            } catch (Exception e) {
                // Write failures are only logged; the caller is not told, and bytesSent keeps its
                // old value if the exception came before it was set.
                StringTable.logError(e);
            }

        }
    }

    static void setWriterThread(SocketSession instance, Thread writer) {
        instance.writerThread = writer;
    }

    static SendWorker getReadTask(SocketSession instance) {
        return readTaskOf(instance);
    }

    static void setKeepAliveThread(SocketSession instance, Thread thread) {
        instance.keepAliveThread = thread;
    }

    /**
     * Must run before sleepQuietly or releaseLock, which synchronize on the lock created here.
     */
    public static void cinitclone() {
        instance = new SocketSession();
        lock = new Object();
    }

    /**
     * Drops the shared instance, the connection target and the lock.
     */
    public static void clears() {
        instance = null;
        host = null;
        port = 0;
        mode = 0;
        closing = false;
        lock = null;
    }

    static PacketReader getWriteTask(SocketSession instance) {
        return writeTaskOf(instance);
    }

    static Thread getWriterThread(SocketSession instance) {
        return writerThreadOf(instance);
    }

    /**
     * Wakes every thread waiting in sleepQuietly.
     */
    public static void releaseLock() {
        synchronized (getLock()) {
            GuardedAccessors.notifyAllOn(getLock());
        }

    }

    static Thread getKeepAliveThread(SocketSession instance) {
        return keepAliveOf(instance);
    }

    static boolean isKeyed(SocketSession instance) {
        return keyedOf(instance);
    }

    static long getLastActivity(SocketSession instance) {
        return lastActivityOf(instance);
    }

    /**
     * Every static accessor from here on casts its argument and yields the field or helper result
     * only when its guard call meets the comparison shown, otherwise null, zero or false.
     */
    public static Thread connectThreadOf(Object instance) {
        return BoardLayout.guardLevel() >= 0 ? ((SocketSession) instance).connectThread : null;
    }

    public static Thread readerThreadOf(Object instance) {
        return TimeSource.compareLevel() > 0 ? ((SocketSession) instance).readerThread : null;
    }

    public static String decodeWith(Object table, int xorKey1, int xorKey2, int length) {
        return ConfigValues.guardLevel() <= 0 ? ConfigLookup.decodeChars((short[]) table, xorKey1, xorKey2, length) : null;
    }

    public static void closeConnection(Object socket) throws IOException {
        if (GuardedAccessors.checkLevel() >= 0) {
            ((Connection) socket).close();
        }

    }

    public static byte keyIndexXOf(Object instance) {
        return Timing.guardSign() >= 0 ? ((SocketSession) instance).keyIndexX : 0;
    }

    /**
     * Writes through writePacket only when the guard is negative; otherwise nothing is written.
     */
    public static void writePacketTo(Object instance, Object packet) {
        if (CellTable.guardSign() < 0) {
            ((SocketSession) instance).writePacket((ByteStreamPacket) packet);
        }

    }

    public static byte cipherOf(Object instance, byte value) {
        return Strings.guardSign() < 0 ? ((SocketSession) instance).cipherByte(value) : 0;
    }

    public static PacketReader writeTaskOf(Object instance) {
        return GraphicsUtil.guardLevel() <= 0 ? ((SocketSession) instance).writeTask : null;
    }

    public static int codeOf(Object value) {
        return BoardLayout.guardLevel() >= 0 ? CellTable.codeOf(value) : 0;
    }

    public static String decodeShort(Object table, int maxlen, int firstkey, int tkey) {
        return Strings.guardSign() <= 0 ? Strings.decodeChars((short[]) table, maxlen, firstkey, tkey) : null;
    }

    public static short[] encodedData() {
        return Lists.guardSign() < 0 ? encodedData : null;
    }

    public static String decodeWithAlt(Object table, int xorKey1, int xorKey2, int length) {
        return Guards.guardLevel() <= 0 ? GuardedAccessors.decodeChars((short[]) table, xorKey1, xorKey2, length) : null;
    }

    public static byte keyIndexOf(Object instance) {
        return ChainHelper.guardLevel() < 0 ? ((SocketSession) instance).keyIndex : 0;
    }

    public static Thread keepAliveOf(Object instance) {
        return GuardedAccessors.checkLevel() >= 0 ? ((SocketSession) instance).keepAliveThread : null;
    }

    public static Object getLock() {
        return Guards.guardLevel() < 0 ? lock : null;
    }

    public static String decodeString(Object table, int tableIndex, int inputLength, int len) {
        return ChainHelper.guardLevel() <= 0 ? FieldAccessors.decodeChars((short[]) table, tableIndex, inputLength, len) : null;
    }

    public static SendWorker readTaskOf(Object instance) {
        return Guards.guardLevel() < 0 ? ((SocketSession) instance).readTask : null;
    }

    public static long lastActivityOf(Object instance) {
        return Lists.guardSign() <= 0 ? ((SocketSession) instance).lastActivity : 0L;
    }

    public static Thread writerThreadOf(Object instance) {
        return SessionControl.guardLevel() > 0 ? ((SocketSession) instance).writerThread : null;
    }

    public static boolean keyedOf(Object instance) {
        return FieldAccessors.guardSign() >= 0 ? ((SocketSession) instance).keyed : false;
    }

    @Override
    public final void send(ByteStreamPacket packet) {
        // Queues the packet on the SendWorker instead of calling writePacket here.
        SendQueue.sendTo(readTaskOf(this), packet);
    }

    public final void connect(String host, int port) {
        // The address is assembled as decoded prefix, host, decoded separator and port, all before
        // the connect check, so it is built even when no connection starts.
        short[] table = encodedData();
        int firstKey = codeOf(FieldAccessors.currentTarget());
        StringBuffer buffer = Lists.append(new StringBuffer(decodeString(table, 0x1ac8e7 ^ codeOf(Strings.hostTarget()), 0x1ac54f ^ codeOf(GuardedAccessors.portTarget()), 0x1abbca ^ firstKey)), host);
        short[] table1 = encodedData();
        int secondKey = codeOf(StreamAccess.hostSource());
        String addr = BoardLayout.asString(GuardedAccessors.appendInt(Lists.append(buffer, decodeWith(table1, 0x6e9 ^ codeOf(Strings.modeTarget()), 0xdcbc ^ codeOf(ConfigLookup.pathTarget()), 0x1ac3ec ^ secondKey)), port));
        // In debug mode one of two decoded suffixes is appended, chosen by
        // GuardedAccessors.isSecure().
        if (TimeSource.isDebug()) {
            if (!GuardedAccessors.isSecure()) {
                // The address passes through CellTable.encodeText before the suffix is added.
                StringBuffer suffixed = new StringBuffer(CellTable.encodeText(addr));
                short[] table2 = encodedData();
                int suffixKey = codeOf(ChainHelper.schemeTarget());
                addr = BoardLayout.asString(Lists.append(suffixed, decodeShort(table2, 0x1ab6b7 ^ codeOf(BoardLayout.keyTarget()), 0x1abe0a ^ codeOf(StringTable.tagTarget()), 0x1aa8f1 ^ suffixKey)));
            } else {
                StringBuffer suffixed = new StringBuffer(CellTable.encodeText(addr));
                short[] table2 = encodedData();
                int suffixKey = codeOf(Guards.kindTarget());
                addr = BoardLayout.asString(Lists.append(suffixed, decodeWithAlt(table2, 0x1ac9bf ^ codeOf(ResourceLookup.tagTarget()), 0xdc11 ^ codeOf(AlertHelper.pathTarget()), 0x1aa2d1 ^ suffixKey)));
            }
        }

        // A new connection starts only when SendQueue reports no connection in progress and the
        // session is not idle; otherwise no field changes.
        if (!SendQueue.isConnecting(this) && !FieldAccessors.isIdle(this)) {
            // Clearing keyed makes the first frames of the new connection go out unciphered.
            keyed = false;
            socket = null;
            connectThread = new Thread(new ConnectionWorker(this, addr));
            Threads.startThread(connectThreadOf(this));
            // The static target is recorded only after the worker thread has started.
            SocketSession.host = host;
            SocketSession.port = port;
            mode = Strings.modeValue();
        }
    }

    public final void close() {
        // Close goes through three helpers and does not set any field of this session itself.
        SendQueue.releaseConnection();
        ChainHelper.closeAllStreams();
        Lists.stopAll(this);
    }

    public final void reset() {
        // Both key positions go back to 0, so a later keyed connection ciphers from the start of
        // the key table.
        keyed = false;
        connected = false;
        paused = false;
        lastData = null;
        keyIndexX = 0;
        keyIndex = 0;
        FieldAccessors.resetState(readTaskOf(this));

        try {
            // Each resource is released only if present, and its field is nulled afterwards; an
            // IOException from closing the socket is logged here, so the streams and threads are
            // still handled.
            if (GameStateHelper.socketOf(this) != null) {
                try {
                    closeConnection(GameStateHelper.socketOf(this));
                } catch (IOException e) {
                    StringTable.logError(e);
                }
                socket = null;
            }

            if (StreamAccess.outputOf(this) != null) {
                MediaBox.closeOutput(StreamAccess.outputOf(this));
                output = null;
            }

            if (Lists.inputOf(this) != null) {
                StringTable.closeInput(Lists.inputOf(this));
                input = null;
            }

            // Threads are stopped only while alive, but the field is cleared either way.
            if (readerThreadOf(this) != null) {
                if (GuardedAccessors.isAlive(readerThreadOf(this))) {
                    ThreadControl.stopThread(readerThreadOf(this));
                }

                readerThread = null;
            }

            if (connectThreadOf(this) != null) {
                if (GuardedAccessors.isAlive(connectThreadOf(this))) {
                    ThreadControl.stopThread(connectThreadOf(this));
                }

                connectThread = null;
            }

            if (writerThreadOf(this) != null) {
                if (GuardedAccessors.isAlive(writerThreadOf(this))) {
                    ThreadControl.stopThread(writerThreadOf(this));
                }

                writerThread = null;
            }

            if (keepAliveOf(this) != null) {
                if (GuardedAccessors.isAlive(keepAliveOf(this))) {
                    ThreadControl.stopThread(keepAliveOf(this));
                }

                keepAliveThread = null;
            }

            MediaBox.resetAll();
        } catch (Exception e) {
            // Reached when any step other than the socket close throws; the later steps in the
            // block are skipped.
            StringTable.logError(e);
        }

    }

    public final void requestClose() {
        // The state is announced only when the current code differs from the stored state.
        if (CellTable.getStateCode() != StringTable.currentState()) {
            ChainHelper.notifyState(CellTable.stateOf());
        }

        // When MediaBox reports running, work is resumed instead; otherwise closing is flagged and
        // a ConnectionLoop thread is started for this session.
        if (MediaBox.isRunningFlag()) {
            SessionControl.resumeAll();
        } else {
            closing = true;
            Threads.startThread(new Thread(new ConnectionLoop(this)));
        }

    }
}
