package game;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.PlayerInfo;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.Accessors;
import lib.GraphicsUtil;
import lib.ModeCheck;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import unnamed.GameStateHelper;
import unnamed.PositionHelper;
import app.ui.ComparisonUtil;
import app.ui.FlagValues;
import app.ui.IndexReader;
import unnamed.SlotHelper;

/**
 * Bot that plays a turn from the current game state. Its label adds the name of its board entry
 * when that entry index is valid.
 */
public final class PageLoader2 extends Actor2 {

    // encoded label text, decoded in toString()
    private static final short[] ENCODED = new short[]{2820, 2992, 2878, 2928, 2851, 2993, 2852,
            2928, 1931, 1855, 1969, 2047, 1964, 1854, 1963};
    public int index;

    @Override
    public final void tick() throws InterruptedException {
        // A ready bot only refreshes state, and only in auto mode. No other branch runs on that
        // pass.
        if (super.isSelfDown()) {
            if (ConfigValues.isAutoMode()) {
                callUpdateState(true);
            }
        } else if (!ResourceLookup.isLocked() && ConfigLookup.isEnabled(PlayerInfo.getSelf())) {
            callSendStart(this);
        } else if (GameStateHelper.getState(this) == PlayerInfo.getPrimaryIndex()
                && (ComparisonUtil.hasPending(this)
                || ComparisonUtil.getPendingState(this) == PlayerInfo.getCurrentIndex())) {
            // The turn waits instead of executing only when all four conditions hold, including
            // fewer than 5 remaining. In that case the execute and the scan are both skipped.
            if (Accessors.isActive() && ResourceLookup.hasTarget() && BoardLayout.getRemaining() < 5
                    && !CellTable.isBlocked(PlayerInfo.getPrimaryIndex())) {
                callWaitForSendReady();
            } else {
                callExecute(this, BoardLayout.getEntryIndex(this),
                        StringTable.getPageForIndex(this, AlertHelper.getAlertId(), Strings.getLimit(),
                                StringTable.getDefaultIndex(), false));
                // The scan runs after execute here, with -1 as the candidate.
                callScanCandidates(this, -1);
            }
        } else {
            // Covers any state that is not the primary index with a matching or pending entry.
            callPerformAction(this, GameStateHelper.getState(this), ComparisonUtil.getPendingState(this),
                    SlotHelper.getSlot(this), ResourceLookup.getTarget(this));
        }
    }

    @Override
    public final String toString() {
        String s;
        // Both bounds are checked so the names lookup cannot go out of range. A negative or
        // too-large entry index gives the plain label instead.
        if (BoardLayout.getEntryIndex(this) >= 0
                && BoardLayout.getEntryIndex(this) < Strings.getNames().length) {
            short[] ss = getEncoded();
            int i = readIndex(PositionHelper.keyObject());
            // Each decode argument is a constant XORed with a readIndex result. When readIndex
            // returns 0, the constant passes through unchanged.
            s = BoardLayout.bufferToString(Accessors.append(new StringBuffer(decodeChars(ss,
                    0x1aa7d8 ^ readIndex(TimeSource.keyObject()),
                    0x1ab9cf ^ readIndex(ResourceLookup.keyObject()), 0x1ace18 ^ i)),
                    GraphicsUtil.describe(Strings.getNames()[BoardLayout.getEntryIndex(this)])));
        } else {
            short[] ss = getEncoded();
            int i = readIndex(Strings.keyObject());
            s = decodeCharsAlt(ss, 0x1ac8c0 ^ readIndex(ModeCheck.keyObject()),
                    0x1aabbc ^ readIndex(GameStateHelper.keyObject()), 0x1aac9a ^ i);
        }
        return s;
    }

    public static int readIndex(Object value) {
        // Returns 0 instead of reading whenever the guard level is zero or above.
        return PositionHelper.guardLevel() < 0 ? IndexReader.readIndex(value) : 0;
    }

    /**
     * The call wrappers forward to the bot only when their own guard check passes. Otherwise they
     * return with no effect.
     */
    public static void callExecute(Object bot, int first, int second) throws InterruptedException {
        if (ResourceLookup.accessState() >= 0) {
            ((Actor2) bot).fight(first, second);
        }

    }

    public static void callUpdateState(boolean state) {
        if (FlagValues.getFlagValue() > 0) {
            Actor2.goHome(state);
        }

    }

    public static void callScanCandidates(Object bot, int candidate) {
        if (ChainHelper.getChainState() <= 0) {
            ((Actor2) bot).pickUpItems(candidate);
        }

    }

    public static String decodeChars(Object data, int start, int length, int key) {
        // Returns null when the compare state is zero or above, so toString can return null.
        return ComparisonUtil.compareState() < 0 ? StringTable.decodeShorts((short[]) data, start, length, key) : null;
    }

    public static void callPerformAction(Object bot, int state, int pendingState, int slot, int target)
            throws InterruptedException {
        if (ChainHelper.getChainState() <= 0) {
            ((Actor2) bot).goTo(state, pendingState, slot, target);
        }

    }

    public static void callSendStart(Object bot) throws InterruptedException {
        if (GraphicsUtil.getGuardCode() <= 0) {
            ((Actor2) bot).ensurePet();
        }

    }

    public static String decodeCharsAlt(Object data, int start, int length, int key) {
        return ModeCheck.checkMode() < 0 ? CellTable.decodeChars((short[]) data, start, length, key) : null;
    }

    public static short[] getEncoded() {
        // Yields null instead of the table when the guard code is positive. Decoding then receives
        // null.
        return GraphicsUtil.getGuardCode() <= 0 ? ENCODED : null;
    }

    public static void callWaitForSendReady() throws InterruptedException {
        if (ConfigValues.checkLimit() <= 0) {
            Actor2.leaveArea();
        }

    }

    public final void hasNearbyEntry(int index, int primaryIndex, int currentIndex) {
        // The base reset runs first so it cannot overwrite the fields set after it. flagged always
        // follows the given primaryIndex.
        super.reset();
        this.targetIndex = primaryIndex;
        this.currentIndex = currentIndex;
        this.idle = ResourceLookup.flagFor(primaryIndex);
        this.index = index;
    }
}
