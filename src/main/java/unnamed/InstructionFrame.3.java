/*
 * Steers a moving frame toward targets and picks its animation. decideAction looks up the current
 * opcode in the opcode table and sorts it into a category. From that category it sets a target
 * position (adjustX, adjustY), a facing (direction, directionY), a numeric state and a frame
 * index. updateTargets moves toward a parent frame or an anchor cell a quarter of the remaining
 * distance per call. Once close enough, or when the target is of certain kinds, it queues an
 * action or spawns a projectile there and drops the link.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;
import app.main.ResourceLookup;
import app.main.StateChecks;
import lib.GuardedAccessors2;
import lib.HomePosition;
import lib.VerticalPosition;
import main.GuardedAccessors;
import main.TimeSource;
import ui.AnchorPosition;
import ui.OpcodeTable;
import app.main2.ConfigValues;

public final class InstructionFrame extends ElementList {
    /**
     * Followed frame; updateTargets sets it to null once the follow ends.
     */
    private InstructionFrame parent;
    /**
     * Followed anchor cell; updateTargets sets it to null once the follow ends.
     */
    private Cell2 anchor;

    /**
     * Animation frame chosen by decideAction; forced to 0 while blocked or hidden.
     */
    private int frameIndex;
    /**
     * The code here writes 1, 2, 3, 4 or 9.
     */
    public int state;
    public int baseHp;
    public int baseDefense;
    /**
     * Stamped with TimeSource.now() whenever decideAction sets state 2 in categories 1 to 3.
     */
    private long deadline;
    private int baseX;
    /**
     * Set to -5 on expiry and to 0 on several turn-arounds.
     */
    private int phase;
    private byte flags;
    /**
     * Slot index times 8, e.g. slot 3 gives 24.
     */
    private int baseOffset;
    /**
     * Vertical heading, -1 or 1, kept relative to the home Y band.
     */
    private int directionY;
    public int adjustX;
    public int adjustY;
    /**
     * decideAction writes -1 or 1 here, while updateTargets writes 0 or 1.
     */
    public int direction = 1;

    // Picks the next movement target, state and animation frame from the opcode's category.
    private void decideAction() {
        // Any exception ends the method silently, so fields set before the failure keep their new
        // values.
        try {
            if (ResourceLookup.isLoaded()) {
                return;
            }

            // On expiry the frame is reset before the later checks, so the reset applies even if
            // one of the early returns below then fires.
            if (Timing.isExpired(this)) {
                this.state = 1;
                this.baseOffset = ChainHelper.toSlot(FieldAccessors.getSlotIndex(this)) * 8;
                this.phase = -5;
                this.baseX = 0;
            }

            if (ConfigValues.isEnabled(this)) {
                return;
            }

            // A blocked or hidden frame shows frame 0 and gets no new target.
            if (StateChecks.isBlocked(this) || StateChecks.isHidden(this)) {
                this.frameIndex = 0;
                return;
            }

            // Categories outside 0 to 5 leave every field as it is.
            switch (ChainHelper.opcodeCategory(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) {
                case 0 -> {
                    if (GuardedAccessors.getOpcode(this) == 176) {
                        this.state = 9;
                    }
                    this.frameIndex = 0;
                }
                case 1, 2, 3 -> {
                    byte spd = Timing.getArgByte(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)]);

                    // With an arg byte of 1, an odd positive random draw breaks out of the case,
                    // leaving target and frame unchanged.
                    if (Timing.getArgByte(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)]) == 1) {
                        if (FieldAccessors.nextRandom() % 2 == 1) {
                            break;
                        }
                    } else if (spd > 2) {
                        spd += AlertHelper.getPhaseOffset(this) % 2;
                    } else if (FieldAccessors.nextRandom() % 2 == 1) {
                        spd -= 1;
                    }

                    // Target X is one speed-scaled step ahead, e.g. x 100, step -1, spd 3 gives
                    // 97.
                    this.adjustX = GuardedAccessors2.getX(this) + Board.getStep(this) * spd;

                    // Compares atLeast(0, length) with a third of the length using integer
                    // division, e.g. length 10 gives 3.
                    boolean anchored = AlertHelper.atLeast(0, Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) == Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)]) / 3;

                    if (anchored) {
                        this.state = 2;
                        this.deadline = TimeSource.now();
                    }

                    // Patrol band around the limit: with limit 50 and length 10, x above 60 turns
                    // left and x below 40 turns right.
                    if (GuardedAccessors2.getX(this) > OpcodeTable.getLimit(this) + Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) {
                        this.direction = -1;
                        // Only opcodes 168 and 177 switch to state 9 when turning here.
                        if (GuardedAccessors.getOpcode(this) == 168 || GuardedAccessors.getOpcode(this) == 177) {
                            this.state = 9;
                            this.phase = 0;
                        }
                    } else if (GuardedAccessors2.getX(this) < OpcodeTable.getLimit(this) - Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) {
                        this.direction = 1;
                        if (GuardedAccessors.getOpcode(this) == 168 || GuardedAccessors.getOpcode(this) == 177) {
                            this.state = 9;
                            this.phase = 0;
                        }
                    }

                    // Wide frames read a per-opcode table at getIndex. Opcodes from 168 up use
                    // chooseValue. Others take 0 for draws of 2 or 3 mod 4 and 1 otherwise.
                    if (GuardedAccessors.isWide(this)) {
                        this.frameIndex = GameStateHelper.getTableFor(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])[getIndex(this)];
                    } else if (GuardedAccessors.getOpcode(this) >= 168) {
                        this.frameIndex = chooseValue(this, FieldAccessors.nextRandom());
                    } else {
                        this.frameIndex = (FieldAccessors.nextRandom() % 4 > 1) ? 0 : 1;
                    }
                }
                case 4 -> {
                    byte spd = Timing.getArgByte(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)]);
                    // In category 4 the phase parity is always added, whatever the base speed.
                    spd += AlertHelper.getPhaseOffset(this) % 2;
                    this.adjustX = GuardedAccessors2.getX(this) + Board.getStep(this) * spd;

                    // The vertical move is skipped on draws of 0 to 2 mod 10 and for opcodes 205
                    // to 208. Otherwise flags becomes -1 and Y moves spd times the scale.
                    if (!((FieldAccessors.nextRandom() % 10 <= 2) || (GuardedAccessors.getOpcode(this) == 205 || GuardedAccessors.getOpcode(this) == 206 || GuardedAccessors.getOpcode(this) == 207 || GuardedAccessors.getOpcode(this) == 208))) {
                        this.flags = (byte) -1;
                        this.adjustY = VerticalPosition.getY(this) + spd * getScale(this);
                    }

                    if (GuardedAccessors2.getX(this) > OpcodeTable.getLimit(this) + Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) {
                        this.direction = -1;
                        if (GuardedAccessors.getOpcode(this) == 179 || GuardedAccessors.getOpcode(this) == 175) {
                            this.state = 9;
                        }
                        // Unlike categories 1 to 3, phase is reset on every turn-around here.
                        this.phase = 0;
                    } else if (GuardedAccessors2.getX(this) < OpcodeTable.getLimit(this) - Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) {
                        this.direction = 1;
                        if (GuardedAccessors.getOpcode(this) == 179 || GuardedAccessors.getOpcode(this) == 175) {
                            this.state = 9;
                        }
                        this.phase = 0;
                    }

                    // Above home+24 the frame heads -1. The lower edge is home minus 20 to 29,
                    // redrawn on each call, so the turn point jitters.
                    if (VerticalPosition.getY(this) > HomePosition.getHomeY(this) + 24) {
                        this.directionY = -1;
                    } else if (VerticalPosition.getY(this) < HomePosition.getHomeY(this) - (FieldAccessors.nextRandom() % 10 + 20)) {
                        this.directionY = 1;
                    }

                    if (GuardedAccessors.isWide(this)) {
                        this.frameIndex = GameStateHelper.getTableFor(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])[getIndex(this)];
                    } else if (GuardedAccessors.getOpcode(this) >= 168) {
                        this.frameIndex = chooseValue(this, FieldAccessors.nextRandom());
                    } else {
                        this.frameIndex = (FieldAccessors.nextRandom() % 4 > 1) ? 0 : 1;
                    }
                }
                case 5 -> {
                    byte spd = Timing.getArgByte(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)]);
                    spd += AlertHelper.getPhaseOffset(this) % 2;
                    this.adjustX = GuardedAccessors2.getX(this) + Board.getStep(this) * spd;

                    // Vertical speed adds one more parity bit taken from the random draw plus the
                    // phase offset.
                    byte spdY = (byte) (spd + (FieldAccessors.nextRandom() + AlertHelper.getPhaseOffset(this)) % 2);

                    // Y target is only updated on draws of 3 to 9 mod 10.
                    if (FieldAccessors.nextRandom() % 10 > 2) {
                        this.adjustY = VerticalPosition.getY(this) + getScale(this) * spdY;
                    }

                    if (GuardedAccessors2.getX(this) > OpcodeTable.getLimit(this) + Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) {
                        this.direction = -1;
                        if (GuardedAccessors.getOpcode(this) == 179 || GuardedAccessors.getOpcode(this) == 175) {
                            this.state = 9;
                        } else {
                            // In category 5, opcodes other than 175 and 179 enter state 2 on a
                            // turn.
                            this.state = 2;
                        }
                        this.phase = 0;
                    } else if (GuardedAccessors2.getX(this) < OpcodeTable.getLimit(this) - Timing.getLength(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])) {
                        this.direction = 1;
                        if (GuardedAccessors.getOpcode(this) == 179 || GuardedAccessors.getOpcode(this) == 175) {
                            this.state = 9;
                        } else {
                            this.state = 2;
                        }
                        this.phase = 0;
                    }

                    if (VerticalPosition.getY(this) > HomePosition.getHomeY(this) + 24) {
                        this.directionY = -1;
                    } else if (VerticalPosition.getY(this) < HomePosition.getHomeY(this) - (FieldAccessors.nextRandom() % 10 + 20)) {
                        this.directionY = 1;
                    }

                    // When isInRange holds for the current position with 2, draws of 6 to 9 set
                    // state 4 and a byte-converted Y target, and the heading turns to -1
                    // regardless.
                    if (VerticalPosition.isInRange(GuardedAccessors2.getX(this), VerticalPosition.getY(this), 2)) {
                        if (FieldAccessors.nextRandom() % 10 > 5) {
                            this.adjustY = GuardedAccessors.toByte(VerticalPosition.getY(this));
                            this.state = 4;
                            this.phase = 0;
                        }
                        this.directionY = -1;
                    }

                    if (GuardedAccessors.isWide(this)) {
                        this.frameIndex = GameStateHelper.getTableFor(OpcodeTable.getOpcodeTable()[GuardedAccessors.getOpcode(this)])[getIndex(this)];
                    } else if (GuardedAccessors.getOpcode(this) >= 168) {
                        this.frameIndex = chooseValue(this, FieldAccessors.nextRandom());
                    } else {
                        // Category 5 uses frame 3 instead of 0 for the low-opcode split.
                        this.frameIndex = (FieldAccessors.nextRandom() % 4 > 1) ? 3 : 1;
                    }
                }
                default -> {
                    // No action
                }
            }

        } catch (Exception ignored) {
            // Silent catch
        }
    }

    /**
     * Handles the parent follow first, then the anchor follow, so one call can advance or end
     * both.
     */
    private void updateTargets() {
        if (getParent(this) != null) {
            // Wide frames are only put into state 3, with no movement, and the link is kept.
            if (GuardedAccessors.isWide(this)) { // Wide frame
                state = 3;
            } else {
                int dx = GuardedAccessors2.getX(getParent(this)) - GuardedAccessors2.getX(this);
                int dy = VerticalPosition.getY(getParent(this)) - VerticalPosition.getY(this);
                // Moves a quarter of the gap, truncated toward zero, e.g. dx 40 gives +10 and dx
                // -7 gives -1.
                adjustX = GuardedAccessors2.getX(this) + dx / 4;
                adjustY = VerticalPosition.getY(this) + dy / 4;
                // 0 when at or right of the parent, 1 when left of it.
                direction = (GuardedAccessors2.getX(this) >= GuardedAccessors2.getX(getParent(this))) ? 0 : 1;
                // Arrival happens when the parent's kind is 0 or 1, or when both gaps are under 20
                // in magnitude.
                if (ConfigValues.getKind(getParent(this)) == 1 || ConfigValues.getKind(getParent(this)) == 0 || (StateChecks.magnitudeOf(dx) < 20 && StateChecks.magnitudeOf(dy) < 20)) {
                    if (getMode(this) == 0) {
                        // Mode 0 queues getShift, or 59 when the shift is -1, at the parent's
                        // position. The last argument is -1 when the step is 0, else 1.
                        ResourceLookup.queueAction(((getShift(this) == -1) ? (short) 59 : getShift(this)), GuardedAccessors2.getX(getParent(this)), VerticalPosition.getY(getParent(this)), (Board.getStep(this) == 0) ? -1 : 1);
                    } else if (getMode(this) == 1 && getShift(this) >= 0) {
                        // Mode 1 spawns only for a non-negative shift; other modes skip both calls
                        // but still end the follow.
                        OpcodeTable.spawnProjectile(getShift(this), GuardedAccessors2.getX(getParent(this)), VerticalPosition.getY(getParent(this)), (byte) 1, (short) -1, (Board.getStep(this) == 0) ? -1 : 1);
                    }
                    // Dropping the parent makes the arrival action fire once per link.
                    parent = null;
                }
            }
        }
        if (getAnchor(this) != null) {
            if (GuardedAccessors.isWide(this)) { // Wide frame
                state = 3;
            } else {
                // Anchor coordinates come from ChainHelper and AnchorPosition rather than from
                // frame accessors.
                int dx = ChainHelper.getAnchorX(getAnchor(this)) - GuardedAccessors2.getX(this);
                int dy = AnchorPosition.getAnchorY(getAnchor(this)) - VerticalPosition.getY(this);
                adjustX = GuardedAccessors2.getX(this) + dx / 4;
                adjustY = VerticalPosition.getY(this) + dy / 4;
                direction = (GuardedAccessors2.getX(this) >= ChainHelper.getAnchorX(getAnchor(this))) ? 0 : 1;
                // Anchors whose center value is 5 or 14 count as reached at any distance.
                if (Strings.getCenter(getAnchor(this)) == 5 || Strings.getCenter(getAnchor(this)) == 14 || (StateChecks.magnitudeOf(dx) < 20 && StateChecks.magnitudeOf(dy) < 20)) {
                    if (getMode(this) == 0) {
                        ResourceLookup.queueAction(((getShift(this) == -1) ? (short) 59 : getShift(this)), ChainHelper.getAnchorX(getAnchor(this)), AnchorPosition.getAnchorY(getAnchor(this)), (Board.getStep(this) == 0) ? -1 : 1);
                    } else if (getMode(this) == 1 && getShift(this) >= 0) {
                        OpcodeTable.spawnProjectile(getShift(this), ChainHelper.getAnchorX(getAnchor(this)), AnchorPosition.getAnchorY(getAnchor(this)), (byte) 1, (short) -1, (Board.getStep(this) == 0) ? -1 : 1);
                    }
                    // Dropping the anchor makes this arrival action fire once per link.
                    anchor = null;
                }
            }
        }
    }
}
