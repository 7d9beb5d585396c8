/*
 * Holds a one-byte tag plus either a write buffer or a read stream, depending on which constructor
 * is used. The one-argument constructor prepares a DataOutputStream over an in-memory buffer for
 * getOutput and toByteArray. The two-argument one wraps the given bytes for getInput. close shuts
 * whichever stream is present and ignores IOException.
 */
package unnamed;

import CyroRia.Board;

import app.main.ConfigLookup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lib.AccessGuard;
import lib.StringTable;

public final class ByteStreamPacket {

	public byte value;
	private ByteArrayOutputStream outBuffer = null;
	private DataOutputStream output = null;
	private ByteArrayInputStream inBuffer = null;
	private DataInputStream input = null;

	/**
	 * Leaves the tag zero and every stream null, so getInput, getOutput and close have nothing to
	 * act on.
	 */
	public ByteStreamPacket() {
	}

	public ByteStreamPacket(byte paramByteValue) {
		value = paramByteValue;
		outBuffer = new ByteArrayOutputStream();
		// Writes through output land in outBuffer, which toByteArray later passes to
		// Board.toByteArray.
		output = new DataOutputStream(outBufferOf(this));
	}

	public ByteStreamPacket(byte paramByteValue, byte[] data) {
		value = paramByteValue;
		inBuffer = new ByteArrayInputStream(data);
		input = new DataInputStream(inBufferOf(this));
	}

	// Field accessors: each returns the field only while its guard check passes.
	public static ByteArrayInputStream inBufferOf(Object pkt) {
		return GameUtil.guard() < 0
			? ((ByteStreamPacket) pkt).inBuffer
			: null;
	}

	public static ByteArrayOutputStream outBufferOf(Object pkt) {
		return SharedState.guard() >= 0
			? ((ByteStreamPacket) pkt).outBuffer
			: null;
	}

	public static DataOutputStream outputOf(Object pkt) {
		return AccessGuard.guard() < 0
			? ((ByteStreamPacket) pkt).output
			: null;
	}

	public static DataInputStream inputOf(Object pkt) {
		return ConfigLookup.guard() >= 0
			? ((ByteStreamPacket) pkt).input
			: null;
	}

	public final byte[] toByteArray() {
		return Board.toByteArray(outBufferOf(this));
	}

	public final DataInputStream getInput() {
		return inputOf(this);
	}

	public final DataOutputStream getOutput() {
		return outputOf(this);
	}

	public final void close() {
		// Each stream is closed only if set, so a packet built for one direction skips the other.
		try {
			if (inputOf(this) != null) {
				StringTable.closeStream(inputOf(this));
			}
			if (outputOf(this) != null) {
				GameUtil.closeOutput(outputOf(this));
			}
		} catch (IOException ex) {
		}
	}
}
