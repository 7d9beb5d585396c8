/*
 * Keeps one lazily created instance that owns an input field and two entries built with event ids
 * 8000 and 8001, which call back into onEvent. connect and setName clear the entry text, store the
 * name as the field's hint and may mark the instance active. Event 8000 sends the field's target
 * at most once per 1000 ms and then resets the target to the sentinel. Event 8001 resets the field
 * and, if its target is then the sentinel, deactivates the instance and stops the heartbeat entry.
 * The lastTime field is shared by the throttle check and its update.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ResourceLookup;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class ConnectionManager implements Drawable {
    /**
     * Shared singleton, filled by getInstance and dropped by clears.
     */
    private static ConnectionManager instance;

    /**
     * Returned by getShortKeys only while ChainHelper.count() is zero or less, and then read by
     * decodeRange in the constructor.
     */
    private static final short[] encodedKeys = {2049, 2058, 2051, 2070};

    static {
        // Class setup runs before any instance exists, so ConfigValues is loaded before the
        // constructor reads getIndexBase.
        main.GuardedAccessors.initClass(48);
        ConfigValues.load();
    }

    public InputField packet;
    public boolean active = false;
    public Drawable target;
    public Entity2 heartbeatTimer;
    public Entity2 reconnectTimer;
    public Entity2 idleTimer;
    // the entry whose text is cleared when a line is sent (the send button)
    public Entity2 entity;
    public String name;

    protected ConnectionManager() {
        // event ids 8000 and 8001 are dispatched back to handleEvent
        this.heartbeatTimer = new Entity2(StringTable.host(), this,
                8000, null, 1,
                unnamed.GuardedAccessors.getHeight() - Timing.minValue() + 1);

        // Sits on the same row as the heartbeat entry but 53 pixels in from the right edge of the
        // board.
        this.reconnectTimer = new Entity2(lib.GuardedAccessors2.getPeerHost(), this,
                8001, null, BoardLayout.getWidth() - 53,
                unnamed.GuardedAccessors.getHeight() - Timing.minValue() + 1);

        this.idleTimer = null;
        // The send-button entry starts as the same object as the heartbeat entry.
        this.entity = this.heartbeatTimer;

        this.packet = new InputField();
        InputField p = GameStateHelper.packetOf(this);
        short[] ss = getShortKeys();
        int i = toInt(FieldAccessors.getSeed());
        // Text is cut from the key array with three offsets, each XORed with a looked-up value; it
        // is null when decodeRange's guard is negative or getShortKeys returns null.
        p.text = decodeRange(ss, 0x1AAEE5 ^ toInt(ResourceLookup.getPrimary()),
                0x1AAEA0 ^ toInt(ResourceLookup.getSecondary()), 0x1ABE9E ^ i);
        GameStateHelper.packetOf(this).anchorX = 16;
        InputField p2 = GameStateHelper.packetOf(this);
        ResourceLookup.init();
        // Line count is the label's measured size less 32.
        p2.lineCount = Strings.measure(main.GuardedAccessors.getLabel()) - 32;
        GameStateHelper.packetOf(this).pageIndex = ConfigValues.getIndexBase() + 2;
        GameStateHelper.packetOf(this).dirty = true;
        lib.GuardedAccessors.configure(GameStateHelper.packetOf(this), 40);
    }

    /**
     * Builds and stores an instance when peekInstance reports none; peekInstance reads the field
     * only when StringTable.check() is negative, so otherwise a new instance is built and stored
     * on each call.
     */
    public static ConnectionManager getInstance() {
        ConnectionManager result;
        if (peekInstance() == null) {
            ConnectionManager created = new ConnectionManager();
            instance = created;
            result = created;
        } else {
            result = peekInstance();
        }
        return result;
    }

    public static void cinitclone() {
    }

    /**
     * After this the next getInstance call builds a fresh instance.
     */
    public static void clears() {
        instance = null;
    }

    public static short[] getShortKeys() {
        short[] ss;
        if (ChainHelper.count() <= 0) {
            ss = encodedKeys;
        } else {
            ss = null;
        }
        return ss;
    }

    public static String decodeRange(Object obj, int i, int i2, int i3) {
        String s;
        if (ui.GuardedAccessors2.guard() >= 0) {
            s = BoardLayout.copyRange((short[]) obj, i, i2, i3);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Yields 0 unless GraphicsUtil.state() is negative, which turns every XOR operand in the
     * constructor into the bare constant.
     */
    public static int toInt(Object obj) {
        int i;
        if (GraphicsUtil.state() < 0) {
            i = ui.GuardedAccessors.asInt(obj);
        } else {
            i = 0;
        }
        return i;
    }

    public static ConnectionManager peekInstance() {
        ConnectionManager current;
        if (StringTable.check() < 0) {
            current = instance;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * Returns 0 when the guard is negative, so the 8000 throttle then passes whenever the clock
     * reads 1000 or more.
     */
    public static long lastTimeOf(Object obj) {
        long time;
        if (unnamed.GuardedAccessors.check() >= 0) {
            time = ((ConnectionManager) obj).lastTime;
        } else {
            time = 0L;
        }
        return time;
    }

    private long lastTime = 0L;

    /**
     * Stores the caller's target and sets active only when the field's target is not the sentinel
     * and there is no current owner; the name and hint are set in every case.
     */
    public final void connect(int i, Drawable anyRef, String s) {
        lib.GuardedAccessors.entityOf(this).text = FieldAccessors.emptyText();
        this.name = s;
        unnamed.GuardedAccessors2.setIndex(GameStateHelper.packetOf(this), i);
        if (!AlertHelper.isSame(ui.GuardedAccessors.getTarget(GameStateHelper.packetOf(this)),
                Board.sentinel()) && FieldAccessors.currentOwner() == null) {
            this.target = anyRef;
            this.active = true;
        }
        GameStateHelper.packetOf(this).hint = s;
    }

    @Override
    public final void onEvent(int i, Object obj) {
        switch (i) {
            // Heartbeat: does nothing when there is no heartbeat entry.
            case 8000:
                if (Board.getHeartbeat(this) != null) {
                    long now = TimeSource.now();
                    // Throttle: with lastTime 5000, a tick at 5600 is skipped (600 < 1000) and one
                    // at 6000 sends and moves lastTime to 6000.
                    if (now - lastTimeOf(this) >= 1000) {
                        this.lastTime = now;
                        ComparisonUtil.send(
                                Board.getHeartbeat(this),
                                ui.GuardedAccessors.getTarget(GameStateHelper.packetOf(this)),
                                AlertHelper.tagOf(this));
                        // The target goes back to the sentinel after each send, so a later 8001
                        // event sees the sentinel and stops the heartbeat unless connect set a new
                        // target in between.
                        Board.assign(GameStateHelper.packetOf(this), Board.sentinel());
                        lib.GuardedAccessors.entityOf(this).text = FieldAccessors.emptyText();
                    }
                }
                break;
            case 8001:
                // The field is reset before the test, so the check sees the target as it stands
                // after the reset.
                lib.GuardedAccessors2.resetPacket(GameStateHelper.packetOf(this));
                if (AlertHelper.isSame(ui.GuardedAccessors.getTarget(GameStateHelper.packetOf(this)),
                        Board.sentinel())) {
                    this.active = false;
                    lib.GuardedAccessors2.stopTimer(Board.getHeartbeat(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the graphics object to the field only while Strings.isReady accepts this instance.
     */
    public final void sendMessage(GraphicsWrapper s) {
        if (Strings.isReady(this)) {
            ComparisonUtil.sendTo(GameStateHelper.packetOf(this), s);
        }
    }

    /**
     * Unlike connect, leaves the field's index and this.target untouched, and notifies the field
     * only when main.GuardedAccessors.isEnabled() holds.
     */
    public final void setName(String s) {
        lib.GuardedAccessors.entityOf(this).text = FieldAccessors.emptyText();
        this.name = s;
        if (FieldAccessors.currentOwner() == null) {
            this.active = true;
            if (main.GuardedAccessors.isEnabled()) {
                lib.GuardedAccessors2.notifyChange(GameStateHelper.packetOf(this));
            }
        }
        GameStateHelper.packetOf(this).hint = s;
    }
}
