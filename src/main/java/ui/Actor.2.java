/*
 * Actor holds per-entity animation and movement state and advances it in updateAnimation, which
 * switches between phase 0 and phase 1. In phase 0 it takes a parent actor's position and a
 * callback unit's cell as the target, steps frameCounter through a frame-table row, fires an
 * effect two frames before the row ends, and enters phase 1 once x strays too far from the limit.
 * Phase 1 eases adjust and centerY toward the limit and target y, and returns to phase 0 within 5
 * units on both axes. The static accessors cast an Object to Actor and return a field only when
 * some class's guard value passes a comparison, otherwise a zero, false or null default.
 */
package ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import game.main.CellRow;
import app.main.ConfigLookup;
import app.main.ResourceLookup;

import javax.microedition.lcdui.Image;

import lib.FrameTables;
import lib.GraphicsUtil;
import lib.Strings;
import lib.Suppression;
import lib.TileEffects;
import main.FrameMetrics;
import unnamed.CellColumn;
import unnamed.FrameFlags;
import unnamed.GameStateHelper;

public final class Actor extends BaseEntity {
    private static Region cacheHolder;
    private static long sharedTime;
    /**
     * Static row tables exposed through getFrameData, shared by every actor.
     */
    private static byte[][] frameData;
    private static byte[][] altFrameData;
    private int animFrame;
    /**
     * Phase selects the branch of updateAnimation; only 0 and 1 are handled there, and any other
     * value leaves the method doing nothing.
     */
    private int stance;
    private int phase;
    private int defense;
    private int anchor;
    private int chargeTimer;
    private SyncVector hitBox;
    private Unit body;
    private NamedPoint animator;
    private int frameIndex;
    private long lastTime;
    /**
     * Position within the current frame-table row, reset to 0 when the row wraps or phase 1
     * settles.
     */
    private int frameCounter;
    private boolean spawned;
    private long startTime;
    private Actor parent;
    private Unit callback;
    private short direction;
    private byte direction2;
    private byte fireMode;
    private byte alpha;
    public int tag;
    public int adjust;
    public int centerY;
    /**
     * Set to 1 when the actor is left of its target and 0 otherwise, recomputed each phase-0 step.
     */
    public int scale = 1;
    /**
     * Set to 2 whenever a chain cycle finishes or phase 1 settles.
     */
    public int mode2;
    public int layer;

    // Steps the animation for the current phase (0 or 1).
    private void updateAnimation() {
        // Effect direction passed to applyTile, -1 or 1, chosen in the chained branch.
        int fx = -1;
        if (getPhase(this) == 0) {
            int ax;
            int ay;
            // With no parent, the anchor point falls back to the origin (0, 0).
            if (getParent(this) != null) {
                ax = Board.getX(getParent(this));
                ay = CellTable.getY(getParent(this));
            } else {
                ax = 0;
                ay = 0;
            }
            int tx;
            int ty;
            // With no callback unit, the target is the parent's point, so the actor aims at its
            // parent.
            if (getCallback(this) != null) {
                tx = CellColumn.cellX(getCallback(this));
                ty = CellRow.cellY(getCallback(this));
            } else {
                tx = ax;
                ty = ay;
            }
            // frameIndex is copied from direction2 here so the length checks below and the frame
            // lookup at the end read the same row.
            frameIndex = getDirection2(this);
            scale = Board.getX(this) < tx ? 1 : 0;
            // The counter is incremented before the length checks, so with a row length of 6 it
            // counts 1..5 and then wraps to 0, clearing parent, callback, phase and defense.
            if (ChainHelper.isChained(this)) {
                frameCounter = getFrameCounter(this) + 1;
                if (getFrameCounter(this) >= ChainHelper.getFrames(FrameTables.getFrameTable()[AlertHelper.getSetIndex(this)])[getFrameIndex(this)].length) {
                    frameCounter = 0;
                    mode2 = 2;
                    parent = null;
                    callback = null;
                    phase = 0;
                    defense = 0;
                }
                // The effect fires once per cycle, when the counter equals the row length minus 2;
                // with length 6 that is the step where it reaches 4.
                if (getFrameCounter(this) == ChainHelper.getFrames(FrameTables.getFrameTable()[AlertHelper.getSetIndex(this)])[getFrameIndex(this)].length - 2) {
                    if (getFireMode(this) == 0) {
                        // Sprite 59 is the default, used only when direction is -1.
                        short attackSprite = 59;
                        if (getDirection(this) != -1) {
                            attackSprite = getDirection(this);
                        }
                        fx = Timing.tickState(this) == 0 ? -1 : 1;
                        TileEffects.applyTile(attackSprite, tx, ty, 1, (byte) fx);
                    } else {
                        // Fire mode 1 applies an effect only for a non-negative direction; other
                        // fire modes fire nothing.
                        if (getFireMode(this) == 1) {
                            if (getDirection(this) >= 0) {
                                short effectSprite = getDirection(this);
                                int dir = Timing.tickState(this) == 0 ? -1 : 1;
                                GraphicsUtil.applyEffect(effectSprite, tx, ty, (byte) 1, (short) -1, dir);
                            }
                        }
                    }
                }
                // Picks the frame for this step; the counter was reset to 0 above if it reached
                // the row length, so the index stays in range.
                animFrame = ChainHelper.getFrames(FrameTables.getFrameTable()[AlertHelper.getSetIndex(this)])[getDirection2(this)][getFrameCounter(this)];
            }
            if (FrameFlags.hasFrames(FrameTables.getFrameTable()[AlertHelper.getSetIndex(this)]) != 0 && !Suppression.isSuppressed(this) && FrameFlags.isFrozen(this) && GameStateHelper.isLocked(this)) {
                // Moves adjust a third of the way toward the target x: x 10 and tx 40 give 10 + 30
                // / 3 = 20.
                adjust = Board.getX(this) + (tx - Board.getX(this)) / 3;
            }
            // Phase 1 starts when x leaves the band limit ± frame size; with limit 100 and size
            // 16, x of 117 or 83 triggers it.
            if (Board.getX(this) > Strings.getLimit(this) + FrameMetrics.frameSize(FrameTables.getFrameTable()[AlertHelper.getSetIndex(this)])) {
                phase = 1;
            }
            if (Board.getX(this) < Strings.getLimit(this) - FrameMetrics.frameSize(FrameTables.getFrameTable()[AlertHelper.getSetIndex(this)])) {
                phase = 1;
            }
        } else {
            // Phase 1 eases toward the limit and target y, using the negated condition of the
            // phase-0 easing check.
            if (getPhase(this) == 1) {
                if (FrameFlags.hasFrames(FrameTables.getFrameTable()[AlertHelper.getSetIndex(this)]) != 0 && !Suppression.isSuppressed(this) && !FrameFlags.isFrozen(this) && !GameStateHelper.isLocked(this)) {
                    // Quarter steps with integer division: limit 100 and x 60 give 60 + 40 / 4 =
                    // 70; a difference under 4 gives a step of 0.
                    adjust = Board.getX(this) + (Strings.getLimit(this) - Board.getX(this)) / 4;
                    centerY = CellTable.getY(this) + (ConfigLookup.targetY(this) - CellTable.getY(this)) / 4;
                }
                // Both axes must be strictly within 5 of their targets before the actor settles
                // back into phase 0.
                if (Board.abs(Strings.getLimit(this) - Board.getX(this)) < 5) {
                    if (Board.abs(ConfigLookup.targetY(this) - CellTable.getY(this)) < 5) {
                        mode2 = 2;
                        frameCounter = 0;
                        phase = 0;
                        defense = 0;
                    }
                }
            }
        }
    }

    /**
     * Each accessor below follows one pattern: cast the argument, return the field if the named
     * class's guard value passes its comparison, else the default.
     */
    public static SyncVector getHitBox(Object obj) {
        return TileEffects.guardValue() < 0 ? ((Actor) obj).hitBox : null;
    }

    /**
     * The argument here is an Image, not an Actor; the width comes from ScaledGraphics' scaled
     * measure.
     */
    public static int imageWidth(Object obj) {
        return ResourceLookup.guardValue() >= 0 ? ScaledGraphics.scaledImageWidth((Image) obj) : 0;
    }

    public static int getChargeTimer(Object obj) {
        return Board.guardValue() <= 0 ? ((Actor) obj).chargeTimer : 0;
    }

    public static int getPhase(Object obj) {
        return BoardLayout.guardValue() > 0 ? ((Actor) obj).phase : 0;
    }

    public static Region getCacheHolder() {
        return FieldGuard.guardValue() >= 0 ? cacheHolder : null;
    }

    public static boolean isSpawned(Object obj) {
        return GraphicsUtil.guardValue() < 0 ? ((Actor) obj).spawned : false;
    }

    public static byte getAlpha(Object obj) {
        return ResourceLookup.guardValue() >= 0 ? ((Actor) obj).alpha : 0;
    }

    public static byte getFireMode(Object obj) {
        return CellColumn.guardValue() < 0 ? ((Actor) obj).fireMode : 0;
    }

    public static NamedPoint getAnimator(Object obj) {
        return RuntimeGuard.guardValue() <= 0 ? ((Actor) obj).animator : null;
    }

    public static Unit getBody(Object obj) {
        return Board.guardValue() <= 0 ? ((Actor) obj).body : null;
    }

    public static int getAnchor(Object obj) {
        return FieldGuard.guardValue() >= 0 ? ((Actor) obj).anchor : 0;
    }

    public static int imageHeight(Object obj) {
        return TileEffects.guardValue() < 0 ? ScaledGraphics.scaledImageHeight((Image) obj) : 0;
    }

    public static byte[][] getFrameData() {
        return CellColumn.guardValue() <= 0 ? frameData : null;
    }

    public static Unit getCallback(Object obj) {
        return TileEffects.guardValue() <= 0 ? ((Actor) obj).callback : null;
    }

    public static byte getDirection2(Object obj) {
        return FrameTables.guardValue() < 0 ? ((Actor) obj).direction2 : 0;
    }

    public static byte[][] getAltFrameData() {
        return ChainHelper.guardValue() <= 0 ? altFrameData : null;
    }

    /**
     * Delegates to the actor's offsetFor with the same index.
     */
    public static int offsetOf(Object obj, int i) {
        return FrameTables.guardValue() <= 0 ? ((Actor) obj).offsetFor(i) : 0;
    }

    public static long getStartTime(Object obj) {
        return CellRow.guardValue() < 0 ? ((Actor) obj).startTime : 0L;
    }

    public static int getDefense(Object obj) {
        return ChainHelper.guardValue() < 0 ? ((Actor) obj).defense : 0;
    }

    public static int getFrameIndex(Object obj) {
        return CellRow.guardValue() <= 0 ? ((Actor) obj).frameIndex : 0;
    }

    public static long getLastTime(Object obj) {
        return FieldGuard.guardValue() >= 0 ? ((Actor) obj).lastTime : 0L;
    }

    public static Actor getParent(Object obj) {
        return GraphicsUtil.guardValue() <= 0 ? ((Actor) obj).parent : null;
    }

    public static long getSharedTime() {
        return Strings.guardValue() <= 0 ? sharedTime : 0L;
    }

    public static int getStance(Object obj) {
        return GameStateHelper.guardValue() > 0 ? ((Actor) obj).stance : 0;
    }

    /**
     * Draws through drawRegion3 on a ScaledGraphics target only when the guard is negative;
     * otherwise nothing is drawn.
     */
    public static void drawRegion(Object target, Object src, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
        if (FrameMetrics.guardValue() < 0) {
            ((ScaledGraphics) target).drawRegion3((Image) src, srcX, srcY, width, height, transform, destX, destY, anchor);
        }
    }

    public static short getDirection(Object obj) {
        return Strings.guardValue() <= 0 ? ((Actor) obj).direction : 0;
    }

    public static int getAnimFrame(Object obj) {
        return FrameFlags.guardValue() > 0 ? ((Actor) obj).animFrame : 0;
    }

    public static int getFrameCounter(Object obj) {
        return CellTable.guardValue() >= 0 ? ((Actor) obj).frameCounter : 0;
    }

    /**
     * Delegates to the actor's getFrameByte with the same index.
     */
    public static int frameByteOf(Object obj, int i) {
        return FrameMetrics.guardValue() < 0 ? ((Actor) obj).getFrameByte(i) : 0;
    }
}
