/*
 * An agent that does nothing on each step and reports a player as ready only when that player's
 * key index exceeds the index captured for the own player at construction. toString builds its
 * label by decoding the encoded table, using start, length and key values derived from readIndex.
 * Each static helper returns its real result only when its guard check passes, and otherwise
 * returns null or 0.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.main.PlayerInfo;

import lib.Accessors;
import lib.GraphicsUtil;
import lib.Strings;

import unnamed.PositionHelper;
import app.ui.FlagValues;
import app.ui.IndexReader;

public final class PageSizeCheck extends AgentBase {

    // encoded label text, decoded in toString()
    private static final short[] ENCODED = new short[]{1830, 1792, 6609, 1874, 1852, 1828};
    private int index;

    public PageSizeCheck() {
        super();
        // The own player's index is read once here and is not refreshed later, so isReady compares
        // against this construction-time value.
        this.index = Accessors.indexOfKey(PlayerInfo.getSelf());
    }

    @Override
    public final void runStep(Player cell, byte first, byte second) {
    }

    @Override
    public final boolean isReady(Player cell) {
        // The comparison is strict, so a player whose index equals the own index is not ready; if
        // getIndex's guard fails, the comparison is made against 0.
        return Accessors.indexOfKey(cell) > getIndex(this);
    }

    @Override
    public final String toString() {
        short[] ss = getEncoded();
        int i = readIndex(BoardLayout.keyObject());
        // Start, length and key are each a fixed constant XORed with a readIndex result, so they
        // collapse to the bare constants when readIndex's guard yields 0.
        return decode(ss, 0x1aa700 ^ readIndex(FlagValues.keyObject()),
                0x1ab2a4 ^ readIndex(Accessors.keyObject()), 0x1ab5d7 ^ i);
    }

    public static short[] getEncoded() {
        return Strings.checkSize() < 0 ? ENCODED : null;
    }

    public static String decode(Object data, int start, int length, int key) {
        return GraphicsUtil.getGuardCode() <= 0 ? PositionHelper.decode((short[]) data, start, length, key) : null;
    }

    public static int readIndex(Object value) {
        return Timing.timingGuard() >= 0 ? IndexReader.readIndex(value) : 0;
    }

    public static int getIndex(Object check) {
        // The cast requires check to be a PageSizeCheck whenever the guard passes.
        return ChainHelper.getChainState() < 0 ? ((PageSizeCheck) check).index : 0;
    }
}
