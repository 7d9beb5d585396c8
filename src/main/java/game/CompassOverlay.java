/*
 * Keeps a timed message panel in static state and, per instance, steers a marker from a fixed
 * start position toward the screen center, then sets one of five direction flags from the
 * resulting turn value. setMessage fills the message, subtitle and countdown, tick lowers the
 * countdown and calls ResourceLookup.onTimeout when it reaches zero, and draw paints a panel at
 * the top of the screen from those values. updateTracking reads the sensor values, seeds the
 * marker on its first full run, computes the offset to the center and a step target along it, and
 * then clears and re-sets the flags shared with TextHelper and GameStateHelper. Every field is
 * read through a static accessor that returns the field only when an external guard value passes a
 * comparison, and 0, false or null otherwise.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import app.ui.ComparisonUtil;
import ui.PanelPainter;
import ui.TextHelper;
import ui.main.GuardState;

import lib.GraphicsUtil;
import lib.LayoutFlags;
import lib.RuntimeCheck;
import lib.Strings;
import lib.StringTable;

import main.Fonts;
import main.TimeSource;

import unnamed.CommonUtil;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.ScreenInfo;

public class CompassOverlay {

    /**
     * Start of the marker; set only when tracking begins (from the sensor) or when resources are
     * not ready (50, height - 50), and all offsets are measured from it.
     */
    int lastX;
    int lastY;
    /**
     * Step target recomputed on each full update.
     */
    int targetX;
    int targetY;
    private int sensorYaw;
    private int sensorPitch;
    /**
     * Last target that passed the box check; it is the fallback target and is 0,0 until the first
     * check passes.
     */
    private int savedX;
    private int savedY;
    /**
     * Half side of the square box around the start point; the box passed to contains and
     * intersects is 56 by 56.
     */
    private int markerRadius = 28;
    /**
     * Holds distanceFrom(distSq) and is the divisor that scales the offset to markerRadius.
     */
    private int angle;
    private int dx;
    private int dy;
    private int distSq;
    private int turn;
    /**
     * Set by setMessage and cleared by clears and resetMessage; draw paints nothing while it reads
     * false.
     */
    static boolean enabled = false;
    private static String message;
    private static String subtitle;
    /**
     * Countdown in tick calls.
     */
    private static int remaining = 0;
    /**
     * Set by showToast and showDefault and cleared by clears and resetMessage.
     */
    public static boolean visible = false;
    /**
     * False until the first full update, so that update seeds lastX/lastY from the sensor.
     */
    private boolean tracking = false;

    static {
        // Runs once, when the class is loaded, before any draw or tick.
        Fonts.load(44);
        LayoutFlags.init();
    }

    public static void draw(GraphicsWrapper graphics) {
        String magic = getMessage();
        // A non-null override from ChainHelper replaces the stored message for this frame only.
        if (ChainHelper.getOverrideMessage() != null) {
            magic = ChainHelper.getOverrideMessage();
        }
        // With LayoutFlags on, the panel waits until the countdown is 4990 or less, e.g. after
        // setMessage(..., 5000) it first appears after 10 ticks.
        if (isEnabled() && (!LayoutFlags.isEnabled() || getRemaining() <= 4990) && !TimeSource.isBlocked()) {
            // The panel spans getWidth() - 64 to getWidth() + 64, so it is centered on the same x
            // that the text calls use.
            PanelPainter.drawPanel(ResourceLookup.getWidth() - 64, 10, 128, 40, graphics);
            if (LayoutFlags.isEnabled()) {
                // Precedence makes this x = getWidth() - textWidth / 2 - 10, e.g. a 60-pixel
                // message puts the element at getWidth() - 40, and the text below is shifted 5 to
                // the right.
                ConfigLookup.drawCentered((ResourceLookup.getWidth() - CellTable.measureWidth(PanelPainter.getFont(), magic) / 2 - 10), 30, graphics);
                TextHelper.drawText(PanelPainter.getFont(), graphics, magic, ResourceLookup.getWidth() + 5, 23, 2);
            } else if (getSubtitle() != null) {
                TextHelper.drawText(PanelPainter.getFont(), graphics, magic, ResourceLookup.getWidth(), 18, 2);
                TextHelper.drawText(Fonts.getSmallFont(), graphics, getSubtitle(), ResourceLookup.getWidth(), 32, 2);
            } else {
                TextHelper.drawText(PanelPainter.getFont(), graphics, magic, ResourceLookup.getWidth(), 23, 2);
            }
        }
    }

    /**
     * Leaves message, enabled and remaining as they are; only Timing receives the text.
     */
    public static void showToast(String message) {
        Timing.show(message, null, 5000);
        visible = true;
    }

    public static void setMessage(String p, String p2, int duration) {
        // A null message is ignored and the previous state stays; a null subtitle picks the
        // single-line layout in draw.
        if (p != null) {
            enabled = true;
            message = p;
            subtitle = p2;
            remaining = duration;
        }
    }

    public static void showDefault() {
        Timing.show(TextHelper.getDefaultTitle(), null, 5000);
        visible = true;
    }

    public static void tick() {
        // Does nothing at zero, so onTimeout fires once per countdown; reaching zero does not
        // clear enabled.
        if (getRemaining() > 0) {
            int left = getRemaining() - 1;
            remaining = left;
            if (left == 0) {
                ResourceLookup.onTimeout();
            }
        }
    }

    public static void cinitclone() {
    }

    /**
     * Unlike resetMessage, sets the message to null instead of Board's default message.
     */
    public static void clears() {
        enabled = false;
        message = null;
        subtitle = null;
        remaining = 0;
        visible = false;
    }

    public static void resetMessage() {
        message = Board.getDefaultMessage();
        subtitle = null;
        visible = false;
        remaining = 0;
        enabled = false;
    }

    public final void updateTracking() {
        // Parks the marker at the bottom-left, drops tracking so the next ready update reseeds
        // from the sensor, and clears the flags.
        if (!ResourceLookup.isReady() || ResourceLookup.isLoading()) {
            this.targetX = 50;
            this.lastX = 50;
            int bottom = ScreenInfo.getHeight() - 50;
            this.targetY = bottom;
            this.lastY = bottom;
            this.tracking = false;
            clearIfEnabled();
            return;
        }
        this.sensorYaw = ConfigLookup.getSensorYaw();
        this.sensorPitch = ComparisonUtil.getSensorPitch();
        // Stops when yaw is beyond half the board width minus 100 or pitch is above half the
        // screen height, e.g. with a board width of 800 any yaw over 300 returns; the flags stay
        // as they were.
        if (getSensorYaw(this) > (BoardLayout.getWidth() >> 1) - 100 || getSensorPitch(this) < ScreenInfo.getHeight() >> 1) {
            return;
        }
        if (!isTracking(this)) {
            int startX = getSensorYaw(this);
            this.targetX = startX;
            this.lastX = startX;
            int startY = getSensorPitch(this);
            this.targetY = startY;
            this.lastY = startY;
        }
        this.tracking = true;
        // Offset from the start point to the screen center.
        this.dx = (ChainHelper.getCenterX() - getLastX(this));
        this.dy = (ScreenInfo.getCenterY() - getLastY(this));
        this.distSq = (getDx(this) * getDx(this) + getDy(this) * getDy(this));
        this.angle = GuardedAccessors.distanceFrom(getDistSq(this));
        // Within 4 pixels on both axes the update stops, keeping the previous target and flags,
        // although dx, dy, distSq and angle are already refreshed.
        if (AlertHelper.absValue(getDx(this)) <= 4 && AlertHelper.absValue(getDy(this)) <= 4) {
            return;
        }
        this.turn = TimeSource.computeAngle(getDx(this), getDy(this));
        // When contains is true for the box around the start point, the target snaps straight to
        // the center.
        if (CommonUtil.contains(getLastX(this) - getMarkerRadius(this), getLastY(this) - getMarkerRadius(this), getMarkerRadius(this) << 1, getMarkerRadius(this) << 1)) {
            this.targetX = ChainHelper.getCenterX();
            this.targetY = ScreenInfo.getCenterY();
        } else if (getAngle(this) != 0) {
            // Scales the offset to length markerRadius with integer division, e.g. dx 30, dy 40,
            // angle 50 gives 840/50 = 16 and 1120/50 = 22, and these are then added to the start
            // point.
            this.targetX = (getDx(this) * getMarkerRadius(this) / getAngle(this));
            this.targetY = (getDy(this) * getMarkerRadius(this) / getAngle(this));
            this.targetX = getTargetX(this) + getLastX(this);
            this.targetY = getTargetY(this) + getLastY(this);
            // A target that passes the box check is kept and saved; otherwise the last saved
            // target is used again.
            if (TimeSource.intersects(getLastX(this) - getMarkerRadius(this), getLastY(this) - getMarkerRadius(this), getMarkerRadius(this) << 1, getMarkerRadius(this) << 1, getTargetX(this), getTargetY(this))) {
                this.savedX = getTargetX(this);
                this.savedY = getTargetY(this);
            } else {
                this.targetX = getSavedX(this);
                this.targetY = getSavedY(this);
            }
        } else {
            // With angle 0 there is nothing to divide by, so the saved target is reused.
            this.targetX = getSavedX(this);
            this.targetY = getSavedY(this);
        }

        // Clearing first means at most one of the five flags is true after a stable update.
        clearIfEnabled();
        if (stableNow()) {
            // Sets the direction flag for the sector the turn value falls into.
            if (getTurn(this) <= 360 && getTurn(this) > 340 || getTurn(this) > 0 && getTurn(this) <= 90) {
                GameScreen2.bonusCount = 0;
                TextHelper.getFlags()[6] = true;
                GameStateHelper.getStates()[6] = true;
            } else if (getTurn(this) > 290 && getTurn(this) <= 340) {
                GameScreen2.bonusCount = 0;
                TextHelper.getFlags()[3] = true;
                GameStateHelper.getStates()[3] = true;
            } else if (getTurn(this) > 250 && getTurn(this) <= 290) {
                GameScreen2.bonusCount = 0;
                TextHelper.getFlags()[2] = true;
                GameStateHelper.getStates()[2] = true;
            } else if (getTurn(this) > 200 && getTurn(this) <= 250) {
                GameScreen2.bonusCount = 0;
                TextHelper.getFlags()[1] = true;
                GameStateHelper.getStates()[1] = true;
            } else if (getTurn(this) > 90 && getTurn(this) <= 200) {
                GameScreen2.bonusCount = 0;
                TextHelper.getFlags()[4] = true;
                GameStateHelper.getStates()[4] = true;
            }
        } else {
            // When history is unstable the update ends with all five flags false.
            clearIfEnabled();
        }
    }

    // Unstable when two consecutive history entries differ by more than 2 in both time and value.
    private static boolean isStable() {
        boolean result = true;
        // When Board.indexOf returns 3, the history check is skipped and the result is stable.
        if (Board.indexOf(GraphicsUtil.getState()) != 3) {
            try {
                // Reads history entries 0 to 2; an exception from a shorter history is logged and
                // the method still returns true.
                for (int i = 2; i > 0; i--) {
                    if (TextHelper.abs(FieldAccessors.getTime(StringTable.getHistory()[i]) - FieldAccessors.getTime(StringTable.getHistory()[i - 1])) > 2 && TextHelper.abs(ChainHelper.getValue(StringTable.getHistory()[i]) - ChainHelper.getValue(StringTable.getHistory()[i - 1])) > 2) {
                        return false;
                    }
                }
            } catch (Exception e) {
                StringTable.logError(e);
            }
        }
        return result;
    }

    /**
     * Only indices 1, 2, 3, 4 and 6 are cleared, the same five that the turn sectors set.
     */
    private static void clearFlags() {
        TextHelper.getFlags()[1] = false;
        TextHelper.getFlags()[2] = false;
        TextHelper.getFlags()[3] = false;
        TextHelper.getFlags()[4] = false;
        TextHelper.getFlags()[6] = false;
    }

    public static int getDistSq(Object obj) {
        int result = 0;

        // The result is the field only when AlertHelper.guard() is positive; a failed guard reads
        // as 0, which also feeds 0 into any arithmetic that uses it.
        if (AlertHelper.guard() > 0) {
            result = ((CompassOverlay) obj).distSq;
        }

        return result;
    }

    public static int getAngle(Object obj) {
        int result = 0;

        if (ConfigLookup.guard() > 0) {
            result = ((CompassOverlay) obj).angle;
        }

        return result;
    }

    public static int getSavedY(Object obj) {
        int result = 0;

        if (Timing.guard() > 0) {
            result = ((CompassOverlay) obj).savedY;
        }

        return result;
    }

    /**
     * Returns the flag only when RuntimeCheck.guard() is negative, so draw can stay hidden even
     * after setMessage.
     */
    public static boolean isEnabled() {
        boolean result = false;

        if (RuntimeCheck.guard() < 0) {
            result = enabled;
        }

        return result;
    }

    public static void clearIfEnabled() {
        // Gated only by TimeSource.guard(), not by the enabled field.
        if (TimeSource.guard() >= 0) {
            clearFlags();
        }
    }

    public static int getTargetX(Object obj) {
        int result = 0;

        if (GuardedAccessors.guard() <= 0) {
            result = ((CompassOverlay) obj).targetX;
        }

        return result;
    }

    public static String getSubtitle() {
        String result = null;

        if (ComparisonUtil.getStatus() < 0) {
            result = subtitle;
        }

        return result;
    }

    public static int getSensorPitch(Object obj) {
        int result = 0;

        if (GuardState.guard() < 0) {
            result = ((CompassOverlay) obj).sensorPitch;
        }

        return result;
    }

    public static int getDx(Object obj) {
        int result = 0;

        if (Fonts.guard() < 0) {
            result = ((CompassOverlay) obj).dx;
        }

        return result;
    }

    public static int getDy(Object obj) {
        int result = 0;

        if (FieldAccessors.guard() > 0) {
            result = ((CompassOverlay) obj).dy;
        }

        return result;
    }

    public static boolean stableNow() {
        boolean result = false;

        // A negative guard returns false, which makes updateTracking clear the flags.
        if (ScreenInfo.guard() >= 0) {
            result = isStable();
        }

        return result;
    }

    public static int getLastY(Object obj) {
        int result = 0;

        if (Strings.getState() <= 0) {
            result = ((CompassOverlay) obj).lastY;
        }

        return result;
    }

    public static boolean isTracking(Object obj) {
        boolean result = false;

        if (PanelPainter.guard() <= 0) {
            result = ((CompassOverlay) obj).tracking;
        }

        return result;
    }

    public static String getMessage() {
        String result = null;

        if (Strings.getState() <= 0) {
            result = message;
        }

        return result;
    }

    public static int getRemaining() {
        int result = 0;

        if (AlertHelper.guard() >= 0) {
            result = remaining;
        }

        return result;
    }

    public static int getTargetY(Object obj) {
        int result = 0;

        if (CellTable.guard() >= 0) {
            result = ((CompassOverlay) obj).targetY;
        }

        return result;
    }

    public static int getSavedX(Object obj) {
        int result = 0;

        if (ScreenInfo.guard() >= 0) {
            result = ((CompassOverlay) obj).savedX;
        }

        return result;
    }

    public static int getSensorYaw(Object obj) {
        int result = 0;

        if (PanelPainter.guard() < 0) {
            result = ((CompassOverlay) obj).sensorYaw;
        }

        return result;
    }

    public static int getTurn(Object obj) {
        int result = 0;

        if (GuardedAccessors.guard() < 0) {
            result = ((CompassOverlay) obj).turn;
        }

        return result;
    }

    public static int getMarkerRadius(Object obj) {
        int result = 0;

        if (ChainHelper.guard() <= 0) {
            result = ((CompassOverlay) obj).markerRadius;
        }

        return result;
    }

    public static int getLastX(Object obj) {
        int result = 0;

        if (ConfigLookup.guard() > 0) {
            result = ((CompassOverlay) obj).lastX;
        }

        return result;
    }
}
