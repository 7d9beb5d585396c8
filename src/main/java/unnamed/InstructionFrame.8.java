/*
 * Holds per-frame state for an entity (offsets, direction, cooldown, timing, attack values) and
 * answers questions about it through shared accessor classes. isEligible first tests the frame's
 * position against the view bounds, then the particle table entry and its cell array at the
 * frame's slot, then opcode-specific rules, and finally requires a nonzero mode. reset records a
 * start time and, when no source is set, reinitialises the motion fields. emitForOpcode maps the
 * current opcode to one emit call, or to none.
 */
package unnamed;

import CyroRia.Board;
import CyroRia.Timing;

import game.BoardLayout;
import app.ui.ComparisonUtil;
import app.GuardedAccessors2;
import app.main2.ConfigValues;

import lib.VerticalPosition;
import main.TimeSource;
import main.GuardedAccessors;

public final class InstructionFrame extends Entity {
    public boolean active;
    private Cell2 anchor;
    public int adjustX, adjustY;
    private int phase;

    private int width;

    public int direction = 1,state;
    private int baseOffset;
    public int cooldown;
    private long startTime;
    private int idleTicks;
    public int attack;
    private short code;
    private byte mode, level;

    /**
     * Stores the three values with no range checks. The casts do not change any value, since each
     * parameter already has the field's type.
     */
    public final void setParams(short opcode, byte param3, byte param4) {
        this.code = (short)opcode;
        this.mode = (byte)param3;
        this.level = (byte)param4;
    }

    /**
     * Only a positive counter changes anything: it sets idleTicks to 4 and state to 7. Otherwise
     * both fields keep their values.
     */
    public final void updateTiming() {
        if (GuardedAccessors.readCounter(this) > 0) {
            this.idleTicks = 4;
            this.state = 7;
        }
    }

    public final void setSource2(Cell2 source) {
        this.anchor = source;
    }

    /**
     * Indexes the shared particle array by opcode. An opcode outside the array throws, and an
     * empty entry returns null.
     */
    public final Particle getHandler() {
        return GuardedAccessors2.getParticles()[GuardedAccessors.getOpcode(this)];
    }

    // True when the frame lies inside the visible area and points at a usable cell.
    public final boolean isEligible() {
        boolean eligible = false;

        // The vertical test allows 30 units past the Y range, so frames just beyond that edge
        // still pass. The null test on the particle entry comes before any indexing of its cells.
        if (lib.GuardedAccessors.getX(this) >= ViewOrigin.baseX()
                && lib.GuardedAccessors.getX(this) <= ViewOrigin.baseX() + GuardedAccessors.getRangeX()
                && VerticalPosition.getY(this) >= VerticalPosition.baseY()
                && VerticalPosition.getY(this) <= VerticalPosition.baseY() + GuardedAccessors.getRangeY() + 30
                && GuardedAccessors2.getParticles()[GuardedAccessors.getOpcode(this)] != null) {
            // A blocked frame skips the cell and opcode checks and goes straight to the mode test.
            if (!GuardedAccessors.isBlocked(this)) {
                // The slot must fall inside the cell array. For example, with 3 cells, slot 3
                // returns false here.
                if (getSlot(this) >= Board.getCells(GuardedAccessors2.getParticles()[GuardedAccessors.getOpcode(this)]).length) {
                    return false;
                }

                if (Board.getCells(GuardedAccessors2.getParticles()[GuardedAccessors.getOpcode(this)])[getSlot(this)] == null) {
                    return false;
                }

                // Opcodes 179, 175 and 202 are rejected only when the mode is 8. Opcode 176 is
                // rejected at slots 0 and 1.
                if (GuardedAccessors.getOpcode(this) != 179 && GuardedAccessors.getOpcode(this) != 175 && GuardedAccessors.getOpcode(this) != 202) {
                    if (GuardedAccessors.getOpcode(this) == 176) {
                        if (getSlot(this) == 1) {
                            return false;
                        }

                        if (getSlot(this) == 0) {
                            return false;
                        }
                    }
                } else if (ConfigValues.getMode(this) == 8) {
                    return false;
                }
            }

            // Reached only when every earlier check passes. A mode of 0 still makes the frame
            // ineligible.
            eligible = ConfigValues.getMode(this) != 0;
        }

        return eligible;
    }

    /**
     * Only layers 2 and 3 get their own value. Every other layer, including 0, 1 and anything
     * above 3, gets the final default.
     */
    public final int getColor() {
        if (BoardLayout.getLayer(this) > 1) {
            if (BoardLayout.getLayer(this) == 2) {
                return 33023;
            }

            if (BoardLayout.getLayer(this) == 3) {
                return 7443811;
            }
        }

        return 16711680;
    }

    public final void reset() {
        this.cooldown = 0;
        this.startTime = TimeSource.now();
        if (FieldAccessors.getSource(this) != null) {
            this.active = true;
        } else {
            this.active = true;
            this.cooldown = 0;
            this.state = 1;
            this.phase = -5;
            // Negation binds before the shift, so the base offset is negated and then multiplied
            // by 4. For example, a base offset of 5 gives -20.
            this.baseOffset = -Board.getBaseOffset(this) << 2;
            this.width = 0;
        }

    }

    /**
     * Opcodes with no matching branch emit nothing. Only the 140/161 pair emits a count of 2;
     * every other branch emits 1.
     */
    public final void emitForOpcode() {
        if (GuardedAccessors.getOpcode(this) == 116) {
            ComparisonUtil.emit(84, Timing.currentTime(), 1);
        } else if (GuardedAccessors.getOpcode(this) == 115) {
            ComparisonUtil.emit(81, Timing.currentTime(), 1);
        } else if (GuardedAccessors.getOpcode(this) == 138) {
            ComparisonUtil.emit(90, Timing.currentTime(), 1);
        } else if (GuardedAccessors.getOpcode(this) == 139) {
            ComparisonUtil.emit(91, Timing.currentTime(), 1);
        } else if (GuardedAccessors.getOpcode(this) != 140 && GuardedAccessors.getOpcode(this) != 161) {
            if (GuardedAccessors.getOpcode(this) != 141 && GuardedAccessors.getOpcode(this) != 162) {
                // The 141/162 and 144/163 pairs both emit code 121 with the current time.
                if (GuardedAccessors.getOpcode(this) != 144 && GuardedAccessors.getOpcode(this) != 163) {
                    if (GuardedAccessors.getOpcode(this) == 160) {
                        ComparisonUtil.emit(124, Timing.currentTime(), 1);
                    } else if (GuardedAccessors.getOpcode(this) != 164 && GuardedAccessors.getOpcode(this) != 165) {
                        // Opcodes 164 to 167 pass getArg instead of the current time as the second
                        // argument.
                        if (GuardedAccessors.getOpcode(this) == 166) {
                            ComparisonUtil.emit(103, getArg(this), 1);
                        } else if (GuardedAccessors.getOpcode(this) == 167) {
                            ComparisonUtil.emit(105, getArg(this), 1);
                        }
                    } else {
                        ComparisonUtil.emit(126, getArg(this), 1);
                    }
                } else {
                    ComparisonUtil.emit(121, Timing.currentTime(), 1);
                }
            } else {
                ComparisonUtil.emit(121, Timing.currentTime(), 1);
            }
        } else {
            ComparisonUtil.emit(110, Timing.currentTime(), 2);
        }
    }

}
