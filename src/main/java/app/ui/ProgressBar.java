/*
 * Draws an icon, then shades it with a bar that shrinks as the time since the start time nears the
 * duration. drawProgress clears active once the duration has passed. isActive applies the same
 * time test without drawing or changing state. Icon id and position each come from one of two
 * sources, chosen by a helper flag.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import game.CellTable;
import app.main.ResourceLookup;
import lib.Strings;
import app.main2.ConfigValues;

public final class ProgressBar {
    public Command2 owner;
    public short frameWidth;
    public int frameHeight;
    public int offsetX;
    public int offsetY;
    public long startTime;
    public int slot;
    public int count;
    public int index;
    public int phase;
    public TextEntry[] children;
    public boolean active = false;

    public final void drawProgress(int x, int y, ScaledGraphics graphics) {
        AlertHelper.drawSprite(graphics, lib.GuardedAccessors.toFrame(ResourceLookup.getSprite(this)), x, y, 0, lib.GuardedAccessors.anchor());
        long elapsed = main.TimeSource.now() - CellTable.getStartTime(this);
        if (elapsed < GuardedAccessors2.getDuration(this)) {
            // When blinking is on, random() % 6 above 2 swaps to the 0x444444 shade for that
            // frame.
            AlertHelper.setColor(graphics, 3355443);
            if (main.GuardedAccessors.isBlinking(this)) {
                int cassChars = unnamed.GameStateHelper.random() % 6;
                if (cassChars > 2) {
                    AlertHelper.setColor(graphics, 0x444444);
                }
            }
            // The shade over the icon shrinks from the top as time passes.
            int barHeight = (int) ((elapsed * 18) / GuardedAccessors2.getDuration(this));
            // The shade fills an 18-pixel square from (x-9, y-9). With 500 of 1000 elapsed,
            // barHeight is 9, so the lower 9 rows stay shaded.
            game.main.GuardedAccessors.fillBar(graphics, x - 9, y - 9 + barHeight, 18, 18 - barHeight);
        } else {
            // active is cleared only here, during drawing.
            this.active = false;
        }
    }

    public final boolean isActive() {
        return (main.TimeSource.now() - CellTable.getStartTime(this)) < GuardedAccessors2.getDuration(this);
    }

    public final int getIconId() {
        return main.GuardedAccessors.isTimed() ? CyroRia.Timing.frameIndex() : ChainHelper.iconIdOf(this);
    }

    public final int getIconX() {
        return GuardedAccessors2.isEnabled() ? main.TimeSource.iconX() : Strings.getIconX(this);
    }

    public final int getIconY() {
        return ConfigValues.isReady() ? lib.GuardedAccessors.iconY() : ConfigValues.iconY(this);
    }
}
