/*
 * Actor holds one game entity's per-instance state (position, flags, combat values, timers)
 * alongside static data that all actors share. The constructor copies its arguments, fixes the
 * step for certain types, sets up a shared marker and boss binding for type 202, loads a type's
 * sprites once, and rerolls the shared spawn delay. The two static finders scan the actor registry
 * from its last entry to its first. patternValue looks up a per-kind table row by offsetting the
 * kind by 168.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;

import engine.Projector;
import engine.main.BossLink;
import engine.main.Positions;

import game.main.ResourceAccess;

import javax.microedition.lcdui.Image;

import lib.Coordinates;
import lib.Globals;
import lib.KW_Scroller;
import lib.SpriteTable;
import main.GuardedAccessors;
import unnamed.FrameTimer;

public final class Actor extends Entity {
    public static Motion sharedMotion;
    /**
     * Shared by all actors and replaced each time a type-202 actor is constructed.
     */
    private static Marker marker;
    /**
     * Overwritten by every constructor call, so it holds the value rolled for the most recently
     * created actor.
     */
    private static long spawnDelay;
    private static byte[][] animData;
    private static byte[][] moveData;
    private static byte[][] attackData;
    public static SpriteData[] sprites;
    public static Cell2 focusCell;
    public boolean enabled;
    public Cell2 cell;
    public boolean locked;
    private int state;
    private int speed;
    private int timer;
    private int frame;
    private int counter;
    private int delay;
    private Motion motion;
    private Cell2 targetCell;
    private ListItem item;
    private int phase;
    private long lastTime;
    private int hitCount;
    private boolean spawned;
    private long startTime;
    private Actor target;
    private Cell2 shadowCell;
    private short range;
    private byte fireMode;
    private byte moveMode;
    private byte lastAction;
    public int level;
    public int power;
    public int x;
    public int y;
    public int scale = 1;
    public int moveStep;
    public int startX;
    public int startY;
    public int offsetX;
    public int offsetY;
    public short id;
    public boolean canMove;
    public boolean canAttack;
    public boolean canJump;
    public boolean aggressive;
    public boolean flying;
    public int type;
    public int targetX;
    public int targetY;
    public int health;
    public short armor;
    public short lootId;
    public boolean hostile;

    static {
        // Runs once at class load, before any constructor or static finder can run.
        GuardedAccessors.setup(15);
        Coordinates.init();
    }

    public Actor(short id, boolean canMove, boolean canAttack, boolean canJump, boolean aggressive, boolean flying,
            int type, int health, int level, int lootId, int power, short x, short y, byte moveStep, byte armor,
            boolean hostile, boolean spawned) {
        speed = 1;
        motion = new Motion();
        lastTime = 0L;
        hitCount = 0;
        enabled = true;
        locked = false;
        lastAction = (byte) -1;
        this.canMove = canMove;
        this.canAttack = canAttack;
        this.canJump = canJump;
        this.aggressive = aggressive;
        this.flying = flying;
        this.health = health;
        this.id = id;
        this.type = type;
        this.level = level;
        // The int argument is narrowed to short, so values outside the short range wrap.
        this.lootId = (short) lootId;
        this.x = x;
        startX = x;
        this.y = y;
        startY = y;
        // These types always use a fixed step of 8
        if (type != 168 && type != 179 && type != 175 && type != 177 && type != 202) {
            this.moveStep = moveStep;
        } else {
            this.moveStep = 8;
        }
        this.power = power;
        this.armor = armor;
        this.hostile = hostile;
        if (type == 202) {
            // The marker sits 100 units above this actor's y position.
            marker = new Marker(Coordinates.getX(this), Positions.getY(this) - 100);
            BossLink.bind(Globals.getInstance(), getBossData());
            // Marker.owner is static, so it points at the latest type-202 actor built.
            Marker.owner = this;
        }
        // Load the sprite frames of this type on first use
        if (ChainHelper.getFrames(SpriteTable.getEntries()[type]) == null) {
            // The empty array is assigned before loading starts, so the entry's frames field is
            // already non-null while loadSprites runs.
            SpriteTable.getEntries()[type].frames = new Image[0];
            GameUtil.loadSprites(ResourceAccess.getLoader(), type);
        }
        // Every new actor draws a fresh value from 2000 to 3500, replacing the one shared by all
        // actors.
        spawnDelay = GameUtil.randomRange(2000, 3500);
        this.spawned = spawned;
    }

    public static Actor findById(final int n) {
        // The scan runs from the highest index downward, so the last-registered match wins. An
        // empty registry, or no match, returns null.
        for (int i = KW_Scroller.size(ActorRegistry.getActors()) - 1; i >= 0; --i) {
            final Actor actor = (Actor) Projector.elementAt(ActorRegistry.getActors(), i);
            if (actor != null && FrameTimer.getId(actor) == n) {
                Actor actor2 = actor;
                return actor2;
            }
        }
        Actor actor2 = null;
        return actor2;
    }

    public static Actor findAliveByType(final int n) {
        for (int i = KW_Scroller.size(ActorRegistry.getActors()) - 1; i >= 0; --i) {
            final Actor actor = (Actor) Projector.elementAt(ActorRegistry.getActors(), i);
            // Dead actors are skipped, so a dead actor of the wanted type never hides a living one
            // at a lower index.
            if (actor != null && GuardedAccessors.getType(actor) == n && !ChainHelper.isDead(actor)) {
                Actor actor2 = actor;
                return actor2;
            }
        }
        Actor actor2 = null;
        return actor2;
    }

    // Types 198 to 201, 203 and 204 have no pattern and always give 0
    private int patternValue(int n) {
        // The row is read before the special kinds are checked, so the kind minus 168 must index
        // an existing row even for kinds that return 0. For example, kind 170 reads row 2.
        final int length = patternTable()[AlertHelper.getKind(this) - 168].length;
        // n % length cycles through the row. For example, with n = 7 and a row of length 3, index
        // 1 is used.
        return AlertHelper.getKind(this) == 198 || AlertHelper.getKind(this) == 199 || AlertHelper.getKind(this) == 200 || AlertHelper.getKind(this) == 201 || AlertHelper.getKind(this) == 203 || AlertHelper.getKind(this) == 204 || length == 0 ? 0 : patternTable()[AlertHelper.getKind(this) - 168][n % length];
    }
}
