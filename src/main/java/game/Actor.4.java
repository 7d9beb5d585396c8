package game;

import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.main.GuardedAccessors;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import engine.GuardedAccessors2;
import engine.VerticalPosition;

import lib.HorizontalPosition;
import lib.StringTable;

import main.HomePosition;
import main.TimeSource;

import unnamed.CellPosition;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class Actor extends Entity {

    public int mode2;
    public int direction2 = 1; // 0=left, 1=right
    public int count;
    public int attackPower;
    public int baseAttack;
    public int dotCount;

    private int frameSize;
    private int index;
    private Actor parent;
    private int counter;
    private int frame;
    private Cell2 handler;
    private int attackCooldown;

    private void retarget() {
        if (this.getTargetActor(this) != null) {
            if (GuardedAccessors.isAnimating(this) == true) this.mode2 = (3);
            else {
                // The step target moves a quarter of the way toward the target actor. Integer
                // division truncates toward zero, so a gap of 40 gives x + 10, and a gap under 4
                // gives no step at all.
                int dist = HorizontalPosition.getX(this.getTargetActor(this)) - HorizontalPosition.getX(this);
                int distY = VerticalPosition.getY(this.getTargetActor(this)) - VerticalPosition.getY(this);
                this.count = HorizontalPosition.getX(this) + (dist / (4));
                this.attackPower = VerticalPosition.getY(this) + (distY / (4));
                this.direction2 = HorizontalPosition.getX(this) >= HorizontalPosition.getX(this.getTargetActor(this)) ? 0 : 1;
                // && binds tighter than ||, so target state 0 or 1 alone triggers the hit;
                // otherwise both gaps must be under 20.
                if (TimeSource.getState(this.getTargetActor(this)) == 1 || TimeSource.getState(this.getTargetActor(this)) == 0 || GuardedAccessors2.abs(dist) < (20) && GuardedAccessors2.abs(distY) < (20)) {
                    if (this.getAttackType(this) == 0) {
                        // An effect id of -1 falls back to effect 59. Facing 0 maps to -1 and any
                        // other facing to 1.
                        FieldAccessors.spawnEffect((this.getEffectId(this) == -1) ? ((short) 59) : this.getEffectId(this), HorizontalPosition.getX(this.getTargetActor(this)), (VerticalPosition.getY(this.getTargetActor(this))), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    } else if (this.getAttackType(this) == 1) {
                        // This attack type spawns nothing when the effect id is negative.
                        if (this.getEffectId(this) >= (0)) ConfigValues.spawnBurst(this.getEffectId(this), HorizontalPosition.getX(this.getTargetActor(this)), (VerticalPosition.getY(this.getTargetActor(this))), ((byte) 1), ((short) -1), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    }
                    // Clearing parent here happens after the effect is spawned.
                    this.parent = null;
                }
            }
        }
        // This check runs even when the actor branch above already fired, so an actor and a cell
        // target can both be hit in one call.
        if (this.getTargetCell(this) != null) {
            if (GuardedAccessors.isAnimating(this) == true) this.mode2 = (3);
            else {
                int dist = TimeSource.getCellX(this.getTargetCell(this)) - HorizontalPosition.getX(this);
                int distY = CellPosition.getCellY(this.getTargetCell(this)) - VerticalPosition.getY(this);
                this.count = HorizontalPosition.getX(this) + (dist / (4));
                this.attackPower = VerticalPosition.getY(this) + (distY / (4));
                this.direction2 = HorizontalPosition.getX(this) >= TimeSource.getCellX(this.getTargetCell(this)) ? 0 : 1;
                // Cell types 5 and 14 trigger the hit at any distance.
                if (Board.getCellType(this.getTargetCell(this)) == 5 || Board.getCellType(this.getTargetCell(this)) == 14 || GuardedAccessors2.abs(dist) < (20) && GuardedAccessors2.abs(distY) < (20)) {
                    if (this.getAttackType(this) == 0) {
                        FieldAccessors.spawnEffect((this.getEffectId(this) == -1) ? ((short) 59) : this.getEffectId(this), TimeSource.getCellX(this.getTargetCell(this)), (CellPosition.getCellY(this.getTargetCell(this))), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    } else if (this.getAttackType(this) == 1) {
                        if (this.getEffectId(this) >= (0)) ConfigValues.spawnBurst(this.getEffectId(this), TimeSource.getCellX(this.getTargetCell(this)), (CellPosition.getCellY(this.getTargetCell(this))), ((byte) 1), ((short) -1), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    }
                    this.handler = null;
                }
            }
        }
    }

    private void updateMode() {
        if (this.getMoveMode(this) == 0) {
            int enemyX = 0, enemyY = 0;
            if (this.getTargetActor(this) != null) {
                enemyX = HorizontalPosition.getX(this.getTargetActor(this));
                enemyY = VerticalPosition.getY(this.getTargetActor(this));
            }
            // When both targets are set, the cell coordinates overwrite the actor's. With neither
            // set, the aim point stays at (0, 0).
            if (this.getTargetCell(this) != null) {
                enemyX = TimeSource.getCellX(this.getTargetCell(this));
                enemyY = CellPosition.getCellY(this.getTargetCell(this));
            }
            this.index = getAnimation(this);
            this.direction2 = HorizontalPosition.getX(this) >= enemyX ? 0 : 1;
            if (GuardedAccessors.isAnimating(this) == true) {
                this.frameSize = getFramePosition(this);
                this.frameSize += (1);
                // The end test reads the frame position, not frameSize. Once the position reaches
                // the row length, the attack ends and every target and timer is cleared.
                if (getFramePosition(this) >= Timing.getFrameTable(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)])[this.getAnimationRow(this)].length) {
                    this.frameSize = 0;
                    this.mode2 = 2;
                    this.parent = null;
                    this.handler = null;
                    this.counter = 0;
                    this.attackCooldown = 0;
                }
                // The effect fires on the second-to-last frame of the animation.
                if (getFramePosition(this) == Timing.getFrameTable(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)])[this.getAnimationRow(this)].length - 2) {
                    if (this.getAttackType(this) == 0) {
                        ChainHelper.spawnChain((this.getEffectId(this) == -1) ? ((short) 59) : this.getEffectId(this), enemyX, enemyY, 1, ((byte) ((ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1)));
                    } else if (this.getAttackType(this) == 1) {
                        if (this.getEffectId(this) >= 0) ConfigValues.spawnBurst(this.getEffectId(this), enemyX, enemyY, ((byte) (1)), (short) (-1), (ResourceLookup.getFacing(this) == 0) ? ((int) -1) : 1);
                    }
                }
                this.frame = Timing.getFrameTable(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)])[this.getAnimation(this)][getFramePosition(this)];
            }
            if (FieldAccessors.getMobility(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]) != 0 && StringTable.isHeld(this) == false && TimeSource.isChasing(this) == true && TimeSource.isAggressive(this) == true) {
                // Chasing closes a third of the horizontal gap per update; a gap of 30 gives x +
                // 10.
                this.count = HorizontalPosition.getX(this) + ((enemyX - HorizontalPosition.getX(this)) / (3));
            }
            // With home 100 and roam range 50, an x above 150 or below 50 sets counter to 1.
            if (HorizontalPosition.getX(this) > (ConfigValues.getHomeX(this) + ConfigValues.getRoamRange(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]))) this.counter = 1;
            if (HorizontalPosition.getX(this) < (ConfigValues.getHomeX(this) - ConfigValues.getRoamRange(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]))) this.counter = 1;
        } else if (this.getMoveMode(this) == 1) {
            // The return leg only moves when the actor is neither chasing nor aggressive, a
            // quarter of the way home on each axis.
            if (FieldAccessors.getMobility(TimeSource.getTemplates()[GameStateHelper.getTemplateIndex(this)]) != 0 && StringTable.isHeld(this) == false && TimeSource.isChasing(this) == false && TimeSource.isAggressive(this) == false) {
                this.count = HorizontalPosition.getX(this) + ((ConfigValues.getHomeX(this) - HorizontalPosition.getX(this)) / (4));
                this.attackPower = VerticalPosition.getY(this) + ((HomePosition.getHomeY(this) - VerticalPosition.getY(this)) / (4));
            }
            // Arrival needs both gaps strictly under 5; a gap of exactly 5 keeps the actor in
            // return mode.
            if (GuardedAccessors2.abs(ConfigValues.getHomeX(this) - HorizontalPosition.getX(this)) < (5) && GuardedAccessors2.abs(HomePosition.getHomeY(this) - VerticalPosition.getY(this)) < 5) {
                this.mode2 = 2;
                this.frameSize = 0;
                this.counter = 0;
                this.attackCooldown = 0;
            }
        }
    }

}
