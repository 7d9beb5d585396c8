/*
 * Renders a scaled-down mini-map overlay and the tile layers of the map. drawScreen runs only on
 * wide screens: it shifts the origin, paints a black framed panel and may scroll it. It then plots
 * actor, selected-entity, marker and target squares at map pixels divided by 12, and finishes with
 * a cell pass and an optional marker-image layer. drawMap walks a window of tiles and picks the
 * images to draw from each tile's flag bits, then repeats the second-to-last row four rows
 * downwards. clearFlag and alignToTile turn pixel coordinates into tile units with
 * FieldAccessors.tileSize(), and the flag array is row-major with MapInfo.getWidth() columns.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;
import app.main2.ConfigValues;
import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.MapInfo;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.MediaBox;
import unnamed.GameStateHelper;

/**
 * Draws the mini-map with its markers and the tile layers of the map.
 * Mini-map coordinates are map pixels divided by 12.
 */
public final class TileMap
{
    /**
     * Background image cache, dropped to null by clearCache together with MediaBox.reset().
     */
    private static Image               cacheBackGroundIMG;
    /**
     * Set to 115 by drawMap when GuardedAccessors.getMode() is 64.
     */
    private static int                 animFrame;

    public static byte                 mode;

    /** Draws the mini-map with markers for actors, the selected entity and targets. */
    public static final void drawScreen(ScaledGraphics g)
    {
        // On screens 176 pixels wide or narrower the method draws nothing at all.
        if (MediaBox.getWidth() > 176)
        {
            CellTable.drawCells(g);
            // Moves the origin by (MediaBox.getHeight() + 1, AlertHelper.getMarkSize() + 2), so
            // every later coordinate is relative to the panel's top-left corner.
            Strings.translate(g, MediaBox.getHeight() + 1, AlertHelper.getMarkSize() + 2);
            // black background
            AlertHelper.setColor(g, 0);
            GuardedAccessors.fillRect(g, -2, -2, TimeSource.getWidth() + 2, Strings
                            .getAreaHeight());
            ConfigLookup.drawBorder(g, -2, -2, TimeSource.getWidth() + 4, Strings
                            .getAreaHeight() + 4);
            // Two outlines, each inset one pixel from the last: i = 0 gives (-2, -2) with width W
            // + 2, and i = 1 gives (-1, -1) with width W and height two pixels smaller, in
            // borderColors()[0] and [1].
            for (int i = 0; i < 2; i++)
            {
                AlertHelper.setColor(g, borderColors()[i]);

                GuardedAccessors2.drawOutline(g, i - 2, i - 2, TimeSource.getWidth() + 2 - (i << 1),
                                Strings.getAreaHeight() - (i << 1));

            }
            ConfigLookup.drawBorder(g, 0, 0, TimeSource.getWidth() - 2, Strings.getAreaHeight() - 3);
            // When the cursor's absolute position lies past the panel's width or height, the
            // origin is scrolled back. This happens before any marker is drawn, so all markers
            // share the scrolled origin.
            if (absoluteX(FieldAccessors.getCursorIndex()) > TimeSource.getWidth()
                            || absoluteY(FieldAccessors.getCursorIndex()) > Strings.getAreaHeight())
                Strings.translate(g, -scrollX(), -scrollY());
            drawTileLayer(g, FieldAccessors.getCursorIndex(), 0, 0, 0);
            for (int i = 0; i < Strings.sizeOf(GraphicsUtil.getActors()); i++)
            {

                Actor actor = (Actor) BoardLayout.get(GraphicsUtil.getActors(), i);
                // Map pixels become mini-map pixels at scale 12; an actor at x = 300 lands at 25.
                int ax = (Board.getActorX(actor) / 12);
                int ay = (CellTable.getActorY(actor) / 12);
                // Clamping pins off-screen actors to the panel edge so they still show. With
                // viewOriginX 10, width 60 and ax 100, the marker is drawn at 70.
                int rax = ax;
                if (rax < viewOriginX())
                    rax = viewOriginX();
                int ray = ay;
                if (ray < viewOriginY())
                    ray = viewOriginY();
                if (rax > viewOriginX() + TimeSource.getWidth())
                    rax = viewOriginX() + TimeSource.getWidth();
                if (ray > viewOriginY() + Strings.getAreaHeight())
                    ray = viewOriginY() + Strings.getAreaHeight();
                // markers blink: hidden in 2 of every 10 frames
                if (GameStateHelper.nextRandom() % 10 < 8)
                {

                    // A 5x5 white square under a 3x3 coloured one leaves a one-pixel white
                    // outline.
                    AlertHelper.setColor(g, 0xFFFFFF);
                    GuardedAccessors.fillRect(g, rax - 2, ray - 2, 5, 5);
                    int collor;
                    // Team 1 is drawn blue (0xFF), team 2 magenta (0xFF00FF), and every other team
                    // cyan (0xFFFF).
                    if (GraphicsUtil.getTeam(actor) == 1)
                        collor = 0xFF;
                    else if (GraphicsUtil.getTeam(actor) == 2)
                        collor = 0xFF00FF;
                    else
                        collor = 0xFFFF;

                    AlertHelper.setColor(g, collor);
                    GuardedAccessors.fillRect(g, rax - 1, ray - 1, 3, 3);
                }
            }
            // The selected entity is neither clamped nor random-gated, so its red square is drawn
            // on every call.
            int rcx = MediaBox.pixelOf(GuardedAccessors.selectedIndex()) / 12;
            int rcy = GuardedAccessors.pixelOf(GuardedAccessors.selectedIndex())
                            / 12;
            AlertHelper.setColor(g, 0xFFFFFF);
            GuardedAccessors.fillRect(g, rcx - 2, rcy - 2, 5, 5);
            AlertHelper.setColor(g, 0xFF0000);
            GuardedAccessors.fillRect(g, rcx - 1, rcy - 1, 3, 3);
            // X comes from MediaBox.getCharacters() and y from ChainHelper.getActorList() at the
            // same index i, so the second list needs at least as many entries as the first.
            if (GraphicsUtil.isMarkerShown())
                for (int i = 0; i < Strings.sizeOf(MediaBox.getCharacters()); i++)
                {
                    int rmx = ConfigValues.intValue((Integer) BoardLayout.get(MediaBox
                                    .getCharacters(), i))
                                    / 12;
                    int rmy = ConfigValues.intValue((Integer) BoardLayout.get(ChainHelper
                                    .getActorList(), i))
                                    / 12;
                    // The focused entry gets the extra 5x5 white square, so it shows as a solid
                    // 5x5 block while the others are 3x3.
                    if (ResourceLookup.getFocusIndex() == i)
                    {
                        AlertHelper.setColor(g, 0xFFFFFF);
                        GuardedAccessors.fillRect(g, rmx - 2, rmy - 2, 5, 5);
                    }
                    AlertHelper.setColor(g, 0xFFFFFF);
                    GuardedAccessors.fillRect(g, rmx - 1, rmy - 1, 3, 3);
                }
            for (int i = 0; i < Strings.sizeOf(TileData.getCells()); i++)
            {
                PageEntry cell = (PageEntry) BoardLayout.get(TileData.getCells(),
                                i);
                // Cells with no target are skipped, and so are cells whose target is the selected
                // entity, which already has its red square; the != compares references.
                if (MapInfo.getTarget(cell) != null
                                && MapInfo.getTarget(cell) != GuardedAccessors
                                                .selectedIndex())
                {
                    int ray = (MediaBox.pixelOf(MapInfo
                                    .getTarget(cell)) / 12);
                    int raz = (GuardedAccessors.pixelOf(MapInfo
                                    .getTarget(cell)) / 12);
                    // Lower bounds clamp ray and raz before they are copied into rax and ray2. The
                    // upper bounds then replace only the copies, testing the already lower-clamped
                    // values.
                    if (ray < viewOriginX())
                        ray = viewOriginX();
                    if (raz < viewOriginY())
                        raz = viewOriginY();
                    int rax = ray, ray2 = raz;
                    if (ray > viewOriginX() + TimeSource.getWidth())
                        rax = viewOriginX() + TimeSource.getWidth();
                    if (raz > viewOriginY() + Strings.getAreaHeight())
                        ray2 = viewOriginY() + Strings.getAreaHeight();
                    if (GameStateHelper.nextRandom() % 10 < 8)
                    {
                        AlertHelper.setColor(g, 0xFFFFFF);
                        GuardedAccessors.fillRect(g, rax - 2, ray2 - 2, 5, 5);
                        AlertHelper.setColor(g, 0xFF00);

                        GuardedAccessors.fillRect(g, rax - 1, ray2 - 1, 3, 3);
                    }
                }
            }
            // Cells are drawn a second time, over the markers.
            CellTable.drawCells(g);
            if (TimeSource.isEnabled())
                drawTileLayer(g, Board.getMarkerImage(), MediaBox.getHeight() - 1, AlertHelper
                                .getMarkSize(), 0);
        }
    }

    /**
     * Integer division rounds down to a tile boundary for non-negative input: with tileSize 24, 50
     * becomes 48. Negative input truncates toward zero, so -5 becomes 0.
     */
    public static final int alignToTile(int value)
    {
        return value / FieldAccessors.tileSize() * FieldAccessors.tileSize();
    }

    public static void clearCache()
    {
        cacheBackGroundIMG = null;
        MediaBox.reset();
    }

    /**
     * Pixel coordinates become a tile row and column, then a row-major index whose bit 0x200 is
     * cleared. With tileSize 24 and width 20, (50, 30) gives row 1, column 2, index 22.
     */
    public static final void clearFlag(int x, int y)
    {
        Board.getFlags()[y
                        / FieldAccessors.tileSize()
                        * MapInfo.getWidth()
                        + x
                        / FieldAccessors.tileSize()] &= ~0x200;
    }

    public static final void drawMap(ScaledGraphics g)
    {
        if (Timing.isPaused())
            return;
        // x is used as the column, from getStartRow() up to but not including getEndRow(). y runs
        // from getFirstRow() to the map height.
        for (int x = StringTable.getStartRow(); x < BoardLayout.getEndRow(); x++)
        {
            for (int y = ConfigValues.getFirstRow(); y < MapInfo
                            .getHeight(); y++)
            {
                Image tiles;
                if (MapInfo.getMode() == 4)
                    tiles = alternateImage();
                else
                    tiles = baseImage();
                // Flag bits are tested independently, so one tile can draw the layer, the animated
                // sprite and the overlay in that order.
                if ((tileFlags(x, y) & 0x800) == 0x800)
                    drawTileLayer(g, layerImage(), x, y, 0);
                if ((tileFlags(x, y) & 0x40) == 0x40)
                {
                    // For a non-negative random value, nextRandom() % 8 >> 2 is 0 or 1, so the
                    // source frame starts at y = 0 or y = 24.
                    drawTileSprite(g, tiles, 0, (GameStateHelper
                            .nextRandom() % 8 >> 2)
                            * 24, 24, 24, 0, x
                            * FieldAccessors.tileSize(), y
                            * FieldAccessors.tileSize(), 0);
                }
                if ((tileFlags(x, y) & 0x100) == 0x100)
                {
                    Image tileImg = overlayImage();
                    // Tile codes are one-based: code 1 reads overlay row 0, and code 3 reads the
                    // row at 2 * tileSize.
                    char imgInd = TileData
                            .getTileCodes()[y * MapInfo.getWidth() + x];
                    drawTileSprite(g, tileImg, 0, (imgInd - 1)
                            * FieldAccessors.tileSize(), 24, 24,
                            0,
                            x * FieldAccessors.tileSize(), y
                                    * FieldAccessors.tileSize(), 0);
                }
            }
        }
        // The row extension is skipped in mode 4, when TimeSource or Strings reports disabled or
        // invisible, or when the map is shorter than getRowCount() - 2.
        if (MapInfo.getMode() == 4
                || !TimeSource.isEnabled() || !Strings.isVisible()
                || MapInfo.getHeight() < ResourceLookup.getRowCount() - 2)
            return;
        // second-to-last row, repeated four times downwards
        for (int x = StringTable.getStartRow(); x < BoardLayout.getEndRow(); x++)
        {
            // The row at getRowCount() - 2 is copied into the four rows below it, y + 1 through y
            // + 4.
            int y = ResourceLookup.getRowCount() - 2;
            int tile = TileData.getTileCodes()[y * MapInfo.getWidth() + x];
            // Flag 0x20 picks a random frame for each copy: nextRandom() % 4 selects source row 0
            // to 3, 24 pixels apart.
            if ((tileFlags(x, y) & 0x20) == 0x20)
            {
                for (int i = 1; i <= 4; i++)
                    drawTileSprite(g, spriteSheet(), 0, (GameStateHelper
                            .nextRandom() % 4)
                            * 24, 24, 24, 0, x
                            * FieldAccessors.tileSize(), (y + i)
                            * FieldAccessors.tileSize(), 0);
            }
            else
            {
                if (GuardedAccessors.getMode() == 64)
                    animFrame = 115;
                // Flags 2 or 0x40 swap in defaultTile(). Any other code is made zero-based, as in
                // the overlay pass, so code 0 becomes -1 and is skipped by the tile >= 0 check.
                if ((tileFlags(x, y) & 2) == 2
                        || (tileFlags(x, y) & 0x40) == 0x40)
                    tile = defaultTile();
                else
                    tile--;
                if (tile >= 0)
                    for (int i = 1; i <= 4; i++)
                        drawTileSprite(g, overlayImage(), 0,
                                tile
                                * FieldAccessors
                                                .tileSize(),
                                24,
                                24,
                                0,
                                x
                                        * FieldAccessors
                                                        .tileSize(),
                                (y + i)
                                        * FieldAccessors
                                                        .tileSize(), 0);

            }
        }

    }
}
