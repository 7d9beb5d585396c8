/*
 * Moves a homing shot toward either a unit (mode 0) or a named point (mode 1) and draws it with a
 * trail of small sprites. spawn and spawnBurst build an instance and add it to the active channel.
 * cinitclone must fill the static tables and the shared group vector before update or render runs,
 * and clears drops them again. update steers and moves the shot, picks a direction frame from
 * angleTable and ages the trail sprites in group. render draws either a random burst sprite or an
 * image region sized by hit points. Most field reads go through static accessors that return the
 * field or a default, depending on an outside check.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main.ConfigLookup;

import app.main2.ConfigValues;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.StringTable;
import lib.Strings;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

/**
 * Both constructors are private, so instances come only from spawn and spawnBurst, which also
 * register them.
 */
public final class HoverIndex extends Entity {
    // Animation tables for drawing
    private static byte[] frameTable;
    private static int[] frameDelays;
    /**
     * Every instance shares this vector. Each update of any live instance appends one sprite to it
     * and advances every sprite in it, so several shots in flight age the trail several steps per
     * tick.
     */
    private static Vector group;
    private static int[] angleTable;
    // Sprite transform for the current direction
    private static int frameDelay;
    /**
     * Static, so the value from the latest spawnBurst call picks the trail and size tier for every
     * instance, including point-target shots created by spawn.
     */
    private static int hitPoints;

    static {
        GuardedAccessors.init(51);
        GraphicsUtil.init();
    };
    // Target unit
    private Unit target;
    // Movement control
    private int angle;
    private int dx;
    private int dy;

    // Position and movement
    private int x, y;

    /**
     * Fixed-point magnitude: each velocity component is speed times cos or sin of the angle,
     * shifted right by 10.
     */
    private short speed = 256;
    /**
     * Counts updates. Once it passes 60, steering stops and the next arrival check ends the shot
     * wherever it is.
     */
    private int age;
    // Target/status
    private int mode;
    // Burst flag
    private boolean burst;
    private int typeId;
    /**
     * Shared by all burst spawns, so consecutive bursts fan out in different headings.
     */
    private static int stage = 1;
    // Target point
    private NamedPoint point;
    private int layer;
    private int tag;
    // Animation/draw control
    private int spriteCol = 0;
    // Direction frame index
    private int frameIndex;
    // Constructor for mode 1 (point target)
    private HoverIndex(int startX, int startY, NamedPoint target) {
        mode = 1;
        x = startX;
        y = startY;
        point = target;
        if (startX > unnamed.GuardedAccessors.xOf(target))
            applyAngle(this, 240);
        else
            applyAngle(this, 300);

        // The heading applied above is replaced by 180 here, and dx and dy below are recomputed
        // from that angle at speed 256.
        speed = 256;
        angle = 180;
        dx = (getSpeed(this) * unnamed.GuardedAccessors2.cos(getAngle(this)) >> 10);
        dy = (getSpeed(this) * ChainHelper.sin(getAngle(this)) >> 10);
    }

    /**
     * Unit-target shot. burst, type, layer and tag are stored only to be passed to
     * TimeSource.drawCell on arrival, and type also chooses the burst sprite in render.
     */
    private HoverIndex(int startX,  int startY, boolean burst, int type, int layer, int tag, Unit target) {
        mode = 0;
        x = startX;
        y = startY;
        this.burst = burst;
        typeId = type;
        this.layer = layer;
        this.tag = tag;
        this.target = target;
        if (burst) {
            // Burst headings are stage * 90, and the shared stage advances 1, 2, 3 and then wraps
            // to 1, so successive bursts start at 90, 180 and 270.
            applyAngle(this, getStage(this) * 90);
            stage = getStage(this) + 1;
            if (getStage(this) > 3) stage = 1;
        } else {
            // The initial heading depends on which side of the target's cell x the shot starts:
            // 240 when it starts to the right, otherwise 300.
            if (startX > unnamed.GuardedAccessors2.cellX(target)) applyAngle(this, 240);
            else applyAngle(this, 300);
        }
    }

    /**
     * dx and dy must be recomputed whenever angle changes, because movement reads them rather than
     * the angle.
     */
    private void setAngle(int ang) {
        angle = ang;
        dx = (getSpeed(this) * unnamed.GuardedAccessors2.cos(ang) >> 10);
        dy = (getSpeed(this) * ChainHelper.sin(ang) >> 10);
    }

    public static void spawn(int x, int y, NamedPoint target) {
        // The new shot is added to the list of the channel that is currently active.
        app.main.GuardedAccessors.add(AlertHelper.activeChannel(), new HoverIndex(x, y, target));
    }

    public static void spawnBurst(int x, int y, boolean burst, short hp, int type, int layer, int tag, Unit t) {
        // hitPoints is set before the constructor runs, so the new instance and all older ones see
        // the new tier from their next update.
        hitPoints = hp;
        app.main.GuardedAccessors.add(AlertHelper.activeChannel(), new HoverIndex(x, y, burst, type, layer, tag, t));
    }

    // Initialize all static tables and collections
    public static void cinitclone() {
        // Must run before any update or render, since both index these arrays and the group vector
        // without checking for null.
        group = new Vector();
        frameDelay = 0;
        // Entries repeat the pattern 0, 1, 2, 1 by index. frameIndex picks one as spriteCol, which
        // render multiplies by 23 to choose a source row in the largest tier.
        frameTable = new byte[25];
        {
            frameTable[1] = 1;
            frameTable[2] = 2;
            frameTable[3] = 1;
            frameTable[5] = 1;
            frameTable[6] = 2;
            frameTable[7] = 1;
            frameTable[9] = 1;
            frameTable[10] = 2;
            frameTable[11] = 1;
            frameTable[13] = 1;
            frameTable[14] = 2;
            frameTable[15] = 1;
            frameTable[17] = 1;
            frameTable[18] = 2;
            frameTable[19] = 1;
            frameTable[21] = 1;
            frameTable[22] = 2;
            frameTable[23] = 1;
        }
        // Read in render as the transform argument of drawRegion, indexed by the direction frame 0
        // to 15. Unset entries stay 0.
        frameDelays = new int[16];
        {
            frameDelays[3] = 7;
            frameDelays[4] = 6;
            frameDelays[5] = 6;
            frameDelays[6] = 6;
            frameDelays[7] = 2;
            frameDelays[8] = 2;
            frameDelays[9] = 3;
            frameDelays[10] = 3;
            frameDelays[11] = 4;
            frameDelays[12] = 5;
            frameDelays[13] = 5;
            frameDelays[14] = 5;
            frameDelays[15] = 1;
        }
        // Precompute angle boundaries (for directional image)
        angleTable = new int[18];
        {
            // Boundaries of direction brackets, with entry 0 left at 0. The last bracket, 345 to
            // 370, wraps past 360 and is mapped back to frame 0 in update.
            angleTable[1] = 15;
            angleTable[2] = 37;
            angleTable[3] = 52;
            angleTable[4] = 75;
            angleTable[5] = 105;
            angleTable[6] = 127;
            angleTable[7] = 142;
            angleTable[8] = 165;
            angleTable[9] = 195;
            angleTable[10] = 217;
            angleTable[11] = 232;
            angleTable[12] = 255;
            angleTable[13] = 285;
            angleTable[14] = 307;
            angleTable[15] = 322;
            angleTable[16] = 345;
            angleTable[17] = 370;
        }
    }

    // Reset tables and frame state (cleanup)
    public static void clears() {
        // After this call, update and render will index null tables until cinitclone runs again.
        hitPoints = 0;
        group = null;
        frameDelay = 0;
        frameTable = null;
        frameDelays = null;
        angleTable = null;
    }

    /**
     * This getter and the others below return the field when the outside check meets the shown
     * comparison, and otherwise return 0, false or null.
     */
    public static int getTag(Object o) {
        return ChainHelper.check() <= 0 ? ((HoverIndex) o).tag : 0;
    }

    public static int getAge(Object o) {
        return Strings.check6() >= 0 ? 0 : ((HoverIndex) o).age;
    }

    public static int getTypeId(Object o) {
        return ChainHelper.check() <= 0 ? ((HoverIndex) o).typeId : 0;
    }

    public static int getFrameIndex(Object o) {
        return ConfigLookup.check17() >= 0 ? ((HoverIndex) o).frameIndex : 0;
    }

    public static void applyAngle(Object o, int angle) {
        // When the check is not negative, no heading is applied and dx and dy keep their previous
        // values.
        if (GuardState.check() >= 0) return;
        ((HoverIndex) o).setAngle(angle);
    }

    public static short getSpeed(Object o) {
        return CellTable.check4() >= 0 ? ((HoverIndex) o).speed : 0;
    }

    public static boolean isBurst(Object o) {
        return ConfigValues.check13() <= 0 ? ((HoverIndex) o).burst : false;
    }

    public static NamedPoint getPoint(Object o) {
        return FieldAccessors.check10() > 0 ? ((HoverIndex) o).point : null;
    }

    public static int getY(Object o) {
        return FieldAccessors.check10() >= 0 ? ((HoverIndex) o).y : 0;
    }

    public static void drawRegion(Object o, Object img, int x, int y, int w, int h, int transform, int dx, int dy, int anchor) {
        // Returns without drawing when the check is not negative. Otherwise the arguments pass
        // through in the order of the source rectangle, transform, destination and anchor.
        if (StringTable.check11() >= 0) return;
        ((ScaledGraphics) o).drawRegion3((Image) img, x, y, w, h, transform, dx, dy, anchor);
    }

    public static int getAngle(Object o) {
        return ChainHelper.check() >= 0 ? 0 : ((HoverIndex) o).angle;
    }

    public static int getDx(Object o) {
        return BoardLayout.check3() > 0 ? ((HoverIndex) o).dx : 0;
    }

    public static int getLayer(Object o) {
        return ChainHelper.check() >= 0 ? 0 : ((HoverIndex) o).layer;
    }

    public static int getDy(Object o) {
        return GuardedAccessors.check2() >= 0 ? 0 : ((HoverIndex) o).dy;
    }

    public static byte[] getFrameTable() {
        return unnamed.GuardedAccessors.check8() > 0 ? frameTable : null;
    }

    public static int[] getFrameDelays() {
        return unnamed.GuardedAccessors2.check9() <= 0 ? frameDelays : null;
    }

    public static int getSpriteCol(Object o) {
        return ConfigLookup.check17() > 0 ? ((HoverIndex) o).spriteCol : 0;
    }

    public static int[] getAngleTable() {
        return TextDecoderSeven.check12() >= 0 ? angleTable : null;
    }

    public static Vector getGroup() {
        return unnamed.GuardedAccessors2.check9() < 0 ? group : null;
    }

    public static int getStage(Object o) {
        // stage is static, so any instance reads the same shared counter.
        return unnamed.GuardedAccessors2.check9() < 0 ? ((HoverIndex) o).stage : 0;
    }

    public static Unit getTarget(Object o) {
        return app.main.GuardedAccessors.check5() <= 0 ? ((HoverIndex) o).target : null;
    }

    public static int getMode(Object o) {
        return lib.GuardedAccessors.check7() >= 0 ? 0 : ((HoverIndex) o).mode;
    }

    public static int getFrameDelay() {
        return app.ui.GuardedAccessors.check15() <= 0 ? frameDelay : 0;
    }

    public static int getX(Object o) {
        return AlertHelper.check16() > 0 ? ((HoverIndex) o).x : 0;
    }

    public static int getHitPoints() {
        return StringTable.check11() <= 0 ? hitPoints : 0;
    }

    /**
     * Order per tick: add a trail sprite, steer toward a unit if one is set, then run the
     * mode-specific arrival test, then do the generic turn and move if not already steered, then
     * age the trail. Arrival returns early and skips the trail aging.
     */
    @Override
    public final void update() {
        // --- Spawn a group sprite whose type depends on hit points ---
        int action = 0;
        // Tiers by shared hitPoints: above 100 gives sprite type 2, 51 to 100 gives 5, 31 to 50
        // gives 4, 1 to 30 gives 3. Zero or less adds no trail sprite.
        if (getHitPoints() > 100) {
            var sprite = new SpriteAnimation(getX(this), getY(this), 2);
            unnamed.GuardedAccessors.addItem(getGroup(), sprite);
        } else if (getHitPoints() > 50 && getHitPoints() <= 100) {
            var sprite = new SpriteAnimation(getX(this), getY(this), 5);
            unnamed.GuardedAccessors.addItem(getGroup(), sprite);
        } else if (getHitPoints() > 30 && getHitPoints() <= 50) {
            var sprite = new SpriteAnimation(getX(this), getY(this), 4);
            unnamed.GuardedAccessors.addItem(getGroup(), sprite);
        } else if (getHitPoints() > 0 && getHitPoints() <= 30) {
            var sprite = new SpriteAnimation(getX(this), getY(this), 3);
            unnamed.GuardedAccessors.addItem(getGroup(), sprite);
        }

        int dx2, dy2;

        int wantAngle;
        int diffAngle;
        boolean steered = false;

        if (getTarget(this) != null) {
            dx2 = unnamed.GuardedAccessors2.cellX(getTarget(this)) - getX(this);
            // This block aims at the target's cell y minus half its size. The mode 0 arrival test
            // below uses a fixed offset of 10 instead.
            dy2 = app.main.GuardedAccessors.cellY(getTarget(this)) - (Timing.sizeOf(getTarget(this)) >> 1) - getY(this);

            // Steering happens only while the target is at least 16 away on some axis and the shot
            // is at most 60 updates old. Otherwise the generic block below does the turning.
            if ((Board.magnitude(dx2) >= 16 || Board.magnitude(dy2) >= 16) && getAge(this) <= 60) {
                steered = true;
                wantAngle = Strings.atan2(dx2, dy2);
                diffAngle = wantAngle - getAngle(this);
                // The shot turns only if the target lies within 90 degrees of the heading or is
                // farther than 64 in distance. Example: wantAngle 100 with heading 40 gives diff
                // 60, which turns to 55. A diff of -200 counts as the short way round and turns by
                // +15.
                if (AlertHelper.absDelta(diffAngle) < 90 || dx2 * dx2 + dy2 * dy2 > 64 * 64) {
                    if (AlertHelper.absDelta(diffAngle) < 15)
                        angle = wantAngle;
                    else if ((diffAngle >= 0 && diffAngle < 180) || diffAngle < -180)
                        angle = app.main.GuardedAccessors.normalize(getAngle(this) + 15);
                    else
                        angle = app.main.GuardedAccessors.normalize(getAngle(this) - 15);
                }
                // Starting at 256, speed rises by 1024 per steered update while below 8192, so it
                // tops out at 8448 after eight steps.
                if (getSpeed(this) < 8192)
                    speed = (short) (short) (getSpeed(this) + 1024);

                dx = (getSpeed(this) * unnamed.GuardedAccessors2.cos(getAngle(this)) >> 10);
                dy = (getSpeed(this) * ChainHelper.sin(getAngle(this)) >> 10);
                // The step adds the remaining distance to the velocity before shifting. Example:
                // dx2 = 100 and dx = 2048 give (2148 >> 10) = 2 pixels.
                int stepX = (dx2 + getDx(this)) >> 10;
                x = getX(this) + stepX;
                int stepY = (dy2 + getDy(this)) >> 10;
                y = getY(this) + stepY;

                // Pick the direction frame from the step's angle
                var currentAngle = Strings.atan2(stepX, -stepY);
                var frameIdx = 0;
                // The first bracket that contains the angle wins. Example: 20 falls in 15 to 37,
                // giving frame 1. 15 lands in bracket 0 because of the break. 350 hits bracket 16
                // and folds to 0.
                for (int a1 = 0; a1 < getAngleTable().length - 1; a1++) {
                    if (currentAngle >= getAngleTable()[a1] && currentAngle <= getAngleTable()[a1 + 1]) {
                        if (a1 >= 16) {
                            frameIdx = 0;
                        } else {
                            frameIdx = a1;
                        }
                        break;
                    }
                }
                frameIndex = frameIdx;

                // Both values depend on frameIndex, so they must be read after it is set.
                spriteCol = getFrameTable()[getFrameIndex(this)];
                frameDelay = getFrameDelays()[getFrameIndex(this)];
            }
        }
        // --- Unit target (mode 0) and point target (mode 1) ---
        if (getMode(this) == 0) {
            // Mode 0 reads the target without a null check, so a unit-target shot needs a target
            // here.
            dx2 = unnamed.GuardedAccessors2.cellX(getTarget(this)) - getX(this);
            dy2 = app.main.GuardedAccessors.cellY(getTarget(this)) - 10 - getY(this);
            // age advances in both modes on every update, including those where the shot was
            // steered above.
            age = getAge(this) + 1;
            // Jump halfway toward targets of kind 5 or 14
            if (app.ui.GuardedAccessors.kindOf(getTarget(this)) == 5 || app.ui.GuardedAccessors.kindOf(getTarget(this)) == 14) {
                // For targets of kind 5 or 14, the shot covers half the remaining distance each
                // tick. Example: x 100 toward 140 becomes 120.
                x = (getX(this) + (unnamed.GuardedAccessors2.cellX(getTarget(this)) - getX(this)) / 2);
                y = (getY(this) + (app.main.GuardedAccessors.cellY(getTarget(this)) - getY(this)) / 2);
            }
            // The shot arrives when it is within 16 on both axes, or when its age passes 60 even
            // if it is still far away. It then hands its layer, tag, burst flag and type to
            // drawCell.
            if ((Board.magnitude(dx2) < 16 && Board.magnitude(dy2) < 16) || getAge(this) > 60) {
                TimeSource.drawCell(getTarget(this), getLayer(this), getTag(this), isBurst(this), getTypeId(this));
                // Returning here skips the generic move and the trail aging for this tick.
                TimeSource.enqueue(AlertHelper.activeChannel(), this);
                return;
            }
        } else if (getMode(this) == 1) {
            // Point-target shots have no unit, so the steering block above is skipped and the
            // generic block below moves them.
            dx2 = unnamed.GuardedAccessors.xOf(getPoint(this)) - getX(this);
            dy2 = ConfigLookup.yOf(getPoint(this)) - 10 - getY(this);
            age = getAge(this) + 1;
            if ((Board.magnitude(dx2) < 16 && Board.magnitude(dy2) < 16) || getAge(this) > 60) {
                // Arrival marks the named point visible before the shot hands itself to enqueue.
                getPoint(this).visible = true;
                TimeSource.enqueue(AlertHelper.activeChannel(), this);
                return;
            }
        } else {
            // Any other mode feeds zero offsets into the turn and move below.
            dx2 = 0;
            dy2 = 0;
        }
        // Turn toward the target
        if (!steered) {
        wantAngle = Strings.atan2(dx2, dy2);
        diffAngle = wantAngle - getAngle(this);
        // This is the same turn rule as in the targeted block; a shot steered there is not turned
        // or moved again here.
        if (AlertHelper.absDelta(diffAngle) < 90 || dx2 * dx2 + dy2 * dy2 > 64 * 64) {
            if (AlertHelper.absDelta(diffAngle) < 15)
                angle = wantAngle;
            else if ((diffAngle >= 0 && diffAngle < 180) || diffAngle < -180)
                angle = app.main.GuardedAccessors.normalize(getAngle(this) + 15);
            else
                angle = app.main.GuardedAccessors.normalize(getAngle(this) - 15);
        }
        // The move adds the whole remaining offset to the velocity before the shift, as in the
        // steered branch, so larger distances give bigger steps.
        dx = (getSpeed(this) * unnamed.GuardedAccessors2.cos(getAngle(this)) >> 10);
        dy = (getSpeed(this) * ChainHelper.sin(getAngle(this)) >> 10);
        // Move projectile
        x = (getX(this) + ((int) ((dx2 + getDx(this)) >> 10)));
        y = getY(this) + ((int) ((dy2 + getDy(this)) >> 10));
        }
        // Advance group sprites, removing those past frame 3
        for (var j = action; j < GraphicsUtil.size(getGroup()); j++) {
            // The index steps back after a removal so that the element shifted into slot j is not
            // skipped.
            var sp = (SpriteAnimation) Strings.elementAt(getGroup(), j);
            GuardedAccessors2.advance(sp);
            if (BoardLayout.spriteFrames(sp) > 3)
                lib.GuardedAccessors.removeAt(getGroup(), j--);
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        // Burst drawing
        var idx = 0;
        // Burst shots draw one sprite chosen at random each frame. Other shots draw an image
        // region sized by the shared hitPoints tiers, with transform frameDelays[frameIndex], and
        // then draw the trail. Burst shots never draw the trail.
        if (isBurst(this)) {
            int type = GameStateHelper.random();
            if (getTypeId(this) == 114) {
                // For type 114, a remainder below 4 out of 7 draws the first sprite and any other
                // remainder draws the second.
                if (type % 7 < 4)
                    AlertHelper.drawSprite(g, 1299, getX(this), getY(this), 0, 3);
                else
                    AlertHelper.drawSprite(g, 1307, getX(this), getY(this), 0, 3);
            } else if (getTypeId(this) == 115) {
                // Remainders 16 to 19 draw nothing this frame, and 8 to 11 repeat the sprite used
                // for 0 to 3.
                type = GameStateHelper.random() % 20;
                if (type < 4)
                    AlertHelper.drawSprite(g, 1379, getX(this), getY(this), 0, 3);
                else if (type < 8)
                    AlertHelper.drawSprite(g, 1380, getX(this), getY(this), 0, 3);
                else if (type < 12)
                    AlertHelper.drawSprite(g, 1379, getX(this), getY(this), 0, 3);
                else if (type < 16)
                    AlertHelper.drawSprite(g, 1382, getX(this), getY(this), 0, 3);
            } else if (getTypeId(this) == 116) {
                // Here the remainder is taken modulo 17, so only 16 leaves the frame without a
                // sprite.
                type = GameStateHelper.random() % 17;
                if (type < 4) {
                    AlertHelper.drawSprite(g, 1399, getX(this), getY(this), 0, 3);
                } else if (type < 8) {
                    AlertHelper.drawSprite(g, 1400, getX(this), getY(this), 0, 3);
                } else if (type < 12) {
                    AlertHelper.drawSprite(g, 1401, getX(this), getY(this), 0, 3);
                } else if (type < 16) {
                    AlertHelper.drawSprite(g, 1402, getX(this), getY(this), 0, 3);
                }
            } else if (getTypeId(this) == 139) {
                // Same four-way split as type 115, with a different first and third sprite.
                // Remainders 16 to 19 again draw nothing.
                type = GameStateHelper.random() % 20;
                if (type < 4) {
                    AlertHelper.drawSprite(g, 1459, getX(this), getY(this), 0, 3);
                } else if (type < 8) {
                    AlertHelper.drawSprite(g, 1380, getX(this), getY(this), 0, 3);
                } else if (type < 12) {
                    AlertHelper.drawSprite(g, 1461, getX(this), getY(this), 0, 3);
                } else if (type < 16) {
                    AlertHelper.drawSprite(g, 1382, getX(this), getY(this), 0, 3);
                }
            } else if (getTypeId(this) == 144 || getTypeId(this) == 163) {
                // Types 144 and 163 reuse exactly the sprite choices of type 139.
                type = GameStateHelper.random() % 20;
                if (type < 4) {
                    AlertHelper.drawSprite(g, 1459, getX(this), getY(this), 0, 3);
                } else if (type < 8) {
                    AlertHelper.drawSprite(g, 1380, getX(this), getY(this), 0, 3);
                } else if (type < 12) {
                    AlertHelper.drawSprite(g, 1461, getX(this), getY(this), 0, 3);
                } else if (type < 16) {
                    AlertHelper.drawSprite(g, 1382, getX(this), getY(this), 0, 3);
                }
            }
        } else {
            // --- Non-burst drawing, sized by hit points ---

            if (getHitPoints() > 100)
                drawRegion(g, app.ui.GuardedAccessors.getImage(), 0, getSpriteCol(this) * 23, 31, 23, getFrameDelays()[getFrameIndex(this)], getX(this), getY(this), 0);
            else if (getHitPoints() > 50 && getHitPoints() <= 100)
                drawRegion(g, app.ui.GuardedAccessors.getImage(), 0, 0, 14, 14, getFrameDelays()[getFrameIndex(this)], getX(this), getY(this), 0);
            else if (getHitPoints() > 30 && getHitPoints() <= 50)
                drawRegion(g, app.ui.GuardedAccessors.getImage(), 0, 0, 8, 8, getFrameDelays()[getFrameIndex(this)], getX(this), getY(this), 0);
            else if (getHitPoints() > 0 && getHitPoints() <= 30)
                drawRegion(g, app.ui.GuardedAccessors.getImage(), 0, 0, 8, 8, getFrameDelays()[getFrameIndex(this)], getX(this), getY(this), 0);

            // Trail entries that are null are skipped. The trail is the static group, so every
            // non-burst shot draws the full shared trail.
            for (; idx < GraphicsUtil.size(getGroup()); idx++) {
                var s = (SpriteAnimation) Strings.elementAt(getGroup(), idx);
                if (s != null)
                    GameStateHelper.renderSprite(s, g);
            }
        }
    }
}
