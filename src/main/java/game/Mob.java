/*
 * Holds one mob's per-tick state: timers, frame counter, target list, stats and hit points, with
 * static fields shared by all mobs. update advances one tick, and isReady, isMoving and isDead
 * read what it and other code leave behind.
 */
package game;

/**
 * Mob record: timers, target, anchor sprite, state and a few stats.
 */
public class Mob {
    public long lastUpdate;
    public static boolean active;
    public int countdown;
    public int targetId;
    public static int count;
    public TileSprite anchor;
    public int frame;
    public byte state;
    public ByteTables chosenEntry;
    public int velocity;
    public int valueAs;
    public static boolean flagBo;
    public long lastTime;
    public int[] stats = new int[8];
    public boolean moving;
    public boolean locked;
    public boolean ready;
    public int hp = 1;
    public SyncVector targets = new SyncVector();
    public static SyncVector saved = new SyncVector();

    /**
     * Unlike save, this also zeroes count and flagBo and swaps in a new saved vector instead of
     * emptying the old one.
     */
    public static void cinitclone() {
        count = 0;
        active = false;
        flagBo = false;
        saved = new SyncVector();
    }

    public static void save() {
        saved.removeAllElements();
        active = false;
    }

    public boolean isFirstKind() {
        return state == 1;
    }

    public boolean isEmpty() {
        return targets.size() == 0;
    }

    public void refreshTargets() {
        targets.removeAllElements();
        targetId = -1;
    }

    public boolean isSecondKind() {
        return state == 2;
    }

    public void rebuildRoutes() {
        chosenEntry = null;
        frame = 0;
    }

    /**
     * countdown stops at zero, so with ready set and countdown 2, isReady turns true after two
     * updates.
     */
    public void update() {
        lastTime = lastUpdate;
        if (countdown > 0) {
            countdown--;
        }
        moving = velocity != 0;
        frame++;
    }

    public boolean isMoving() {
        return moving;
    }

    /**
     * With the default eight-slot array, a must be 0 to 7.
     */
    public int statAt(int a) {
        return stats[a];
    }

    /**
     * Targets, anchor, chosenEntry, timers and flags start fresh; stats go into the copy's own
     * array.
     */
    public Mob copy() {
        Mob mob = new Mob();
        mob.state = state;
        mob.targetId = targetId;
        mob.frame = frame;
        mob.velocity = velocity;
        mob.hp = hp;
        System.arraycopy(stats, 0, mob.stats, 0, stats.length);
        return mob;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isReady() {
        return ready && countdown <= 0;
    }

    /**
     * hp starts at 1, so a new mob counts as alive.
     */
    public boolean isDead() {
        return hp <= 0;
    }
}
