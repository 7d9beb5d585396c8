/*
 * Box is a Unit subclass that draws itself on the board and, while it has no sprites, picks an
 * entry from the chest table. paint either draws one fixed frame for kind types 13, 31 and 27, or
 * draws three menu-item frames placed by a per-type offset table, followed by an animated sprite
 * and a kind image. Any visible state other than 0 falls back to Unit's paint. update sets chest
 * to entry 57 or 62 and resets frameIndex2 from the current level, item, group and next kind, then
 * always calls Unit's update. Class loading sets FrameStore's capacity to 16 and initializes
 * Strings before any Box exists.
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

import lib.LevelState;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.FrameIds;

import main.TimeSource;
import main.FrameStore;

import unnamed.UnitAccessors;
import unnamed.GameStateHelper;

public final class Box extends Unit {
  /**
   * Set once in the constructor from AlertHelper's frame table.
   */
  public Frame frame;
  /**
   * Shared by all boxes; clears() sets it to null.
   */
  public static Frame[] frameCache;

  static {
    // Runs once when the class loads, so the FrameStore capacity and Strings are set up before the
    // first Box is built or any static helper here runs.
    FrameStore.setCapacity(16);
    Strings.initialize();
  }

  /**
   * The state field receives the group argument, but the frame lookup below uses the state
   * parameter, which shadows the field; for example Box(2, h, w, 5) stores state 2 and takes frame
   * table entry 5.
   */
  public Box(int group, int height, int width, int state) {
    this.width = width;
    this.height2 = height;
    this.state = group;
    frame = AlertHelper.getFrameTable()[state];
  }

  // Clears the chest and frame index of every box.
  public static void containsPoint() {
    // The list length is read again on each pass, and every element is cast to Box, so a non-Box
    // item in the list would throw ClassCastException.
    for(int i=0; i< GraphicsUtil.lengthOf(UnitAccessors.getItems());i++){
      Box b= (Box) BoardLayout.get(UnitAccessors.getItems(),i);
      b.chest=null;
      b.frameIndex2=-1;
    }
  }

  public static void cinitclone() {

  }

  public static void clears() {
    // Only the static reference is dropped; any code that reads frameCache afterwards sees null.
    frameCache = null;
  }

  @Override
  public final void paint(ScaledGraphics graphics) {
    // Inactive boxes and boxes on layer 15 draw nothing at all, not even through Unit's paint.
    if(!ConfigValues.isActive(this)|| UnitLayout.getLayerId(this)==15) { return; }
    // Custom drawing happens only while the visible state is 0; any other state hands off to
    // Unit's paint. With state 0 and a null kind id, nothing is drawn.
    if (GuardedAccessors.getVisibleState(this)==0) {

      if (ChainHelper.getKindId(this)!=null) {
        // Kind types 13, 31 and 27 each draw one fixed frame and return early, skipping the
        // menu-item frames, sprite and kind image below; only type 13 also draws a label.
        if (UnitAccessors.typeOf(ChainHelper.getKindId(this))==13) {

          // When the current config matches this box, frame 988 is drawn above it, raised by the
          // delay plus one pixel.
          if (ConfigValues.getConfig(GuardedAccessors.getCurrent())!=null &&  ComparisonUtil.matches(ConfigValues.getConfig(GuardedAccessors.getCurrent()),this)) {
            AlertHelper.drawFrame(graphics, 988, UnitAccessors.getX(this), GuardedAccessors.getY(this)-Timing.getDelay(this)-1, 0, 33);
          }
          AlertHelper. drawFrame(graphics, 1060, UnitAccessors.getX(this), GuardedAccessors.getY(this), 0, 33);
          // The label is placed 12 pixels plus one font height above the box's y, using the slot
          // of the selected index.
          ResourceLookup.drawLabel(TextDecoderSeven.getFont(), graphics, ConfigLookup.slotOf(GuardedAccessors.getSelectedIndex()), UnitAccessors.getX(this), GuardedAccessors.getY(this) -  10-2-Board.getFontHeight(StringTable.getFontHandle()), 2);
          return;
        }
        if (UnitAccessors.typeOf(ChainHelper.getKindId(this))==31) {
          if (ConfigValues.getConfig(GuardedAccessors.getCurrent())!=null && ComparisonUtil.matches(ConfigValues.getConfig(GuardedAccessors.getCurrent()),this)) {
            AlertHelper.drawFrame(graphics, 988, UnitAccessors.getX(this), GuardedAccessors.getY(this)-Timing.getDelay(this)-1, 0, 33);
          }
          AlertHelper.drawFrame(graphics, 1291, UnitAccessors.getX(this), GuardedAccessors.getY(this), 0, 33);
          return;
        }
        if (UnitAccessors.typeOf(ChainHelper.getKindId(this))==27) {

          if (ConfigValues.getConfig(GuardedAccessors.getCurrent())!=null && ComparisonUtil.matches(ConfigValues.getConfig(GuardedAccessors.getCurrent()),this)) {
            AlertHelper.drawFrame(graphics, 988, UnitAccessors.getX(this), GuardedAccessors.getY(this)-Timing.getDelay(this)-1, 0, 33);
          }
          AlertHelper.drawFrame(graphics, 1224, UnitAccessors.getX(this), GuardedAccessors.getY(this), 0, 33);
          return;
        }
        // Three menu items are picked by three separate index functions of the kind id, and each
        // is paired with one row of the offset table for this box's type index.
        MenuItem2 menuItem2 = GuardedAccessors.getMenuItems()[ComparisonUtil.menuIndexOf(ChainHelper.getKindId(this))];
        MenuItem2 menuItem22 = GuardedAccessors.getMenuItems()[TimeSource.altMenuIndexOf(ChainHelper.getKindId(this))];
        MenuItem2 menuItem23 = GuardedAccessors.getMenuItems()[ConfigLookup.lastMenuIndexOf(ChainHelper.getKindId(this))];

        // Each offset row holds a frame index, an x offset and a y offset. Mode 1 adds the x
        // offset and the frame's own offset. Other modes subtract both and pass flags 2 and 24.
        // For example, with x 100, row offset 5 and frame offset 2, mode 1 draws at 107 and other
        // modes draw at 93. The y position is the same in both cases.
        if (UnitAccessors.getMode(this)==1) {
          AlertHelper.drawFrame(graphics, FrameIds.frameIdOf(UnitLayout.getFrames(menuItem2)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][0]]), UnitAccessors.getX(this)+UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][1]+ConfigLookup.frameOffset(UnitLayout.getFrames(menuItem2)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][0]]), GuardedAccessors.getY(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][2]+ UnitLayout.frameWidth(UnitLayout.getFrames(menuItem2)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][0]]), 0, 0);
          AlertHelper.drawFrame(graphics, FrameIds.frameIdOf(UnitLayout.getFrames(menuItem22)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][0]]), UnitAccessors.getX(this)+UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][1]+ConfigLookup.frameOffset(UnitLayout.getFrames(menuItem22)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][0]]), GuardedAccessors.getY(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][2]+ UnitLayout.frameWidth(UnitLayout.getFrames(menuItem22)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][0]]), 0, 0);
          AlertHelper.drawFrame(graphics, FrameIds.frameIdOf(UnitLayout.getFrames(menuItem23)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][0]]), UnitAccessors.getX(this)+UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][1]+ConfigLookup.frameOffset(UnitLayout.getFrames(menuItem23)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][0]]), GuardedAccessors.getY(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][2]+ UnitLayout.frameWidth(UnitLayout.getFrames(menuItem23)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][0]]), 0, 0);
        } else {
          AlertHelper.drawFrame(graphics, FrameIds.frameIdOf(UnitLayout.getFrames(menuItem2)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][0]]), UnitAccessors.getX(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][1]-ConfigLookup.frameOffset(UnitLayout.getFrames(menuItem2)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][0]]), GuardedAccessors.getY(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][2]+ UnitLayout.frameWidth(UnitLayout.getFrames(menuItem2)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][0][0]]), 2, 24);
          AlertHelper.drawFrame(graphics, FrameIds.frameIdOf(UnitLayout.getFrames(menuItem22)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][0]]), UnitAccessors.getX(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][1]-ConfigLookup.frameOffset(UnitLayout.getFrames(menuItem22)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][0]]), GuardedAccessors.getY(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][2]+ UnitLayout.frameWidth(UnitLayout.getFrames(menuItem22)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][1][0]]), 2, 24);
          AlertHelper.drawFrame(graphics, FrameIds.frameIdOf(UnitLayout.getFrames(menuItem23)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][0]]), UnitAccessors.getX(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][1]-ConfigLookup.frameOffset(UnitLayout.getFrames(menuItem23)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][0]]), GuardedAccessors.getY(this)-UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][2]+ UnitLayout.frameWidth(UnitLayout.getFrames(menuItem23)[UnitLayout.getOffsetTable()[UnitAccessors.getTypeIndex(this)][2][0]]), 2, 24);
        }
        // The sprite is drawn only with a non-negative sprite index and a non-null sprites object.
        if (  FrameIds.getSpriteIndex(this)>=0 && UnitAccessors.getSprites(this) != null && GuardedAccessors.getVisibleState(this)==0) {

          AlertHelper.drawFrame(graphics, ResourceLookup.getImage(BoardLayout.getFrames(UnitAccessors.getSprites(this))[FrameIds.getSpriteIndex(this)]), UnitAccessors.getX(this)+UnitAccessors.spriteOffsetY(BoardLayout.getFrames(UnitAccessors.getSprites(this))[FrameIds.getSpriteIndex(this)]), GuardedAccessors.getY(this)+CellTable.heightOfFrame(BoardLayout.getFrames(UnitAccessors.getSprites(this))[FrameIds.getSpriteIndex(this)]), 0, 3);
          // Advance the sprite animation every other tick, wrapping at the end.
          if (GameStateHelper.getTickCount()%2==0) {
            frameIndex2=FrameIds.getSpriteIndex(this)+1;
            if (FrameIds.getSpriteIndex(this)>=BoardLayout.getFrames(UnitAccessors.getSprites(this)).length) {
              frameIndex2=0;
            }
          }
        }
        // A matching config raises the kind image 4 pixels higher than otherwise (7 rather than 3
        // beyond the font height) and adds frame 988 two pixels above the delayed y.
        if (ConfigValues.getConfig(GuardedAccessors.getCurrent())!=null && ComparisonUtil.matches(ConfigValues.getConfig(GuardedAccessors.getCurrent()),this)) {

          ChainHelper.drawSprite(LevelState.getImage(),graphics, AlertHelper.toImageId(ChainHelper.getKindId(this)), UnitAccessors.getX(this), GuardedAccessors.getY(this)-Timing.getDelay(this)-Board.getFontHeight(StringTable.getFontHandle())-7, 2, ChainHelper.getDrawFlag());
          AlertHelper.drawFrame(graphics, 988, UnitAccessors.getX(this), GuardedAccessors.getY(this)-Timing.getDelay(this)-2, 0, 33);
        } else {

          ChainHelper.drawSprite(LevelState.getImage(), graphics, AlertHelper.toImageId(ChainHelper.getKindId(this)), UnitAccessors.getX(this), GuardedAccessors.getY(this)-Timing.getDelay(this)-3-Board.getFontHeight(StringTable.getFontHandle()), 2, ChainHelper.getDrawFlag());

        }

      }
    } else {
      super.paint(graphics);
    }

  }

  @Override
  public final void update() {
    // Chest selection happens only while the unit has no sprites; once sprites exist, update just
    // defers to Unit.
    if(UnitAccessors.getSprites(this)==null) {
      // This early path covers levels 9 and 10 when the current item has a positive index.
      if (LevelState.getLevelOf(GuardedAccessors.getCurrent()) >= 9 && LevelState.getLevelOf(GuardedAccessors.getCurrent()) <= 10 && ConfigLookup.indexOfItem(LevelState.getItemOf(GuardedAccessors.getCurrent())) > 0) {
        int i = ConfigLookup.indexOfItem(LevelState.getItemOf(GuardedAccessors.getCurrent()));
        // Maps the item index to the kind type it applies to: 1 and 2 give 9, 3 and 4 give 10, 5
        // and 6 give 11. Slot 0 is never read because i is above 0 here, and an index above 6
        // would throw ArrayIndexOutOfBoundsException.
        byte indext[] = new byte[]{-1, 9, 9, 10, 10, 11, 11};
        if (indext[i] == UnitAccessors.typeOf(ChainHelper.getKindId(this))) {
          if (Board.getGroup(GuardedAccessors.getCurrent()) != null) {
            if(Board.getGroup(GuardedAccessors.getCurrent())!=null) {
              // Entry 62 is chosen only when the group's index is its last frame, for example
              // index 3 of a 4-frame array; otherwise chest and frameIndex2 keep their previous
              // values on this path.
              if (LevelState.indexOf(Board.getGroup(GuardedAccessors.getCurrent())) + 1 == FrameStore.getFrameArray(Board.getGroup(GuardedAccessors.getCurrent())).length) {
                this.chest = UnitAccessors.getChestTable()[62];
                this.frameIndex2 = 0;
              }
            }
            super.update();
            return;
          }
          // With no group, entry 57 is used and the frame index restarts at 0.
          this.chest = UnitAccessors.getChestTable()[57];
          this.frameIndex2 = 0;
          super.update();
          return;
        }
      }

      // Reached when the level, item or type test above fails; the flush runs before the next kind
      // is read.
      FrameStore.flush();
      byte nextType = ResourceLookup.nextKind();
      // Only a box whose kind type equals the next kind is changed: it gets 57 without a group,
      // and with a group it gets 62 at the last frame or 57 otherwise. A box whose type does not
      // match keeps its chest.
      if (Board.getGroup(GuardedAccessors.getCurrent()) == null && nextType == UnitAccessors.typeOf(ChainHelper.getKindId(this))) {
        this.chest = UnitAccessors.getChestTable()[57];
        this.frameIndex2 = 0;
      } else if (Board.getGroup(GuardedAccessors.getCurrent()) != null && nextType == UnitAccessors.typeOf(ChainHelper.getKindId(this))) {
        if (LevelState.indexOf(Board.getGroup(GuardedAccessors.getCurrent())) + 1 == FrameStore.getFrameArray(Board.getGroup(GuardedAccessors.getCurrent())).length) {
          this.chest = UnitAccessors.getChestTable()[62];
        } else {
          this.chest = UnitAccessors.getChestTable()[57];
        }
        this.frameIndex2 = 0;
      }
    }
    // Every path through update ends with exactly one call to Unit's update.
    super.update();

  }

}
