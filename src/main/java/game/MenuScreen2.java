/*
 * Runs a centered menu panel. activate sizes and places the panel from the screen size, builds the
 * two soft buttons and picks the starting row. handleInput changes the selection from key flags or
 * a tap and posts message 1000 to this screen. paint draws the panel, a title plate and one row
 * per menu item. onEvent handles 1000 by applying the chosen row and resetting shared state. The
 * fields are written directly but read back only through the static accessors, so each read
 * depends on that accessor's flag check.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.GameCanvas;
import game.main.RefreshHelper;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import app.ui.ComparisonUtil;
import ui.FrameUtil;
import ui.TextUtil;

import lib.GraphicsUtil;
import lib.MenuSettings;
import lib.ScreenState;
import lib.StringTable;

import main.MenuData;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.ScreenInfo;
import unnamed.UiHelper;

public final class MenuScreen2 extends BaseScreen implements Drawable {

    /**
     * Encoded table that onEvent passes to TextUtil.decode through getLabelData and decodeLabel.
     */
    private static final short[] labelData = {1304, 1311, 1301, 1341, 1296, 1311, 1302, 1284, 1296, 1302, 1300};

    // Each accessor falls back to a default value when its state flag check fails.
    public static short[] getLabelData()   { return CellTable.stateFlag() > 0 ? labelData : null; }
    /**
     * The data argument is cast to short[], so any other non-null type throws ClassCastException.
     */
    public static String decodeLabel(Object data, int key1, int key2, int key3) { return AlertHelper.stateFlag() > 0 ? TextUtil.decode((short[])data, key1, key2, key3) : null; }
    /**
     * When the check fails this returns 0, so paint highlights row 0 and onEvent applies choice 0.
     */
    public static int getSelectedIndex(Object screen) { return StringTable.stateFlag() < 0 ? ((MenuScreen2)screen).selectedIndex : 0; }
    public static int getWidth(Object screen)  { return AlertHelper.stateFlag() > 0 ? ((MenuScreen2)screen).width : 0; }
    public static int getY(Object screen)      { return ResourceLookup.stateFlag() >= 0 ? ((MenuScreen2)screen).y : 0; }
    public static int getX(Object screen)      { return FrameUtil.stateFlag() < 0 ? ((MenuScreen2)screen).x : 0; }
    public static int getHeight(Object screen) { return ChainHelper.stateFlag() < 0 ? ((MenuScreen2)screen).height : 0; }
    public static int hashOf(Object value)     { return TimeSource.stateFlag() >= 0 ? FrameUtil.hashOf(value) : 0; }

    /**
     * A value of -1 highlights no row, because the paint loop index never equals -1.
     */
    private int selectedIndex = -1;
    private int width;
    private int height;
    private int x;
    private int y;

    @Override
    public final void onExit() {
        // Wraps the counter back to 100 once it passes three screen widths plus 100. For example,
        // a width of 240 gives a limit of 820, so 821 becomes 100.
        GameScreen2.currentIndex2 = CellTable.nextValue() + 1;
        if (GameScreen2.currentIndex2 > BoardLayout.screenWidth() * 3 + 100) {
            GameScreen2.currentIndex2 = 100;
        }
        super.onExit();
    }

    @Override
    public final void activate() {
        GameScreen2.canvasHeight = ScreenInfo.screenHeight();
        if (GraphicsUtil.getMode() == 2) {
            AlertHelper.refresh();
        } else {
            ResourceLookup.getMode();
            AlertHelper.refresh();
        }
        super.activate();

        if (FieldAccessors.getCurrent() != null) GameScreen2.instance = null;

        // Java's % keeps the sign of the left operand, so the remainder lies in -8..8. A value of
        // 5 is then forced to 4, as is any value when the mode is 6.
        GameState.isLevelUnblocked = (byte)(TimeSource.randomLong() % 9);
        if (GameState.isLevelUnblocked == 5 || ResourceLookup.getMode() == 6) GameState.isLevelUnblocked = 4;
        ScreenState.setActive(true);
        GameScreen2.currentIndex2 = 100;

        // The default panel is 170x175. Screens 128 wide or at most 208 high use 126x160 instead.
        width = 170;
        height = 175;
        if (BoardLayout.screenWidth() == 128 || ScreenInfo.screenHeight() <= 208) {
            width = 126;
            height = 160;
        }
        // Centers the panel. For example, a 240x320 screen gives x = 120 - 85 = 35 and y = 160 -
        // 87 = 73.
        x = BoardLayout.screenWidth() / 2 - getWidth(this) / 2;
        y = ScreenInfo.screenHeight() / 2 - getHeight(this) / 2;
        if (ScreenInfo.screenHeight() <= 250) y = getY(this) - 10;

        String label;
        if (MenuData.isFirstRun()) {
            label = Board.getPlayLabel();
        } else {
            label = MenuSettings.getRestartLabel();
        }
        // The id 1000 matches the case that onEvent handles.
        rightButton = new Entity2(label, this, 1000, null);
        middleButton = new Entity2(ChainHelper.getExitLabel(), ResourceLookup.getListener(), 8885, null);

        // A first run starts with no row selected, and any later run starts on row 0.
        selectedIndex = -1;
        if (!MenuData.isFirstRun()) selectedIndex = 0;
        // On a first run with a wide screen, both buttons move to one row. For example, a width of
        // 320 puts them at x 125 and 248, 26 pixels above the bottom.
        if (MenuData.isFirstRun() && BoardLayout.screenWidth() >= 320) {
            rightButton.posX = BoardLayout.screenWidth() / 2 - 35;
            middleButton.posX = BoardLayout.screenWidth() / 2 + 88;
            middleButton.posY = rightButton.posY = ScreenInfo.screenHeight() - 26;
        }
    }

    @Override
    public final void handleInput() {
        // Any of these flags toggles between rows 0 and 1. From -1 the result is 0, because -1 is
        // not 0.
        if (GameStateHelper.flags()[2] || GameStateHelper.flags()[4] || GameStateHelper.flags()[6] || GameStateHelper.flags()[8]) {
            selectedIndex = (getSelectedIndex(this) == 0) ? 1 : 0;
        }
        // The hit area covers the two 35-pixel rows that start 45 below the panel top.
        if (ResourceLookup.isTouchDown() && UiHelper.hitRect(getX(this) + 10, getY(this) + 45, getWidth(this) - 10, 70)) {
            if (ConfigValues.wasTapped()) {
                // Maps the tap offset to a row. For example, 30 pixels down gives row 0 and 50
                // pixels down gives row 1. The message is sent even when this branch is skipped.
                selectedIndex = (ScreenInfo.pointerY() - (getY(this) + 45)) / 35;
            }
            ScreenInfo.sendMessage(this, 1000, null);
        }
        super.handleInput();
        RefreshHelper.refresh();
    }

    @Override
    public final void paint(GraphicsWrapper g) {
        // Clears the whole screen to color 0 before drawing the background and frame.
        GraphicsUtil.setColor(g, 0);
        ConfigValues.fillRect(g, 0, 0, BoardLayout.screenWidth(), ScreenInfo.screenHeight());
        TimeSource.drawBackground(g);
        FrameUtil.drawFrame(getX(this), getY(this), getWidth(this), getHeight(this), g);

        GraphicsUtil.setColor(g, StringTable.getColor());
        // The plate is 22 wider than the title text and starts 12 left of the text's half-width.
        // This centers it on canvasWidth(), the same x used for the title at the call below.
        FieldAccessors.fillRoundRect(g, ResourceLookup.canvasWidth() - (CellTable.textWidth(FrameUtil.getFont(), Board.getTitle()) / 2) - 12, getY(this) + 7, CellTable.textWidth(FrameUtil.getFont(), Board.getTitle()) + 22, 24, 6, 6);
        GraphicsUtil.setColor(g, MenuSettings.getHighlightColor());
        ConfigLookup.drawRoundRect(g, ResourceLookup.canvasWidth() - (CellTable.textWidth(FrameUtil.getFont(), Board.getTitle()) / 2) - 12, getY(this) + 7, CellTable.textWidth(FrameUtil.getFont(), Board.getTitle()) + 22, 24, 6, 6);

        TextUtil.drawText(FrameUtil.getFont(), g, Board.getTitle(), ResourceLookup.canvasWidth(), getY(this) + 12, 2);

        String[] items = MenuData.getMenuItems();
        // Rows start 50 below the panel top and are spaced 35 apart. Each row is 28 high and inset
        // 10 on each side.
        int top = getY(this) + 50;
        for (int i = 0; i < items.length; i++) {
            GraphicsUtil.setColor(g, StringTable.getColor());
            ConfigValues.fillRect(g, getX(this) + 10, top + i * 35, getWidth(this) - 20, 28);
            GraphicsUtil.setColor(g, 5720393);
            BoardLayout.drawRect(g, getX(this) + 10, top + i * 35, getWidth(this) - 20, 28);
            // The selected row is filled and outlined again on top of the normal row, in highlight
            // colors.
            if (i == getSelectedIndex(this)) {
                GraphicsUtil.setColor(g, MenuSettings.getHighlightColor());
                ConfigValues.fillRect(g, getX(this) + 10, top + i * 35, getWidth(this) - 20, 28);
                GraphicsUtil.setColor(g, 11053224);
                BoardLayout.drawRect(g, getX(this) + 10, top + i * 35, getWidth(this) - 20, 28);
            }
            TextUtil.drawText(GameStateHelper.font(), g, items[i], getX(this) + getWidth(this) / 2, top + i * 35 + 8, 2);
        }

        // The buttons are drawn after super.paint, so they stay on top.
        super.paint(g);
        UiHelper.drawButtons(g, ScreenState.getTitle(this), ChainHelper.rightButtonOf(this), ConfigValues.middleButtonOf(this));
    }

    @Override
    public final void onEvent(int msgId, Object value) {
        switch (msgId) {
            case 1000: {
                GameCanvas.pendingDialog = null;
                // Any value other than 0, including -1, becomes choice 1.
                int selection = (getSelectedIndex(this) == 0) ? 0 : 1;
                Point.selectedIndex = selection;
                short[] labels = getLabelData();
                int key = hashOf(GraphicsUtil.sourceBytes());
                // Each decode key is a constant XORed with a hash from a different source. The
                // decoded label goes to applyChoice together with the choice.
                MenuSettings.applyChoice(decodeLabel(labels, 0x1ab607 ^ hashOf(AlertHelper.keyA()), 0x1ab9c3 ^ hashOf(GameStateHelper.keyB()), 0x1ab71b ^ key), selection);
                ResourceLookup.reset();
                Timing.stop();
                ComparisonUtil.flush();
                ChainHelper.applyLayout(BoardLayout.getDefaultLayout());
                break;
            }
        }
    }
}
