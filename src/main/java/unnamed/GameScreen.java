/*
 * Draws the screen's soft-key bar and, on a menu screen with a player present, a label built from
 * two decoded text pieces; it also hit-tests the pointer against three bottom-bar rectangles and
 * services pending soft-key flags. isHit writes the shared static zone for the rectangle the
 * pointer falls in, and updateFlags sets it back to -1 after unlocking the matching key. paint
 * picks the soft keys from an open dialog, the comparison target, or this screen's own keys, in
 * that order. cinitclone and clears set and zero the layout statics.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main2.ConfigValues;
import app.ui.ComparisonUtil;

import game.BoardLayout;
import game.CellTable;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.AppState;
import main.TimeSource;

public class GameScreen {
    /**
     * Stays 0 until cinitclone derives it from the measured screen size.
     */
    public static int cellSize = 0;
    public static int rowHeight;
    public static int lineOffset;
    /**
     * Soft-key rectangle last matched by isHit: 0 left, 1 center, 2 right; -1 after cinitclone or
     * after updateFlags handles a key.
     */
    public static int zone;
    // Encoded character table read by decodeText and decodeChars
    private static final short[] packedChars = {2670, 2677, 2566, 2666, 2966, 5317, 2632, 2625, 2588, 2566, 1579, 6340,
            1565, 1089, 6842, 1121};
    /**
     * Per-screen soft keys; paint and updateFlags reach them through ChainHelper.leftKeyOf,
     * Strings.keyOf and main.GuardedAccessors.rightKeyOf rather than these fields.
     */
    public Widget softKeyLeft;
    public Widget softKeyRight;
    public Widget softKeyCenter;

    static {
        Strings.setKey(33);
        GraphicsUtil.loadResources();
    }

    public static void setLineSpacing() {
        // Overrides the default of 22 set by cinitclone: 26 in portrait, 24 otherwise.
        if (Strings.isPortrait()) {
            lineOffset = 26;
        } else {
            lineOffset = 24;
        }
    }

    // Checks whether the widget is one of the soft keys under the pointer and records the touched zone
    public static boolean isHit(Widget widget) {
        // Only the center-key branch with no current config assigns this; every other path returns
        // directly.
        boolean result = false;
        if (widget == null) {
            return false;
        }
        // Widgets with a nonzero kind and icon skip the rectangle tests and report isActive
        // instead.
        if (AlertHelper.getKind(widget) != 0 && lib.GuardedAccessors2.getIcon(widget) != 0) {
            return main.GuardedAccessors.isActive(widget);
        }
        if (ConfigValues.getCurrent() != null) {
            // The rectangle is centered horizontally and reaches 5 pixels above and below the bar,
            // e.g. screen width 240 and widget width 80 give x = 80, and bar height 20 gives a
            // 30-pixel-tall box starting 25 above the bottom.
            if (StringTable.find(ConfigValues.getCurrent()) != null && GraphicsUtil.inRect((game.main.GuardedAccessors.screenWidth() - GameStateHelper.widgetWidth()) >> 1, CellTable.screenHeight() - Board.barHeight() - 5, GameStateHelper.widgetWidth(), Board.barHeight() + 10)) {
                // Zone is written whenever the pointer is inside, even if the widget does not
                // match and false is returned; the later left and right checks can overwrite it.
                zone = 1;
                if (widget == StringTable.find(ConfigValues.getCurrent()) && StringTable.isEnabled() && CellTable.isReady()) {
                    return true;
                }
            }
            if (GameStateHelper.findLeft(ConfigValues.getCurrent()) != null && GraphicsUtil.inRect(0, CellTable.screenHeight() - Board.barHeight() - 5, GameStateHelper.widgetWidth(), Board.barHeight() + 10)) {
                zone = 0;
                if (widget == GameStateHelper.findLeft(ConfigValues.getCurrent()) && StringTable.isEnabled() && CellTable.isReady()) {
                    return true;
                }
            }
            // The right rectangle starts one widget width from the right edge.
            if (game.main.GuardedAccessors.findRight(ConfigValues.getCurrent()) != null && GraphicsUtil.inRect(game.main.GuardedAccessors.screenWidth() - GameStateHelper.widgetWidth(), CellTable.screenHeight() - Board.barHeight() - 5, GameStateHelper.widgetWidth(), Board.barHeight() + 10)) {
                zone = 2;
                // Besides the right key, the comparison target's picked widget also counts as a
                // right-key hit.
                return (widget == game.main.GuardedAccessors.findRight(ConfigValues.getCurrent()) || widget == game.main.GuardedAccessors.pick(ComparisonUtil.getTarget())) && StringTable.isEnabled() && CellTable.isReady();
            }
            return false;
        }
        // Without a current config, the screen's own left key must match before the pointer is
        // tested.
        if (widget == ChainHelper.leftKeyOf(ui.GuardedAccessors.currentScreen()) && GraphicsUtil.inRect(0, CellTable.screenHeight() - Board.barHeight() - 5, GameStateHelper.widgetWidth(), Board.barHeight() + 10)) {
            zone = 0;
            if (StringTable.isEnabled() && CellTable.isReady()) {
                return true;
            }
        }
        if (widget == main.GuardedAccessors.rightKeyOf(ui.GuardedAccessors.currentScreen()) && GraphicsUtil.inRect(game.main.GuardedAccessors.screenWidth() - GameStateHelper.widgetWidth(), CellTable.screenHeight() - Board.barHeight() - 5, GameStateHelper.widgetWidth(), Board.barHeight() + 10)) {
            zone = 2;
            if (StringTable.isEnabled() && CellTable.isReady()) {
                return true;
            }
        }
        // An open dialog makes any widget that reaches here eligible for the center rectangle,
        // whether or not it is the center key.
        if (widget == Strings.keyOf(ui.GuardedAccessors.currentScreen()) || Strings.getDialog() != null) {
            if (GraphicsUtil.inRect((game.main.GuardedAccessors.screenWidth() - GameStateHelper.widgetWidth()) >> 1, CellTable.screenHeight() - Board.barHeight() - 5, GameStateHelper.widgetWidth(), Board.barHeight() + 10)) {
                zone = 1;
                if (StringTable.isEnabled() && CellTable.isReady()) {
                    result = true;
                }
            }
            return result;
        }
        return false;
    }

    public static void cinitclone() {
        // Example: a scale factor of 2 gives a row height of 140.
        cellSize = ui.GuardedAccessors.measure(GraphicsUtil.screenSize()) + 8;
        rowHeight = GraphicsUtil.scaleFactor() * 70;
        lineOffset = 22;
        zone = -1;
    }

    public static void clears() {
        cellSize = 0;
        rowHeight = 0;
        lineOffset = 0;
        zone = 0;
    }

    public static void setFullScreen(Object obj, boolean z) {
        // Switches full-screen mode only while ChainHelper.count() is not positive; obj must be a
        // GameCanvas or the cast throws.
        if (ChainHelper.count() <= 0) {
            ((GameCanvas) obj).setFullScreenMode(z);
        }
    }

    public static short[] getPackedChars() {
        // Returns the table only while guard() is not positive, otherwise null.
        return lib.GuardedAccessors.guard() > 0 ? null : packedChars;
    }

    public static int hashOf(Object obj) {
        // Yields 0 when AlertHelper.count() is negative, otherwise the object's code from
        // ui.GuardedAccessors.
        return AlertHelper.count() < 0 ? 0 : ui.GuardedAccessors.codeOf(obj);
    }

    public static String decodeChars(Object obj, int i, int i2, int i3) {
        // Returns null unless Timing.size() is positive; the three ints pass straight to
        // ChainHelper.decode.
        return Timing.size() <= 0 ? null : ChainHelper.decode((short[]) obj, i, i2, i3);
    }

    public static String decodeText(Object obj, int i, int i2, int i3) {
        // Returns null while Board.limit() is positive; otherwise it decodes through
        // ui.GuardedAccessors2.
        return Board.limit() > 0 ? null : ui.GuardedAccessors2.decode((short[]) obj, i, i2, i3);
    }

    public void reset() {
    }

    public void onShow() {
    }

    public void onKey(int i) {
    }

    public void paint(GraphicsHelper graphics) {
        // Undoes the graphics origin so the full-screen fill below starts at the top-left corner.
        ComparisonUtil.translate(graphics, -GuardedAccessors2.originX(graphics), -GameStateHelper.originY(graphics));
        // Fills one pixel past the screen height.
        Board.fillRect(graphics, 0, 0, game.main.GuardedAccessors.screenWidth(), CellTable.screenHeight() + 1);
        ui.GuardedAccessors2.drawOverlay(graphics);
        if (ui.GuardedAccessors.currentScreen() instanceof MenuScreen && TimeSource.getPlayer() != null) {
            BitmapFont font = GameStateHelper.getFont();
            short[] packedChars2 = getPackedChars();
            int code = hashOf(GuardedAccessors2.getCode());
            // Each decode argument is a constant XORed with hashOf of a runtime object, so the
            // decoded text depends on those objects' codes.
            StringBuilder text = new StringBuilder(decodeText(packedChars2, 0x1ab688 ^ hashOf(CellTable.getToken()), 0x1ab62d ^ hashOf(main.GuardedAccessors.getCode()), 0x1aadfa ^ code));
            String text2;
            // The second text piece comes from decodeText in alternate mode and from decodeChars
            // otherwise.
            if (Strings.isAltMode()) {
                short[] packedChars3 = getPackedChars();
                int code2 = hashOf(GuardedAccessors2.getCode());
                text2 = decodeText(packedChars3, 0x1ac1eb ^ hashOf(TimeSource.getStamp()), 0x1aabbc ^ hashOf(game.main.GuardedAccessors.getTag()), 0x1aa1b5 ^ code2);
            } else {
                short[] packedChars4 = getPackedChars();
                int code3 = hashOf(ui.GuardedAccessors2.getText());
                text2 = decodeChars(packedChars4, 0x1ab249 ^ hashOf(TimeSource.getClock()), 0x1ac247 ^ hashOf(Board.getLabel()), 0x1aabb5 ^ code3);
            }
            // Both pieces are appended and drawn as one label at x 5, y 145.
            GameStateHelper.drawLabel(font, graphics, GuardedAccessors2.toText(Timing.append(text, text2)), 5, 145, 0, BoardLayout.layout());
        }
        // A dialog takes priority: only its center widget is drawn, with no left or right key.
        if (Strings.getDialog() != null) {
            SoftKeyBar.drawItem(graphics, null, ui.GuardedAccessors.widgetOf(Strings.getDialog()), null);
        } else if (ui.GuardedAccessors2.isWidget(ComparisonUtil.getTarget())) {
            SoftKeyBar.drawItem(graphics, ConfigValues.getValue(ComparisonUtil.getTarget()), Strings.getName(ComparisonUtil.getTarget()), game.main.GuardedAccessors.pick(ComparisonUtil.getTarget()));
        } else if (ConfigValues.getCurrent() == null && !game.main.GuardedAccessors.isEmpty(TimeSource.getTime())) {
            SoftKeyBar.drawItem(graphics, ChainHelper.leftKeyOf(this), Strings.keyOf(this), main.GuardedAccessors.rightKeyOf(this));
        }
    }

    public void updateFlags() {
        // Flag 5 or a matching center key unlocks the center key; each handler below clears its
        // flag, resets zone and the repaint wait first.
        if (Strings.getFlags()[5] || FieldAccessors.matches(Strings.keyOf(ui.GuardedAccessors.currentScreen()))) {
            Strings.getFlags()[5] = false;
            zone = -1;
            AppState.isWaitingRepaint = false;
            if (Strings.keyOf(this) != null) {
                GuardedAccessors2.unlock(Strings.keyOf(this));
            }
        }
        // Flag 12 handles the left key, preferring the comparison target's value when the target
        // is a widget.
        if (Strings.getFlags()[12] || FieldAccessors.matches(ChainHelper.leftKeyOf(ui.GuardedAccessors.currentScreen()))) {
            Strings.getFlags()[12] = false;
            zone = -1;
            AppState.isWaitingRepaint = false;
            if (ui.GuardedAccessors2.isWidget(ComparisonUtil.getTarget())) {
                if (ConfigValues.getValue(ComparisonUtil.getTarget()) != null) {
                    GuardedAccessors2.unlock(ConfigValues.getValue(ComparisonUtil.getTarget()));
                }
            } else if (ChainHelper.leftKeyOf(this) != null) {
                GuardedAccessors2.unlock(ChainHelper.leftKeyOf(this));
            }
        }
        // Flag 13 handles the right key; with a widget target the method ends here whether or not
        // a pick exists.
        if (Strings.getFlags()[13] || FieldAccessors.matches(main.GuardedAccessors.rightKeyOf(ui.GuardedAccessors.currentScreen()))) {
            Strings.getFlags()[13] = false;
            zone = -1;
            AppState.isWaitingRepaint = false;
            if (ui.GuardedAccessors2.isWidget(ComparisonUtil.getTarget())) {
                if (game.main.GuardedAccessors.pick(ComparisonUtil.getTarget()) != null) {
                    GuardedAccessors2.unlock(game.main.GuardedAccessors.pick(ComparisonUtil.getTarget()));
                    return;
                }
                return;
            }
            if (main.GuardedAccessors.rightKeyOf(this) != null) {
                GuardedAccessors2.unlock(main.GuardedAccessors.rightKeyOf(this));
            }
        }
    }

    public void init() {
        // Resets the accessors and prepares the update state before attaching the current screen.
        FieldAccessors.reset();
        GuardedAccessors2.prepare();
        if (ui.GuardedAccessors.currentScreen() != null) {
            TimeSource.attach(ui.GuardedAccessors.currentScreen());
        }
        // Registers this screen as AppState.menuScreen before full screen is requested.
        AppState.menuScreen = this;
        setFullScreen(main.GuardedAccessors.getCanvas(), true);
    }
}
