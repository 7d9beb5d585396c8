/*
 * Runs one game actor: static byte tables supply per-type frame sequences, the instance fields
 * hold its position goals, state code and target, and update advances a state machine once per
 * tick. initTables must fill the static tables before update, getTableValue or analyze index
 * byteRowsC, and clears sets those tables back to null. update switches on the state read through
 * TimeSource.getMode2 and passes state 5 to chooseOperation, state 7 to updateAuxiliaryState, and
 * state 3 with a parent or handler to updateMode; each writes count and attackPower as movement
 * goals, frame as the image to draw, and mode2 as the next state. analyze, setSource, setParent,
 * setHandler and setFlags supply the target and attack settings that state 3 reads, and render
 * draws the chosen frame, a health bar or icons, and random overlays. Most fields are also exposed
 * through static accessors that read the field only while an outside guard value has the expected
 * sign, and otherwise return 0, false or null.
 */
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
import game.main.ActorFlags;
import core.ActorRows;
import lib.StringTable;
import main.RangeUtil;
import unnamed.FieldAccessors;
import unnamed.OpcodeState;
import CyroRia.Timing;
import engine.VerticalPosition;
import lib.HorizontalPosition;
import main.HomePosition;
import unnamed.CellPosition;
import app.main.ConfigLookup;
import game.CellTable;
import app.SourceState;
import lib.AccessGate;
import unnamed.StateCheck;
import ui.UiAccessors;
import game.Shapes;
import lib.PositionAccessors;
import lib.Strings;
import lib.OffsetAccessors;
import main.TargetLookup;
import unnamed.BodyRenderer;
import unnamed.ColorAccessors;
import game.main.BlockState;
import ui.VerticalAccessors;
import game.main.GameCanvas;
import core.EntityFields;
import core.MathFields;
import core.SpriteFields;
import core.main.BoundsFields;
import lib.RandomSource;
import lib.SpriteIds;
import lib.StatReader;
import lib.TileGrid;
import lib.WorldState;
import main.LayoutInfo;
import unnamed.EffectBridge;
import unnamed.HitBridge;
import unnamed.MonsterFields;
import main.OpcodeAccessors;

/**
 * findByType and findByTypeAlive scan GraphicsUtil.list() and cast every non-null entry to this
 * class, so that list must hold only instances of it.
 */
public final class ByteTables extends Layer {
  
  /**
   * Horizontal goal. The constructor copies its count argument here and into index2, and then each
   * tick rewrites it. State 1 sets it to cursor + frameSize, chooseOperation sets it to posX +
   * speed × scale, and state 3 moves it a fraction of the way toward a target or back toward
   * index2. For example, count 200 with index2 120 becomes 180 after one quarter step.
   */
  public int count;
  
  // Builds the shared listener and the three static byte tables.
  public static void initTables() {
        // Replaces any earlier vector, so a second call to initTables discards the reference to
        // the previous one.
        defaultTable = new SyncVector();
        // Rows are handed out whole through getByteRowsA; nothing in this class indexes byteRowsA
        // itself.
        byteRowsA = (new byte[][] {
            new byte[] { 3, 4, 5, 6 }, new byte[] { 0 }, new byte[] { 2, 2, 2, 2, 3, 3, 3, 3 },
            new byte[] { 0, 1 }, new byte[] { 0, 1 }, new byte[] { 3, 4, 5 }, new byte[] { 0 },
            new byte[] { 3, 3, 4, 4, 5, 5 }, new byte[] { 0 }, new byte[] { 3, 4, 5 },
            new byte[] { 0, 1, 2, 3, 4 }, new byte[] { 3, 4, 5 }, new byte[] { 4, 5, 6 },
            new byte[] { 0 }, new byte[] { 0, 1 }, new byte[] { 0, 1 },
            new byte[] { 3, 3, 4, 4, 5, 5 }, new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 },
            new byte[] { 5, 6, 7, 8 }, new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 },
            new byte[] { 0, 1, 2 }, new byte[] { 3, 4, 5, 6 }, new byte[] { 0, 1, 2 },
            new byte[] { 0, 1, 2, 3 }, new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 },
            new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 }, new byte[] { 0 }, new byte[] { 0 },
            new byte[] { 0 }, new byte[] { 0 }, new byte[] { 0, 1, 2 }, new byte[] { 0 }, new byte[] { 0 },
            new byte[] { 0, 0, 1, 1, 2, 2 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 1 }, new byte[] { 0, 1 }
        });
        // Read only through getAttackTable, which returns this array itself; update, render and
        // the helpers never index it directly.
        attackTable = (new byte[][] {
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0 }
        });
        // Row k belongs to type 168 + k: getTableValue, the off-field reset in state 1 and state 9
        // all index it as byteRowsC[type - 168]. The 52 rows cover types 168 to 219, so a type
        // outside that range throws ArrayIndexOutOfBoundsException. getTableValue and the reset
        // turn an empty row into frame 0.
        byteRowsC = (new byte[][] {
            new byte[] { 5, 4, 3, 2, 1 }, new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[] { 5, 4, 3, 2, 1 }, new byte[] { 5, 4, 3, 2, 1 },
            new byte[] { 5, 4, 3, 2, 1 }, new byte[0], new byte[] { 5, 4, 3, 2, 1 },
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0 }
        });
    }

    /**
     * Public and static, so every actor shares one vector; clears leaves it null until initTables
     * runs again.
     */
    public static SyncVector defaultTable;
    /**
     * Static and private; getByteRowsA returns the array itself rather than a copy.
     */
    private static byte byteRowsA[][];
    private static byte attackTable [][];
  

    /**
     * Set only when a type-202 actor is constructed, at its origin and its y minus 100. Because
     * the field is static, the most recent type-202 actor replaces the earlier value.
     * getSharedProjectile reads it back.
     */
    private static Position statsBoard;

    /**
     * Static, so each constructor call redraws it from randomRange(2000, 3500) for every live
     * actor at once. In state 2, the switch to state 5 waits until TimeSource.now() reaches seed +
     * this value.
     */
    private static long interval;

    /**
     * Static; clears sets it to null, and no other code in this class assigns it.
     */
    public static Cell2 cell;

    /**
     * Starts true in the constructor and again in analyze. Each branch that delivers a hit or
     * launches a projectile sets it false, as does the pending-hit check at the start of update.
     */
    public boolean active;

    /**
     * Returned by currentSprite, whose type picks the hit effect in state 3's boss-free ranged
     * branch. updateAuxiliaryState sets it to null, and the constructor never assigns it.
     */
    public Cell2 sprite;

    /**
     * reset sets it true on both of its branches; no method in this class reads it.
     */
    public boolean dead;
    /**
     * Index of the image render draws from the actor's SpriteData, and of the frame record in the
     * flagged composite path. Nearly every state writes it each tick. isEmittable rejects a value
     * past the end of the cell array.
     */
    private int frame;
    /**
     * Vertical step sign used by chooseOperation's operation types 4 and 5. It flips to -1 above
     * baseY + 24 and to 1 below a re-rolled lower bound, and getDirection multiplies the step by
     * it. The constructor starts it at 1.
     */
    private int direction;
    /**
     * Per-state tick counter whose meaning depends on mode2. In state 1 it is the vertical step
     * added to attackPower. In state 2 it counts idle ticks, in state 3 it is the approach (0) or
     * return (1) phase, and in states 4 and 6 it counts waiting or rising ticks.
     */
    private int counter;
    /**
     * In state 1 it is the horizontal step, because count = cursor + frameSize. In updateMode and
     * state 3 it is a frame step counter. reset sets it to the shift times -4, and
     * updateAuxiliaryState to eight times the target magnitude.
     */
    private int frameSize;
    /**
     * Countdown set to 16 when state 1 lands on a tile whose flag bit 2 is set. While it is above
     * zero the landing test is skipped, so the same surface cannot bounce the actor again for 16
     * ticks.
     */
    private int codeIndex;
    /**
     * updateAuxiliaryState sets it to Strings.getCount - 1, markBackEdge sets it to 4, and states
     * 2, 4, 5, 6 and the state 1 reset zero it.
     */
    private int counter2;
    /**
     * Created once per instance. update's body only runs while getMovement returns non-null or the
     * frame set's range is 0, so a guard that hides this field can stop the actor.
     */
    private SyncVector movement;
    /**
     * Timestamp from TimeSource.now taken in reset. For types 98 and 99, state 1 ends 1200 units
     * later, and render shortens their image at 400 and 800 units after it.
     */
    private long delay;
    /**
     * Position within a frame sequence. Bosses step it through sequence tables in states 3 and 5,
     * and analyze picks a starting value from the opcode. updateMode copies initLane into it.
     */
    private int index;
    /**
     * Constructor argument; isPlayable and isAlive return it. While it is true and hp is 0 or
     * below, update passes the actor to ConfigLookup.addEntity at the end of every tick.
     */
    private boolean alive;
    /**
     * Tick stamp from TimeSource.nowTicks taken when chooseOperation switches to state 2. State 2
     * then waits until TimeSource.now() - (seed + interval) is zero or more before moving to state
     * 5.
     */
    private long seed;
    /**
     * Cell target set by setHandler. updateMode prefers its position over parent's when both are
     * set, and clears it when the attack animation ends or the actor returns home.
     */
    private Cell2 handler;
    /**
     * Set by setFlags. State 3 and updateMode pass it as the effect id to the spawn calls, and
     * updateMode substitutes 59 when it is -1.
     */
    private short speed;
    /**
     * Set by setFlags. It picks the frame-table row in updateMode and state 3, and lanes 3, 6 and
     * 7 set counter to 1, so those actors strike on the first approach tick.
     */
    private byte initLane;
    /**
     * Set by setFlags. With 0 the attack uses spawnChain or spawnWithStep, with 1 it uses
     * callEffectsSpawn or AnimationPool.play (and only when speed is 0 or more), and any other
     * value spawns nothing.
     */
    private byte mode;
    /**
     * -1 means no vertical step offset in render. Types 205 to 208 cycle it through
     * Shapes.getStepOffsets, and chooseOperation sets it back to -1.
     */
    private byte animFrame;

    /**
     * Read back here through TileGrid.getCursor and compared with targets, roam bounds and the
     * playfield edges; the constructor seeds it.
     */
    public int cursor;

    public int depth;

    /**
     * Vertical goal, despite its name. State 1 adds counter to it each tick, chooseOperation and
     * state 3 move it toward targets, and the state 1 playfield test compares it with rowCount ×
     * 24.
     */
    public int attackPower;

    /**
     * State code for update. Values 1 to 9 each select a branch of the switch; 0 makes update skip
     * the whole body on later ticks. Types 168, 175, 177, 179 and 202 start in 8 whatever the
     * argument says.
     */
    public int mode2;

    /**
     * Home horizontal position, copied from the constructor's count. State 3's return leg pulls
     * count back toward it by quarters and ends once the two are within 5.
     */
    public int index2;

    /**
     * Home vertical value, copied from the constructor's attackPower. State 3's return leg pulls
     * attackPower toward it, and state 6 clamps attackPower to it. For example, 80 rising by 1, 2,
     * 3, 4 reaches 90 and stops there.
     */
    public int baseAttack;

    /**
     * render fills it with 40 for flagged actors, or with the scaled width of image 0 when
     * ComparisonUtil.getSize reports 0.
     */
    public int dotCount;

    /**
     * render fills it with 40 for flagged actors, or with the scaled height of image 0 when
     * ConfigValues.getHeight reports 0.
     */
    public int experience;

    /**
     * State 4 waits until counter passes timer % 5 + 40. A timer of 7 gives 42, so the wait ends
     * on the 43rd tick.
     */
    public short timer;

    /**
     * State 1 clears all five of these flags. frozen, slowed and blinded each stop the fractional
     * moves in state 3's approach and return legs.
     */
    public boolean flying;

    public boolean frozen;

    public boolean burning;

    public boolean slowed;

    public boolean blinded;

    /**
     * Index into TimeSource.types() and frameSets, and (minus 168) into byteRowsC. Many branches
     * compare it with literal type numbers to pick frames.
     */
    public int monsterType;

    /**
     * Passed unchanged with screenY to receiveHit, applyHit and Projectiles.launch when the actor
     * lands a hit.
     */
    public int rewardRate;

    public int screenY;
    public int levelIndex;
    /**
     * Passed to Projectiles.launch in the boss ranged branches; the non-boss ranged branch passes
     * range instead.
     */
    public short hitRadius;

    /**
     * The constructor narrows its int argument to short. The state 1 off-field reset sets it to
     * the sprite's base count, and reset zeroes it.
     */
    public short range;
    /**
     * Picks the boss branches in states 2, 3 and 5 and is passed to the hit calls; update reads
     * the boss flag through ConfigValues.isBoss.
     */
    public boolean boss;
   /**
    * Facing. updateMode and the state 3 approach store 0 when at or past the target's x and 1
    * otherwise. chooseOperation and the end of an approach store -1 or 1. The launch offset
    * (direction2 - 1) × 30 is 0 for 1, -30 for 0 and -60 for -1.
    */
   public int direction2 = 1;
   /**
    * Player target set by analyze. State 3 aims at it while attackCooldown is 0, and update's
    * pending-hit check delivers to it and then clears it.
    */
   private Player effect;
   /**
    * Point target set by setSource. State 3 aims at it while attackCooldown is 1, and marks it
    * selected when the actor ends within 24 by 15 of it.
    */
   private NamedPoint altTarget;
   /**
    * Target selector for state 3: 0 aims at effect, 1 at altTarget, and any other value at (0, 0).
    * In state 3's second branch, the tick with counter 0 overwrites it with initLane and uses it
    * as a tile-row index.
    */
   private int attackCooldown;
   /**
    * ByteTables target set by setParent and read by updateMode; it is cleared when the attack
    * animation ends or the actor is back home.
    */
   private ByteTables parent;
   private static byte[][] byteRowsC;
   /**
    * Static per-type data indexed by monsterType in states 3 and 5. clears sets it to null, and
    * nothing in this class assigns it otherwise.
    */
   public static SpriteData[] frameSets;
   // Read by the accessor hub.
   public ui.Command command;
   public Slot slot;
   public static boolean visible;
   public short width;

    static {
        // Runs once when the class is first initialized, before any constructor. initTables is not
        // called here, so the byte tables stay null until something calls it.
        GuardedAccessors.init(15);
        InventoryTable.initInventoryTable();
    }

    /**
     * Most arguments map one-to-one onto fields. count also seeds index2 and attackPower also
     * seeds baseAttack, so the actor's first goal is also its home. range is narrowed to short and
     * hitRadius widened from byte.
     */
    public ByteTables(
            short timer, boolean flying, boolean frozen, boolean burning, boolean slowed, boolean blinded,
            int monsterType, int levelIndex, int cursor, int range, int depth,
            short count,
            short attackPower, byte mode2, byte hitRadius, boolean boss, boolean alive) {
        // Defaults set before the arguments are copied: facing step 1, a fresh per-instance
        // vector, no delay stamp, sequence index 0, active, not dead.
        this.direction = 1;
        this.movement = new SyncVector();
        this.delay = 0L;
        this.index = 0;
        this.active = true;
        this.dead = false;
        // -1 keeps render from adding a step offset until a type 205 to 208 actor starts cycling
        // it.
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
        this.index2 = count;
        this.attackPower = attackPower;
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
        // A type-202 actor creates the shared statsBoard, registers it with Board under a fresh
        // ChainHelper id and makes itself Position.pool. A later type-202 construction replaces
        // all three.
        if (monsterType == 202) {
            statsBoard = new Position(ConfigValues.originOf(this), GuardedAccessors.yOf(this) - 100);
            Board.place(ChainHelper.nextId(), getSharedProjectile());
            Position.pool = this;
        }
        // load the type's images on first use
        if (ComparisonUtil.lookup(TimeSource.types()[this.monsterType]) == null) {
            TimeSource.types()[this.monsterType].images = new Image[0];
            GuardedAccessors2.load(ResourceLookup.getPath(), this.monsterType);
        }
        // Every construction redraws the shared interval, which changes state 2's wait for all
        // live actors at once.
        interval = GuardedAccessors.randomRange(2000, 3500);

        this.alive = alive;
    }

    /**
     * Scans from the end of the list, so the match nearest the end wins. Null entries are skipped,
     * and every other entry is cast to ByteTables. Returns null when nothing matches.
     */
    public static ByteTables findByType(int type) {
        ByteTables t;
        for (int i = GraphicsUtil.size(GraphicsUtil.list()) - 1; i >= 0; i--) {
            Object t2 = ListAccess.get(GraphicsUtil.list(), i);
            if (t2 == null || AlertHelper.typeOf((ByteTables) t2) != type) {
                continue;
            }
            t = (ByteTables) t2;
            return t;
        }
        return null;
    }

    /**
     * Same backward scan as findByType, but it compares AlertHelper.idOf instead of typeOf and
     * skips entries ActorStatus.isDead reports. The match nearest the end that is still alive
     * wins, and the result is null when there is none.
     */
    public static ByteTables findByTypeAlive(int type) {
        ByteTables t;
        for (int i = GraphicsUtil.size(GraphicsUtil.list()) - 1; i >= 0; i--) {
            Object t2 = ListAccess.get(GraphicsUtil.list(), i);
            if (t2 == null || AlertHelper.idOf((ByteTables) t2) != type) {
                continue;
            }
            t = (ByteTables) t2;
            if (ActorStatus.isDead(t)) {
                continue;
            }
            return t;
        }
        return null;
    }

    /**
     * Reads the actor's byteRowsC row through GameStateHelper.kindOf. The length is read before
     * any kind is screened, so kindOf must be 168 or more even for the kinds that then return 0.
     */
    private int getTableValue(int tableIndex) {
        int length = getByteRowsC()[GameStateHelper.kindOf(this) - 168].length;
        // Kinds 198 to 201, 203 and 204 always give 0 whatever their rows hold; 202 still reads
        // its row.
        if (GameStateHelper.kindOf(this) == 198
                || GameStateHelper.kindOf(this) == 199
                || GameStateHelper.kindOf(this) == 200
                || GameStateHelper.kindOf(this) == 201
                || GameStateHelper.kindOf(this) == 203
                || GameStateHelper.kindOf(this) == 204) {
            return 0;
        }
        // The index wraps on the row length: length 4 and index 6 read entry 2. An empty row
        // gives 0, and a negative index throws.
        if (length == 0) {
            return 0;
        }
        return getByteRowsC()[GameStateHelper.kindOf(this) - 168][tableIndex % length];
    }


    /**
     * Resets every static field of the class, including defaultTable and the cached tables. Instance
     * fields are left as they are.
     */
    public static void clears() {
        frameSets = null;
        ByteTables.cell = null;
        ByteTables.defaultTable = null;
        statsBoard = null;
        interval = 0L;
        byteRowsA = null;
        attackTable = null;
        byteRowsC = null;
    }

    /**
     * Maps a step index to a value using the type returned by MonsterFields.getMonsterType. Any
     * type not listed here returns 0.
     */
    private int stackEffect(int index) {
        // Java's % keeps the sign of the dividend, so a negative index gives a negative remainder,
        // matches no case and returns 0. For example, index 7 with type 168 gives 7 % 5 = 2,
        // which returns 3.
        int relegate = index % 5;
        // The first listed type that matches wins. Type 178 has no case for remainder 4, so index
        // 9 gives 9 % 5 = 4 and falls through to return 0, while index 3 gives 8.
        if (MonsterFields.getMonsterType(this) == 178) {
            switch (relegate) {
                case 0: {
                    return 5;
                }
                case 1: {
                    return 6;
                }
                case 2: {
                    return 7;
                }
                case 3: {
                    return 8;
                }
            }
        } else if (MonsterFields.getMonsterType(this) == 168) {
            switch (relegate) {
                case 0: {
                    return 1;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (MonsterFields.getMonsterType(this) == 179) {
            switch (relegate) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (MonsterFields.getMonsterType(this) == 175) {
            switch (relegate) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (MonsterFields.getMonsterType(this) == 176) {
            switch (relegate) {
                case 0: {
                    return 2;
                }
                case 1: {
                    return 3;
                }
                case 2: {
                    return 4;
                }
                case 3: {
                    return 5;
                }
                case 4: {
                    return 6;
                }
            }
        } else if (MonsterFields.getMonsterType(this) == 177) {
            switch (relegate) {
                case 0: {
                    return 1;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (MonsterFields.getMonsterType(this) == 174) {
            switch (relegate) {
                case 0: {
                    return 5;
                }
                case 1: {
                    return 6;
                }
                case 2: {
                    return 7;
                }
                case 3: {
                    return 8;
                }
                case 4: {
                    return 9;
                }
            }
        }
        return 0;
    }

    /**
     * Per-tick step for state 7, which markBackEdge enters. It sets frame from the current sprite
     * id and copies Strings.getCount - 1 into counter2. When that count is 0 or less, it picks the
     * next state and its motion values, and clears sprite.
     */
    private void updateAuxiliaryState() {
        // When locked, this returns before any field is touched, so all state from the previous
        // call stays as it was.
        if (ResourceLookup.isLocked()) return;


        // The base value is 2 when there is no source. Otherwise it is chosen by the looked-up
        // sprite id, with 10 as the fallback.
        this.frame = OpcodeAccessors.hasSource(this) ? (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 204 ? 9 : (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 203 ? 9 : (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 139 ? 4 : (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 160 ? 12 : 10)))) : 2;


        // This chain overrides the base value for the listed ids whatever the source flag is. Id
        // 141 ends as 13 and id 174 as 10, while ids 204, 203, 160 and 139 keep the base value
        // because they are not in the chain.
        if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 209 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 210) {
            this.frame = 3;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 141) {
            this.frame = 13;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 169 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 170 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 171 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 172 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 182) {
            this.frame = 3;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 168 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 176 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 177 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 179 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 180) {
            this.frame = 7;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 173 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 184) {
            this.frame = 6;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 181 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 178 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 185 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 202) {
            this.frame = 4;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 174) {
            this.frame = 10;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 183) {
            this.frame = 5;
        } else if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 175) {
            this.frame = 8;
        }

        // counter2 is written before the count is tested, so it can end negative here and is then
        // zeroed on the branch below.
        this.counter2 = Strings.getCount(this) - 1;
        if (Strings.getCount(this) <= 0) {
            // The state 5 path runs unless getDelay is 0, or a target exists while
            // Timing.isWaiting holds. Otherwise the actor goes into state 1.
            if (!(FieldAccessors.getTarget(this) != null && Timing.isWaiting(this) || OpcodeAccessors.getDelay(this) == 0)) {
                this.mode2 = 5;

                if (FieldAccessors.getTarget(this) != null) {
                    // The facing is the negated target magnitude rather than -1 or 1, so a
                    // magnitude of 3 stores -3.
                    this.direction2 = -ChainHelper.magnitudeOf(FieldAccessors.getTarget(this));
                    // A target closer than 24 units to the cursor switches the state from 5 to 2.
                    if (MathFields.abs(TileGrid.getCursor(this) - ChainHelper.lengthOf(FieldAccessors.getTarget(this))) < 24) {
                        this.mode2 = 2;
                    }
                }

                // Zeroing the step counters means the next state starts from rest instead of
                // carrying state 7's values.
                this.counter = 0;
                this.frameSize = 0;
                this.codeIndex = 0;
                this.counter2 = 0;
            } else {


                // State 1 is entered with counter -5, so its first tick adds -4 to attackPower and
                // each later tick adds one more. With attackPower 100, the next ticks give 96, 93,
                // 91, 90, 90, 91.
                this.mode2 = 1;

                // The shift multiplies the target magnitude by 8, so a magnitude of 3 gives a
                // horizontal step of 24 in state 1.
                this.frameSize = ChainHelper.magnitudeOf(FieldAccessors.getTarget(this)) << 3;
                this.codeIndex = 0;
                this.counter = -5;
            }
            // sprite is cleared only once the steps have run out.
            this.sprite = null;
        } else {
            int adjustedDirection;
            // Frame sets whose count is 0 leave count untouched while steps remain.
            if (ChainHelper.countOf(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]) != 0) {
                adjustedDirection = -ChainHelper.magnitudeOf(FieldAccessors.getTarget(this));

                // cursor is updated only when the cursor lies strictly inside index2 ± range.
                // Otherwise it keeps its previous value.
                if (TileGrid.getCursor(this) > BoundsFields.getIndex2(this) - BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]) && TileGrid.getCursor(this) < BoundsFields.getIndex2(this) + BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])) {
                    // Subtracting twice the negated magnitude moves the value by 2 × magnitude.
                    // For example, cursor 100 with magnitude 1 gives 100 − (−2) = 102.
                    this.count = TileGrid.getCursor(this) - (adjustedDirection << 1);
                }
            }
        }


    }

    /**
     * Per-tick step for state 5. It picks a horizontal goal in count, and for operation types 4
     * and 5 a vertical goal in attackPower, from the current opcode's operation type. It turns the
     * actor around at threshold ± size and can hand off to state 1, 2, 4 or 9. Any exception is
     * passed to StringTable.logError and the tick ends with the fields already set.
     */
    private void chooseOperation() {

        try {
            // While ResourceLookup.moveset() is true the method does nothing, so the actor keeps
            // its previous goals.
            if (!ResourceLookup.moveset()) {

                // This sets up state 1 but does not return, so the switch below can still change
                // mode2 in the same call. For example, an opcode-168 actor past the threshold on
                // operation type 1 ends in state 9.
                if (GameStateHelper.operations(this)) {
                    mode2 = 1;
                    frameSize = GraphicsUtil.dimOf(TimeSource.frameIndex(this)) << 3;
                    counter = -5;
                    codeIndex = 0;

                }

                // A finished actor stops here with frame unchanged, unlike the next check, which
                // forces frame 0.
                if (TimeSource.isFinished(this)) {
                    return;
                }

                if (StringTable.noHit(this) || TimeSource.stopOperation(this)) {
                    frame = 0;
                    return;
                }

                // The operation type of the current opcode's entry chooses the branch, and
                // unlisted types fall to default, which changes nothing.
                switch (FieldAccessors.operationType(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {

// --------------------------------

                    case 0: {

                        // Only opcode 176 leaves operation type 0 for state 9; every other opcode
                        // just shows frame 0 and stays in state 5.
                        if (OpcodeState.currentOpcode(this) == 176) {
                            mode2 = 9;
                        }

                        frame = 0;
                        return;
                    }

// --------------------------------

                    case 1: case 2: case 3: {

                        // r is read once. The first test reads the base speed again, so both refer
                        // to the same opcode entry.
                        byte r = SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]);

                        byte speed;
                        // When the base speed is 1, an odd draw skips the move for this tick.
                        // Otherwise speeds above 2 add parity % 2, so r 3 with parity 5 gives 4.
                        // Speeds of 2 or less drop by 1 on an odd draw, so r 2 gives 1 or 2.
                        if (SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) == 1) {
                            if (StringTable.nextRandom() % 2 == 1) {
                                return;
                            }
                            speed = r;
                        } else if (r > 2) {
                            speed = (byte) (r + AlertHelper.parity(this) % 2);
                        } else {
                            speed = (StringTable.nextRandom() % 2 == 1) ? (byte) (r - 1) : r;
                        }

                        // The goal is one step ahead of the current x, scaled; speed 2 with scale
                        // 3 from x 100 gives 103 + 3 = 106.
                        count = lib.GuardedAccessors.posX(this) + speed * ResourceLookup.scaleOf(this);

                        // Integer division: an opcode size of 10 needs a seek result of 3 to drop
                        // into state 2 and stamp seed for state 2's timed exit.
                        if (RangeUtil.seek(0, ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) == ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) / 3) {
                            mode2 = 2;
                            seed = TimeSource.nowTicks();
                        }

                        // Past threshold + size the actor turns to -1, and below threshold - size
                        // it turns to 1. Only opcodes 168 and 177 also switch to state 9 and zero
                        // counter here.
                        if (lib.GuardedAccessors.posX(this) > ConfigValues.threshold(this) + ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = -1;
                            if (OpcodeState.currentOpcode(this) == 168 || OpcodeState.currentOpcode(this) == 177) {
                                mode2 = 9;
                                counter = 0;
                            }
                        } else if (lib.GuardedAccessors.posX(this) < ConfigValues.threshold(this) - ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = 1;
                            if (OpcodeState.currentOpcode(this) == 168 || OpcodeState.currentOpcode(this) == 177) {
                                mode2 = 9;
                                counter = 0;
                            }
                        }

                        // Unsuppressed opcodes below 168 show frame 0 on remainders 2 and 3 and
                        // frame 1 otherwise; higher opcodes read their byteRowsC row. A suppressed
                        // actor reads the opcode's row at the current index instead.
                        if (!ActorFlags.suppressed(this)) {
                            if (OpcodeState.currentOpcode(this) < 168) {
                                frame = (StringTable.nextRandom() % 4 > 1) ? 0 : 1;
                            } else {
                                frame = getTableValueOf(this, StringTable.nextRandom());
                            }
                        } else {
                            frame = ActorRows.rowFor(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])[getIndex(this)];
                        }

                        return;
                    }

// --------------------------------

                    case 4: {

                        // Speed is the base plus parity % 2, so base 2 gives 2 or 3 depending on
                        // parity.
                        byte speed = (byte) (SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) + AlertHelper.parity(this) % 2);
                        count = lib.GuardedAccessors.posX(this) + ResourceLookup.scaleOf(this) * speed;

                        // On remainders 3 to 9, and for opcodes other than 205 to 208, the
                        // vertical goal moves one speed step in direction and the step offset is
                        // switched off. For example, column 50, speed 3 and direction -1 give 47.
                        if (StringTable.nextRandom() % 10 > 2 &&
                                OpcodeState.currentOpcode(this) != 205 &&
                                OpcodeState.currentOpcode(this) != 206 &&
                                OpcodeState.currentOpcode(this) != 207 &&
                                OpcodeState.currentOpcode(this) != 208) {
                            animFrame = -1;
                            attackPower = ActorRows.columnOf(this) + speed * getDirection(this);
                        }

                        // Unlike operation types 1 to 3, counter is zeroed on every turn here.
                        // Only opcodes 179 and 175 switch to state 9.
                        if (lib.GuardedAccessors.posX(this) > ConfigValues.threshold(this) + ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = -1;
                            if (OpcodeState.currentOpcode(this) == 179 ||
                                    OpcodeState.currentOpcode(this) == 175) {
                                mode2 = 9;
                            }
                            counter = 0;
                        } else if (lib.GuardedAccessors.posX(this) < ConfigValues.threshold(this) - ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = 1;
                            if (OpcodeState.currentOpcode(this) == 179 ||
                                    OpcodeState.currentOpcode(this) == 175) {
                                mode2 = 9;
                            }
                            counter = 0;
                        }

                        // Keeps the vertical value within a band around baseY. Above baseY + 24
                        // the direction turns to -1, and below baseY minus 20 to 29 (re-rolled
                        // each call) it turns to 1.
                        if (ActorRows.columnOf(this) > RangeUtil.baseY(this) + 24) {
                            direction = -1;
                        } else if (ActorRows.columnOf(this) < RangeUtil.baseY(this) - (StringTable.nextRandom() % 10 + 20)) {
                            direction = 1;
                        }

                        if (!ActorFlags.suppressed(this)) {
                            if (OpcodeState.currentOpcode(this) < 168) {
                                frame = (StringTable.nextRandom() % 4 > 1) ? 0 : 1;
                            } else {
                                frame = getTableValueOf(this, StringTable.nextRandom());
                            }
                        } else {
                            frame = ActorRows.rowFor(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])[getIndex(this)];
                        }

                        return;
                    }

// --------------------------------

                    case 5: {

                        // Same goal step as operation type 4, but the vertical step below uses
                        // alt, which adds a second parity-based 0 or 1.
                        byte speed = (byte) (SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) + AlertHelper.parity(this) % 2);
                        count = lib.GuardedAccessors.posX(this) + ResourceLookup.scaleOf(this) * speed;

                        // alt is speed or speed + 1 depending on the sum of the draw and the
                        // parity.
                        byte alt = (byte) (speed + (StringTable.nextRandom() + AlertHelper.parity(this)) % 2);

                        if (StringTable.nextRandom() % 10 > 2) {
                            attackPower = ActorRows.columnOf(this) + alt * getDirection(this);
                        }

                        if (lib.GuardedAccessors.posX(this) > ConfigValues.threshold(this) + ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = -1;
                            // At either turn edge, opcodes 179 and 175 go to state 9 and every
                            // other opcode goes to state 2, so this type always leaves state 5 at
                            // the edges.
                            mode2 = (OpcodeState.currentOpcode(this) == 179 || OpcodeState.currentOpcode(this) == 175) ? 9 : 2;
                            counter = 0;
                        } else if (lib.GuardedAccessors.posX(this) < ConfigValues.threshold(this) - ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = 1;
                            mode2 = (OpcodeState.currentOpcode(this) == 179 || OpcodeState.currentOpcode(this) == 175) ? 9 : 2;
                            counter = 0;
                        }

                        if (ActorRows.columnOf(this) > RangeUtil.baseY(this) + 24) {
                            direction = -1;
                        } else if (ActorRows.columnOf(this) < RangeUtil.baseY(this) - (StringTable.nextRandom() % 10 + 20)) {
                            direction = 1;
                        }

                        // When posX and the column are within 2 of each other, a draw with
                        // remainder 6 to 9 moves to state 4 with a vertical goal from frameFor.
                        // The direction turns to -1 either way.
                        if (lib.GuardedAccessors.inRange(lib.GuardedAccessors.posX(this), ActorRows.columnOf(this), 2)) {
                            if (StringTable.nextRandom() % 10 > 5) {
                                attackPower = GuardedAccessors2.frameFor(ActorRows.columnOf(this));
                                mode2 = 4;
                                counter = 0;
                            }
                            direction = -1;
                        }

                        if (!ActorFlags.suppressed(this)) {
                            if (OpcodeState.currentOpcode(this) < 168) {
                                // This type shows frame 3 where operation types 1 to 4 show frame
                                // 0.
                                frame = (StringTable.nextRandom() % 4 > 1) ? 3 : 1;
                            } else {
                                frame = getTableValueOf(this, StringTable.nextRandom());
                            }
                        } else {
                            frame = ActorRows.rowFor(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])[getIndex(this)];
                        }

                        return;
                    }

                    default: {
                    }
                }

            }
        } catch (Exception e) {
            // Errors are logged rather than rethrown, so one bad opcode entry does not end
            // update's tick.
            StringTable.logError(e);
        }
    }


    private void retarget() {
        if (getParent(this) != null) {
            if (game.main.GuardedAccessors.isAnimating(this) == true) this.mode2 = (3);
            else {
                int dist = HorizontalPosition.getX(getParent(this)) - HorizontalPosition.getX(this);
                int distY = VerticalPosition.getY(getParent(this)) - VerticalPosition.getY(this);
                this.count = HorizontalPosition.getX(this) + (dist / (4));
                this.attackPower = VerticalPosition.getY(this) + (distY / (4));
                this.direction2 = HorizontalPosition.getX(this) >= HorizontalPosition.getX(getParent(this)) ? 0 : 1;
                if (TimeSource.getState(getParent(this)) == 1 || TimeSource.getState(getParent(this)) == 0 || engine.GuardedAccessors2.abs(dist) < (20) && engine.GuardedAccessors2.abs(distY) < (20)) {
                    if (getMode(this) == 0) {
                        FieldAccessors.spawnEffect((getSpeed(this) == -1) ? ((short) 59) : getSpeed(this), HorizontalPosition.getX(getParent(this)), (VerticalPosition.getY(getParent(this))), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    } else if (getMode(this) == 1) {
                        if (getSpeed(this) >= (0)) ConfigValues.callEffectsSpawn(getSpeed(this), HorizontalPosition.getX(getParent(this)), (VerticalPosition.getY(getParent(this))), ((byte) 1), ((short) -1), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    }
                    this.parent = null;
                }
            }
        }
        if (getHandler(this) != null) {
            if (game.main.GuardedAccessors.isAnimating(this) == true) this.mode2 = (3);
            else {
                int dist = TimeSource.getCellX(getHandler(this)) - HorizontalPosition.getX(this);
                int distY = CellPosition.getCellY(getHandler(this)) - VerticalPosition.getY(this);
                this.count = HorizontalPosition.getX(this) + (dist / (4));
                this.attackPower = VerticalPosition.getY(this) + (distY / (4));
                this.direction2 = HorizontalPosition.getX(this) >= TimeSource.getCellX(getHandler(this)) ? 0 : 1;
                if (Board.getCellType(getHandler(this)) == 5 || Board.getCellType(getHandler(this)) == 14 || engine.GuardedAccessors2.abs(dist) < (20) && engine.GuardedAccessors2.abs(distY) < (20)) {
                    if (getMode(this) == 0) {
                        FieldAccessors.spawnEffect((getSpeed(this) == -1) ? ((short) 59) : getSpeed(this), TimeSource.getCellX(getHandler(this)), (CellPosition.getCellY(getHandler(this))), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    } else if (getMode(this) == 1) {
                        if (getSpeed(this) >= (0)) ConfigValues.callEffectsSpawn(getSpeed(this), TimeSource.getCellX(getHandler(this)), (CellPosition.getCellY(getHandler(this))), ((byte) 1), ((short) -1), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    }
                    this.handler = null;
                }
            }
        }
    }

    /**
     * Attack step for state 3 when a parent or handler is set. With counter 0 it plays the
     * initLane frame row, fires the effect near its end and may chase the enemy. With counter 1 it
     * walks home and returns to state 2 within 5 on both axes.
     */
    private void updateMode() {
        if (getCounter(this) == 0) {
            // The enemy position defaults to (0, 0). The handler is read after the parent, so the
            // handler wins when both are set.
            int enemyX = 0, enemyY = 0;
            if (getParent(this) != null) {
                enemyX = HorizontalPosition.getX(getParent(this));
                enemyY = VerticalPosition.getY(getParent(this));
            }
            if (getHandler(this) != null) {
                enemyX = TimeSource.getCellX(getHandler(this));
                enemyY = CellPosition.getCellY(getHandler(this));
            }
            this.index = getInitLane(this);
            this.direction2 = HorizontalPosition.getX(this) >= enemyX ? 0 : 1;
            // The animation advances one frame per tick. A row of 6 frames steps frameSize through
            // 1 to 5, fires the effect at 4, and on reaching 6 wraps to 0 and ends the attack.
            if (game.main.GuardedAccessors.isAnimating(this) == true) {
                this.frameSize = getFrameSize(this);
                this.frameSize += (1);
                // The end test runs before the effect test, so after the wrap frameSize is 0. The
                // frame drawn on that tick is row entry 0.
                if (getFrameSize(this) >= Timing.getFrameTable(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)])[getIndex(this)].length) {
                    this.frameSize = 0;
                    this.mode2 = 2;
                    this.parent = null;
                    this.handler = null;
                    this.counter = 0;
                    this.attackCooldown = 0;
                }
                // The effect fires on the second-to-last frame of the animation.
                if (getFrameSize(this) == Timing.getFrameTable(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)])[getIndex(this)].length - 2) {
                    if (getMode(this) == 0) {
                        ChainHelper.spawnChain((getSpeed(this) == -1) ? ((short) 59) : getSpeed(this), enemyX, enemyY, 1, ((byte) ((ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1)));
                    } else if (getMode(this) == 1) {
                        if (getSpeed(this) >= 0) ConfigValues.callEffectsSpawn(getSpeed(this), enemyX, enemyY, ((byte) (1)), (short) (-1), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    }
                }
                this.frame = Timing.getFrameTable(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)])[getInitLane(this)][getFrameSize(this)];
            }
            // Chasing moves the horizontal goal a third of the way to the enemy; x 100 with the
            // enemy at 160 gives 120.
            if (FieldAccessors.getMobility(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]) != 0 && StringTable.isHeld(this) == false && TimeSource.isChasing(this) == true && TimeSource.isAggressive(this) == true) {
                this.count = HorizontalPosition.getX(this) + ((enemyX - HorizontalPosition.getX(this)) / (3));
            }
            // Leaving home x ± roam range on either side switches to the return phase on the next
            // tick.
            if (HorizontalPosition.getX(this) > (ConfigValues.getHomeX(this) + ConfigValues.getRoamRange(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]))) this.counter = 1;
            if (HorizontalPosition.getX(this) < (ConfigValues.getHomeX(this) - ConfigValues.getRoamRange(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]))) this.counter = 1;
        } else if (getCounter(this) == 1) {
            // Returning moves a quarter of the remaining distance on each axis; x 100 with home 60
            // gives 90.
            if (FieldAccessors.getMobility(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]) != 0 && StringTable.isHeld(this) == false && TimeSource.isChasing(this) == false && TimeSource.isAggressive(this) == false) {
                this.count = HorizontalPosition.getX(this) + ((ConfigValues.getHomeX(this) - HorizontalPosition.getX(this)) / (4));
                this.attackPower = VerticalPosition.getY(this) + ((HomePosition.getHomeY(this) - VerticalPosition.getY(this)) / (4));
            }
            // The actor needs to be within 5 on both axes, so it takes several quarter steps; a
            // gap of 40 shrinks to 30, 23, 18 and so on.
            if (engine.GuardedAccessors2.abs(ConfigValues.getHomeX(this) - HorizontalPosition.getX(this)) < (5) && engine.GuardedAccessors2.abs(HomePosition.getHomeY(this) - VerticalPosition.getY(this)) < 5) {
                this.mode2 = 2;
                this.frameSize = 0;
                this.counter = 0;
                this.attackCooldown = 0;
            }
        }
    }

  
// Static accessors, each guarded by a shared state check.
  /**
   * The cast runs only after the guard passes, so a non-ByteTables argument throws ClassCastException
   * only when the read is allowed.
   */
  public static long getSeed(final Object obj) {
    if (GuardedAccessors.guardValue() <= 0) {
      return ((ByteTables)obj).seed;
    }
    return 0L;
  }
  
  /**
   * Reads when flagValue is 0 or more, unlike getSeed and getMode, which need 0 or less. The same
   * guard value can allow one accessor and block another.
   */
  public static int getCounter(final Object obj) {
    if (StateFlags.flagValue() >= 0) {
      return ((ByteTables)obj).counter;
    }
    return 0;
  }
  
  /**
   * When stepValue is positive, 0 comes back, so update's frame step comparisons treat the actor
   * as at the start of its animation.
   */
  public static int getFrameSize(final Object obj) {
    if (lib.GuardedAccessors2.stepValue() <= 0) {
      return ((ByteTables)obj).frameSize;
    }
    return 0;
  }
  
  /**
   * A blocked read returns 0, which the spawn branches treat as mode 0 and so use the spawnChain
   * or spawnWithStep path.
   */
  public static byte getMode(final Object obj) {
    if (GuardedAccessors.guardValue() <= 0) {
      return ((ByteTables)obj).mode;
    }
    return 0;
  }
  
  /**
   * Draws only when guardValue is strictly negative, while getSeed and getMode also read at 0. A
   * guard of exactly 0 lets fields be read but draws nothing. The first argument must be a
   * GraphicsWrapper and the second an Image.
   */
  public static void drawRegion(final Object obj, final Object image, final int srcX, final int srcY, final int srcW, final int srcH, final int dstX, final int dstY, final int anchor, final int transform) {
    if (GuardedAccessors.guardValue() < 0) {
      ((GraphicsWrapper)obj).drawRegion2((Image)image, srcX, srcY, srcW, srcH, dstX, dstY, anchor, transform);
    }
  }
  
  public static NamedPoint getAltTarget(final Object obj) {
    if (StateCheck.stateValue() < 0) {
      // When the read is blocked, the null returned looks the same as a ByteTables with no alternate
      // target.
      return ((ByteTables)obj).altTarget;
    }
    return null;
  }
  
  public static int scaledHeightOf(final Object obj) {
    if (ChainHelper.checkValue() < 0) {
      // The argument here must be an Image, not a ByteTables.
      return GraphicsWrapper.scaledHeight((Image)obj);
    }
    return 0;
  }
  
  /**
   * A blocked read returns false, so update's end-of-tick addEntity call is skipped even for an
   * actor at 0 hp.
   */
  public static boolean isAlive(final Object obj) {
    if (TimeSource.timeValue() >= 0) {
      return ((ByteTables)obj).alive;
    }
    return false;
  }
  
  /**
   * Needs flagValue strictly positive, while getCounter accepts 0. When blocked, state 2 waits
   * only for now to pass seed.
   */
  public static long getSharedTime() {
    if (StateFlags.flagValue() > 0) {
      return interval;
    }
    return 0L;
  }
  
  /**
   * A blocked lookup returns 0, which the frame choosers use as frame 0 and analyze uses as index
   * 0.
   */
  public static int getTableValueOf(final Object obj, final int index) {
    if (ConfigValues.configValue() < 0) {
      return ((ByteTables)obj).getTableValue(index);
    }
    return 0;
  }
  
  /**
   * Needs lookupValue strictly positive. When blocked, render reads 0 and applies the first step
   * offset instead of none.
   */
  public static byte getAnimFrame(final Object obj) {
    if (ResourceLookup.lookupValue() > 0) {
      return ((ByteTables)obj).animFrame;
    }
    return 0;
  }
  
  /**
   * A blocked read returns 0, so render draws image 0 and isEmittable checks cell 0 instead of the
   * current frame.
   */
  public static int getFrame(final Object obj) {
    if (AlertHelper.alertLevel() > 0) {
      return ((ByteTables)obj).frame;
    }
    return 0;
  }
  
  /**
   * A blocked read returns null, which update's state 3 treats as having no handler.
   */
  public static Cell2 getHandler(final Object obj) {
    if (GameStateHelper.gameState() >= 0) {
      return ((ByteTables)obj).handler;
    }
    return null;
  }
  
  /**
   * A blocked read returns null. With a nonzero frame-set range, update then skips its body for
   * that tick.
   */
  public static SyncVector getMovement(final Object obj) {
    if (GraphicsUtil.utilValue() < 0) {
      return ((ByteTables)obj).movement;
    }
    return null;
  }
  
  /**
   * Reads only when CellTable.tableValue() is negative; otherwise 0 comes back without calling
   * stackEffect.
   */
  public static int stackEffectOf(final Object obj, final int index) {
    if (CellTable.tableValue() < 0) {
      return ((ByteTables)obj).stackEffect(index);
    }
    return 0;
  }
  
  /**
   * Needs sourceValue strictly positive, and then returns the static array itself, so callers
   * share its rows.
   */
  public static byte[][] getByteRowsA() {
    if (SourceState.sourceValue() > 0) {
      return ByteTables.byteRowsA;
    }
    return null;
  }
  
  /**
   * A blocked read returns 0, so the frame-row lookups in chooseOperation and state 2 read entry
   * 0.
   */
  public static int getIndex(final Object obj) {
    if (AccessGate.gateValue() <= 0) {
      return ((ByteTables)obj).index;
    }
    return 0;
  }
  
  /**
   * Needs layoutValue strictly positive; a blocked read returns 0.
   */
  public static int getCounter2(final Object obj) {
    if (BoardLayout.layoutValue() > 0) {
      return ((ByteTables)obj).counter2;
    }
    return 0;
  }
  
  public static int getCodeIndex(final Object obj) {
    if (ChainHelper.checkValue() <= 0) {
      return ((ByteTables)obj).codeIndex;
    }
    return 0;
  }
  
  /**
   * A blocked read returns 0. update's entry guard and updateMode then use frame-table row 0, and
   * the strike test for lanes 3, 6 and 7 is skipped.
   */
  public static byte getInitLane(final Object obj) {
    if (FieldAccessors.fieldValue() > 0) {
      return ((ByteTables)obj).initLane;
    }
    return 0;
  }
  
  /**
   * A blocked read returns 0, so chooseOperation's vertical step adds nothing and attackPower
   * becomes the column itself.
   */
  public static int getDirection(final Object obj) {
    if (lib.GuardedAccessors2.stepValue() < 0) {
      return ((ByteTables)obj).direction;
    }
    return 0;
  }
  
  /**
   * A blocked read returns null, which update and updateMode treat as having no parent.
   */
  public static ByteTables getParent(final Object obj) {
    if (AlertHelper.alertLevel() > 0) {
      return ((ByteTables)obj).parent;
    }
    return null;
  }
  
  /**
   * A blocked read returns null. update's pending-hit check and the spawn calls that receive it
   * then see no target.
   */
  public static Player getEffect(final Object obj) {
    if (GameStateHelper.gameState() >= 0) {
      return ((ByteTables)obj).effect;
    }
    return null;
  }
  
  /**
   * A blocked read returns 0. State 1 for types 98 and 99 then measures its 1200 from time 0, and
   * state 3's first branch, which needs a negative value, is skipped.
   */
  public static long getDelay(final Object obj) {
    if (lib.GuardedAccessors2.stepValue() < 0) {
      return ((ByteTables)obj).delay;
    }
    return 0L;
  }
  
  /**
   * Shares ChainHelper.checkValue with getCodeIndex; a blocked read returns 0, which the spawn
   * calls use as effect id 0.
   */
  public static short getSpeed(final Object obj) {
    if (ChainHelper.checkValue() <= 0) {
      return ((ByteTables)obj).speed;
    }
    return 0;
  }
  
  /**
   * The shared type-202 Position; the constructor registers it with Board through this accessor,
   * so a blocked read passes null there.
   */
  public static Position getSharedProjectile() {
    if (AccessGate.gateValue() <= 0) {
      return ByteTables.statsBoard;
    }
    return null;
  }
  
  /**
   * The argument must be an Image. Unlike scaledHeightOf, this needs ConfigLookup.lookupConfig()
   * strictly positive, so one draw can get a real width and a zero height.
   */
  public static int scaledWidthOf(final Object obj) {
    if (ConfigLookup.lookupConfig() > 0) {
      return GraphicsWrapper.scaledWidth((Image)obj);
    }
    return 0;
  }
  
  public static byte[][] getAttackTable() {
    if (AccessGate.gateValue() <= 0) {
      // The static array itself is returned, so writes through the result change the table for
      // every ByteTables.
      return ByteTables.attackTable;
    }
    return null;
  }
  
  /**
   * A blocked read returns 0, which state 3 treats as aiming at effect.
   */
  public static int getAttackCooldown(final Object obj) {
    if (GameStateHelper.gameState() >= 0) {
      return ((ByteTables)obj).attackCooldown;
    }
    return 0;
  }

  /**
   * The only unguarded accessor; it returns null before initTables runs and after clears.
   */
  public static byte[][] getByteRowsC() {
    return ByteTables.byteRowsC;
  }

  // The body the unit currently acts with; its type picks the attack.
  private Cell2 currentSprite() {
    return this.sprite;
  }

   /**
    * One tick of the actor. The entry guard needs a frame set with a usable frame row and a
    * nonzero state. The body then runs the branch for the current state and ends by reporting the
    * state, and handing a dead actor to addEntity when alive is set. If either guard fails,
    * nothing changes that tick.
    */
   public final void update() {
      int facing = -1;
      int defaultFrame = 0;
      // Bosses skip the initLane row check because they use their own sequences. A state of 0,
      // which the off-field reset sets, keeps the whole body from running until another call
      // changes the state.
      if (TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)] != null
            && SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
            != null && (ConfigValues.isBoss(this) || getInitLane(this)
            < SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]).length
            && SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[getInitLane(this)]
            != null) && TimeSource.getMode2(this) != 0) {
         // Until analyze supplies an effect target, types 168, 179 and 175 are pushed back into
         // state 8 on every tick.
         if (getEffect(this) == null && (MonsterFields.getMonsterType(this) == 168
               || MonsterFields.getMonsterType(this) == 179 || MonsterFields.getMonsterType(this) == 175)) {
            mode2 = 8;
         }
         // While the resource lock is on, only actors at 0 hp or below keep updating.
         if ((!ResourceLookup.isLocked() || StatReader.getHp(this) <= 0) && (getMovement(this) != null
               || BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
               == 0)) {
            // Outside state 3, an active HitBridge delivers any pending hit to effect once and
            // clears it. active drops even when there was no target.
            if (TimeSource.getMode2(this) != 3 && HitBridge.isActive(this)) {
               if (getEffect(this) != null) {
                  HitBridge.applyHit(getEffect(this), MonsterFields.getRewardRate(this),
                        SpriteFields.getScreenY(this), ConfigValues.isBoss(this),
                        SpriteIds.getId(MathFields.getCurrentSprite(this)));
                  effect = null;
               }
               active = false;
            }
            // An actor at 0 hp or below falls into state 1 unless its variant seed is -1.
            if (StatReader.getHp(this) <= 0 && AlertHelper.getVariantSeed(this) != -1) {
               mode2 = 1;
            }
            // per-state update
            switch (TimeSource.getMode2(this)) {
               // Falling clears all five status flags, so a frozen or slowed actor is released
               // when it is knocked into the air.
               case 1:
                  this.flying = false;
                  frozen = false;
                  burning = false;
                  slowed = false;
                  blinded = false;
                  // Types 98 and 99 skip the fall entirely; they only wait for the 1200 mark after
                  // reset's timestamp and then go to state 0.
                  if (MonsterFields.getMonsterType(this) != 98 && MonsterFields.getMonsterType(this) != 99) {
                     // The step grows by one each tick before it is added, so the vertical value
                     // decelerates and then reverses. Starting from counter -5 and attackPower
                     // 100, it reads 96, 93, 91, 90, 90, 91.
                     counter = getCounter(this) + 1;
                     attackPower = EntityFields.getAttackPower(this) + getCounter(this);
                     // When a focused actor has a companion, its template level decides the drift.
                     // Above 72, a 1-in-9 draw pushes the horizontal step 5 further from zero.
                     // Otherwise an even draw pulls it 1 toward zero. For example, a step of 8
                     // becomes 7, and steps between -1 and 1 never change.
                     if (Board.getFocused() != null) {
                        if (MonsterFields.getCompanion(Board.getFocused()) != null) {
                           if (StatReader.getLevel(ChainHelper.getTemplate(MonsterFields.getCompanion(Board.getFocused())))
                                 > 72) {
                              if (RandomSource.next() % 9 == 0) {
                                 if (getFrameSize(this) > 1) {
                                    frameSize = getFrameSize(this) + 5;
                                 } else if (getFrameSize(this) < -1) {
                                    frameSize = getFrameSize(this) - 5;
                                 }
                              }
                           } else if (RandomSource.next() % 2 == 0) {
                              if (getFrameSize(this) > 1) {
                                 frameSize = getFrameSize(this) - 1;
                              } else if (getFrameSize(this) < -1) {
                                 frameSize = getFrameSize(this) + 1;
                              }
                           }
                        }
                     } else if (WorldState.getPlayer() != null
                           && MonsterFields.getCompanion(WorldState.getPlayer()) != null) {
                        if (StatReader.getLevel(ChainHelper.getTemplate(MonsterFields.getCompanion(WorldState.getPlayer())))
                              > 72) {
                           if (RandomSource.next() % 9 == 0) {
                              if (getFrameSize(this) > 1) {
                                 frameSize = getFrameSize(this) + 5;
                              } else if (getFrameSize(this) < -1) {
                                 frameSize = getFrameSize(this) - 5;
                              }
                           }
                        } else if (RandomSource.next() % 2 == 0) {
                           if (getFrameSize(this) > 1) {
                              frameSize = getFrameSize(this) - 1;
                           } else if (getFrameSize(this) < -1) {
                              frameSize = getFrameSize(this) + 1;
                           }
                        }
                     }
                     // Horizontal goal for the fall: cursor 200 with a step of -6 gives 194.
                     count = TileGrid.getCursor(this) + getFrameSize(this);
                     int nextFrame;
                     // The frame for falling depends on the type. 209 and 210 give 6, 168, 176,
                     // 177, 179, 180 and 191 give 7, and 178, 181, 183, 185, 188, 192 and 194 give
                     // 4. 173 and 184 give 6 and 175 gives 8. 170, 186, 189, 190 and 195 to 197
                     // give 3. 187 gives 9, 193 gives 5, 174 and bosses give 10, and everything
                     // else gives 2.
                     if (MonsterFields.getMonsterType(this) != 209 && MonsterFields.getMonsterType(this) != 210) {
                        if (MonsterFields.getMonsterType(this) != 168
                              && MonsterFields.getMonsterType(this) != 176
                              && MonsterFields.getMonsterType(this) != 177
                              && MonsterFields.getMonsterType(this) != 179
                              && MonsterFields.getMonsterType(this) != 180
                              && MonsterFields.getMonsterType(this) != 191) {
                           if (MonsterFields.getMonsterType(this) != 178
                                 && MonsterFields.getMonsterType(this) != 181
                                 && MonsterFields.getMonsterType(this) != 183
                                 && MonsterFields.getMonsterType(this) != 185
                                 && MonsterFields.getMonsterType(this) != 188
                                 && MonsterFields.getMonsterType(this) != 192
                                 && MonsterFields.getMonsterType(this) != 194) {
                              if (MonsterFields.getMonsterType(this) != 173
                                    && MonsterFields.getMonsterType(this) != 184) {
                                 if (MonsterFields.getMonsterType(this) == 175) {
                                    nextFrame = 8;
                                 } else if (MonsterFields.getMonsterType(this) != 170
                                       && MonsterFields.getMonsterType(this) != 195
                                       && MonsterFields.getMonsterType(this) != 196
                                       && MonsterFields.getMonsterType(this) != 197
                                       && MonsterFields.getMonsterType(this) != 186
                                       && MonsterFields.getMonsterType(this) != 189
                                       && MonsterFields.getMonsterType(this) != 190) {
                                    if (MonsterFields.getMonsterType(this) == 187) {
                                       nextFrame = 9;
                                    } else if (MonsterFields.getMonsterType(this) == 193) {
                                       nextFrame = 5;
                                    } else if (MonsterFields.getMonsterType(this) == 174) {
                                       nextFrame = 10;
                                    } else if (ConfigValues.isBoss(this)) {
                                       nextFrame = 10;
                                    } else {
                                       nextFrame = 2;
                                    }
                                 } else {
                                    nextFrame = 3;
                                 }
                              } else {
                                 nextFrame = 6;
                              }
                           } else {
                              nextFrame = 4;
                           }
                        } else {
                           nextFrame = 7;
                        }
                     } else {
                        nextFrame = 6;
                     }
                     frame = nextFrame;
                     // The playfield is measured in units of 24. With maxColumn 20 the cursor may
                     // go up to 480, and with rowCount 10 the vertical value may go up to 240.
                     if (EntityFields.getAttackPower(this) <= EntityFields.getRowCount() * 24
                           && TileGrid.getCursor(this) >= BoundsFields.getMinColumn() * 24
                           && TileGrid.getCursor(this)
                           <= TileGrid.getMaxColumn() * 24) {
                        // Landing on a tile whose flag bit 2 is set reverses the fall, capped at
                        // -4. A counter of 7 gives -4, and a counter of 2 gives -2. codeIndex 16
                        // then blocks another bounce until it counts down.
                        if (getCodeIndex(this) == 0
                              && (TileGrid.getTileFlags(TileGrid.getCursor(this),
                              EntityFields.getAttackPower(this)) & 2) == 2) {
                           int rise;
                           if (getCounter(this) > 4) {
                              rise = -4;
                           } else {
                              rise = -getCounter(this);
                           }
                           counter = rise;
                           codeIndex = 16;
                        }
                        if (getCodeIndex(this) > 0) {
                           codeIndex = getCodeIndex(this) - 1;
                        }
                        // While inside the playfield the actor stays in state 1, and the 1200-unit
                        // exit below is only reached by types 98 and 99.
                        break;
                     }
                     // left the playfield: reset
                     counter = 0;
                     frameSize = 0;
                     attackPower = 0;
                     count = 0;
                     range = BoundsFields.getBaseCount(MathFields.getCurrentSprite(this));
                     mode2 = 0;
                     if (MonsterFields.getMonsterType(this) < 168) {
                        frame = 0;
                     } else {
                        // The first draw is discarded and only the second indexes the row.
                        RandomSource.next();
                        int roll = RandomSource.next();
                        // A row of byteRowsC must exist for every monsterType of 168 or more that
                        // gets here; an empty row gives frame 0. The roll must be non-negative to
                        // give a valid index.
                        int length = getByteRowsC()[MonsterFields.getMonsterType(this) - 168].length;
                        frame = length == 0 ? 0 : getByteRowsC()[MonsterFields.getMonsterType(this) - 168][roll % length];
                     }
                     counter2 = 0;
                     return;
                  }
                  // The mark is reset's timestamp, so an actor never reset measures from 0 and
                  // leaves on its first tick here.
                  if (TimeSource.now() - getDelay(this) > 1200L) {
                     mode2 = 0;
                  }
                  break;
               // Idle state. The frame set's attack type picks between a counted pause (types 0 to
               // 3) and a short pause (types 4 and 5) before chooseOperation takes over in state
               // 5.
               case 2:
                  counter2 = 0;
                  switch (EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])) {
                     case 0:
                     case 1:
                     case 2:
                     case 3:
                        // The frame depends on the type. 209 and 210 give 1, and 173, 175 to 177,
                        // 179 to 181 and 183 to 185 give 1. 168 and 179 would give 6, but 179 is
                        // caught by the earlier list. 174 gives 4 and all other types give 0.
                        if (MonsterFields.getMonsterType(this) != 209
                              && MonsterFields.getMonsterType(this) != 210) {
                           if (MonsterFields.getMonsterType(this) != 173
                                 && MonsterFields.getMonsterType(this) != 175
                                 && MonsterFields.getMonsterType(this) != 176
                                 && MonsterFields.getMonsterType(this) != 177
                                 && MonsterFields.getMonsterType(this) != 179
                                 && MonsterFields.getMonsterType(this) != 180
                                 && MonsterFields.getMonsterType(this) != 181
                                 && MonsterFields.getMonsterType(this) != 183
                                 && MonsterFields.getMonsterType(this) != 184
                                 && MonsterFields.getMonsterType(this) != 185) {
                              if (MonsterFields.getMonsterType(this) != 168
                                    && MonsterFields.getMonsterType(this) != 179) {
                                 if (MonsterFields.getMonsterType(this) == 174) {
                                    frame = 4;
                                 } else {
                                    frame = 0;
                                 }
                              } else {
                                 frame = 6;
                              }
                           } else {
                              frame = 1;
                           }
                        } else {
                           frame = 1;
                        }
                        counter = getCounter(this) + 1;
                        // Leaving needs both enough ticks and the timed wait. A variant seed of 23
                        // needs 14 ticks (13 + 1), and TimeSource.now() must reach seed +
                        // interval.
                        if (getCounter(this) > AlertHelper.getVariantSeed(this) % 10 + 10
                              && TimeSource.now() - (getSeed(this) + getSharedTime()) >= 0L) {
                           mode2 = 5;
                        }
                        // A boss overrides the type's frame: remainders 0 and 1 show frame 1, and
                        // every other draw shows frame 0.
                        if (ConfigValues.isBoss(this)) {
                           int nextFrame;
                           if (RandomSource.next() % 101 > 1) {
                              nextFrame = 0;
                           } else {
                              nextFrame = 1;
                           }
                           frame = nextFrame;
                        }
                        break;
                     case 4:
                     case 5:
                        // Non-boss types below 168 show defaultFrame (0) on remainders 2 and 3 and
                        // frame 1 otherwise. Higher types read their byteRowsC row, and bosses
                        // read their boss frame list at the current index.
                        if (!ConfigValues.isBoss(this)) {
                           if (MonsterFields.getMonsterType(this) < 168) {
                              int nextFrame;
                              if (RandomSource.next() % 4 > 1) {
                                 nextFrame = defaultFrame;
                              } else {
                                 nextFrame = 1;
                              }
                              frame = nextFrame;
                           } else {
                              frame = getTableValueOf(this, RandomSource.next());
                           }
                        } else {
                           frame = EntityFields.getBossFrames(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[getIndex(this)];
                        }
                        counter = getCounter(this) + 1;
                        // This pause is 1 to 3 ticks: a variant seed of 5 gives 5 % 3 = 2, so the
                        // third tick moves to state 5.
                        if (getCounter(this) > AlertHelper.getVariantSeed(this) % 3) {
                           mode2 = 5;
                        }
                        break;
                     default:
                        break;
                  }
                  break;
               // Attack state. With a parent or handler set, updateMode drives everything.
               // Otherwise the first branch runs while getDelay reports a negative value, and the
               // second handles approach with counter 0 and return with counter 1.
               case 3:
                  if (getParent(this) == null && getHandler(this) == null) {
                     if (getDelay(this) < 0) {
                        int nextFrame;
                        // Frame shown while approaching. 209, 210, 176, 177 and 179 give 6, and
                        // 175 gives 7. 180, 181, 183, 184, 173, 188, 192, 194 and 202 give 3, and
                        // 193 gives 4. 187, 168 and 174 read the table. Any other type shows 0 or
                        // 3 (by attack type) on remainders 2 and 3, and 1 otherwise.
                        if (MonsterFields.getMonsterType(this) != 209
                              && MonsterFields.getMonsterType(this) != 210) {
                           if (MonsterFields.getMonsterType(this) != 176
                                 && MonsterFields.getMonsterType(this) != 177
                                 && MonsterFields.getMonsterType(this) != 179) {
                              if (MonsterFields.getMonsterType(this) == 175) {
                                 nextFrame = 7;
                              } else if (MonsterFields.getMonsterType(this) != 180
                                    && MonsterFields.getMonsterType(this) != 181
                                    && MonsterFields.getMonsterType(this) != 183
                                    && MonsterFields.getMonsterType(this) != 184
                                    && MonsterFields.getMonsterType(this) != 173
                                    && MonsterFields.getMonsterType(this) != 188
                                    && MonsterFields.getMonsterType(this) != 192
                                    && MonsterFields.getMonsterType(this) != 194
                                    && MonsterFields.getMonsterType(this) != 202) {
                                 if (MonsterFields.getMonsterType(this) == 193) {
                                    nextFrame = 4;
                                 } else if (MonsterFields.getMonsterType(this) != 187
                                       && MonsterFields.getMonsterType(this) != 168
                                       && MonsterFields.getMonsterType(this) != 175
                                       && MonsterFields.getMonsterType(this) != 176
                                       && MonsterFields.getMonsterType(this) != 179
                                       && MonsterFields.getMonsterType(this) != 174) {
                                    if (RandomSource.next() % 4 > 1) {
                                       if (EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                             == 5) {
                                          nextFrame = 3;
                                       } else {
                                          nextFrame = 0;
                                       }
                                    } else {
                                       nextFrame = 1;
                                    }
                                 } else {
                                    nextFrame = getTableValueOf(this, RandomSource.next());
                                 }
                              } else {
                                 nextFrame = 3;
                              }
                           } else {
                              nextFrame = 6;
                           }
                        } else {
                           nextFrame = 6;
                        }
                        frame = nextFrame;
                        // Approach phase. It runs only while counter is 0, and the return phase
                        // below takes over once something sets it to 1.
                        if (getCounter(this) == 0) {
                           int targetX;
                           int targetY;
                           // attackCooldown picks the target; values other than 0 and 1 aim at (0,
                           // 0).
                           if (getAttackCooldown(this) == 0) {
                              targetX = TimeSource.getPosX(getEffect(this));
                              targetY = HitBridge.getPosY(getEffect(this));
                           } else if (getAttackCooldown(this) == 1) {
                              targetX = WorldState.getPointX(getAltTarget(this));
                              targetY = StatReader.getPointY(getAltTarget(this));
                           } else {
                              targetY = 0;
                              targetX = 0;
                           }
                           // Any one of the conditions switches to the attack frame: being within
                           // 24 horizontally, within 5 vertically, or having attack type 0.
                           if (MathFields.abs(targetX - TileGrid.getCursor(this)) < 24
                                 || MathFields.abs(targetY - EntityFields.getAttackPower(this))
                                 < 5
                                 || EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 0) {
                              int attackFrame;
                              // Attack frame: 168, 176, 177 and 179 give 6, 175 gives 7, and 180,
                              // 181, 183, 184, 173 and 202 give 3. 187 and 174 read the table,
                              // while 168 and 179 are already caught above. Any other type gives 0
                              // when its frame table has 3 rows and 3 otherwise.
                              if (MonsterFields.getMonsterType(this) != 168
                                    && MonsterFields.getMonsterType(this) != 176
                                    && MonsterFields.getMonsterType(this) != 177
                                    && MonsterFields.getMonsterType(this) != 179) {
                                 if (MonsterFields.getMonsterType(this) == 175) {
                                    attackFrame = 7;
                                 } else if (MonsterFields.getMonsterType(this) != 180
                                       && MonsterFields.getMonsterType(this) != 181
                                       && MonsterFields.getMonsterType(this) != 183
                                       && MonsterFields.getMonsterType(this) != 184
                                       && MonsterFields.getMonsterType(this) != 173
                                       && MonsterFields.getMonsterType(this) != 202) {
                                    if (MonsterFields.getMonsterType(this) == 187
                                          || MonsterFields.getMonsterType(this) == 168
                                          || MonsterFields.getMonsterType(this) == 179
                                          || MonsterFields.getMonsterType(this) == 174) {
                                       attackFrame = getTableValueOf(this, RandomSource.next());
                                    } else if (SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]).length
                                          == 3) {
                                       attackFrame = 0;
                                    } else {
                                       attackFrame = 3;
                                    }
                                 } else {
                                    attackFrame = 3;
                                 }
                              } else {
                                 attackFrame = 6;
                              }
                              frame = attackFrame;
                           }
                           // The second test of 10 is inside the first test of 48, so a boss
                           // within 48 horizontally or with attack type 0 switches to frame 0 or
                           // 3.
                           if (ConfigValues.isBoss(this) && (MathFields.abs(targetX
                                 - TileGrid.getCursor(this)) < 48
                                 || MathFields.abs(targetX - TileGrid.getCursor(this))
                                 < 10
                                 || EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 0)) {
                              int attackFrame;
                              if (SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]).length
                                    == 3) {
                                 attackFrame = 0;
                              } else {
                                 attackFrame = 3;
                              }
                              frame = attackFrame;
                           }
                           // The boss index advances first and wraps on the chosen sequence, so
                           // with a length of 4, index 3 becomes 4 and then 0. Sequence 1 is used
                           // only when the target is at least 48 away horizontally and 10
                           // vertically; otherwise sequence 0 is used.
                           if (ConfigValues.isBoss(this)) {
                              index = getIndex(this) + 1;
                              if (MathFields.abs(targetX - TileGrid.getCursor(this))
                                    >= 48 && MathFields.abs(targetY
                                    - EntityFields.getAttackPower(this)) >= 10) {
                                 if (getIndex(this)
                                       >= Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[1].length) {
                                    index = 0;
                                 }
                                 frame = Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[1][getIndex(this)];
                              } else {
                                 if (getIndex(this)
                                       >= Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[0].length) {
                                    index = 0;
                                 }
                                 frame = Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[0][getIndex(this)];
                              }
                           }
                           // Lanes 3, 6 and 7 set counter to 1 at once, which meets the strike
                           // test below on the first approach tick.
                           if (getInitLane(this) == 3 || getInitLane(this) == 6 || getInitLane(this) == 7) {
                              counter = 1;
                           }
                           // The horizontal goal closes a third of the gap, so cursor 100 with the
                           // target at 40 gives 80. Rooted, unready or sleeping actors and attack
                           // type 0 hold position.
                           if (EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 != 0 && !RandomSource.isRooted(this)
                                 && TimeSource.isReady(this) && TimeSource.isAwake(this)) {
                              count = TileGrid.getCursor(this)
                                    + (targetX - TileGrid.getCursor(this)) / 3;
                           }
                           // Leaving home index2 ± the frame-set range also sets counter to 1,
                           // which makes the actor strike before returning.
                           if (TileGrid.getCursor(this)
                                 > BoundsFields.getIndex2(this)
                                 + BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])) {
                              counter = 1;
                           }
                           if (TileGrid.getCursor(this)
                                 < BoundsFields.getIndex2(this)
                                 - BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])) {
                              counter = 1;
                           }
                           // Attack types 4 and 5 close a twentieth of the vertical gap, so 100
                           // with the target at 160 gives 103.
                           if ((EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 4
                                 || EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 5) && !RandomSource.isRooted(this)) {
                              attackPower = EntityFields.getAttackPower(this)
                                    + (targetY - EntityFields.getAttackPower(this)) / 20;
                           }
                           // frameSize counts approach ticks; past 12, the strike fires on the
                           // 13th tick even if the target was never reached.
                           frameSize = getFrameSize(this) + 1;
                           // The strike fires on any of these conditions. A boss within 48 by 15,
                           // or any actor within 12 by 12, strikes. So does an approach tick count
                           // above 12, counter 1 for the reasons above, or sprite 166 or 167 at
                           // index sequence-0 length minus 2.
                           if (ConfigValues.isBoss(this) && MathFields.abs(targetX
                                 - TileGrid.getCursor(this)) < 48
                                 && MathFields.abs(targetY - EntityFields.getAttackPower(this)) < 15
                                 || MathFields.abs(targetX - TileGrid.getCursor(this))
                                 < 12
                                 && MathFields.abs(targetY - EntityFields.getAttackPower(this)) < 12
                                 || getFrameSize(this) > 12 || getCounter(this) == 1
                                 || TimeSource.getFrameSets() != null
                                 && Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 != null && getIndex(this)
                                 == Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[0].length
                                 - 2 && (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 166
                                 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 167)) {
                              counter = 1;
                              // Aiming at effect. A boss close enough gets the sprite-specific
                              // melee effects, a target 24 or more away horizontally or 15
                              // vertically gets a ranged attack, and anything else is hit
                              // directly.
                              if (getAttackCooldown(this) == 0) {
                                 if (ConfigValues.isBoss(this) && MathFields.abs(targetX
                                       - TileGrid.getCursor(this)) < 48
                                       && MathFields.abs(targetY - EntityFields.getAttackPower(this))
                                       < 15) {
                                    HitBridge.applyHit(getEffect(this),
                                          MonsterFields.getRewardRate(this),
                                          SpriteFields.getScreenY(this),
                                          ConfigValues.isBoss(this),
                                          SpriteIds.getId(MathFields.getCurrentSprite(this)));
                                    active = false;
                                    // The effect side follows the target. When the target's x is
                                    // past the cursor the effect uses EffectBridge.spawnEffect,
                                    // and otherwise it uses ChainHelper.spawnBullet with facing
                                    // -1. Sprites 210 and 209 differ only in the effect id.
                                    if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 210) {
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          EffectBridge.spawnEffect(142,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1);
                                       } else {
                                          ChainHelper.spawnBullet(142,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1, (byte) -1);
                                       }
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 209) {
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          EffectBridge.spawnEffect(108,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1);
                                       } else {
                                          ChainHelper.spawnBullet(108,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1, (byte) -1);
                                       }
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 114) {
                                       MonsterFields.attachEffect(79, getEffect(this), 3);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 115) {
                                       // flashTimer is zeroed for any target, but flash is set
                                       // only for the player. The three 81 effects sit at the
                                       // target's x and 40 to either side, at the actor's base y
                                       // plus the view offset.
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                       }
                                       HitFeedback.flashTimer = 0;
                                       EffectBridge.spawnEffect(81,
                                             TimeSource.getPosX(getEffect(this)),
                                             LayoutInfo.getBaseY(this)
                                             + ViewOffset.getVerticalOffset(), 2);
                                       EffectBridge.spawnEffect(81,
                                             TimeSource.getPosX(getEffect(this)) - 40,
                                             LayoutInfo.getBaseY(this)
                                             + ViewOffset.getVerticalOffset(), 2);
                                       EffectBridge.spawnEffect(81,
                                             TimeSource.getPosX(getEffect(this)) + 40,
                                             LayoutInfo.getBaseY(this)
                                             + ViewOffset.getVerticalOffset(), 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 116) {
                                       // Here both flash fields change only for the player. The
                                       // side effect is raised by half the actor's height minus 5,
                                       // and three 87 effects go on the target at x and ±40,
                                       // raised by half the target's height.
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                          HitFeedback.flashTimer = 0;
                                       }
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          EffectBridge.spawnEffect(86,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 + 5, 1);
                                       } else {
                                          EffectBridge.spawnEffect(88,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 + 5, 1);
                                       }
                                       EffectBridge.spawnEffect(87,
                                             TimeSource.getPosX(getEffect(this)),
                                             HitBridge.getPosY(getEffect(this))
                                             - TimeSource.getPlayerHeight(getEffect(this)) / 2, 2);
                                       EffectBridge.spawnEffect(87,
                                             TimeSource.getPosX(getEffect(this)) - 40,
                                             HitBridge.getPosY(getEffect(this))
                                             - TimeSource.getPlayerHeight(getEffect(this)) / 2, 2);
                                       EffectBridge.spawnEffect(87,
                                             TimeSource.getPosX(getEffect(this)) + 40,
                                             HitBridge.getPosY(getEffect(this))
                                             - TimeSource.getPlayerHeight(getEffect(this)) / 2, 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 138) {
                                       // Placed at the actor's edge facing the target: half the
                                       // width ahead on the right, half the width back on the
                                       // left, and 5 above the raised midline.
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          EffectBridge.spawnEffect(89,
                                                TileGrid.getCursor(this)
                                                + SpriteFields.getWidth(this) / 2,
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 - 5, 1);
                                       } else {
                                          ChainHelper.spawnBullet(89,
                                                TileGrid.getCursor(this)
                                                - SpriteFields.getWidth(this) / 2,
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 - 5, 1,
                                                (byte) -1);
                                       }
                                       MonsterFields.attachEffect(90, getEffect(this), 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 139) {
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                          HitFeedback.flashTimer = 0;
                                       }
                                       MonsterFields.attachEffect(91, getEffect(this), 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          != 140
                                          && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          != 161) {
                                       if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 141
                                             && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 162) {
                                          if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                != 144
                                                && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                != 163) {
                                             if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                   == 160) {
                                                if (TimeSource.getPosX(getEffect(this))
                                                      > TileGrid.getCursor(this)) {
                                                   EffectBridge.spawnEffect(123,
                                                         TileGrid.getCursor(this)
                                                         + SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this) - 5, 1);
                                                } else {
                                                   ChainHelper.spawnBullet(123,
                                                         TileGrid.getCursor(this)
                                                         - SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this) - 5, 1,
                                                         (byte) -1);
                                                }
                                                MonsterFields.attachEffect(91, getEffect(this), 1);
                                             } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                   != 164
                                                   && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                   != 165) {
                                                if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 167) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(125,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(125,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 166) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(108,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(108,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 198) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(143,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(143,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 199) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(144,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(144,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 200) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(142,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(142,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 201) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(144,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(144,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 203) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(159,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                      // Sprites 203 and 204 add a second effect on the
                                                      // target itself, facing 1 or -1 to match the side of
                                                      // the first.
                                                      EffectBridge.spawnEffect(156,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            1);
                                                   } else {
                                                      ChainHelper.spawnBullet(159,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                      EffectBridge.spawnEffect(156,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 204) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(159,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                      EffectBridge.spawnEffect(173,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            1);
                                                   } else {
                                                      ChainHelper.spawnBullet(159,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                      EffectBridge.spawnEffect(173,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            -1);
                                                   }
                                                }
                                             } else {
                                                if (TimeSource.getPosX(getEffect(this))
                                                      > TileGrid.getCursor(this)) {
                                                   EffectBridge.spawnEffect(125,
                                                         TileGrid.getCursor(this)
                                                         + SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this), 1);
                                                } else {
                                                   ChainHelper.spawnBullet(125,
                                                         TileGrid.getCursor(this)
                                                         - SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this), 1,
                                                         (byte) -1);
                                                }
                                                MonsterFields.attachEffect(90, getEffect(this), 1);
                                             }
                                          } else {
                                             if (getEffect(this) == WorldState.getPlayer()) {
                                                HitFeedback.flash = 1;
                                                HitFeedback.flashTimer = 0;
                                             }
                                             // The burst puts 112 on the target, 109 at ±40
                                             // horizontally and 40 up, and 109 at ±20 level with
                                             // the target.
                                             MonsterFields.attachEffect(112, getEffect(this), 2);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) - 40,
                                                   HitBridge.getPosY(getEffect(this)) - 40,
                                                   1);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) + 40,
                                                   HitBridge.getPosY(getEffect(this)) - 40,
                                                   1);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) - 20,
                                                   HitBridge.getPosY(getEffect(this)), 2);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) + 20,
                                                   HitBridge.getPosY(getEffect(this)), 2);
                                          }
                                       } else {
                                          if (TimeSource.getPosX(getEffect(this))
                                                > TileGrid.getCursor(this)) {
                                             EffectBridge.spawnEffect(108,
                                                   TileGrid.getCursor(this)
                                                   + SpriteFields.getWidth(this) / 2,
                                                   EntityFields.getAttackPower(this), 1);
                                          } else {
                                             ChainHelper.spawnBullet(108,
                                                   TileGrid.getCursor(this)
                                                   - SpriteFields.getWidth(this) / 2,
                                                   EntityFields.getAttackPower(this), 1, (byte) -1);
                                          }
                                          // The second bullet uses the actor's own facing from
                                          // ResourceLookup.getFacing, not the side of the target.
                                          ChainHelper.spawnBullet(122,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1,
                                                (byte) ResourceLookup.getFacing(this));
                                          MonsterFields.attachEffect(91, getEffect(this), 1);
                                       }
                                    } else {
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                          HitFeedback.flashTimer = 0;
                                       }
                                       MonsterFields.attachEffect(112, getEffect(this), 2);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) - 40,
                                             HitBridge.getPosY(getEffect(this)) - 40, 1);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) + 40,
                                             HitBridge.getPosY(getEffect(this)) - 40, 1);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) - 20,
                                             HitBridge.getPosY(getEffect(this)), 2);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) + 20,
                                             HitBridge.getPosY(getEffect(this)), 2);
                                    }
                                 } else if (MathFields.abs(targetX
                                       - TileGrid.getCursor(this)) >= 24
                                       || MathFields.abs(targetY - EntityFields.getAttackPower(this))
                                       >= 15) {
                                    // out of melee reach: ranged attack
                                    if (ConfigValues.isBoss(this)) {
                                       // A boss at range with sprite 210 or 209 spawns its effect
                                       // on the target's position rather than its own edge.
                                       if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             == 210) {
                                          if (TimeSource.getPosX(getEffect(this))
                                                > TileGrid.getCursor(this)) {
                                             EffectBridge.spawnEffect(178,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1);
                                          } else {
                                             ChainHelper.spawnBullet(178,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1,
                                                   (byte) -1);
                                          }
                                       } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             == 209) {
                                          if (TimeSource.getPosX(getEffect(this))
                                                > TileGrid.getCursor(this)) {
                                             EffectBridge.spawnEffect(179,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1);
                                          } else {
                                             ChainHelper.spawnBullet(179,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1,
                                                   (byte) -1);
                                          }
                                       } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 114
                                             && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 115) {
                                          if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                == 116) {
                                             // Sprite 116 hits the target directly at range, after
                                             // attaching effect 84.
                                             MonsterFields.attachEffect(84, getEffect(this), 2);
                                             active = false;
                                             getEffect(this)
                                                   .receiveHit(MonsterFields.getRewardRate(this),
                                                   SpriteFields.getScreenY(this),
                                                   ConfigValues.isBoss(this),
                                                   SpriteIds.getId(MathFields.getCurrentSprite(this)));
                                          } else if (currentSprite().type == 138) {
                                             if (effect == Player.current()) {
                                                HitFeedback.flash = 1;
                                                HitFeedback.flashTimer = 0;
                                             }
                                             Effect.spawnTarget(83, effect, 2);
                                             active = false;
                                             effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                          } else if (currentSprite().type == 139) {
                                             // Sprite 139 fires a projectile rather than hitting
                                             // directly. It starts 30 up from the vertical value
                                             // and is offset by (direction2 - 1) × 30, so facing 0
                                             // starts 30 to the left of count.
                                             Projectiles.launch(count + (direction2 - 1) * 30, attackPower - 30, boss, hitRadius,
                                                   currentSprite().type, rewardRate, this.screenY, effect);
                                          } else if (currentSprite().type != 140 && currentSprite().type != 161) {
                                             if (currentSprite().type != 141 && currentSprite().type != 162) {
                                                if (currentSprite().type != 144 && currentSprite().type != 163) {
                                                   if (currentSprite().type == 160) {
                                                      Effect.spawnTarget(124, effect, 2);
                                                      active = false;
                                                      effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                   } else if (currentSprite().type != 164 && currentSprite().type != 165) {
                                                      if (currentSprite().type == 167) {
                                                         // Sprites 167 through 204 in this chain each place
                                                         // one effect 5 to either side of the target and one
                                                         // on it, then hit directly. 203 and 204 add a second
                                                         // effect on the target.
                                                         Effect.spawn(112, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(112, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(112, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      } else if (currentSprite().type == 166) {
                                                         Effect.spawn(92, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(92, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(92, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      } else if (currentSprite().type == 198) {
                                                         Effect.spawn(142, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(142, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(142, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      } else if (currentSprite().type == 199) {
                                                         Effect.spawn(143, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(143, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(143, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      } else if (currentSprite().type == 200) {
                                                         Effect.spawn(144, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(144, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(144, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      } else if (currentSprite().type == 201) {
                                                         Effect.spawn(108, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(108, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(108, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      } else if (currentSprite().type == 203) {
                                                         Effect.spawn(149, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(149, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(149, effect, 1);
                                                         Effect.spawnTarget(156, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      } else if (currentSprite().type == 204) {
                                                         Effect.spawn(153, effect.x + 5, effect.y, 1);
                                                         Effect.spawn(153, effect.x - 5, effect.y, 1);
                                                         Effect.spawnTarget(153, effect, 1);
                                                         Effect.spawnTarget(173, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                      }
                                                   } else {
                                                      Effect.spawnTarget(126, effect, 1);
                                                      active = false;
                                                      effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                                   }
                                                } else {
                                                   // Sprites 144 and 163 fire a projectile 20 up,
                                                   // offset by (direction2 - 1) × 15.
                                                   Projectiles.launch(count + (direction2 - 1) * 15, attackPower - 20, boss, hitRadius,
                                                         currentSprite().type, rewardRate, this.screenY, effect);
                                                }
                                             } else {
                                                if (effect == Player.current()) {
                                                   HitFeedback.flash = 1;
                                                   HitFeedback.flashTimer = 0;
                                                }
                                                Effect.spawnTarget(121, effect, 1);
                                                active = false;
                                                effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                             }
                                          } else {
                                             // Sprites 140 and 161 flash the player, put effect
                                             // 110 on the target and 104 at ±20, then hit
                                             // directly.
                                             if (effect == Player.current()) {
                                                HitFeedback.flash = 1;
                                                HitFeedback.flashTimer = 0;
                                             }
                                             Effect.spawnTarget(110, effect, 2);
                                             Effect.spawn(104, effect.x - 20, effect.y, 2);
                                             Effect.spawn(104, effect.x + 20, effect.y, 2);
                                             active = false;
                                             effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                          }
                                       } else {
                                          // Sprites 114 and 115 at range also fire a projectile,
                                          // with the same 15 and 20 offsets as 144 and 163.
                                          Projectiles.launch(count + (direction2 - 1) * 15, attackPower - 20, boss, hitRadius,
                                                currentSprite().type, rewardRate, this.screenY, effect);
                                       }
                                    } else {
                                       // A non-boss ranged attack starts 5 left of count, offset
                                       // vertically by direction2 × 10, and passes range where
                                       // bosses pass hitRadius.
                                       Projectiles.launch(count - 5, attackPower + direction2 * 10, boss, range,
                                             currentSprite().type, rewardRate, this.screenY, effect);
                                    }
                                    active = false;
                                 } else {
                                    // Within 24 by 15 of the target, the hit is delivered directly
                                    // with no effect or projectile.
                                    effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().type);
                                    active = false;
                                 }
                              } else if (attackCooldown == 1) {
                                 // Compares the point with count and attackPower rather than the
                                 // cursor; within 24 by 15 the point is only marked selected.
                                 if (MathUtil.abs(targetX - count) < 24 && MathUtil.abs(targetY - attackPower) < 15) {
                                    altTarget.selected = true;
                                 } else if (boss) {
                                    // A boss fires at the point from 20 higher than a non-boss.
                                    Projectiles.launchAt(count - 5, attackPower + direction2 * 10 - 20, altTarget);
                                 } else {
                                    Projectiles.launchAt(count - 5, attackPower + direction2 * 10, altTarget);
                                 }
                                 active = false;
                              }
                           }
                           int direction;
                           // The final facing is -1 or 1, replacing the 0 or 1 form used elsewhere
                           // in state 3.
                           if (TileGrid.getCursor(this) < targetX) {
                              direction = 1;
                           } else {
                              direction = -1;
                           }
                           direction2 = direction;
                           break;
                        }
                        // Return phase of the first branch. It pulls both goals a quarter of the
                        // way home, so count 200 with index2 120 becomes 180, and goes back to
                        // state 2 once within 5 on both axes.
                        if (counter == 1) {
                           if (frameSets[monsterType].group != 0 && !frozen && !slowed && !blinded) {
                              count += (this.index2 - count) / 4;
                              attackPower += (baseAttack - attackPower) / 4;
                           }
                           if (MathUtil.abs(this.index2 - count) < 5 && MathUtil.abs(baseAttack - attackPower) < 5) {
                              mode2 = 2;
                              counter = 0;
                              frameSize = 0;
                           }
                        }
                        break;
                     }
                     // Second branch, while getDelay is not negative: it reads effect.x and
                     // effect.y directly, so effect must have been set by analyze first.
                     if (counter == 0) {
                        int targetX = effect.x;
                        int targetY = effect.y;
                        // initLane is copied into the selector here and then used as the tile-row
                        // index below.
                        attackCooldown = initLane;
                        int side;
                        if (count >= targetX) {
                           side = 0;
                        } else {
                           side = 1;
                        }
                        direction2 = side;
                        if (boss) {
                           // A row of 5 tiles steps index through 1 to 4. It fires the effect at
                           // 4, and on the next tick index wraps to 0 and the actor returns to
                           // state 2 with its targets cleared.
                           index++;
                           if (index >= frameSets[monsterType].tiles[attackCooldown].length) {
                              index = 0;
                              mode2 = 2;
                              parent = null;
                              handler = null;
                              counter = 0;
                              frameSize = 0;
                           }
                           // facing starts at -1 for the tick and becomes 1 for any nonzero
                           // direction2.
                           if (index == frameSets[monsterType].tiles[attackCooldown].length - 1) {
                              if (mode == 0) {
                                 short effectId = speed;
                                 if (direction2 != 0) {
                                    facing = 1;
                                 }
                                 Effect.spawnWithStep(effectId, targetX, targetY, 1, (byte) facing);
                              } else if (mode == 1 && speed >= 0) {
                                 short effectId = speed;
                                 int direction;
                                 if (direction2 == 0) {
                                    direction = -1;
                                 } else {
                                    direction = 1;
                                 }
                                 AnimationPool.play(effectId, targetX, targetY, (byte) 1, (short) -1, direction);
                              }
                           }
                           frame = frameSets[monsterType].tiles[initLane][index];
                        } else {
                           short effectId = speed;
                           if (direction2 != 0) {
                              facing = 1;
                           }
                           Effect.spawnWithStep(effectId, targetX, targetY, 1, (byte) facing);
                        }
                        // Closes a third of the horizontal gap unless the group is 0 or the actor
                        // is frozen, slowed or blinded.
                        if (frameSets[monsterType].group != 0 && !frozen && !slowed && !blinded) {
                           count += (targetX - count) / 3;
                        }
                        // Passing index2 ± the frame set's width ends the approach, and the return
                        // leg starts on the next tick.
                        if (count > this.index2 + frameSets[monsterType].width) {
                           counter = 1;
                        }
                        if (count < this.index2 - frameSets[monsterType].width) {
                           counter = 1;
                        }
                        break;
                     }
                     // Same quarter-step return as the first branch, but this one also resets
                     // index so the next attack restarts its tile row.
                     if (counter == 1) {
                        if (frameSets[monsterType].group != 0 && !frozen && !slowed && !blinded) {
                           count += (this.index2 - count) / 4;
                           attackPower += (baseAttack - attackPower) / 4;
                        }
                        if (MathUtil.abs(this.index2 - count) < 5 && MathUtil.abs(baseAttack - attackPower) < 5) {
                           mode2 = 2;
                           index = 0;
                           counter = 0;
                           frameSize = 0;
                        }
                     }
                     break;
                  }
                  // Reached only when a parent or handler is set; those attacks are driven
                  // entirely by updateMode.
                  updateMode();
                  break;
               // Waiting state: frame 0 for timer % 5 + 40 ticks, then the vertical goal moves up
               // by 2 and chooseOperation resumes in state 5.
               case 4:
                  counter2 = 0;
                  frame = 0;
                  counter++;
                  if (counter > this.timer % 5 + 40) {
                     attackPower -= 2;
                     mode2 = 5;
                     counter = 0;
                  }
                  break;
               case 5:
                  // A boss advances index on every fourth frame counter tick and wraps past the
                  // data length, so a length of 3 cycles 0, 1, 2, 0.
                  if (GameCanvas.frameCounter % 4 == 0 && boss) {
                     index++;
                     if (index > frameSets[monsterType].data.length - 1) {
                        index = 0;
                     }
                  }
                  counter2 = 0;
                  chooseOperation();
                  break;
               // The rise accelerates. With attackPower 80 and baseAttack 90, the values go 81,
               // 83, 86 and then 90, which is clamped and returns to state 5. A value already at
               // or above base clamps on the first tick.
               case 6:
                  counter2 = 0;
                  counter++;
                  attackPower += counter;
                  if (attackPower >= baseAttack) {
                     attackPower = baseAttack;
                     counter = 0;
                     mode2 = 5;
                  }
                  break;
               case 7:
                  updateAuxiliaryState();
                  break;
               case 8:
                  frame = 0;
                  break;
               // Frames follow the global frame counter through the type's byteRowsC row. A row of
               // length 5 and counter 12 reads entry 2, and a frame of 1 moves to state 8.
               case 9:
                  {
                     int tickSnapshot = GameCanvas.frameCounter;
                     int currentTick = GameCanvas.frameCounter;
                     int length = byteRowsC[monsterType - 168].length;
                     frame = byteRowsC[monsterType - 168][currentTick % length];
                     if (frame == 1) {
                        mode2 = 8;
                     }
                     break;
                  }
               default:
                  break;
            }
            // Runs every tick while alive is set and hp is 0 or below, so the actor is passed to
            // addEntity on each such tick.
            if (isAlive(this) && StatReader.getHp(this) <= 0) {
               ConfigLookup.addEntity(WorldState.getWorld(), this);
            }
            // Reported at the end of every tick that passed both guards, after the state branch
            // may have changed the state.
            ConfigValues.reportState(this, (byte) 1, TimeSource.getMode2(this));
         }
      }
   }

	/**
	 * Aims the actor at a point: state 3 with attackCooldown 1. counter and frameSize are zeroed
	 * so the approach and its 12-tick limit start over.
	 */
	public final void setSource(NamedPoint altTarget2) {
		this.altTarget = altTarget2;
		this.counter = 0;
		this.frameSize = 0;
		this.mode2 = 3;
		this.attackCooldown = 1;
	}

	/**
	 * Aims the actor at a Player and restarts the approach in state 3 with attackCooldown 0. The
	 * starting index depends on the opcode.
	 */
	public final void analyze(Player effect1) {
		this.active = true;
		this.effect = effect1;
		this.counter = 0;
		this.frameSize = 0;
		this.mode2 = 3;
		// the index is chosen by the current opcode
		if (GameStateHelper.getOpcode(this) != 209 && GameStateHelper.getOpcode(this) != 210) {
			if (GameStateHelper.getOpcode(this) == 168 || GameStateHelper.getOpcode(this) == 176 || GameStateHelper.getOpcode(this) == 177 || GameStateHelper.getOpcode(this) == 179) {
				this.index = 6;
			} else if (GameStateHelper.getOpcode(this) == 169 || GameStateHelper.getOpcode(this) == 171 || GameStateHelper.getOpcode(this) == 172 || GameStateHelper.getOpcode(this) == 182) {
				this.index = 2;
			} else if (GameStateHelper.getOpcode(this) == 175) {
				this.index = 7;
			} else if (GameStateHelper.getOpcode(this) == 181 || GameStateHelper.getOpcode(this) == 185 || GameStateHelper.getOpcode(this) == 188 || GameStateHelper.getOpcode(this) == 194 || GameStateHelper.getOpcode(this) == 192) {
				this.index = 3;
			} else if (GameStateHelper.getOpcode(this) == 183 || GameStateHelper.getOpcode(this) == 170 || GameStateHelper.getOpcode(this) == 193) {
				this.index = 4;
			} else if (GameStateHelper.getOpcode(this) == 187 || GameStateHelper.getOpcode(this) == 168 || GameStateHelper.getOpcode(this) == 175 || GameStateHelper.getOpcode(this) == 176 || GameStateHelper.getOpcode(this) == 179 || GameStateHelper.getOpcode(this) == 174) {
				this.index = getTableValueOf(this, StringTable.getKey());
			} else {
				this.index = 0;
			}
		} else {
			this.index = 0;
		}
		this.attackCooldown = 0;
	}

	public final void setParent(ByteTables parent3) {
		this.parent = parent3;
	}

	public final boolean isPlayable() {
		return this.alive;
	}

	/**
	 * Draws the body, optionally offset by a step, then the frame, then a health bar when this
	 * actor is the current target or status icons otherwise, and finally random overlays.
	 * Exceptions from the frame drawing are logged and the rest still draws.
	 */
	public final void render(GraphicsWrapper s1) {
		if (!FieldAccessors.isVisible(this)) {
			return;
		}
		int baseY = UiAccessors.baseOffset(this);
		if (GameStateHelper.getType(this) == 205 || GameStateHelper.getType(this) == 206
				|| GameStateHelper.getType(this) == 207 || GameStateHelper.getType(this) == 208) {
			// Types 205 to 208 advance one step per draw and wrap past the last offset, so 4
			// offsets give 0, 1, 2, 3, 0.
			this.animFrame = (byte) (getAnimFrame(this) + 1);
			if (getAnimFrame(this) > Shapes.getStepOffsets().length - 1) {
				this.animFrame = 0;
			}
		}
		int drawY = baseY;
		if (getAnimFrame(this) >= 0) {
			drawY += Shapes.getStepOffsets()[getAnimFrame(this)];
		}
		SpriteData actorInfo = TimeSource.getSprites()[GameStateHelper.getType(this)];
		// Flagged actors always use 40 by 40. Others fill their stored width or height from image
		// 0 only while that dimension reads 0, so a set value is kept.
		if (game.main.GuardedAccessors.isFlagged(this)) {
			this.dotCount = 40;
			this.experience = 40;
		} else {
			if (ComparisonUtil.getSize(this) == 0) {
				this.dotCount = scaledWidthOf(ComparisonUtil.getImages(actorInfo)[0]);
			}
			if (ConfigValues.getHeight(this) == 0) {
				this.experience = scaledHeightOf(ComparisonUtil.getImages(actorInfo)[0]);
			}
		}
		BodyRenderer.renderBody(this, s1, PositionAccessors.positionX(this), drawY, 0);
		try {
			// 0 when depth is positive and 2 otherwise; type 219 always uses 0.
			int ndir = ResourceLookup.getDepth(this) > 0 ? 0 : 2;
			if (GameStateHelper.getType(this) == 219) {
				ndir = 0;
			}
			// In mode 1, types 98 and 99 draw fewer rows as time passes since delay. An image 50
			// high draws 50 rows before 400, 30 before 800, 16 before 1200, and nothing after
			// that.
			if ((GameStateHelper.getType(this) == 98 || GameStateHelper.getType(this) == 99)
					&& TimeSource.getMode(this) == 1) {
				// the sprite is drawn shorter in steps as time since lastHitTime grows
				long now1 = TimeSource.now();
				if (now1 - getDelay(this) < 400L) {
					drawRegion(s1, ComparisonUtil.getImages(actorInfo)[getFrame(this)], 0, 0,
							scaledWidthOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]),
							scaledHeightOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]), ndir,
							PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
				} else if (now1 - getDelay(this) < 800L) {
					drawRegion(s1, ComparisonUtil.getImages(actorInfo)[getFrame(this)], 0, 0,
							scaledWidthOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]),
							scaledHeightOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]) * 3 / 5, ndir,
							PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
				} else if (now1 - getDelay(this) < 1200L) {
					drawRegion(s1, ComparisonUtil.getImages(actorInfo)[getFrame(this)], 0, 0,
							scaledWidthOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]),
							scaledHeightOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]) / 3, ndir,
							PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
				}
				// Each test draws a fresh number, so the later overlays are checked against new
				// draws rather than one shared roll.
				if (StringTable.nextRandom() % 8 < 2) {
					BoardLayout.drawFrame(s1, 457, PositionAccessors.positionX(this), drawY, 0,
							StringTable.getAlpha());
				} else if (StringTable.nextRandom() % 8 < 4) {
					BoardLayout.drawFrame(s1, 458, PositionAccessors.positionX(this), drawY, 0,
							StringTable.getAlpha());
				} else if (StringTable.nextRandom() % 8 < 6) {
					BoardLayout.drawFrame(s1, 459, PositionAccessors.positionX(this), drawY, 0,
							StringTable.getAlpha());
				}
			}
			else if (game.main.GuardedAccessors.isFlagged(this)) {
				// A flagged actor is assembled from sub-frames, each drawn at its own offset. With
				// depth 0 or less the x offsets are mirrored (x minus offset) and the transform
				// and anchor change to 2 and 24.
				if (game.main.GuardedAccessors.getFrameList(Shapes.getSprite(this)) != null) {
					Entity frm = game.main.GuardedAccessors.getFrameList(Shapes.getSprite(this))[getFrame(this)];
					for (int k = 0; k < OffsetAccessors.getOffsetsX(frm).length; ++k) {
						SpriteData sp = Shapes.getSprite(this);
						byte s = FieldAccessors.getSubFrames(frm)[k];
						FrameRecord frameRecord = StringTable.getFrameRecords(sp)[s];
						if (ResourceLookup.getDepth(this) > 0) {
							drawRegion(s1, ComparisonUtil.getImages(Shapes.getSprite(this))[0],
									Board.frameX(frameRecord), GraphicsUtil.frameY(frameRecord),
									Board.frameW(frameRecord), GameStateHelper.frameH(frameRecord), 0,
									PositionAccessors.positionX(this) + OffsetAccessors.getOffsetsX(frm)[k],
									ConfigValues.getOffsetsY(frm)[k] + drawY - 1, 20);
							continue;
						}
						drawRegion(s1, ComparisonUtil.getImages(Shapes.getSprite(this))[0],
								Board.frameX(frameRecord), GraphicsUtil.frameY(frameRecord),
								Board.frameW(frameRecord), GameStateHelper.frameH(frameRecord), 2,
								PositionAccessors.positionX(this) - OffsetAccessors.getOffsetsX(frm)[k],
								ConfigValues.getOffsetsY(frm)[k] + drawY - 1, 24);
					}
				}
			} else {
				if (GameStateHelper.getType(this) == 168) {
					// result unused
					TimeSource.getMode(this);
				}
				drawRegion(s1, ComparisonUtil.getImages(actorInfo)[getFrame(this)], 0, 0,
						scaledWidthOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]),
						scaledHeightOf(ComparisonUtil.getImages(actorInfo)[getFrame(this)]), ndir,
						PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
			}
			// The overlay is drawn for every path, including the fading and composite ones.
			ConfigValues.overlay(this, s1, PositionAccessors.positionX(this), drawY, 0);
		} catch (Exception e) {
			StringTable.logError(e);
		}
		// Icons are drawn unless this actor is the current scope's target and not in mode 1; the
		// target instead gets a health bar with icons above it.
		if (TargetLookup.lookupTarget(GraphicsUtil.getCurrentScope()) == null || !ComparisonUtil.checkTarget(TargetLookup
				.lookupTarget(GraphicsUtil.getCurrentScope()), this) || TimeSource.getMode(this) == 1) {
			if (Board.getIconIndex(this) > 0) {
				if (Board.getIconIndex(this) == 1) {
					UiAccessors.drawIcon(
							game.main.GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this), drawY - ConfigValues.getHeight(this) - 20, 2,
							ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 2) {
					UiAccessors.drawIcon(
							game.main.GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this), drawY - ConfigValues.getHeight(this) - 20, 2,
							ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 3) {
					UiAccessors.drawIcon(ConfigLookup.getIcon(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this), drawY - ConfigValues.getHeight(this) - 20, 2,
							ChainHelper.getAlpha2());
				}
				if (Timing.isHighlighted(this)) {
					BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
							drawY - ConfigValues.getHeight(this) - 22, 0, 33);
				}
			} else if (Timing.isHighlighted(this)) {
				BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 33);
			}
		} else {
			// The maximum is raised to the current value so the percentage never exceeds 100.
			// Current 30 with maximum 120 gives 25.
			int conD = ResourceLookup.getMax(this);
			if (ResourceLookup.getMax(this) < Strings.getCurrent(this)) {
				conD = Strings.getCurrent(this);
			}
			int n = (int) (Strings.getCurrent(this) * 100L / conD);
			int w = ComparisonUtil.getSize(this);
			// types above 167 use a half-width bar unless flagged
			if (!game.main.GuardedAccessors.isFlagged(this) && GameStateHelper.getType(this) > 167) {
				w = ComparisonUtil.getSize(this) / 2;
			}
			int h = 4;
			if (Board.getIconIndex(this) == 1 || Board.getIconIndex(this) == 2 || Board.getIconIndex(this) == 3
					|| game.main.GuardedAccessors.isFlagged(this)) {
				h = 6;
				w += w / 2;
			}
			// The filled length is the percentage of w + 2, with a minimum of 2. With w 20 at 25%,
			// 22 × 25 / 100 gives 5.
			n = (w + 2) * n / 100;
			if (n < 2) {
				n = 2;
			}
			int barY = drawY;
			// Types 140 and 160 draw their bar 20 higher.
			if (GameStateHelper.getType(this) == 140 || GameStateHelper.getType(this) == 160) {
				barY = drawY - 20;
			}
			// Types 142 and 143 show frame 988 in place of the bar.
			if (GameStateHelper.getType(this) == 142 || GameStateHelper.getType(this) == 143) {
				BoardLayout.drawFrame(s1, 988, PositionAccessors.positionX(this),
						barY - ConfigValues.getHeight(this), 0, 33);
			} 
			else {
				// Three layers: the full width in one color, the filled length in the actor's bar
				// color, then an outline in color 0 over the full width.
				GraphicsUtil.setColor(s1, 16777215);
				ConfigValues.fillBar(s1, PositionAccessors.positionX(this) - (w + 2) / 2 - 1,
						barY - ConfigValues.getHeight(this) - 12, w + 2, h);
				GraphicsUtil.setColor(
						s1, ColorAccessors.getBarColor(this));
				ConfigValues.fillBar(s1, PositionAccessors.positionX(this) - (w + 2) / 2 - 1,
						barY - ConfigValues.getHeight(this) - 12, n, h);
				GraphicsUtil.setColor(s1, 0);
				BoardLayout.fillFrame(s1, PositionAccessors.positionX(this) - (w + 2) / 2 - 1,
						barY - ConfigValues.getHeight(this) - 12, w + 2, h);
			}
			// Icons sit 14 higher than in the no-bar layout, above the bar.
			if (Board.getIconIndex(this) > 0) {
				if (Board.getIconIndex(this) == 1) {
					UiAccessors.drawIcon(
							game.main.GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 26, 2, ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 2) {
					UiAccessors.drawIcon(
							game.main.GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 26, 2, ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 3) {
					UiAccessors.drawIcon(ConfigLookup.getIcon(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 26, 2, ChainHelper.getAlpha2());
				}
				if (Timing.isHighlighted(this)) {
					BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 28, 0, 33);
				}
			} else if (Timing.isHighlighted(this)) {
				BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
						barY - ConfigValues.getHeight(this) - 15, 0, 33);
			}
		}
		// Alternates at random between two overlay frames at mid-height.
		if (StringTable.isSparkling(this)) {
			if (StringTable.nextRandom() % 2 == 0) {
				BoardLayout.drawFrame(s1, 1082, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) / 2, 0, 3);
			} else {
				BoardLayout.drawFrame(s1, 1084, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) / 2, 0, 3);
			}
		}
		if (TimeSource.hasEffect(this)) {
			BoardLayout.drawFrame(s1, 290, PositionAccessors.positionX(this), drawY, 0, 33);
		}
		if (TimeSource.hasAura(this)) {
			// The six remainders map in pairs to frames 998, 999 and 1000; a negative remainder
			// draws none.
			int a1 = StringTable.nextRandom() % 6;
			switch (a1) {
			case 0: 
			case 1: {
				BoardLayout.drawFrame(s1, 998, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 3);
				break;
			}
			case 2: 
			case 3: {
				BoardLayout.drawFrame(s1, 999, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 3);
				break;
			}
			case 4: 
			case 5: {
				BoardLayout.drawFrame(s1, 1000, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 3);
			}
			}
		}
		if (GameStateHelper.hasSpecialEffect(this)) {
			// The sixteen codes combine four frames, 1013 to 1016, with four spots. Codes 0 to 3
			// go on the left at three quarters of the height, 4 to 7 on the right at the top, 8 to
			// 11 on the left at the base, and 12 to 15 on the right a quarter up. With height 40,
			// codes 0 to 3 sit 30 above drawY.
			int effectCode = StringTable.nextRandom() % 16;
			if (effectCode == 0) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 1) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 2) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 3) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 4) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 5) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 6) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 7) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 8) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 9) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 10) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 11) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 12) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 13) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 14) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 15) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			}
		}
	}


	// Methods
	public final void setFlags(short speed, byte initLane, byte mode)
	{
		// These three drive state 3's attack: speed is the effect id, initLane the frame row, and
		// mode the spawn path.
		this.speed = speed;
		this.initLane = initLane;
		this.mode = mode;
	}

	/**
	 * Only an actor with a positive count enters state 7, where updateAuxiliaryState runs each
	 * tick; otherwise nothing changes.
	 */
	public final void markBackEdge() {
		if(Strings.getCount(this) > 0) {
			counter2 = 4; 
			mode2 = 7;
		} 
	} 

	public final void setHandler(Cell2 handler) {
		this.handler = handler;
	} 

	/**
	 * Looks up the SpriteData for the actor's type in TimeSource.getSprites(); isEmittable rejects
	 * a null result.
	 */
	public final SpriteData getBlock() {
		return TimeSource.getSprites()[GameStateHelper.getType(this)];
	}

	public final boolean isEmittable() {
		// Slot position bounds check
		if (PositionAccessors.getPosX(this) < GridOrigin.getBaseX()) return false;
		// Both bounds are inclusive, so x exactly at baseX or at baseX + spacing passes. The
		// vertical bound allows 30 more than the range.
		if (PositionAccessors.getPosX(this) > GridOrigin.getBaseX() + ConfigLookup.getSpacing()) return false;
		if (VerticalAccessors.getPosY(this) < GuardedAccessors2.getBaseY()) return false;
		if (VerticalAccessors.getPosY(this) > GuardedAccessors2.getBaseY() + GuardedAccessors.getRange() + 30) return false;
		// Sprite must be non-null
		if (getBlock() == null) return false;
		// Frame checks are skipped when blocked
		if (!BlockState.isBlocked(this)) {
			SpriteData sprite = getBlock();
			int frameIndex = getFrame(this);
			// A negative frame is not caught here and throws when the cell array is indexed.
			if (frameIndex >= ComparisonUtil.getCellArray(sprite).length) return false;
			// Frame must have data at this index
			if (ComparisonUtil.getCellArray(sprite)[frameIndex] == null) return false;
			// Special: types 175, 179, 202 are rejected when flags equal 8
			if (GameStateHelper.getType(this) == 179 ||
					GameStateHelper.getType(this) == 175 ||
					GameStateHelper.getType(this) == 202) {
				if (TimeSource.getFlags(this) == 8) return false;
			} // Special: type 176 rejects slots 0 and 1
			else if (GameStateHelper.getType(this) == 176) {
				if (frameIndex == 1) return false;
				if (frameIndex == 0) return false;
			}
		}
		// Flags must be non-zero
		if (TimeSource.getFlags(this) == 0)
			return false;
		return true;
	}

	/**
	 * Tier 2 and tier 3 get their own masks, and every other tier, including 1 and below, gets the
	 * last one.
	 */
	public final int getColorMask() {
		if (ResourceLookup.getTier(this) > 1) {
			if (ResourceLookup.getTier(this) == 2) {
				return 0x80FF;
			} else if (ResourceLookup.getTier(this) == 3) {
				return 0x719563;
			}
		}
		return 0xFF0000;
	}

	/**
	 * Both branches stamp delay and set dead. Only an actor without a holder is thrown into state
	 * 1, with counter -5 and a horizontal step of -4 × shift; a shift of 3 gives -12.
	 */
	public final void reset() {
		range = 0;
		delay = TimeSource.now();
		if (TimeSource.getHolder(this) != null) {
			dead = true;
		} else {
			dead = true;
			range = 0;
			mode2 = 1;
			counter = -5;
			frameSize = -ResourceLookup.getShift(this) << 2;
			codeIndex = 0;
		}
	}

	// Methods
	public final void emitOpcode() {
		// The first matching type wins and unlisted types send nothing. Types 141/162 and 144/163
		// send the same command, 140/161 pass 2 as the last argument, and types 164 to 167 pass
		// getParam instead of the icon id.
		if (GameStateHelper.getType(this) == 116) {
			GameStateHelper.sendCommand(84, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 115) {
			GameStateHelper.sendCommand(81, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 138) {
			GameStateHelper.sendCommand(90, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 139) {
			GameStateHelper.sendCommand(91, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 140 || GameStateHelper.getType(this) == 161) {
			GameStateHelper.sendCommand(110, GraphicsUtil.getIconId(), 2);
		} else if (GameStateHelper.getType(this) == 141 || GameStateHelper.getType(this) == 162) {
			GameStateHelper.sendCommand(121, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 144 || GameStateHelper.getType(this) == 163) {
			GameStateHelper.sendCommand(121, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 160) {
			GameStateHelper.sendCommand(124, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 164 || GameStateHelper.getType(this) == 165) {
			// These types pass the effect target through getEffect, which is null when its guard
			// blocks the read.
			GameStateHelper.sendCommand(126, getEffect(this), 1);
		} else if (GameStateHelper.getType(this) == 166) {
			GameStateHelper.sendCommand(103, getEffect(this), 1);
		} else if (GameStateHelper.getType(this) == 167) {
			GameStateHelper.sendCommand(105, getEffect(this), 1);
		}
	}

}
