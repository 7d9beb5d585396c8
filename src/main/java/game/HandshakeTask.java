/*
 * Runs a multi-step game task as a state machine that advances one step on each tick call. The
 * constructor picks the entry state. Each tick reads the current state and then moves the actor,
 * sends a decoded text message through the packet sender, or changes state. States 0 and 1 travel
 * to map 38, zone 21. State 2 takes the next entry from two parallel lists, states 3 and 4 travel
 * and wait until ready, and state 5 pauses and then chooses whether to go on. Fields are read back
 * through static accessors that take the task as an Object.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import core.GuardedAccessors;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import core.GuardedAccessors2;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.TextUtil;
import lib.GuardedCalls;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.BufferUtil;

public final class HandshakeTask extends Actor2 {
    /**
     * Encoded text for the outgoing messages and for toString; it is only read through
     * getEncodedKeys and passed to the decode helpers.
     */
    private static final short[] encodedKeys = {2531, 2552, 2558, 2528, 2483, 1105, 1093, 1118, 1104, 1094, 963, 984, 977,
            1020, 992, 992, 947, 960};
    /**
     * Time from TimeSource.now() when state 1 began; case 1 measures the three-minute limit from
     * it, and the list constructor leaves it at zero until state 5 sets it.
     */
    private long stateSince;
    /**
     * Step number for tick's switch, which reads it through FieldAccessors.stateOf; values 0 to 5
     * are handled, and any other value makes tick do nothing.
     */
    public int state;
    /**
     * Set from listB in state 2, and -1 until then; state 3 only acts when it is positive.
     */
    public int pendingId;
    /**
     * Fallback destination for state 4; a value of zero or less is replaced by 22 on the next
     * state-4 tick.
     */
    private int failCode;
    /**
     * listA and listB are parallel: state 2 takes and removes the same last index from both.
     */
    private SyncVector listA;
    private SyncVector listB;

    /**
     * Starts in state 1 with the timer started now and both lists null.
     */
    public HandshakeTask(int failCode) {
        state = 1;
        pendingId = -1;
        this.failCode = failCode;
        stateSince = TimeSource.now();
    }

    /**
     * Starts in state 0 and leaves stateSince at zero, which is harmless because only state 1
     * reads it and state 5 sets it before entering state 1.
     */
    public HandshakeTask(SyncVector listA, SyncVector listB, int failCode) {
        state = 0;
        pendingId = -1;
        this.failCode = failCode;
        this.listA = listA;
        this.listB = listB;
    }

    // Every accessor below is gated by a check in another class and falls back to a default value.
    public static short[] getEncodedKeys() {
        short[] encodedKeys;
        if (GuardedCalls.guard() <= 0) {
            encodedKeys = HandshakeTask.encodedKeys;
        } else {
            encodedKeys = null;
        }
        return encodedKeys;
    }

    public static String decode(Object o, int i, int i1, int i2) {
        String s;
        if (TextUtil.guard() < 0) {
            s = GuardedCalls.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * A failed guard gives 0, which state 4 handles the same way as an unset fail code.
     */
    public static int getFailCode(Object o) {
        int failCode;
        if (ConfigValues.guard() < 0) {
            failCode = ((HandshakeTask) o).failCode;
        } else {
            failCode = 0;
        }
        return failCode;
    }

    public static String decodeWithTable(Object o, int i, int i1, int i2) {
        String s;
        if (FieldAccessors.guard() >= 0) {
            s = TextUtil.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    public static long getStateSince(Object o) {
        long l;
        if (GuardedAccessors2.guard() > 0) {
            l = ((HandshakeTask) o).stateSince;
        } else {
            l = 0L;
        }
        return l;
    }

    /**
     * Sends the actor home through Actor2.goHome; tick calls it with true whenever the status
     * check fails, and skips the state machine for that tick.
     */
    public static void updateGuarded(boolean z) {
        if (BufferUtil.guard() >= 0) {
            Actor2.goHome(z);
        }
    }

    public static SyncVector getListA(Object o) {
        SyncVector listA;
        if (TextUtil.guard() < 0) {
            listA = ((HandshakeTask) o).listA;
        } else {
            listA = null;
        }
        return listA;
    }

    public static SyncVector getListB(Object o) {
        SyncVector listB;
        if (GuardedCalls.guard() < 0) {
            listB = ((HandshakeTask) o).listB;
        } else {
            listB = null;
        }
        return listB;
    }

    public static String decodeA(Object o, int i, int i1, int i2) {
        String s;
        if (Board.guard() < 0) {
            s = StringDecoder.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    public static String decodeB(Object o, int i, int i1, int i2) {
        String s;
        if (StringTable.guard() <= 0) {
            s = ComparisonUtil.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Hashes a seed object through GuardedAccessors.hashOf; every decode call XORs constants with
     * these hashes to get its three int arguments, so a failed guard leaves only the bare
     * constants.
     */
    public static int getSeedInt(Object o) {
        int i;
        if (ComparisonUtil.guard() <= 0) {
            i = GuardedAccessors.hashOf(o);
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Moves the actor with goTo; states 0 and 1 pass 38 and 21, states 3 and 4 pass a map id and
     * -2, and every call passes -1 for the last two arguments.
     */
    public static void performGuarded(Object o, int i, int i1, int i2, int i3) throws InterruptedException {
        if (BufferUtil.guard() > 0) {
            ((Actor2) o).goTo(i, i1, i2, i3);
        }
    }

    @Override
    protected final void tick() throws InterruptedException {
        // A non-positive status for the player's own character sends it home instead of running
        // any state this tick.
        if (TextUtil.statusOf(Strings.self()) <= 0) {
            updateGuarded(true);
        } else {
            switch (FieldAccessors.stateOf(this)) {
                case 0:
                    // Once the actor is at the start point, this sets a 60000 ms timeout through
                    // StringTable.setTimeout and moves to state 2 for the first list entry;
                    // otherwise it keeps walking there.
                    if (StringTable.currentMap() == 38 && ResourceLookup.currentZone() == 21) {
                        StringTable.setTimeout(60000L);
                        state = 2;
                        break;
                    }
                    performGuarded(this, 38, 21, -1, -1);
                    break;
                case 1:
                    // Give up after three minutes in this state.
                    if (TimeSource.now() - getStateSince(this) > 180000L) {
                        GuardedAccessors.reset();
                        Board.finishTask();
                        break;
                    }
                    // Already at the start point: stay idle until the three-minute limit ends the
                    // task.
                    if (StringTable.currentMap() == 38 && ResourceLookup.currentZone() == 21) {
                        break;
                    }
                    performGuarded(this, 38, 21, -1, -1);
                    break;
                case 2:
                    {
                        // Takes the last entry so that removeAt drops from the end; with three
                        // entries, i is 2 and both lists shrink to two.
                        if (Strings.size(getListA(this)) > 0) {
                            int i = Strings.size(getListA(this)) - 1;
                            // Both values are unboxed from Integer elements, so index i must hold
                            // an Integer in each list, and listB needs at least as many elements
                            // as listA.
                            targetIndex = ConfigValues.intValue((Integer) GraphicsUtil.elementAt(getListA(this),
                                    i));
                            pendingId = ConfigValues.intValue((Integer) GraphicsUtil.elementAt(getListB(this),
                                    i));
                            GuardedCalls.removeAt(getListA(this), i);
                            GuardedCalls.removeAt(getListB(this), i);
                            // The state moves to 3 before the send, so the next tick travels
                            // toward pendingId.
                            state = 3;
                            PacketSender sender = ResourceLookup.packetSender();
                            short[] ss = getEncodedKeys();
                            int i1 = getSeedInt(Strings.keySeed());
                            // The message is a decoded piece, then the target id, then a second
                            // decoded piece, then the pending id, all sent as one string.
                            StringBuffer buffer = BufferUtil.append(new StringBuffer(decodeA(ss,
                                    0x1aaea1 ^ getSeedInt(GraphicsUtil.startSeed()),
                                    0x1aba9b ^ getSeedInt(ChainHelper.lengthSeed()), 0x1ac076 ^ i1)),
                                    GuardedCalls.targetIdOf(this));
                            short[] ss1 = getEncodedKeys();
                            int i2 = getSeedInt(ComparisonUtil.keySeed());
                            ResourceLookup.send(sender,
                                    LogUtil.asString(BufferUtil.append(GraphicsUtil.append(buffer,
                                    decodeWithTable(ss1, 0x1abda0 ^ getSeedInt(ConfigValues.startSeed()),
                                    0x1ac242 ^ getSeedInt(ComparisonUtil.lengthSeed()), 0x1ab6f5 ^ i2)),
                                    GraphicsUtil.pendingIdOf(this))));
                            break;
                        }
                        // The lists are empty: switch to state 4 and send a different decoded
                        // message, after which the task heads to its fail-code map.
                        state = 4;
                        PacketSender sender = ResourceLookup.packetSender();
                        short[] ss = getEncodedKeys();
                        int i = getSeedInt(ResourceLookup.packetKeySeed());
                        ResourceLookup.send(sender,
                                decodeB(ss, 0x1aba25 ^ getSeedInt(GuardedAccessors2.startSeed()),
                                0x1aab21 ^ getSeedInt(GuardedAccessors.lengthSeed()), 0x1abdf2 ^ i));
                        break;
                    }
                case 3:
                    // If pendingId is not positive, this tick does nothing.
                    if (GraphicsUtil.pendingIdOf(this) > 0) {
                        if (StringTable.currentMap() != GraphicsUtil.pendingIdOf(this)) {
                            performGuarded(this, GraphicsUtil.pendingIdOf(this), -2, -1, -1);
                            break;
                        }
                        // At the destination, sends flag (5, 1, 0) on every tick until
                        // Strings.isReady() is true; it then hands the target to a new ScanTask
                        // and waits in state 5.
                        Strings.sendFlag(5, 1, 0);
                        if (Strings.isReady()) {
                            state = 5;
                            GuardedAccessors.reset();
                            Board.addTask(new ScanTask(GuardedCalls.targetIdOf(this)));
                        }
                    }
                    break;
                case 4:
                    // Same travel-and-wait pattern as state 3, but this one ends the task once
                    // ready.
                    if (getFailCode(this) > 0) {
                        if (StringTable.currentMap() != getFailCode(this)) {
                            performGuarded(this, getFailCode(this), -2, -1, -1);
                            break;
                        }
                        Strings.sendFlag(5, 1, 0);
                        if (Strings.isReady()) {
                            GuardedAccessors.reset();
                            Board.finishTask();
                        }
                        break;
                    }
                    // Example: a task built with failCode 0 sets it to 22 here, and the next tick
                    // travels to map 22.
                    failCode = 22;
                    break;
                case 5:
                    // Sleeps 10000 ms inside tick, which blocks this task. If CellTable.current()
                    // exists and does not match the player's own character name, it restarts the
                    // timer and goes to state 1; otherwise it goes back to state 2 for the next
                    // list entry.
                    ConfigValues.sleep(10000L);
                    if (CellTable.current() != null
                            && !AlertHelper.matches(TextUtil.nameOf(Strings.self()),
                            CellTable.current())) {
                        state = 1;
                        stateSince = TimeSource.now();
                        break;
                    }
                    state = 2;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final String toString() {
        // Returns a decoded label whose content depends on the seeds hashed through getSeedInt.
        short[] ss = getEncodedKeys();
        int i = getSeedInt(BufferUtil.keySeed());
        return decode(ss, 0x1ac24c ^ getSeedInt(LogUtil.startSeed()),
                0x1abe2c ^ getSeedInt(ConfigLookup.lengthSeed()), 0x1aad5b ^ i);
    }
}
