/*
 * Reads length-framed packets from the session's input in a loop until the session stops running
 * or a read fails. Once the session is keyed, every incoming byte goes through scrambleByte:
 * header, opcode, length bytes and payload. A packet whose first payload byte peeks as -27 carries
 * the key and is consumed here by readPayload, which switches scrambling on for all later bytes.
 * Any other packet goes to the session's queue. On failure the output is closed and the queue is
 * either closed or flushed.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.ui.ComparisonUtil;
import core.LinkState;
import core.NetUtil;
import app.main2.ConfigValues;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import java.io.EOFException;
import java.io.IOException;

import lib.BufferUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.TextDecoder;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors;
import unnamed.GuardedAccessors2;

/**
 * Reader thread: reads framed packets from the session's input, unscrambles
 * their payload, dispatches them to the session's queue and handles key
 * packets (opcode -27) itself.
 */
public final class PacketReader implements Runnable {

  private ServerLink session;

  PacketReader(final ServerLink session) {
    this.session = session;
  }

  @Override
  public final void run() {
    try {
      // Each pass reads exactly one packet, so the header, length and payload reads below must
      // stay in this order.
      while (ConfigValues.running(sessionOf(this))) {
        final byte first = ComparisonUtil.readByte(
            LinkState.input(sessionOf(this)));
        // The header byte goes through scrambleByte only once isScrambled reports true, which
        // setKeyed(true) in readPayload brings about.
        byte header = first;
        if (isScrambled(sessionOf(this))) {
          header = scrambleByte(sessionOf(this), first);
        }
        byte opcode;
        final int length;
        // A header of 0xe0 marks the long form: a separate opcode byte, then a four-byte length
        // instead of two.
        if (header == (byte) 0xe0) {
          final byte op = ComparisonUtil.readByte(
              LinkState.input(sessionOf(this)));
          byte decodedOp = op;
          if (isScrambled(sessionOf(this))) {
            decodedOp = scrambleByte(sessionOf(this), op);
          }
          // four-byte length, each byte unscrambled like the opcode
          final byte[] len = new byte[4];
          for (int i = 0; i < 4; i++) {
            len[i] = ComparisonUtil.readByte(LinkState.input(sessionOf(this)));
            if (isScrambled(sessionOf(this))) {
              len[i] = scrambleByte(sessionOf(this), len[i]);
            }
          }
          // Big-endian assembly, e.g. bytes 00 00 01 2C give 300. A first byte of 0x80 or above
          // makes the int negative, which the check below rejects.
          length = ((len[0] & 0xff) << 24) | ((len[1] & 0xff) << 16)
              | ((len[2] & 0xff) << 8) | (len[3] & 0xff);
          opcode = decodedOp;
        } else if (isScrambled(sessionOf(this))) {
          final byte lenHi = ComparisonUtil.readByte(
              LinkState.input(sessionOf(this)));
          final byte lenLo = ComparisonUtil.readByte(
              LinkState.input(sessionOf(this)));
          // Java evaluates the left operand first, so lenHi is unscrambled before lenLo, matching
          // the order they were read, e.g. 01 2C give 300.
          length = (((scrambleByte(sessionOf(this), lenHi)) & 0xff) << 8)
              | ((scrambleByte(sessionOf(this), lenLo)) & 0xff);
          opcode = header;
        } else {
          length = GuardedAccessors2.readLength(
              LinkState.input(sessionOf(this)));
          opcode = header;
        }
        // Thrown failures land in the catch block, which ends the reader thread.
        if (length < 0) {
          throw new IOException();
        }
        // the buffer grows with the bytes actually received
        byte[] payload = new byte[Math.min(length, 1024)];
        int read = 0;
        int total = 0;
        while (read != -1 && total < length) {
          // The buffer is full but more is expected. Because grow caps the size at length,
          // payload.length equals length once all bytes are in, so the unscramble loop below never
          // touches unused slots.
          if (total == payload.length) {
            payload = grow(payload, total, length);
          }
          final int count = FieldAccessors.read(
              LinkState.input(sessionOf(this)), payload, total,
              payload.length - total);
          read = count;
          if (count > 0) {
            total += count;
            final ServerLink link = sessionOf(this);
            // Each chunk adds its byte count to the session counter, and the first chunk of a
            // packet adds 5 more.
            link.counter = GraphicsUtil.getCounter(link) + count
                + (total == count ? 5 : 0);
            final int totalBytes =
                GraphicsUtil.getCounter(sessionOf(this))
                    + GuardedAccessors2.getLimit(sessionOf(this));
            final ServerLink target = sessionOf(this);
            // size text in kilobytes with one decimal digit
            final StringBuffer header1 = new StringBuffer(
                ConfigLookup.format(totalBytes / 1024));
            final short[] chars = encodedChars();
            final int k5 = toInt(BufferUtil.unitKey());
            final StringBuffer partRaw = GuardedAccessors.appendPart(
                BufferUtil.append(header1,
                    decodeText(chars, 0x1abaa3 ^ toInt(ChainHelper.chainKey1()),
                        0x1ac1aa ^ toInt(GuardedAccessors2.mediaKey()),
                        0x1aaf5f ^ k5)),
                totalBytes % 1024 / 102);
            final short[] chars2 = encodedChars();
            final int k10 = toInt(Timing.timingKey());
            target.label = BoardLayout.decodeLabel(BufferUtil.append(partRaw,
                decodeChars(chars2,
                    0x1aaf62 ^ toInt(ComparisonUtil.comparisonKey()),
                    0x1abe65 ^ toInt(ChainHelper.chainKey2()),
                    0x1aa219 ^ k10)));
            read = count;
          }
        }
        // The read loop also stops when the stream returns -1, so a short total means the input
        // ended mid-packet.
        if (total < length) {
          throw new EOFException();
        }
        if (isScrambled(sessionOf(this))) {
          for (int i = 0; i < payload.length; i++) {
            payload[i] = scrambleByte(sessionOf(this), payload[i]);
          }
        }
        // The timestamp is updated only after a complete packet has been read and unscrambled.
        sessionOf(this).timestamp = TimeSource.now();
        final PacketBuffer packet = new PacketBuffer(opcode, payload);
        if (BoardLayout.peekOpcode(packet) == -27) {
          // The key packet is not queued. If a key is already set, this packet was unscrambled
          // with it before its bytes were read.
          readPayloadOf(this, packet);
        } else {
          ResourceLookup.dispatch(Board.queueOf(sessionOf(this)),
              packet);
        }
      }
    } catch (Exception failure) {
      // Cleanup is skipped when the session has already stopped running.
      if (ConfigValues.running(sessionOf(this))) {
        if (ConfigValues.outputOf(sessionOf(this)) != null) {
          NetUtil.closeOutput(sessionOf(this));
        }
        if (Board.queueOf(sessionOf(this)) != null) {
          // More than 500 ms since the last activity closes the queue; otherwise its pending
          // contents are flushed.
          if (TimeSource.now() - lastActivity(sessionOf(this)) > 500L) {
            Strings.closeQuietly(Board.queueOf(sessionOf(this)));
          } else {
            Board.flush(Board.queueOf(sessionOf(this)));
          }
        }
      }
    }
  }

  /**
   * Reads the key from the packet: a length byte, then that many bytes, each
   * chained with the one before it; afterwards the session is marked.
   */
  private void readPayload(final PacketBuffer packet) throws IOException {
    final byte length = ComparisonUtil.readByte(ChainHelper.reader(packet));
    // The length byte is signed, and the new array replaces any earlier key.
    sessionOf(this).buffer = new byte[length];
    int i;
    for (i = 0; i < length; ++i) {
      ConfigValues.bufferOf(sessionOf(this))[i] =
          ComparisonUtil.readByte(ChainHelper.reader(packet));
    }
    i = 0;
    // Runs forward and XORs each byte with the already-updated byte before it, so the key holds
    // running XORs, e.g. 1, 2, 4 become 1, 3, 7.
    while (i < ConfigValues.bufferOf(sessionOf(this)).length - 1) {
      final byte[] buf = ConfigValues.bufferOf(sessionOf(this));
      final int n = i + 1;
      buf[n] = (byte) (buf[n] ^ ConfigValues.bufferOf(sessionOf(this))[i]);
      ++i;
    }
    // Set only after the key is complete, so the next byte read in run is the first one
    // unscrambled.
    setKeyed(sessionOf(this), true);
  }

  private static byte[] grow(final byte[] buf, final int used,
      final int limit) {
    // Doubles the buffer, with a floor of 1024 and a cap of limit, e.g. for limit 3000 the sizes
    // go 1024, 2048, 3000.
    final int size = Math.min(limit, Math.max(buf.length * 2, 1024));
    final byte[] grown = new byte[size];
    // Only the filled prefix is copied; the rest of the new array stays zero until read into.
    System.arraycopy(buf, 0, grown, 0, used);
    return grown;
  }

  public static String decodeChars(final Object data, final int offset,
      final int length,
      final int key) {
    return GraphicsUtil.probe() < 0
        ? ConfigValues.decode((short[]) data, offset, length, key)
        : null;
  }

  public static long lastActivity(final Object o) {
    return GraphicsUtil.probe() <= 0
        ? ServerLink.getLastActivity((ServerLink) o)
        : 0L;
  }

  public static int toInt(final Object value) {
    return ConfigLookup.probe() >= 0 ? NetUtil.asInt(value) : 0;
  }

  public static ServerLink sessionOf(final Object o) {
    // The static helpers below each forward to one call when their probe check passes, and
    // otherwise return null, 0, false, or do nothing.
    return ResourceLookup.probe() >= 0 ? ((PacketReader) o).session : null;
  }

  public static short[] encodedChars() {
    return FieldAccessors.probe() > 0 ? encodedChars : null;
  }

  public static void readPayloadOf(final Object o, final Object o1)
      throws IOException {
    if (AlertHelper.probe() > 0) {
      ((PacketReader) o).readPayload((PacketBuffer) o1);
    }
  }

  public static boolean isScrambled(final Object o) {
    return ResourceLookup.probe() >= 0
        ? ServerLink.isKeyed((ServerLink) o) : false;
  }

  public static String decodeText(final Object data, final int offset,
      final int length,
      final int key) {
    return TextDecoder.probe() < 0
        ? GuardedAccessors.decodeChars((short[]) data, offset, length, key)
        : null;
  }

  public static byte scrambleByte(final Object data,
      final byte table) {
    return Strings.probe() <= 0
        ? ServerLink.scramble((ServerLink) data, table)
        : 0;
  }

  public static void setKeyed(final Object session2, final boolean value) {
    if (BoardLayout.probe() >= 0) {
      ServerLink.markKeyed((ServerLink) session2, value);
    }
  }

  /**
   * Read through encodedChars() and decoded with offset, length and key values built by XOR with
   * key objects.
   */
  private static final short[] encodedChars = {2100, 2389, 2428};

}
