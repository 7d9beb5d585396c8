package game;

import CyroRia.Board;
import app.main.ResourceLookup;
import ui.MapRows;
import app.main2.ConfigValues;
import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

// Draws the minimap with its markers and the map's tile layers.
public final class SyncSettings {
	private static Image cachedImage;
	private static int animFrame;
	public static byte colorIndex;

	/**
	 * Converts world positions to minimap pixels by dividing by 12, so a position of 1200 lands on
	 * minimap pixel 100.
	 */
	public static final void drawMap(GraphicsWrapper g)
	{
		// The minimap only fits on screens wider than 176 pixels
		if (BoardLayout.getScreenWidth() > 176)
		{
			lib.GuardedAccessors.resetGraphics(g);
			ResourceLookup.translate(g, unnamed.GuardedAccessors.getPanelX() + 1, (lib.GuardedAccessors2.getPanelY() + 2));
			GraphicsUtil.setColor(g, 0);
			ConfigValues.fillRect(g, -2, -2, (main.GuardedAccessors.getMinimapWidth() + 2), FieldAccessors.getMinimapHeight());
			unnamed.GuardedAccessors2.setClip(g, -2, -2, (main.GuardedAccessors.getMinimapWidth() + 4), (FieldAccessors.getMinimapHeight() + 4));
			// Draws two nested outlines, each inset one pixel further and two pixels smaller than
			// the previous one.
			for (int i = 0; i < 2; i++)
			{
				GraphicsUtil.setColor(g, sizeTable()[i]);
				BoardLayout.drawRect(g, i - 2, i - 2, (main.GuardedAccessors.getMinimapWidth() + 2) - (i << 1), (FieldAccessors.getMinimapHeight() - (i << 1)));
			}
			// Later drawing is clipped to the minimap interior so that markers and the scrolled
			// image stay inside the border.
			unnamed.GuardedAccessors2.setClip(g, 0, 0, (main.GuardedAccessors.getMinimapWidth() - 2), (FieldAccessors.getMinimapHeight() - 3));
			// Scrolls only when the minimap image is larger than the panel; a smaller image is
			// drawn unshifted.
			if (screenX(TimeSource.getMinimapImage()) > main.GuardedAccessors.getMinimapWidth() || getImageHeight(TimeSource.getMinimapImage()) > FieldAccessors.getMinimapHeight())
			{
				ResourceLookup.translate(g, -scrollX(), -scrollY());
			}
			drawLayer(g, TimeSource.getMinimapImage(), 0, 0, 0);
			for (int i = 0; i < GraphicsUtil.size(game.main.GuardedAccessors.getEntities()); i++)
			{
				MapEntity e = (MapEntity) lib.GuardedAccessors.elementAt(game.main.GuardedAccessors.getEntities(), i);
				int startX = lib.GuardedAccessors.getX(e) / 12;
				int startY = ui.GuardedAccessors.getY(e) / 12;
				// Off-view markers are pinned to the nearest view edge so that they stay visible
				// at the border.
				if (startX < viewMinX()) {
					startX = viewMinX();
				}
				if (startY < viewMinY()) {
					startY = viewMinY();
				}
				int endX = startX;
				if (startX > viewMinX() + main.GuardedAccessors.getMinimapWidth()) {
					endX = viewMinX() + main.GuardedAccessors.getMinimapWidth();
				}
				int endY = startY;
				if (startY > viewMinY() + FieldAccessors.getMinimapHeight()) {
					endY = viewMinY() + FieldAccessors.getMinimapHeight();
				}
				// Markers blink, showing on 8 of every 10 ticks.
				if (StringTable.getTick() % 10 < 8)
				{
					GraphicsUtil.setColor(g, 16777215);
					ConfigValues.fillRect(g, endX - 2, endY - 2, 5, 5);
					int color = 65535;
					if (Board.getType(e) == 1) {
						color = 255;
					} else if (Board.getType(e) == 2) {
						color = 16711935;
					}
					GraphicsUtil.setColor(g, color);
					ConfigValues.fillRect(g, endX - 1, endY - 1, 3, 3);
				}
			}
			// The player marker is drawn after the entity markers, so it stays on top of them, and
			// it never blinks.
			int renderX = TimeSource.getX(GraphicsUtil.getPlayer()) / 12;
			int renderY = unnamed.GuardedAccessors2.getY(GraphicsUtil.getPlayer()) / 12;
			GraphicsUtil.setColor(g, 16777215);
			ConfigValues.fillRect(g, renderX - 2, renderY - 2, 5, 5);
			GraphicsUtil.setColor(g, 16711680);
			ConfigValues.fillRect(g, renderX - 1, renderY - 1, 3, 3);
			if (ConfigValues.isMultiplayer())
			{
				for (int i = 0; i < GraphicsUtil.size(unnamed.GuardedAccessors2.getRemoteXs()); i++)
				{
					// Remote X and Y lists are read by the same index, so both lists must hold the
					// same number of entries.
					int remoteRenderX = ConfigValues.intValue((Integer) lib.GuardedAccessors.elementAt(unnamed.GuardedAccessors2.getRemoteXs(), i)) / 12;
					int remoteRenderY = ConfigValues.intValue((Integer) lib.GuardedAccessors.elementAt(ConfigValues.getRemoteYs(), i)) / 12;
					if (lib.GuardedAccessors2.getSelectedIndex() == i)
					{
						GraphicsUtil.setColor(g, 16777215);
						ConfigValues.fillRect(g, remoteRenderX - 2, remoteRenderY - 2, 5, 5);
					}
					GraphicsUtil.setColor(g, 16777215);
					ConfigValues.fillRect(g, remoteRenderX - 1, remoteRenderY - 1, 3, 3);
				}
			}
			for (int i = 0; i < GraphicsUtil.size(Board.getTasks()); i++)
			{
				Task t = (Task) lib.GuardedAccessors.elementAt(Board.getTasks(), i);
				// Tasks with no target, or targeting the player, are skipped because the player
				// already has its own marker.
				if (ConfigValues.getTarget(t) != null
						&& ConfigValues.getTarget(t) != GraphicsUtil.getPlayer())
				{
					int startX = TimeSource.getX(ConfigValues.getTarget(t)) / 12;
					int startY = unnamed.GuardedAccessors2.getY(ConfigValues.getTarget(t)) / 12;
					if (startX < viewMinX()) {
						startX = viewMinX();
					}
					if (startY < viewMinY()) {
						startY = viewMinY();
					}
					int endX = startX;
					if (startX > viewMinX() + main.GuardedAccessors.getMinimapWidth()) {
						endX = viewMinX() + main.GuardedAccessors.getMinimapWidth();
					}
					int endY = startY;
					if (startY > viewMinY() + FieldAccessors.getMinimapHeight()) {
						endY = viewMinY() + FieldAccessors.getMinimapHeight();
					}
					if (StringTable.getTick() % 10 < 8)
					{
						GraphicsUtil.setColor(g, 16777215);
						ConfigValues.fillRect(g, endX - 2, endY - 2, 5, 5);
						GraphicsUtil.setColor(g, 65280);
						ConfigValues.fillRect(g, endX - 1, endY - 1, 3, 3);
					}
				}
			}
			// Resets the graphics state so that the overlay is drawn in screen coordinates rather
			// than translated minimap coordinates.
			lib.GuardedAccessors.resetGraphics(g);
			if (main.GuardedAccessors.isOverlayVisible()) {
				drawLayer(g, StringTable.getPanelImage(), unnamed.GuardedAccessors.getPanelX() - 1, lib.GuardedAccessors2.getPanelY(), 0);
			}
		}
	}
	public static final void drawTiles(GraphicsWrapper g) {
        if (!BoardLayout.isHidden()) {
            for (int x = ConfigValues.getFirstVisibleColumn(); x < lib.GuardedAccessors.getLastVisibleColumn(); x++) {
                for (int y = MapRows.getFirstVisibleRow(); y < ui.GuardedAccessors.getLastVisibleRow(); y++) {
                    Image currentBlock = ui.GuardedAccessors.getMapType() == 4 ? specialSheet() : defaultSheet();
                    if ((tileFlags(x, y) & 0x800) == 2048) {
                        drawLayer(g, layerId(), x, y, 0);
                    }
                    if ((tileFlags(x, y) & 0x40) == 64) {
                        // Alternates between two 24-pixel frames every 4 ticks, because (tick % 8)
                        // >> 2 gives only 0 or 1.
                        drawSprite(g, currentBlock, 0, ((StringTable.getTick() % 8) >> 2) * 24, 24, 24, 0, (x * BoardLayout.getTileSize()), y * BoardLayout.getTileSize(), 0);
                    }
                    if ((tileFlags(x, y) & 0x100) == 256) {
                        Image markersImage = markerSheet();
                        // Map data is stored row by row, so the tile index is width * y + x.
                        char mapTile = FieldAccessors.getMapData()[GameStateHelper.getMapWidth() * y + x];
                        // Selects the sprite row by tile value minus one, so tile 1 uses the top
                        // row.
                        drawSprite(g, markersImage, 0, (BoardLayout.getTileSize() * (mapTile - 1)), 24, 24, 0, x * BoardLayout.getTileSize(), y * BoardLayout.getTileSize(), 0);
                    }
                }
            }
            // Extends the second-to-last map row downwards by four tiles
            if (ui.GuardedAccessors.getMapType() != 4 && main.GuardedAccessors.isOverlayVisible() && main.GuardedAccessors.isBottomRowVisible() && ui.GuardedAccessors.getLastVisibleRow() >= MapRows.getRowCount() - 2) {
                for (int startX = ConfigValues.getFirstVisibleColumn(); startX < lib.GuardedAccessors.getLastVisibleColumn(); startX++) {
                    int startY = MapRows.getRowCount() - 2;
                    int defaultTile = FieldAccessors.getMapData()[GameStateHelper.getMapWidth() * startY + startX];
                    if ((tileFlags(startX, startY) & 0x20) == 32) {
                        for (int height = 1; height <= 4; height++) {
                            // Cycles through four 24-pixel frames, advancing one frame per tick.
                            drawSprite(g, baseSheet(), 0, StringTable.getTick() % 4 * 24, 24, 24, 0, (startX * BoardLayout.getTileSize()), BoardLayout.getTileSize() * (startY + height), 0);
                        }
                    } else {
                        if (Strings.getValue() == 64) {
                            animFrame = 115;
                        }
                        if ((tileFlags(startX, startY) & 0x2) == 2 || (tileFlags(startX, startY) & 0x40) == 64) {
                            defaultTile = defaultTile();
                        } else {
                            // Map tile values are one-based, so tile 0 becomes -1 and is not
                            // drawn.
                            defaultTile--;
                        }
                        if (defaultTile >= 0) {
                            for (int height = 1; height <= 4; height++) {
                                drawSprite(g, markerSheet(), 0, defaultTile * BoardLayout.getTileSize(), 24, 24, 0, (startX * BoardLayout.getTileSize()), BoardLayout.getTileSize() * (startY + height), 0);
                            }
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * Rounds down to a multiple of the tile size; with a size of 24, 50 becomes 48, and a negative
	 * value rounds toward zero, so -5 becomes 0.
	 */
	public static final int snapToGrid(int value) {
        return (value / BoardLayout.getTileSize()) * BoardLayout.getTileSize();
    }
	
	public static void clearCache() {
        cachedImage = null;
        unnamed.GuardedAccessors2.releaseImages();
    }
	
	/**
	 * Converts pixel coordinates to a row-major tile index and clears only bit 0x200, leaving the
	 * other flags unchanged.
	 */
	public static final void clearTileFlag(int x, int y) {
        unnamed.GuardedAccessors2.getTileFlags()[((y / BoardLayout.getTileSize()) * GameStateHelper.getMapWidth()) + (x / BoardLayout.getTileSize())] &= ~0x200;
    }
}
