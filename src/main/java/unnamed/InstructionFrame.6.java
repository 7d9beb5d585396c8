/*
 * Extends ElementList with per-instruction state: an owner, a source, a parent frame and several
 * counters. setOwner and setSource both reset phase and baseOffset to 0 and state to 3. setOwner
 * sets hitPoints to 1, while setSource clears it to 0, sets turnDone and picks a frame number from
 * the opcode read through GuardedAccessors.
 */
package unnamed;
import main.GuardedAccessors;

public final class InstructionFrame extends ElementList {

    private int phase;
    private FrameSource shadow;
    private int baseOffset;
    private int hitPoints;
    private Owner owner;
    private InstructionFrame parent;

    public int state;
    /**
     * Only setSource writes this; setOwner leaves it unchanged.
     */
    private int frame;
    public boolean turnDone;

    public final void setOwner(Owner owner1) {
        owner = owner1;
        phase = 0;
        baseOffset = 0;
        state = 3;
        hitPoints = 1;
    }

    /**
     * Opcodes 0xd1, 0xd2 and any unlisted opcode get frame 0, while listed opcodes get 6, 2, 7, 3
     * or 4. For example, 0xaf gives 7 and 0xc1 gives 4, and 0xbb or 0xae take computeFrame's
     * result for this frame and the slot key.
     */
    public final void setSource(FrameSource source) {
        turnDone = true;
        shadow = source;
        phase = 0;
        baseOffset = 0;
        state = 3;
        // the frame depends on the opcode this instruction carries
        if (GuardedAccessors.getOpcode(this) != 0xd1 && GuardedAccessors.getOpcode(this) != 0xd2) if (GuardedAccessors.getOpcode(this) == 0xa8 || GuardedAccessors.getOpcode(this) == 0xb0 || GuardedAccessors.getOpcode(this) == 0xb1 || GuardedAccessors.getOpcode(this) == 0xb3) this.frame = 6; else if (GuardedAccessors.getOpcode(this) == 0xa9 || GuardedAccessors.getOpcode(this) == 0xab || GuardedAccessors.getOpcode(this) == 0xac || GuardedAccessors.getOpcode(this) == 0xb6) this.frame = 2; else if (GuardedAccessors.getOpcode(this) == 0xaf) this.frame = 7; else if (GuardedAccessors.getOpcode(this) == 0xb5 || GuardedAccessors.getOpcode(this) == 0xb9 || GuardedAccessors.getOpcode(this) == 0xbc || GuardedAccessors.getOpcode(this) == 0xc2 || GuardedAccessors.getOpcode(this) == 0xc0) this.frame = 3; else if (GuardedAccessors.getOpcode(this) == 0xb7 || GuardedAccessors.getOpcode(this) == 0xaa || GuardedAccessors.getOpcode(this) == 0xc1) this.frame = 4; else if (GuardedAccessors.getOpcode(this) == 0xbb || GuardedAccessors.getOpcode(this) == 0xa8 || GuardedAccessors.getOpcode(this) == 0xaf || GuardedAccessors.getOpcode(this) == 0xb0 || GuardedAccessors.getOpcode(this) == 0xb3 || GuardedAccessors.getOpcode(this) == 0xae) this.frame = computeFrame(this, FieldAccessors.getSlotKey());
        else this.frame = 0;
        else this.frame = 0;

        hitPoints = 0;
    }

    /**
     * Neither setOwner nor setSource resets this link.
     */
    public final void setParent(InstructionFrame parent1) {
        parent = parent1;
    }

}
