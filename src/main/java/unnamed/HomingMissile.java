/*
 * Models a projectile that flies either towards a target cell (mode 0) or back to an owner (mode
 * 1), leaving a trail of small animated sprites behind it. The two spawn methods build a missile
 * and add it to the current screen's board. After that, update steers it, moves it, and on arrival
 * hands over to CellTable.attachTarget or sets the owner's d flag before scheduling itself on the
 * screen. Every missile shares the static trail vector, unitCount and the three lookup tables.
 * cinitclone builds these tables and clears nulls them again, so cinitclone must run before any
 * missile updates or draws. Field reads go through static accessors that return the field only
 * when an external guard check passes, and zero, null or false otherwise.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.MathUtil;

import app.GuardedAccessors2;
import app.SceneHelper;
import app.main2.ConfigValues;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.ObjectTools;
import lib.StateCheck;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

/**
 * Missile sprite that steers towards a target cell or back to its owner,
 * leaving a trail of animated sprites behind it.
 */
public final class HomingMissile extends BaseAnimator {
    /**
     * Ascending angle edges. Sector n covers bounds[n] to bounds[n+1], both ends inclusive, and
     * the first match wins. The top sector (345 to 370) folds back into sector 0.
     */
    private static int[] angleBounds;
    /**
     * Static, so the value set by the latest targeted spawn applies to every live missile. It
     * picks both the trail sprite kind and the body size.
     */
    private static int unitCount;
    /**
     * Trail sprites shared by all missiles. Each update appends one and ticks all of them.
     */
    private static Vector units;
    /**
     * Overwritten by whichever missile steered last, with the frameTable entry for its sector.
     */
    private static int frame;
    /**
     * Source row per sector for the large body, which draw uses as step * 23.
     */
    private static byte[] framePattern;
    private static int[] frameTable;
    private int heading;
    private int velocityX;
    private int velocityY;
    /**
     * Fixed-point speed. Velocity is speed times a trig value, shifted right by 10.
     */
    private short speed = 256;
    private int posX;
    private int posY;
    /**
     * Counts updates in either mode. Passing 60 forces arrival.
     */
    private int age;
    private int startX;
    private int startY;
    /**
     * 0 means homing on target, 1 means returning to source. Any other value leaves the offsets at
     * zero.
     */
    private int mode;
    private Cell2 target;
    private Owner source;
    private boolean boosted;
    private int typeId;
    /**
     * Static round-robin counter that spreads the launch headings of boosted missiles.
     */
    private static int variant = 1;
    private int step = 0;
    /**
     * Sector picked from the last steered movement angle. Draw uses it to index frameTable, and
     * update uses it to index framePattern.
     */
    private int sectorIndex;

    static {
        // Runs once when the class loads, before any missile exists.
        Strings.setup(51);
        BoardLayout.init();
    }

    /**
     * Missile flying back to its owner (mode 1).
     */
    private HomingMissile(int posX, int posY, Owner to) {
        mode = 1;
        this.posX = posX;
        this.posY = posY;
        this.source = to;
        // Starts heading down-left (240) when right of the owner, otherwise down-right (300),
        // provided the setHeadingOf guard lets the call through.
        if (posX > FieldAccessors.getOwnerX(to)) {
            setHeadingOf(this, 240);
        } else {
            setHeadingOf(this, 300);
        }
        // These assignments come after the guarded turn, so the heading ends at 180, and the
        // velocity is rebuilt for speed 256 at that heading.
        speed = 256;
        heading = 180;
        velocityX = getSpeed(this) * GraphicsUtil.cosOf(getHeading(this)) >> 10;
        velocityY = getSpeed(this) * CellTable.sinOf(getHeading(this)) >> 10;
    }

    /**
     * Missile flying towards a target cell (mode 0).
     */
    private HomingMissile(int posX, int posY, boolean boosted, int typeId,
            int startX, int startY, Cell2 target) {
        mode = 0;
        this.posX = posX;
        this.posY = posY;
        this.boosted = boosted;
        this.typeId = typeId;
        this.startX = startX;
        this.startY = startY;
        this.target = target;
        // Boosted missiles ignore the target side and launch at variant * 90. The counter then
        // advances 1, 2, 3, 1, so consecutive boosted spawns get 90, 180, 270, 90 when the guards
        // pass.
        if (boosted) {
            setHeadingOf(this, getVariant(this) * 90);
            this.variant = getVariant(this) + 1;
            if (getVariant(this) > 3) {
                this.variant = 1;
            }
        } else if (posX > ChainHelper.targetX(target)) {
            setHeadingOf(this, 240);
        } else {
            setHeadingOf(this, 300);
        }
    }

    /**
     * Sets the heading and recomputes the velocity from the current speed.
     */
    private void setHeading(int angle) {
        // Keeps velocity consistent with heading. For example, speed 256 and a trig value of 1000
        // give 256000 >> 10 = 250.
        this.heading = angle;
        this.velocityX = getSpeed(this) * GraphicsUtil.cosOf(angle) >> 10;
        this.velocityY = getSpeed(this) * CellTable.sinOf(angle) >> 10;
    }

    public static void spawn(int posX, int posY, Owner to) {
        Board.addSprite(SceneHelper.getScreen(), new HomingMissile(posX, posY, to));
    }

    public static void spawn(int posX, int posY, boolean boosted, short unitCount,
            int typeId, int startX, int startY, Cell2 target) {
        // Overwrites the shared count before the missile exists, which changes trail and body size
        // for missiles already flying.
        HomingMissile.unitCount = unitCount;
        Board.addSprite(SceneHelper.getScreen(),
                new HomingMissile(posX, posY, boosted, typeId, startX, startY, target));
    }

    public static void cinitclone() {
        // Resets the shared trail and the frame, then rebuilds the lookup tables. Array slots left
        // unset stay zero.
        units = new Vector();
        frame = 0;
        // Sectors repeat a 0, 1, 2, 1 row pattern in groups of four.
        byte[] framePattern = new byte[25];
        framePattern[1] = 1;
        framePattern[2] = 2;
        framePattern[3] = 1;
        framePattern[5] = 1;
        framePattern[6] = 2;
        framePattern[7] = 1;
        framePattern[9] = 1;
        framePattern[10] = 2;
        framePattern[11] = 1;
        framePattern[13] = 1;
        framePattern[14] = 2;
        framePattern[15] = 1;
        framePattern[17] = 1;
        framePattern[18] = 2;
        framePattern[19] = 1;
        framePattern[21] = 1;
        framePattern[22] = 2;
        framePattern[23] = 1;
        HomingMissile.framePattern = framePattern;
        // One transform value per sector 0 to 15. Sector 0 keeps 0.
        int[] frameTable = new int[16];
        frameTable[3] = 7;
        frameTable[4] = 6;
        frameTable[5] = 6;
        frameTable[6] = 6;
        frameTable[7] = 2;
        frameTable[8] = 2;
        frameTable[9] = 3;
        frameTable[10] = 3;
        frameTable[11] = 4;
        frameTable[12] = 5;
        frameTable[13] = 5;
        frameTable[14] = 5;
        frameTable[15] = 1;
        HomingMissile.frameTable = frameTable;
        // Edges sit between the 15-degree headings. Bound 370 lets angles near 360 land in the
        // last slot, which update maps back to sector 0.
        int[] angleBounds = new int[18];
        angleBounds[1] = 15;
        angleBounds[2] = 37;
        angleBounds[3] = 52;
        angleBounds[4] = 75;
        angleBounds[5] = 105;
        angleBounds[6] = 127;
        angleBounds[7] = 142;
        angleBounds[8] = 165;
        angleBounds[9] = 195;
        angleBounds[10] = 217;
        angleBounds[11] = 232;
        angleBounds[12] = 255;
        angleBounds[13] = 285;
        angleBounds[14] = 307;
        angleBounds[15] = 322;
        angleBounds[16] = 345;
        angleBounds[17] = 370;
        HomingMissile.angleBounds = angleBounds;
    }

    /**
     * Drops every shared reference. The tables must be rebuilt by cinitclone before the next
     * update or draw reads them.
     */
    public static void clears() {
        unitCount = 0;
        units = null;
        frame = 0;
        framePattern = null;
        frameTable = null;
        angleBounds = null;
    }

    /**
     * Like the other object accessors, this casts its argument to HomingMissile, so any other type
     * throws ClassCastException. The field is returned only when the guard check passes.
     */
    public static int getSectorIndex(Object object) {
        int sectorIndex;
        if (UnitList.guard() > 0) {
            sectorIndex = ((HomingMissile) object).sectorIndex;
        } else {
            sectorIndex = 0;
        }
        return sectorIndex;
    }

    /**
     * Turns through setHeading only when MathUtil.guard() is at most zero. Otherwise heading and
     * velocity are left unchanged.
     */
    public static void setHeadingOf(Object object, int angle) {
        if (MathUtil.guard() <= 0) {
            ((HomingMissile) object).setHeading(angle);
        }
    }

    public static int getFrame() {
        int frame;
        if (ObjectTools.guard() < 0) {
            frame = HomingMissile.frame;
        } else {
            frame = 0;
        }
        return frame;
    }

    public static int[] getAngleBounds() {
        int[] angleBounds;
        if (TimeSource.guard() >= 0) {
            angleBounds = HomingMissile.angleBounds;
        } else {
            angleBounds = null;
        }
        return angleBounds;
    }

    public static int getPosX(Object object) {
        int posX;
        if (GuardedAccessors.guard() <= 0) {
            posX = ((HomingMissile) object).posX;
        } else {
            posX = 0;
        }
        return posX;
    }

    public static int getVelocityX(Object object) {
        int velocityX;
        if (Board.guard() <= 0) {
            velocityX = ((HomingMissile) object).velocityX;
        } else {
            velocityX = 0;
        }
        return velocityX;
    }

    public static int getPosY(Object object) {
        int posY;
        if (ChainHelper.guard() <= 0) {
            posY = ((HomingMissile) object).posY;
        } else {
            posY = 0;
        }
        return posY;
    }

    /**
     * Forwards to drawRegion4 only when UnitList.guard() is positive. Otherwise nothing is drawn.
     */
    public static void drawRegion(Object graphicsHelper, Object image,
            int x_src, int y_src, int width, int height, int transform,
            int x_dest, int y_dest, int anchor) {
        if (UnitList.guard() > 0) {
            ((GraphicsHelper) graphicsHelper).drawRegion4((Image) image, x_src, y_src, width, height, transform,
                    x_dest, y_dest, anchor);
        }
    }

    public static int getMode(Object object) {
        int mode;
        if (StateCheck.guard() < 0) {
            mode = ((HomingMissile) object).mode;
        } else {
            mode = 0;
        }
        return mode;
    }

    public static int getTypeId(Object object) {
        int typeId;
        if (ChainHelper.guard() < 0) {
            typeId = ((HomingMissile) object).typeId;
        } else {
            typeId = 0;
        }
        return typeId;
    }

    public static boolean isBoosted(Object object) {
        boolean boosted;
        if (TimeSource.guard() >= 0) {
            boosted = ((HomingMissile) object).boosted;
        } else {
            boosted = false;
        }
        return boosted;
    }

    public static int getVelocityY(Object object) {
        int velocityY;
        if (MathUtil.guard() <= 0) {
            velocityY = ((HomingMissile) object).velocityY;
        } else {
            velocityY = 0;
        }
        return velocityY;
    }

    public static byte[] getFramePattern() {
        byte[] framePattern;
        if (MathUtil.guard() <= 0) {
            framePattern = HomingMissile.framePattern;
        } else {
            framePattern = null;
        }
        return framePattern;
    }

    public static int getStep(Object object) {
        int step;
        if (GraphicsUtil.guard() <= 0) {
            step = ((HomingMissile) object).step;
        } else {
            step = 0;
        }
        return step;
    }

    public static Vector getUnits() {
        Vector units;
        if (AlertHelper.guard() >= 0) {
            units = HomingMissile.units;
        } else {
            units = null;
        }
        return units;
    }

    public static int getHeading(Object object) {
        int heading;
        if (ConfigLookup.guard() >= 0) {
            heading = ((HomingMissile) object).heading;
        } else {
            heading = 0;
        }
        return heading;
    }

    public static int[] getFrameTable() {
        int[] frameTable;
        if (TableGuard.guard() > 0) {
            frameTable = HomingMissile.frameTable;
        } else {
            frameTable = null;
        }
        return frameTable;
    }

    public static short getSpeed(Object object) {
        short speed;
        if (GuardedAccessors2.guard() >= 0) {
            speed = ((HomingMissile) object).speed;
        } else {
            speed = 0;
        }
        return speed;
    }

    public static int getStartX(Object object) {
        int startX;
        if (CellTable.guard() >= 0) {
            startX = ((HomingMissile) object).startX;
        } else {
            startX = 0;
        }
        return startX;
    }

    public static int getUnitCount() {
        int unitCount;
        if (Board.guard() <= 0) {
            unitCount = HomingMissile.unitCount;
        } else {
            unitCount = 0;
        }
        return unitCount;
    }

    public static int getAge(Object object) {
        int age;
        if (BoardLayout.guard() >= 0) {
            age = ((HomingMissile) object).age;
        } else {
            age = 0;
        }
        return age;
    }

    public static Owner getSource(Object object) {
        Owner source;
        if (AlertHelper.guard() > 0) {
            source = ((HomingMissile) object).source;
        } else {
            source = null;
        }
        return source;
    }

    public static Cell2 getTarget(Object object) {
        Cell2 target;
        if (MathUtil.guard() < 0) {
            target = ((HomingMissile) object).target;
        } else {
            target = null;
        }
        return target;
    }

    public static int getVariant(Object object) {
        int variant;
        if (TableGuard.guard() > 0) {
            variant = ((HomingMissile) object).variant;
        } else {
            variant = 0;
        }
        return variant;
    }

    public static int getStartY(Object object) {
        int startY;
        if (ConfigValues.guard() < 0) {
            startY = ((HomingMissile) object).startY;
        } else {
            startY = 0;
        }
        return startY;
    }

    /**
     * Adds a trail sprite, steers towards the target or owner and advances the trail.
     */
    @Override
    public final void update() {
        // The counter i stays 0, so the trail loop always starts at the first sprite.
        int i = 0;
        int h;
        AnimatedSprite animatedSprite;
        int n;
        int h2;
        // Set when the target-steering block moves the missile, so the later owner-style steering
        // is skipped and the missile moves once per update.
        boolean steered = false;
        // Every update drops one trail sprite at the current spot. Kind 2 is used for counts over
        // 100, kind 5 for 51 to 100, kind 4 for 31 to 50, and kind 3 for 1 to 30. A count of zero
        // or less adds no trail.
        if (getUnitCount() > 100) {
            animatedSprite = new AnimatedSprite(getPosX(this),
                    getPosY(this), 2);
            UnitList.addUnit(getUnits(), animatedSprite);
        } else if (getUnitCount() > 50 && getUnitCount() <= 100) {
            animatedSprite = new AnimatedSprite(getPosX(this),
                    getPosY(this), 5);
            UnitList.addUnit(getUnits(), animatedSprite);
        } else if (getUnitCount() > 30 && getUnitCount() <= 50) {
            animatedSprite = new AnimatedSprite(getPosX(this),
                    getPosY(this), 4);
            UnitList.addUnit(getUnits(), animatedSprite);
        } else if (getUnitCount() > 0 && getUnitCount() <= 30) {
            animatedSprite = new AnimatedSprite(getPosX(this),
                    getPosY(this), 3);
            UnitList.addUnit(getUnits(), animatedSprite);
        }
        // Aims at the target's top edge: the target's y minus half its width.
        if (getTarget(this) != null) {
            int targetX = ChainHelper.targetX(getTarget(this));
            int missilePosX = getPosX(this);
            n = targetX - missilePosX;
            int targetY = SceneHelper.targetY(getTarget(this));
            int halfWidth = ObjectTools.getWidth(getTarget(this)) >> 1;
            int missilePosY = getPosY(this);
            h2 = (targetY - halfWidth) - missilePosY;
            // Age grows once per update in the mode 0 branch below, so the 60 limit is passed
            // after 61 updates.
            // keep steering and accelerating while the target is out of reach
            if ((MathUtil.absOf(n) >= 16 || MathUtil.absOf(h2) >= 16) && getAge(this) <= 60) {
                steered = true;
                // Turns only when the target is within 90 of the heading or farther than 64 units
                // away (4096 = 64 squared). Within 15 it snaps to the exact angle, otherwise it
                // turns by 15. For example, heading 350 and angle 10 give a difference of -340,
                // which is below -180, so the heading wraps to 350 + 15.
                h = AlertHelper.angleBetween(n, h2);
                if (AlertHelper.absValue(h - getHeading(this)) < 90
                        || n * n + h2 * h2 > 4096) {
                    if (AlertHelper.absValue(h - getHeading(this)) < 15) {
                        this.heading = h;
                    } else if ((h - getHeading(this) >= 0
                            && h - getHeading(this) < 180)
                            || h - getHeading(this) < -180) {
                        this.heading = SceneHelper.wrapAngle
                                (getHeading(this) + 15);
                    } else {
                        this.heading = SceneHelper.wrapAngle
                                (getHeading(this) - 15);
                    }
                }
                // Grows by 1024 per steered update from 256: 1280, 2304 and so on, up to 8448
                // after eight updates, where the check stops further growth.
                if (getSpeed(this) < 8192) {
                    this.speed = (short) (getSpeed(this) + 1024);
                }
                // Rebuilt from the new heading, because the fields were assigned directly rather
                // than through setHeading.
                this.velocityX = getSpeed(this) * GraphicsUtil.cosOf(getHeading(this)) >> 10;
                this.velocityY = getSpeed(this) * CellTable.sinOf(getHeading(this)) >> 10;
                // The shift applies to the sum, so the remaining offset adds to the step. For
                // example, an offset of 100 and velocity 2048 give 2148 >> 10 = 2.
                h = n + getVelocityX(this) >> 10;
                this.posX = getPosX(this) + h;
                h2 = h2 + getVelocityY(this) >> 10;
                this.posY = getPosY(this) + h2;
                // The angle of the step just taken, with y negated, chooses the sprite sector.
                h = AlertHelper.angleBetween(h, -h2);
                // pick the angle sector of the movement; it selects the sprite frame
                int sector = 0;
                // For example, angle 100 lies between bounds[4] = 75 and bounds[5] = 105, so it
                // gives sector 4, step framePattern[4] = 0 and frame frameTable[4] = 6. An angle
                // outside every range keeps sector 0.
                for (n = 0; n < getAngleBounds().length - 1; ++n) {
                    if (h >= getAngleBounds()[n] && h
                            <= getAngleBounds()[n + 1]) {
                        sector = n >= 16 ? 0 : n;
                        break;
                    }
                }
                this.sectorIndex = sector;
                this.step = getFramePattern()[getSectorIndex(this)];
                frame = getFrameTable()[getSectorIndex(this)];
            }
        }
        // Arrival is measured to 10 above the target's y, not to the top edge used for steering.
        if (getMode(this) == 0) {
            n = ChainHelper.targetX(getTarget(this)) - getPosX(this);
            h2 = SceneHelper.targetY(getTarget(this)) - 10 - getPosY(this);
            this.age = getAge(this) + 1;
            // Target kinds 5 and 14 also pull the missile halfway to the target each update, using
            // integer division. For example, x goes from 0 to 50, then to 75, on the way to 100.
            if (GuardedAccessors.kindOf(getTarget(this)) == 5
                    || GuardedAccessors.kindOf(getTarget(this)) == 14) {
                this.posX = getPosX(this) + (ChainHelper.targetX(getTarget(this))
                        - getPosX(this)) / 2;
                this.posY = getPosY(this) + (SceneHelper
                        .targetY(getTarget(this)) - getPosY(this)) / 2;
            }
            // Ends the flight on a 16-unit box on both axes, or once age is past 60. It attaches
            // the target with the stored start point, boost flag and type, then schedules this
            // missile on the screen.
            if ((MathUtil.absOf(n) < 16 && MathUtil
                    .absOf(h2) < 16) || getAge(this) > 60) {
                CellTable.attachTarget(getTarget(this), getStartX(this),
                        getStartY(this), isBoosted(this), getTypeId(this));
                SceneHelper.scheduleUpdate(SceneHelper.getScreen(), this);
                return;
            }
        } else if (getMode(this) == 1) {
            // Mode 1 has no target, so the steering block above is skipped and this offset drives
            // the fallback steering.
            n = FieldAccessors.getOwnerX(getSource(this)) - getPosX(this);
            h2 = Strings.getOwnerY(getSource(this)) - 10 - getPosY(this);
            this.age = getAge(this) + 1;
            if ((MathUtil.absOf(n) < 16 && MathUtil
                    .absOf(h2) < 16) || getAge(this) > 60) {
                // Marks the owner once the missile reaches it or times out.
                getSource(this).d = true;
                SceneHelper.scheduleUpdate(SceneHelper.getScreen(), this);
                return;
            }
        } else {
            n = 0;
            h2 = 0;
        }
        // Same turn rules as the target branch. It is reached in mode 1, or in mode 0 when the
        // target was already close or the age limit had passed.
        if (!steered) {
        h = AlertHelper.angleBetween(n, h2);
        if (AlertHelper.absValue(h - getHeading(this)) < 90 || n * n
                + h2 * h2 > 4096) {
            if (AlertHelper.absValue(h - getHeading(this)) < 15) {
                setHeading(h);
            } else if ((h - getHeading(this) >= 0
                    && h - getHeading(this) < 180)
                    || h - getHeading(this) < -180) {
                setHeading(SceneHelper.wrapAngle(getHeading(this) + 15));
            } else {
                setHeading(SceneHelper.wrapAngle(getHeading(this) - 15));
            }
        }
        // setHeading rebuilt the velocity with the heading, so the step follows the turn.
        this.posX = (n + getVelocityX(this) >> 10)
                + getPosX(this);
        this.posY = (getVelocityY(this) + h2 >> 10)
                + getPosY(this);
        }
        // Ticks every trail sprite and removes those whose frame is past 3. Decrementing n after a
        // removal makes the sprite that shifted into slot n get ticked next.
        for (n = i; n < GraphicsUtil.sizeOf(getUnits()); ++n) {
            animatedSprite = (AnimatedSprite) Strings
                    .elementAt(getUnits(), n);
            StringTable.tickSprite(animatedSprite);
            if (GuardedAccessors2.frameOf(animatedSprite) > 3) {
                ObjectTools.removeUnit(getUnits(), n);
                --n;
            }
        }
    }

    /**
     * Draws the boosted effect, or the missile body together with its trail.
     */
    @Override
    public final void draw(GraphicsHelper g) {
        int i = 0;
        // Boosted missiles draw a randomly flickering effect in place of the body and trail.
        if (isBoosted(this)) {
            int n = FieldAccessors.nextRandom();
            // With a negative random value, the Java remainder is negative and falls into the
            // first branch.
            if (getTypeId(this) == 114) {
                if (n % 7 < 4) {
                    ConfigValues.drawFrame(g, 1299, getPosX(this),
                            getPosY(this), 0, 3);
                } else {
                    ConfigValues.drawFrame(g, 1307, getPosX(this),
                            getPosY(this), 0, 3);
                }
            } else if (getTypeId(this) == 115) {
                // Values 16 to 19 draw nothing, so roughly one frame in five is blank.
                n = FieldAccessors.nextRandom() % 20;
                if (n < 4) {
                    ConfigValues.drawFrame(g, 1379, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 8) {
                    ConfigValues.drawFrame(g, 1380, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 12) {
                    ConfigValues.drawFrame(g, 1379, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 16) {
                    ConfigValues.drawFrame(g, 1382, getPosX(this),
                            getPosY(this), 0, 3);
                }
            } else if (getTypeId(this) == 116) {
                // Modulo 17 leaves only the value 16 blank.
                n = FieldAccessors.nextRandom() % 17;
                if (n < 4) {
                    ConfigValues.drawFrame(g, 1399, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 8) {
                    ConfigValues.drawFrame(g, 1400, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 12) {
                    ConfigValues.drawFrame(g, 1401, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 16) {
                    ConfigValues.drawFrame(g, 1402, getPosX(this),
                            getPosY(this), 0, 3);
                }
            } else if (getTypeId(this) == 139) {
                n = FieldAccessors.nextRandom() % 20;
                if (n < 4) {
                    ConfigValues.drawFrame(g, 1459, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 8) {
                    ConfigValues.drawFrame(g, 1380, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 12) {
                    ConfigValues.drawFrame(g, 1461, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 16) {
                    ConfigValues.drawFrame(g, 1382, getPosX(this),
                            getPosY(this), 0, 3);
                }
            } else if (getTypeId(this) == 144
                    || getTypeId(this) == 163) {
                n = FieldAccessors.nextRandom() % 20;
                if (n < 4) {
                    ConfigValues.drawFrame(g, 1459, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 8) {
                    ConfigValues.drawFrame(g, 1380, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 12) {
                    ConfigValues.drawFrame(g, 1461, getPosX(this),
                            getPosY(this), 0, 3);
                } else if (n < 16) {
                    ConfigValues.drawFrame(g, 1382, getPosX(this),
                            getPosY(this), 0, 3);
                }
            }
        } else {
            // Body size follows the same count thresholds as the trail. Over 100, the image row
            // comes from step * 23 and the sector's frameTable entry is passed as the transform.
            if (getUnitCount() > 100) {
                drawRegion(g, Timing.getSpriteImage(),
                        0, getStep(this) * 23, 31, 23, getFrameTable()[getSectorIndex(this)],
                        getPosX(this),
                        getPosY(this), 0);
            } else if (getUnitCount() > 50 && getUnitCount() <= 100) {
                drawRegion(g, Timing.getSpriteImage(),
                        0, 0, 14, 14, getFrameTable()[getSectorIndex(this)],
                        getPosX(this),
                        getPosY(this), 0);
            } else if (getUnitCount() > 30 && getUnitCount() <= 50) {
                drawRegion(g, Timing.getSpriteImage(),
                        0, 0, 8, 8, getFrameTable()[getSectorIndex(this)],
                        getPosX(this), getPosY(this), 0);
            } else if (getUnitCount() > 0 && getUnitCount() <= 30) {
                drawRegion(g, Timing.getSpriteImage(),
                        0, 0, 8, 8, getFrameTable()[getSectorIndex(this)],
                        getPosX(this),
                        getPosY(this), 0);
            }
            // Trail sprites are painted after the body, so they overlay it. Null entries are
            // skipped.
            for (int n = i; n < GraphicsUtil.sizeOf(getUnits()); ++n) {
                AnimatedSprite trailSprite = (AnimatedSprite)
                        Strings.elementAt(getUnits(), n);
                if (trailSprite != null) {
                    GuardedAccessors2.paintSprite(trailSprite, g);
                }
            }
        }
    }
}
