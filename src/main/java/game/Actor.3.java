package game;
import CyroRia.AlertHelper;

import game.main.ActorFlags;
import app.main.ResourceLookup;

import core.ActorRows;
import app.main2.ConfigValues;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.StringTable;

import main.RangeUtil;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;
import unnamed.OpcodeState;

public final class Actor extends Entity {

    private int frame;
    private int direction;
    private int counter;
    private int frameSize;
    private int codeIndex;
    private long seed;
    private byte animFrame;

    public int count;
    public int attackPower;

    public int direction2 = 1;
    public int mode2;
    public int index2;

    /**
     * Picks this tick's movement target and frame for the actor. Finished actors change nothing,
     * and stopped or unhit ones only reset frame.
     */
    private void chooseOperation() {

        try {
            if (!ResourceLookup.moveset()) {

                if (GameStateHelper.operations(this)) {
                    mode2 = 1;
                    // The shift multiplies by 8: a dimension of 5 gives 40.
                    frameSize = GraphicsUtil.dimOf(TimeSource.frameIndex(this)) << 3;
                    counter = -5;
                    codeIndex = 0;

                }

                if (TimeSource.isFinished(this)) {
                    return;
                }

                if (StringTable.noHit(this) || TimeSource.stopOperation(this)) {
                    frame = 0;
                    return;
                }

                // The operation type of the current opcode's entry picks the behaviour. Types
                // outside 0 to 5 change nothing.
                switch (FieldAccessors.operationType(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {

// --------------------------------

                    case 0 -> {

                        // Type 0 only stops the frame. Opcode 176 also enters mode 9.
                        if (OpcodeState.currentOpcode(this) == 176) {
                            mode2 = 9;
                        }

                        frame = 0;
                        return;
                    }

// --------------------------------

                    case 1, 2, 3 -> {

                        byte r = SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]);

                        byte speed;
                        // Base speed 1 makes the actor skip this tick when nextRandom() % 2 is 1,
                        // leaving count and frame unchanged. A speed above 2 adds parity % 2, and
                        // a speed of 2 or less may drop by one.
                        if (SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) == 1) {
                            if (StringTable.nextRandom() % 2 == 1) {
                                return;
                            }
                            speed = r;
                        } else if (r > 2) {
                            speed = (byte) (r + AlertHelper.parity(this) % 2);
                        } else {
                            speed = (StringTable.nextRandom() % 2 == 1) ? (byte) (r - 1) : r;
                        }

                        // The horizontal target steps speed times scale from posX. For example,
                        // posX 100, speed 3 and scale 2 give 106.
                        count = GuardedAccessors.posX(this) + speed * ResourceLookup.scaleOf(this);

                        // Integer division: a size of 10 needs seek to return exactly 3. The tick
                        // count stored in seed marks when mode 2 began.
                        if (RangeUtil.seek(0, ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) == ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) / 3) {
                            mode2 = 2;
                            seed = TimeSource.nowTicks();
                        }

                        // Outside the band threshold ± size, direction2 points back toward the
                        // threshold. Inside the band it keeps its old value.
                        if (GuardedAccessors.posX(this) > ConfigValues.threshold(this) + ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = -1;
                            if (OpcodeState.currentOpcode(this) == 168 || OpcodeState.currentOpcode(this) == 177) {
                                mode2 = 9;
                                counter = 0;
                            }
                        } else if (GuardedAccessors.posX(this) < ConfigValues.threshold(this) - ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = 1;
                            if (OpcodeState.currentOpcode(this) == 168 || OpcodeState.currentOpcode(this) == 177) {
                                mode2 = 9;
                                counter = 0;
                            }
                        }

                        // Suppressed actors take their frame from the opcode's row table.
                        // Otherwise opcodes below 168 choose frame 0 or 1 at random, and higher
                        // ones use pickIndex.
                        if (!ActorFlags.suppressed(this)) {
                            if (OpcodeState.currentOpcode(this) < 168) {
                                frame = (StringTable.nextRandom() % 4 > 1) ? 0 : 1;
                            } else {
                                frame = pickIndex(this, StringTable.nextRandom());
                            }
                        } else {
                            frame = ActorRows.rowFor(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])[rowIndex(this)];
                        }

                        return;
                    }

// --------------------------------

                    case 4 -> {

                        byte speed = (byte) (SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) + AlertHelper.parity(this) % 2);
                        count = GuardedAccessors.posX(this) + ResourceLookup.scaleOf(this) * speed;

                        // Opcodes 205 to 208 never reset animFrame or set attackPower here.
                        if (StringTable.nextRandom() % 10 > 2 &&
                                OpcodeState.currentOpcode(this) != 205 &&
                                OpcodeState.currentOpcode(this) != 206 &&
                                OpcodeState.currentOpcode(this) != 207 &&
                                OpcodeState.currentOpcode(this) != 208) {
                            animFrame = -1;
                            // The target column steps speed times stepSize from the current
                            // column.
                            attackPower = ActorRows.columnOf(this) + speed * stepSize(this);
                        }

                        if (GuardedAccessors.posX(this) > ConfigValues.threshold(this) + ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = -1;
                            if (OpcodeState.currentOpcode(this) == 179 ||
                                    OpcodeState.currentOpcode(this) == 175) {
                                mode2 = 9;
                            }
                            // Unlike types 1 to 3, counter resets on any flip, whatever the
                            // opcode.
                            counter = 0;
                        } else if (GuardedAccessors.posX(this) < ConfigValues.threshold(this) - ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = 1;
                            if (OpcodeState.currentOpcode(this) == 179 ||
                                    OpcodeState.currentOpcode(this) == 175) {
                                mode2 = 9;
                            }
                            counter = 0;
                        }

                        // Vertical turn limits: above baseY + 24 the direction turns to -1. Below
                        // baseY minus a random margin of 20 to 29 it turns to 1. Between them it
                        // is unchanged.
                        if (ActorRows.columnOf(this) > RangeUtil.baseY(this) + 24) {
                            direction = -1;
                        } else if (ActorRows.columnOf(this) < RangeUtil.baseY(this) - (StringTable.nextRandom() % 10 + 20)) {
                            direction = 1;
                        }

                        if (!ActorFlags.suppressed(this)) {
                            if (OpcodeState.currentOpcode(this) < 168) {
                                frame = (StringTable.nextRandom() % 4 > 1) ? 0 : 1;
                            } else {
                                frame = pickIndex(this, StringTable.nextRandom());
                            }
                        } else {
                            frame = ActorRows.rowFor(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])[rowIndex(this)];
                        }

                        return;
                    }

// --------------------------------

                    case 5 -> {

                        byte speed = (byte) (SpeedTable.baseSpeed(TimeSource.opcodes()[OpcodeState.currentOpcode(this)]) + AlertHelper.parity(this) % 2);
                        count = GuardedAccessors.posX(this) + ResourceLookup.scaleOf(this) * speed;

                        // alt is speed plus 0 or ±1, from the random value and parity.
                        byte alt = (byte) (speed + (StringTable.nextRandom() + AlertHelper.parity(this)) % 2);

                        if (StringTable.nextRandom() % 10 > 2) {
                            attackPower = ActorRows.columnOf(this) + alt * stepSize(this);
                        }

                        if (GuardedAccessors.posX(this) > ConfigValues.threshold(this) + ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = -1;
                            // On a flip, type 5 enters mode 2, except opcodes 175 and 179, which
                            // enter mode 9.
                            mode2 = (OpcodeState.currentOpcode(this) == 179 || OpcodeState.currentOpcode(this) == 175) ? 9 : 2;
                            counter = 0;
                        } else if (GuardedAccessors.posX(this) < ConfigValues.threshold(this) - ConfigValues.sizeOf(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])) {
                            direction2 = 1;
                            mode2 = (OpcodeState.currentOpcode(this) == 179 || OpcodeState.currentOpcode(this) == 175) ? 9 : 2;
                            counter = 0;
                        }

                        if (ActorRows.columnOf(this) > RangeUtil.baseY(this) + 24) {
                            direction = -1;
                        } else if (ActorRows.columnOf(this) < RangeUtil.baseY(this) - (StringTable.nextRandom() % 10 + 20)) {
                            direction = 1;
                        }

                        // Within 2 of the column, direction is forced to -1. It runs after the
                        // band checks, so mode 4 here overrides any mode2 set just above.
                        if (GuardedAccessors.inRange(GuardedAccessors.posX(this), ActorRows.columnOf(this), 2)) {
                            if (StringTable.nextRandom() % 10 > 5) {
                                attackPower = GuardedAccessors2.frameFor(ActorRows.columnOf(this));
                                mode2 = 4;
                                counter = 0;
                            }
                            direction = -1;
                        }

                        if (!ActorFlags.suppressed(this)) {
                            if (OpcodeState.currentOpcode(this) < 168) {
                                // For opcodes below 168, type 5 alternates frames 3 and 1, not 0
                                // and 1.
                                frame = (StringTable.nextRandom() % 4 > 1) ? 3 : 1;
                            } else {
                                frame = pickIndex(this, StringTable.nextRandom());
                            }
                        } else {
                            frame = ActorRows.rowFor(TimeSource.opcodes()[OpcodeState.currentOpcode(this)])[rowIndex(this)];
                        }

                        return;
                    }

                    default -> {
                    }
                }

            }
        } catch (Exception e) {
        }
    }

}
