/*
 * Connects to the local game server that Play starts and speaks its wire protocol the way the
 * game's client does. The constructor sends an opening, reads a key, and then starts a reader
 * thread. That thread deciphers every incoming frame into the shared frames vector, and await
 * takes frames from it by opcode. send enciphers each request with the same key. Reading and
 * writing keep separate key positions, and these stay in step with the server only while every
 * byte passes through next or send.
 */
package launcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

import game.PacketSender;

/** A raw client of the stand-in: framing, key exchange and cipher as Client does them. */
final class Peer implements Runnable {
    final Socket socket;
    final InputStream in;
    final OutputStream out;
    /**
     * Filled only by the reader thread and emptied by await. Vector's own methods lock on the
     * vector, so await locks it too while it scans and removes.
     */
    final Vector frames = new Vector();
    byte[] key;
    /**
     * Used only on the reader thread, by next.
     */
    int readIndex;
    /**
     * Advanced only inside the synchronized send, so it follows the order in which bytes reach the
     * socket.
     */
    int writeIndex;

    Peer() throws IOException {
        socket = new Socket("127.0.0.1", Play.server.getPort());
        in = socket.getInputStream();
        out = socket.getOutputStream();
        // The opening goes out raw, before any key exists, so nothing is enciphered here.
        out.write(new byte[] {(byte) 0xe5, 0, 0});
        // Three reply bytes are skipped; the fourth gives the key's length in bytes.
        in.read();
        in.read();
        in.read();
        key = new byte[in.read()];
        for (int i = 0; i < key.length; i++) {
            // Each key byte is its wire byte XOR the key byte before it, e.g. wire bytes 5, 7 give
            // key 5, 2 (7 ^ 5).
            key[i] = (byte) (in.read() ^ (i > 0 ? key[i - 1] : 0));
        }
        // The reader starts only now, because next needs the full key.
        new Thread(this).start();
    }

    // Logs in with a new quick-play account, creates the character and enters its zone.
    static Peer enter(String name) throws Exception {
        Peer peer = new Peer();
        // Each await removes the frame it returns, so the second CHARACTERS wait needs a fresh
        // list sent after the character is created.
        peer.send(PacketSender.LOGIN, name, "", "");
        peer.await(PacketSender.CHARACTERS);
        peer.send(PacketSender.CREATE_CHAR, name, (byte) 0, (short) 0);
        peer.await(PacketSender.CHARACTERS);
        peer.send(PacketSender.SELECT_CHAR, name);
        peer.await(PacketSender.ENTER);
        return peer;
    }

    // a request framed and enciphered: its fields written as PacketSender writes them
    synchronized void send(byte opcode, Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(opcode);
        data.writeShort(0);
        for (Object field : fields) {
            if (field instanceof String) {
                data.writeUTF((String) field);
            } else if (field instanceof Byte) {
                data.writeByte((Byte) field);
            } else if (field instanceof Short) {
                data.writeShort((Short) field);
            } else {
                data.writeInt((Integer) field);
            }
        }
        byte[] frame = bytes.toByteArray();
        // The two length bytes are patched in after the payload is known and exclude the 3-byte
        // header. For example, a single field "ab" (4 bytes with writeUTF) gives a 7-byte frame
        // and length 0, 4.
        frame[1] = (byte) (frame.length - 3 >> 8);
        frame[2] = (byte) (frame.length - 3);
        // The whole frame is enciphered, header included.
        for (int i = 0; i < frame.length; i++, writeIndex = (writeIndex + 1) % key.length) {
            frame[i] ^= key[writeIndex];
        }
        out.write(frame);
    }

    int next() throws IOException {
        int b = in.read();
        if (b < 0) {
            // A closed stream ends run's loop through this exception.
            throw new IOException("closed");
        }
        // The mask keeps the result in 0..255, because the key byte is sign-extended.
        b = (b ^ key[readIndex]) & 0xff;
        readIndex = (readIndex + 1) % key.length;
        return b;
    }

    public void run() {
        try {
            while (true) {
                int type = next();
                // Java evaluates operands left to right, so the high length byte is read first.
                // The length bytes are not stored: the array holds the opcode and then the
                // payload.
                byte[] frame = new byte[1 + (next() << 8 | next())];
                frame[0] = (byte) type;
                for (int i = 1; i < frame.length; i++) {
                    frame[i] = (byte) next();
                }
                frames.addElement(frame);
            }
        } catch (IOException e) {
        }
    }

    // The payload of the first frame of the opcode not taken yet, waiting up to 10 s.
    DataInputStream await(byte opcode) throws InterruptedException {
        // Frames of other opcodes stay queued for later awaits. The stream returned starts after
        // the opcode.
        for (int i = 0; i < 200; i++) {
            synchronized (frames) {
                for (int j = 0; j < frames.size(); j++) {
                    byte[] frame = (byte[]) frames.elementAt(j);
                    if (frame[0] == opcode) {
                        frames.removeElementAt(j);
                        return new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no frame " + opcode);
    }
}
