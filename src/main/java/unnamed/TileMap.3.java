/*
 * Renders the visible part of a tile map and answers per-cell flag queries, keeping all of its
 * state in static fields. drawMap walks the visible columns and rows and reads each cell's tile id
 * and flag bits. For each cell it picks, per world, between animated decor strips, substitutes
 * taken from the cells above, and the plain tile. hasTileFlag and setTileFlag turn pixel
 * coordinates into an index in a row-major flag grid, and findFreeTile searches nearby positions
 * through Lists.isFree. setView, loadLayer and updateScroll store camera values, raw layer bytes
 * and scroll deltas.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import game.main.GuardedAccessors;
import ui.ViewOffset;
import java.io.InputStream;

import unnamed.Lists;
import lib.Strings;
import lib.MapGrid;
import main.TimeSource;
import main.Utils;

// Draws the map tiles and decorations, loads map layers, tests and sets tile
// flags, and keeps the scroll position.
public final class TileMap {
   /**
    * Written only by updateScroll's horizontal branch, where it ends holding the low four bits of
    * getPixelX().
    */
   static private int bottomY;
   /**
    * screenX and screenY are set by drawMap for cells with flag bit 16.
    */
   static private int screenX;
   static private int screenY;
   /**
    * cellX and cellY are the scroll cell plus the pixel offset divided by 16, set by updateScroll.
    */
   static private int cellX;
   static private int cellY;
   /**
    * midX and scrollY hold four times the remaining distance to the target scroll on their axis.
    */
   static private int midX;
   static private int scrollY;
   /**
    * Holds the low four bits of getPixelY() after updateScroll's vertical branch.
    */
   static private int fracY;

   /**
    * Indexed by layer number; slots added when loadLayer grows the table stay null until a layer
    * is loaded into them.
    */
   static private byte[][] byteTable;

   public static int cameraY;
   
   public static int cameraX;
   
   public static int mapOffsetX;
   
   public static int level;


   /**
    * Stores the four view values as given, with no range checks.
    */
   public static void setView(int mapOffsetX, int level, int cameraX, int cameraY) {
      TileMap.cameraX = cameraX;
      TileMap.cameraY = cameraY;
      TileMap.mapOffsetX = mapOffsetX;
      TileMap.level = level;
   }

   /**
    * Reads a length with ResourceLookup.readLength, then that many bytes into slot index. Every
    * exception is swallowed: a negative length or index leaves the slot as it was, while a read
    * that fails after the array is created leaves a partly filled array in the slot.
    */
   public static void loadLayer(int index, InputStream flagStream) {
      try {
         if (getByteTable().length <= index) {
            // Growing to index + 10 means indices up to index + 9 load without another copy; a
            // table of length 3 and index 5 grows to 15.
            byte[][] grown = new byte[index + 10][];
            Utils.arrayCopy(getByteTable(), 0, grown, 0, getByteTable().length);
            byteTable = grown;
         }

         getByteTable()[index] = new byte[ResourceLookup.readLength(flagStream)];
         TimeSource.readFully(flagStream, getByteTable()[index]);
      } catch (Exception e) {
      }

   }

   /**
    * Draws every visible cell with the first matching rule; the order of the per-world checks
    * decides which image wins.
    */
   public static final void drawMap(GraphicsHelper g) {
      for(int colIndex = CellTable.getFirstColumn(); colIndex < MapGrid.getLastColumn(); ++colIndex) {
         for(int rowInidex = Lists.getFirstRow(); rowInidex < ResourceLookup.getLastRow(); ++rowInidex) {
            // Ids are stored row-major and one above their strip index, so each branch below
            // subtracts one and a stored 0 becomes -1, which draws nothing.
            int tileId = TimeSource.getTiles()[GuardedAccessors.getMapColumns() * rowInidex + colIndex];
            // Cells with bit 256 are skipped entirely.
            if ((lookupTile(colIndex,rowInidex) & 256) != 256) {

               // In world 4, a cell with bit 64 takes its id from the cell directly above. The ids
               // 15, 5, 18, 22, 44, 51 and 52 map to fixed strip entries, and a second group of
               // ids draws nothing.
               if (ChainHelper.getWorld() == 4 && (lookupTile(colIndex,rowInidex) & 64) == 64) {
                  tileId = TimeSource.getTiles()[GuardedAccessors.getMapColumns() * (rowInidex - 1) + colIndex] - 1;
                  if (tileId == 15) {
                     drawTile(g, TileMap.getTileImage(), 0, GuardedAccessors.getTileSize() * 17, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  if (tileId == 5) {
                     drawTile(g, TileMap.getTileImage(), 0, GuardedAccessors.getTileSize() * 7, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  if (tileId == 18 || tileId == 22 || tileId == 15) {
                     drawTile(g, TileMap.getTileImage(), 0, GuardedAccessors.getTileSize() * 17, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  if (tileId == 44 || tileId == 52 || tileId == 51) {
                     drawTile(g, TileMap.getTileImage(), 0, GuardedAccessors.getTileSize() * 56, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  if (tileId == 24 || tileId == 23 || tileId == 20 || tileId == 21 || tileId == 19 || tileId == 12 || tileId == 13) {
                     continue;
                  }

                  // A tile drawn here does not end the cell: control falls on to the per-world and
                  // flag checks below, which can draw over it.
                  if (tileId != -1) {
                     drawTile(g, TileMap.getTileImage(), 0, tileId * GuardedAccessors.getTileSize(), 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                  } else if (tileId == -1) {
                     continue;
                  }
               } else {
                  --tileId;
               }

               if (ChainHelper.getWorld() == 1) {
                  if ((lookupTile(colIndex,rowInidex) & 32) == 32) {
                     // frame % 4 * 24 steps through four 24-pixel decor frames, advancing one
                     // frame per frame count.
                     drawTile(g, TileMap.getDecorImage(), 0, FieldAccessors.getFrame() % 4 * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  // A cell with bit 64 or 2048 under a cell with bit 32 shows the same animated
                  // decor; under a cell with bit 4096 it shows the tile at strip offset 504.
                  if ((lookupTile(colIndex,rowInidex) & 64) == 64 || (lookupTile(colIndex,rowInidex) & 2048) == 2048) {
                     if ((lookupTile(colIndex,rowInidex - 1) & 32) == 32) {
                        drawTile(g, TileMap.getDecorImage(), 0, FieldAccessors.getFrame() % 4 * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                        continue;
                     }

                     if ((lookupTile(colIndex,rowInidex - 1) & 4096) == 4096) {
                        drawTile(g, TileMap.getTileImage(), 0, 504, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                        continue;
                     }
                  }
               }

               if (ChainHelper.getWorld() == 2) {
                  if ((lookupTile(colIndex,rowInidex) & 32) == 32) {
                     // (frame % 8 >> 1) * 24 holds each of four decor frames for two frame counts;
                     // frame 5 gives 5 >> 1 = 2, offset 48.
                     drawTile(g, TileMap.getDecorImage(), 0, (FieldAccessors.getFrame() % 8 >> 1) * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  // In world 2, id 17 animates from the overlay image instead of the tile image.
                  if (tileId == 17) {
                     drawTile(g, TileMap.getOverlayImage(), 0, (FieldAccessors.getFrame() % 8 >> 1) * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  if (tileId == 133) {
                     drawTile(g, TileMap.getTileImage(), 0, GuardedAccessors.getTileSize() * 132, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  }

                  if ((lookupTile(colIndex,rowInidex) & 64) == 64 || (lookupTile(colIndex,rowInidex) & 2048) == 2048) {
                     if ((lookupTile(colIndex,rowInidex - 1) & 32) == 32) {
                        drawTile(g, TileMap.getDecorImage(), 0, FieldAccessors.getFrame() % 4 * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                        continue;
                     }

                     if ((lookupTile(colIndex,rowInidex - 1) & 4096) == 4096) {
                        // The substitute comes from the cell above: 55 gives 54, and ids 19 and 35
                        // look one more row up. Otherwise ids below 40 give 21 and the rest give
                        // 110. With 19 above and 60 two above, id 60 is drawn at offset 60 * 24.
                        int aboveId = getTileId(colIndex, rowInidex - 1);
                        int drawId;
                        if (aboveId == 55) {
                           drawId = 54;
                        } else if (aboveId != 19 && aboveId != 35) {
                           if (aboveId < 40) {
                              drawId = 21;
                           } else {
                              drawId = 110;
                           }
                        } else {
                           int twoAboveId = getTileId(colIndex, rowInidex - 2);
                           if (twoAboveId == 55) {
                              drawId = 54;
                           } else {
                              drawId = twoAboveId;
                              if (twoAboveId < 40) {
                                 drawId = 21;
                              }
                           }
                        }

                        // This draw uses drawId * 24 directly, without the decrement applied to
                        // the cell's own id.
                        drawTile(g, TileMap.getTileImage(), 0, drawId * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                        continue;
                     }
                  }
               }

               if (ChainHelper.getWorld() == 3) {
                  if ((lookupTile(colIndex,rowInidex) & 32) == 32) {
                     drawTile(g, TileMap.getDecorImage(), 0, (FieldAccessors.getFrame() % 8 >> 1) * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  } else if (tileId == 23) {
                     drawTile(g, TileMap.getOverlayImage(), 0, (FieldAccessors.getFrame() % 8 >> 1) * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     continue;
                  } else if ((lookupTile(colIndex,rowInidex) & 64) == 64 || (lookupTile(colIndex,rowInidex) & 2048) == 2048) {
                     if ((lookupTile(colIndex,rowInidex - 1) & 32) == 32) {
                        drawTile(g, TileMap.getDecorImage(), 0, FieldAccessors.getFrame() % 4 * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                        continue;
                     }

                     if ((lookupTile(colIndex,rowInidex - 1) & 4096) == 4096) {
                        int aboveId = getTileId(colIndex, rowInidex - 1);
                        // An id of 25 above defers to the cell two rows up, and 45 is drawn as 44.
                        // The strip offset is drawId - 1, so an id of 30 above draws at 29 * 24.
                        int drawId = aboveId == 25 ? getTileId(colIndex, rowInidex - 2) : aboveId;
                        if (drawId == 45) {
                           drawId = 44;
                        }

                        drawTile(g, TileMap.getTileImage(), 0, (drawId - 1) * 24, 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                        continue;
                     }
                  }
               }

               // Cells with bit 16 store a position in screenX and screenY and draw at a
               // destination x taken from the viewport rather than the column. With a tile size of
               // 24 and getRowHeight() of 48, screenY is 22 * 48 / 24 = 44 plus the shift.
               if ((lookupTile(colIndex,rowInidex) & 16) == 16) {
                  screenX = GuardedAccessors.getTileSize() * colIndex - Viewport.getX() - ViewOffset.getShift();
                  screenY = (GuardedAccessors.getTileSize() - 2) * getRowHeight() / GuardedAccessors.getTileSize() + ViewOffset.getShift();
                  drawTile(g, TileMap.getTileImage(), 0, GuardedAccessors.getTileSize() * tileId, 24, 24, 0, Viewport.getX() + TileMap.getExtraOffset(), rowInidex * GuardedAccessors.getTileSize(), 0);
               } else if ((lookupTile(colIndex,rowInidex) & 512) == 512) {
                  if (tileId != -1) {
                     drawTile(g, TileMap.getTileImage(), 0, tileId * GuardedAccessors.getTileSize(), 24, 1, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
                     drawTile(g, TileMap.getTileImage(), 0, tileId * GuardedAccessors.getTileSize(), 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), GuardedAccessors.getTileSize() * rowInidex + 1, 0);
                  }
               } else if (tileId != -1) {
                  drawTile(g, TileMap.getTileImage(), 0, tileId * GuardedAccessors.getTileSize(), 24, 24, 0, colIndex * GuardedAccessors.getTileSize(), rowInidex * GuardedAccessors.getTileSize(), 0);
               }
            }
         }
      }

   }

   /**
    * Returns true only when every bit of mask is set in the cell under the point; a mask of 0 is
    * true for any readable cell. With a tile size of 24 and 20 columns, point (50, 30) reads index
    * 1 * 20 + 2 = 22.
    */
   public static final boolean hasTileFlag(int srcX, int srcY, int mask) {
      boolean result = false;

      int flags;
      // Any exception from the lookup, such as an index outside the array, yields false. Division
      // truncates toward zero, so coordinates just below zero read row or column 0, and an x past
      // the last column reads into the next row.
      try {
    	 flags = MapGrid.getFlags()[srcY / GuardedAccessors.getTileSize() * GuardedAccessors.getMapColumns() + srcX / GuardedAccessors.getTileSize()];
      } catch (Exception e) {
         return result;
      }

      if ((flags & mask) == mask) {
         result = true;
      }

      return result;
   }

   // Looks for a free spot at the point, else in a 5x5 grid of tiles around it;
   // the spot found is stored in upd.
   public static boolean findFreeTile(int col, int row, int[] upd) {
      // offset 48 is two 24-pixel steps, so the five columns run from col - 48 to col + 48.
      byte offset = 48;
      byte steps = 5;
      int alignedRow = Utils.alignY(row);
      // upd needs at least two elements and is written only when a spot is found.
      if (Lists.isFree(col, alignedRow, 2)) {
         upd[0] = col;
         upd[1] = alignedRow;
         return true;
      } else {
         // Rows start at the aligned row and go down in 24-pixel steps to alignedRow + 96, so the
         // search never looks above the point, and the first free position in row order wins. A
         // candidate needs a row below getMapHeight() and an x strictly between 24 and the
         // viewport width minus 24.
         for(int i = 0; i < steps; ++i) {
            row = alignedRow + i * 24;

            for(int j = 0; j < steps; ++j) {
               int x = col - offset + j * 24;
               if (row < CellTable.getMapHeight() && x > 24 && x < Viewport.getWidth() - 24 && Lists.isFree(x, row, 2)) {
                  upd[0] = x;
                  upd[1] = row;
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Rounds toward zero to a tile boundary: with a tile size of 24, 50 gives 48 and -10 gives 0.
    */
   public static final int snapToTile(int srcX) {
      return srcX / GuardedAccessors.getTileSize() * GuardedAccessors.getTileSize();
   }

   /**
    * Acts only when the map, measured in getCellSize() units, is at least as wide or as tall as
    * the screen.
    */
   public static void updateScroll() {
      if (GuardedAccessors.getMapColumns() * FieldAccessors.getCellSize() >= AlertHelper.getScreenWidth() || BoardLayout.getRows() * FieldAccessors.getCellSize() >= Strings.getScreenHeight()) {
         int value;
         // Three cells short of the target gives midX = 12. cellX adds pixel x divided by 16, and
         // bottomY is first set to pixel plus offset, then replaced by the remainder, so pixel x
         // 37 gives +2 cells and 5.
         if (getScrollX() != getTargetScrollX()) {
            value = getTargetScrollX() - getScrollX();
            midX = value << 2;
            value = getPixelX() + getOffsetX();
            bottomY = value;
            cellX = getScrollX() + (getPixelX() >> 4);
            bottomY  = getPixelX() & 15;
         }

         // Mirrors the horizontal step on the y axis, using scrollY, cellY and fracY.
         if (getScrollY() != getTargetScrollY()) {
            value = getTargetScrollY() - getScrollY();
            scrollY = value << 2;
            value = getPixelY() + getOffsetY();
            fracY = value;
            cellY = getScrollY() + (getPixelY() >> 4);
            fracY = getPixelY() & 15;
         }

      }
   }

   /**
    * Sets bit 512 using the same index formula as hasTileFlag. Nothing catches a bad index here,
    * so an out-of-range point throws to the caller.
    */
   public static final void setTileFlag(int srcX, int srcY) {
      MapGrid.getFlags()[srcY / GuardedAccessors.getTileSize() * GuardedAccessors.getMapColumns() + srcX / GuardedAccessors.getTileSize()] |= 512;
   }


}
