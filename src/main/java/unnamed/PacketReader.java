/*
 * Reads framed packets from a socket session on its own thread, deciphers them once the session is
 * keyed, and hands each one on. run reads a command byte and then a length in one of three header
 * forms. It reads the body in growing chunks while updating the session's received-byte count and
 * a kilobyte traffic label, then builds a ByteStreamPacket. Type -27 packets go to readPayload,
 * which fills and chains the session's key bytes and marks the session keyed. Any exception ends
 * the loop; if the session is still running, the socket is closed and the error is reported or
 * logged.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.ConnectionStarter;
import game.TextDecoderThree;
import app.main.ConfigLookup;
import game.main.SessionState;

import game.CellTable;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import java.io.IOException;

import lib.GraphicsUtil;
import lib.StreamAccess;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

public final class PacketReader implements Runnable {
   private static final short[] keyTable = new short[]{(short)789, (short)2213, (short)2188};
   private SocketSession session;

   PacketReader(final SocketSession session) {
      this.session = session;
   }

   /**
    * The first packet byte is the key length; a byte above 127 is negative, so new byte[b] throws
    * and run's catch ends the reader.
    */
   private void readPayload(final ByteStreamPacket packet) throws IOException {
      byte b = ComparisonUtil.toByte(Board.inputOf(packet));
      sessionOf(this).key = new byte[b];

      for (int i = 0; i < b; ++i) {
         GameStateHelper.dataOf(sessionOf(this))[i] = ComparisonUtil.toByte(Board.inputOf(packet));
      }

      // each key byte is chained with the one before it
      for (int i = 0; i < GameStateHelper.dataOf(sessionOf(this)).length - 1; ++i) {
         byte[] data = GameStateHelper.dataOf(sessionOf(this));
         // Chaining uses the already-updated previous byte: read bytes 3, 5, 6 become 3, 3^5=6,
         // 6^6=0.
         data[i + 1] = (byte)(data[i + 1] ^ GameStateHelper.dataOf(sessionOf(this))[i]);
      }

      // From the next packet on, isKeyed is true and every header and body byte passes through
      // cipherByte.
      markKeyed(sessionOf(this), true);
   }

   public final void run() {
      try {
         while(SessionState.isRunning(sessionOf(this))) {
            byte b = ComparisonUtil.toByte(StreamAccess.readStream(sessionOf(this)));
            byte command = b;
            if (isKeyed(sessionOf(this))) {
               command = cipherByte(sessionOf(this), b);
            }

            byte type;
            int i;
            // A deciphered command of -32 selects the extended header; any other value is itself
            // the packet type, and only the length is read next.
            if (command == -32) {
               // extended header: own type byte followed by a 4-byte length
               byte extType = ComparisonUtil.toByte(StreamAccess.readStream(sessionOf(this)));
               byte decodedType = extType;
               if (isKeyed(sessionOf(this))) {
                  decodedType = cipherByte(sessionOf(this), extType);
               }

               byte[] lengthBytes = new byte[4];
               for (int j = 0; j < 4; ++j) {
                  byte raw = ComparisonUtil.toByte(StreamAccess.readStream(sessionOf(this)));
                  lengthBytes[j] = isKeyed(sessionOf(this)) ? cipherByte(sessionOf(this), raw) : raw;
               }
               // Big-endian: bytes 00 00 01 2C give 300, while a top bit set in the first byte
               // makes the length negative, which is rejected below.
               int length = (lengthBytes[0] & 255) << 24 | (lengthBytes[1] & 255) << 16 | (lengthBytes[2] & 255) << 8 | lengthBytes[3] & 255;
               type = decodedType;
               i = length;
            } else if (isKeyed(sessionOf(this))) {
               byte high = ComparisonUtil.toByte(StreamAccess.readStream(sessionOf(this)));
               byte low = ComparisonUtil.toByte(StreamAccess.readStream(sessionOf(this)));
               // Keyed short headers carry a two-byte big-endian length deciphered high byte
               // first, e.g. 0x01, 0x00 gives 256.
               i = (cipherByte(sessionOf(this), high) & 255) << 8 | cipherByte(sessionOf(this), low) & 255;
               type = command;
            } else {
               // Unkeyed short headers take their length from StringCodec.readLength on the
               // stream.
               i = StringCodec.readLength(StreamAccess.readStream(sessionOf(this)));
               type = command;
            }

            // A negative length exits through the catch block, which closes the socket.
            if (i < 0) {
               throw new IOException();
            }

            // The first buffer is capped at 8192 bytes, so a large declared length is not
            // allocated before its data arrives.
            byte[] bs = new byte[Math.min(i, 8192)];
            int readLength = 0;
            int offset = 0;

            // Reading stops at end of stream (-1) or once the declared length is in; a zero count
            // just retries.
            while(readLength != -1 && offset < i) {
               if (offset == bs.length) {
                  bs = grow(bs, i);
               }

               int count = FieldAccessors.readInto(StreamAccess.readStream(sessionOf(this)), bs, offset, bs.length - offset);
               readLength = count;
               if (count > 0) {
                  offset += count;
                  SocketSession counted = sessionOf(this);
                  // The count is rebuilt from sendCounterOf plus this chunk, adding 5 more only on
                  // the first chunk of a packet, where offset equals count.
                  counted.receivedBytes = GraphicsUtil.sendCounterOf(counted) + count + (offset == count ? 5 : 0);
                  int total = GraphicsUtil.sendCounterOf(sessionOf(this)) + ConfigValues.lengthOf(sessionOf(this));
                  SocketSession labelled = sessionOf(this);
                  StringBuffer buffer = new StringBuffer(ConfigLookup.formatKb(total / 1024));
                  short[] table = keyTableOf();
                  int unitSeed = intOf(AlertHelper.unitKey());
                  // The label is whole kilobytes, a decoded string, then tenths from the
                  // remainder: total 2560 gives 2 and 512/102 = 5.
                  StringBuffer withFraction = ServerInfo.appendBuffer(StreamAccess.appendText(buffer, decodeString(table, 0x1ab2e2 ^ intOf(Board.textKey()), 0x1abe87 ^ intOf(Strings.textKey()), 0x1ab9da ^ unitSeed)), total % 1024 / 102);
                  short[] suffixTable = keyTableOf();
                  int digitsSeed = intOf(StringCodec.digitsKey());
                  labelled.trafficLabel = BoardLayout.toLabel(StreamAccess.appendText(withFraction, decodeText(suffixTable, 0xdbe9 ^ intOf(ServerInfo.labelKey()), 0x1ac1c6 ^ intOf(FieldAccessors.getSeed()), 0x1aa370 ^ digitsSeed)));
               }
            }

            // A stream that ends before the declared length counts as an I/O failure.
            if (offset < i) {
               throw new IOException();
            }

            // Here bs.length equals i, because the buffer starts at min(i, 8192) and grow never
            // exceeds i, so every body byte is deciphered exactly once.
            if (isKeyed(sessionOf(this))) {
               for(int i_14_ = 0; i_14_ < bs.length; ++i_14_) {
                  bs[i_14_] = cipherByte(sessionOf(this), bs[i_14_]);
               }
            }

            sessionOf(this).lastReceiveTime = TimeSource.now();
            ByteStreamPacket packet = new ByteStreamPacket(type, bs);
            // Type -27 packets are consumed as key material and are never passed to the output.
            if (ConfigLookup.typeOf(packet) == -27) {
               dispatchPayload(this, packet);
            } else {
               Strings.dispatch(ConfigLookup.outputOf(sessionOf(this)), packet);
            }
         }
      } catch (Exception exception) {
         // Cleanup runs only while the session still counts as running; a failure after it stopped
         // is dropped silently.
         if (SessionState.isRunning(sessionOf(this))) {
            if (GameStateHelper.socketOf(sessionOf(this)) != null) {
               StreamAccess.closeSocket(sessionOf(this));
            }

            if (ConfigLookup.outputOf(sessionOf(this)) != null) {
               // Failures more than 500 ms after the last recorded activity go to
               // Board.reportError; quicker ones are only logged.
               if (TimeSource.now() - lastActivityOf(sessionOf(this)) > 500L) {
                  Board.reportError(ConfigLookup.outputOf(sessionOf(this)));
               } else {
                  StringTable.logError(ConfigLookup.outputOf(sessionOf(this)));
               }
            }
         }
      }
   }

   /**
    * Doubles the buffer unless doubling would pass limit, then jumps to limit: for limit 20000,
    * 8192 becomes 16384, then 20000.
    */
   private static byte[] grow(byte[] buffer, int limit) {
      int size = buffer.length > limit - buffer.length ? limit : buffer.length * 2;
      byte[] larger = new byte[size];
      System.arraycopy(buffer, 0, larger, 0, buffer.length);
      return larger;
   }

   public static short[] keyTableOf() {
      short[] liveValue = null;
      if (GameStateHelper.isReady() >= 0) {
         liveValue = keyTable;
      }

      return liveValue;
   }

   /**
    * Casts both arguments back; run passes itself and the packet it just built.
    */
   public static void dispatchPayload(final Object protocolMode, final Object packet) throws IOException {
      if (SessionState.check() <= 0) {
         ((PacketReader)protocolMode).readPayload((ByteStreamPacket)packet);
      }

   }

   public static String decodeString(final Object keyParam, int start, int count, int seed) {
      String string = null;
      if (GameStateHelper.isReady() >= 0) {
         string = StringCodec.decodeShorts((short[])keyParam, start, count, seed);
      }

      return string;
   }

   public static String decodeText(final Object keyParam, int start, int count, int seed) {
      String string = null;
      if (Board.isEnabled() < 0) {
         string = TextDecoderThree.decodeShorts((short[])keyParam, start, count, seed);
      }

      return string;
   }

   public static SocketSession sessionOf(final Object reader) {
      SocketSession session = null;
      if (ConfigLookup.check() >= 0) {
         session = ((PacketReader)reader).session;
      }

      return session;
   }

   public static int intOf(final Object payload) {
      int readFromStream = 0;
      if (Board.isEnabled() <= 0) {
         readFromStream = CellTable.hashOf(payload);
      }

      return readFromStream;
   }

   /**
    * Returns 0 rather than a deciphered byte when the state check fails.
    */
   public static byte cipherByte(final Object session, byte b) {
      byte val = 0;
      if (ConnectionStarter.checkState() >= 0) {
         val = SocketSession.cipherByteOf((SocketSession)session, b);
      }

      return val;
   }

   /**
    * Reports false, meaning no deciphering, when the codec state check is not negative.
    */
   public static boolean isKeyed(final Object session) {
      boolean check = false;
      if (StringCodec.stateCheck() < 0) {
         check = SocketSession.isKeyed((SocketSession)session);
      }

      return check;
   }

   public static void markKeyed(final Object session, boolean value) {
      if (StringCodec.stateCheck() <= 0) {
         SocketSession.markKeyed((SocketSession)session, value);
      }

   }

   /**
    * Returns 0 when the stream check fails, which makes the elapsed time in run large.
    */
   public static long lastActivityOf(final Object session) {
      long val = 0L;
      if (StreamAccess.check() < 0) {
         val = SocketSession.getLastActivity((SocketSession)session);
      }

      return val;
   }
}
