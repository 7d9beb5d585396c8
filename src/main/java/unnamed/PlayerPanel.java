/*
 * Moves a marker toward the cell or item held by an Actor and draws a directional sprite there.
 * Each update call reads the target position, closes the gap in fixed-point steps that shrink with
 * distance, and snaps when under 5 units away; once the count from PacketWriter is zero, or the
 * marker leaves the target's box, or the actor has neither cell nor item, it clears the actor's
 * effect layer and zeroes the motion state. draw chooses a frame and transform by the angle to the
 * target from three static tables that cinitclone fills and clears nulls, so cinitclone must run
 * before draw.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.ListHelper;

import game.BoardLayout;
import game.main.PacketWriter;

import app.ui.ComparisonUtil;
import app.ObjectAccess;
import app.StateGuard;
import app.main2.ConfigValues;

import lib.GuardedAccessors;
import lib.PositionReader;
import lib.Strings;
import lib.StringTable;

import main.Weapon;

public final class PlayerPanel {
   public int currentX;
   public int currentY;
   private int targetX;
   private int targetY;
   private int stepX;
   private int stepY;
   private int accumX;
   private int accumY;
   private Actor actor;
   /**
    * Sprite frame number for each angle sector; draw reads entries 0 to 15.
    */
   private static byte[] frameIndices;
   public int countdown = 0;
   /**
    * Consecutive pairs give the inclusive lower and upper bound of each angle sector tested in
    * draw.
    */
   private static int[] angleBounds;
   private SpriteSet sprites = null;
   /**
    * Drawing mode passed to drawTile for each angle sector.
    */
   private static int[] transforms;

   static {
      Strings.configure(3);
      ComparisonUtil.init();
   }

   public PlayerPanel(Actor actor, SpriteSet sprites) {
      this.actor = actor;
      this.sprites = sprites;
   }

   public static void cinitclone() {
      byte[] frames = new byte[25];
      frames[1] = 1;
      frames[2] = 2;
      frames[3] = 1;
      frames[5] = 1;
      frames[6] = 2;
      frames[7] = 1;
      frames[9] = 1;
      frames[10] = 2;
      frames[11] = 1;
      frames[13] = 1;
      frames[14] = 2;
      frames[15] = 1;
      frames[17] = 1;
      frames[18] = 2;
      frames[19] = 1;
      frames[21] = 1;
      frames[22] = 2;
      frames[23] = 1;
      frameIndices = frames;
      int[] bounds = new int[18];
      bounds[1] = 15;
      bounds[2] = 37;
      bounds[3] = 52;
      bounds[4] = 75;
      bounds[5] = 105;
      bounds[6] = 127;
      bounds[7] = 142;
      bounds[8] = 165;
      bounds[9] = 195;
      bounds[10] = 217;
      bounds[11] = 232;
      bounds[12] = 255;
      bounds[13] = 285;
      bounds[14] = 307;
      bounds[15] = 322;
      bounds[16] = 345;
      bounds[17] = 370;
      angleBounds = bounds;
      int[] modes = new int[16];
      modes[3] = 7;
      modes[4] = 6;
      modes[5] = 6;
      modes[6] = 6;
      modes[7] = 2;
      modes[8] = 2;
      modes[9] = 3;
      modes[10] = 3;
      modes[11] = 4;
      modes[12] = 5;
      modes[13] = 5;
      modes[14] = 5;
      modes[15] = 1;
      transforms = modes;
   }

   public static void clears() {
      frameIndices = null;
      angleBounds = null;
      transforms = null;
   }

   /**
    * Like the other static getters, returns the field only when its level check holds, otherwise 0
    * or null; update and draw read their state through these.
    */
   public static int getTargetX(Object panel) {
      return ComparisonUtil.level() <= 0 ? ((PlayerPanel)panel).targetX : 0;
   }

   public static Actor getActor(Object panel) {
      return GuardedAccessors.level() <= 0 ? ((PlayerPanel)panel).actor : null;
   }

   public static byte[] getFrameIndices() {
      return GuardedAccessors.level() <= 0 ? frameIndices : null;
   }

   public static int getTargetY(Object panel) {
      return StateGuard.level() > 0 ? ((PlayerPanel)panel).targetY : 0;
   }

   public static int getAccumY(Object panel) {
      return Strings.level() < 0 ? ((PlayerPanel)panel).accumY : 0;
   }

   public static int[] getAngleBounds() {
      return FrameTimer.level() <= 0 ? angleBounds : null;
   }

   public static int[] getTransforms() {
      return FontHolder.level() >= 0 ? transforms : null;
   }

   public static int getStepY(Object panel) {
      return BoardLayout.level() >= 0 ? ((PlayerPanel)panel).stepY : 0;
   }

   public static int getStepX(Object panel) {
      return Weapon.level() < 0 ? ((PlayerPanel)panel).stepX : 0;
   }

   public static SpriteSet getSprites(Object panel) {
      return BoardLayout.level() >= 0 ? ((PlayerPanel)panel).sprites : null;
   }

   public static int getAccumX(Object panel) {
      return StringTable.level() < 0 ? ((PlayerPanel)panel).accumX : 0;
   }

   /**
    * The cell takes priority over the item when both exist, and the target sits a quarter of the
    * object's height above its Y.
    */
   public final void update() {
      if (GuardedAccessors.cellOf(getActor(this)) != null
         || Timing.itemOf(getActor(this)) != null) {
         if (GuardedAccessors.cellOf(getActor(this)) != null) {
            this.targetX = PositionReader.xOf(GuardedAccessors.cellOf(getActor(this)));
            this.targetY = GuardedAccessors.yOf(GuardedAccessors.cellOf(getActor(this)))
               - Timing.heightOf(GuardedAccessors.cellOf(getActor(this))) / 4;
         } else if (Timing.itemOf(getActor(this)) != null) {
            this.targetX = ChainHelper.xOf(Timing.itemOf(getActor(this)));
            this.targetY = ObjectAccess.yOf(Timing.itemOf(getActor(this)))
               - GuardedAccessors.heightOf(Timing.itemOf(getActor(this))) / 4;
         }

         int dx = getTargetX(this) - ConfigValues.originX(this);
         int dy = getTargetY(this) - GameStateHelper.originY(this);
         int shift;
         // The sum of |dx| and |dy| picks the shift, so nearer targets cover a larger share of the
         // gap per call.
         if (Math.abs(dx) + Math.abs(dy) < 30) {
            shift = 2;
         } else if (Math.abs(dx) + Math.abs(dy) < 60) {
            shift = 3;
         } else {
            shift = 4;
         }

         // Moves toward the target in fixed point; the low 4 bits of the accumulator carry the fraction.
         if (ConfigValues.originX(this) != getTargetX(this)) {
            if (dx > 0 && dx < 5) {
               this.currentX = getTargetX(this);
            } else if (dx < 0 && dx > -5) {
               this.currentX = getTargetX(this);
            } else {
               // Worked step: dx = 40, dy = 0 gives shift 3, step 160, accumulator 160, and 160 >>
               // 3 moves 20, half the gap; dx = 20 with shift 2 moves the full 20, and dx = 100
               // with shift 4 moves 25.
               this.stepX = getTargetX(this) - ConfigValues.originX(this) << 2;
               this.accumX = getAccumX(this) + getStepX(this);
               this.currentX = ConfigValues.originX(this) + (getAccumX(this) >> shift);
               this.accumX = getAccumX(this) & 15;
            }
         }

         if (GameStateHelper.originY(this) != getTargetY(this)) {
            if (dy > 0 && dy < 5) {
               this.currentY = getTargetY(this);
            } else if (dy < 0 && dy > -5) {
               this.currentY = getTargetY(this);
            } else {
               this.stepY = getTargetY(this) - GameStateHelper.originY(this) << 2;
               this.accumY = getAccumY(this) + getStepY(this);
               this.currentY = GameStateHelper.originY(this) + (getAccumY(this) >> shift);
               this.accumY = getAccumY(this) & 15;
            }
         }

         int left;
         int right;
         int top;
         int bottom;
         if (GuardedAccessors.cellOf(getActor(this)) != null) {
            // The box spans a quarter of the object's width and height on each side of the target
            // point.
            left = getTargetX(this) - ListHelper.widthOf(GuardedAccessors.cellOf(getActor(this))) / 4;
            right = getTargetX(this) + ListHelper.widthOf(GuardedAccessors.cellOf(getActor(this))) / 4;
            top = getTargetY(this) - Timing.heightOf(GuardedAccessors.cellOf(getActor(this))) / 4;
            bottom = getTargetY(this) + Timing.heightOf(GuardedAccessors.cellOf(getActor(this))) / 4;
         } else if (Timing.itemOf(getActor(this)) != null) {
            left = getTargetX(this) - StringTable.widthOf(Timing.itemOf(getActor(this))) / 4;
            right = getTargetX(this) + StringTable.widthOf(Timing.itemOf(getActor(this))) / 4;
            top = getTargetY(this) - GuardedAccessors.heightOf(Timing.itemOf(getActor(this))) / 4;
            bottom = getTargetY(this) + GuardedAccessors.heightOf(Timing.itemOf(getActor(this))) / 4;
         } else {
            top = bottom = right = left = 0;
         }

         // countdown is set one below the count whenever the count is positive.
         if (PacketWriter.countOf(this) > 0) {
            this.countdown = PacketWriter.countOf(this) - 1;
         }

         // Returning here keeps the marker alive; falling through ends it and resets its state.
         if (PacketWriter.countOf(this) != 0
            && (ConfigValues.originX(this) < left
               || ConfigValues.originX(this) > right
               || GameStateHelper.originY(this) < top
               || GameStateHelper.originY(this) > bottom)) {
            return;
         }
      }

      getActor(this).effectLayer = null;
      // countdown is not reset here.
      this.accumX = this.currentY = this.targetX = this.targetY = this.stepY = this.stepX = this.currentX = this.accumY = 0;
      GuardedAccessors.begin(getActor(this));
      // finish runs only if the actor is still active after begin.
      if (ObjectAccess.isActive(getActor(this))) {
         GuardedAccessors.finish(getActor(this));
      }
   }

   public final void draw(GraphicsHelper g) {
      int index = 0;
      // The Y difference is negated before the call, while the X difference is passed as is.
      int angle = AlertHelper.angleIndex(
         getTargetX(this) - ConfigValues.originX(this), -(getTargetY(this) - GameStateHelper.originY(this))
      );

      // Picks the frame whose angle range contains the direction to the target.
      for (int k = 0; k < getAngleBounds().length - 1; k++) {
         // Bounds are inclusive at both ends, so an angle of 37 matches sector 1 before sector 2;
         // an angle of 40 falls in sector 2 (37 to 52), giving frame 2 and mode 0; an angle in no
         // sector leaves index 0.
         if (angle >= getAngleBounds()[k] && angle <= getAngleBounds()[k + 1]) {
            // The last sector, 345 to 370, maps back to index 0 and so shares sector 0's frame and
            // mode.
            index = k < 16 ? k : 0;
            break;
         }
      }

      // Any exception from the tile lookup or drawing is swallowed, so that frame is simply not
      // drawn.
      try {
         ConfigValues.drawTile(
            g, ConfigValues.tilesOf(getSprites(this))[getFrameIndices()[index]], ConfigValues.originX(this), GameStateHelper.originY(this), getTransforms()[index], 3
         );
      } catch (Exception ignored) {
      }
   }
}
