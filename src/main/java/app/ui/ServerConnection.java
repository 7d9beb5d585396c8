/*
 * Manages one socket session to a server and the threads around it. connect builds a URL from
 * decoded pieces plus the address and port, then runs a ConnectTask2 on a new reader thread. send
 * passes the stream and the WriterTask to PacketBridge.send, while forwardPacket and
 * writeIfAllowed reach writePacket. Once the active flag is set, writePacket XORs each outgoing
 * byte with a rolling key from ChainHelper.getBuffer. disconnect resets the flags and key
 * positions, closes the socket and streams, and interrupts the four threads. Static fields hold a
 * shared instance, the last host, port and mode, and a lock used by pause and notifyLock.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.Guard;

import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

import lib.GraphicsUtil;
import lib.Launcher;
import lib.Strings;
import lib.StringTable;
import lib.TextSupport;

import main.Lifecycle;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.GuardedAccessors;
import unnamed.IoSupport;

public final class ServerConnection implements Connection2 {
   private WriterTask sender = new WriterTask(this);
   private Thread readerThread;
   private Thread writerThread;
   private Thread keepAliveThread;
   private Thread timerThread;
   private boolean active;
   /**
    * Separate positions in the XOR key, held as bytes. Both return to zero in disconnect, so each
    * new session starts at the front of the key.
    */
   private byte sendIndex;
   private byte recvIndex;
   /**
    * Written only through setLastActivity and read through getLastActivity; nothing in this class
    * interprets it.
    */
   private long lastActivity;
   private static final short[] encodedStrings = new short[]{1941, 1929, 1925, 1933, 1923, 1938, 2012, 1993, 1993, 3127, 1497, 1419, 1420, 1430, 1415, 1424, 1412, 1411, 1409, 1415, 1503, 1429, 1419, 1412, 1419, 969, 918, 919, 900, 923, 913, 919, 897, 923, 918, 919, 975, 902, 896, 903, 919};
   private static Object lock;
   public DataOutputStream outputStream;
   public DataInputStream inputStream;
   public PacketHandler handler;
   public SocketConnection socket;
   /**
    * Running byte count, increased by five plus the payload length for each packet.
    */
   public int bytesSent;
   public int sequence;
   private PacketReader receiver = new PacketReader(this);
   public boolean connecting;
   public boolean stopped;
   public long timestamp;
   public String deviceName;
   public byte[] buffer = null;
   /**
    * Static state shared across sessions: cinitclone creates the instance and lock, and clears
    * resets all of them.
    */
   public static ServerConnection instance;
   public static String savedHost;
   public static int savedPort;
   public static byte savedMode;
   public static boolean reconnectPending;

   static {
      // Runs once at class load, before any instance or static helper is used.
      Lifecycle.init(24);
      CellTable.setup();
   }

   public ServerConnection() {
      this.deviceName = Board.defaultName();
   }

   // XORs the byte with the next key byte and wraps the key position at the end of the key.
   private byte encryptByte(byte b) {
      byte[] key = ChainHelper.getBuffer(this);
      byte position = getRecvIndex(this);
      // The old position indexes the key and the stored position moves on first. With a 4-byte key
      // at position 3, key[3] is used, the position becomes 4 and then wraps to 0.
      this.recvIndex = (byte)(position + 1);
      // Both sides are masked to 0..255 before the XOR, and the result is cast back to a byte. For
      // example, key 0x5A with input 0x0F gives 0x55.
      byte result = (byte)(key[position] & 255 ^ b & 255);
      if (getRecvIndex(this) >= ChainHelper.getBuffer(this).length) {
         this.recvIndex = (byte)(getRecvIndex(this) % ChainHelper.getBuffer(this).length);
      }

      return result;
   }

   @Override
   public final void send(DataStream stream) {
      PacketBridge.send(senderOf(this), stream);
   }

   // Writes the command byte, the payload length and the payload; encrypted while the session is active.
   private void writePacket(DataStream stream) {
      int index = 0;
      // Locking on the connection keeps one packet's bytes together and makes the key advance in
      // write order. That order is command, length high byte, length low byte, then payload, and a
      // reader must decrypt in the same order.
      synchronized (this) {
         byte[] payload = GuardedAccessors.payloadOf(stream);
         try {
            if (checkActive(this)) {
               Strings.writeByte(GuardedAccessors.getOutput(this), encryptChecked(this, BoardLayout.commandOf(stream)));
            } else {
               Strings.writeByte(GuardedAccessors.getOutput(this), BoardLayout.commandOf(stream));
            }

            if (payload != null) {
               int length = payload.length;
               // Command -31 always gets a plain length through GraphicsUtil.writeLength, even
               // while active, although its command byte and payload are still encrypted.
               if (BoardLayout.commandOf(stream) != -31 && checkActive(this)) {
                  byte high = encryptChecked(this, (byte)(length >> 8));
                  Strings.writeByte(GuardedAccessors.getOutput(this), high);
                  byte low = encryptChecked(this, (byte)length);
                  Strings.writeByte(GuardedAccessors.getOutput(this), low);
               } else {
                  GraphicsUtil.writeLength(GuardedAccessors.getOutput(this), length);
               }

               // Encryption overwrites the array returned by payloadOf in place rather than a
               // copy.
               if (checkActive(this)) {
                  for (; index < payload.length; index++) {
                     payload[index] = encryptChecked(this, payload[index]);
                  }
               }

               ComparisonUtil.writeBytes(GuardedAccessors.getOutput(this), payload);
               // For a 10-byte payload the count grows by 15.
               this.bytesSent = GraphicsUtil.bytesSentOf(this) + (payload.length + 5);
            } else {
               // A packet without a payload still gets a zero length, and the count grows by 5.
               GraphicsUtil.writeLength(GuardedAccessors.getOutput(this), 0);
               this.bytesSent = GraphicsUtil.bytesSentOf(this) + 5;
            }

            FieldAccessors.flush(GuardedAccessors.getOutput(this));
         } catch (Exception e) {
            // Write failures are only logged; the caller is not told, and the key position stays
            // wherever encryption stopped.
            StringTable.logError(e);
         }
      }
   }

   // Builds the connection URL from the encoded pieces and starts the connect thread when idle.
   public final void connect(String address, int port) {
      short[] table = getEncodedStrings();
      int prefixKey = decodeIndex(Strings.seed());
      // Each decode call takes an offset, a length and a key, and each of these is a constant
      // XORed with decodeIndex of a seed object. The prefix is then followed by the address, a
      // separator and the port.
      StringBuffer builder = TextSupport.append(new StringBuffer(decodeViaCellTable(table, 0x1ac260 ^ decodeIndex(FieldAccessors.seed()), 0x1ab2a9 ^ decodeIndex(ComparisonUtil.prefixSeed()), 0x1ab158 ^ prefixKey)), address);
      short[] separatorTable = getEncodedStrings();
      int separatorKey = decodeIndex(ResourceLookup.seed());
      String base = BoardLayout.toStringOf(GuardedAccessors.appendInt(TextSupport.append(builder, decodeViaIo(separatorTable, 0x1ab2d7 ^ decodeIndex(ChainHelper.seed()), 0x1aba06 ^ decodeIndex(IoSupport.lengthSeed()), 0x1aa72e ^ separatorKey)), port));
      String url = base;
      // A suffix is added only when TextSupport.isEnabled. ChainHelper.isSet selects which table
      // decoder produces that suffix.
      if (TextSupport.isEnabled()) {
         if (!ChainHelper.isSet()) {
            StringBuffer suffixBuilder = new StringBuffer(ValueUtil.textOf(base));
            short[] suffixTable = getEncodedStrings();
            int suffixKey = decodeIndex(ComparisonUtil.keySeed());
            url = BoardLayout.toStringOf(TextSupport.append(suffixBuilder, decodeViaLayout(suffixTable, 0x1aba6e ^ decodeIndex(IoSupport.offsetSeed()), 0x1aba8b ^ decodeIndex(ComparisonUtil.lengthSeed()), 0x1ac0c5 ^ suffixKey)));
         } else {
            StringBuffer suffixBuilder = new StringBuffer(ValueUtil.textOf(base));
            short[] suffixTable = getEncodedStrings();
            int suffixKey = decodeIndex(AlertHelper.getCount());
            url = BoardLayout.toStringOf(TextSupport.append(suffixBuilder, decodeViaChain(suffixTable, 0x1ac590 ^ decodeIndex(TextSupport.seed()), 0x1abe31 ^ decodeIndex(GraphicsUtil.seed()), 0x1aa4cc ^ suffixKey)));
         }
      }

      // While a connection is running or busy, the call does nothing, and the saved host, port and
      // mode keep their earlier values. Otherwise active is cleared so the new session starts
      // unencrypted, and a ConnectTask2 is started on the reader thread.
      if (!Timing.isRunning(this) && !ConfigLookup.isBusy(this)) {
         this.active = false;
         this.socket = null;
         this.readerThread = new Thread(new ConnectTask2(this, url));
         Launcher.start(readerOf(this));
         savedHost = address;
         savedPort = port;
         savedMode = Strings.defaultFlag();
      }

   }

   public final void stopAll() {
      ChainHelper.clearBuffers();
      ComparisonUtil.closeAll();
      Lifecycle.shutdown(this);
   }

   /**
    * Clearing active and both key positions first means any later packet goes out unencrypted,
    * with the key back at its start.
    */
   public final void disconnect() {
      this.active = false;
      this.connecting = false;
      this.stopped = false;
      this.buffer = null;
      this.sendIndex = 0;
      this.recvIndex = 0;
      GameStateHelper.clearState(senderOf(this));

      try {
         if (TimeSource.getSocket(this) != null) {
            // A socket close failure is caught here so the streams and threads below are still
            // released. A failure further down skips the remaining steps and goes to the outer
            // catch.
            try {
               closeConnection(TimeSource.getSocket(this));
            } catch (Exception e) {
               StringTable.logError(e);
            }

            this.socket = null;
         }

         if (GuardedAccessors.getOutput(this) != null) {
            IoSupport.closeOutput(GuardedAccessors.getOutput(this));
            this.outputStream = null;
         }

         if (CellTable.getInput(this) != null) {
            StringTable.closeStream(CellTable.getInput(this));
            this.inputStream = null;
         }

         if (writerOf(this) != null) {
            // Threads are interrupted only if still alive, but each reference is dropped either
            // way.
            if (GuardedAccessors.isAlive(writerOf(this))) {
               CellTable.interruptThread(writerOf(this));
            }

            this.writerThread = null;
         }

         if (readerOf(this) != null) {
            if (GuardedAccessors.isAlive(readerOf(this))) {
               CellTable.interruptThread(readerOf(this));
            }

            this.readerThread = null;
         }

         if (keepAliveOf(this) != null) {
            if (GuardedAccessors.isAlive(keepAliveOf(this))) {
               CellTable.interruptThread(keepAliveOf(this));
            }

            this.keepAliveThread = null;
         }

         if (timerOf(this) != null) {
            if (GuardedAccessors.isAlive(timerOf(this))) {
               CellTable.interruptThread(timerOf(this));
            }

            this.timerThread = null;
         }

         IoSupport.release();
      } catch (Exception e) {
         StringTable.logError(e);
      }

   }

   /**
    * The mode is reset when the current PacketBridge state differs from the expected one. Then
    * either CellTable.begin runs at once, or reconnectPending is set and an Updater thread is
    * started to finish later.
    */
   public final void reconnect() {
      if (PacketBridge.currentState() != ValueUtil.expectedState()) {
         ConfigValues.setMode(BoardLayout.defaultMode());
      }

      if (ConfigValues.isReady()) {
         CellTable.begin();
      } else {
         reconnectPending = true;
         Launcher.start(new Thread(new Updater(this)));
      }

   }

   /**
    * Returns ValueUtil.hashOf of the target, or 0 when Timing.checkLevel is negative. connect uses
    * these values to rebuild its decode arguments.
    */
   public static int decodeIndex(Object target) {
      return Timing.checkLevel() >= 0 ? ValueUtil.hashOf(target) : 0;
   }

   /**
    * This and the other static accessors return the field only when their checkLevel test passes.
    * Otherwise they return null, 0 or false, so callers must handle those defaults.
    */
   public static Thread readerOf(Object target) {
      return Timing.checkLevel() > 0 ? ((ServerConnection)target).readerThread : null;
   }

   public static Thread writerOf(Object target) {
      return StringTable.checkLevel() < 0 ? ((ServerConnection)target).writerThread : null;
   }

   public static WriterTask senderOf(Object target) {
      return GraphicsUtil.checkLevel() < 0 ? ((ServerConnection)target).sender : null;
   }

   public static boolean checkActive(Object target) {
      return TimeSource.checkLevel() > 0 ? ((ServerConnection)target).active : false;
   }

   public static Thread timerOf(Object target) {
      return IoSupport.checkLevel() <= 0 ? ((ServerConnection)target).timerThread : null;
   }

   public static long lastActivityOf(Object target) {
      return Timing.checkLevel() >= 0 ? ((ServerConnection)target).lastActivity : 0L;
   }

   public static byte getSendIndex(Object target) {
      return ResourceLookup.checkLevel() >= 0 ? ((ServerConnection)target).sendIndex : 0;
   }

   public static byte getRecvIndex(Object target) {
      return ChainHelper.checkLevel() <= 0 ? ((ServerConnection)target).recvIndex : 0;
   }

   public static Thread keepAliveOf(Object target) {
      return CellTable.checkLevel() >= 0 ? ((ServerConnection)target).keepAliveThread : null;
   }

   /**
    * Uses the instance encryptByte, which advances recvIndex, and returns 0 when the level test
    * fails.
    */
   public static byte encryptChecked(Object target, byte value) {
      return GraphicsUtil.checkLevel() <= 0 ? ((ServerConnection)target).encryptByte(value) : 0;
   }

   public static PacketReader receiverOf(Object target) {
      return Guard.checkLevel() <= 0 ? ((ServerConnection)target).receiver : null;
   }

   public static String decodeViaCellTable(Object table, int offset, int length, int key) {
      return TimeSource.checkLevel() >= 0 ? CellTable.decodeRange((short[])table, offset, length, key) : null;
   }

   /**
    * Shared table for all four decoders; each call selects its own range through the offset and
    * length it passes.
    */
   public static short[] getEncodedStrings() {
      return Strings.checkLevel() < 0 ? encodedStrings : null;
   }

   public static String decodeViaChain(Object table, int offset, int length, int key) {
      return GameStateHelper.checkLevel() >= 0 ? ChainHelper.decodeRange((short[])table, offset, length, key) : null;
   }

   public static String decodeViaLayout(Object table, int offset, int length, int key) {
      return TextSupport.checkLevel() <= 0 ? BoardLayout.decodeRange((short[])table, offset, length, key) : null;
   }

   public static String decodeViaIo(Object table, int offset, int length, int key) {
      return GraphicsUtil.checkLevel() <= 0 ? IoSupport.decodeRange((short[])table, offset, length, key) : null;
   }

   public static Object lockOf() {
      return IoSupport.checkLevel() <= 0 ? lock : null;
   }

   static long getLastActivity(ServerConnection connection) {
      return lastActivityOf(connection);
   }

   static void forwardPacket(ServerConnection connection, DataStream stream) {
      writeIfAllowed(connection, stream);
   }

   static void setLastActivity(ServerConnection connection, long time) {
      connection.lastActivity = time;
   }

   static Thread getReaderThread(ServerConnection connection) {
      return readerOf(connection);
   }

   /**
    * Always sets active to true; the flag argument is not read.
    */
   static void activate(ServerConnection connection, boolean flag) {
      connection.active = true;
   }

   static void setKeepAliveThread(ServerConnection connection, Thread thread) {
      connection.keepAliveThread = thread;
   }

   static void setWriterThread(ServerConnection connection, Thread thread) {
      connection.writerThread = thread;
   }

   static Thread getWriterThread(ServerConnection connection) {
      return writerOf(connection);
   }

   static void setTimerThread(ServerConnection connection, Thread thread) {
      connection.timerThread = thread;
   }

   /**
    * Resets all static state, including lock. Until cinitclone runs again, pause and notifyLock
    * synchronize on null and throw NullPointerException.
    */
   public static void clears() {
      instance = null;
      savedHost = null;
      savedPort = 0;
      savedMode = 0;
      reconnectPending = false;
      lock = null;
   }

   static WriterTask getSender(ServerConnection connection) {
      return senderOf(connection);
   }

   static Thread getKeepAliveThread(ServerConnection connection) {
      return keepAliveOf(connection);
   }

   static Thread getTimerThread(ServerConnection connection) {
      return timerOf(connection);
   }

   static boolean isActive(ServerConnection connection) {
      return checkActive(connection);
   }

   /**
    * Closes the connection only when CellTable.checkLevel is positive, and passes any IOException
    * on to the caller.
    */
   public static void closeConnection(Object connection) throws IOException {
      if (CellTable.checkLevel() > 0) {
         ((Connection)connection).close();
      }

   }

   public static void writeIfAllowed(Object connection, Object stream) {
      if (Guard.checkLevel() <= 0) {
         ((ServerConnection)connection).writePacket((DataStream)stream);
      }

   }

   static PacketReader getReceiver(ServerConnection connection) {
      return receiverOf(connection);
   }

   /**
    * Wakes every thread blocked in pause on the shared lock.
    */
   public static void notifyLock() {
      synchronized(lockOf()) {
         GuardedAccessors.wakeAll(lockOf());
      }
   }

   /**
    * Must run before pause or notifyLock, because both synchronize on the lock created here.
    */
   public static void cinitclone() {
      instance = new ServerConnection();
      lock = new Object();
   }

   /**
    * Waits up to millis on the shared lock, or until notifyLock is called; interruptions and other
    * errors inside the wait are swallowed.
    */
   static void pause(long millis) {
      synchronized(lockOf()) {
         try {
            ResourceLookup.waitOn(lockOf(), millis);
         } catch (Exception e) {
         }
      }
   }

   /**
    * Same rolling XOR as the instance method, but driven by sendIndex. With a 3-byte key and
    * sendIndex 2, key[2] is used and the index wraps from 3 to 0.
    */
   static byte encryptByte(ServerConnection connection, byte value) {
      byte[] key = ChainHelper.getBuffer(connection);
      byte position = getSendIndex(connection);
      connection.sendIndex = (byte)(position + 1);
      byte result = (byte)(key[position] & 255 ^ value & 255);
      if (getSendIndex(connection) >= ChainHelper.getBuffer(connection).length) {
         connection.sendIndex = (byte)(getSendIndex(connection) % ChainHelper.getBuffer(connection).length);
      }

      return result;
   }

   /**
    * Returns Launcher.current(), not the static instance field set by cinitclone.
    */
   public static ServerConnection getInstance() {
      return Launcher.current();
   }
}
