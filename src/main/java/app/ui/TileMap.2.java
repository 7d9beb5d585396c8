/*
 * Turns a grid of tile type codes into per-cell bit flags on Board.flags(), then paints the tiles
 * into a new background image and, unless Timing reports idle, queues scene sprites chosen by
 * MapRenderer.tileValue(). The flag scan runs first so that cells with a vertical inherit rule can
 * read the already-final flags of the row above. Cell i lives at row i / width and column i %
 * width, with width from StringTable.width() and height from ResourceLookup.height(). Any
 * exception in either phase goes to one handler that logs it, clears GameCanvas.running and
 * relaunches the midlet through Board.launch.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.main.MapRenderer;
import app.main2.GameMidlet;
import app.main2.ConfigValues;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.LogSupport;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;

/**
 * Holds map-wide results as static fields, so every call overwrites them and readers elsewhere see
 * whatever the last call left.
 */
public final class TileMap {
    /**
     * Written only inside the mode 1, 2 and 3 branches of the scan; cells are visited in index
     * order, so the last matching cell decides the final value, and with no match the value from
     * before the call stays.
     */
    private static int animFrame;
    /**
     * Set to StringTable.width() times FieldAccessors.scale() at the start of applyTileFlags.
     */
    public static int mapHeight;
    /**
     * Set to ResourceLookup.height() times FieldAccessors.scale() at the start of applyTileFlags.
     */
    public static int entityCount;
    /**
     * Replaced by a new buffer on each successful pass through the drawing phase.
     */
    public static Image background;

    // Sets the map size, records per-tile flags for the given mode and builds the background image.
    public static void applyTileFlags(int mode) {
		// Both sizes are set before the try block, so they change even if the scan or drawing
		// later fails.
		TileMap.entityCount = ResourceLookup.height() * FieldAccessors.scale();
		TileMap.mapHeight = StringTable.width() * FieldAccessors.scale();
		try {
			// Visits width * height cells in ascending index order. Board.flags() and
			// TileData.tileTypes() are indexed the same way, so both must hold at least this many
			// entries or the access throws into the catch block.
			for (int i = 0; i < StringTable.width() * ResourceLookup.height(); ++i) {
				// Applies in every mode: a cell gets bit 2 when a current state exists and
				// ChainHelper finds an entry for the row that ConfigLookup returns for this index.
				// Flags are only ORed in, so bits already set before this call are never cleared
				// here.
				if (GameStateHelper.currentState() != null && ChainHelper.findEntry(GameStateHelper.currentState(), ConfigLookup.lookupRow(i)) != null) {
                    Board.flags()[i] |= 2;
				}
				// Each mode has its own table of which type codes set which bits. One cell can
				// match several tests and collect several bits; for example in mode 4, type 9 gets
				// 2 and 4, and type 13 gets 2 and 1024.
				if (mode == 4) {
					if (TileData.tileTypes()[i] == 1 || TileData.tileTypes()[i] == 2 || TileData.tileTypes()[i] == 3 || TileData.tileTypes()[i] == 4 || TileData.tileTypes()[i] == 5 || TileData.tileTypes()[i] == 6 || TileData.tileTypes()[i] == 9 || TileData.tileTypes()[i] == 10 || TileData.tileTypes()[i] == 79 || TileData.tileTypes()[i] == 80 || TileData.tileTypes()[i] == 13 || TileData.tileTypes()[i] == 14 || TileData.tileTypes()[i] == 43 || TileData.tileTypes()[i] == 44 || TileData.tileTypes()[i] == 45 || TileData.tileTypes()[i] == 50) {
                        Board.flags()[i] |= 2;
					}
					if (TileData.tileTypes()[i] == 9 || TileData.tileTypes()[i] == 11) {
                        Board.flags()[i] |= 4;
					}
					if (TileData.tileTypes()[i] == 10 || TileData.tileTypes()[i] == 12) {
                        Board.flags()[i] |= 8;
					}
					if (TileData.tileTypes()[i] == 13 || TileData.tileTypes()[i] == 14) {
                        Board.flags()[i] |= 1024;
					}
					if (TileData.tileTypes()[i] == 76 || TileData.tileTypes()[i] == 77) {
                        Board.flags()[i] |= 64;
					}
					if (TileData.tileTypes()[i] == 78) {
                        Board.flags()[i] |= 4096;
					}
				}
				// Mode 1 is the first branch that sets animFrame; mode 4 never does.
				if (mode == 1) {
					if (TileData.tileTypes()[i] == 22) {
						// Only type 22 matches here, so animFrame becomes 21.
						TileMap.animFrame = TileData.tileTypes()[i] - 1;
					}
					// Type 61 appears in the bit 2, 4096, 4 and 8 lists of this mode, so it ends
					// with at least bits 2, 4, 8 and 4096.
					if (TileData.tileTypes()[i] == 1 || TileData.tileTypes()[i] == 2 || TileData.tileTypes()[i] == 3 || TileData.tileTypes()[i] == 4 || TileData.tileTypes()[i] == 5 || TileData.tileTypes()[i] == 6 || TileData.tileTypes()[i] == 7 || TileData.tileTypes()[i] == 36 || TileData.tileTypes()[i] == 37 || TileData.tileTypes()[i] == 54 || TileData.tileTypes()[i] == 91 || TileData.tileTypes()[i] == 92 || TileData.tileTypes()[i] == 93 || TileData.tileTypes()[i] == 94 || TileData.tileTypes()[i] == 73 || TileData.tileTypes()[i] == 74 || TileData.tileTypes()[i] == 97 || TileData.tileTypes()[i] == 98 || TileData.tileTypes()[i] == 116 || TileData.tileTypes()[i] == 117 || TileData.tileTypes()[i] == 118 || TileData.tileTypes()[i] == 120 || TileData.tileTypes()[i] == 61) {
                        Board.flags()[i] |= 2;
					}
					if (TileData.tileTypes()[i] == 2 || TileData.tileTypes()[i] == 3 || TileData.tileTypes()[i] == 4 || TileData.tileTypes()[i] == 5 || TileData.tileTypes()[i] == 6 || TileData.tileTypes()[i] == 20 || TileData.tileTypes()[i] == 21 || TileData.tileTypes()[i] == 22 || TileData.tileTypes()[i] == 23 || TileData.tileTypes()[i] == 36 || TileData.tileTypes()[i] == 37 || TileData.tileTypes()[i] == 38 || TileData.tileTypes()[i] == 39 || TileData.tileTypes()[i] == 61) {
                        Board.flags()[i] |= 4096;
					}
					if (TileData.tileTypes()[i] == 8 || TileData.tileTypes()[i] == 9 || TileData.tileTypes()[i] == 10 || TileData.tileTypes()[i] == 12 || TileData.tileTypes()[i] == 13 || TileData.tileTypes()[i] == 14 || TileData.tileTypes()[i] == 30) {
                        Board.flags()[i] |= 16;
					}
					if (TileData.tileTypes()[i] == 17) {
                        Board.flags()[i] |= 32;
					}
					if (TileData.tileTypes()[i] == 18) {
                        Board.flags()[i] |= 128;
					}
					if (TileData.tileTypes()[i] == 37 || TileData.tileTypes()[i] == 38 || TileData.tileTypes()[i] == 61) {
                        Board.flags()[i] |= 4;
					}
					if (TileData.tileTypes()[i] == 36 || TileData.tileTypes()[i] == 39 || TileData.tileTypes()[i] == 61) {
                        Board.flags()[i] |= 8;
					}
					// Type 19 always gets bit 64, plus bit 4096 when the cell directly above has
					// it.
					if (TileData.tileTypes()[i] == 19) {
                        Board.flags()[i] |= 64;
						// inherits the flag from the tile above
						if ((Board.flags()[i - StringTable.width()] & 4096) == 4096) {
                            Board.flags()[i] |= 4096;
						}
					}
					if (TileData.tileTypes()[i] == 35) {
                        Board.flags()[i] |= 2048;
					}
					if (TileData.tileTypes()[i] == 7) {
                        Board.flags()[i] |= 1024;
					}
					if (TileData.tileTypes()[i] == 32 || TileData.tileTypes()[i] == 33 || TileData.tileTypes()[i] == 34) {
                        Board.flags()[i] |= 256;
					}
				}
				// Mode 2 uses the same bit meanings as mode 1 with longer code lists. It adds type
				// 134 as a second inheriting type and bit 8192 for types 61 and 127.
				if (mode == 2) {
					if (TileData.tileTypes()[i] == 22 || TileData.tileTypes()[i] == 103 || TileData.tileTypes()[i] == 111) {
						// Type 22, 103 or 111 gives 21, 102 or 110.
						TileMap.animFrame = TileData.tileTypes()[i] - 1;
					}
					if (TileData.tileTypes()[i] == 1 || TileData.tileTypes()[i] == 2 || TileData.tileTypes()[i] == 3 || TileData.tileTypes()[i] == 4 || TileData.tileTypes()[i] == 5 || TileData.tileTypes()[i] == 6 || TileData.tileTypes()[i] == 7 || TileData.tileTypes()[i] == 36 || TileData.tileTypes()[i] == 37 || TileData.tileTypes()[i] == 54 || TileData.tileTypes()[i] == 61 || TileData.tileTypes()[i] == 73 || TileData.tileTypes()[i] == 76 || TileData.tileTypes()[i] == 77 || TileData.tileTypes()[i] == 78 || TileData.tileTypes()[i] == 79 || TileData.tileTypes()[i] == 82 || TileData.tileTypes()[i] == 83 || TileData.tileTypes()[i] == 98 || TileData.tileTypes()[i] == 99 || TileData.tileTypes()[i] == 100 || TileData.tileTypes()[i] == 102 || TileData.tileTypes()[i] == 103 || TileData.tileTypes()[i] == 108 || TileData.tileTypes()[i] == 109 || TileData.tileTypes()[i] == 110 || TileData.tileTypes()[i] == 112 || TileData.tileTypes()[i] == 113 || TileData.tileTypes()[i] == 116 || TileData.tileTypes()[i] == 117 || TileData.tileTypes()[i] == 125 || TileData.tileTypes()[i] == 126 || TileData.tileTypes()[i] == 127 || TileData.tileTypes()[i] == 129 || TileData.tileTypes()[i] == 130) {
                        Board.flags()[i] |= 2;
					}
					if (TileData.tileTypes()[i] == 1 || TileData.tileTypes()[i] == 3 || TileData.tileTypes()[i] == 4 || TileData.tileTypes()[i] == 5 || TileData.tileTypes()[i] == 6 || TileData.tileTypes()[i] == 20 || TileData.tileTypes()[i] == 21 || TileData.tileTypes()[i] == 22 || TileData.tileTypes()[i] == 23 || TileData.tileTypes()[i] == 36 || TileData.tileTypes()[i] == 37 || TileData.tileTypes()[i] == 38 || TileData.tileTypes()[i] == 39 || TileData.tileTypes()[i] == 55 || TileData.tileTypes()[i] == 109 || TileData.tileTypes()[i] == 111 || TileData.tileTypes()[i] == 112 || TileData.tileTypes()[i] == 113 || TileData.tileTypes()[i] == 114 || TileData.tileTypes()[i] == 115 || TileData.tileTypes()[i] == 116 || TileData.tileTypes()[i] == 127 || TileData.tileTypes()[i] == 129 || TileData.tileTypes()[i] == 130) {
                        Board.flags()[i] |= 4096;
					}
					if (TileData.tileTypes()[i] == 8 || TileData.tileTypes()[i] == 9 || TileData.tileTypes()[i] == 10 || TileData.tileTypes()[i] == 12 || TileData.tileTypes()[i] == 13 || TileData.tileTypes()[i] == 14 || TileData.tileTypes()[i] == 30 || TileData.tileTypes()[i] == 135) {
                        Board.flags()[i] |= 16;
					}
					if (TileData.tileTypes()[i] == 17) {
                        Board.flags()[i] |= 32;
					}
					if (TileData.tileTypes()[i] == 18) {
                        Board.flags()[i] |= 128;
					}
					if (TileData.tileTypes()[i] == 61 || TileData.tileTypes()[i] == 37 || TileData.tileTypes()[i] == 38 || TileData.tileTypes()[i] == 127 || TileData.tileTypes()[i] == 130 || TileData.tileTypes()[i] == 131) {
                        Board.flags()[i] |= 4;
					}
					if (TileData.tileTypes()[i] == 36 || TileData.tileTypes()[i] == 39 || TileData.tileTypes()[i] == 61 || TileData.tileTypes()[i] == 127 || TileData.tileTypes()[i] == 129 || TileData.tileTypes()[i] == 132) {
                        Board.flags()[i] |= 8;
					}
					// Same downward inheritance as in mode 1: the cell above must already be
					// final, which ascending index order guarantees.
					if (TileData.tileTypes()[i] == 19) {
                        Board.flags()[i] |= 64;
						if ((Board.flags()[i - StringTable.width()] & 4096) == 4096) {
                            Board.flags()[i] |= 4096;
						}
					}
					if (TileData.tileTypes()[i] == 134) {
                        Board.flags()[i] |= 64;
						if ((Board.flags()[i - StringTable.width()] & 4096) == 4096) {
                            Board.flags()[i] |= 4096;
						}
					}
					if (TileData.tileTypes()[i] == 35) {
                        Board.flags()[i] |= 2048;
					}
					if (TileData.tileTypes()[i] == 7) {
                        Board.flags()[i] |= 1024;
					}
					if (TileData.tileTypes()[i] == 32 || TileData.tileTypes()[i] == 33 || TileData.tileTypes()[i] == 34) {
                        Board.flags()[i] |= 256;
					}
					if (TileData.tileTypes()[i] == 61 || TileData.tileTypes()[i] == 127) {
                        Board.flags()[i] |= 8192;
					}
				}
				// Mode 3 moves several bits to other codes (32 on 23, 128 on 24, the inherit rule
				// on 25) and adds bits 16384 through 524288.
				if (mode == 3) {
					if (TileData.tileTypes()[i] == 12 || TileData.tileTypes()[i] == 51 || TileData.tileTypes()[i] == 88 || TileData.tileTypes()[i] == 116 || TileData.tileTypes()[i] == 128) {
						// Here animFrame is one less than the code, e.g. 88 gives 87.
						TileMap.animFrame = TileData.tileTypes()[i] - 1;
					}
					if (TileData.tileTypes()[i] == 109 || TileData.tileTypes()[i] == 110) {
						// Unlike the lines above, these codes are stored unchanged: 109 gives 109.
						TileMap.animFrame = TileData.tileTypes()[i];
					}
					if (TileData.tileTypes()[i] == 1 || TileData.tileTypes()[i] == 2 || TileData.tileTypes()[i] == 3 || TileData.tileTypes()[i] == 4 || TileData.tileTypes()[i] == 5 || TileData.tileTypes()[i] == 6 || TileData.tileTypes()[i] == 7 || TileData.tileTypes()[i] == 11 || TileData.tileTypes()[i] == 14 || TileData.tileTypes()[i] == 17 || TileData.tileTypes()[i] == 43 || TileData.tileTypes()[i] == 51 || TileData.tileTypes()[i] == 63 || TileData.tileTypes()[i] == 65 || TileData.tileTypes()[i] == 67 || TileData.tileTypes()[i] == 68 || TileData.tileTypes()[i] == 71 || TileData.tileTypes()[i] == 72 || TileData.tileTypes()[i] == 83 || TileData.tileTypes()[i] == 84 || TileData.tileTypes()[i] == 85 || TileData.tileTypes()[i] == 87 || TileData.tileTypes()[i] == 91 || TileData.tileTypes()[i] == 94 || TileData.tileTypes()[i] == 97 || TileData.tileTypes()[i] == 98 || TileData.tileTypes()[i] == 106 || TileData.tileTypes()[i] == 107 || TileData.tileTypes()[i] == 111 || TileData.tileTypes()[i] == 113 || TileData.tileTypes()[i] == 117 || TileData.tileTypes()[i] == 118 || TileData.tileTypes()[i] == 119 || TileData.tileTypes()[i] == 125 || TileData.tileTypes()[i] == 126 || TileData.tileTypes()[i] == 129 || TileData.tileTypes()[i] == 130 || TileData.tileTypes()[i] == 131 || TileData.tileTypes()[i] == 133 || TileData.tileTypes()[i] == 136 || TileData.tileTypes()[i] == 138 || TileData.tileTypes()[i] == 139 || TileData.tileTypes()[i] == 142) {
                        Board.flags()[i] |= 2;
					}
					if (TileData.tileTypes()[i] == 124 || TileData.tileTypes()[i] == 116 || TileData.tileTypes()[i] == 123 || TileData.tileTypes()[i] == 44 || TileData.tileTypes()[i] == 12 || TileData.tileTypes()[i] == 15 || TileData.tileTypes()[i] == 16 || TileData.tileTypes()[i] == 45 || TileData.tileTypes()[i] == 10 || TileData.tileTypes()[i] == 9) {
                        Board.flags()[i] |= 4096;
					}
					if (TileData.tileTypes()[i] == 23) {
                        Board.flags()[i] |= 32;
					}
					if (TileData.tileTypes()[i] == 24) {
                        Board.flags()[i] |= 128;
					}
					if (TileData.tileTypes()[i] == 6 || TileData.tileTypes()[i] == 15 || TileData.tileTypes()[i] == 51 || TileData.tileTypes()[i] == 95 || TileData.tileTypes()[i] == 97 || TileData.tileTypes()[i] == 106 || TileData.tileTypes()[i] == 111 || TileData.tileTypes()[i] == 123 || TileData.tileTypes()[i] == 125 || TileData.tileTypes()[i] == 138 || TileData.tileTypes()[i] == 140) {
                        Board.flags()[i] |= 4;
					}
					if (TileData.tileTypes()[i] == 7 || TileData.tileTypes()[i] == 16 || TileData.tileTypes()[i] == 51 || TileData.tileTypes()[i] == 96 || TileData.tileTypes()[i] == 98 || TileData.tileTypes()[i] == 107 || TileData.tileTypes()[i] == 111 || TileData.tileTypes()[i] == 124 || TileData.tileTypes()[i] == 126 || TileData.tileTypes()[i] == 139 || TileData.tileTypes()[i] == 141) {
                        Board.flags()[i] |= 8;
					}
					// Downward inheritance as in the other modes, here for type 25.
					if (TileData.tileTypes()[i] == 25) {
                        Board.flags()[i] |= 64;
						if ((Board.flags()[i - StringTable.width()] & 4096) == 4096) {
                            Board.flags()[i] |= 4096;
						}
					}
					if (TileData.tileTypes()[i] == 34) {
                        Board.flags()[i] |= 2048;
					}
					if (TileData.tileTypes()[i] == 17) {
                        Board.flags()[i] |= 1024;
					}
					if (TileData.tileTypes()[i] == 33 || TileData.tileTypes()[i] == 103 || TileData.tileTypes()[i] == 104 || TileData.tileTypes()[i] == 105 || TileData.tileTypes()[i] == 26 || TileData.tileTypes()[i] == 33) {
                        Board.flags()[i] |= 256;
					}
					if (TileData.tileTypes()[i] == 51 || TileData.tileTypes()[i] == 111 || TileData.tileTypes()[i] == 68) {
                        Board.flags()[i] |= 8192;
					}
					// Type 110 also gets bit 262144 and type 143 also gets bit 524288 below, so
					// those cells carry two of the high bits.
					if (TileData.tileTypes()[i] == 82 || TileData.tileTypes()[i] == 110 || TileData.tileTypes()[i] == 143) {
                        Board.flags()[i] |= 16384;
					}
					if (TileData.tileTypes()[i] == 142) {
                        Board.flags()[i] |= 32768;
					}
					if (TileData.tileTypes()[i] == 40 || TileData.tileTypes()[i] == 41) {
                        Board.flags()[i] |= 131072;
					}
					if (TileData.tileTypes()[i] == 110) {
                        Board.flags()[i] |= 262144;
					}
					if (TileData.tileTypes()[i] == 113) {
                        Board.flags()[i] |= 65536;
					}
					if (TileData.tileTypes()[i] == 143) {
                        Board.flags()[i] |= 524288;
					}
				}
			}
			// The buffer covers the full map in pixels, multiplied by
			// GuardedAccessors.cellScale(). Example: 20 columns, tileSize 16 and cellScale 2 give
			// a width of 640.
			TileMap.background = TileMap.createBuffer(StringTable.width() * ConfigValues.tileSize() * GuardedAccessors.cellScale(), ResourceLookup.height() * ConfigValues.tileSize() * GuardedAccessors.cellScale());
            // The Graphics3 that all drawing below goes through is built on the image that
            // imageFor returns for FieldAccessors.tileCount().
            Graphics3 graphics3 = new Graphics3(imageFor(FieldAccessors.tileCount()));
            AlertHelper.prepare(graphics3, 0);
            // The fill area is width and height times tileSize with no cellScale factor, so with
            // the numbers above it covers 320 pixels across.
            MapRenderer.fillBackground(graphics3, 0, 0, StringTable.width() * ConfigValues.tileSize(), ResourceLookup.height() * ConfigValues.tileSize());
			// Drawing goes column by column, the transpose of the scan order. The order does not
			// matter here because each tile lands in its own cell.
			for (int j = 0; j < StringTable.width(); ++j) {
				int k = 0;
				while (k < ResourceLookup.height()) {
					// The cell index is width * row + column, the same layout the flag scan uses.
					final int n = TileData.tileTypes()[StringTable.width() * k + j] - 1;
					// Type 0 gives -1 and is skipped, leaving the fill colour in that cell.
					if (n != -1) {
						// Each type takes a square from the sheet at x 0 and y (type - 1) *
						// tileSize. With tileSize 16, type 3 at column 2 and row 1 is read from y
						// 32 and drawn at (32, 16).
						drawTileRegion(graphics3, tileSheet(), 0, n * ConfigValues.tileSize(), ConfigValues.tileSize(), ConfigValues.tileSize(), 0, ConfigValues.tileSize() * j, ConfigValues.tileSize() * k, 0);
					}
					++k;
				}
			}
			// Sprites are queued only when Timing reports not idle; when idle the method ends
			// after drawing.
			if (!Timing.isIdle()) {
				// The first test also covers every value below 5, so negative values qualify too.
				// When any listed value or range matches, a SpriteScene with kind 1 and 10 is
				// added.
				if (MapRenderer.tileValue() == 0 || MapRenderer.tileValue() <= 4 || (MapRenderer.tileValue() >= 16 && MapRenderer.tileValue() <= 18) || (MapRenderer.tileValue() >= 24 && MapRenderer.tileValue() <= 27) || MapRenderer.tileValue() == 22 || MapRenderer.tileValue() == 33 || MapRenderer.tileValue() == 34 || MapRenderer.tileValue() == 38 || MapRenderer.tileValue() == 57 || MapRenderer.tileValue() == 58 || MapRenderer.tileValue() == 60 || MapRenderer.tileValue() == 68 || (MapRenderer.tileValue() >= 70 && MapRenderer.tileValue() <= 75) || MapRenderer.tileValue() == 81) {
					MapRenderer.addSprite(SceneEffects.getSpriteList(), new SpriteScene((byte)1, 10));
				}
				// Values outside 39–44, 46–48, 56 and 62–65 return here, so only those values
				// reach the second sprite. A value can queue both sprites only if it is in both
				// lists.
				if ((MapRenderer.tileValue() < 39 || MapRenderer.tileValue() > 44) && (MapRenderer.tileValue() < 46 || MapRenderer.tileValue() > 48) && MapRenderer.tileValue() != 56 && (MapRenderer.tileValue() < 62 || MapRenderer.tileValue() > 65)) {
					return;
				}
				// Adds a kind 3 SpriteScene whose second argument comes from
				// ComparisonUtil.randomInRange(150, 200), so it can differ on each call.
				MapRenderer.addSprite(SceneEffects.getSpriteList(), new SpriteScene((byte)3, ComparisonUtil.randomInRange(150, 200)));
			}
		}
		catch (Exception e) {
			// Any exception from the scan, the drawing or the sprite step lands here. Fields set
			// before the failure keep their values, and flags already ORed into Board stay set.
			PrintStream stream = LogSupport.stream();
			short[] codes = TileMap.loadTileCodes();
			int key = TileMap.mix(AlertHelper.seed());
			// The message text is decoded from the loaded short codes. The three key arguments mix
			// fixed constants with seeds from ResourceLookup, GraphicsUtil and AlertHelper, so
			// each seed must have its usual value for the text to decode as expected.
			ChainHelper.printMessage(stream, TileMap.decodeChars(codes, 0x1AAF20 ^ TileMap.mix(ResourceLookup.seedA()), 0x1AAF4E ^ TileMap.mix(GraphicsUtil.seedB()), 0x1AA1C0 ^ key));
			StringTable.logError(e);
			// The midlet is read before the running flag is cleared and resources are released, so
			// Board.launch gets the same instance.
			GameMidlet midlet = ConfigValues.currentMidlet();
			GameCanvas.running = false;
            GuardedAccessors2.release();
			Board.launch(midlet);
		}
	}

}
