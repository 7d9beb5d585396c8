/*
 * Runs short animated effects that either stay at a fixed point or follow a unit. Each spawn
 * method picks an animation by id, sets a position or target, sets either a loop count or an
 * expiry time, and adds the effect to the shared effect list. update advances one frame per call
 * and removes the effect from that list once its loops or its time run out. render draws the
 * current frame, offset from the origin.
 */
package app.ui;

import CyroRia.Timing;
import CyroRia.AlertHelper;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GameAccess;

import app.main2.ConfigValues;
import app.main2.MainCanvas;

import lib.StateFlags;
import lib.StringTable;

import main.TimeSource;

import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;

public final class Effect extends Entity {
    /**
     * Frame source: BoardLayout.framesOf gives the frame array that frameIndex indexes into.
     */
    private Container animation;
    /**
     * Always kept below the frame count, because update resets it to 0 when it reaches the array
     * length.
     */
    private int frameIndex;
    private int originX;
    private int originY;
    /**
     * Multiplies the frame's x offset in render and picks the sprite flip. 1 draws unflipped; any
     * other value draws with flip 2.
     */
    private int speed = 1;
    /**
     * When non-null, render copies this unit's position into originX and originY on every frame.
     */
    private Unit target;
    private short counter = (short) 0;       // loops left when no expire time is set
    /**
     * A nonzero value puts update into time-bound mode. 0 uses the loop counter instead.
     */
    private long expireTime = 0L;

    /**
     * Plays at a fixed point for count passes. For example, count 2 plays the animation twice.
     * Count 0 or 1 still plays one pass, because the first wrap drops the counter to 0 or below.
     */
    public static void spawnAt(int effectId, int x, int y, int count) {
        Effect e = new Effect();
        e.animation = GuardedAccessors2.containers()[effectId];
        e.originX = x;
        e.originY = y;
        e.counter = (short) count;

        GameAccess.add(AlertHelper.effectList(), e);
    }

    /**
     * Same as spawnAt, but scale becomes speed. For example, -1 mirrors each frame's x offset and
     * draws the sprite flipped.
     */
    public static void spawnScaled(int effectId, int x, int y, int count , byte scale) {
        Effect e = new Effect();
        e.animation = GuardedAccessors2.containers()[effectId];
        e.originX = x;
        e.originY = y;
        e.counter = (short) count;
        e.speed = scale;

        GameAccess.add(AlertHelper.effectList(), e);
    }

    /**
     * Origin is left unset because render takes the position from the target.
     */
    public static void spawnOn(int effectId, Unit target, int count) {
        Effect e = new Effect();
        e.animation = GuardedAccessors2.containers()[effectId];
        e.target = target;
        e.counter = (short) count;
        GameAccess.add(AlertHelper.effectList(), e);
    }

    /**
     * Loops the animation until the deadline instead of counting passes. For example, delaySec 3
     * at now = 5000 ms gives expireTime 8000.
     */
    public static void spawnDelayed(int effectId, Unit target, int delaySec) {
        Effect e = new Effect();
        e.animation = GuardedAccessors2.containers()[effectId];
        e.target = target;
        e.expireTime = TimeSource.now() + delaySec*1000;
        GameAccess.add(AlertHelper.effectList(), e);
    }

    /**
     * Each accessor casts its argument to Effect and returns the named field only while its paired
     * check holds, otherwise null, 0 or 0L. update and render read every field through these.
     */
    public static Unit targetOf(Object object) { return CellTable.probeD() >= 0 ? ((Effect) object).target : null; }
    public static Container animationOf(Object object) { return unnamed.GuardedAccessors.probeA() >= 0 ? ((Effect) object).animation : null; }
    public static int speedOf(Object object) { return Timing.probeC() > 0 ? ((Effect) object).speed : 0; }
    public static int frameIndexOf(Object object) { return ConfigLookup.probeB() > 0 ? ((Effect) object).frameIndex : 0; }
    public static int originXOf(Object object) { return CellTable.probeD() > 0 ? ((Effect) object).originX : 0; }
    public static short counterOf(Object object) { return StringTable.probeK() > 0 ? 0 : ((Effect) object).counter; }
    public static long expireTimeOf(Object object) { return StateFlags.probeJ() < 0 ? ((Effect) object).expireTime : 0L; }
    public static int originYOf(Object object) { return unnamed.GuardedAccessors.probeA() >= 0 ? ((Effect) object).originY : 0; }

    @Override
    public final void update() {
        long tempExpireTime = expireTimeOf(this);

        if (tempExpireTime != 0) { // Delay Time-Bound Mode
            // In time-bound mode the frame wraps to 0 and keeps looping however many passes occur.
            frameIndex = frameIndexOf(this) + 1;
            if (frameIndexOf(this) >= BoardLayout.framesOf(animationOf(this)).length) frameIndex = 0;

            long currentTime = TimeSource.now();
            // Strictly greater, so the effect survives the exact millisecond of expiry.
            if (currentTime - tempExpireTime > 0) {
                // An animation of kind 120 also clears MainCanvas.pendingDialog when it ends, in
                // both modes.
                if (Timing.kindOf(animationOf(this))==120) MainCanvas.pendingDialog = false;
                TimeSource.remove(AlertHelper.effectList(), this);
            }

        } else { // Count Limit Mode
            frameIndex = frameIndexOf(this) + 1;
            if (frameIndexOf(this) >= BoardLayout.framesOf(animationOf(this)).length) {
                // One pass is consumed per wrap. With counter 3, the third wrap brings it to 0 and
                // removes the effect; otherwise playback restarts at frame 0.
                counter = (short) (counterOf(this) - 1);
                if (counterOf(this) <= 0) {
                    if (Timing.kindOf(animationOf(this))==120) MainCanvas.pendingDialog = false;
                    TimeSource.remove(AlertHelper.effectList(), this);

                } else frameIndex = 0;
            }

        }

        // Every 11th frame, drop an effect whose target is not the current unit and fails the layout-table check.
        if (GameStateHelper.frameCounter() % 11 == 0 && targetOf(this) != null && targetOf(this) != GameAccess.currentUnit() && !GuardedAccessors.isFree(BoardLayout.layoutTable(), targetOf(this))) {
            TimeSource.remove(AlertHelper.effectList(), this);
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        // Follow the target unit when there is one
        if (targetOf(this) != null) {
            // Overwriting origin here means a target effect's origin is only meaningful after its
            // first render.
            originX = GuardedAccessors2.unitX(targetOf(this));
            originY = GameAccess.unitY(targetOf(this));

        }

        // Only the x offset scales by speed. For example, origin 50, dx 4 and speed -1 give x 46,
        // while y adds its offset unscaled.
        int x = originXOf(this) + GuardedAccessors2.frameDx(BoardLayout.framesOf(animationOf(this))[frameIndexOf(this)]) * speedOf(this);
        int y = originYOf(this) + CellTable.frameDy(BoardLayout.framesOf(animationOf(this))[frameIndexOf(this)]);
        // Off-screen frames are skipped, but update still advances them, so timing does not depend
        // on visibility.
        if (ConfigValues.inBounds(x, y)) {
            int frameId = BoardLayout.framesOf(animationOf(this))[frameIndexOf(this)];
            int startIdx = ResourceLookup.imageIdOf(frameId);
            int flip = speedOf(this)==1 ? 0 : 2;
            AlertHelper.drawSprite(g, startIdx, x, y, flip, 3);

        }
    }
}
