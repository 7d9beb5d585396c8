/*
 * Pairs one opcode byte with either an in-memory output stream for building a payload or an input
 * stream over received bytes. The constructor fixes the mode: the opcode-only form creates the
 * writer and leaves the reader null, the opcode-and-data form creates the reader and leaves the
 * writer null, and the no-argument form leaves both null with opcode 0. toBytes copies the write
 * buffer through Board.copyBytes, and close closes whichever streams exist. The streams are
 * reached through static accessors that return null when their guard fails.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Board;

import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lib.StringTable;

import unnamed.CommonUtil;

public final class PacketBuffer {
    
    public byte opcode;
    private ByteArrayOutputStream writeBuffer = null;
    private DataOutputStream writer = null;
    private ByteArrayInputStream readBuffer = null;
    private DataInputStream reader = null;
    
    public PacketBuffer() {
    }

    public PacketBuffer(byte opcode) {
        this.opcode = opcode;
        writeBuffer = new ByteArrayOutputStream();
        // The writer wraps the buffer as returned by writeBufferOf, so it gets null when
        // ChainHelper.guard() is not negative.
        writer = new DataOutputStream(writeBufferOf(this));
    }

    public PacketBuffer(byte opcode, byte[] data) {
        this.opcode = opcode;
        this.readBuffer = new ByteArrayInputStream(data);
        this.reader = new DataInputStream(readBufferOf(this));
    }

    public static DataOutputStream writerOf(Object obj) {
        DataOutputStream result = null;

        if (GuardedAccessors.guard() <= 0) {
            result = ((PacketBuffer) obj).writer;
        }

        return result;
    }

    public static ByteArrayInputStream readBufferOf(Object obj) {
        ByteArrayInputStream result = null;

        if (StringTable.guard() <= 0) {
            result = ((PacketBuffer) obj).readBuffer;
        }

        return result;
    }

    public static ByteArrayOutputStream writeBufferOf(Object obj) {
        ByteArrayOutputStream result = null;

        if (ChainHelper.guard() < 0) {
            result = ((PacketBuffer) obj).writeBuffer;
        }

        return result;
    }

    public static DataInputStream readerOf(Object obj) {
        DataInputStream result = null;

        if (ConfigLookup.guard() >= 0) {
            result = ((PacketBuffer) obj).reader;
        }

        return result;
    }

    public final byte[] toBytes() {
        // In read mode the write buffer is null, so copyBytes receives null.
        return Board.copyBytes(writeBufferOf(this));
    }

    public final DataInputStream getReader() {
        return readerOf(this);
    }

    public final DataOutputStream getWriter() {
        return writerOf(this);
    }

    public final void close() {
        // The reader and writer share one try block, so an IOException from closing the reader
        // skips closing the writer, and the exception is discarded.
        try {
            if (readerOf(this) != null) {
                StringTable.closeInput(readerOf(this));
            }
            if (writerOf(this) != null) {
                CommonUtil.closeOutput(writerOf(this));
            }
        } catch (IOException e) {
        }
    }
}
