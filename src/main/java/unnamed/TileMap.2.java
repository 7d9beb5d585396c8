/*
 * Computes per-cell flag bits and a rendered image for a tile map, then queues level-start events.
 * setTileFlags first stores the map's pixel size in static fields, then walks every cell in
 * row-major order, reading its tile code from TimeSource.tileCodes() and OR-ing bits into the
 * array from GuardedAccessors2.flags(). Which codes set which bits depends on the map number 1 to
 * 4, while the lookup-based bit 1 applies to any map. It then allocates backBuffer, clears a
 * drawing surface and copies each non-empty tile into place. When the string table isn't loaded,
 * it also adds at most one GameEvent chosen by level id, and any exception along the way is
 * reported and the midlet relaunched.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import game.BoardLayout;
import app.main.ConfigLookup;
import app.main.GuardedAccessors;
import app.main.ResourceLookup;
import core.MidletAccess;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;
import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.StringTable;
import lib.Strings;

import main.GameMidlet;
import main.SeedHolder;
import main.TimeSource;

/**
 * All state is static and written by setTileFlags, so readers elsewhere see the values from the
 * most recent call.
 */
public final class TileMap {

	/**
	 * Holds a tile code, usually minus one, seen during the last flag pass; it is only assigned
	 * and never reset at the start of a pass, so a map with none of the matching codes keeps the
	 * value from an earlier call.
	 */
	private static int lastTileId;

	public static int colCount;// map width in pixels
	public static int frameCount;// map height in pixels

	public static Image backBuffer;// rendered map image

	// Sets each cell's flags from its tile code for the given map, then renders the map
	public static void setTileFlags(int mapNum) {

		// Both sizes are cell counts times the tile size; for example 20 columns and 15 rows with
		// a tile size of 16 give colCount 320 and frameCount 240. They are set before the try, so
		// they are updated even when the rest ends in the handler.
		TileMap.frameCount = BoardLayout.rowCount() * GuardedAccessors.tileSize();
		TileMap.colCount = GuardedAccessors.columnCount() * GuardedAccessors.tileSize();

		// Any exception from the flag pass, the drawing or the event queuing lands in the handler
		// at the end, which restarts instead of passing the exception to the caller.
		try {
			// Cells are indexed row-major, index = row * columnCount + col, which the drawing loop
			// below also assumes. Flags are only OR-ed in here, never cleared, so bits already
			// present in the array stay set.
			for (int i = 0; i < GuardedAccessors.columnCount() * BoardLayout.rowCount(); i++) {
				// Runs for every map number, including values outside 1 to 4: bit 1 is set when a
				// current map exists and lookupCell on it with ConfigLookup.entryAt(i) returns
				// non-null. The null test on currentMap comes first so the lookup is never given a
				// null map.
				if (GameStateHelper.currentMap() != null && BoardLayout.lookupCell(
						GameStateHelper.currentMap(), ConfigLookup.entryAt(i)) != null) {
					GuardedAccessors2.flags()[i] |= 1 << 1;
				}
				// The four mapNum blocks test the same value, so at most one runs per cell; any
				// other mapNum leaves only the lookup-based bit.
				if (mapNum == 4) {
					// The negated chain of != is a membership test: bit 1 is set when the code
					// equals any listed value, so on this map code 79 sets it and code 7 does not.
					if (!(TimeSource.tileCodes()[i] != 1 && TimeSource.tileCodes()[i] != 2 &&
                            TimeSource.tileCodes()[i] != 3 && TimeSource.tileCodes()[i] != 4 &&
                            TimeSource.tileCodes()[i] != 5 && TimeSource.tileCodes()[i] != 6 &&
                            TimeSource.tileCodes()[i] != 9 && TimeSource.tileCodes()[i] != 10 &&
                            TimeSource.tileCodes()[i] != 79 && TimeSource.tileCodes()[i] != 80 &&
                            TimeSource.tileCodes()[i] != 13 && TimeSource.tileCodes()[i] != 14 &&
                            TimeSource.tileCodes()[i] != 43 && TimeSource.tileCodes()[i] != 44 &&
                            TimeSource.tileCodes()[i] != 45 && TimeSource.tileCodes()[i] != 50)) {
						GuardedAccessors2.flags()[i] |= 1 << 1;
					}
					if (TimeSource.tileCodes()[i] == 9 || TimeSource.tileCodes()[i] == 11) {
						GuardedAccessors2.flags()[i] |= 1 << 2;
					}
					if (TimeSource.tileCodes()[i] == 10 || TimeSource.tileCodes()[i] == 12) {
						GuardedAccessors2.flags()[i] |= 1 << 3;
					}
					if (TimeSource.tileCodes()[i] == 13 || TimeSource.tileCodes()[i] == 14) {
						GuardedAccessors2.flags()[i] |= 1 << 10;
					}
					// Codes 76 to 78 get bit 6, and 78 alone also gets bit 12, so a code-78 cell
					// ends with both.
					if (TimeSource.tileCodes()[i] == 76 || TimeSource.tileCodes()[i] == 77 ||
						TimeSource.tileCodes()[i] == 78) {
						GuardedAccessors2.flags()[i] |= 1 << 6;
					}
					if (TimeSource.tileCodes()[i] == 78) {
						GuardedAccessors2.flags()[i] |= 1 << 12;
					}
				}
				// Maps 1 and 2 share most rules; map 2 changes several code lists and adds code
				// 134 and bit 13.
				if (mapNum == 1) {
					if (TimeSource.tileCodes()[i] == 22) {
						// Only code 22 matches, so lastTileId becomes 21; every match writes the
						// same value, so repeats do not matter.
						lastTileId = TimeSource.tileCodes()[i] - 1;
					}
					if (!(TimeSource.tileCodes()[i] != 1 && TimeSource.tileCodes()[i] != 2 &&
                            TimeSource.tileCodes()[i] != 3 && TimeSource.tileCodes()[i] != 4 &&
                            TimeSource.tileCodes()[i] != 5 && TimeSource.tileCodes()[i] != 6 &&
                            TimeSource.tileCodes()[i] != 7 && TimeSource.tileCodes()[i] != 36 &&
                            TimeSource.tileCodes()[i] != 37 && TimeSource.tileCodes()[i] != 54 &&
                            TimeSource.tileCodes()[i] != 91 && TimeSource.tileCodes()[i] != 92 &&
                            TimeSource.tileCodes()[i] != 93 && TimeSource.tileCodes()[i] != 94 &&
                            TimeSource.tileCodes()[i] != 73 && TimeSource.tileCodes()[i] != 74 &&
                            TimeSource.tileCodes()[i] != 97 && TimeSource.tileCodes()[i] != 98 &&
                            TimeSource.tileCodes()[i] != 116 && TimeSource.tileCodes()[i] != 117 &&
                            TimeSource.tileCodes()[i] != 118 && TimeSource.tileCodes()[i] != 120 &&
                            TimeSource.tileCodes()[i] != 61)) {
						GuardedAccessors2.flags()[i] |= 1 << 1;
					}
					// Bit 12 membership in the same negated form. Code 61 is in this list, the bit
					// 1 list and both the bit 2 and bit 3 lists below, so a code-61 cell carries
					// bits 1, 2, 3 and 12 together.
					if (!(TimeSource.tileCodes()[i] != 2 && TimeSource.tileCodes()[i] != 3 &&
                            TimeSource.tileCodes()[i] != 4 && TimeSource.tileCodes()[i] != 5 &&
                            TimeSource.tileCodes()[i] != 6 && TimeSource.tileCodes()[i] != 20 &&
                            TimeSource.tileCodes()[i] != 21 && TimeSource.tileCodes()[i] != 22 &&
                            TimeSource.tileCodes()[i] != 23 && TimeSource.tileCodes()[i] != 36 &&
                            TimeSource.tileCodes()[i] != 37 && TimeSource.tileCodes()[i] != 38 &&
                            TimeSource.tileCodes()[i] != 39 && TimeSource.tileCodes()[i] != 61)) {
						GuardedAccessors2.flags()[i] |= 1 << 12;
					}
					if (TimeSource.tileCodes()[i] == 8 || TimeSource.tileCodes()[i] == 9 ||
						TimeSource.tileCodes()[i] == 10 || TimeSource.tileCodes()[i] == 12 ||
						TimeSource.tileCodes()[i] == 13 || TimeSource.tileCodes()[i] == 14 ||
						TimeSource.tileCodes()[i] == 30) {
						GuardedAccessors2.flags()[i] |= 1 << 4;
					}
					if (TimeSource.tileCodes()[i] == 17) {
						GuardedAccessors2.flags()[i] |= 1 << 5;
					}
					if (TimeSource.tileCodes()[i] == 18) {
						GuardedAccessors2.flags()[i] |= 1 << 7;
					}
					if (TimeSource.tileCodes()[i] == 37 || TimeSource.tileCodes()[i] == 38 ||
						TimeSource.tileCodes()[i] == 61) {
						GuardedAccessors2.flags()[i] |= 1 << 2;
					}
					if (TimeSource.tileCodes()[i] == 36 || TimeSource.tileCodes()[i] == 39 ||
						TimeSource.tileCodes()[i] == 61) {
						GuardedAccessors2.flags()[i] |= 1 << 3;
					}
					// Code 19 gets bit 6 and takes bit 12 from the cell directly above. The scan
					// is row-major, so that cell was already handled in this pass and a bit 12 it
					// just received from its own code counts.
					if (TimeSource.tileCodes()[i] == 19) {
						GuardedAccessors2.flags()[i] |= 1 << 6;
						// The cell above is one row back; with 20 columns, cell 45 checks cell 25.
						// For a code-19 cell in the top row the index is negative, which throws
						// ArrayIndexOutOfBoundsException and sends control to the handler at the
						// end.
						if ((GuardedAccessors2.flags()[i - GuardedAccessors.columnCount()] & 1 << 12) == (1 << 12)) {
							GuardedAccessors2.flags()[i] |= 1 << 12;
						}
					}
					if (TimeSource.tileCodes()[i] == 35) {
						GuardedAccessors2.flags()[i] |= 1 << 11;
					}
					if (TimeSource.tileCodes()[i] == 7) {
						GuardedAccessors2.flags()[i] |= 1 << 10;
					}
					if (TimeSource.tileCodes()[i] == 32 || TimeSource.tileCodes()[i] == 33 ||
						TimeSource.tileCodes()[i] == 34) {
						GuardedAccessors2.flags()[i] |= 1 << 8;
					}
				}
				// Each of these codes sets lastTileId to its code minus one, so a later cell in
				// scan order overwrites an earlier one; a 103 followed by a 22 leaves 21.
				if (mapNum == 2) {
					if (TimeSource.tileCodes()[i] == 22 || TimeSource.tileCodes()[i] == 103 ||
						TimeSource.tileCodes()[i] == 111) {
						lastTileId = TimeSource.tileCodes()[i] - 1;
					}
					// Bit 1 membership for map 2; compared with map 1, codes 74, 91 to 94, 97, 118
					// and 120 are absent and codes such as 125, 126, 127, 129 and 130 are added.
					if (!(TimeSource.tileCodes()[i] != 1 && TimeSource.tileCodes()[i] != 2 &&
                            TimeSource.tileCodes()[i] != 3 && TimeSource.tileCodes()[i] != 4 &&
                            TimeSource.tileCodes()[i] != 5 && TimeSource.tileCodes()[i] != 6 &&
                            TimeSource.tileCodes()[i] != 7 && TimeSource.tileCodes()[i] != 36 &&
                            TimeSource.tileCodes()[i] != 37 && TimeSource.tileCodes()[i] != 54 &&
                            TimeSource.tileCodes()[i] != 61 && TimeSource.tileCodes()[i] != 73 &&
                            TimeSource.tileCodes()[i] != 76 && TimeSource.tileCodes()[i] != 77 &&
                            TimeSource.tileCodes()[i] != 78 && TimeSource.tileCodes()[i] != 79 &&
                            TimeSource.tileCodes()[i] != 82 && TimeSource.tileCodes()[i] != 83 &&
                            TimeSource.tileCodes()[i] != 98 && TimeSource.tileCodes()[i] != 99 &&
                            TimeSource.tileCodes()[i] != 100 && TimeSource.tileCodes()[i] != 102 &&
                            TimeSource.tileCodes()[i] != 103 && TimeSource.tileCodes()[i] != 108 &&
                            TimeSource.tileCodes()[i] != 109 && TimeSource.tileCodes()[i] != 110 &&
                            TimeSource.tileCodes()[i] != 112 && TimeSource.tileCodes()[i] != 113 &&
                            TimeSource.tileCodes()[i] != 116 && TimeSource.tileCodes()[i] != 117 &&
                            TimeSource.tileCodes()[i] != 125 && TimeSource.tileCodes()[i] != 126 &&
							TimeSource.tileCodes()[i] != 127 && TimeSource.tileCodes()[i] != 129 &&
							TimeSource.tileCodes()[i] != 130)) {
						GuardedAccessors2.flags()[i] |= 1 << 1;
					}
					// Unlike map 1, code 1 is in this bit 12 list and code 2 is not.
					if (!(TimeSource.tileCodes()[i] != 1 && TimeSource.tileCodes()[i] != 3 &&
                            TimeSource.tileCodes()[i] != 4 && TimeSource.tileCodes()[i] != 5 &&
                            TimeSource.tileCodes()[i] != 6 && TimeSource.tileCodes()[i] != 20 &&
                            TimeSource.tileCodes()[i] != 21 && TimeSource.tileCodes()[i] != 22 &&
                            TimeSource.tileCodes()[i] != 23 && TimeSource.tileCodes()[i] != 36 &&
                            TimeSource.tileCodes()[i] != 37 && TimeSource.tileCodes()[i] != 38 &&
                            TimeSource.tileCodes()[i] != 39 && TimeSource.tileCodes()[i] != 55 &&
                            TimeSource.tileCodes()[i] != 109 && TimeSource.tileCodes()[i] != 111 &&
                            TimeSource.tileCodes()[i] != 112 && TimeSource.tileCodes()[i] != 113 &&
                            TimeSource.tileCodes()[i] != 114 && TimeSource.tileCodes()[i] != 115 &&
                            TimeSource.tileCodes()[i] != 116 && TimeSource.tileCodes()[i] != 127 &&
                            TimeSource.tileCodes()[i] != 129 && TimeSource.tileCodes()[i] != 130)) {
						GuardedAccessors2.flags()[i] |= 1 << 12;
					}

                    if (TimeSource.tileCodes()[i] == 8 || TimeSource.tileCodes()[i] == 9 ||
                            TimeSource.tileCodes()[i] == 10 || TimeSource.tileCodes()[i] == 12 ||
                            TimeSource.tileCodes()[i] == 13 || TimeSource.tileCodes()[i] == 14 ||
                            TimeSource.tileCodes()[i] == 30 || TimeSource.tileCodes()[i] == 135) {
                        GuardedAccessors2.flags()[i] |= 1 << 4;
                    }
					if (TimeSource.tileCodes()[i] == 17) {
						GuardedAccessors2.flags()[i] |= 1 << 5;
					}
					if (TimeSource.tileCodes()[i] == 18) {
						GuardedAccessors2.flags()[i] |= 1 << 7;
					}
					if (TimeSource.tileCodes()[i] == 37 || TimeSource.tileCodes()[i] == 38 ||
						TimeSource.tileCodes()[i] == 61 || TimeSource.tileCodes()[i] == 127 ||
						TimeSource.tileCodes()[i] == 130 || TimeSource.tileCodes()[i] == 131) {
						GuardedAccessors2.flags()[i] |= 1 << 2;
					}
					if (TimeSource.tileCodes()[i] == 36 || TimeSource.tileCodes()[i] == 39 ||
						TimeSource.tileCodes()[i] == 61 || TimeSource.tileCodes()[i] == 127 ||
						TimeSource.tileCodes()[i] == 129 || TimeSource.tileCodes()[i] == 132) {
						GuardedAccessors2.flags()[i] |= 1 << 3;
					}
					if (TimeSource.tileCodes()[i] == 19) {
						GuardedAccessors2.flags()[i] |= 1 << 6;
						if ((GuardedAccessors2.flags()[i - GuardedAccessors.columnCount()] & 1 << 12) == (1 << 12)) {
							GuardedAccessors2.flags()[i] |= 1 << 12;
						}
					}
					// Code 134 follows the code-19 rule: bit 6 plus bit 12 from the cell above,
					// with the same negative index in the top row.
					if (TimeSource.tileCodes()[i] == 134) {
						GuardedAccessors2.flags()[i] |= 1 << 6;
						if ((GuardedAccessors2.flags()[i - GuardedAccessors.columnCount()] & 1 << 12) == (1 << 12)) {
							GuardedAccessors2.flags()[i] |= 1 << 12;
						}
					}
					if (TimeSource.tileCodes()[i] == 35) {
						GuardedAccessors2.flags()[i] |= 1 << 11;
					}
					if (TimeSource.tileCodes()[i] == 7) {
						GuardedAccessors2.flags()[i] |= 1 << 10;
					}
					if (TimeSource.tileCodes()[i] == 32 || TimeSource.tileCodes()[i] == 33 ||
						TimeSource.tileCodes()[i] == 34) {
						GuardedAccessors2.flags()[i] |= 1 << 8;
					}
					// Bit 13 is set only on maps 2 and 3; here codes 61 and 127 get it.
					if (TimeSource.tileCodes()[i] == 61 || TimeSource.tileCodes()[i] == 127) {
						GuardedAccessors2.flags()[i] |= 1 << 13;
					}
				}
				// Map 3 moves several roles to other codes: bits 5, 7, 6, 10 and 11 come from
				// codes 23, 24, 25, 17 and 34 instead of 17, 18, 19, 7 and 35, and it adds bits 14
				// to 19.
				if (mapNum == 3) {
					if (TimeSource.tileCodes()[i] == 12 || TimeSource.tileCodes()[i] == 51 ||
						TimeSource.tileCodes()[i] == 88 || TimeSource.tileCodes()[i] == 116 ||
						TimeSource.tileCodes()[i] == 128) {
						lastTileId = TimeSource.tileCodes()[i] - 1;
					}
					// Codes 109 and 110 store the code itself rather than code minus one; code 110
					// also gets bits 14 and 18 below.
					if (TimeSource.tileCodes()[i] == 109 || TimeSource.tileCodes()[i] == 110) {
						lastTileId = TimeSource.tileCodes()[i];
					}
					// Bit 1 membership for map 3. Code 17 here also gets bit 10 below, and code 51
					// appears in the bit 2, bit 3 and bit 13 lists as well and also sets
					// lastTileId.
					if (!(TimeSource.tileCodes()[i] != 1 && TimeSource.tileCodes()[i] != 2 &&
                            TimeSource.tileCodes()[i] != 3 && TimeSource.tileCodes()[i] != 4 &&
                            TimeSource.tileCodes()[i] != 5 && TimeSource.tileCodes()[i] != 6 &&
                            TimeSource.tileCodes()[i] != 7 && TimeSource.tileCodes()[i] != 11 &&
                            TimeSource.tileCodes()[i] != 14 && TimeSource.tileCodes()[i] != 17 &&
                            TimeSource.tileCodes()[i] != 43 && TimeSource.tileCodes()[i] != 51 &&
                            TimeSource.tileCodes()[i] != 63 && TimeSource.tileCodes()[i] != 65 &&
                            TimeSource.tileCodes()[i] != 67 && TimeSource.tileCodes()[i] != 68 &&
                            TimeSource.tileCodes()[i] != 71 && TimeSource.tileCodes()[i] != 72 &&
                            TimeSource.tileCodes()[i] != 83 && TimeSource.tileCodes()[i] != 84 &&
                            TimeSource.tileCodes()[i] != 85 && TimeSource.tileCodes()[i] != 87 &&
                            TimeSource.tileCodes()[i] != 91 && TimeSource.tileCodes()[i] != 94 &&
                            TimeSource.tileCodes()[i] != 97 && TimeSource.tileCodes()[i] != 98 &&
                            TimeSource.tileCodes()[i] != 106 && TimeSource.tileCodes()[i] != 107 &&
                            TimeSource.tileCodes()[i] != 111 && TimeSource.tileCodes()[i] != 113 &&
                            TimeSource.tileCodes()[i] != 117 && TimeSource.tileCodes()[i] != 118 &&
                            TimeSource.tileCodes()[i] != 119 && TimeSource.tileCodes()[i] != 125 &&
                            TimeSource.tileCodes()[i] != 126 && TimeSource.tileCodes()[i] != 129 &&
                            TimeSource.tileCodes()[i] != 130 && TimeSource.tileCodes()[i] != 131 &&
                            TimeSource.tileCodes()[i] != 133 && TimeSource.tileCodes()[i] != 136 &&
                            TimeSource.tileCodes()[i] != 138 && TimeSource.tileCodes()[i] != 139 &&
                            TimeSource.tileCodes()[i] != 142)) {
						GuardedAccessors2.flags()[i] |= 1 << 1;
					}
					// Only membership matters in these chains, so the order of the listed values
					// has no effect.
					if (!(TimeSource.tileCodes()[i] != 124 && TimeSource.tileCodes()[i] != 116 &&
                            TimeSource.tileCodes()[i] != 123 && TimeSource.tileCodes()[i] != 44 &&
                            TimeSource.tileCodes()[i] != 12 && TimeSource.tileCodes()[i] != 15 &&
                            TimeSource.tileCodes()[i] != 16 && TimeSource.tileCodes()[i] != 45 &&
                            TimeSource.tileCodes()[i] != 10 && TimeSource.tileCodes()[i] != 9)) {
						GuardedAccessors2.flags()[i] |= 1 << 12;
					}
					if (TimeSource.tileCodes()[i] == 23) {
						GuardedAccessors2.flags()[i] |= 1 << 5;
					}
					if (TimeSource.tileCodes()[i] == 24) {
						GuardedAccessors2.flags()[i] |= 1 << 7;
					}
					if (!(TimeSource.tileCodes()[i] != 6 && TimeSource.tileCodes()[i] != 15 &&
                            TimeSource.tileCodes()[i] != 51 && TimeSource.tileCodes()[i] != 95 &&
                            TimeSource.tileCodes()[i] != 97 && TimeSource.tileCodes()[i] != 106 &&
                            TimeSource.tileCodes()[i] != 111 && TimeSource.tileCodes()[i] != 123 &&
                            TimeSource.tileCodes()[i] != 125 && TimeSource.tileCodes()[i] != 138 &&
                            TimeSource.tileCodes()[i] != 140)) {
						GuardedAccessors2.flags()[i] |= 1 << 2;
					}
					if (!(TimeSource.tileCodes()[i] != 7 && TimeSource.tileCodes()[i] != 16 &&
                            TimeSource.tileCodes()[i] != 51 && TimeSource.tileCodes()[i] != 96 &&
                            TimeSource.tileCodes()[i] != 98 && TimeSource.tileCodes()[i] != 107 &&
                            TimeSource.tileCodes()[i] != 111 && TimeSource.tileCodes()[i] != 124 &&
                            TimeSource.tileCodes()[i] != 126 && TimeSource.tileCodes()[i] != 139 &&
                            TimeSource.tileCodes()[i] != 141)) {
						GuardedAccessors2.flags()[i] |= 1 << 3;
					}
					// The same inheritance of bit 12 from the cell above as codes 19 and 134 on
					// the other maps, here for code 25, including the negative index for a top-row
					// cell.
					if (TimeSource.tileCodes()[i] == 25) {
						GuardedAccessors2.flags()[i] |= 1 << 6;
						if ((GuardedAccessors2.flags()[i - GuardedAccessors.columnCount()] & 1 << 12) == 1 << 12) {
							GuardedAccessors2.flags()[i] |= 1 << 12;
						}
					}
					if (TimeSource.tileCodes()[i] == 34) {
						GuardedAccessors2.flags()[i] |= 1 << 11;
					}
					if (TimeSource.tileCodes()[i] == 17) {
						GuardedAccessors2.flags()[i] |= 1 << 10;
					}
					// Bit 8 goes to codes 26, 33, 103, 104 and 105.
					if (!(TimeSource.tileCodes()[i] != 33 && TimeSource.tileCodes()[i] != 103 &&
                            TimeSource.tileCodes()[i] != 104 && TimeSource.tileCodes()[i] != 105 &&
                            TimeSource.tileCodes()[i] != 26 && TimeSource.tileCodes()[i] != 33)) {
						GuardedAccessors2.flags()[i] |= 1 << 8;
					}
					if (TimeSource.tileCodes()[i] == 51 || TimeSource.tileCodes()[i] == 111 ||
						TimeSource.tileCodes()[i] == 68) {
						GuardedAccessors2.flags()[i] |= 1 << 13;
					}
					// Bits 14 through 19 are set only on map 3: code 110 ends with bits 14 and 18,
					// code 143 with bits 14 and 19, and code 82 with bit 14 alone.
					if (TimeSource.tileCodes()[i] == 82 || TimeSource.tileCodes()[i] == 110 ||
						TimeSource.tileCodes()[i] == 143) {
						GuardedAccessors2.flags()[i] |= 1 << 14;
					}
					if (TimeSource.tileCodes()[i] == 113) {
						GuardedAccessors2.flags()[i] |= 1 << 16;
					}
					if (TimeSource.tileCodes()[i] == 142) {
						GuardedAccessors2.flags()[i] |= 1 << 15;
					}
					if (TimeSource.tileCodes()[i] == 40 || TimeSource.tileCodes()[i] == 41) {
						GuardedAccessors2.flags()[i] |= 1 << 17;
					}
					if (TimeSource.tileCodes()[i] == 110) {
						GuardedAccessors2.flags()[i] |= 1 << 18;
					}
					if (TimeSource.tileCodes()[i] == 143) {
						GuardedAccessors2.flags()[i] |= 1 << 19;
					}
				}
			}

			// Size is cells times cell size times the graphics scale; 20 columns, a cell size of
			// 16 and scale 2 give a width of 640. It uses CellMetrics.cellSize rather than the
			// tileSize behind colCount, so the two agree only when those accessors return the same
			// number.
			backBuffer = createImage(GuardedAccessors.columnCount() * CellMetrics.cellSize() * GraphicsUtil.scale(),
					BoardLayout.rowCount() * CellMetrics.cellSize() * GraphicsUtil.scale());
			// Drawing goes through a GraphicsHelper built on the bitmap loaded for
			// ChainHelper.mapIndex(); the clear and the tile copies below use unscaled cell
			// coordinates.
			GraphicsHelper g = new GraphicsHelper(loadBitmap(ChainHelper.mapIndex()));
			// The whole unscaled map area is filled with color 0 first, so cells with no tile show
			// that color instead of what was there before.
			GuardedAccessors.setColor(g, 0);
			ResourceLookup.fillRect(g, 0, 0, GuardedAccessors.columnCount() * CellMetrics.cellSize(),
					BoardLayout.rowCount() * CellMetrics.cellSize());
			// Each cell is drawn into its own square of cellSize by cellSize, so the column-outer
			// order does not change the result.
			for (int col = 0; col < GuardedAccessors.columnCount(); col++) {
				for (int row = 0; row < BoardLayout.rowCount(); row++) {
					// Turns the stored code into a zero-based tile index; code 0 becomes -1 and
					// marks an empty cell that is skipped.
					int tile = TimeSource.tileCodes()[GuardedAccessors.columnCount() * row + col] - 1;
					if (tile != -1) {
						// Tiles sit in one vertical strip of tileImage, so tile n is copied from
						// source y = n * cellSize; code 5 with a cell size of 16 gives tile 4,
						// copied from y 64 to x 16*col, y 16*row.
						drawCell(g, tileImage(), 0, tile * CellMetrics.cellSize(), CellMetrics.cellSize(),
								CellMetrics.cellSize(), 0, CellMetrics.cellSize() * col, CellMetrics.cellSize() * row, 0);
					}
				}
			}

			// Events are queued only while Strings.isLoaded() is false; otherwise the method
			// returns after drawing.
			if (!Strings.isLoaded()) {
				// Any id up to 4, including 0, matches; the full set is up to 4, 16 to 18, 22, 24
				// to 27, 33, 34, 38, 57, 58, 60, 68, 70 to 75 and 81.
				if (GraphicsUtil.levelId() == 0 || GraphicsUtil.levelId() <= 4
						|| GraphicsUtil.levelId() >= 16 && GraphicsUtil.levelId() <= 18
						|| GraphicsUtil.levelId() >= 24 && GraphicsUtil.levelId() <= 27
						|| GraphicsUtil.levelId() == 22 || GraphicsUtil.levelId() == 33
						|| GraphicsUtil.levelId() == 34 || GraphicsUtil.levelId() == 38
						|| GraphicsUtil.levelId() == 57 || GraphicsUtil.levelId() == 58
						|| GraphicsUtil.levelId() == 60 || GraphicsUtil.levelId() == 68
						|| GraphicsUtil.levelId() >= 70 && GraphicsUtil.levelId() <= 75
						|| GraphicsUtil.levelId() == 81) {
					// Adds a type-1 GameEvent with argument 10 to the actor list.
					Board.addElement(BoardLayout.actorList(), new GameEvent((byte) 1, 10));
				}
				// These ids (39 to 44, 46 to 48, 56, 62 to 65) share none with the set above, so a
				// level adds at most one of the two events.
				if (GraphicsUtil.levelId() >= 39 && GraphicsUtil.levelId() <= 44
						|| GraphicsUtil.levelId() >= 46 && GraphicsUtil.levelId() <= 48
						|| GraphicsUtil.levelId() == 56
						|| GraphicsUtil.levelId() >= 62 && GraphicsUtil.levelId() <= 65) {
					// The type-3 event's argument comes from AlertHelper.randomRange with bounds
					// 150 and 200; this return ends the method just as the one below does.
					Board.addElement(BoardLayout.actorList(), new GameEvent((byte) 3, AlertHelper.randomRange(150, 200)));
					return;
				}
			}
			return;
		} catch (Exception e) {
			// map data could not be processed: report it and restart
			PrintStream stream = GuardedAccessors2.outStream();
			// The printed message comes from decodeString on loadPayload's data with three keys,
			// each a constant XOR-ed with mixKey of a seed from SeedHolder, CellMetrics or
			// TimeSource.
			short[] data = loadPayload();
			int seed = mixKey(SeedHolder.keySeed());
			ChainHelper.println(stream, decodeString(data, 0x1ab6c3 ^ mixKey(CellMetrics.keySeed()),
					0x1ac928 ^ mixKey(TimeSource.keySeed()), 0x1ab794 ^ seed));

			// The exception is logged after that message and before the restart steps.
			StringTable.logError(e);

			// The midlet is fetched before GameCanvas.closeActs is cleared and the screen
			// refreshed, then handed to Board.launch; flags and images written before the failure
			// stay as they are.
			GameMidlet mID = MidletAccess.currentMidlet();
			GameCanvas.closeActs = false;
			ScreenManager.refresh();
			Board.launch(mID);
		}
	}

}
