/*
 * Moves sprites that are animated by update and drawn by render, with the speed field picking the
 * mode. The two-argument constructor sets speed 2: five points sway inside targetX±20 while rising
 * from targetY-10. The Unit constructor sets speed 1: one point climbs to targetY, then homes in
 * on the Unit. Either mode removes itself from GuardedAccessors2.layers() when done. Fields are
 * read through guarded static getters.
 */
package app.ui;

import CyroRia.ChainHelper;
import app.main.ResourceLookup;
import lib.GraphicsUtil;
import app.main2.ConfigValues;

public final class Mover {
    private int posX;
    private int posY;
    private int targetX;
    private int targetY;
    private int state;
    private int timer;
    private int speed;
    private Unit target;
    private int[] offsetsX;
    private int[] offsetsY;
    private int[] phases;

    public Mover(int targetX, int targetY) {
        this.state = 1;
        this.speed = 2;
        this.targetX = targetX;
        this.targetY = targetY;
        this.offsetsX = new int[5];
        this.offsetsY = new int[5];
        this.phases = new int[5];
        this.timer = 300;
        // Points start at random x within 20 of targetX. Even indexes drift right (+1) and odd
        // ones left (-1).
        for (int i = 0; i < Mover.getOffsetsX(this).length; i++) {
            Mover.getOffsetsX(this)[i] = ComparisonUtil.randomBetween(targetX - 20, targetX + 20);
            Mover.getOffsetsY(this)[i] = targetY - 10;
            Mover.getPhases(this)[i] = (i % 2) == 0 ? 1 : -1;
        }
    }

    public Mover(int posX, int posY, Unit target) {
        this.posX = posX;
        this.posY = posY;
        this.targetX = posX;
        // Rises from the start point to a height above it, set by the offset helper plus 20.
        this.targetY = posY - (main.GuardedAccessors.offset(40) + 20);
        this.state = 1;
        this.speed = 1;
        this.target = target;
    }

    /**
     * Each getter returns the field only while its helper's sign() test passes, otherwise 0 or
     * null. update and render depend on these reads.
     */
    public static int getTargetY(Object mover) {
        if (ChainHelper.sign() <= 0) {
            return ((Mover) mover).targetY;
        }
        return 0;
    }

    public static int getPosX(Object mover) {
        if (GraphicsUtil.sign() <= 0) {
            return ((Mover) mover).posX;
        }
        return 0;
    }

    public static int getState(Object mover) {
        if (lib.GuardedAccessors.sign() < 0) {
            return ((Mover) mover).state;
        }
        return 0;
    }

    public static int getPosY(Object mover) {
        if (ConfigValues.sign() <= 0) {
            return ((Mover) mover).posY;
        }
        return 0;
    }

    public static int[] getOffsetsX(Object mover) {
        if (lib.GuardedAccessors.sign() < 0) {
            return ((Mover) mover).offsetsX;
        }
        return null;
    }

    public static int getTimer(Object mover) {
        if (main.GuardedAccessors.sign() <= 0) {
            return ((Mover) mover).timer;
        }
        return 0;
    }

    public static Unit getTarget(Object mover) {
        if (GuardedAccessors2.sign() >= 0) {
            return ((Mover) mover).target;
        }
        return null;
    }

    public static int getTargetX(Object mover) {
        if (ResourceLookup.sign() >= 0) {
            return ((Mover) mover).targetX;
        }
        return 0;
    }

    public static int getSpeed(Object mover) {
        if (CyroRia.Timing.sign() > 0) {
            return ((Mover) mover).speed;
        }
        return 0;
    }

    public static int[] getPhases(Object mover) {
        if (unnamed.GameStateHelper.sign() >= 0) {
            return ((Mover) mover).phases;
        }
        return null;
    }

    public static int[] getOffsetsY(Object mover) {
        if (GraphicsUtil.sign() < 0) {
            return ((Mover) mover).offsetsY;
        }
        return null;
    }

    public final void update() {
        // Rises in state 1, homes in state 2.
        if (getSpeed(this) == 1) {
            if (getTarget(this) == null) {
                main.TimeSource.remove(GuardedAccessors2.layers(), this);
            } else if (getState(this) == 1) {
                if (getPosY(this) > getTargetY(this)) {
                    this.posY = getPosY(this) - 2;
                    // When random() % 3 is 0, 1 or 2, x shifts by 1, 0 or -1 as the point climbs 2
                    // per tick.
                    this.posX = getPosX(this) + (1 - unnamed.GameStateHelper.random() % 3);
                } else {
                    this.state = 2;
                }
                // Reset on every state-1 tick, so homing always starts with 100 ticks on the
                // clock.
                this.timer = 100;
            } else {
                this.timer = getTimer(this) - 1;
                // With either axis within 50 the step is a quarter of the gap, otherwise a tenth.
                // A 200-pixel gap moves 50 or 20.
                if (CyroRia.Board.abs(unnamed.GuardedAccessors2.targetX(getTarget(this)) - getPosX(this)) < 50
                        || CyroRia.Board.abs(game.main.GuardedAccessors.targetY(getTarget(this)) - getPosY(this)) < 50) {
                    this.posX = getPosX(this) + ((unnamed.GuardedAccessors2.targetX(getTarget(this)) - getPosX(this)) / 4);
                    this.posY = getPosY(this) + ((game.main.GuardedAccessors.targetY(getTarget(this)) - getPosY(this)) / 4);
                } else {
                    this.posX = getPosX(this) + ((unnamed.GuardedAccessors2.targetX(getTarget(this)) - getPosX(this)) / 10);
                    this.posY = getPosY(this) + ((game.main.GuardedAccessors.targetY(getTarget(this)) - getPosY(this)) / 10);
                }
                // Timer goes negative on the 101st homing tick, and the point snaps to the Unit's
                // x and half its height above its y. It is removed once the timer drops below -5,
                // about six ticks later.
                if (getTimer(this) < 0) {
                    this.posX = unnamed.GuardedAccessors2.targetX(getTarget(this));
                    this.posY = game.main.GuardedAccessors.targetY(getTarget(this)) - (CyroRia.Timing.heightOf(getTarget(this)) / 2);
                    if (getTimer(this) < -5) {
                        main.TimeSource.remove(GuardedAccessors2.layers(), this);
                    }
                } else if (CyroRia.Board.abs(unnamed.GuardedAccessors2.targetX(getTarget(this)) - getPosX(this)) < 10
                        && CyroRia.Board.abs(game.main.GuardedAccessors.targetY(getTarget(this)) - getPosY(this)) < 10) {
                    // Reaching within 10 on both axes ends the flight early.
                    main.TimeSource.remove(GuardedAccessors2.layers(), this);
                }
            }
        } else if (getSpeed(this) == 2) {
            // Each point rises by random() % 5 per tick and steps one pixel along its phase.
            for (int i = 0; i < getOffsetsX(this).length; i++) {
                getOffsetsY(this)[i] -= unnamed.GameStateHelper.random() % 5;
                if (getPhases(this)[i] == -1) {
                    int[] valueArr = getOffsetsX(this);
                    valueArr[i]--;
                } else {
                    getOffsetsX(this)[i]++;
                }
                // Touching either bound of targetX±20 reverses the sway direction.
                if (getOffsetsX(this)[i] <= getTargetX(this) - 20 || getOffsetsX(this)[i] >= getTargetX(this) + 20) {
                    getPhases(this)[i] = -getPhases(this)[i];
                }
                // The whole mover is removed as soon as any single point passes above y = 0.
                if (getOffsetsY(this)[i] < 0) {
                    main.TimeSource.remove(GuardedAccessors2.layers(), this);
                }
            }
        }
    }

    public final void render(ScaledGraphics g) {
        if (getSpeed(this) == 1) {
            if (unnamed.GameStateHelper.random() % 5 > 2) {
                // Sprite 1433 or 1434 is chosen afresh on each draw by random() % 5 > 2.
                CyroRia.AlertHelper.drawSprite(g, 1433, getPosX(this), getPosY(this), 0, 3);
            } else {
                CyroRia.AlertHelper.drawSprite(g, 1434, getPosX(this), getPosY(this), 0, 3);
            }
        } else {
            for (int i = 0; i < getOffsetsX(this).length; i++) {
                if (unnamed.GameStateHelper.random() % 5 > 2) {
                    CyroRia.AlertHelper.drawSprite(g, 1433, getOffsetsX(this)[i], getOffsetsY(this)[i], 0, 3);
                } else {
                    CyroRia.AlertHelper.drawSprite(g, 1434, getOffsetsX(this)[i], getOffsetsY(this)[i], 0, 3);
                }
            }
        }
    }
}
