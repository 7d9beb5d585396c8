/*
 * Holds one actor's animation and movement state, along with static tables shared by all actors
 * that clears() resets to null and zero. computeState() reads the actor's resource id, chain
 * status, entry count and target through helper accessors. It picks an animation frame, then
 * either nudges adjust while entries remain or resets mode2, defense, phase, anchor and
 * chargeTimer and drops the frame. offsetFor() maps a step counter onto a five-step offset table
 * chosen by type id.
 */
package ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;
import app.main.ResourceLookup;
import app.main.GuardedAccessors;
import lib.Strings;
import lib.StringTable;
import main.SpanTable;
import unnamed.FlagAccessors;
import unnamed.GuardedAccessors2;

public final class Actor extends Entity {

  public static Listener3 DEFAULT;
  private static Projectile cacheHolder;
  private static long cacheStamp;
  private static byte[][] frameData;
  private static byte[][] altFrameData;

  private static byte[][] actionCodes;
  public static MonsterType[] monsterTypes;
  public static Cell2 sharedFrame;

  public Cell2 frame;
  private int animFrame;
  private int phase;
  private int defense;

  private int anchor;
  private int chargeTimer;

  public int adjust;

  public int counter;

  public int scale = 1;

  public int mode2;

  /**
   * Resets every static field, so code that reads these tables afterwards must load them again.
   */
  public static void clears() {
    monsterTypes = null;
    sharedFrame = null;
    DEFAULT = null;
    cacheHolder = null;
    cacheStamp = 0L;
    frameData = null;
    altFrameData = null;
    actionCodes = null;
  }

  // Picks the animation frame from the resource id, then resets the movement state
  // depending on whether entries remain.
  private void computeState() {
    // While locked the method returns before any field changes, so the previous animation and
    // movement state stays as it was.
    if (GuardedAccessors.isLocked()) return;
    // First pass sets a base frame from chain status alone. The second assignment below keeps this
    // value only when the id matches none of its listed cases. For example, a chained actor with
    // id 160 keeps 12, while id 173 ends with 6 whether or not it is chained.
    animFrame =
        ChainHelper.isChained(this)
            ? (ResourceLookup.idOf(Timing.getCode(this)) == 204 ? 9
                : ResourceLookup.idOf(Timing.getCode(this)) == 203 ? 9
                : ResourceLookup.idOf(Timing.getCode(this)) == 139 ? 4
                : ResourceLookup.idOf(Timing.getCode(this)) == 160 ? 12 : 10)
            : 2;
    animFrame =
        ResourceLookup.idOf(Timing.getCode(this)) == 209
                || ResourceLookup.idOf(Timing.getCode(this)) == 210
            ? 3
            : ResourceLookup.idOf(Timing.getCode(this)) == 141
                ? 13
                : (ResourceLookup.idOf(Timing.getCode(this)) == 169
                        || ResourceLookup.idOf(Timing.getCode(this)) == 170
                        || ResourceLookup.idOf(Timing.getCode(this)) == 171
                        || ResourceLookup.idOf(Timing.getCode(this)) == 172
                        || ResourceLookup.idOf(Timing.getCode(this)) == 182)
                    ? 3
                    : ResourceLookup.idOf(Timing.getCode(this)) == 168
                            || ResourceLookup.idOf(Timing.getCode(this)) == 176
                            || ResourceLookup.idOf(Timing.getCode(this)) == 177
                            || ResourceLookup.idOf(Timing.getCode(this)) == 179
                            || ResourceLookup.idOf(Timing.getCode(this)) == 180
                        ? 7
                        : ResourceLookup.idOf(Timing.getCode(this)) == 173
                                || ResourceLookup.idOf(Timing.getCode(this)) == 184
                            ? 6
                            : ResourceLookup.idOf(Timing.getCode(this)) == 181
                                    || ResourceLookup.idOf(Timing.getCode(this)) == 178
                                    || ResourceLookup.idOf(Timing.getCode(this)) == 185
                                    || ResourceLookup.idOf(Timing.getCode(this)) == 202
                                ? 4
                                : ResourceLookup.idOf(Timing.getCode(this)) == 174
                                    ? 10
                                    : ResourceLookup.idOf(Timing.getCode(this)) == 183
                                        ? 5
                                        : ResourceLookup.idOf(Timing.getCode(this)) == 175
                                            ? 8
                                            : animFrame;
    // With zero entries this leaves -1. The mode2 = 1 branch keeps it; the other branch resets it
    // to 0.
    chargeTimer = getEntryCount(this) - 1;
    if (getEntryCount(this) > 0) {
      if (FlagAccessors.hasFlag(Strings.getTable()[AlertHelper.getTypeId(this)]) != 0) {
        int i2 = -GuardedAccessors2.magnitude(GuardedAccessors2.getTarget(this));
        // Both bounds are strict, so an X exactly at Y minus span or Y plus span is left alone.
        if (Board.getX(this)
                > StringTable.getY(this)
                    - SpanTable.getSpan(Strings.getTable()[AlertHelper.getTypeId(this)])
            && Board.getX(this)
                < StringTable.getY(this)
                    + SpanTable.getSpan(Strings.getTable()[AlertHelper.getTypeId(this)])) {
          // i2 is the negated magnitude, so this adds twice the magnitude: X 100 with magnitude 3
          // gives adjust 106.
          adjust = Board.getX(this) - (i2 << 1);
        }
      }
    } else {
      // The && binds tighter than ||, so state 0 alone is enough to take this branch even without
      // a target.
      if (GuardedAccessors2.getTarget(this) != null
              && FlagAccessors.canAct(this)
          || StateAccessors.getState(this) == 0) {
        mode2 = 1;
        // Shifting by 3 multiplies by 8: magnitude 3 gives defense 24.
        defense = GuardedAccessors2.magnitude(GuardedAccessors2.getTarget(this)) << 3;
        phase = -5;
        anchor = 0;
      } else {
        mode2 = 5;
        if (GuardedAccessors2.getTarget(this) != null) {
          // scale takes the negated magnitude here and keeps its last value in every other path.
          scale = -GuardedAccessors2.magnitude(GuardedAccessors2.getTarget(this));
          // mode2 becomes 2 only when the distance to the target's range is strictly under 24;
          // otherwise it stays 5.
          if (Board.abs(Board.getX(this) - GuardedAccessors2.rangeOf(GuardedAccessors2.getTarget(this)))
              < 24) mode2 = 2;
        }
        anchor = 0;
        defense = 0;
        phase = 0;
        chargeTimer = 0;
      }
      // Both zero-entry branches drop the current frame.
      frame = null;
    }
  }

  // Offset for step i of a five-step cycle, depending on the type id; 0 for unknown types.
  private int offsetFor(int i) {
    // Java's % keeps the sign, so a negative i gives a negative i2 that matches no case, and every
    // table then returns 0. For example, i = 7 gives i2 = 2, which yields 7 for type 178.
    int i2 = i % 5;
    if (AlertHelper.getTypeId(this) == 178) {
      if (i2 == 0) return 5;
      if (i2 == 1) return 6;
      if (i2 == 2) return 7;
      return i2 == 3 ? 8 : 0;
    }
    if (AlertHelper.getTypeId(this) == 168) {
      if (i2 == 0) return 1;
      if (i2 == 1) return 2;
      if (i2 == 2) return 3;
      if (i2 == 3) return 4;
      return i2 == 4 ? 5 : 0;
    }
    if (AlertHelper.getTypeId(this) == 179) {
      if (i2 == 0) return 0;
      if (i2 == 1) return 2;
      if (i2 == 2) return 3;
      if (i2 == 3) return 4;
      return i2 == 4 ? 5 : 0;
    }
    // The table for 175 is the same as the one for 179.
    if (AlertHelper.getTypeId(this) == 175) {
      if (i2 == 0) return 0;
      if (i2 == 1) return 2;
      if (i2 == 2) return 3;
      if (i2 == 3) return 4;
      return i2 == 4 ? 5 : 0;
    }
    if (AlertHelper.getTypeId(this) == 176) {
      if (i2 == 0) return 2;
      if (i2 == 1) return 3;
      if (i2 == 2) return 4;
      if (i2 == 3) return 5;
      return i2 == 4 ? 6 : 0;
    }
    if (AlertHelper.getTypeId(this) == 177) {
      if (i2 == 0) return 1;
      if (i2 == 1) return 2;
      if (i2 == 2) return 3;
      if (i2 == 3) return 4;
      return i2 == 4 ? 5 : 0;
    }
    if (AlertHelper.getTypeId(this) == 174) {
      if (i2 == 0) return 5;
      if (i2 == 1) return 6;
      if (i2 == 2) return 7;
      if (i2 == 3) return 8;
      return i2 == 4 ? 9 : 0;
    }
    // Any type id not listed above gets offset 0 for every step.
    return 0;
  }

  public int mode;
}
