/*
 * Holds one entity's animation and motion state and its targets, plus static tables, an epoch and
 * a cached buffer that all instances share. The private update step reads every field through the
 * static accessors. Each accessor returns the field only when an external guard call lands on the
 * right side of zero; otherwise it returns zero, null or false. In phase 0 it advances the frame
 * counter, fires an effect or spawn near the end of the sequence, and pulls adjustX toward the
 * target. It switches to phase 1 once x leaves the window around the limit. Phase 1 eases adjustX
 * and adjustY back and then returns to phase 0.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.MotionChecks;

import ui.CellMetrics;
import app.ui.ComparisonUtil;
import ui.SceneData;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.EntityX;
import lib.EntityY;
import lib.StringTable;
import lib.Strings;

import main.EntityState;
import main.TimeSource;

public final class InstructionFrame extends ElementList {
  private static long epoch;
  private static Rect cachedBuffer;
  private static byte[][] tableA;
  private static byte[][] tableB;
  public int attack;
  /**
   * Rewritten on every phase-0 update: 0 when x is at or right of the target x, 1 when it is left
   * of it.
   */
  public int direction = 1;
  /**
   * Set to 2 both when a frame sequence ends and when phase 1 reaches the limit point.
   */
  public int state;
  private int frameIndex;
  private int baseOffset;
  private int baseX;
  private int hitPoints;
  private Owner owner;
  private int frame;
  private int width;
  private boolean dead;
  private Cell2 shadow;
  public int barWidth;
  public int adjustX;
  public int adjustY;
  private InstructionFrame parent;
  private Handler handler;
  private long startTime;
  private Cell2 anchor;
  /**
   * Level 0 makes the near-end frame emit an event, and level 1 makes it emit a spawn.
   */
  private byte flags;
  private byte level;
  private int phase;
  private int idleTicks;
  private byte mode;
  /**
   * At level 0, -1 here selects the default effect 59. At level 1, negative values suppress the
   * spawn.
   */
  private short code;
  private long deadline;

  // Phase 0 steps the animation toward the parent or anchor; phase 1 eases toward the limit point
  // and resets once it is close enough.
  private void update() {
    // Stays -1 unless the board flags for this entity are nonzero.
    int eventDirection = -1;
    if (getPhase(this) == 0) {
      int targetX = 0;
      int targetY = 0;
      if (getParent(this) != null) {
        targetX = EntityX.getX(getParent(this));
        targetY = EntityY.getY(getParent(this));
      }

      // Checked after the parent, so when both are set the anchor's coordinates win.
      if (getAnchor(this) != null) {
        targetX = ChainHelper.widthOf(getAnchor(this));
        targetY = CellMetrics.heightOf(getAnchor(this));
      }

      // hitPoints takes the mode and is then used as the row index for the end-of-sequence test
      // below.
      this.hitPoints = getMode(this);
      int facing;
      if (EntityX.getX(this) >= targetX) {
        facing = 0;
      } else {
        facing = 1;
      }

      this.direction = facing;
      if (EntityState.isAnimating(this)) {
        // The frame count is compared with the row length after the increment. With a row of 6,
        // frames 1 to 5 play, and at 6 the counter wraps to 0. The wrap also clears parent and
        // anchor, so the next update targets (0, 0) unless they are reassigned.
        this.frame = getFrame(this) + 1;
        if (getFrame(this) >= AnimationFrames.framesOf(SceneData.getTables()[EntityState.getTypeIndex(this)])[getHitPoints(this)].length) {
          this.frame = 0;
          this.state = 2;
          this.parent = null;
          this.anchor = null;
          this.phase = 0;
          this.baseOffset = 0;
        }

        // Two frames before the end, fire the effect for this frame's level.
        if (getFrame(this) == AnimationFrames.framesOf(SceneData.getTables()[EntityState.getTypeIndex(this)])[getHitPoints(this)].length - 2) {
          if (getLevel(this) == 0) {
            short effectCode;
            if (getCode(this) == -1) {
              effectCode = 59;
            } else {
              effectCode = getCode(this);
            }

            if (Board.flagsOf(this) != 0) {
              eventDirection = 1;
            }

            EntityY.emitEvent(effectCode, targetX, targetY, 1, (byte) eventDirection);
          } else if (getLevel(this) == 1 && getCode(this) >= 0) {
            short effectCode = getCode(this);
            int spawnDirection;
            if (Board.flagsOf(this) == 0) {
              spawnDirection = -1;
            } else {
              spawnDirection = 1;
            }

            SceneData.emitSpawn(effectCode, targetX, targetY, (byte) 1, (short) -1, spawnDirection);
          }
        }

        // Read after any wrap, so on the wrapping update frameIndex takes entry 0 of the mode row.
        this.frameIndex = AnimationFrames.framesOf(SceneData.getTables()[EntityState.getTypeIndex(this)])[getMode(this)][getFrame(this)];
      }

      if (ChainHelper.countChains(SceneData.getTables()[EntityState.getTypeIndex(this)]) != 0
          && !MotionChecks.isBlocked(this) && ConfigValues.isActive(this)
          && MotionChecks.isReady(this)) {
        // Moves a third of the gap, and integer division truncates toward zero. With x 30 and
        // target 90 this gives 50. With x 90 and target 30 it gives 90 + (-60)/3 = 70.
        this.adjustX = EntityX.getX(this) + (targetX - EntityX.getX(this)) / 3;
      }

      // Phase 1 starts once x is more than one period past the limit on either side. With limit
      // 100 and period 20, x = 121 or x = 79 switches, while x = 120 does not.
      if (EntityX.getX(this) > SceneData.getLimit(this) + Timing.periodOf(SceneData.getTables()[EntityState.getTypeIndex(this)])) {
        this.phase = 1;
      }

      if (EntityX.getX(this) < SceneData.getLimit(this) - Timing.periodOf(SceneData.getTables()[EntityState.getTypeIndex(this)])) {
        this.phase = 1;
      }
    } else if (getPhase(this) == 1) {
      // Easing needs the opposite results from the phase-0 checks for active and ready, and still
      // needs not blocked.
      if (ChainHelper.countChains(SceneData.getTables()[EntityState.getTypeIndex(this)]) != 0
          && !MotionChecks.isBlocked(this) && !ConfigValues.isActive(this)
          && !MotionChecks.isReady(this)) {
        // Moves a quarter of each gap. With limit 100 and x 60, adjustX becomes 70.
        this.adjustX = EntityX.getX(this) + (SceneData.getLimit(this) - EntityX.getX(this)) / 4;
        this.adjustY = EntityY.getY(this) + (Strings.targetY(this) - EntityY.getY(this)) / 4;
      }

      // Resets when both gaps measured by absDiff fall below 5. Unlike the end-of-sequence reset,
      // this keeps parent and anchor.
      if (MotionChecks.absDiff(SceneData.getLimit(this) - EntityX.getX(this)) < 5 && MotionChecks.absDiff(Strings.targetY(this) - EntityY.getY(this)) < 5) {
        this.state = 2;
        this.frame = 0;
        this.phase = 0;
        this.baseOffset = 0;
      }
    }

  }

  // Each static accessor below yields the value only when its guard check passes.
  public static byte getMode(Object instance) {
    // A negative guard yields mode 0, which update then uses as the frame-table row.
    byte value;
    if (Guards.guard() < 0) {
      value = 0;
    } else {
      value = ((InstructionFrame) instance).mode;
    }

    return value;
  }

  public static int getBaseX(Object instance) {
    int value;
    if (Guards.guard() < 0) {
      value = 0;
    } else {
      value = ((InstructionFrame) instance).baseX;
    }

    return value;
  }

  public static byte[][] getTableA() {
    // Returns null instead of the table whenever guardA is positive.
    return EntityY.guardA() > 0 ? null : tableA;
  }

  public static byte getFlags(Object instance) {
    byte value;
    if (FlagGuard.check() > 0) {
      value = 0;
    } else {
      value = ((InstructionFrame) instance).flags;
    }

    return value;
  }

  /**
   * Returns the frame only for a positive guard, so a zero guard result also reads as frame 0.
   */
  public static int getFrame(Object instance) {
    int value;
    if (TimeSource.guardTime() > 0) {
      value = ((InstructionFrame) instance).frame;
    } else {
      value = 0;
    }

    return value;
  }

  public static int getFrameIndex(Object instance) {
    int value;
    if (Timing.guardTiming() > 0) {
      value = ((InstructionFrame) instance).frameIndex;
    } else {
      value = 0;
    }

    return value;
  }

  /**
   * Yields null only when the guard result is negative.
   */
  public static Rect getCachedBuffer() {
    Rect value;
    if (SceneData.guardReady() >= 0) {
      value = cachedBuffer;
    } else {
      value = null;
    }

    return value;
  }

  public static Cell2 getAnchor(Object instance) {
    Cell2 value;
    if (GameStateHelper.guardState() >= 0) {
      value = ((InstructionFrame) instance).anchor;
    } else {
      value = null;
    }

    return value;
  }

  public static int getPhase(Object instance) {
    int value;
    if (AlertHelper.guardAlert() >= 0) {
      value = ((InstructionFrame) instance).phase;
    } else {
      value = 0;
    }

    return value;
  }

  public static Owner getOwner(Object instance) {
    Owner value;
    if (CellTable.guardCells() >= 0) {
      value = ((InstructionFrame) instance).owner;
    } else {
      value = null;
    }

    return value;
  }

  /**
   * Delegates to the instance's getTableByte under the same guard as the cached buffer.
   */
  public static int getTableByteOf(Object instance, int index) {
    int value;
    if (SceneData.guardReady() >= 0) {
      value = ((InstructionFrame) instance).getTableByte(index);
    } else {
      value = 0;
    }

    return value;
  }

  /**
   * Uses the same guard as getTableA, so a positive guardA hides both the handler and the table.
   */
  public static Handler getHandlerOf(Object instance) {
    Handler value;
    if (EntityY.guardA() > 0) {
      value = null;
    } else {
      value = ((InstructionFrame) instance).handler;
    }

    return value;
  }

  /**
   * A positive guard makes update see no parent, so the target falls back to (0, 0) or to the
   * anchor.
   */
  public static InstructionFrame getParent(Object instance) {
    InstructionFrame value;
    if (Strings.guardParent() > 0) {
      value = null;
    } else {
      value = ((InstructionFrame) instance).parent;
    }

    return value;
  }

  /**
   * Unlike getCode, which reads under the same guard, idle ticks come back only for a negative
   * result.
   */
  public static int getIdleTicks(Object instance) {
    int value;
    if (EntityX.guardLow() < 0) {
      value = ((InstructionFrame) instance).idleTicks;
    } else {
      value = 0;
    }

    return value;
  }

  public static byte getLevel(Object instance) {
    byte value;
    // Non-negative guard results read as level 0, which routes the near-end frame to the event
    // branch.
    if (ConfigValues.guardConfig() < 0) {
      value = ((InstructionFrame) instance).level;
    } else {
      value = 0;
    }

    return value;
  }

  public static int getWidth(Object instance) {
    int value;
    if (MotionChecks.guardAbs() > 0) {
      value = 0;
    } else {
      value = ((InstructionFrame) instance).width;
    }

    return value;
  }

  public static Cell2 getShadow(Object instance) {
    Cell2 value;
    if (Guards.guard() >= 0) {
      value = ((InstructionFrame) instance).shadow;
    } else {
      value = null;
    }

    return value;
  }

  /**
   * The shared epoch is returned only for a positive guard.
   */
  public static long getEpoch() {
    long value;
    if (ConfigLookup.guardLookup() > 0) {
      value = epoch;
    } else {
      value = 0L;
    }

    return value;
  }

  public static byte[][] getTableB() {
    byte[][] value;
    if (ComparisonUtil.guardCompare() < 0) {
      value = tableB;
    } else {
      value = null;
    }

    return value;
  }

  /**
   * A positive guard reports the instance as alive, whatever the field holds.
   */
  public static boolean isDead(Object instance) {
    boolean value;
    if (StringTable.guardTable() > 0) {
      value = false;
    } else {
      value = ((InstructionFrame) instance).dead;
    }

    return value;
  }

  /**
   * The argument is cast to Image, so any other type throws ClassCastException when the guard is
   * positive.
   */
  public static int tilesHighOf(Object image) {
    int value;
    if (Guards.guard() > 0) {
      value = GraphicsHelper.getImageTilesHigh((Image) image);
    } else {
      value = 0;
    }

    return value;
  }

  public static int getHitPoints(Object instance) {
    int value;
    // A non-negative guard reads as 0 hit points, and update then uses row 0 for its
    // end-of-sequence test.
    if (StringTable.guardTable() < 0) {
      value = ((InstructionFrame) instance).hitPoints;
    } else {
      value = 0;
    }

    return value;
  }

  public static long getDeadline(Object instance) {
    long value;
    // A negative guard yields 0, and zero or positive results return the stored deadline.
    if (ConfigLookup.guardLookup() < 0) {
      value = 0L;
    } else {
      value = ((InstructionFrame) instance).deadline;
    }

    return value;
  }

  /**
   * Draws nothing when the guard is positive. Otherwise it casts the graphics argument to
   * GraphicsHelper and passes every parameter through unchanged.
   */
  public static void drawRegionOf(Object graphics, Object image, int srcX, int srcY, int regionWidth, int regionHeight, int transform, int destX, int destY, int anchorPoint) {
    if (CellMetrics.guardDraw() <= 0) {
      ((GraphicsHelper) graphics).drawRegion4((Image) image, srcX, srcY, regionWidth, regionHeight, transform, destX, destY, anchorPoint);
    }

  }

  public static short getCode(Object instance) {
    short value;
    // A positive guard gives code 0, which is non-negative, so a level-1 frame would spawn with
    // code 0.
    if (EntityX.guardLow() > 0) {
      value = 0;
    } else {
      value = ((InstructionFrame) instance).code;
    }

    return value;
  }

  /**
   * The image is measured only for a non-positive guard, which is the reverse of tilesHighOf.
   */
  public static int tilesWideOf(Object image) {
    int value;
    if (Board.guardBoard() > 0) {
      value = 0;
    } else {
      value = GraphicsHelper.getImageTilesWide((Image) image);
    }

    return value;
  }

  public static long getStartTime(Object instance) {
    long value;
    // Returns the start time for any non-negative guard result and 0 for a negative one.
    if (BoardLayout.guardLayout() >= 0) {
      value = ((InstructionFrame) instance).startTime;
    } else {
      value = 0L;
    }

    return value;
  }

  public static int getBaseOffset(Object instance) {
    int value;
    if (StringTable.guardTable() < 0) {
      value = ((InstructionFrame) instance).baseOffset;
    } else {
      value = 0;
    }

    return value;
  }

  /**
   * Delegates to stateToBits only for a positive guard, and any other result gives 0 bits.
   */
  public static int stateBitsOf(Object instance, int index) {
    int value;
    if (BoardLayout.guardLayout() > 0) {
      value = ((InstructionFrame) instance).stateToBits(index);
    } else {
      value = 0;
    }

    return value;
  }
}
