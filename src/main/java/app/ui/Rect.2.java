/*
 * Combines a static message overlay with a per-instance drag control. setMessage and the show
 * calls fill the message fields, tickDown counts them down once per call, drawOverlay paints them
 * in a box at the top while engaged is set, and clears or reset empty them. update reads the
 * current position each frame, fixes an anchor the first time it lands in the lower-left zone,
 * keeps a following point within a square around that anchor and raises one of five shared
 * direction flags from the bearing. Every field is read through a static accessor that returns 0,
 * false or null when its guard check fails.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main2.ConfigValues;

import game.BoardLayout;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import game.main.StateSource;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.StringTable;
import lib.Strings;

import main.StaticSetup;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.GuardFlags;
import unnamed.GuardedAccessors2;

/**
 * Tracks a drag control: an anchor point with a radius and a point that
 * follows the drag, with five direction flags that are set when the drag
 * points in one of the direction sectors. Also holds a transient message
 * shown to the user.
 */
public class Rect {

    /** Whether the message overlay is currently shown. */
    static boolean engaged;

    static {
        StaticSetup.setup( 44 );
        TextDecoderSeven.initStatic();
    }

    /** Latest message text to display. */
    private static String messageText;

    /** Optional secondary text. */
    private static String messageSubtitle;

    /** Countdown of remaining message ticks. */
    private static int messageTicks;

    /** True once a message has been queued to show. */
    public static boolean messageShown;

    // Position state
    int x;
    int y;
    private int timeStamp;
    private int baseline;

    // Held anchor for the rect
    private int hitX;
    private int hitY;
    int savedX;
    int savedY;

    private int radius = 28;
    private int angle;
    private int dx;
    private int dy;
    private int distSq;
    private int bearing;

    private boolean visible = false;

    /**
     * Paints the message overlay: a small status box along the top and the
     * message text in it.
     */
    public static void drawOverlay( ScaledGraphics g ) {
        String overlayText = getMessageText();
        // An override text, when present, replaces the queued message; the engaged check still
        // comes after it, so an override alone does not show the box.
        if ( TimeSource.getOverride() != null ) {
            overlayText = TimeSource.getOverride();
        }
        if ( !isEngaged() ) {
            return;
        }
        // In locked mode the start of a long message is skipped: ticks set to 5000 reach 4990
        // after ten tickDown calls, and only then does the box appear.
        if ( ComparisonUtil.isLocked() && getMessageTicks() > 4990 ) {
            return;
        }
        if ( ComparisonUtil.isHidden() ) {
            return;
        }
        // The box is 128 by 40, starting 64 left of the width value GraphicsUtil reports, at y 10.
        ComparisonUtil.drawBox( GraphicsUtil.getWidth() - 64, 10, 128, 40, g );
        if ( ComparisonUtil.isLocked() ) {
            // Locked mode draws an extra text item before the label; otherwise the label rows
            // depend on the subtitle: y 18 and 32 for two lines, y 23 for one.
            ConfigValues.drawText( GraphicsUtil.getWidth() - FontHelper.measureWidth( FontHelper.getFont(), overlayText ) / 2 - 10, 30, g );
            ResourceLookup.drawLabel( FontHelper.getFont(), g, overlayText, GraphicsUtil.getWidth() + 5, 23, 2 );
        } else {
            if ( getMessageSubtitle() != null ) {
                ResourceLookup.drawLabel( FontHelper.getFont(), g, overlayText, GraphicsUtil.getWidth(), 18, 2 );
                ResourceLookup.drawLabel( TextDecoderSeven.getIcon(), g, getMessageSubtitle(), GraphicsUtil.getWidth(), 32, 2 );
            } else {
                ResourceLookup.drawLabel( FontHelper.getFont(), g, overlayText, GraphicsUtil.getWidth(), 23, 2 );
            }
        }
    }

    /**
     * Goes through TextDecoderSeven.show with a 5000-tick lifetime and marks messageShown;
     * setMessage below only stores the fields.
     */
    public static void showMessage( String msg ) {
        TextDecoderSeven.show( msg, null, 5000 );
        messageShown = true;
    }

    /**
     * A null text leaves all message state untouched; otherwise engaged is set, so the overlay can
     * draw on the next paint.
     */
    public static void setMessage( String text, String subtitle, int ticks ) {
        if ( text == null ) {
            return;
        }
        engaged = true;
        messageText = text;
        messageSubtitle = subtitle;
        messageTicks = ticks;
    }

    public static void showDefaultMessage() {
        TextDecoderSeven.show( GuardedAccessors.defaultMessage(), null, 5000 );
        messageShown = true;
    }

    /**
     * Counts down only while positive, so zero stays zero; the expiry hook runs once, on the step
     * from 1 to 0.
     */
    public static void tickDown() {
        if ( getMessageTicks() > 0 ) {
            int remaining = getMessageTicks() - 1;
            messageTicks = remaining;
            if ( remaining == 0 ) {
                StringTable.onExpire();
            }
        }
    }

    public static void cinitclone() {
    }

    /**
     * Empties every message field including the text, whereas reset puts back the default text
     * from Board.
     */
    public static void clears() {
        engaged = false;
        messageText = null;
        messageSubtitle = null;
        messageTicks = 0;
        messageShown = false;
    }

    public static void reset() {
        messageText = Board.getDefaultText();
        messageSubtitle = null;
        messageShown = false;
        messageTicks = 0;
        engaged = false;
    }

    /**
     * Updates the anchor and the point from the current position and sets
     * the direction flag for the drag direction.
     */
    public final void update() {
        // Tracking runs only while graphics are ready and not paused; otherwise the else branch
        // parks the control.
        if ( GraphicsUtil.isReady() && !GuardedAccessors2.isPaused() ) {
            this.timeStamp = Timing.now();
            this.baseline = ConfigValues.getBaseline();
            // Only track while in the lower-left part of the screen.
            if ( timeStampOf( this ) <= ( GuardedAccessors2.screenWidth() >> 1 ) - 100 && baselineOf( this ) >= Timing.screenHeight() >> 1 ) {
                // The zone test uses half the screen width minus 100 and half the height: on a 480
                // by 320 screen, x must be at most 140 and y at least 160. On the first frame in
                // the zone the position becomes both the anchor (savedX, savedY) and the point.
                if ( !visibleOf( this ) ) {
                    int anchorX = timeStampOf( this );
                    this.x = anchorX;
                    this.savedX = anchorX;
                    int anchorY = baselineOf( this );
                    this.y = anchorY;
                    this.savedY = anchorY;
                }
                this.visible = true;
                // Offset of the current position from the anchor
                this.dx = ConfigLookup.centerX() - savedXOf( this );
                this.dy = ChainHelper.centerY() - savedYOf( this );
                // dx and dy run from the anchor to the centre values from ConfigLookup and
                // ChainHelper, not to the position read above; distSq is their squared length and
                // angle is derived from it by GraphicsUtil.computeAngle.
                this.distSq = dxOf( this ) * dxOf( this ) + dyOf( this ) * dyOf( this );
                this.angle = GraphicsUtil.computeAngle( distSqOf( this ) );

                // Offsets of 4 or less on both axes form a dead zone in which bearing, point and
                // flags keep their last values.
                if ( AlertHelper.magnitude( dxOf( this ) ) > 4 || AlertHelper.magnitude( dyOf( this ) ) > 4 ) {
                    this.bearing = Strings.computeBearing( dxOf( this ), dyOf( this ) );
                    // Within the anchor square take the current position; otherwise scale the offset to the radius
                    if ( GuardedAccessors2.intersects(
                            savedXOf( this ) - radiusOf( this ), savedYOf( this ) - radiusOf( this ),
                            radiusOf( this ) << 1, radiusOf( this ) << 1 ) ) {
                        this.x = ConfigLookup.centerX();
                        this.y = ChainHelper.centerY();
                    } else if ( angleOf( this ) != 0 ) {
                        // Outside the square the offset is scaled by radius over angle and added
                        // back to the anchor, with integer division truncating. With angle 60, dx
                        // 60 and dy 0, the point lands at anchor x plus 28 and anchor y plus 0.
                        this.y = dyOf( this ) * radiusOf( this ) / angleOf( this );
                        this.x = dxOf( this ) * radiusOf( this ) / angleOf( this );
                        this.x = xOf( this ) + savedXOf( this );
                        this.y = yOf( this ) + savedYOf( this );

                        // A scaled point inside the 56-wide square around the anchor is remembered
                        // in hitX and hitY; a point outside it, or a zero angle, falls back to the
                        // last remembered point.
                        if ( GameStateHelper.hitTest(
                                savedXOf( this ) - radiusOf( this ), savedYOf( this ) - radiusOf( this ),
                                radiusOf( this ) << 1, radiusOf( this ) << 1,
                                xOf( this ), yOf( this ) ) ) {
                            this.hitX = xOf( this );
                            this.hitY = yOf( this );
                        } else {
                            this.x = hitXOf( this );
                            this.y = hitYOf( this );
                        }
                    } else {
                        this.x = hitXOf( this );
                        this.y = hitYOf( this );
                    }
                    // Flags are cleared here only when GraphicsUtil.state() is negative, and again
                    // if checkAligned fails, so a flag set on an earlier frame persists when
                    // neither path clears it.
                    resetIfIdle();
                    if ( !checkAligned() ) {
                        resetIfIdle();
                    } else {
                        // Pick the direction flag from the bearing
                        if ( bearingOf( this ) <= 360 && bearingOf( this ) > 340 || bearingOf( this ) > 0 && bearingOf( this ) <= 90 ) {
                            GameScreen.rowCount = 0;
                            Strings.flags()[6] = true;
                            Strings.altFlags()[6] = true;
                        } else if ( bearingOf( this ) > 290 && bearingOf( this ) <= 340 ) {
                            GameScreen.rowCount = 0;
                            Strings.flags()[3] = true;
                            Strings.altFlags()[3] = true;
                        } else if ( bearingOf( this ) > 250 && bearingOf( this ) <= 290 ) {
                            GameScreen.rowCount = 0;
                            Strings.flags()[2] = true;
                            Strings.altFlags()[2] = true;
                        } else if ( bearingOf( this ) > 200 && bearingOf( this ) <= 250 ) {
                            GameScreen.rowCount = 0;
                            Strings.flags()[1] = true;
                            Strings.altFlags()[1] = true;
                        } else if ( bearingOf( this ) > 90 && bearingOf( this ) <= 200 ) {
                            GameScreen.rowCount = 0;
                            Strings.flags()[4] = true;
                            Strings.altFlags()[4] = true;
                        }
                    }
                }
            }
        } else {
            // Parks point and anchor 50 from the left and 50 above the bottom and hides the
            // control, so the next frame inside the zone takes a fresh anchor.
            this.x = 50;
            this.savedX = 50;
            int bottom = Timing.screenHeight() - 50;
            this.y = bottom;
            this.savedY = bottom;
            this.visible = false;
            resetIfIdle();
        }
    }

    /**
     * Clears only the five direction indices that update sets; the matching altFlags entries stay
     * as they were.
     */
    private static void clearFlags() {
        Strings.flags()[1] = false;
        Strings.flags()[2] = false;
        Strings.flags()[3] = false;
        Strings.flags()[4] = false;
        Strings.flags()[6] = false;
    }

    // False once a neighbouring pair of the last three recorded values differs by more than 2 in both measures.
    private static boolean isAligned() {
        boolean aligned = true;
        // State check 3 skips the comparison and counts as aligned.
        if ( FontHelper.check( StateSource.getState() ) == 3 ) {
            return aligned;
        }
        // Compares entry 2 with 1, then 1 with 0. A pair fails only when both the toValue
        // difference and the toTime difference exceed 2; differences of 5 and 1, for example,
        // pass.
        for ( int i = 2; i > 0; i-- ) {
            try {
                if ( Board.abs( AlertHelper.toValue( GuardedAccessors.times()[i] ) - AlertHelper.toValue( GuardedAccessors.times()[i - 1] ) ) <= 2 ) {
                    continue;
                }
                if ( Board.abs( BoardLayout.toTime( GuardedAccessors.times()[i] ) - BoardLayout.toTime( GuardedAccessors.times()[i - 1] ) ) > 2 ) {
                    return false;
                }
            } catch ( Exception e ) {
                // Any exception during the comparison is logged and the result is treated as
                // aligned.
                StringTable.logError( e );
                return aligned;
            }
        }
        return aligned;
    }

    public static void resetIfIdle() {
        if ( GraphicsUtil.state() < 0 ) {
            clearFlags();
        }
    }

    /**
     * Like every field accessor below, this casts its argument to Rect and returns the field only
     * while its own guard check passes, otherwise 0 or false.
     */
    public static int distSqOf( Object o ) {
        if ( !( FontHelper.ready() < 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).distSq;
    }

    /**
     * Short-circuits, so isAligned is consulted only when FontHelper.ready() is negative.
     */
    public static boolean checkAligned() {
        return FontHelper.ready() < 0 && isAligned();
    }

    public static int savedYOf( Object o ) {
        if ( !( ConfigLookup.getSpan() > 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).savedY;
    }

    public static int angleOf( Object o ) {
        if ( !( TimeSource.tick() >= 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).angle;
    }

    public static int baselineOf( Object o ) {
        if ( !( StringTable.flagState() < 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).baseline;
    }

    public static int timeStampOf( Object o ) {
        if ( !( GuardedAccessors2.guardTime() < 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).timeStamp;
    }

    public static boolean visibleOf( Object o ) {
        if ( !( TimeSource.tick() >= 0 ) ) {
            return false;
        }
        return ( (Rect) o ).visible;
    }

    public static int savedXOf( Object o ) {
        if ( !( StringTable.flagState() < 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).savedX;
    }

    public static int hitYOf( Object o ) {
        if ( !( ChainHelper.phase() < 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).hitY;
    }

    public static int xOf( Object o ) {
        if ( !( Timing.frame() >= 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).x;
    }

    public static int hitXOf( Object o ) {
        if ( !( FieldAccessors.fieldOk() >= 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).hitX;
    }

    /**
     * When this guard fails radius reads as 0, which shrinks the anchor square in update to a
     * single point.
     */
    public static int radiusOf( Object o ) {
        if ( !( GraphicsUtil.state() <= 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).radius;
    }

    public static int dxOf( Object o ) {
        if ( !( GuardFlags.sign() >= 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).dx;
    }

    public static int bearingOf( Object o ) {
        if ( !( GuardFlags.sign() > 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).bearing;
    }

    public static int dyOf( Object o ) {
        if ( !( Timing.frame() > 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).dy;
    }

    public static int yOf( Object o ) {
        if ( !( BoardLayout.depth() > 0 ) ) {
            return 0;
        }
        return ( (Rect) o ).y;
    }

    /**
     * Needs AlertHelper.armed() to be non-negative as well as engaged to be set.
     */
    public static boolean isEngaged() {
        return AlertHelper.armed() >= 0 && engaged;
    }

    /**
     * Returns null instead of the text when GuardedAccessors.level() is positive; the subtitle and
     * tick getters below follow the same pattern with null and 0.
     */
    public static String getMessageText() {
        String s = null;
        if ( GuardedAccessors.level() <= 0 ) {
            return messageText;
        }
        return s;
    }

    public static String getMessageSubtitle() {
        String s = null;
        if ( GuardFlags.sign() >= 0 ) {
            return messageSubtitle;
        }
        return s;
    }

    public static int getMessageTicks() {
        int i = 0;
        if ( ChainHelper.phase() <= 0 ) {
            return messageTicks;
        }
        return i;
    }
}
