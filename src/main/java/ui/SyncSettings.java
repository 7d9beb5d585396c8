/*
 * Keeps the map's view rectangle, a growable table of tile byte chunks read from streams, and the
 * per-axis scroll state, and draws the tile map cell by cell. paintMap walks the visible columns
 * and rows and reads each cell's tile number and flag bits. It picks an image and a source offset
 * from the style id, the cell's flags and the cell above it. hasFlag and markVisited turn pixel
 * coordinates into the same row-major cell index used by the flag array. findFreeTile searches
 * nearby 24-pixel cells, and updateScroll recomputes scroll values only when the zoomed map
 * reaches the view width or the screen height.
 */
package ui;

import static app.main.ConfigLookup.mapBottom;
import static app.main.ResourceLookup.isBlocked;
import static app.main.ResourceLookup.mapHeight;
import static app.main.ResourceLookup.readLength;
import static lib.GraphicsUtil.screenHeight;
import static lib.GraphicsUtil.screenWidth;
import static main.TimeSource.readFully;
import static main.TimeSource.viewWidth;
import static ui.GridMath.alignToGrid;
import static unnamed.FieldAccessors.originX;
import static unnamed.FieldAccessors.originY;
import static unnamed.FieldAccessors.tileSize;
import static unnamed.GameStateHelper.animFrame;

import CyroRia.Board;

import game.BoardLayout;
import app.main2.ConfigValues;
import java.io.InputStream;
import javax.microedition.lcdui.Image;
import lib.Strings;
import lib.StringTable;

import main.GuardedAccessors;

public final class SyncSettings {

    /**
     * Set by paintMap whenever it draws a cell carrying flag 0x10.
     */
    private static int floatTileX;

    private static int floatTileY;

    private static int scrollCellX;

    private static int scrollFracX;

    /**
     * Column gap between target and current times four, e.g. a gap of 3 columns gives 12.
     */
    private static int scrollDeltaX;

    private static int scrollCellY;

    private static int scrollFracY;

    private static int scrollDeltaY;

    /**
     * Indexed by chunk number; readChunk grows it whenever an index falls past its end.
     */
    private static byte[][] tileData;

    public static int viewRight;

    public static int viewBottom;

    public static int viewLeft;

    public static int viewTop;

    public static void setView(final int left, final int top, final int right, final int bottom) {
        viewRight = right;
        viewBottom = bottom;
        viewLeft = left;
        viewTop = top;
    }

    /**
     * When the index is too large, a table ten slots past it is made and the old entries are
     * copied, e.g. index 12 on a 5-slot table gives 22 slots. A length is then read and an array
     * of that size filled from the stream. Any exception is swallowed, and because the slot is
     * assigned before readFully, a failed read can leave it partly filled.
     */
    public static void readChunk(final int index, final InputStream inputStream) {
        try {
            if (getTileData().length <= index) {
                final byte[][] data = new byte[index + 10][];
                GuardedAccessors.arrayCopy(getTileData(), 0, data, 0, getTileData().length);
                tileData = data;
            }
            getTileData()[index] = new byte[readLength(inputStream)];
            readFully(inputStream, getTileData()[index]);
        } catch (final Exception e) {
        }
    }

    /**
     * Walks the visible range column by column. Stored tile numbers are one-based, so after
     * adjustment 0 selects the first 24-pixel strip row and -1 means nothing is drawn. Each style
     * block either draws and moves to the next cell, or falls through to the flag-based drawing at
     * the end.
     */
    public static final void paintMap(final ScaledGraphics g) {

        for (int col = Strings.firstColumn(); col < BoardLayout.lastColumn(); ++col) {

            for (int row = ConfigValues.firstRow(); row < StringTable.lastRow(); ++row) {

                // Cells are row-major: index = columns * row + col.
                int tile = MapTiles.cells()[StringTable.columns() * row + col];
                // Cells flagged 0x100 are not drawn at all.
                if ((flagsAt(col, row) & 0x100) != 0x100) {
                    if (StringTable.styleId() == 4 && (flagsAt(col, row) & 0x40) == 0x40) {
                        // Style 4 takes the sprite from the cell above.
                        tile = MapTiles.cells()[(row - 1) * StringTable.columns() + col] - 1;
                        // The value here is already one less than the cell above. The listed
                        // values map to fixed strip rows and a set of others is skipped. Any other
                        // value except -1 is drawn and then still passes through the style and
                        // flag checks below without a second decrement.
                        if (tile == 15) {
                            drawSprite(g, tileImage(), 0, tileSize() * 17, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if (tile == 5) {
                            drawSprite(g, tileImage(), 0, tileSize() * 7, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if (tile == 18 || tile == 22 || tile == 15) {
                            drawSprite(g, tileImage(), 0, tileSize() * 17, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if (tile == 44 || tile == 52 || tile == 51) {
                            drawSprite(g, tileImage(), 0, tileSize() * 56, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else {
                            if (tile == 24 || tile == 23 || tile == 20 || tile == 21 || tile == 19 || tile == 12 || tile == 13) {
                                continue;
                            }
                            if (tile != -1) {
                                drawSprite(g, tileImage(), 0, tile * tileSize(), 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            } else if (tile == -1) {
                                continue;
                            }
                        }
                    } else {
                        // Turns the one-based tile number into a strip index, e.g. a stored 1
                        // draws from source y 0.
                        --tile;
                    }

                    if (StringTable.styleId() == 1) {
                        if ((flagsAt(col, row) & 0x20) == 0x20) {
                            // Flag 0x20 cycles four 24-pixel overlay frames, frame = animFrame mod
                            // 4, e.g. animFrame 6 draws from y 48.
                            drawSprite(g, overlayImage(), 0, animFrame() % 4 * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if ((flagsAt(col, row) & 0x40) == 64 || (flagsAt(col, row) & 0x800) == 2048) {
                            if ((flagsAt(col, row - 1) & 0x20) == 32) {
                                drawSprite(g, overlayImage(), 0, animFrame() % 4 * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                                continue;
                            } else if ((flagsAt(col, row - 1) & 0x1000) == 4096) {
                                drawSprite(g, tileImage(), 0, 504, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                                continue;
                            }
                        }
                    }
                    if (StringTable.styleId() == 2) {
                        if ((flagsAt(col, row) & 0x20) == 0x20) {
                            // (animFrame % 8) >> 1 advances every second frame: animFrame 0 to 7
                            // gives frames 0,0,1,1,2,2,3,3.
                            drawSprite(g, overlayImage(), 0, (animFrame() % 8 >> 1) * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if (tile == 17) {
                            drawSprite(g, altTileImage(), 0, (animFrame() % 8 >> 1) * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if (tile == 133) {
                            drawSprite(g, tileImage(), 0, tileSize() * 132, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if ((flagsAt(col, row) & 0x40) == 64 || (flagsAt(col, row) & 0x800) == 2048) {
                            if ((flagsAt(col, row - 1) & 0x20) == 32) {
                                drawSprite(g, overlayImage(), 0, animFrame() % 4 * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                                continue;
                            } else if ((flagsAt(col, row - 1) & 0x1000) == 4096) {
                                // The sprite comes from the tile value one cell up. 55 gives 54.
                                // 19 or 35 looks two cells up, where 55 gives 54, under 40 gives
                                // 21, and any other value is used as is. Anything else gives 21
                                // below 40 and 110 otherwise, e.g. 30 gives 21, which is source y
                                // 504.
                                final int above = tileValueAt(col, row - 1);
                                final int sprite;
                                if (above == 55) {
                                    sprite = 54;
                                } else if (above == 19 || above == 35) {
                                    final int twoAbove = tileValueAt(col, row - 2);
                                    sprite = (twoAbove == 55) ? 54 : ((twoAbove < 40) ? 21 : twoAbove);
                                } else {
                                    sprite = (above < 40) ? 21 : 110;
                                }
                                drawSprite(g, tileImage(), 0, sprite * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                                continue;
                            }
                        }
                    }
                    if (StringTable.styleId() == 3) {
                        if ((flagsAt(col, row) & 0x20) == 0x20) {
                            drawSprite(g, overlayImage(), 0, (animFrame() % 8 >> 1) * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if (tile == 23) {
                            drawSprite(g, altTileImage(), 0, (animFrame() % 8 >> 1) * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                            continue;
                        } else if ((flagsAt(col, row) & 0x40) == 64 || (flagsAt(col, row) & 0x800) == 2048) {
                            if ((flagsAt(col, row - 1) & 0x20) == 32) {
                                drawSprite(g, overlayImage(), 0, animFrame() % 4 * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                                continue;
                            } else if ((flagsAt(col, row - 1) & 0x1000) == 4096) {
                                // A 25 above defers to the value two cells up, and 45 becomes 44.
                                // The result is then made zero-based before scaling, e.g. 30 draws
                                // from y 696.
                                int above = tileValueAt(col, row - 1);
                                above = ((above == 25) ? tileValueAt(col, row - 2) : above);
                                final int sprite = (above == 45) ? 44 : above;
                                drawSprite(g, tileImage(), 0, (sprite - 1) * 24, 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                                continue;
                            }
                        }
                    }
                    if ((flagsAt(col, row) & 0x10) == 0x10) {
                        // Remember where the shifted tile sits, then draw it at the sprite offset.
                        floatTileX = tileSize() * col - originX() - originY();
                        floatTileY = (tileSize() - 2) * scaleFactor() / tileSize() + originY();
                        final Image image = tileImage();
                        final byte size = tileSize();
                        final int offset = spriteOffset();
                        drawSprite(g, image, 0, tile * size, 24, 24, 0, originX() + offset, row * tileSize(), 0);
                    } else if ((flagsAt(col, row) & 0x200) == 512) {
                        if (tile != -1) {
                            drawSprite(g, tileImage(), 0, tile * tileSize(), 24, 1, 0, col * tileSize(), row * tileSize(), 0);
                            drawSprite(g, tileImage(), 0, tile * tileSize(), 24, 24, 0, col * tileSize(), tileSize() * row + 1, 0);
                        }
                    } else if (tile != -1) {
                        drawSprite(g, tileImage(), 0, tile * tileSize(), 24, 24, 0, col * tileSize(), row * tileSize(), 0);
                    }
                }
            }
        }
    }

    /**
     * True only when every bit of mask is set, e.g. mask 0x30 needs both 0x10 and 0x20. Any
     * exception, such as an index past the flag array, yields false.
     */
    public static final boolean hasFlag(int x, int y, final int mask) {
        boolean b = false;
        try {
            final int flags = Board.flagData()[y / tileSize() * StringTable.columns() + x / tileSize()];
            if ((flags & mask) == mask) {
                b = true;
            }
        } catch (Exception ex) {
        }
        return b;
    }

    /**
     * First tries x at the grid-aligned y. Then it scans a 5x5 set of cells row by row, from x-48
     * to x+48 and from alignedY down four cells. A candidate must lie above mapBottom, more than
     * 24 pixels from both screen edges, and satisfy isBlocked with 2. The first match goes into
     * values[0] and values[1], so values needs two slots; on false it is left untouched.
     */
    public static boolean findFreeTile(final int x, final int y, int[] values) {
        final int alignedY = alignToGrid(y);
        if (isBlocked(x, alignedY, 2)) {
            values[0] = x;
            values[1] = alignedY;
            return true;
        }
        // Search a 5x5 block of cells starting two cells to the left.
        for (int i = 0; i < 5; ++i) {
            final int candidateY = alignedY + i * 24;
            for (int j = 0; j < 5; ++j) {
                final int candidateX = x - 48 + j * 24;
                if (candidateY < mapBottom() && candidateX > 24 && candidateX < screenWidth() - 24 && isBlocked(candidateX, candidateY, 2)) {
                    values[0] = candidateX;
                    values[1] = candidateY;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Integer division truncates toward zero, so with tile size 24, 50 gives 48 and -5 gives 0.
     */
    public static final int snapToTile(final int value) {
        return value / tileSize() * tileSize();
    }

    /**
     * Nothing changes while the map, scaled by zoom, is narrower than the view and shorter than
     * the screen. Each axis is recomputed only while its current and target cells differ.
     */
    public static void updateScroll() {
        if (StringTable.columns() * ConfigValues.zoom() >= viewWidth() || mapHeight() * ConfigValues.zoom() >= screenHeight()) {
            if (currentCol() != targetCol()) {
                scrollDeltaX = targetCol() - currentCol() << 2;
                scrollFracX = colPos() + colOffset();
                // colPos >> 4 adds whole cells and & 0xF keeps the remainder, e.g. colPos 37 adds
                // 2 cells and leaves 5.
                scrollCellX = currentCol() + (colPos() >> 4);
                scrollFracX = colPos() & 0xF;
            }
            if (currentRow() != targetRow()) {
                scrollDeltaY = targetRow() - currentRow() << 2;
                scrollFracY = rowPos() + rowOffset();
                scrollCellY = currentRow() + (rowPos() >> 4);
                scrollFracY = rowPos() & 0xF;
            }
        }
    }

    /**
     * The pixel must lie inside the map, since, unlike in hasFlag, an index past the flag array
     * throws here.
     */
    public static final void markVisited(final int x, final int y) {
        final int[] flagData = Board.flagData();
        final int index = y / tileSize() * StringTable.columns() + x / tileSize();
        flagData[index] |= 0x200;
    }
}
