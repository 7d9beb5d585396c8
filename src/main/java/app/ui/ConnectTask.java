/*
 * Drives a bot through a routine in phases: run is called repeatedly, and each pass switches on a
 * phase from TimeSource.phaseOf, acts, and moves this.state forward. The three-argument
 * constructor starts at state 0 with two parallel SyncVectors, and phase 2 takes their last pair
 * and sends a text built from ENCODED before moving toward the target. The one-argument
 * constructor starts at state 1 with a timestamp that phase 1 checks against a 180000 ms limit.
 * The static helpers read fields or call decoders only when an external probe value has the
 * expected sign; otherwise they return null or 0, or do nothing.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.Timing;
import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main2.ConfigValues;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import main.TimeSource;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class ConnectTask extends AbstractBot {
    // Encoded text, read back through the decode helpers below.
    private static final short[] ENCODED = {
        3119,
        3124,
        3122,
        3116,
        3199,
        1225,
        1941,
        1934,
        1920,
        1942,
        1350,
        1373,
        1364,
        1401,
        1381,
        1381,
        1334,
        1349
    };
    /**
     * Set by the one-argument constructor and reset in phase 5, and phase 1 measures its timeout
     * from it; the three-argument constructor leaves it at 0.
     */
    private long startTime3;
    public int state;
    public int index;
    /**
     * Passed to performOn in phase 4; when it reads as 0 or below there, phase 4 replaces it with
     * 22 and tries again on the next pass.
     */
    private int errorCode;
    /**
     * Parallel to secondary: phase 2 reads both at the same index, so secondary must hold at least
     * as many items as primary.
     */
    private SyncVector primary;
    private SyncVector secondary;

    /**
     * Starts at state 1 with the clock stamped, so phase 1's 180000 ms limit runs from
     * construction; no vectors are set.
     */
    public ConnectTask(int errorCode) {
        this.state = 1;
        this.index = -1;
        this.errorCode = errorCode;
        this.startTime3 = TimeSource.now();
    }

    /**
     * Starts at state 0 with the two vectors that phase 2 consumes.
     */
    public ConnectTask(SyncVector primary, SyncVector secondary, int errorCode) {
        this.state = 0;
        this.index = -1;
        this.errorCode = errorCode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns null instead of the field whenever CellTable.probeSign() is negative; the accessors
     * below follow the same gate, each against its own probe and sign.
     */
    public static SyncVector primaryOf(Object o) {
        return CellTable.probeSign() >= 0 ? ((ConnectTask)o).primary : null;
    }

    public static String decodeText(Object data, int offset, int length, int key) { return GraphicsUtil.probeGraphics() < 0 ? game.main.GuardedAccessors.decodeShorts((short[])data, offset, length, key) : null; }
    /**
     * Forwards the four values to performAction only when StringTable.probeStrings() is negative;
     * otherwise it does nothing.
     */
    public static void performOn(Object bot, int first, int second, int third, int fourth) throws InterruptedException {
        if (StringTable.probeStrings() < 0) {
            ((AbstractBot)bot).performAction(first, second, third, fourth);
        }

    }
    public static int intOf(Object o) { return ChainHelper.probeChain() <= 0 ? GuardedAccessors.toInt(o) : 0; }
    public static String decodeAlt(Object data, int offset, int length, int key) { return lib.GuardedAccessors.probeDecode() < 0 ? ConfigValues.decodeConfig((short[])data, offset, length, key) : null; }
    public static int errorCodeOf(Object o) { return BoardLayout.probeLayout() > 0 ? ((ConnectTask)o).errorCode : 0; }
    public static String decodeMid(Object data, int offset, int length, int key) { return ChainHelper.probeChain() <= 0 ? lib.GuardedAccessors2.decodeSlice((short[])data, offset, length, key) : null; }
    public static String decodeAny(Object data, int offset, int length, int key) { return lib.GuardedAccessors2.probeSlice() < 0 ? ChainHelper.decodeChain((short[])data, offset, length, key) : null; }
    public static SyncVector secondaryOf(Object o) { return game.main.GuardedAccessors.probeSecondary() < 0 ? ((ConnectTask)o).secondary : null; }
    public static short[] encodedArray() { return lib.GuardedAccessors2.probeSlice() < 0 ? ENCODED : null; }
    public static void applyFlag(boolean flag) {
        if (unnamed.GuardedAccessors.probeGuard() > 0) {
            AbstractBot.updateState(flag);
        }

    }
    public static long startTimeOf(Object o) { return ConfigValues.probeConfig() < 0 ? ((ConnectTask)o).startTime3 : 0L; }
/**
 * One pass of the routine; when compareWith on the current entry gives 0 or less, it only calls
 * applyFlag(true) and skips the phase switch.
 */
@Override
    protected final void run() throws InterruptedException {
        if (ComparisonUtil.compareWith(game.main.GuardedAccessors.currentEntry()) <= 0) {
            applyFlag(true);
        } else {
            switch(TimeSource.phaseOf(this)) {
                case 0:
                    // Keeps issuing the action 38, 21 until both key codes match; once they do, it
                    // sleeps 60000 ms and moves to state 2.
                    if (game.main.GuardedAccessors.keyCodeA() != 38 || game.main.GuardedAccessors.keyCodeB() != 21) {
                        performOn(this, 38, 21, -1, -1);
                    } else {
                        StringTable.sleepFor(60000L);
                        this.state = 2;
                    }
                    break;
                case 1:
                    // Example: started at 1000 ms, at 181001 ms the difference is 180001, which is
                    // over the limit, so the chain stops and an alert is raised instead of
                    // retrying.
                    if (TimeSource.now() - startTimeOf(this) > 180000L) {
                        ChainHelper.stopChain();
                        AlertHelper.alert();
                    } else if (game.main.GuardedAccessors.keyCodeA() != 38 || game.main.GuardedAccessors.keyCodeB() != 21) {
                        performOn(this, 38, 21, -1, -1);
                    }
                    break;
                case 2:
                    // Take the last queued pair and report it, or report that none is left.
                    if (GraphicsUtil.sizeOf(primaryOf(this)) > 0) {
                        // With three queued items last is 2, so index 2 of each vector is read and
                        // then passed to advance.
                        int last = GraphicsUtil.sizeOf(primaryOf(this)) - 1;
                        primaryIndex = ConfigValues.unbox((Integer)BoardLayout.get(primaryOf(this), last));
                        this.index = ConfigValues.unbox((Integer)BoardLayout.get(secondaryOf(this), last));
                        lib.GuardedAccessors2.advance(primaryOf(this), last);
                        lib.GuardedAccessors2.advance(secondaryOf(this), last);
                        this.state = 3;
                        PacketSender sender = ConfigValues.senderInstance();
                        short[] encoded = encodedArray();
                        int prefixKey = intOf(lib.GuardedAccessors2.sourceKey());
                        // The offset, length and key for each decode are a constant XOR an int
                        // read from another class, so the slice of ENCODED chosen depends on those
                        // values at runtime; the message is that text followed by selfRef(this).
                        StringBuffer message = unnamed.GuardedAccessors.joinText(new StringBuffer(decodeAny(encoded, 0x1ab71f ^ intOf(ComparisonUtil.keyP()), 0x1ab2da ^ intOf(CellTable.keyB()), 0x1aabc4 ^ prefixKey)), unnamed.GuardedAccessors.selfRef(this));
                        short[] encodedSuffix = encodedArray();
                        int suffixKey = intOf(main.GuardedAccessors.keyG());
                        // The suffix text and targetOf(this) are appended before the whole buffer
                        // is wrapped and sent.
                        StringTable.sendPacket(sender, BoardLayout.wrap(unnamed.GuardedAccessors.joinText(lib.GuardedAccessors.append(message, decodeAlt(encodedSuffix, 0x1aa7d9 ^ intOf(unnamed.GuardedAccessors2.keyK()), 0x1aaae4 ^ intOf(main.GuardedAccessors.keyF()), 0x1aaf34 ^ suffixKey)), BoardLayout.targetOf(this))));
                    } else {
                        // State 4 leads to the error-code path in phase 4.
                        this.state = 4;
                        PacketSender sender = ConfigValues.senderInstance();
                        short[] encoded = encodedArray();
                        int key = intOf(ChainHelper.chainIndex());
                        StringTable.sendPacket(sender, decodeMid(encoded, 0x1aa767 ^ intOf(FieldAccessors.keyJ()), 0x1aabdf ^ intOf(GuardedAccessors.keyD()), 0x1acf0e ^ key));
                    }
                    break;
                case 3:
                    // Nothing happens when the target is 0 or less; otherwise the action repeats
                    // until keyCodeA equals the target, and only when isReady() holds does the
                    // task move to state 5 and hand off to a TargetScheduler.
                    if (BoardLayout.targetOf(this) > 0) {
                        if (game.main.GuardedAccessors.keyCodeA() != BoardLayout.targetOf(this)) {
                            performOn(this, BoardLayout.targetOf(this), -2, -1, -1);
                        } else {
                            Strings.notify3(5, 1, 0);
                            if (GameStateHelper.isReady()) {
                                this.state = 5;
                                ChainHelper.stopChain();
                                AlertHelper.enqueue(new TargetScheduler(unnamed.GuardedAccessors.selfRef(this)));
                            }
                        }
                    }
                    break;
                case 4:
                    // Mirrors phase 3 with errorCode as the target, but ends in stopChain and an
                    // alert instead of a handoff.
                    if (errorCodeOf(this) > 0) {
                        if (game.main.GuardedAccessors.keyCodeA() != errorCodeOf(this)) {
                            performOn(this, errorCodeOf(this), -2, -1, -1);
                        } else {
                            Strings.notify3(5, 1, 0);
                            if (GameStateHelper.isReady()) {
                                ChainHelper.stopChain();
                                AlertHelper.alert();
                            }
                        }
                    } else {
                        this.errorCode = 22;
                    }
                    break;
                case 5:
                    // Waits 10000 ms. It returns to state 1 with a fresh timestamp when a current
                    // item exists and differs from the looked-up one; otherwise it goes back to
                    // state 2 for the next pair.
                    ConfigValues.pause(10000L);
                    if (FieldAccessors.currentItem() != null && !AlertHelper.sameItem(ResourceLookup.lookupCurrent(game.main.GuardedAccessors.currentEntry()), FieldAccessors.currentItem())) {
                        this.state = 1;
                        this.startTime3 = TimeSource.now();
                    } else {
                        this.state = 2;
                    }
            }
        }

    }

    /**
     * Builds its text from a slice of ENCODED chosen by an offset, length and key derived by XOR.
     */
    @Override
    public final String toString() {
        short[] encoded = encodedArray();
        int key = intOf(ComparisonUtil.keyQ());
        return decodeText(encoded, 0x1ac208 ^ intOf(Timing.keyA()), 0x1ac5e9 ^ intOf(CellTable.keyC()), 0x1ac733 ^ key);
    }
}
