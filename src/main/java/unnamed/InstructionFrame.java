/*
 * Holds one game entity's stats and per-type settings. The constructor copies the given values and
 * sets the range. It also sets static state that every instance shares: for type 202 it builds the
 * cached buffer and makes itself Rect.head. Each type's images load once through ImageStore. The
 * static finders scan the shared entity list from its end, so later entries win. getTableByte
 * reads this type's row of the frame tables, wrapping the step.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ImageStore;
import app.main.ListAccessors;
import app.ui.GuardedAccessors2;
import app.ui.Registries;
import javax.microedition.lcdui.Image;
import lib.EntityLists;
import lib.GraphicsUtil;
import lib.Strings;
import main.GuardedAccessors;

public final class InstructionFrame extends ElementList {

	public static Board current;
	private static Rect cachedBuffer;
	private static long spawnDelay;
	private static byte[][] tableA;
	private static byte[][] tableB;
	private static byte[][] sequences;
	public static Particle[] frameSets;
	public static Cell2 sharedSprite;
	public boolean turnDone;
	public Cell2 currentState;
	public boolean active;
	private int hitPoints;
	private int frame;
	private int counter;
	private int interval;
	private int stepX;
	private int stepY;
	private Board handler;
	private Cell2 targetCell;
	private Behavior behavior;
	private int tick;
	private long startTime;
	private int frameIndex;
	private boolean deadFlag;
	private long lastTime;
	private InstructionFrame partner;
	private Cell2 previousCell;
	private short pause;
	private byte phase;
	private byte variant;
	private byte mode;
	public int price;
	public int attack;
	public int baseHp;
	public int baseDefense;
	public int direction = 1;
	public int range;
	public int adjustX;
	public int adjustY;
	public int speed;
	public int level;
	public short code;
	public boolean alive;
	public boolean ranged;
	public boolean fragile;
	public boolean hidden;
	public boolean locked;
	public int typeCode;
	public int destX;
	public int destY;
	public int seed;
	public short extra;
	public short cooldown;
	public boolean solid;

	static  {
		Strings.init(15);
		GuardedAccessors2.initStatics();
	}

	public InstructionFrame(short code, boolean alive, boolean ranged, boolean fragile, boolean hidden, boolean locked,
			int typeCode, int seed, int price, int cooldown, int attack, short baseHp, short baseDefense, byte range, byte extra,
			boolean solid, boolean enableAggro) {
		frame = 1;
		handler = new Board();
		startTime = 0L;
		frameIndex = 0;
		turnDone = true;
		active = false;
		mode = (byte) -1;
		this.alive = alive;
		this.ranged = ranged;
		this.fragile = fragile;
		this.hidden = hidden;
		this.locked = locked;
		this.seed = seed;
		this.code = code;
		this.typeCode = typeCode;
		this.price = price;
		this.cooldown = (short) cooldown;
		this.baseHp = baseHp;
		// adjustX and adjustY begin at the base hit points and base defense.
		adjustX = baseHp;
		this.baseDefense = baseDefense;
		this.adjustY = baseDefense;
		// these types always use a range of 8
		if (typeCode != 168 && typeCode  !=179 && typeCode !=175 && typeCode !=177 && typeCode !=202) {
			this.range = range;
		} else {
			this.range = 8;
		}
		this.attack = attack;
		this.extra = extra;
		this.solid = solid;
		// cachedBuffer and Rect.head are static, so building another type-202 entity replaces what
		// the previous one set.
		if (typeCode == 202) {
			cachedBuffer = new Rect(GuardedAccessors2.getNextId(this), Strings.sizeOf(this) - 100);
			ImageStore.register(GraphicsUtil.getSharedSurface(), tokensB());
			Rect.head = this;
		}
		// load the type's images once, starting from an empty frame array
		if (ImageStore.lookup(GuardedAccessors2.getTemplates()[typeCode]) == null) {
			GuardedAccessors2.getTemplates()[typeCode].frames = new Image[0];
			ImageStore.store(Registries.getRegistry(), typeCode);
		}
		// spawnDelay is static, so each construction redraws one value between 2000 and 3500 for
		// all entities.
		spawnDelay = AlertHelper.randomBetween(2000, 3500);
		deadFlag = enableAggro;
	}
	/**
	 * Returns the last listed entity whose code matches, skipping null slots, or null when none
	 * matches; with duplicate codes the one nearest the end wins.
	 */
	public static InstructionFrame findById(int code) {
		for(int i=GraphicsUtil.sizeOf(EntityLists.getItems())-1;i>=0;i--) {
			InstructionFrame ent=(InstructionFrame)ListAccessors.getAt(EntityLists.getItems(), i);
			if( ent!=null && AlertHelper.getCode(ent) == code) {
				return ent;
			}
		}
		return null;
	}

	/** Returns the last listed entity of the given type that is not dead, or null if there is none. */
	public static InstructionFrame findActiveById(int type) {
		for(int i=GraphicsUtil.sizeOf(EntityLists.getItems())-1;i>=0;i--) {
			InstructionFrame ent=(InstructionFrame)ListAccessors.getAt(EntityLists.getItems(), i);
			if( ent!=null && GuardedAccessors.getType(ent) == type) {
				if( !GuardedAccessors.isDead(ent)) return ent;
			}
		}
		return null;
	}

	/** Entry of this type's table at the given step, wrapping around; a few types always yield 0. */
	private int getTableByte(int offset) {
		// The table row is the type code minus 168, so type 170 reads row 2; the type code must be
		// at least 168 for the index to be valid.
		int len=getFrameTables()[GuardedAccessors.getTypeCode(this) -168].length;
		// The len == 0 check also keeps the modulo below from dividing by zero.
		if (GuardedAccessors.getTypeCode(this) == 198
				|| GuardedAccessors.getTypeCode(this) == 199
				|| GuardedAccessors.getTypeCode(this) == 200
				|| GuardedAccessors.getTypeCode(this) == 201
				|| GuardedAccessors.getTypeCode(this) == 203
				|| GuardedAccessors.getTypeCode(this) == 204 || len == 0) {
			return 0;
		} else {
			// The step wraps by the row length, so with a row of 5 entries step 12 reads index 2
			// and step 5 reads index 0.
			return getFrameTables()[GuardedAccessors.getTypeCode(this) -168][offset % len];
		}
	}
}
