/*
 * Keeps a group of moving enemy sprites of type 1 or 3, each sprite holding lane, size, direction
 * and frame. Shared static tilesets and images are built lazily from images that initImages loads,
 * and clears drops them. The constructor scatters sprites over a band around the board, and update
 * moves them each tick, sending them back to a new start via resetSprite and moveSprite once they
 * pass a lane-dependent bottom line. Render draws them with the tileset for their type. Positions
 * are kept in tenths of a pixel and divided by 10 before any board comparison or drawing.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import core.Checks;
import core.Numbers;
import core.main.TextDecoder;

import app.main2.ConfigValues;
import game.main.GameCanvas;
import app.main.ResourceLookup;

import javax.microedition.lcdui.Image;

import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.FieldAccessors;

public final class EnemyGroup extends Actor {

    private byte type = 0;
    /**
     * Number of sprites that update and render walk; for type 1 it may be lower than the number
     * stored in sprites.
     */
    private int count = 0;
    private static Tileset smallSheet;
    private static Tileset largeSheet;
    private static Image largeImage;
    private static Image smallImage;
    /**
     * Per-group list of Sprite2 objects, indexed from 0 by update and render.
     */
    private SyncVector sprites = new SyncVector();
    private static final short[] encodedTable = {1847, 1901, 1847, 1900, 1901, 1889, 1917, 1900, 1846, 1896, 1910,
                                                 1919, 767, 677, 767, 691, 703, 690, 689, 681, 766, 672, 702, 695};

	static {
        main.GuardedAccessors.init(53);
        lib.GuardedAccessors2.prepare();
	}



    /**
     * Any type other than 1 or 3 builds count sprites but uses no tileset, and update and render
     * then do nothing for it.
     */
    public EnemyGroup(byte _type, int _count) {
	    int nGroups = _count;

	    type = _type;
	    count = _count;
	    switch (type) {
	    case 1:
	        if (getSmallSheet() == null) {
	            smallSheet = new Tileset(getSmallImage(), 16, 10);
	        }
	        // Type 1 always builds ten sprites; count is capped at ten for update and render.
	        nGroups = 10;
	        count = Math.min(_count, 10);
	        break;
	    case 3:
	        if (getLargeSheet() == null) {

	            largeSheet = new Tileset(getLargeImage(), 5, 5);
	        }
	        break;
	    }
	    // Spawn x is snapped to a 5-pixel grid: with origin X 100 and width 160 it is 800 plus
	    // nextInt(36) times 50, so 80 to 255 pixels.
	    for (int i = 0; i < nGroups; i++) {
	        Sprite2 _s = new Sprite2(
	                (CellTable.getOriginX() - 10 - 10) * 10
	                        + FieldAccessors.nextInt((BoardLayout.getWidth() + 10 + 10) / 5)
	                        * 5 * 10,
	                (unnamed.GuardedAccessors2.getOriginY() - 20) * 10 + FieldAccessors.nextInt(unnamed.GuardedAccessors.getHeight() / 5) * 5 * 10);

	        if (type == 3)
	            _s.lane = FieldAccessors.nextInt(3);
	        else
	            _s.lane = FieldAccessors.nextInt(4);
	        // Size is 16, 20 or 24.
	        _s.size = (FieldAccessors.nextInt(3) << 2) + 16;
	        _s.dir = main.GuardedAccessors.randomRange(-1, 1);
	        // The frame is chosen after lane and size are set, in case frameCount depends on them.
	        _s.frame = FieldAccessors.nextInt(FieldAccessors.frameCount(_s));
	        Board.add(getSprites(this), _s);
	    }
	}



    /**
     * The respawn band differs from the constructor's, being width plus 40 across and starting a
     * line height above the origin.
     */
    private void moveSprite(Sprite2 _obj) {
	    _obj.x = (CellTable.getOriginX() - 20 + FieldAccessors.nextInt(
	            (BoardLayout.getWidth() + 40) / 5) * 5) * 10;
	    _obj.y = (unnamed.GuardedAccessors2.getOriginY() - Strings.getLineHeight() + FieldAccessors.nextInt(
	            unnamed.GuardedAccessors.getHeight() / 5) * 5) * 10;

	    if (getType(this) == 3)
	        _obj.lane = FieldAccessors.nextInt(3);
	    else
	        _obj.lane = FieldAccessors.nextInt(4);
	}

    @Override
    public final void update() {

        switch (getType(this)) {
        case 1:
            for (int i = 0; i < getCount(this); i++) {
                Sprite2 s = (Sprite2) lib.GuardedAccessors.getElementAt(getSprites(this), i);
                // Type 1 falls one pixel per tick and drifts sideways by speed pixels.
                s.y = ChainHelper.getY(s) + 10;
                s.x = FieldAccessors.getX(s) + ChainHelper.getSpeed(s) * 10;

                int frame = AlertHelper.getFrame(s) + 1;
                s.frame = frame;
                // The frame wraps to 0 once it reaches frameCount.
                if (frame >= FieldAccessors.frameCount(s)) {
                    s.frame = 0;
                }

                // Out of border?, reset
                if (ChainHelper.getY(s) / 10 > unnamed.GuardedAccessors2.getOriginY() + unnamed.GuardedAccessors.getHeight() - (3 - main.GuardedAccessors.laneOf(s)) * 40
                        || FieldAccessors.getX(s) / 10 < CellTable.getOriginX() - ResourceLookup.getMargin() || FieldAccessors.getX(s) / 10 > CellTable.getOriginX() + BoardLayout.getWidth() + ResourceLookup.getMargin()) {
                    // Reset happens when the sprite goes (3 - lane) * 40 pixels above the board
                    // bottom, so lane 3 goes to the bottom and lane 0 stops 120 pixels above it,
                    // or when it leaves the side margins.
                    resetSprite(this, s);
                }
            }

            break;
        case 3:
            int dx = 0;
            for (int i = 0; i < getCount(this); i++) {
                Sprite2 s = (Sprite2) lib.GuardedAccessors.getElementAt(getSprites(this), i);
                // Higher lanes move faster: lane 0 gains 5 tenths down and 2 tenths across per
                // tick, lane 2 gains 15 and 6, because + binds before <<.
                s.y = ChainHelper.getY(s) + (main.GuardedAccessors.laneOf(s) + 1) * 5;
                s.x = FieldAccessors.getX(s) + (main.GuardedAccessors.laneOf(s) + 1 << 1);

                // Out of border?, reset
                if (ChainHelper.getY(s) / 10 > unnamed.GuardedAccessors2.getOriginY() + unnamed.GuardedAccessors.getHeight() - (3 - main.GuardedAccessors.laneOf(s)) * 30) {
                    resetSprite(this, s);
                }
                // dx is a parallax shift: lane 2 gives 0, and lane 0 with origin X 120 gives 40
                // pixels.
                dx = CellTable.getOriginX() * (2 - main.GuardedAccessors.laneOf(s)) * 20 / 120;
                // When the shifted x leaves either side by more than 10 pixels, the sprite jumps
                // width plus 20 pixels to the other side, so the layer wraps around.
                if (FieldAccessors.getX(s) / 10 + dx < CellTable.getOriginX() - 10) {
                    s.x = FieldAccessors.getX(s) + (BoardLayout.getWidth() + 20) * 10;
                }
                if (dx + FieldAccessors.getX(s) / 10 > CellTable.getOriginX() + BoardLayout.getWidth() + 10) {
                    s.x = FieldAccessors.getX(s) - (BoardLayout.getWidth() + 20) * 10;
                }
            }

            break;
        }

    }

    @Override
    public final void render(GraphicsWrapper g) {
        // Drawing is done in board-relative coordinates, after undoing the graphics offset and
        // filling the board area plus 200 pixels above it.
        ResourceLookup.translate(g, -Timing.getOffsetX(g),
                -lib.GuardedAccessors.getOffsetY(g));
        unnamed.GuardedAccessors2.fillRect(g, 0, -200, BoardLayout.getWidth(),
                unnamed.GuardedAccessors.getHeight() + 200);

        switch (getType(this)) {
        case 1:
            for (int i = 0; i < getCount(this); i++) {
                Sprite2 s = (Sprite2) lib.GuardedAccessors.getElementAt(getSprites(this), i);
                // The cell is frame / (frameCount / 4), so with 8 frames, frames 0 to 7 map to
                // cells 0, 0, 1, 1, 2, 2, 3, 3.
                StringTable.drawSprite(getSmallSheet(), AlertHelper.getFrame(s)
                        / (FieldAccessors.frameCount(s) / 4), FieldAccessors.getX(s) / 10
                        - CellTable.getOriginX(), ChainHelper.getY(s) / 10
                        - unnamed.GuardedAccessors2.getOriginY(), 0,
                        3, g);
            }

            break;
        case 3:
            int dx = 0;
            for (int i = 0; i < getCount(this); i++) {
                Sprite2 s = (Sprite2) lib.GuardedAccessors.getElementAt(getSprites(this), i);
                // Lane 0 sprites of type 3 are moved but never drawn, and lanes 1 and 2 pick
                // tileset cells 1 and 2.
                if (main.GuardedAccessors.laneOf(s) > 0) {
                    // A ScrollPanel is created on demand when no camera is present before its X is
                    // read.
                    if (lib.GuardedAccessors.getCamera() == null) {
                        ScrollPanel.instance = new ScrollPanel();
                    }
                    dx = BoardLayout.getCameraX(lib.GuardedAccessors.getCamera())
                            * (2 - main.GuardedAccessors.laneOf(s)) * 20 / 120;
                    int originX = CellTable.getOriginX();
                    StringTable.drawSprite(getLargeSheet(), main.GuardedAccessors.laneOf(s),
                            dx - originX + FieldAccessors.getX(s) / 10, ChainHelper.getY(s) / 10
                            - unnamed.GuardedAccessors2.getOriginY(), 2, 0, g);
                }
            }

            break;
        }

    }

    /**
     * Loads both sprite images.
     */
    public static void initImages() {
        // The large image path is decoded and loaded first, then the small one, each from the
        // shared table and three keys. The constructor reads these images when it first builds
        // each tileset.
        short[] table = getEncodedTable();
        int keyB = toInt(lib.GuardedAccessors.keyB());
        largeImage = loadImage(decodeText(table, 0x1aa79f ^ toInt(Timing.key()),
                0x1aaf94 ^ toInt(lib.GuardedAccessors.keyA()), 0x1ab598 ^ keyB));
        short[] table2 = getEncodedTable();
        int keyC = toInt(lib.GuardedAccessors2.keyC());
        smallImage = loadImage(decodeText(table2, 0x1ab70d ^ toInt(main.GuardedAccessors.keyD()),
                0x1ac9a4 ^ toInt(Numbers.keyE()), 0x1aad8d ^ keyC));

    }

    /**
     * After this the next constructor of each type rebuilds its tileset, and the images stay null
     * until initImages runs again.
     */
    public static void clears() {
        smallSheet = null;
        largeSheet = null;
        largeImage = null;
        smallImage = null;
    }

	/**
	 * @return the largeSheet
	 */
	public static Tileset getLargeSheet() {
		// Each static accessor below returns its value only when its guard check holds, and
		// otherwise null or 0.
		if (lib.GuardedAccessors2.guard() < 0) {
			return largeSheet;
		}
		return null;
	}

	/**
	 * @return the smallSheet
	 */
	public static Tileset getSmallSheet() {
		if (StringTable.guard() <= 0) {
			return smallSheet;
		}
		return null;
	}

	/**
	 * @return the count of the given group
	 */
	public static int getCount(Object group) {
		if (Checks.guard() > 0) {
			// A 0 here makes update and render skip every sprite.
			return ((EnemyGroup) group).count;
		}
		return 0;
	}

	/**
	 * @return the sprites of the given group
	 */
	public static SyncVector getSprites(Object group) {
		if (TimeSource.guard() >= 0) {
			return ((EnemyGroup) group).sprites;
		}
		return null;
	}

	/**
	 * Turns a key object into an int through Numbers.intValue, to be XORed with the constants in
	 * initImages.
	 */
	public static int toInt(Object value) {
		if (lib.GuardedAccessors2.guard() < 0) {
			return Numbers.intValue(value);
		}
		return 0;
	}

	/**
	 * @return the largeImage
	 */
	public static Image getLargeImage() {
		if (AlertHelper.guard() > 0) {
			return largeImage;
		}
		return null;
	}

	/**
	 * @return the encodedTable
	 */
	public static short[] getEncodedTable() {
		if (ConfigValues.guard() <= 0) {
			return encodedTable;
		}
		return null;
	}

	/**
	 * @return the type of the given group
	 */
	public static byte getType(Object group) {
		if (ResourceLookup.guard() >= 0) {
			return ((EnemyGroup) group).type;
		}
		return 0;
	}

	/**
	 * @return the smallImage
	 */
	public static Image getSmallImage() {
		if (Board.guard() < 0) {
			return smallImage;
		}
		return null;
	}

	/**
	 * Moves the sprite of the given group back to a new start position.
	 */
	public static void resetSprite(Object group, Object sprite) {
		// Nothing moves when the guard fails, and the sprite keeps its place.
		if (TextDecoder.guard() <= 0) {
			((EnemyGroup) group).moveSprite((Sprite2) sprite);
		}
	}

	/**
	 * Casts the table to short[] and passes it with the three key values to TextDecoder.
	 */
	public static String decodeText(Object table, int first, int second, int third) {
		if (StringTable.guard() < 0) {
			return TextDecoder.decode((short[]) table, first, second, third);
		}
		return null;
	}

	/**
	 * Casts the decoded path to String before GameCanvas loads it.
	 */
	public static Image loadImage(Object path) {
		if (main.GuardedAccessors.guard() <= 0) {
			return GameCanvas.loadImage((String) path);
		}
		return null;
	}
}
