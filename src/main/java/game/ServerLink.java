/*
 * Manages one client socket link. connect builds a URL and starts a ConnectTask thread, and send
 * queues packets on the input handler. sendPacket writes each frame as a command byte, a two-byte
 * size and the payload, XOR-ing bytes with a per-link key once keyed is set. Incoming and outgoing
 * bytes keep separate key positions, and disconnect resets both. Helper tasks register worker
 * threads through static setters so disconnect can interrupt them. Static accessors read a field
 * only when a guard check passes, otherwise returning null, zero or false.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import ui.TextOps;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.LinkState;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

import lib.BufferOps;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.ThreadStarter;

import main.LinkRegistry;
import main.Bootstrap;

import unnamed.FieldAccessors;
import unnamed.SysOps;
import unnamed.MediaBox;
import unnamed.TextDecoderSeven;

public final class ServerLink implements Connection2 {
	/**
	 * Monitor used by sleepQuietly and flushQueue; it is null until cinitclone runs and again
	 * after clears, and synchronizing on null throws NullPointerException.
	 */
	private static Object lock;
	public static ServerLink instance;
	
	public static String host;
	public static int port;
	public static byte connectType;
	
	public static boolean running;
	/**
	 * Encoded character table that connect reads through lookupTableOf and the decodeString
	 * helpers to build URL fragments.
	 */
	private static final short[] lookupTable = { 2465, 2493, 2481, 2489, 2487, 2470, 2536, 2557, 2557, 821, 1014, 932, 931, 953, 936, 959, 939, 940, 942, 936, 1008, 954, 932, 939, 932, 823, 872, 873, 890, 869, 879, 873, 895, 869, 872, 873, 817, 888, 894, 889, 873 };
	public DataOutputStream output;
	public DataInputStream input;
	public PacketHandler callback;
	public SocketConnection socket;
	public boolean connected;
	public boolean ready;
	/**
	 * Grows by 5 plus the payload length for each frame sendPacket writes, or by 5 when the
	 * payload is null.
	 */
	public int sentBytes;
	public int counter;
	public long timestamp;
	public byte[] buffer;
	public String label;
	private QueueDrainer inputHandler = new QueueDrainer(this);
	private PacketReader outputHandler = new PacketReader(this);
	private Thread mainThread;
	private Thread readThread;
	private Thread writeThread;
	private Thread pingThread;
	/**
	 * Once true, sendPacket XORs the command byte, most size bytes and the payload with the key;
	 * connect and disconnect set it back to false.
	 */
	private boolean keyed;
	/**
	 * Separate positions into the key for bytes read and bytes written, so each direction steps
	 * through the key on its own.
	 */
	private byte readIndex;
	private byte writeIndex;
	private long lastActivity;

	static {
		Bootstrap.setup(24);
		SysOps.init();
	}

	public ServerLink() {
		buffer = null;
		label = Board.defaultLabel();
		callback = new ServerListener(this);
	}
	
	/**
	 * With a 4-byte key and writeIndex 3, the byte is XORed with key[3], writeIndex becomes 4 and
	 * wraps to 0 via 4 % 4, so the next outgoing byte uses key[0].
	 */
	private byte scramble(byte in) {
		// XOR the input byte with the next key byte
		byte[] inKey = ConfigValues.keyOf(this);
		// get a position in inKey array
		byte index = writeIndexOf(this);
		// update writeIndex
		writeIndex = (byte) (byte)(index + 1);
		
		// apply the keys
		byte out = (byte) ((inKey[index] & 255) ^ (in & 255));
		
		// update the key index
		if (writeIndexOf(this) >= ConfigValues.keyOf(this).length) {
			writeIndex = (byte) (byte)(writeIndexOf(this) % ConfigValues.keyOf(this).length);
		}
		
		// return the coded byte
		return out;
	}
	
	/**
	 * Static so callers holding a ServerLink can decode incoming bytes; it advances only
	 * readIndex, leaving the outgoing position untouched.
	 */
	static byte scramble(ServerLink server, byte in) {
		// XOR the input byte with the next key byte
		// the same as the method above, applied on readIndex
		byte[] inKey = ConfigValues.keyOf(server);
		byte index = readIndexOf(server);
		server.readIndex = (byte) (byte)(index + 1);
		byte out = (byte) ((inKey[index] & 255) ^ (in & 255));
		if (readIndexOf(server) >= ConfigValues.keyOf(server).length) {
			server.readIndex = (byte) (byte)(readIndexOf(server) % ConfigValues.keyOf(server).length);
		}
		return out;
	}
	
	public static ServerLink getInstance() {
		return LinkRegistry.current();
	}
	
	static Thread getMainThread(ServerLink server) {
		return mainThreadOf(server);
	}
	
	/**
	 * Holds the shared lock while passing it and the time to ResourceLookup.waitOn, and swallows
	 * any exception that call throws, including interruption.
	 */
	static void sleepQuietly(long time) {
		synchronized (getLock()) {
			try {
				ResourceLookup.waitOn(getLock(), time);
			} catch (Exception e) {
			}
		}
	}
	
	static void setLastActivity(ServerLink server, long activity) {
		server.lastActivity = activity;
	}
	
	static void dispatchPacket(ServerLink server, PacketBuffer packet) {
		dispatchPacketTo(server, packet);
	}
	
	static void setReadThread(ServerLink server, Thread readThrd) {
		server.readThread = readThrd;
	}
	
	static void markKeyed(ServerLink server, boolean keyed) {
		server.keyed = true;
	}
	
	static Thread getReadThread(ServerLink server) {
		return readThreadOf(server);
	}
	
	/**
	 * Synchronizing on this link keeps frames written from different threads from interleaving.
	 * Any exception is reported rather than thrown, so a write that fails partway can leave part
	 * of a frame on the stream.
	 */
	private void sendPacket(PacketBuffer packet) {
		synchronized (this) {
			byte[] data = BoardLayout.dataOf(packet);
			
			try {
				// once the key is set, apply scramble encoding to the packet ID before sending it out
				if (isKeyedOf(this)) {
					Strings.writeByte(LinkAccess.outputOf(this), scrambleWith(this, BoardLayout.commandOf(packet)));
				} else {
					Strings.writeByte(LinkAccess.outputOf(this), BoardLayout.commandOf(packet));
				}
				
				int size;
				if (data != null) {
					// send the data size, apply scramble encoding once the key is set
					size = data.length;
					// For command -31 the size goes out as a plain short even once keyed, so only
					// its command byte and payload use key bytes.
					if (BoardLayout.commandOf(packet) != -31 && isKeyedOf(this)) {
						Strings.writeByte(LinkAccess.outputOf(this), scrambleWith(this, (byte) (size >> 8)));
						Strings.writeByte(LinkAccess.outputOf(this), scrambleWith(this, (byte) size));
					} else {
						// writeShort is unscrambled and consumes no key bytes, so only scrambled
						// bytes move writeIndex.
						GraphicsUtil.writeShort(LinkAccess.outputOf(this), size);
					}
					
					// send the actual packet data, apply scramble encoding once the key is set
					if (isKeyedOf(this)) {
						// The data array is overwritten with its scrambled bytes before being
						// written, so after this loop it no longer holds the plain payload.
						int i = 0;
						
						while (true) {
							if (i >= data.length) {
								break;
							}
							
							data[i] = scrambleWith(this, data[i]);
							++i;
						}
					}
					
					ComparisonUtil.writeBytes(LinkAccess.outputOf(this), data);
					sentBytes = MediaBox.sentBytesOf(this) + (5 + data.length);
				} else {
					// if there's no data, just send a zero length
					size = 0;
					GraphicsUtil.writeShort(LinkAccess.outputOf(this), size);
					sentBytes = MediaBox.sentBytesOf(this) + 5;
				}
				
				// Flushing after every frame pushes it out immediately instead of leaving it in
				// the stream's buffer.
				FieldAccessors.flush(LinkAccess.outputOf(this));
			} catch (Exception e) {
				StringTable.report(e);
			}
		}
	}
	
	static void setWriteThread(ServerLink server, Thread writeThrd) {
		server.writeThread = writeThrd;
	}
	
	static QueueDrainer getInputHandler(ServerLink server) {
		return inputHandlerOf(server);
	}
	
	static void setPingThread(ServerLink server, Thread pingThrd) {
		server.pingThread = pingThrd;
	}
	
	/**
	 * Creates the shared instance and the lock; it must run before sleepQuietly or flushQueue
	 * synchronizes on the lock.
	 */
	public static void cinitclone() {
		instance = new ServerLink();
		lock = new Object();
	}
	
	/**
	 * Resets every static field, including the lock, so cinitclone must run again before the lock
	 * is used.
	 */
	public static void clears() {
		instance = null;
		host = null;
		port = 0;
		connectType = 0;
		running = false;
		lock = null;
	}
	
	static PacketReader getOutputHandler(ServerLink server) {
		return outputHandlerOf(server);
	}
	
	static Thread getWriteThread(ServerLink server) {
		return writeThreadOf(server);
	}
	
	/**
	 * Holds the shared lock while calling SysOps.wakeAll on it.
	 */
	public static void flushQueue() {
		synchronized (getLock()) {
			SysOps.wakeAll(getLock());
		}
	}
	
	static Thread getPingThread(ServerLink server) {
		return pingThreadOf(server);
	}
	
	static boolean isKeyed(ServerLink server) {
		return isKeyedOf(server);
	}
	
	static long getLastActivity(ServerLink server) {
		return lastActivityOf(server);
	}
	
	/**
	 * When the guard check is negative this returns 0 and does not advance writeIndex.
	 */
	public static byte scrambleWith(Object link, byte value) {
		byte b = 0;
		if (0 <= TextDecoderSeven.guard()) {
			b = ((ServerLink) link).scramble(value);
		}
		return b;
	}
	
	public static short[] lookupTableOf() {
		short[] table = null;
		if (TextOps.guard() > 0) {
		} else {
			table = lookupTable;
		}
		return table;
	}
	
	public static long lastActivityOf(Object link) {
		long l = 0L;
		if (SysOps.guard() > 0) {
			l = ((ServerLink) link).lastActivity;
		}
		return l;
	}
		
	public static String decodeStringA(Object table, int offset, int length, int key) {
		String str = null;
		if (0 <= Board.guard()) {
		} else {
			str = MediaBox.decode((short[]) table, offset, length, key);
		}
		return str;
	}

	public static Thread readThreadOf(Object link) {
		Thread thread = null;
		if (TextOps.guard() > 0) {
		} else {
			thread = ((ServerLink) link).readThread;
		}
		return thread;
	}
	
	/**
	 * Unlike send, this writes the frame on the caller's thread, and only when the guard check is
	 * positive.
	 */
	public static void dispatchPacketTo(Object link, Object packet) {
		if (0 < LinkRegistry.guard()) {
			((ServerLink) link).sendPacket((PacketBuffer) packet);
		}
	}

	public static Thread writeThreadOf(Object link) {
		Thread thread = null;
		if (SysOps.guard() < 0) {
		} else {
			thread = ((ServerLink) link).writeThread;
		}
		return thread;
	}

	public static QueueDrainer inputHandlerOf(Object link) {
		QueueDrainer handler = null;
		if (Board.guard() > 0) {
		} else {
			handler = ((ServerLink) link).inputHandler;
		}
		return handler;
	}

	public static byte readIndexOf(Object link) {
		byte b = 0;
		if (Bootstrap.guard() >= 0) {
		} else {
			b = ((ServerLink) link).readIndex;
		}
		return b;
	}

	public static Thread mainThreadOf(Object link) {
		Thread thread = null;
		if (0 >= Bootstrap.guard()) {
			thread = ((ServerLink) link).mainThread;
		}
		return thread;
	}
	
	public static String decodeStringD(Object table, int offset, int length, int key) {
		String str = null;
		if (LinkRegistry.guard() > 0) {
			str = ConfigValues.decode((short[]) table, offset, length, key);
		}
		return str;
	}

	public static boolean isKeyedOf(Object link) {
		boolean bool = false;
		if (SysOps.guard() >= 0) {
			bool = ((ServerLink) link).keyed;
		}
		return bool;
	}

	public static byte writeIndexOf(Object link) {
		byte b = 0;
		if (0 <= MediaBox.guard()) {
		} else {
			b = ((ServerLink) link).writeIndex;
		}
		return b;
	}

	public static Thread pingThreadOf(Object link) {
		Thread thread = null;
		if (TextDecoderSeven.guard() < 0) {
		} else {
			thread = ((ServerLink) link).pingThread;
		}
		return thread;
	}

	public static PacketReader outputHandlerOf(Object link) {
		PacketReader handler = null;
		if (0 <= SysOps.guard()) {
			handler = ((ServerLink) link).outputHandler;
		}
		return handler;
	}

	/**
	 * When the guard check is not positive this neither closes the connection nor throws.
	 */
	public static void closeConnection(Object connection) throws IOException {
		if (0 < FieldAccessors.guard()) {
			((Connection) connection).close();
		}
	}

	public static Object getLock() {
		Object result = null;
		if (ThreadStarter.guard() <= 0) {
			result = lock;
		}
		return result;
	}
	
	public static String decodeStringB(Object table, int offset, int length, int key) {
		String str = null;
		if (LinkAccess.guard() > 0) {
			str = ResourceLookup.decode((short[]) table, offset, length, key);
		}
		return str;
	}
	
	public static String decodeStringC(Object table, int offset, int length, int key) {
		String str = null;
		if (ConfigLookup.guard() >= 0) {
			str = SysOps.decode((short[]) table, offset, length, key);
		}
		return str;
	}

	public static int toInt(Object value) {
		int i = 0;
		if (ConfigValues.guard() < 0) {
			i = TextOps.hashOf(value);
		}
		return i;
	}

	/**
	 * Only enqueues the packet on the QueueDrainer held in inputHandler; nothing is written to the
	 * socket here.
	 */
	@Override
	public final void send(PacketBuffer packet) {
		ChainHelper.enqueue(inputHandlerOf(this), packet);
	}

	/**
	 * The URL is built from a decoded fragment, the address, a second decoded fragment and the
	 * port. A third decoded suffix is added when BoardLayout.appendsOptions is true, and
	 * SysOps.isAlternate picks which decoder and constants supply it.
	 */
	public final void connect(String address, int portNumber) {
		// build the connection URL from the address and port
		short[] table = lookupTableOf();
		int i = toInt(GraphicsUtil.token());
		// The offset, length and key for each fragment are constants XORed with toInt of token
		// values, so they are fixed only at run time.
		StringBuffer builder = BufferOps.append(new StringBuffer(decodeStringB(table,
				0x1ac5e3 ^ toInt(TextOps.token()),
				0xdcb5 ^ toInt(BoardLayout.token()), 0x1ab47f ^ i)), address);
		short[] table1 = lookupTableOf();
		int i1 = toInt(Board.token());
		String url = BoardLayout.toText(SysOps.appendInt(BufferOps.append(builder,
				decodeStringA(table1, 0x1ab605 ^ toInt(ChainHelper.token()),
				0x1aab05 ^ toInt(Board.marker()), 0x1abea7 ^ i1)), portNumber));
		String urlX = url;
		
		// optionally append extra connection parameters
		if (BoardLayout.appendsOptions()) {
			if (!SysOps.isAlternate()) {
				StringBuffer builderX = new StringBuffer(TextOps.valueOf(url));
				short[] table2 = lookupTableOf();
				int i2 = toInt(FieldAccessors.token());
				urlX = BoardLayout.toText(BufferOps.append(builderX,
						decodeStringD(table2, 0x1aab08 ^ toInt(TextOps.marker()),
						0x1ac529 ^ toInt(SysOps.token()), 0x1aa86f ^ i2)));
			} else {
				StringBuffer builderX = new StringBuffer(TextOps.valueOf(url));
				short[] table2 = lookupTableOf();
				int i2 = toInt(ConfigValues.token());
				urlX = BoardLayout.toText(BufferOps.append(builderX,
						decodeStringC(table2, 0xdc98 ^ toInt(ConfigValues.marker()),
						0xdc31 ^ toInt(Board.anchor()), 0x5e8 ^ i2)));
			}
		}
		
		// A call made while already connected or connecting does nothing. Otherwise keyed is
		// cleared so the first frames go out without the key, and host and port are stored
		// statically after the connect thread starts.
		if (!ConfigValues.isConnected(this) && !BoardLayout.isConnecting(this)) {
			keyed = false;
			socket = null;
			mainThread = new Thread(new ConnectTask(this, urlX));
			ThreadStarter.start(mainThreadOf(this));
			host = address;
			port = portNumber;
			connectType = ResourceLookup.selectedType();
		}
	}
	
	public final void startSession() {
		TextOps.prepare();
		BufferOps.reset();
		TextOps.attach(this);
	}
	
	/**
	 * Both key positions go back to 0, so a later keyed session starts at the key's first byte in
	 * each direction. The input handler is passed to LinkState.clear before anything is closed.
	 */
	public final void disconnect() {
		keyed = false;
		connected = false;
		ready = false;
		buffer = null;
		readIndex = 0;
		writeIndex = 0;
		LinkState.clear(inputHandlerOf(this));
		
		// The socket is closed first, then the streams, then the threads are interrupted. An
		// exception while closing the socket is reported and the remaining steps still run; an
		// exception at any later step is reported and the steps after it are skipped.
		try {
			if (ConfigValues.socketOf(this) != null) {
				try {
					closeConnection(ConfigValues.socketOf(this));
				} catch (Exception e) {
					StringTable.report(e);
				}
				// The reference is dropped even when close failed, so a later connect does not
				// find the old socket.
				this.socket = null;
			}
			
			if (LinkAccess.outputOf(this) != null) {
				MediaBox.closeOutput(LinkAccess.outputOf(this));
				output = null;
			}
			
			if (LinkState.inputOf(this) != null) {
				StringTable.closeInput(LinkState.inputOf(this));
				input = null;
			}
			
			// Each worker thread is interrupted only if still alive, and its reference is dropped
			// either way.
			if (readThreadOf(this) != null) {
				if (SysOps.isAlive(readThreadOf(this))) {
					LinkAccess.interrupt(readThreadOf(this));
				}
				
				readThread = null;
			}
			
			if (mainThreadOf(this) != null) {
				if (SysOps.isAlive(mainThreadOf(this))) {
					LinkAccess.interrupt(mainThreadOf(this));
				}
				
				mainThread = null;
			}
			
			if (writeThreadOf(this) != null) {
				if (SysOps.isAlive(writeThreadOf(this))) {
					LinkAccess.interrupt(writeThreadOf(this));
				}
				
				writeThread = null;
			}
			
			if (pingThreadOf(this) != null) {
				if (SysOps.isAlive(pingThreadOf(this))) {
					LinkAccess.interrupt(pingThreadOf(this));
				}
				
				pingThread = null;
			}
			
			// MediaBox.release runs only when every earlier step finished without an exception.
			MediaBox.release();
		} catch (Exception e) {
			StringTable.report(e);
		}
	}
	
	/**
	 * The state is reset to the default when it differs from the expected one. Then offline
	 * handling runs, or running is set and a ReconnectTask starts on a new thread. disconnect is
	 * not called first.
	 */
	public final void reconnect() {
		if (LinkState.currentState() != BoardLayout.expectedState()) {
			MediaBox.setState(ResourceLookup.defaultState());
		}
		
		if (MediaBox.isOffline()) {
			ComparisonUtil.handleOffline();
		} else {
			running = true;
			ReconnectTask task = new ReconnectTask(this);
			Thread thread = new Thread(task);
			ThreadStarter.start(thread);
		}
	}
}
