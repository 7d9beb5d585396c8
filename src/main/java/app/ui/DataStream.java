/*
 * Wraps an in-memory byte stream tagged with a one-byte kind, built either for writing (a
 * ByteArrayOutputStream with a DataOutputStream over it) or for reading (a ByteArrayInputStream
 * over a given payload with a DataInputStream over it). Callers write through getDataOut and then
 * take the bytes with toBytes, or read through getDataIn, and call close when done. Every access
 * to the four stream fields goes through a static accessor that returns null when its guard check
 * fails, so the getters can yield null even on a fully built instance.
 */
package app.ui;

import CyroRia.Board;

import game.BoardLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lib.GuardedAccessors;
import lib.StringTable;

import unnamed.GuardedAccessors2;

/**
 * Holds a byte-oriented stream of a given kind, either for writing into a
 * buffer or for reading from supplied bytes.
 */
public final class DataStream {

    /**
     * Set by both typed constructors; the no-argument constructor leaves it 0 and all four streams
     * null.
     */
    public byte kind;
    private ByteArrayOutputStream byteOut = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream byteIn = null;
    private DataInputStream dataIn = null;

    public DataStream() {
    }

    /** Outgoing stream: a buffer and a writer over it. */
    public DataStream( byte type ) {
        this.kind = type;
        this.byteOut = new ByteArrayOutputStream();
        // The writer is built from byteOutOf, so it sits over byteOut only when that accessor's
        // guard passes at construction time.
        this.dataOut = new DataOutputStream( byteOutOf( this ) );
    }

    /** Incoming stream: wraps the supplied bytes and a reader over them. */
    public DataStream( byte type, byte[] payload ) {
        this.kind = type;
        this.byteIn = new ByteArrayInputStream( payload );
        // Same pattern for reading: the reader wraps whatever byteInOf returns at this moment.
        this.dataIn = new DataInputStream( byteInOf( this ) );
    }

    public static DataOutputStream dataOutOf( Object o ) {
        if ( !( BoardLayout.depth() >= 0 ) ) {
            return null;
        }
        return ( (DataStream) o ).dataOut;
    }

    public static ByteArrayOutputStream byteOutOf( Object o ) {
        if ( !( GuardedAccessors.level() < 0 ) ) {
            return null;
        }
        return ( (DataStream) o ).byteOut;
    }

    public static ByteArrayInputStream byteInOf( Object o ) {
        if ( !( GuardedAccessors.level() < 0 ) ) {
            return null;
        }
        return ( (DataStream) o ).byteIn;
    }

    public static DataInputStream dataInOf( Object o ) {
        if ( !( TextDecoderSeven.guardIn() >= 0 ) ) {
            return null;
        }
        return ( (DataStream) o ).dataIn;
    }

    /**
     * Reads the buffer through byteOutOf, so on an incoming stream byteOut is null and that is
     * what Board.toByteArray receives.
     */
    public final byte[] toBytes() {
        return Board.toByteArray( byteOutOf( this ) );
    }

    public final DataInputStream getDataIn() {
        return dataInOf( this );
    }

    public final DataOutputStream getDataOut() {
        return dataOutOf( this );
    }

    /**
     * Each stream is closed only when its accessor returns non-null; an IOException from either
     * close is swallowed, so a failure on the reader skips closing the writer.
     */
    public final void close() {
        try {
            if ( dataInOf( this ) != null ) {
                StringTable.closeIn( dataInOf( this ) );
            }
            if ( dataOutOf( this ) != null ) {
                GuardedAccessors2.closeOut( dataOutOf( this ) );
            }
        } catch ( IOException e ) {
        }
    }
}
