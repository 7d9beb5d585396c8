/*
 * Stores frame and state values for one element and works them out from opcodes read through
 * OpcodeAccessors and ConfigLookup. Every instance shares the static fields, and clears() resets
 * them all together. After that call the class has no board, buffer, tables or sprite until
 * something assigns them again. updateContext first picks frameIndex from the looked-up opcode. It
 * then uses remainingSteps and the target to choose state, direction and offsets. Separately,
 * stateToBits maps an index to a small number that depends on the instance's own opcode.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import core.main.GuardedAccessors;
import ui.GuardedAccessors2;
import lib.AnchorAccessors;
import main.OpcodeAccessors;

public final class InstructionFrame
        extends ElementList {
    /**
     * Static, so every instance shares one board; clears() sets it back to null.
     */
    static public Board current;
    private static Rect cachedBuffer;
    private static long lastTick;
    private static byte[][] tableA;
    private static byte[][] tableB;
    private static byte[][] sequences;


    public static Particle[] frameSets;
    public static Cell2 sharedSprite;
    public Cell2 currentState;


    /**
     * Starts at 1. updateContext replaces it with the negated magnitude of the target when no
     * steps remain and a target is present.
     */
    public int direction = 1;


    private int frameIndex;
    private int phase;

    public int baseHp;

    private int baseOffset;

    private int width;
    private int idleTicks;
    public int attack;
    public int state;
    public int adjustX;

    /**
     * Resets only the static fields, to null or zero. Instance fields such as frameIndex, state
     * and direction keep their values in existing instances.
     */
    public static void clears() {
        frameSets = null;
        InstructionFrame.sharedSprite = null;
        InstructionFrame.current = null;
        cachedBuffer = null;
        lastTick = 0L;
        tableA = null;
        tableB = null;
        sequences = null;
    }

    /**
     * Uses index % 5 to pick one of five slots in a table chosen by opcode. For example, index 12
     * gives remainder 2, which yields 7 for opcode 178 and 3 for opcode 168. A negative index
     * gives a negative remainder that matches no case. That input, any opcode not listed, and
     * remainder 4 for opcode 178 all reach the final return 0.
     */
    private int stateToBits(int index) {
        int relegate = index % 5;
        if (OpcodeAccessors.getOpcode(this) == 178) {
            switch (relegate) {
                case 0: {
                    return 5;
                }
                case 1: {
                    return 6;
                }
                case 2: {
                    return 7;
                }
                case 3: {
                    return 8;
                }
            }
        } else if (OpcodeAccessors.getOpcode(this) == 168) {
            switch (relegate) {
                case 0: {
                    return 1;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (OpcodeAccessors.getOpcode(this) == 179) {
            switch (relegate) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (OpcodeAccessors.getOpcode(this) == 175) {
            switch (relegate) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (OpcodeAccessors.getOpcode(this) == 176) {
            switch (relegate) {
                case 0: {
                    return 2;
                }
                case 1: {
                    return 3;
                }
                case 2: {
                    return 4;
                }
                case 3: {
                    return 5;
                }
                case 4: {
                    return 6;
                }
            }
        } else if (OpcodeAccessors.getOpcode(this) == 177) {
            switch (relegate) {
                case 0: {
                    return 1;
                }
                case 1: {
                    return 2;
                }
                case 2: {
                    return 3;
                }
                case 3: {
                    return 4;
                }
                case 4: {
                    return 5;
                }
            }
        } else if (OpcodeAccessors.getOpcode(this) == 174) {
            switch (relegate) {
                case 0: {
                    return 5;
                }
                case 1: {
                    return 6;
                }
                case 2: {
                    return 7;
                }
                case 3: {
                    return 8;
                }
                case 4: {
                    return 9;
                }
            }
        }
        return 0;
    }

    private void updateContext() {
        // Returns at once, changing no field, when ResourceLookup reports disabled.
        if (ResourceLookup.isDisabled()) return;


        // Sets the default. With a source, opcode 204 or 203 gives 9, 139 gives 4, 160 gives 12
        // and any other opcode gives 10. Without a source the value is 2.
        this.frameIndex = OpcodeAccessors.hasSource(this) ? (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 204 ? 9 : (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 203 ? 9 : (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 139 ? 4 : (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 160 ? 12 : 10)))) : 2;


        // This chain overrides the default whenever the looked-up opcode matches one of its
        // values, whether or not a source exists. Opcodes it doesn't list keep the default.
        if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 209 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 210) {
            this.frameIndex = 3;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 141) {
            this.frameIndex = 13;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 169 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 170 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 171 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 172 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 182) {
            this.frameIndex = 3;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 168 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 176 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 177 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 179 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 180) {
            this.frameIndex = 7;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 173 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 184) {
            this.frameIndex = 6;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 181 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 178 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 185 || OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 202) {
            this.frameIndex = 4;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 174) {
            this.frameIndex = 10;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 183) {
            this.frameIndex = 5;
        } else if (OpcodeAccessors.opcodeOf(ConfigLookup.lookupOpcode(this)) == 175) {
            this.frameIndex = 8;
        }

        // Set to one less than the remaining steps; the state-5 branch below resets it to 0.
        this.idleTicks = remainingSteps(this) - 1;
        if (remainingSteps(this) <= 0) {
            // The condition is the negation of (target present and waiting) or zero delay. State 5
            // is taken only when neither of those holds; otherwise the else branch sets state 1.
            if (!(FieldAccessors.getTarget(this) != null && Timing.isWaiting(this) || OpcodeAccessors.getDelay(this) == 0)) {
                this.state = 5;

                if (FieldAccessors.getTarget(this) != null) {
                    this.direction = -ChainHelper.magnitudeOf(FieldAccessors.getTarget(this));
                    // Narrows state 5 to state 2 when distance of the anchor minus the target
                    // length is below 24. For example, anchor 100 and length 90 passes 10 to
                    // distance.
                    if (GuardedAccessors.distance(AnchorAccessors.getAnchor(this) - ChainHelper.lengthOf(FieldAccessors.getTarget(this))) < 24) {
                        this.state = 2;
                    }
                }

                // Zeroes the phase and offset values so the state-5 or state-2 result starts from
                // a clean position.
                this.phase = 0;
                this.baseOffset = 0;
                this.width = 0;
                this.idleTicks = 0;
            } else {


                this.state = 1;

                // Shifting left by 3 multiplies by 8, so a magnitude of 2 gives baseOffset 16;
                // phase then starts at -5 rather than 0.
                this.baseOffset = ChainHelper.magnitudeOf(FieldAccessors.getTarget(this)) << 3;
                this.width = 0;
                this.phase = -5;
            }
            // Cleared in both branches taken when steps have run out, but left as it is while
            // steps remain.
            this.currentState = null;
        } else {
            int adjustedDirection;
            // adjustX changes only for opcodes whose table entry has a nonzero count; otherwise
            // this pass leaves every field except frameIndex and idleTicks unchanged.
            if (ChainHelper.countOf(GuardedAccessors2.getTable()[OpcodeAccessors.getOpcode(this)]) != 0) {
                adjustedDirection = -ChainHelper.magnitudeOf(FieldAccessors.getTarget(this));

                // Both bounds are exclusive: the anchor must lie strictly between x minus span and
                // x plus span, so an anchor exactly at either edge is skipped.
                if (AnchorAccessors.getAnchor(this) > GuardedAccessors2.getX(this) - Timing.spanOf(GuardedAccessors2.getTable()[OpcodeAccessors.getOpcode(this)]) && AnchorAccessors.getAnchor(this) < GuardedAccessors2.getX(this) + Timing.spanOf(GuardedAccessors2.getTable()[OpcodeAccessors.getOpcode(this)])) {
                    // Subtracts twice the negated magnitude. With magnitude 3 and anchor 100,
                    // adjustedDirection is -3 and adjustX becomes 106. Outside the range, adjustX
                    // keeps its earlier value.
                    this.adjustX = AnchorAccessors.getAnchor(this) - (adjustedDirection << 1);
                }
            }
        }


    }
}
