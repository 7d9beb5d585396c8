/*
 * A bot actor that, on reset, records the primary and current indices and the own player's row and
 * column, and then chooses one action on each tick by priority. If self is down, it goes home, but
 * only in auto mode. Otherwise it ensures a pet when resources are unlocked and self is enabled.
 * Otherwise it picks up items and then fights when the state matches the primary index and a
 * pending condition holds. Failing all of these, it moves in auto mode. Each action goes through a
 * static call wrapper that casts the bot to Actor2 and acts only when that wrapper's guard passes.
 * pickMob can follow waypoints first and then looks up a target at the cell's position.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.PlayerInfo;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.Accessors;
import lib.GraphicsUtil;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.PositionHelper;
import unnamed.SlotHelper;
import app.ui.ComparisonUtil;
import app.ui.IndexReader;

public final class PageWriter extends Actor2 {

    // encoded label text, decoded in toString()
    private static final short[] ENCODED = new short[]{1309, 7096, 1385, 1112, 1448, 1319, 1313};

    @Override
    public final void reset() {
        super.reset();
        // The target and current indices stored here are read again by tick through
        // GameStateHelper and ComparisonUtil, which compare against the same PlayerInfo indices.
        this.targetIndex = PlayerInfo.getPrimaryIndex();
        this.currentIndex = PlayerInfo.getCurrentIndex();
        this.lastX = PositionHelper.getRow(PlayerInfo.getSelf());
        this.lastY = PlayerInfo.getColumn(PlayerInfo.getSelf());
    }

    @Override
    public final void tick() throws InterruptedException {
        // The branches are exclusive and checked in order, so at most one action runs per tick;
        // when self is down outside auto mode, the tick does nothing.
        if (super.isSelfDown()) {
            if (ConfigValues.isAutoMode()) {
                callUpdateState(true);
            }
        } else if (!ResourceLookup.isLocked() && ConfigLookup.isEnabled(PlayerInfo.getSelf())) {
            callSendStart(this);
        } else if (GameStateHelper.getState(this) == PlayerInfo.getPrimaryIndex()
                && (ComparisonUtil.hasPending(this)
                || ComparisonUtil.getPendingState(this) == PlayerInfo.getCurrentIndex())) {
            // Item pickup is issued before the fight in the same tick, and -1 is passed for every
            // argument.
            callScanCandidates(this, -1);
            callExecute(this, -1, -1);
        } else if (ConfigValues.isAutoMode()) {
            // This is the fallback move, fed with the current state, the pending state, the slot
            // and the target; it runs only in auto mode.
            callPerformAction(this, GameStateHelper.getState(this), ComparisonUtil.getPendingState(this),
                    SlotHelper.getSlot(this), ResourceLookup.getTarget(this));
        }

    }

    @Override
    public final String toString() {
        short[] ss = getEncodedChars();
        int i = readIndex(SlotHelper.keyObject());
        // As with the other label builders, start, length and key are constants XORed with
        // readIndex results and reduce to the constants when readIndex returns 0.
        return decodeChars(ss, 0x1ab265 ^ readIndex(AlertHelper.getAlertCode()),
                0x1ac5a1 ^ readIndex(Board.getBoardCode()), 0x1aabef ^ i);
    }

    public static short[] getEncodedChars() {
        return CellTable.tableGuard() >= 0 ? ENCODED : null;
    }

    public static String decodeChars(Object data, int start, int length, int key) {
        return BoardLayout.getLayoutState() >= 0 ? Accessors.decodeArray((short[]) data, start, length, key) : null;
    }

    public static int readIndex(Object value) {
        return ChainHelper.getChainState() < 0 ? IndexReader.readIndex(value) : 0;
    }

    /**
     * Each wrapper below casts its Object argument to Actor2 without checking, so a non-Actor2 bot
     * throws ClassCastException when the guard passes.
     */
    public static void callExecute(Object bot, int first, int second) throws InterruptedException {
        if (FieldAccessors.fieldGuard() > 0) {
            ((Actor2) bot).fight(first, second);
        }

    }

    public static void callUpdateState(boolean state) {
        if (GameStateHelper.stateGuard() > 0) {
            Actor2.goHome(state);
        }

    }

    public static void callScanCandidates(Object bot, int candidate) {
        if (ComparisonUtil.compareState() <= 0) {
            ((Actor2) bot).pickUpItems(candidate);
        }

    }

    public static void callPerformAction(Object bot, int state, int pendingState, int slot, int target)
            throws InterruptedException {
        if (IndexReader.checkGuard() < 0) {
            ((Actor2) bot).goTo(state, pendingState, slot, target);
        }

    }

    public static void selectIfAllowed(Object bot, int index, boolean flag) throws InterruptedException {
        if (ChainHelper.getChainState() <= 0) {
            ((Actor2) bot).followWaypoints(index, flag);
        }

    }

    public static void callSendStart(Object bot) throws InterruptedException {
        if (PlayerInfo.playerGuard() < 0) {
            ((Actor2) bot).ensurePet();
        }

    }

    @Override
    protected final ByteTables pickMob(Player cell, int offset, int index, Player other, boolean flag)
            throws InterruptedException {
        // Both branches return the same lookup at the cell's row and column; the condition only
        // decides whether followWaypoints runs first with the caller's index and flag.
        if (Accessors.checkFlag() && GraphicsUtil.countOf(PositionHelper.getSize()) > 0) {
            selectIfAllowed(this, index, flag);
            return findEntry(PositionHelper.getRow(cell), PlayerInfo.getColumn(cell));
        } else {
            return findEntry(PositionHelper.getRow(cell), PlayerInfo.getColumn(cell));
        }
    }

    public static ByteTables findEntry(int row, int column) {
        // The lookup returns null when the guard fails, and pickMob passes that null on to its
        // caller.
        return IndexReader.checkGuard() <= 0 ? Actor2.findTarget(row, column) : null;
    }
}
