package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import game.main.ActorStatus;
import app.main.ResourceLookup;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.ListAccess;
import main.GuardedAccessors;
import main.TimeSource;
import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;

public final class Actor extends Entity {

    public static Listener3 defaultTable;

    private static Projectile statsBoard;

    private static long interval;

    private static byte[][] byteRowsA, attackTable, byteRowsC;

    public static SpriteData[] spriteList;

    public static Cell2 cell;

    public boolean active;

    public Cell2 sprite;

    public boolean dead;
    private int frame;
    private int direction;
    private int counter;
    private int frameSize;
    private int codeIndex;
    private int counter2;
    private Listener3 movement;
    private Cell2 effect;
    private ListItem altTarget;
    private int attackCooldown;
    private long delay;
    private int index;
    private boolean alive;
    private long seed;
    private Actor parent;
    private Cell2 handler;
    private short speed;
    private byte initLane;
    private byte mode;
    private byte animFrame;

    public int cursor;

    public int depth;

    public int count;

    public int attackPower;

    public int direction2 = 1;

    public int mode2;

    public int index2;

    public int baseAttack;

    public int dotCount;

    public int experience;

    public short timer;

    public boolean flying;

    public boolean frozen;

    public boolean burning;

    public boolean slowed;

    public boolean blinded;

    public int monsterType;

    public int rewardRate;

    public int screenY;
    public int levelIndex;
    public short hitRadius;

    public short range;
    public boolean boss;

    static {
        GuardedAccessors.init(15);
        InventoryTable.initInventoryTable();
    }

    public Actor(
            short timer, boolean flying, boolean frozen, boolean burning, boolean slowed, boolean blinded,
            int monsterType, int levelIndex, int cursor, int range, int depth,
            short count,
            short attackPower, byte mode2, byte hitRadius, boolean boss, boolean alive) {
        this.direction = 1;
        this.movement = new Listener3();
        this.delay = 0L;
        this.index = 0;
        this.active = true;
        this.dead = false;
        this.animFrame = (byte) -1;

        this.flying = flying;
        this.frozen = frozen;
        this.burning = burning;
        this.slowed = slowed;
        this.blinded = blinded;
        this.levelIndex = levelIndex;
        this.timer = (short) timer;
        this.monsterType = monsterType;
        this.cursor = cursor;
        this.range = (short) range;
        this.count = count;
        // index2 starts as a copy of count.
        this.index2 = count;
        this.attackPower = attackPower;
        // baseAttack keeps the starting attack power alongside attackPower.
        this.baseAttack = attackPower;
        // these types always use mode 8, whatever is passed in
        if (monsterType == 168
                || monsterType == 179
                || monsterType == 175
                || monsterType == 177
                || monsterType == 202) {
            this.mode2 = 8;
        } else {
            this.mode2 = mode2;
        }
        this.depth = depth;
        this.hitRadius = (short) hitRadius;
        this.boss = boss;
        if (monsterType == 202) {
            // The board is placed 100 below this actor's y value.
            statsBoard = new Projectile(ConfigValues.originOf(this), GuardedAccessors.yOf(this) - 100);
            Board.place(ChainHelper.nextId(), startOffset());
            // The pool is static, so a later type 202 actor replaces this one.
            Projectile.pool = this;
        }
        // load the type's images on first use
        if (ComparisonUtil.lookup(TimeSource.types()[this.monsterType]) == null) {
            TimeSource.types()[this.monsterType].images = new Image[0];
            GuardedAccessors2.load(ResourceLookup.getPath(), this.monsterType);
        }
        // The interval is static, so each new actor redraws the value shared by all actors.
        interval = GuardedAccessors.randomRange(2000, 3500);

        this.alive = alive;
    }

    /**
     * Scans from the end of the list, so the match nearest the end wins. Null entries are skipped,
     * and every other entry is cast to Actor. Returns null when nothing matches.
     */
    public static Actor findByType(int type) {
        Actor t;
        for (int i = GraphicsUtil.size(GraphicsUtil.list()) - 1; i >= 0; i--) {
            Object t2 = ListAccess.get(GraphicsUtil.list(), i);
            if (t2 == null || AlertHelper.typeOf((Actor) t2) != type) {
                continue;
            }
            t = (Actor) t2;
            return t;
        }
        return null;
    }

    /**
     * Despite the name, this matches on idOf, not typeOf, and skips entries that ActorStatus
     * reports dead.
     */
    public static Actor findByTypeAlive(int type) {
        Actor t;
        for (int i = GraphicsUtil.size(GraphicsUtil.list()) - 1; i >= 0; i--) {
            Object t2 = ListAccess.get(GraphicsUtil.list(), i);
            if (t2 == null || AlertHelper.idOf((Actor) t2) != type) {
                continue;
            }
            t = (Actor) t2;
            if (ActorStatus.isDead(t)) {
                continue;
            }
            return t;
        }
        return null;
    }

    /**
     * Reads this actor's row at kind minus 168, so kind must be at least 168 and have a row. The
     * row length is read before the zero-returning kinds are checked, so those kinds need a row
     * too.
     */
    private int getTableValue(int tableIndex) {
        int length = rowTable()[GameStateHelper.kindOf(this) - 168].length;
        if (GameStateHelper.kindOf(this) == 198
                || GameStateHelper.kindOf(this) == 199
                || GameStateHelper.kindOf(this) == 200
                || GameStateHelper.kindOf(this) == 201
                || GameStateHelper.kindOf(this) == 203
                || GameStateHelper.kindOf(this) == 204) {
            return 0;
        }
        // The index wraps on the row length: length 4 and index 6 read entry 2. An empty row or a
        // negative index throws.
        return rowTable()[GameStateHelper.kindOf(this) - 168][tableIndex % length];
    }

}
