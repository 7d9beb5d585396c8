package game;

import CyroRia.Timing;
import app.main.ResourceLookup;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

import lib.MapGrid;
import lib.StringTable;

import main.SysCalls;
import main.TimeSource;

import ui.LevelView;
import ui.RowRange;
import app.main2.ConfigValues;

import unnamed.FieldAccessors;
import unnamed.FlagGrid;
import unnamed.GameStateHelper;
import unnamed.TileMath;

// Map state: tile drawing, scrolling and placement helpers
public final class GameState {


	private static int cursorX;

	private static int cursorY2;

	private static int ammoCount;

	private static int gridHeight;

	private static int frameIndex;

	private static int comboCount;

	private static int bonusValue;

	private static int countA;

	private static byte[][] byteArrays;

	public static int minX;

	public static int maxX;

	public static int centerY;

	public static int gameMode;

	public static void setViewport(int centerY, int gameMode, int minX, int maxX) {
		GameState.minX = minX;
		GameState.maxX = maxX;
		GameState.centerY = centerY;
		GameState.gameMode = gameMode;
	}

	public static void loadRow(int row, InputStream stream) {
		try {
			// When row is past the end, a table of row + 10 slots is made and the old entries
			// copied to its start, e.g. row 12 gives 22 slots.
			if (byteArrays().length <= row) {
				byte[][] rows = new byte[row + 10][];
				SysCalls.copyArray(byteArrays(), 0, rows, 0, byteArrays().length);
				byteArrays = rows;
			}
			byteArrays()[row] = new byte[ResourceLookup.readLength(stream)];
			TimeSource.readFully(stream, byteArrays()[row]);
		} catch (Exception e) {
			return;
		}
	}

	public static final void paintMap(Graphics3 g) {
		int x = ConfigValues.firstColumn();
		while (x < MapGrid.mapColumns()) {
			int y = RowRange.firstRow();
			while (true) {
				if (y >= LevelView.rowEnd()) {
					break;
				}
				int tile = FieldAccessors.tileIds()[GameStateHelper.mapStride() * y + x];
				cell: {
					if ((tileAt(x, y) & 0x100) == 256) {
						break cell;
					}
					if (LevelView.renderMode() == 4 && (tileAt(x, y) & 0x40) == 64) {
						// A cell flagged 0x40 in mode 4 takes the id of the cell above, minus one,
						// instead of its own.
						tile = FieldAccessors.tileIds()[(y - 1) * GameStateHelper.mapStride() + x] - 1;
						if (tile == 15) {
							drawTile(g, tileSheetA(), 0, 17 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 5) {
							drawTile(g, tileSheetA(), 0, 7 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 18 || tile == 22 || tile == 15) {
							drawTile(g, tileSheetA(), 0, 17 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 44 || tile == 52 || tile == 51) {
							drawTile(g, tileSheetA(), 0, 56 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 24 || tile == 23 || tile == 20 || tile == 21 || tile == 19 || tile == 12 || tile == 13) {
							break cell;
						}
						// A tile drawn here has no break, so it still reaches the flag checks at
						// the end of the cell.
						if (tile != -1) {
							drawTile(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
						} else if (tile == -1) {
							break cell;
						}
					} else {
						// Outside the render-mode-4 borrow, stored ids are one-based, so an id of
						// 0 becomes -1 and draws nothing.
						tile--;
					}
					if (LevelView.renderMode() == 1) {
						if ((tileAt(x, y) & 0x20) == 32) {
							drawTile(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if ((tileAt(x, y) & 0x40) == 64 || (tileAt(x, y) & 0x800) == 2048) {
							if ((tileAt(x, y - 1) & 0x20) == 32) {
								drawTile(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
										x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
								break cell;
							}
							if ((tileAt(x, y - 1) & 0x1000) == 4096) {
								drawTile(g, tileSheetA(), 0, 504, 24, 24, 0, x * BoardLayout.tileSize(),
										y * BoardLayout.tileSize(), 0);
								break cell;
							}
						}
					}
					if (LevelView.renderMode() == 2) {
						if ((tileAt(x, y) & 0x20) == 32) {
							// Modes 2 and 3 hold each of four frames for two ticks, e.g. animFrame
							// 5 gives 5 % 8 >> 1 = 2, a source offset of 48.
							drawTile(g, tileSheetB(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 17) {
							drawTile(g, tileSheetC(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 133) {
							drawTile(g, tileSheetA(), 0, 132 * BoardLayout.tileSize(), 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						// A cell flagged 0x40 or 0x800 takes its look from the cell above when
						// that cell is animated (0x20) or flagged 0x1000.
						if ((tileAt(x, y) & 0x40) == 64 || (tileAt(x, y) & 0x800) == 2048) {
							if ((tileAt(x, y - 1) & 0x20) == 32) {
								drawTile(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
										x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
								break cell;
							}
							if ((tileAt(x, y - 1) & 0x1000) == 4096) {
								int above = tileId(x, y - 1);
								if (above == 55) {
									above = 54;
								} else if (above == 19 || above == 35) {
									above = tileId(x, y - 2);
									if (above == 55) {
										above = 54;
									} else if (above < 40) {
										above = 21;
									}
								} else if (above < 40) {
									above = 21;
								} else {
									above = 110;
								}
								drawTile(g, tileSheetA(), 0, above * 24, 24, 24, 0, x * BoardLayout.tileSize(),
										y * BoardLayout.tileSize(), 0);
								break cell;
							}
						}
					}
					if (LevelView.renderMode() == 3) {
						if ((tileAt(x, y) & 0x20) == 32) {
							drawTile(g, tileSheetB(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 23) {
							drawTile(g, tileSheetC(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if ((tileAt(x, y) & 0x40) == 64 || (tileAt(x, y) & 0x800) == 2048) {
							if ((tileAt(x, y - 1) & 0x20) == 32) {
								drawTile(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
										x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
								break cell;
							}
							if ((tileAt(x, y - 1) & 0x1000) == 4096) {
								int above = tileId(x, y - 1);
								if (above == 25) {
									above = tileId(x, y - 2);
								}
								if (above == 45) {
									above = 44;
								}
								// Mode 3 subtracts one from the borrowed id, while mode 2 draws
								// its id as it stands.
								drawTile(g, tileSheetA(), 0, (above - 1) * 24, 24, 24, 0, x * BoardLayout.tileSize(),
										y * BoardLayout.tileSize(), 0);
								break cell;
							}
						}
					}
					if ((tileAt(x, y) & 0x10) == 16) {
						cursorX = BoardLayout.tileSize() * x - CellTable.viewX() - ConfigValues.offset();
						// Multiplying before dividing keeps precision, e.g. tileSize 24 and
						// rowPitch 48 give 22 * 48 / 24 = 44 before the offset.
						cursorY2 = (BoardLayout.tileSize() - 2) * rowPitch() / BoardLayout.tileSize()
								+ ConfigValues.offset();
						Image sheet = tileSheetA();
						byte size = BoardLayout.tileSize();
						int offset = labelOffset();
						drawTile(g, sheet, 0, tile * size, 24, 24, 0, CellTable.viewX() + offset,
								y * BoardLayout.tileSize(), 0);
					} else if ((tileAt(x, y) & 0x200) == 512) {
						if (tile != -1) {
							drawTile(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 1, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							drawTile(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 24, 0,
									x * BoardLayout.tileSize(), BoardLayout.tileSize() * y + 1, 0);
						}
					} else if (tile != -1) {
						drawTile(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
								y * BoardLayout.tileSize(), 0);
					}
				}
				y++;
			}
			x++;
		}
	}

	public static final boolean hasTileFlag(int x, int y, int flag) {
		boolean result = false;
		int flags;
		try {
			// Pixel coordinates become tile indices; an x past the row width lands in the next
			// row, and an index outside the table returns false.
			flags = FlagGrid.tileFlags()[y / BoardLayout.tileSize() * GameStateHelper.mapStride()
					+ x / BoardLayout.tileSize()];
		} catch (Exception e) {
			return result;
		}
		// True only when every bit of flag is set.
		if ((flags & flag) == flag) {
			result = true;
		}
		return result;
	}

	public static boolean findSpawnPoint(int x, int y, int[] pos) {
		boolean found = true;
		int top = TileMath.alignedTop(y);
		if (!MapGrid.isFree(x, top, 2)) {
			// search a 5x5 grid of tiles below and around the requested point
			for (int row = 0; row < 5; row++) {
				int candidateY = top + row * 24;
				for (int col = 0; col < 5; col++) {
					// Columns run x - 48 to x + 48 in 24-pixel steps, e.g. x = 100 tries 52
					// through 148, rows first.
					int candidateX = x - 48 + col * 24;
					if (candidateY < Timing.mapHeight() && candidateX > 24 && candidateX < LevelView.screenWidth() - 24
							&& MapGrid.isFree(candidateX, candidateY, 2)) {
						pos[0] = candidateX;
						pos[1] = candidateY;
						return found;
					}
				}
			}
			// pos is left untouched when no candidate is free.
			return false;
		}
		pos[0] = x;
		pos[1] = top;
		return found;
	}

	public static final int snapToTile(int x) {
		// Division truncates toward zero, e.g. 50 snaps to 48 with 24-pixel tiles, and -5 snaps to
		// 0.
		return x / BoardLayout.tileSize() * BoardLayout.tileSize();
	}

	public static void updateScroll() {
		// Scrolling is skipped only when both map extents are under their limits.
		if (GameStateHelper.mapStride() * FieldAccessors.mapRows() < SysCalls.maxScrollX()
				&& RowRange.rowCountPx() * FieldAccessors.mapRows() < FieldAccessors.maxScrollY()) {
			return;
		}
		if (currentX() != targetX()) {
			// Shift binds looser than minus, so this is (target - current) * 4, e.g. 10 and 7 give
			// 12.
			frameIndex = targetX() - currentX() << 2;
			gridHeight = fractionX() + velocityX();
			// fractionX counts sixteenths, e.g. 40 adds 2 whole units and leaves 8 in the low four
			// bits.
			ammoCount = currentX() + (fractionX() >> 4);
			gridHeight = fractionX() & 0xf;
		}
		if (currentY() == targetY()) {
			return;
		}
		countA = targetY() - currentY() << 2;
		bonusValue = fractionY() + velocityY();
		comboCount = currentY() + (fractionY() >> 4);
		bonusValue = fractionY() & 0xf;
	}

	public static final void setTileVisited(int x, int y) {
		// Unlike hasTileFlag, an index outside the table throws here.
		FlagGrid.tileFlags()[y / BoardLayout.tileSize() * GameStateHelper.mapStride()
				+ x / BoardLayout.tileSize()] |= 0x200;
	}

}
