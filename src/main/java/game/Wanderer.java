/*
 * Animates a particle effect in one of two phases chosen by the constructor. Phase 1 is a single
 * point that rises to a home height and then homes in on a target Player. Phase 2 is five points
 * drifting upward and swaying around homeX. update moves the points and removes this instance from
 * the collection returned by GraphicsUtil.activeEffects() when the effect ends. draw renders every
 * live point. The fields are read through static accessors that return the field only when their
 * guard call meets a condition, and 0 or null otherwise.
 */
package game;

import CyroRia.ChainHelper;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GameAccessors;

import app.ui.ComparisonUtil;
import app.ui.MathAccessors;
import app.ui.UiAccessors;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.MainAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.SharedAccessors;
import unnamed.TableAccessors;

public final class Wanderer {
    // posX
    private int posX;

    // posY
    private int posY;

    // homeX
    private int homeX;

    // homeY
    private int homeY;

    // mode
    private int mode;

    // timer
    private int timer;

    // phase
    private int phase;

    // target
    private Player target;

    // offsetsX
    private int[] offsetsX;

    // offsetsY
    private int[] offsetsY;

    // directions
    private int[] directions;

    // update
    public final void update() {
        // Phase 1 has two modes: mode 1 rises toward homeY, and any other mode chases the target.
        if (phaseOf(this) == 1) {
            if (targetOf(this) == null) { // target disappeared
                ConfigLookup.removeItem(GraphicsUtil.activeEffects(), this);
            } else if (modeOf(this) == 1) {
                if (posYOf(this) > homeYOf(this)) {
                    posY -= 2;
                    // Assuming a non-negative frameCounter(), frameCounter() % 3 is 0, 1 or 2, so
                    // x shifts by +1, 0 or -1 and jitters while y climbs 2 per update.
                    posX += 1 - StringTable.frameCounter() % 3;
                } else {
                    mode = 2;
                }
                // The timer is reset on every rising update, so the chase always starts with a
                // budget of 100 updates.
                timer = 100;
            } else {
                timer--;
                // The slow 1/10 step applies only when the target is at least 50 away on both
                // axes. If either gap is smaller, the point closes a quarter of the gap. For
                // example, gaps of 100 and 80 give steps of 10 and 8.
                if (
                    MathAccessors.abs(
                        TimeSource.playerXOf(targetOf(this)) - posXOf(this)
                    ) >= 50 &&
                    MathAccessors.abs(
                        TableAccessors.playerYOf(targetOf(this)) - posYOf(this)
                    ) >= 50
                ) {
                    posX += (TimeSource.playerXOf(targetOf(this)) - posXOf(this)) / 10;
                    posY += (TableAccessors.playerYOf(targetOf(this)) - posYOf(this)) / 10;
                } else {
                    posX += (TimeSource.playerXOf(targetOf(this)) - posXOf(this)) / 4;
                    posY += (TableAccessors.playerYOf(targetOf(this)) - posYOf(this)) / 4;
                }
                // Starting from 100, the timer first drops below 0 on the 101st chase update. From
                // then on the point is snapped onto the target, centred on half its height, and it
                // is removed once the timer reaches -6, about 105 updates after the snap begins.
                if (timerOf(this) < 0) {
                    posX = TimeSource.playerXOf(targetOf(this));
                    posY = TableAccessors.playerYOf(targetOf(this))
                        - TimeSource.playerHeightOf(targetOf(this)) / 2;
                    if (timerOf(this) < -5) {
                        ConfigLookup.removeItem(GraphicsUtil.activeEffects(), this);
                    }
                } else if (
                    MathAccessors.abs(
                        TimeSource.playerXOf(targetOf(this)) - posXOf(this)
                    ) < 10 &&
                    MathAccessors.abs(
                        TableAccessors.playerYOf(targetOf(this)) - posYOf(this)
                    ) < 10
                ) {
                    ConfigLookup.removeItem(GraphicsUtil.activeEffects(), this);
                }
            }
        } else if (phaseOf(this) == 2) {
            for (int i = 0; i < offsetsXOf(this).length; i++) {
                // Each point rises by frameCounter() % 5 pixels per update, so the climb speed
                // varies from 0 to 4 with the frame.
                offsetsYOf(this)[i] -= StringTable.frameCounter() % 5;
                if (directionsOf(this)[i] == -1) {
                    offsetsXOf(this)[i]--;
                } else {
                    offsetsXOf(this)[i]++;
                }
                // A point reverses direction once it reaches 20 pixels either side of homeX, which
                // keeps the sway within about homeX ± 20.
                if (
                    offsetsXOf(this)[i] <= homeXOf(this) - 20
                    || offsetsXOf(this)[i] >= homeXOf(this) + 20
                ) {
                    directionsOf(this)[i] = -directionsOf(this)[i];
                }
                // The whole effect is removed as soon as any one of its points rises above y = 0.
                if (offsetsYOf(this)[i] < 0) {
                    ConfigLookup.removeItem(GraphicsUtil.activeEffects(), this);
                }
            }
        }
    }

    // draw
    public final void draw(final GraphicsWrapper g) {
        if (Wanderer.phaseOf(this) == 1) {
            // The two images alternate on a five-frame cycle: 1433 when frameCounter() % 5 is 3 or
            // 4, and 1434 otherwise.
            if (StringTable.frameCounter() % 5 > 2) {
                BoardLayout.drawImage(
                    g,
                    1433,
                    posXOf(this), posYOf(this),
                    0,
                    3
                );
            } else {
                BoardLayout.drawImage(
                    g,
                    1434,
                    posXOf(this), posYOf(this),
                    0,
                    3
                );
            }
        } else {
            for (int i = 0; i < offsetsXOf(this).length; i++) {
                if (StringTable.frameCounter() % 5 > 2) {
                    BoardLayout.drawImage(
                        g,
                        1433,
                        offsetsXOf(this)[i], offsetsYOf(this)[i],
                        0,
                        3
                    );
                } else {
                    BoardLayout.drawImage(
                        g,
                        1434,
                        offsetsXOf(this)[i], offsetsYOf(this)[i],
                        0,
                        3
                    );
                }
            }
        }
    }

    public Wanderer(final int x, final int y, Player target) {
        this.posX = x;
        this.posY = y;
        this.homeX = x;
        // homeY is set 20 plus FieldAccessors.random(40) pixels above the spawn point, and the
        // point rises until it passes that height.
        this.homeY = y - (20 + FieldAccessors.random(40));
        this.mode = 1;
        this.phase = 1;
        this.target = target;
    }

    /**
     * The phase-2 constructor sets no target. posX and posY stay 0 and are not used, because each
     * point keeps its own coordinates in the offset arrays.
     */
    public Wanderer(final int x, final int y) {
        this.mode = 1;
        this.phase = 2;
        this.homeX = x;
        this.homeY = y;
        this.offsetsX = new int[5];
        this.offsetsY = new int[5];
        this.directions = new int[5];
        this.timer = 300;
        for (int i = 0; i < offsetsXOf(this).length; i++) {
            // Points start at random x positions within 20 of the spawn x, all 10 pixels above the
            // spawn y.
            offsetsXOf(this)[i] = MainAccessors.randomBetween(x - 20, x + 20);
            offsetsYOf(this)[i] = y - 10;
            // Even-numbered points start moving right and odd-numbered points start moving left,
            // so neighbouring points sway in opposite directions.
            directionsOf(this)[i] = (i % 2 == 0) ? 1 : -1;
        }
        
    }

    /**
     * The guard conditions differ between accessors: some need a negative result, some
     * non-positive and some non-negative. A guard outside its condition makes update and draw see
     * 0 or null for that field.
     */
    public static final Player targetOf(final Object w) {
        Player ret;
        if (Strings.guard() < 0) {
            ret = ((Wanderer) w).target;
        } else {
            ret = null;
        }
        return ret;
    }

    public static final int[] offsetsXOf(final Object target) {
        int[] ret;
        if (ComparisonUtil.guard() <= 0) {
            ret = ((Wanderer) target).offsetsX;
        } else {
            ret = null;
        }
        return ret;
    }

    public static final int modeOf(final Object w) {
        int ret;
        if (ChainHelper.guard() < 0) {
            ret = ((Wanderer) w).mode;
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final int homeXOf(final Object todo) {
        int ret;
        if (ResourceLookup.guard() >= 0) {
            ret = ((Wanderer) todo).homeX;
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final int homeYOf(final Object o) {
        int ret;
        if (ChainHelper.guard() <= 0) {
            ret = ((Wanderer) o).homeY;
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final int[] offsetsYOf(final Object o) {
        int[] ret;
        if (TimeSource.guard() >= 0) {
            ret = ((Wanderer) o).offsetsY;
        } else {
            ret = null;
        }
        return ret;
    }

    public static final int phaseOf(final Object thiz) {
        int ret;
        if (StringTable.guard() < 0) {
            ret = ((Wanderer) thiz).phase;
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final int posXOf(final Object thiz) {
        int ret;
        if (UiAccessors.guard() <= 0) {
            ret = ((Wanderer) thiz).posX;
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final int timerOf(final Object todo) {
        int ret;
        if (UiAccessors.guard() < 0) {
            ret = ((Wanderer) todo).timer;
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final int posYOf(final Object w) {
        int ret;
        if (GameAccessors.guard() <= 0) {
            ret = ((Wanderer) w).posY;
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final int[] directionsOf(final Object cls) {
        int[] ret;
        if (SharedAccessors.guard() >= 0) {
            ret = ((Wanderer) cls).directions;
        } else {
            ret = null;
        }
        return ret;
    }
}
