package game;

/**
 * A player character on the map: the own one (current()) and the others in view.
 */
public class Player {
    // the own character; set when the server sends it
    private static Player self;
    public static boolean selected;
    public static boolean moving;
    public static boolean flagBe;
    public static boolean dirty;
    public static int valueBt;
    public static byte[] data;
    // skill slots and units of the own character
    public static Skill[] skillSlots = new Skill[0];
    public static Unit[] units = new Unit[0];
    // what the own character sees: mobs, other players, items on the ground, NPCs; its party
    public static SyncVector mobs = new SyncVector();
    public static SyncVector players = new SyncVector();
    public static SyncVector mapItems = new SyncVector();
    public static SyncVector npcs = new SyncVector();
    public static SyncVector party = new SyncVector();
    // the map and zone the own character is on
    public static int mapId;
    public static int zoneId;
    // bag of the own character
    public static Unit[] bag = new Unit[0];

    public int charId = -1;
    public long exp;
    public int classId;
    public int pkType;
    public int pkPoints;
    public int direction = 1;
    public int linkedCharId = -1;
    public int partnerId = -1;
    public int gems;
    public int gold;
    // attack reach around the character
    public int reachX = 60;
    public int reachY = 40;
    public int questState;
    public Object pet;
    // skills (Effect2) and running effects (Stage)
    public SyncVector skills = new SyncVector();
    public SyncVector effects = new SyncVector();
    public Effect2 selectedSkill;
    public ByteTables mobTarget;
    public MapItem itemTarget;
    public Npc npcTarget;
    // worn items by slot
    public Unit[] equipment = new Unit[16];
    public String name = "";
    public int x;
    public int y;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public int level;
    public int score;
    public int rank;
    public int attack;
    public byte state;
    public int zone;
    public boolean hidden;
    public int jumpCount;
    public int actionId;
    public boolean flagAp;
    public byte codeAg;
    public long timeI;
    public Player[] playersAx;
    public SyncVector items = new SyncVector();
    public TargetEntry[] targetEntries;
    // the speech bubble shown now, null when none
    public ServerPanel panel;
    // the moving body the figure follows, null when none
    public Cell2 body;
    // height of the figure in pixels
    public int height = 40;
    // time of the last hit taken, for the hit flash
    public long hitTime;
    public Player playerTarget;

    public static Player current() {
        return self;
    }

    public static void setCurrent(Player player) {
        self = player;
    }

    public static Skill skillAt(int index) {
        return index >= 0 && index < skillSlots.length ? skillSlots[index] : null;
    }

    public static Unit unitAt(int index) {
        return index >= 0 && index < units.length ? units[index] : null;
    }

    public static ByteTables mobAt(int index) {
        return index >= 0 && index < mobs.size() ? (ByteTables) mobs.elementAt(index) : null;
    }

    // moves the own character
    public static void move(int x, int y) {
        if (self != null) {
            self.x = x;
            self.y = y;
            moving = true;
        }
    }

    public static void moveCursorTo(int x, int y) {
        move(x, y);
    }

    // Base drawing of a character: a box of its height at its position, then its name.
    public void draw(GraphicsWrapper g) {
        if (hidden) {
            return;
        }
        g.fillRect4(x - 8, y - height, 16, height);
        drawLabel(g, x, y - height - 2);
    }

    public void drawLabel(GraphicsWrapper g, int x, int y) {
        if (!hidden && name != null) {
            g.graphics.drawString(name, x, y, 17);
        }
    }

    // stats block: hp, max hp, mp, max mp, level
    public void read(PacketBuffer packet) {
        try {
            java.io.DataInputStream in = packet.getReader();
            hp = in.readInt();
            maxHp = in.readInt();
            mp = in.readInt();
            maxMp = in.readInt();
            level = in.readInt();
            dirty = true;
        } catch (java.io.IOException e) {
        }
    }

    public void reset() {
        hp = maxHp;
        mp = maxMp;
        state = 0;
        playerTarget = null;
        targetEntries = null;
    }

    // A mob's hit or projectile reached this character: flash it; the server sends the damage.
    public void receiveHit(int reward, int y, boolean boss, int type) {
        hitTime = System.currentTimeMillis();
        actionId = type;
    }

    public void update() {
        if (hp <= 0) {
            state = 14;
        }
    }

    // Whether this character stands on a body or drop cell.
    public boolean isOverCell() {
        return body != null;
    }

    // A character can build while it is alive and shown.
    public static boolean canBuild(Player player) {
        return player.hp > 0 && !player.hidden;
    }

    // A character is allowed to act while it is in the normal state.
    public static boolean isAllowed(Player player) {
        return player.state == 0;
    }
}
