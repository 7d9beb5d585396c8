/*
 * Wraps a given text into lines and draws them in a box near the bottom of the screen, with a
 * config region placed just above the button row. The constructor sizes the side margin and the
 * config region from the screen size. showText wraps the text to the width between the margins,
 * creates the primary sprite, places up to three buttons and stores the screen in
 * MainCanvas.textScreen. drawFrame then draws the stored lines and paints the config before the
 * base frame.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;
import game.BoardLayout;
import app.main.ResourceLookup;
import javax.microedition.lcdui.Image;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import main.TimeSource;
import app.main2.MainCanvas;
import unnamed.ScreenSize;

public final class TextScreen extends ChannelBase {
    public MultiTapEditor menu;
    private String[] lines;
    /**
     * Default margin, lowered to 10 by the constructor when the screen width is at most 176.
     */
    private int margin = 40;

    public TextScreen() {
        // narrow screens get a smaller side margin
        if (ScreenSize.getWidth() <= 176) {
            this.margin = 10;
        }
        this.menu = new MultiTapEditor();
        // The region is inset 10 beyond the margin on each side, so a 240-wide screen with margin
        // 40 gives x 50 and width 140.
        GuardedAccessors2.getConfig(this).x = getMargin(this) + 10;
        // Puts the region one font height plus 43 above the bottom edge.
        GuardedAccessors2.getConfig(this).y = Timing.getHeight() - AlertHelper.getFontHeight() - 43;
        GuardedAccessors2.getConfig(this).width = ScreenSize.getWidth() - (getMargin(this) + 10) * 2;
        GuardedAccessors2.getConfig(this).height = AlertHelper.getFontHeight() + 2;
        GuardedAccessors2.getConfig(this).visible = true;
        // Built only after the config fields above are set.
        this.tertiary = TimeSource.create(GuardedAccessors2.getConfig(this));
    }

    public static String[] getLines(Object screen) {
        String[] lines;
        // Lines are returned only while TimeSource.count() is positive; otherwise null is returned
        // even if text was wrapped.
        if (TimeSource.count() > 0) {
            lines = ((TextScreen) screen).lines;
        } else {
            lines = null;
        }
        return lines;
    }

    public static int getMargin(Object screen) {
        int margin;
        // The margin counts only while GraphicsUtil.getFlag() is negative; otherwise it is 0.
        if (GraphicsUtil.getFlag() < 0) {
            margin = ((TextScreen) screen).margin;
        } else {
            margin = 0;
        }
        return margin;
    }

    public static void drawLines(Object g, int x, int y, int width, int height, Object lines, Object image) {
        if (Strings.getFlag() < 0) {
            HudDrawer.drawTextLines((ScaledGraphics) g, x, y, width, height, (String[]) lines, (Image) image);
        }
    }

    @Override
    public final void resetKeyStates() {
        lib.GuardedAccessors.clearKeys(GuardedAccessors2.getConfig(this));
        super.resetKeyStates();
    }

    @Override
    public final void handleKeyCode(int keyCode) {
        app.main.GuardedAccessors.dispatchKey(GuardedAccessors2.getConfig(this), keyCode);
        super.handleKeyCode(keyCode);
    }

    @Override
    public final void drawFrame(ScaledGraphics g) {
        ResourceLookup.prepare();

        // The text box spans the width between the margins, starts 77 plus the status height above
        // the bottom and is 69 high; with width 240 and margin 40 it is x 40, width 160.
        drawLines(g, getMargin(this), Timing.getHeight() - 77 - unnamed.GuardedAccessors.getStatusHeight(), ScreenSize.getWidth() - (getMargin(this) << 1), 69, getLines(this), null);

        GuardedAccessors2.paintConfig(GuardedAccessors2.getConfig(this), g);
        super.drawFrame(g);
    }

    public final void showText(String text, Sprite secondary, int mode) {
        try {
            ComparisonUtil.setState(GuardedAccessors2.getConfig(this), Board.getDefaultState());
            lib.GuardedAccessors.setMode(GuardedAccessors2.getConfig(this), mode);
            // Wraps to the same width the text box is drawn with.
            this.lines = GuardedAccessors2.wrapText(GuardedAccessors.getFont(), text, ScreenSize.getWidth() - (getMargin(this) << 1));
            this.primary = new Sprite(GuardedAccessors2.getRoot(), BoardLayout.getSpriteKind(), 8882, null);
            this.secondary = secondary;
            // Each button is skipped when absent; the rest sit 26 above the bottom at fixed
            // offsets from the screen centre.
            if (AlertHelper.getLeftButton(this) != null) {
                AlertHelper.getLeftButton(this).x = (ScreenSize.getWidth() / 2) - 160;
                AlertHelper.getLeftButton(this).y = Timing.getHeight() - 26;
            }
            if (main.GuardedAccessors.getCenterButton(this) != null) {
                main.GuardedAccessors.getCenterButton(this).x = (ScreenSize.getWidth() / 2) - 35;
                main.GuardedAccessors.getCenterButton(this).y = Timing.getHeight() - 26;
            }
            if (app.main.GuardedAccessors.getRightButton(this) != null) {
                app.main.GuardedAccessors.getRightButton(this).x = (ScreenSize.getWidth() / 2) + 88;
                app.main.GuardedAccessors.getRightButton(this).y = Timing.getHeight() - 26;
            }
            // Reached only if every step above succeeded, since any exception is reported and
            // skips the rest.
            MainCanvas.textScreen = this;
        } catch (Exception e) {
            StringTable.report(e);
        }
    }
}
