/*
 * Keeps per-actor animation and combat counters, which setBlock or begin resets; begin also marks
 * the actor alive, attaches a body and picks a starting frame count from the kind id that
 * AlertHelper reports. setParent only links another actor, and neither reset changes that link.
 */
package app.ui;

import CyroRia.AlertHelper;
import unnamed.GameStateHelper;

public final class Actor extends Entity {
    private Actor parent;

    private ListItem animator;
    private Cell2 body;
    private int phase;
    private int frameIndex;
    private int defense;
    private int frameCounter;
    public int mode2;

    public boolean alive;

    /**
     * Leaves alive, body and frameCounter as they were, and starts frameIndex at 1, whereas begin
     * starts it at 0.
     */
    public final void setBlock(ListItem block) {
        this.animator = block;
        this.phase = 0;
        this.defense = 0;
        this.mode2 = 3;
        this.frameIndex = 1;

    }

    public final void begin(Cell2 cell2) {
        this.alive = true;
        this.body = cell2;
        this.phase = 0;
        this.defense = 0;
        this.mode2 = 3;
        // The frame count depends on the actor's kind id.
        if (AlertHelper.getKind(this) == 209 || AlertHelper.getKind(this) == 210) {
            this.frameCounter = 0;
        } else if (AlertHelper.getKind(this) == 168 || AlertHelper.getKind(this) == 176 || AlertHelper.getKind(this) == 177 || AlertHelper.getKind(this) == 179) {
            this.frameCounter = 6;
        } else if (AlertHelper.getKind(this) == 169 || AlertHelper.getKind(this) == 171 || AlertHelper.getKind(this) == 172 || AlertHelper.getKind(this) == 182) {
            this.frameCounter = 2;
        } else if (AlertHelper.getKind(this) == 175) {
            this.frameCounter = 7;
        } else if (AlertHelper.getKind(this) == 181 || AlertHelper.getKind(this) == 185 || AlertHelper.getKind(this) == 188 || AlertHelper.getKind(this) == 194 || AlertHelper.getKind(this) == 192) {
            this.frameCounter = 3;
        } else if (AlertHelper.getKind(this) == 183 || AlertHelper.getKind(this) == 170 || AlertHelper.getKind(this) == 193) {
            this.frameCounter = 4;
        } else if (AlertHelper.getKind(this) == 187 || AlertHelper.getKind(this) == 168 || AlertHelper.getKind(this) == 175 || AlertHelper.getKind(this) == 176 || AlertHelper.getKind(this) == 179 || AlertHelper.getKind(this) == 174) {
            // Only kinds 187 and 174 reach this call, because 168, 175, 176 and 179 are already
            // matched by earlier branches.
            this.frameCounter = pickFrameCount(this, GameStateHelper.current());
        } else {
            // An unlisted kind such as 200 gets 0, the same as 209 and 210.
            this.frameCounter = 0;
        }

        this.frameIndex = 0;
    }

    public final void setParent(Actor parent) {
        this.parent = parent;
    }
}
