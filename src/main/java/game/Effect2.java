/*
 * Tracks a timed icon effect with position, size, start time and duration fields, and draws the
 * icon with a square overlay that shrinks as time runs out. Elapsed time is TimeSource.now() minus
 * startTimeOf(this), compared against durationOf(this). drawTimer, isRunning and advance all use
 * that same test, and drawTimer and advance both clear active once it fails. The three index
 * getters each return a default index when their helper's flag is set.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import app.ui.MathAccessors;
import app.ui.UiAccessors;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;

import main.TimeSource;

import unnamed.GameStateHelper;

public final class Effect2 {
    // duration
    public int duration;

    // frame
    public short frame;
    
    // x
    public int x;

    // y
    public int y;

    // startTime
    public long startTime;
    
    // width
    public int width;

    // height
    public int height;

    // labels
    public LocalizedText[] labels;

    // owner
    public Filter owner;

    // active
    public boolean active = false;

    // offset
    public int offset;

    // speed
    public int speed;

    public Effect2() {

    }
    
    
    // drawTimer
    public final void drawTimer(
        final int x, final int y,
        final GraphicsWrapper g
    ) {
        // The icon is drawn first, whether or not time remains, so the overlay painted below sits
        // on top of it.
        BoardLayout.drawImage(
            g,
            ConfigLookup.iconFor(ChainHelper.iconOf(this)),
            x, y,
            0,
            GuardedAccessors.anchor()
        );
        final long currentTime = TimeSource.now() - GraphicsUtil.startTimeOf(this);
        if (currentTime < StringTable.durationOf(this)) {
            final int barHeight = 18;
            final int barWidth = 18;
            // Example: 250 elapsed of a 1000 duration gives 250*18/1000 = 4, so the overlay starts
            // 4 pixels lower and is 14 tall. The multiplication happens in long before the
            // division, so small elapsed values are not truncated to 0.
            final int filledHeight = (int) (currentTime * barHeight / StringTable.durationOf(this));

            // While active, the colour switches to the second value on frames where frameCounter()
            // % 6 is 3, 4 or 5, so the overlay blinks on a six-frame cycle.
            GraphicsUtil.setColor(g, 3355443);
            if (AlertHelper.activeOf(this)) {
                if (StringTable.frameCounter() % 6 > 2) {
                    GraphicsUtil.setColor(g, 4473924);
                }
            }
            // The top edge moves down by filledHeight while the bottom edge stays at y + 9, so the
            // covered square shrinks from the top as elapsed time grows.
            ConfigValues.fillRect(
                g,
                x - barWidth / 2,
                y - barWidth / 2 + filledHeight,
                barWidth,
                barWidth - filledHeight
            );
        } else {
            // Drawing past the duration marks the effect inactive, the same result advance gives.
            active = false;
        }
    }

    // isRunning
    public final boolean isRunning() {
        // This is the same elapsed-time test drawTimer uses to decide whether to draw the overlay.
        return TimeSource.now() - GraphicsUtil.startTimeOf(this) < StringTable.durationOf(this);
    }

    // advance: once the duration has passed the icon goes inactive
    public final void advance() {
        if (!isRunning()) {
            active = false;
        }
    }

    // getFirstIndex
    public final int getFirstIndex() {
        // BoardLayout.hasFlag() decides between Strings.defaultIndex() and this instance's first
        // index. The second and third getters follow the same pattern with their own flag and
        // default.
        final int i;
        if (BoardLayout.hasFlag()) {
            i = Strings.defaultIndex();
        } else {
            i = ResourceLookup.firstIndexOf(this);
        }
        return i;
    }

    // getSecondIndex
    public final int getSecondIndex() {
        final int i;
        if (ResourceLookup.hasFlag()) {
            i = UiAccessors.defaultIndex();
        } else {
            i = GuardedAccessors2.secondIndexOf(this);
        }
        return i;
    }

    // getThirdIndex
    public final int getThirdIndex() {
        final int i;
        if (StringTable.hasFlag()) {
            i = MathAccessors.defaultIndex();
        } else {
            i = GameStateHelper.thirdIndexOf(this);
        }
        return i;
    }
}
