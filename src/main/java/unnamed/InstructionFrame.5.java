/*
 * Advances one unit by one game tick: update() chooses the frame index to draw, moves the drawn
 * position (adjustX/adjustY) and switches the numeric state, all driven by the phase that
 * ConfigValues.phaseOf reports. The work runs only when the unit's frame data for its type is
 * present, its timer has run out (or resources are not ready), and it has a next link or zero
 * steps. The attack phase measures the gap to a source entity or a target. When a trigger
 * condition holds, it emits effects, schedules tasks, spawns homing shots or refreshes views,
 * selected by slot code or handler skill id, and clears turnDone. Counters such as phase, frame
 * and baseOffset live in fields, so each call continues where the previous tick stopped. A tick
 * that gets through the guards ends by optionally registering the unit and then applying the
 * chosen frame.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.main.MapQuery;
import app.ui.ComparisonUtil;
import app.ui.EntityRegistry;
import app.ui.UnitData;
import app.main2.ConfigValues;
import lib.GraphicsUtil;
import lib.TargetInfo;
import lib.XAccessors;
import lib.YAccessors;
import main.TimeSource;
import main.GuardedAccessors;
import main.GameCanvas;

public final class InstructionFrame extends ElementList {
    /**
     * Per-type index lists, one row per type code starting at 168; phase 9 reads row typeCode -
     * 168 and picks an entry by the canvas frame counter.
     */
    private static byte[][] sequences;
    /**
     * Per-type frame data indexed by typeCode, supplying moveFlag, attackFrames, idleFrames and
     * reach to the attack, return and idle phases.
     */
    public static UnitTemplate[] frameSets;
    /**
     * Cleared each time an action is issued (item placed, effect emitted, shot spawned or view
     * refreshed), so callers can tell that the action for this turn has gone out.
     */
    public boolean turnDone = false;
    /**
     * Numeric state written by update(): 0 on reset or timeout, 1 on alert, 2 after returning
     * home, 5 when ready to decide, 8 when the animation has finished or there is no source.
     */
    public int state;
    /**
     * Facing: phase 3 targeting sets it to 1 or -1, but the attack animation sets it to 0 or 1,
     * and the effect code there treats any nonzero value as facing right.
     */
    public int direction = 1;
    /**
     * Row of attackFrames used by the attack animation; it is copied into attackType each tick of
     * that animation.
     */
    private byte level;
    /**
     * Chooses how the effect fires on the last attack frame: 0 schedules a facing effect, 1 emits
     * a particle when code is non-negative; any other value emits nothing.
     */
    private byte mode;
    /**
     * Set in phase 1 to 16 when the map bit is hit, and otherwise counted down as delay minus one.
     */
    private int width;
    public int typeCode;
    public int baseHp;
    public int baseDefense;
    /**
     * Sideways sway offset, nudged outward or inward in phase 1 and raised by one per tick while
     * an attack is lined up.
     */
    private int baseOffset;
    /**
     * Refilled from the slot's cooldown when the unit leaves the playable area.
     */
    public int cooldown;
    public short baseMove;
    /**
     * Position within the attack or idle frame list; it wraps to 0 at the end of the list.
     */
    private int frame;
    /**
     * Sub-step counter whose meaning depends on the phase: a frame offset in phases 1 and 2, 0 for
     * attacking and 1 for returning in phase 3, a wait count in phase 4, and a fall speed in phase
     * 6.
     */
    private int phase;
    /**
     * The frame chosen this tick; GraphicsUtil.applyFrame draws it at the end of update().
     */
    private int frameIndex;
    /**
     * Zeroed by the active phases, and by the off-map reset.
     */
    private int idleTicks;
    /**
     * Copied from level during the attack animation; a value of 1 selects the owner-hit branch
     * when attackMode is not 0.
     */
    private int attackType;
    public int barWidth;
    public int screenX;
    public int range;
    public short extra;
    /**
     * Cell used as the hit point: its width and height serve as the X and Y of scheduled effects.
     * It is cleared after an item is placed on a step.
     */
    private Cell2 shadow;
    /**
     * Receives hit = true when the unit reaches it in melee range, or is passed to homing shots
     * otherwise.
     */
    private Owner owner;
    private Cell2 anchor;
    public boolean locked;
    public short seed;
    public boolean alive;
    public boolean ranged;
    public boolean fragile;
    /**
     * Drawn X position, eased toward targets and home (baseHp) by fixed fractions of the remaining
     * gap.
     */
    public int adjustX;
    /**
     * Drawn Y position, eased toward home (baseDefense) and raised or dropped in phases 4 and 6.
     */
    public int adjustY;
    public boolean hidden;
    public boolean solid;
    private short code;
    /**
     * Cleared together with anchor when an attack animation completes.
     */
    private InstructionFrame parent;
    
    /**
     * One tick of unit behaviour; later steps read fields written by earlier ones, so the order of
     * the blocks matters.
     */
    public final void update() {
      // -1 means facing left; it becomes 1 only when direction is nonzero, and it is passed as a
      // byte to scheduleFacing.
      int facing = -1;
      // Guard: the type's frame entry and frame list exist, and either the unit is anchored or its
      // step index falls inside the list with a non-null frame; phase 0 skips the entire tick,
      // including registration and drawing.
      if (UnitData.frames()[GuardedAccessors.typeCode(this)] != null && Board.framesOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) != null && (GuardedAccessors.isAnchored(this) || getStepIndex(this) < Board.framesOf(UnitData.frames()[GuardedAccessors.typeCode(this)]).length && Board.framesOf(UnitData.frames()[GuardedAccessors.typeCode(this)])[getStepIndex(this)] != null) && ConfigValues.phaseOf(this) != 0) {
         // With no source, these three type codes go straight to state 8, which phase 8 renders as
         // frame 0.
         if (sourceOf(this) == null && (GuardedAccessors.typeCode(this) == 168 || GuardedAccessors.typeCode(this) == 179 || GuardedAccessors.typeCode(this) == 175)) {
            this.state = 8;
         }

         // Nothing happens while resources are ready and the timer is still positive; a unit with
         // no next link acts only if its type has zero steps.
         if ((!ResourceLookup.isReady() || GuardedAccessors.getTimer(this) <= 0) && (nextOf(this) != null || Timing.stepsOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) == 0)) {
            // Outside phase 3, a unit that can step places its source's item using its config
            // index, direction, anchoring and slot code, then drops its hit cell.
            if (ConfigValues.phaseOf(this) != 3 && CellTable.canStep(this)) {
               if (sourceOf(this) != null) {
                  CellTable.placeItem(sourceOf(this), ConfigLookup.configIndex(this), ConfigValues.dirOf(this), GuardedAccessors.isAnchored(this), GuardedAccessors.codeAt(ConfigLookup.slotOf(this)));
                  this.shadow = null;
               }

               this.turnDone = false;
            }

            // An expired timer together with any alert level other than -1 raises state 1, before
            // the phase switch can override it.
            if (GuardedAccessors.getTimer(this) <= 0 && AlertHelper.getAlertLevel(this) != -1) {
               this.state = 1;
            }

            switch(ConfigValues.phaseOf(this)) {
            case 1:
               // Phase 1 starts by clearing all five movement-blocking and visibility flags, so
               // the later move checks in this tick see them all off.
               this.alive = false;
               this.ranged = false;
               this.fragile = false;
               this.hidden = false;
               this.locked = false;
               // Types 98 and 99 skip the sway and frame logic and only get the timeout check
               // after the block.
               if (GuardedAccessors.typeCode(this) != 98 && GuardedAccessors.typeCode(this) != 99) {
                  // Moves the phase one past frameOffset(this), and lowers adjustY by the same
                  // offset.
                  this.phase = frameOffset(this) + 1;
                  this.adjustY = YAccessors.getAdjustY(this) + frameOffset(this);
                  // The sway reference is the selected entity when there is one, otherwise the
                  // current player. If its sprite distance exceeds 72, an offset already beyond ±1
                  // is pushed 5 further out when nextRandom() % 9 == 0; otherwise it is pulled 1
                  // toward zero when nextRandom() % 2 == 0. Example: offset 3 becomes 8 when far
                  // and 2 when near.
                  if (Board.selectedEntity() != null) {
                     if (ConfigLookup.itemOf(Board.selectedEntity()) != null) {
                        if (Timing.distanceOf(UnitData.spriteOf(ConfigLookup.itemOf(Board.selectedEntity()))) > 72) {
                           if (FieldAccessors.nextRandom() % 9 == 0) {
                              if (swayOffset(this) > 1) {
                                 this.baseOffset = swayOffset(this) + 5;
                              } else if (swayOffset(this) < -1) {
                                 this.baseOffset = swayOffset(this) - 5;
                              }
                           }
                        } else if (FieldAccessors.nextRandom() % 2 == 0) {
                           if (swayOffset(this) > 1) {
                              this.baseOffset = swayOffset(this) - 1;
                           } else if (swayOffset(this) < -1) {
                              this.baseOffset = swayOffset(this) + 1;
                           }
                        }
                     }
                  } else if (Timing.currentPlayer() != null && ConfigLookup.itemOf(Timing.currentPlayer()) != null) {
                     if (Timing.distanceOf(UnitData.spriteOf(ConfigLookup.itemOf(Timing.currentPlayer()))) > 72) {
                        if (FieldAccessors.nextRandom() % 9 == 0) {
                           if (swayOffset(this) > 1) {
                              this.baseOffset = swayOffset(this) + 5;
                           } else if (swayOffset(this) < -1) {
                              this.baseOffset = swayOffset(this) - 5;
                           }
                        }
                     } else if (FieldAccessors.nextRandom() % 2 == 0) {
                        if (swayOffset(this) > 1) {
                           this.baseOffset = swayOffset(this) - 1;
                        } else if (swayOffset(this) < -1) {
                           this.baseOffset = swayOffset(this) + 1;
                        }
                     }
                  }

                  // The drawn X is the logical X plus the sway, so a nonzero baseOffset shifts the
                  // sprite sideways without moving the unit.
                  this.adjustX = XAccessors.getX(this) + swayOffset(this);
                  // Frame choice by type-code group: 209/210 → 6, the 168 group → 7, the 178 group
                  // → 4, 173/184 → 6, 175 → 8, the 170 group → 3, 187 → 9, 193 → 5, 174 → 10, and
                  // otherwise 10 when anchored or 2 when not.
                  if (GuardedAccessors.typeCode(this) != 209 && GuardedAccessors.typeCode(this) != 210) {
                     if (GuardedAccessors.typeCode(this) != 168 && GuardedAccessors.typeCode(this) != 176 && GuardedAccessors.typeCode(this) != 177 && GuardedAccessors.typeCode(this) != 179 && GuardedAccessors.typeCode(this) != 180 && GuardedAccessors.typeCode(this) != 191) {
                        if (GuardedAccessors.typeCode(this) != 178 && GuardedAccessors.typeCode(this) != 181 && GuardedAccessors.typeCode(this) != 183 && GuardedAccessors.typeCode(this) != 185 && GuardedAccessors.typeCode(this) != 188 && GuardedAccessors.typeCode(this) != 192 && GuardedAccessors.typeCode(this) != 194) {
                           if (GuardedAccessors.typeCode(this) != 173 && GuardedAccessors.typeCode(this) != 184) {
                              if (GuardedAccessors.typeCode(this) == 175) {
                                 this.frameIndex = 8;
                              } else if (GuardedAccessors.typeCode(this) != 170 && GuardedAccessors.typeCode(this) != 195 && GuardedAccessors.typeCode(this) != 196 && GuardedAccessors.typeCode(this) != 197 && GuardedAccessors.typeCode(this) != 186 && GuardedAccessors.typeCode(this) != 189 && GuardedAccessors.typeCode(this) != 190) {
                                 if (GuardedAccessors.typeCode(this) == 187) {
                                    this.frameIndex = 9;
                                 } else if (GuardedAccessors.typeCode(this) == 193) {
                                    this.frameIndex = 5;
                                 } else if (GuardedAccessors.typeCode(this) == 174) {
                                    this.frameIndex = 10;
                                 } else if (GuardedAccessors.isAnchored(this)) {
                                    this.frameIndex = 10;
                                 } else {
                                    this.frameIndex = 2;
                                 }
                              } else {
                                 this.frameIndex = 3;
                              }
                           } else {
                              this.frameIndex = 6;
                           }
                        } else {
                           this.frameIndex = 4;
                        }
                     } else {
                        this.frameIndex = 7;
                     }
                  } else {
                     this.frameIndex = 6;
                  }

                  // Outside the playable area: reset to the idle state.
                  if (YAccessors.getAdjustY(this) > ResourceLookup.mapWidth() * 24 || XAccessors.getX(this) < CellTable.minRow() * 24 || XAccessors.getX(this) > XAccessors.maxRow() * 24) {
                     // Off-map reset: zeroes the position, sway and phase, refills the cooldown,
                     // and sets state 0.
                     this.phase = 0;
                     this.baseOffset = 0;
                     this.adjustY = 0;
                     this.adjustX = 0;
                     this.cooldown = ResourceLookup.cooldownOf(ConfigLookup.slotOf(this));
                     this.state = 0;
                     // Types below 168 rest on frame 0; later types pick from their sequenceTable
                     // row, e.g. with a row of length 3 and pick 7, entry 7 % 3 = 1.
                     if (GuardedAccessors.typeCode(this) < 168) {
                        this.frameIndex = 0;
                     } else {
                        FieldAccessors.nextRandom();
                        int pick = FieldAccessors.nextRandom();
                        int len = sequenceTable()[GuardedAccessors.typeCode(this) - 168].length;
                        this.frameIndex = sequenceTable()[GuardedAccessors.typeCode(this) - 168][pick % len];
                     }

                     this.idleTicks = 0;
                     // Returning here skips registration and applyFrame at the end of update(), so
                     // the reset unit is not redrawn this tick.
                     return;
                  }

                  // With no delay left and map bit 2 set at the unit's position, the phase becomes
                  // the negated frame offset capped at 4 (offset 7 → -4, offset 3 → -3), and width
                  // starts a countdown from 16.
                  if (delayOf(this) == 0 && (MapQuery.bitAt(XAccessors.getX(this), YAccessors.getAdjustY(this)) & 2) == 2) {
                     this.phase = frameOffset(this) > 4 ? -4 : -frameOffset(this);
                     this.width = 16;
                  }

                  // A positive delay copies delay minus one into width, so width tracks one below
                  // the delay on each tick.
                  if (delayOf(this) > 0) {
                     this.width = delayOf(this) - 1;
                  }
                  break;
               }

               // Types 98 and 99 fall back to state 0 once more than 1200 units of
               // TimeSource.now() have passed since spawnTime.
               if (TimeSource.now() - spawnTime(this) > 1200L) {
                  this.state = 0;
               }
               break;
            case 2:
               // Phase 2 chooses its frame by the chain kind of the type's frame data; kinds other
               // than 0 to 5 leave the frame unchanged.
               this.idleTicks = 0;
               switch(ChainHelper.kindOf(UnitData.frames()[GuardedAccessors.typeCode(this)])) {
               case 0:
               case 1:
               case 2:
               case 3:
                  // Types 209/210 and the 173 group use frame 1, 168/179 use 6, 174 uses 4, and
                  // any other type uses 0.
                  if (GuardedAccessors.typeCode(this) == 209 || GuardedAccessors.typeCode(this) == 210) {
                     this.frameIndex = 1;
                  } else if (GuardedAccessors.typeCode(this) != 173 && GuardedAccessors.typeCode(this) != 175 && GuardedAccessors.typeCode(this) != 176 && GuardedAccessors.typeCode(this) != 177 && GuardedAccessors.typeCode(this) != 179 && GuardedAccessors.typeCode(this) != 180 && GuardedAccessors.typeCode(this) != 181 && GuardedAccessors.typeCode(this) != 183 && GuardedAccessors.typeCode(this) != 184 && GuardedAccessors.typeCode(this) != 185) {
                     if (GuardedAccessors.typeCode(this) == 168 || GuardedAccessors.typeCode(this) == 179) {
                        this.frameIndex = 6;
                     } else if (GuardedAccessors.typeCode(this) == 174) {
                        this.frameIndex = 4;
                     } else {
                        this.frameIndex = 0;
                     }
                  } else {
                     this.frameIndex = 1;
                  }

                  this.phase = frameOffset(this) + 1;
                  // The threshold is alert % 10 + 10, so alert level 23 gives 13. State 5 also
                  // needs lastActionOf + defaultDelay() to have passed.
                  if (frameOffset(this) > AlertHelper.getAlertLevel(this) % 10 + 10 && TimeSource.now() - (lastActionOf(this) + defaultDelay()) >= 0L) {
                     this.state = 5;
                  }

                  if (GuardedAccessors.isAnchored(this)) {
                     // Anchored units override the choice and show frame 0 unless nextRandom() %
                     // 101 is 0 or 1, which selects frame 1.
                     this.frameIndex = FieldAccessors.nextRandom() % 101 > 1 ? 0 : 1;
                  }
                  break;
               case 4:
               case 5:
                  // Unanchored units below type 168 pick frame 0 or 1 from nextRandom() % 4; other
                  // types pick through chooseFrame. Anchored units read the type's frame table at
                  // getFrameIndex(this).
                  if (!GuardedAccessors.isAnchored(this)) {
                     if (GuardedAccessors.typeCode(this) < 168) {
                        this.frameIndex = FieldAccessors.nextRandom() % 4 > 1 ? 0 : 1;
                     } else {
                        this.frameIndex = chooseFrame(this, FieldAccessors.nextRandom());
                     }
                  } else {
                     this.frameIndex = GameStateHelper.frameTableOf(UnitData.frames()[GuardedAccessors.typeCode(this)])[getFrameIndex(this)];
                  }

                  this.phase = frameOffset(this) + 1;
                  // The threshold here is alert % 3, so alert 7 moves to state 5 once the frame
                  // offset exceeds 1.
                  if (frameOffset(this) > AlertHelper.getAlertLevel(this) % 3) {
                     this.state = 5;
                  }
                  break;
               default:
                  break;
               }
               break;
            case 3:
               // Phase 3 runs its own movement only while there is no pending and no queued item;
               // otherwise the tick falls through to processQueue() below.
               if (pendingItem(this) == null && queuedItem(this) == null) {
                  // A negative timeLeft selects the targeting path; otherwise the block further
                  // down plays the attack animation against the shadow cell.
                  if (timeLeft(this) < 0) {
                     // Base frame by type: 209/210 and 176/177/179 → 6, 175 → 7, the 180 group →
                     // 3, 193 → 4. The 187 group uses chooseShape; the rest pick 1, or 0 (3 for
                     // chain kind 5), from nextRandom() % 4.
                     if (GuardedAccessors.typeCode(this) != 209 && GuardedAccessors.typeCode(this) != 210) {
                        if (GuardedAccessors.typeCode(this) != 176 && GuardedAccessors.typeCode(this) != 177 && GuardedAccessors.typeCode(this) != 179) {
                           if (GuardedAccessors.typeCode(this) == 175) {
                              this.frameIndex = 7;
                           } else if (GuardedAccessors.typeCode(this) != 180 && GuardedAccessors.typeCode(this) != 181 && GuardedAccessors.typeCode(this) != 183 && GuardedAccessors.typeCode(this) != 184 && GuardedAccessors.typeCode(this) != 173 && GuardedAccessors.typeCode(this) != 188 && GuardedAccessors.typeCode(this) != 192 && GuardedAccessors.typeCode(this) != 194 && GuardedAccessors.typeCode(this) != 202) {
                              if (GuardedAccessors.typeCode(this) == 193) {
                                 this.frameIndex = 4;
                              } else if (GuardedAccessors.typeCode(this) == 187 || GuardedAccessors.typeCode(this) == 168 || GuardedAccessors.typeCode(this) == 175 || GuardedAccessors.typeCode(this) == 176 || GuardedAccessors.typeCode(this) == 179 || GuardedAccessors.typeCode(this) == 174) {
                                 this.frameIndex = chooseShape(this, FieldAccessors.nextRandom());
                              } else {
                                 this.frameIndex = (FieldAccessors.nextRandom() % 4 > 1 ? (ChainHelper.kindOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) == 5 ? 3 : 0) : 1);
                              }
                           } else {
                              this.frameIndex = 3;
                           }
                        } else {
                           this.frameIndex = 6;
                        }
                     } else {
                        this.frameIndex = 6;
                     }

                     // Targeting runs only at frame offset 0; attackMode 0 aims at the source
                     // entity, 1 aims at getTarget(this), and any other mode leaves the target at
                     // (0, 0).
                     if (frameOffset(this) == 0) {
                        int targetX = 0;
                        int targetY = 0;
                        if (attackMode(this) == 0) {
                           targetX = ChainHelper.posXOf(sourceOf(this));
                           targetY = EntityRegistry.yOf(sourceOf(this));
                        } else if (attackMode(this) == 1) {
                           targetX = FieldAccessors.targetXOf(getTarget(this));
                           targetY = TargetInfo.rowOf(getTarget(this));
                        }

                        // Within 24 px horizontally or 5 px vertically, or for chain kind 0, the
                        // frame switches to the close-range variant: 0 for a three-frame list,
                        // otherwise 3, with type-specific exceptions.
                        if (MapQuery.abs(targetX - XAccessors.getX(this)) < 24 || MapQuery.abs(targetY - YAccessors.getAdjustY(this)) < 5 || ChainHelper.kindOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) == 0) {
                           if (GuardedAccessors.typeCode(this) != 168 && GuardedAccessors.typeCode(this) != 176 && GuardedAccessors.typeCode(this) != 177 && GuardedAccessors.typeCode(this) != 179) {
                              if (GuardedAccessors.typeCode(this) == 175) {
                                 this.frameIndex = 7;
                              } else if (GuardedAccessors.typeCode(this) != 180 && GuardedAccessors.typeCode(this) != 181 && GuardedAccessors.typeCode(this) != 183 && GuardedAccessors.typeCode(this) != 184 && GuardedAccessors.typeCode(this) != 173 && GuardedAccessors.typeCode(this) != 202) {
                                 if (GuardedAccessors.typeCode(this) != 187 && GuardedAccessors.typeCode(this) != 168 && GuardedAccessors.typeCode(this) != 179 && GuardedAccessors.typeCode(this) != 174) {
                                    this.frameIndex = Board.framesOf(UnitData.frames()[GuardedAccessors.typeCode(this)]).length == 3 ? 0 : 3;
                                 } else {
                                    this.frameIndex = chooseShape(this, FieldAccessors.nextRandom());
                                 }
                              } else {
                                 this.frameIndex = 3;
                              }
                           } else {
                              this.frameIndex = 6;
                           }
                        }

                        // Anchored units near the target, or of chain kind 0, use the close-range
                        // frame as well, chosen by the length of their frame list.
                        if (GuardedAccessors.isAnchored(this) && (MapQuery.abs(targetX - XAccessors.getX(this)) < 48 || MapQuery.abs(targetX - XAccessors.getX(this)) < 10 || ChainHelper.kindOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) == 0)) {
                           this.frameIndex = Board.framesOf(UnitData.frames()[GuardedAccessors.typeCode(this)]).length == 3 ? 0 : 3;
                        }

                        // Anchored units step through the frame grid: row 0 when within 48 px in X
                        // or 10 px in Y, row 1 otherwise. Once getFrameIndex(this) reaches the row
                        // length, frame resets to 0 before the lookup; with a row of length 4,
                        // index 4 wraps to entry 0.
                        if (GuardedAccessors.isAnchored(this)) {
                           this.frame = getFrameIndex(this) + 1;
                           if (MapQuery.abs(targetX - XAccessors.getX(this)) < 48 || MapQuery.abs(targetY - YAccessors.getAdjustY(this)) < 10) {
                              if (getFrameIndex(this) >= FrameGrids.frameGrid(UnitData.frames()[GuardedAccessors.typeCode(this)])[0].length) {
                                 this.frame = 0;
                              }

                              this.frameIndex = FrameGrids.frameGrid(UnitData.frames()[GuardedAccessors.typeCode(this)])[0][getFrameIndex(this)];
                           } else {
                              if (getFrameIndex(this) >= FrameGrids.frameGrid(UnitData.frames()[GuardedAccessors.typeCode(this)])[1].length) {
                                 this.frame = 0;
                              }

                              this.frameIndex = FrameGrids.frameGrid(UnitData.frames()[GuardedAccessors.typeCode(this)])[1][getFrameIndex(this)];
                           }
                        }

                        // Steps 3, 6 and 7 switch the phase to 1, so the unit starts heading back
                        // instead of attacking.
                        if (getStepIndex(this) == 3 || getStepIndex(this) == 6 || getStepIndex(this) == 7) {
                           this.phase = 1;
                        }

                        // Unless the chain kind is 0 or movement is disabled, the drawn X closes a
                        // third of the gap to the target each tick: X 100 with target 160 gives
                        // 120.
                        if (ChainHelper.kindOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) != 0 && !MapQuery.isDisabled(this) && ConfigValues.canAct(this) && MapQuery.isEnabled(this)) {
                           this.adjustX = XAccessors.getX(this) + (targetX - XAccessors.getX(this)) / 3;
                        }

                        // Drifting more than stepsOf beyond UnitData.baseYOf on either side also
                        // switches to phase 1, which limits how far the unit follows its target.
                        if (XAccessors.getX(this) > UnitData.baseYOf(this) + Timing.stepsOf(UnitData.frames()[GuardedAccessors.typeCode(this)])) {
                           this.phase = 1;
                        }

                        if (XAccessors.getX(this) < UnitData.baseYOf(this) - Timing.stepsOf(UnitData.frames()[GuardedAccessors.typeCode(this)])) {
                           this.phase = 1;
                        }

                        // Chain kinds 4 and 5 also drift vertically by a twentieth of the gap, so
                        // a 40 px gap moves 2 px this tick.
                        if ((ChainHelper.kindOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) == 4 || ChainHelper.kindOf(UnitData.frames()[GuardedAccessors.typeCode(this)]) == 5) && !MapQuery.isDisabled(this)) {
                           this.adjustY = YAccessors.getAdjustY(this) + (targetY - YAccessors.getAdjustY(this)) / 20;
                        }

                        // Sway grows by one per tick while lined up, so after about a dozen ticks
                        // the check below fires even if the target is never reached.
                        this.baseOffset = swayOffset(this) + 1;
                        // The attack fires when any of these holds: anchored within 48×15 px;
                        // within 12×12 px; sway above 12; frame offset 1; or, for slot codes
                        // 166/167, the grid index at the second-to-last entry of row 0.
                        if (GuardedAccessors.isAnchored(this) && MapQuery.abs(targetX - XAccessors.getX(this)) < 48 && MapQuery.abs(targetY - YAccessors.getAdjustY(this)) < 15 || MapQuery.abs(targetX - XAccessors.getX(this)) < 12 && MapQuery.abs(targetY - YAccessors.getAdjustY(this)) < 12 || swayOffset(this) > 12 || frameOffset(this) == 1 || UnitData.frames() != null && FrameGrids.frameGrid(UnitData.frames()[GuardedAccessors.typeCode(this)]) != null && getFrameIndex(this) == FrameGrids.frameGrid(UnitData.frames()[GuardedAccessors.typeCode(this)])[0].length - 2 && (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 166 || GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 167)) {
                           this.phase = 1;
                           if (attackMode(this) == 0) {
                              // Anchored and close: the item is placed at once and an effect is
                              // chosen by slot code. For most codes, a source to the right emits
                              // with direction 1, while a source to the left uses emitWithFlag
                              // with flag -1.
                              if (GuardedAccessors.isAnchored(this) && MapQuery.abs(targetX - XAccessors.getX(this)) < 48 && MapQuery.abs(targetY - YAccessors.getAdjustY(this)) < 15) {
                                 CellTable.placeItem(sourceOf(this), ConfigLookup.configIndex(this), ConfigValues.dirOf(this), GuardedAccessors.isAnchored(this), GuardedAccessors.codeAt(ConfigLookup.slotOf(this)));
                                 this.turnDone = false;
                                 if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 210) {
                                    if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                       ResourceLookup.emit(142, XAccessors.getX(this), YAccessors.getAdjustY(this), 1);
                                    } else {
                                       YAccessors.emitWithFlag(142, XAccessors.getX(this), YAccessors.getAdjustY(this), 1, (byte)-1);
                                    }
                                 } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 209) {
                                    if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                       ResourceLookup.emit(108, XAccessors.getX(this), YAccessors.getAdjustY(this), 1);
                                    } else {
                                       YAccessors.emitWithFlag(108, XAccessors.getX(this), YAccessors.getAdjustY(this), 1, (byte)-1);
                                    }
                                 } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 114) {
                                    ComparisonUtil.sendEvent(79, sourceOf(this), 3);
                                 } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 115) {
                                    // When the source is the current player, MenuScreen.cycleIndex
                                    // is set to 1. For code 115 the cycle counter resets either
                                    // way, whereas the other codes reset it only for the player.
                                    if (sourceOf(this) == Timing.currentPlayer()) {
                                       MenuScreen.cycleIndex = 1;
                                    }

                                    MenuScreen.cycleCounter = 0;
                                    // Three emissions of the same effect at the source's X and 40
                                    // px to either side, at this unit's Y plus the map pixel
                                    // offset.
                                    ResourceLookup.emit(81, ChainHelper.posXOf(sourceOf(this)), TargetInfo.yOf(this) + MapQuery.offsetPx(), 2);
                                    ResourceLookup.emit(81, ChainHelper.posXOf(sourceOf(this)) - 40, TargetInfo.yOf(this) + MapQuery.offsetPx(), 2);
                                    ResourceLookup.emit(81, ChainHelper.posXOf(sourceOf(this)) + 40, TargetInfo.yOf(this) + MapQuery.offsetPx(), 2);
                                 } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 116) {
                                    if (sourceOf(this) == Timing.currentPlayer()) {
                                       MenuScreen.cycleIndex = 1;
                                       MenuScreen.cycleCounter = 0;
                                    }

                                    if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                       // The effect sits half the unit's size above its Y plus 5,
                                       // and the side decides between effect 86 and 88 rather than
                                       // a flipped flag.
                                       ResourceLookup.emit(86, XAccessors.getX(this), YAccessors.getAdjustY(this) - Timing.sizeOf(this) / 2 + 5, 1);
                                    } else {
                                       ResourceLookup.emit(88, XAccessors.getX(this), YAccessors.getAdjustY(this) - Timing.sizeOf(this) / 2 + 5, 1);
                                    }

                                    // Three more emissions around the source, centred half the
                                    // source's height above its Y.
                                    ResourceLookup.emit(87, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)) - YAccessors.heightOf(sourceOf(this)) / 2, 2);
                                    ResourceLookup.emit(87, ChainHelper.posXOf(sourceOf(this)) - 40, EntityRegistry.yOf(sourceOf(this)) - YAccessors.heightOf(sourceOf(this)) / 2, 2);
                                    ResourceLookup.emit(87, ChainHelper.posXOf(sourceOf(this)) + 40, EntityRegistry.yOf(sourceOf(this)) - YAccessors.heightOf(sourceOf(this)) / 2, 2);
                                 } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 138) {
                                    if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                       ResourceLookup.emit(89, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this) - Timing.sizeOf(this) / 2 - 5, 1);
                                    } else {
                                       YAccessors.emitWithFlag(89, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this) - Timing.sizeOf(this) / 2 - 5, 1, (byte)-1);
                                    }

                                    ComparisonUtil.sendEvent(90, sourceOf(this), 2);
                                 } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 139) {
                                    if (sourceOf(this) == Timing.currentPlayer()) {
                                       MenuScreen.cycleIndex = 1;
                                       MenuScreen.cycleCounter = 0;
                                    }

                                    ComparisonUtil.sendEvent(91, sourceOf(this), 2);
                                 } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 140 && GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 161) {
                                    if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 141 && GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 162) {
                                       if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 144 && GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 163) {
                                          if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 160) {
                                             if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                // Effects in this chain are offset by half the
                                                // unit's half-width, toward the side where the
                                                // source stands.
                                                ResourceLookup.emit(123, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this) - 5, 1);
                                             } else {
                                                YAccessors.emitWithFlag(123, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this) - 5, 1, (byte)-1);
                                             }

                                             ComparisonUtil.sendEvent(91, sourceOf(this), 1);
                                          } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 164 && GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 165) {
                                             if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 167) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   ResourceLookup.emit(125, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(125, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                }
                                             } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 166) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   ResourceLookup.emit(108, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(108, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                }
                                             } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 198) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   ResourceLookup.emit(143, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(143, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                }
                                             } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 199) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   ResourceLookup.emit(144, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(144, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                }
                                             } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 200) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   ResourceLookup.emit(142, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(142, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                }
                                             } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 201) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   ResourceLookup.emit(144, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(144, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                }
                                             } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 203) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   // Codes 203 and 204 add a second effect on the
                                                   // source itself, with its direction argument 1 or -1
                                                   // taken from the same side test.
                                                   ResourceLookup.emit(159, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                   ResourceLookup.emit(156, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(159, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                   ResourceLookup.emit(156, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), -1);
                                                }
                                             } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 204) {
                                                if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                   ResourceLookup.emit(159, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                                   ResourceLookup.emit(173, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), 1);
                                                } else {
                                                   YAccessors.emitWithFlag(159, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                                   ResourceLookup.emit(173, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), -1);
                                                }
                                             }
                                          } else {
                                             if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                                ResourceLookup.emit(125, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                             } else {
                                                YAccessors.emitWithFlag(125, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                             }

                                             ComparisonUtil.sendEvent(90, sourceOf(this), 1);
                                          }
                                       } else {
                                          if (sourceOf(this) == Timing.currentPlayer()) {
                                             MenuScreen.cycleIndex = 1;
                                             MenuScreen.cycleCounter = 0;
                                          }

                                          ComparisonUtil.sendEvent(112, sourceOf(this), 2);
                                          // Four emissions around the source: two 40 px to each
                                          // side and 40 px up, and two 20 px to each side at its
                                          // Y.
                                          ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) - 40, EntityRegistry.yOf(sourceOf(this)) - 40, 1);
                                          ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) + 40, EntityRegistry.yOf(sourceOf(this)) - 40, 1);
                                          ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) - 20, EntityRegistry.yOf(sourceOf(this)), 2);
                                          ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) + 20, EntityRegistry.yOf(sourceOf(this)), 2);
                                       }
                                    } else {
                                       if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                          ResourceLookup.emit(108, XAccessors.getX(this) + Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1);
                                       } else {
                                          YAccessors.emitWithFlag(108, XAccessors.getX(this) - Board.halfWidthOf(this) / 2, YAccessors.getAdjustY(this), 1, (byte)-1);
                                       }

                                       // A second emission at the unit's own position carries
                                       // Board.colorOf(this) as its flag byte.
                                       YAccessors.emitWithFlag(122, XAccessors.getX(this), YAccessors.getAdjustY(this), 1, (byte)Board.colorOf(this));
                                       ComparisonUtil.sendEvent(91, sourceOf(this), 1);
                                    }
                                 } else {
                                    if (sourceOf(this) == Timing.currentPlayer()) {
                                       MenuScreen.cycleIndex = 1;
                                       MenuScreen.cycleCounter = 0;
                                    }

                                    ComparisonUtil.sendEvent(112, sourceOf(this), 2);
                                    ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) - 40, EntityRegistry.yOf(sourceOf(this)) - 40, 1);
                                    ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) + 40, EntityRegistry.yOf(sourceOf(this)) - 40, 1);
                                    ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) - 20, EntityRegistry.yOf(sourceOf(this)), 2);
                                    ResourceLookup.emit(109, ChainHelper.posXOf(sourceOf(this)) + 20, EntityRegistry.yOf(sourceOf(this)), 2);
                                 }
                              } else if (MapQuery.abs(targetX - XAccessors.getX(this)) >= 24 || MapQuery.abs(targetY - YAccessors.getAdjustY(this)) >= 15) {
                                 if (GuardedAccessors.isAnchored(this)) {
                                    // Slot codes 209/210 emit at the source, mirrored when the
                                    // source is to the left; 114/115 fall to the homing shot at
                                    // the end of this chain.
                                    if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 210) {
                                       if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                          ResourceLookup.emit(178, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), 1);
                                       } else {
                                          YAccessors.emitWithFlag(178, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), 1, (byte)-1);
                                       }
                                    } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 209) {
                                       if (ChainHelper.posXOf(sourceOf(this)) > XAccessors.getX(this)) {
                                          ResourceLookup.emit(179, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), 1);
                                       } else {
                                          YAccessors.emitWithFlag(179, ChainHelper.posXOf(sourceOf(this)), EntityRegistry.yOf(sourceOf(this)), 1, (byte)-1);
                                       }
                                    } else if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 114 && GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) != 115) {
                                       if (GuardedAccessors.codeAt(ConfigLookup.slotOf(this)) == 116) {
                                          ComparisonUtil.sendEvent(84, sourceOf(this), 2);
                                          this.turnDone = false;
                                          // Slot code 116 sends event 84 to the source and
                                          // refreshes the source's view with this unit's config
                                          // index, direction, anchoring and slot code.
                                          sourceOf(this).refreshView(ConfigLookup.configIndex(this), ConfigValues.dirOf(this), GuardedAccessors.isAnchored(this), GuardedAccessors.codeAt(ConfigLookup.slotOf(this)));
                                       } else if (this.getHandler().skillId == 138) {
                                          // When the hit cell is the shared Cell2 instance, the
                                          // menu cycle restarts at index 1.
                                          if (this.shadow == Cell2.ensureInstance()) {
                                             MenuScreen.cycleIndex = 1;
                                             MenuScreen.cycleCounter = 0;
                                          }

                                          ScheduledTask.scheduleTarget(83, this.shadow, 2);
                                          this.turnDone = false;
                                          this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                       } else if (this.getHandler().skillId == 139) {
                                          // Skill 139 fires a shot 30 px above the drawn position,
                                          // shifted 30 px per unit of (direction - 1), so with
                                          // direction 1 there is no shift.
                                          HomingMissile.spawnShot(this.adjustX + (this.direction - 1) * 30, this.adjustY - 30, this.solid, this.extra, this.getHandler().skillId, this.screenX, this.range, this.shadow);
                                       } else if (this.getHandler().skillId != 140 && this.getHandler().skillId != 161) {
                                          if (this.getHandler().skillId != 141 && this.getHandler().skillId != 162) {
                                             if (this.getHandler().skillId != 144 && this.getHandler().skillId != 163) {
                                                if (this.getHandler().skillId == 160) {
                                                   ScheduledTask.scheduleTarget(124, this.shadow, 2);
                                                   this.turnDone = false;
                                                   this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                } else if (this.getHandler().skillId != 164 && this.getHandler().skillId != 165) {
                                                   if (this.getHandler().skillId == 167) {
                                                      // Each skill in this run schedules the same effect 5
                                                      // px to each side of the hit cell and once on the
                                                      // cell, then refreshes the cell's view with the
                                                      // unit's screen position, range, solidity and skill
                                                      // id.
                                                      ScheduledTask.schedule(112, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(112, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(112, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   } else if (this.getHandler().skillId == 166) {
                                                      ScheduledTask.schedule(92, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(92, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(92, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   } else if (this.getHandler().skillId == 198) {
                                                      ScheduledTask.schedule(142, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(142, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(142, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   } else if (this.getHandler().skillId == 199) {
                                                      ScheduledTask.schedule(143, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(143, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(143, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   } else if (this.getHandler().skillId == 200) {
                                                      ScheduledTask.schedule(144, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(144, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(144, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   } else if (this.getHandler().skillId == 201) {
                                                      ScheduledTask.schedule(108, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(108, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(108, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   } else if (this.getHandler().skillId == 203) {
                                                      ScheduledTask.schedule(149, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(149, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(149, this.shadow, 1);
                                                      // Skills 203 and 204 add a second scheduled effect
                                                      // targeted at the hit cell.
                                                      ScheduledTask.scheduleTarget(156, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   } else if (this.getHandler().skillId == 204) {
                                                      ScheduledTask.schedule(153, this.shadow.width + 5, this.shadow.height, 1);
                                                      ScheduledTask.schedule(153, this.shadow.width - 5, this.shadow.height, 1);
                                                      ScheduledTask.scheduleTarget(153, this.shadow, 1);
                                                      ScheduledTask.scheduleTarget(173, this.shadow, 1);
                                                      this.turnDone = false;
                                                      this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                   }
                                                } else {
                                                   // Skills 164/165 schedule effect 126 on the hit cell
                                                   // only.
                                                   ScheduledTask.scheduleTarget(126, this.shadow, 1);
                                                   this.turnDone = false;
                                                   this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                                }
                                             } else {
                                                // Skills 144/163 fire a homing shot from 20 px above
                                                // the drawn position.
                                                HomingMissile.spawnShot(this.adjustX + (this.direction - 1) * 15, this.adjustY - 20, this.solid, this.extra, this.getHandler().skillId, this.screenX, this.range, this.shadow);
                                             }
                                          } else {
                                             if (this.shadow == Cell2.ensureInstance()) {
                                                MenuScreen.cycleIndex = 1;
                                                MenuScreen.cycleCounter = 0;
                                             }

                                             // Skills 141/162 schedule effect 121 on the hit cell
                                             // after the possible menu restart.
                                             ScheduledTask.scheduleTarget(121, this.shadow, 1);
                                             this.turnDone = false;
                                             this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                          }
                                       } else {
                                          if (this.shadow == Cell2.ensureInstance()) {
                                             MenuScreen.cycleIndex = 1;
                                             MenuScreen.cycleCounter = 0;
                                          }

                                          // Skills 140/161 schedule effect 110 on the cell plus
                                          // effect 104 20 px to each side.
                                          ScheduledTask.scheduleTarget(110, this.shadow, 2);
                                          ScheduledTask.schedule(104, this.shadow.width - 20, this.shadow.height, 2);
                                          ScheduledTask.schedule(104, this.shadow.width + 20, this.shadow.height, 2);
                                          this.turnDone = false;
                                          this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                       }
                                    } else {
                                       HomingMissile.spawnShot(this.adjustX + (this.direction - 1) * 15, this.adjustY - 20, this.solid, this.extra, this.getHandler().skillId, this.screenX, this.range, this.shadow);
                                    }
                                 } else {
                                    // Unanchored ranged shots start 5 px left of the drawn X,
                                    // offset vertically by 10 px per direction unit, and carry
                                    // baseMove instead of extra.
                                    HomingMissile.spawnShot(this.adjustX - 5, this.adjustY + this.direction * 10, this.solid, this.baseMove, this.getHandler().skillId, this.screenX, this.range, this.shadow);
                                 }

                                 this.turnDone = false;
                              } else {
                                 // Neither close enough for the anchored branch nor far enough to
                                 // shoot: only the hit cell's view is refreshed.
                                 this.shadow.refreshView(this.screenX, this.range, this.solid, this.getHandler().skillId);
                                 this.turnDone = false;
                              }
                           } else if (this.attackType == 1) {
                              if (MathUtil.abs(targetX - this.adjustX) < 24 && MathUtil.abs(targetY - this.adjustY) < 15) {
                                 this.owner.hit = true;
                              } else if (this.solid) {
                                 HomingMissile.spawn(this.adjustX - 5, this.adjustY + this.direction * 10 - 20, this.owner);
                              } else {
                                 HomingMissile.spawn(this.adjustX - 5, this.adjustY + this.direction * 10, this.owner);
                              }

                              this.turnDone = false;
                           }
                        }

                        // After targeting, the unit faces the target: 1 when its X is left of
                        // targetX, else -1.
                        this.direction = XAccessors.getX(this) < targetX ? 1 : -1;
                        break;
                     }

                     // Returning home: with movement allowed, each tick closes a quarter of the
                     // gap to (baseHp, baseDefense). From X 40 toward 100 the next X is 55. Within
                     // 5 px on both axes the unit settles into state 2 with phase and sway
                     // cleared.
                     if (this.phase == 1) {
                        if (frameSets[this.typeCode].moveFlag != 0 && !this.ranged && !this.hidden && !this.locked) {
                           this.adjustX += (this.baseHp - this.adjustX) / 4;
                           this.adjustY += (this.baseDefense - this.adjustY) / 4;
                        }

                        if (MathUtil.abs(this.baseHp - this.adjustX) < 5 && MathUtil.abs(this.baseDefense - this.adjustY) < 5) {
                           this.state = 2;
                           this.phase = 0;
                           this.baseOffset = 0;
                        }
                     }
                     break;
                  }

                  // Attack animation against the shadow cell.
                  if (this.phase == 0) {
                     // The hit point comes from the shadow cell's width and height, so the cell
                     // must be set before this phase runs.
                     int hitX = this.shadow.width;
                     int hitY = this.shadow.height;
                     this.attackType = this.level;
                     this.direction = this.adjustX >= hitX ? 0 : 1;
                     if (this.solid) {
                        // Solid units advance one attack frame per tick; wrapping past the end
                        // finishes the attack, returning to state 2 and dropping parent and
                        // anchor.
                        ++this.frame;
                        if (this.frame >= frameSets[this.typeCode].attackFrames[this.attackType].length) {
                           this.frame = 0;
                           this.state = 2;
                           this.parent = null;
                           this.anchor = null;
                           this.phase = 0;
                           this.baseOffset = 0;
                        }

                        // Only the last frame of the attack row fires the effect, so a row of 6
                        // frames emits on frame 5.
                        if (this.frame == frameSets[this.typeCode].attackFrames[this.attackType].length - 1) {
                           if (this.mode == 0) {
                              short effectId = this.code;
                              if (this.direction != 0) {
                                 facing = 1;
                              }

                              ScheduledTask.scheduleFacing(effectId, hitX, hitY, 1, (byte)facing);
                           } else if (this.mode == 1 && this.code >= 0) {
                              short effectId = this.code;
                              // The particle path uses -1 or 1 as its facing sign, while the
                              // scheduled path uses the facing byte computed above.
                              int facingSign = this.direction == 0 ? -1 : 1;
                              ParticleLayer.emit(effectId, hitX, hitY, (byte)1, (short)-1, facingSign);
                           }
                        }

                        this.frameIndex = frameSets[this.typeCode].attackFrames[this.level][this.frame];
                     } else {
                        short effectId = this.code;
                        if (this.direction != 0) {
                           facing = 1;
                        }

                        ScheduledTask.scheduleFacing(effectId, hitX, hitY, 1, (byte)facing);
                     }

                     if (frameSets[this.typeCode].moveFlag != 0 && !this.ranged && !this.hidden && !this.locked) {
                        // With movement allowed, the drawn X closes a third of the gap to the hit
                        // point each tick.
                        this.adjustX += (hitX - this.adjustX) / 3;
                     }

                     // Moving more than the type's reach away from home on either side ends the
                     // attack approach and starts the return.
                     if (this.adjustX > this.baseHp + frameSets[this.typeCode].reach) {
                        this.phase = 1;
                     }

                     if (this.adjustX < this.baseHp - frameSets[this.typeCode].reach) {
                        this.phase = 1;
                     }
                     break;
                  }

                  // The same quarter-step return as in the targeting path, but settling here also
                  // resets the attack frame to 0.
                  if (this.phase == 1) {
                     if (frameSets[this.typeCode].moveFlag != 0 && !this.ranged && !this.hidden && !this.locked) {
                        this.adjustX += (this.baseHp - this.adjustX) / 4;
                        this.adjustY += (this.baseDefense - this.adjustY) / 4;
                     }

                     if (MathUtil.abs(this.baseHp - this.adjustX) < 5 && MathUtil.abs(this.baseDefense - this.adjustY) < 5) {
                        this.state = 2;
                        this.frame = 0;
                        this.phase = 0;
                        this.baseOffset = 0;
                     }
                  }
                  break;
               }

               // Reached only when a pending or queued item exists, so those items are handled
               // instead of movement.
               this.processQueue();
               break;
            case 4:
               this.idleTicks = 0;
               this.frameIndex = 0;
               ++this.phase;
               // Waits until phase exceeds seed % 5 + 40: seed 12 gives 42, so the transition
               // happens on the tick phase reaches 43. The unit then rises 2 px and moves to state
               // 5.
               if (this.phase > this.seed % 5 + 40) {
                  this.adjustY -= 2;
                  this.state = 5;
                  this.phase = 0;
               }
               break;
            case 5:
               // The idle animation advances only on every fourth canvas frame and only for solid
               // units, wrapping at the end of idleFrames.
               if (GameCanvas.frameCounter % 4 == 0 && this.solid) {
                  ++this.frame;
                  if (this.frame > frameSets[this.typeCode].idleFrames.length - 1) {
                     this.frame = 0;
                  }
               }

               this.idleTicks = 0;
               this.decideAction();
               break;
            case 6:
               this.idleTicks = 0;
               // Falling speeds up by one each tick, so the drop accumulates 1, 3, 6 px and so on.
               // Y is clamped to baseDefense on landing, which sets state 5.
               ++this.phase;
               this.adjustY += this.phase;
               if (this.adjustY >= this.baseDefense) {
                  this.adjustY = this.baseDefense;
                  this.phase = 0;
                  this.state = 5;
               }
               break;
            case 7:
               this.updateContext();
               break;
            case 8:
               this.frameIndex = 0;
               break;
            case 9: {
               int tick = GameCanvas.frameCounter;
               int pick = GameCanvas.frameCounter;
               // Picks from the type's sequence row by the canvas frame counter: a row of 4 at
               // counter 10 gives entry 2. Drawing frame 1 ends the sequence with state 8.
               int len = sequences[this.typeCode - 168].length;
               this.frameIndex = sequences[this.typeCode - 168][pick % len];
               if (this.frameIndex == 1) {
                  this.state = 8;
               }
               break;
            }
            default:
               break;
            }

            // Registration happens only once the timer has expired, and after the phase logic has
            // set this tick's position and frame.
            if (needsRegister(this) && GuardedAccessors.getTimer(this) <= 0) {
               EntityRegistry.register(YAccessors.getList(), this);
            }

            // Applies the chosen frame using the phase as reported now, which may differ from the
            // phase seen at the start of the switch.
            GraphicsUtil.applyFrame(this, (byte)1, ConfigValues.phaseOf(this));
         }
      }
   }
}
