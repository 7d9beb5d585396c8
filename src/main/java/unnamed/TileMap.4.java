/*
 * Static drawing routines for a tile-based field: a framed minimap panel and the visible grid of
 * tiles, plus helpers for tile-aligned coordinates and per-cell flag bits. paintField translates
 * the graphics origin to the panel, draws frame and map layer, then draws scaled markers for
 * entries, the player, records and cells, and finally an optional header layer. paintTiles walks
 * the visible column and row ranges and chooses sprites from each cell's flag bits, then may draw
 * a four-row band below a reference row. The static fields mode, frameImage and borderState hold
 * shared state, and reset drops the cached frame image.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import main.HeaderOverlay;
import main.TimeSource;

public final class TileMap {

    // -----------------------------------------------------------------------
    // paintField() — minimap: background and frame, map layer (scrolled when
    // it does not fit), entity markers, player marker, waypoint markers and
    // item markers; finally the header layer when active.
    // -----------------------------------------------------------------------
    public static final void paintField(final GraphicsHelper g) {
        // Nothing is drawn, not even the frame, when the width is 176 or less.
        if (game.main.GuardedAccessors.getWidth() <= 176) return;

        GuardedAccessors.resetClip(g);
        // Later coordinates are relative to this origin, so the frame starts at -2 to sit just
        // outside the map area.
        ComparisonUtil.translate(g, ConfigLookup.getTopOffset() + 1, GuardedAccessors2.getHeight() + 2);
        game.main.GuardedAccessors.setColor(g, 0);
        ResourceLookup.fillRect(g, -2, -2, AlertHelper.getWidth() + 2, Strings.getHeight());
        Board.drawFrame(g, -2, -2, AlertHelper.getWidth() + 4, Strings.getHeight() + 4);

        // Draws two nested outlines: k=0 at (-2,-2) at full size, and k=1 at (-1,-1) two pixels
        // smaller, each in its own colorTable entry.
        for (int k = 0; k < 2; ++k) {
            game.main.GuardedAccessors.setColor(g, TileMap.colorTable()[k]);
            ConfigValues.drawRect(g, k - 2, k - 2,
                AlertHelper.getWidth() + 2 - (k << 1),
                Strings.getHeight() - (k << 1));
        }
        Board.drawFrame(g, 0, 0, AlertHelper.getWidth() - 2, Strings.getHeight() - 3);

        // The map is shifted by the negative offsets only when it is wider or taller than the
        // panel.
        if ((widthOf(ChainHelper.getCurrentId()) > AlertHelper.getWidth())
            || (TileMap.maxRowOf(ChainHelper.getCurrentId()) > Strings.getHeight())) {
            ComparisonUtil.translate(g, -offsetX(), -offsetY());
        }
        drawLayer(g, ChainHelper.getCurrentId(), 0, 0, 0);

        // Radar scale factor: 12.
        final int radarScale = 12;

        for (int i = 0; i < GraphicsUtil.size(ConfigLookup.getEntries()); ++i) {
            final InstructionFrame node = (InstructionFrame) game.main.GuardedAccessors.get(ConfigLookup.getEntries(), i);
            int rx = lib.GuardedAccessors2.getX(node) / radarScale;
            int ry = lib.GuardedAccessors.getY(node) / radarScale;
            // Clamps the marker into [minX, minX+width] and [minY, minY+height]; with minX 0 and
            // width 100, rx -5 becomes 0 and rx 130 becomes 100.
            int clampedX = rx;
            if (rx < minX()) clampedX = minX();
            int clampedY = ry;
            if (ry < minY()) clampedY = minY();
            int oobX = clampedX;
            if (clampedX > minX() + AlertHelper.getWidth()) oobX = minX() + AlertHelper.getWidth();
            int oobY = clampedY;
            if (clampedY > minY() + Strings.getHeight()) oobY = minY() + Strings.getHeight();
            // The marker is drawn only when the random roll mod 10 is below 8, so it flickers
            // between frames.
            if (FieldAccessors.nextRandom() % 10 < 8) {
                game.main.GuardedAccessors.setColor(g, 16777215);
                // A 5x5 white square under a 3x3 coloured one leaves a one-pixel white outline.
                ResourceLookup.fillRect(g, oobX - 2, oobY - 2, 5, 5);
                int teamColor;
                // Team 1 uses 0x0000FF, team 2 uses 0xFF00FF, and any other team uses 0x00FFFF.
                if (Strings.getTeam(node) == 1) {
                    teamColor = 255;
                } else if (Strings.getTeam(node) == 2) {
                    teamColor = 16711935;
                } else {
                    teamColor = 65535;
                }
                game.main.GuardedAccessors.setColor(g, teamColor);
                ResourceLookup.fillRect(g, oobX - 1, oobY - 1, 3, 3);
            }
        }

        // The player marker is neither clamped nor subject to the random roll, and its centre is
        // 0xFF0000.
        final int playerCenterX = ChainHelper.toCol(Timing.getNone()) / radarScale;
        final int playerCenterY = ui.GuardedAccessors.toRow(Timing.getNone()) / radarScale;
        game.main.GuardedAccessors.setColor(g, 16777215);
        ResourceLookup.fillRect(g, playerCenterX - 2, playerCenterY - 2, 5, 5);
        game.main.GuardedAccessors.setColor(g, 16711680);
        ResourceLookup.fillRect(g, playerCenterX - 1, playerCenterY - 1, 3, 3);

        if (StringTable.isReady()) {
            for (int i = 0; i < GraphicsUtil.size(TimeSource.getRecords()); ++i) {
                // X comes from TimeSource.getRecords() and y from ChainHelper.getIds() at the same
                // index i, and the loop is bounded only by the records list size.
                int tx = ConfigValues.toInt((Integer) game.main.GuardedAccessors.get(TimeSource.getRecords(), i)) / radarScale;
                int ty = ConfigValues.toInt((Integer) game.main.GuardedAccessors.get(ChainHelper.getIds(), i)) / radarScale;
                // The selected record gets a 5x5 white backdrop, which makes it larger than the
                // other 3x3 white markers.
                if (AlertHelper.getSelectedIndex() == i) {
                    game.main.GuardedAccessors.setColor(g, 16777215);
                    ResourceLookup.fillRect(g, tx - 2, ty - 2, 5, 5);
                }
                game.main.GuardedAccessors.setColor(g, 16777215);
                ResourceLookup.fillRect(g, tx - 1, ty - 1, 3, 3);
            }
        }

        for (int i = 0; i < GraphicsUtil.size(BoardLayout.getCells()); ++i) {
            final ItemRecord item = (ItemRecord) game.main.GuardedAccessors.get(BoardLayout.getCells(), i);
            // Items are skipped when their code is null or is the same reference as
            // Timing.getNone().
            if ((TimeSource.getCode(item) != null)
                    && (TimeSource.getCode(item) != Timing.getNone())) {
                int px = ChainHelper.toCol(TimeSource.getCode(item)) / radarScale;
                int py = ui.GuardedAccessors.toRow(TimeSource.getCode(item)) / radarScale;
                if (px < minX()) px = minX();
                if (py < minY()) py = minY();
                if (px > minX() + AlertHelper.getWidth()) px = minX() + AlertHelper.getWidth();
                if (py > minY() + Strings.getHeight()) py = minY() + Strings.getHeight();
                if (FieldAccessors.nextRandom() % 10 < 8) {
                    game.main.GuardedAccessors.setColor(g, 16777215);
                    ResourceLookup.fillRect(g, px - 2, py - 2, 5, 5);
                    game.main.GuardedAccessors.setColor(g, 65280);
                    ResourceLookup.fillRect(g, px - 1, py - 1, 3, 3);
                }
            }
        }

        // The clip is reset before the header layer is drawn at its own offset.
        GuardedAccessors.resetClip(g);
        if (Strings.isActive()) {
            drawLayer(g, HeaderOverlay.getLayer(),
                ConfigLookup.getTopOffset() - 1, GuardedAccessors2.getHeight(), 0);
        }
    }

    /**
     * Rounds down to a multiple of the tile size; with a tile size of 24, 50 becomes 48, and
     * negative values round toward zero.
     */
    public static final int alignToTile(final int value) {
        return value / game.main.GuardedAccessors.getTileSize() * game.main.GuardedAccessors.getTileSize();
    }

    public static byte mode;
    private static Image frameImage;
    private static int borderState;

    public static void reset() {
        frameImage = null;
        GuardedAccessors2.clearCache();
    }

    /**
     * Converts pixel coordinates to tile indexes and clears bit 0x200 in the row-major flag array;
     * with tile size 24 and stride 40, (50,30) gives tX 2, tY 1 and index 42.
     */
    public static final void clearTileFlag(final int x, final int y) {
        final int tX = x / game.main.GuardedAccessors.getTileSize();
        final int tY = y / game.main.GuardedAccessors.getTileSize();
        lib.GuardedAccessors2.getTileFlags()[tY * game.main.GuardedAccessors.getStride() + tX] &= ~0x200;
    }

    // -----------------------------------------------------------------------
    // paintTiles() — for each visible cell draw the layer, animated and tile
    // sprites selected by its flag bits; then, when active and scrolled to the
    // bottom, draw the four-row border band below the last row.
    // -----------------------------------------------------------------------
    public static final void paintTiles(final GraphicsHelper g) {
        // Nothing is painted while locked.
        if (Strings.isLocked()) return;

        for (int x = CellTable.firstIndex(); x < lib.GuardedAccessors2.getCols(); ++x) {
            for (int y = lib.GuardedAccessors.getFirstY(); y < ResourceLookup.getRowCount(); ++y) {
                Image bg;
                // Mode 4 uses altImage as the animated background sheet instead of cellImage.
                if (ChainHelper.getMode() != 4) {
                    bg = cellImage();
                } else {
                    bg = altImage();
                }
                // A cell can set several bits, and each is drawn in order: 2048 the layer, 64 the
                // animated background, 256 the tile sprite.
                if ((getFlags(x, y) & 2048) == 2048) {
                    drawLayer(g, layerId(), x, y, 0);
                }
                if ((getFlags(x, y) & 64) == 64) {
                    // The source y is (rand%8 >> 2)*24, so values 0-3 pick frame 0 and values 4-7
                    // pick the frame at y 24.
                    drawSprite(g, bg, 0,
                        (FieldAccessors.nextRandom() % 8 >> 2) * 24,
                        24, 24, 0,
                        x * game.main.GuardedAccessors.getTileSize(),
                        y * game.main.GuardedAccessors.getTileSize(),
                        0);
                }
                if ((getFlags(x, y) & 256) == 256) {
                    final Image fg = tileImage();
                    // Tile values are 1-based, so with tile size 24, tile 3 reads the source at y
                    // 48.
                    final char tile = TimeSource.getTiles()[game.main.GuardedAccessors.getStride() * y + x];
                    drawSprite(g, fg, 0, game.main.GuardedAccessors.getTileSize() * (tile - 1), 24, 24, 0,
                        x * game.main.GuardedAccessors.getTileSize(),
                        y * game.main.GuardedAccessors.getTileSize(),
                        0);
                }
            }
        }

        // Mode 4 never draws the border band.
        if (ChainHelper.getMode() == 4) return;
        // The band is drawn only when the header is active, scrolling is allowed, and the row
        // count reaches maxCol-2.
        if (Strings.isActive() && BoardLayout.canScroll()
                && ResourceLookup.getRowCount() >= BoardLayout.getMaxCol() - 2) {
            for (int x = CellTable.firstIndex(); x < lib.GuardedAccessors2.getCols(); ++x) {
                // yRef is the reference row, and the band fills rows yRef+1 through yRef+4 in each
                // column.
                int yRef = BoardLayout.getMaxCol() - 2;
                int finalTile = TimeSource.getTiles()[game.main.GuardedAccessors.getStride() * yRef + x];
                if ((getFlags(x, yRef) & 32) == 32) {
                    for (int i = 1; i <= 4; ++i) {
                        // Each of the four rows picks its own random frame from sheetImage at
                        // source y 0, 24, 48 or 72.
                        drawSprite(g, sheetImage(), 0, FieldAccessors.nextRandom() % 4 * 24, 24, 24, 0,
                            x * game.main.GuardedAccessors.getTileSize(),
                            game.main.GuardedAccessors.getTileSize() * (yRef + i),
                            0);
                    }
                } else {
                    if (GraphicsUtil.getFlagMask() == 64) {
                        // borderState is set to 115 only when the flag mask equals 64.
                        borderState = 115;
                    }
                    int newTile;
                    // Flag bit 2 or 64 takes nextTile; otherwise the reference tile is converted
                    // to a 0-based index.
                    if ((getFlags(x, yRef) & 2) == 2 || (getFlags(x, yRef) & 64) == 64) {
                        newTile = nextTile();
                    } else {
                        newTile = finalTile - 1;
                    }
                    // A reference tile of 0 gives -1, so that column's band is skipped.
                    if (newTile >= 0) {
                        for (int i = 1; i <= 4; ++i) {
                            drawSprite(g, tileImage(), 0, newTile * game.main.GuardedAccessors.getTileSize(), 24, 24, 0,
                                x * game.main.GuardedAccessors.getTileSize(),
                                game.main.GuardedAccessors.getTileSize() * (yRef + i),
                                0);
                        }
                    }
                }
            }
        }
    }
}
