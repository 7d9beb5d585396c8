/*
 * Runs a menu screen where the player picks a row and a column from a two-row, four-column table
 * of item ids, and sees the chosen item's sprite beside two slot sprites for that row. All
 * selection state is static: the singleton, the shared panel, the row, the column, the focus index
 * and the id tables. cinitclone must fill the tables before paint or event 8000 indexes them, and
 * clears empties everything again. handleInput moves the focus and changes the row or column from
 * key states, onEvent does the same from button ids 8000 to 8003, and paint draws the current
 * state.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import game.main.TextResources;
import app.main.ConfigLookup;

import ui.PanelTools;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.TextDrawer;

import java.io.PrintStream;

import lib.SpriteInfo;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.Platform;

import main.TimeSource;
import main.DeviceMode;

import unnamed.FieldAccessors;
import unnamed.ScreenMetrics;
import unnamed.UiHelper;
import unnamed.GameStateHelper;

/**
 * One lazily created instance is kept in s_instance, and the buttons it builds pass it to onEvent
 * as their listener.
 */
public final class MenuScreen extends BaseScreen implements Drawable {

	/**
	 * Set by getInstance and nulled by clears.
	 */
	private static MenuScreen s_instance;
	/**
	 * Built once in the constructor, then re-centred and given a new hint on every paint.
	 */
	private static InputField s_panel;
	/**
	 * Row index into s_itemIds, s_slotIdsA and s_slotIdsB; it wraps within the length of
	 * TimeSource.getTimeArray().
	 */
	private static int s_menuRow;
	/**
	 * Column index into a row of s_itemIds; it wraps within StringTable.getItemArray()[0].length.
	 */
	private static int s_menuCol;
	/**
	 * Focus slot: 0 selects the panel, 1 the row button and 2 the column button; it wraps within
	 * the length of ChainHelper.getSlotList().
	 */
	private static int s_focusIndex;

	/**
	 * Indexed as [row][column] to pick the template of the main item, for example row 1, column 2
	 * gives 24.
	 */
	private static int[][] s_itemIds;
	/**
	 * The same row picks one id from each array for the two side sprites; for example row 0 draws
	 * templates 9 and 10.
	 */
	private static int[] s_slotIdsA, s_slotIdsB;

	/**
	 * Read only by the error path of paint, through getEncodedText and decodeString.
	 */
	private static final short[] s_encodedText = new short[] {912, 929, 950, 946, 935, 950, 912, 955, 946, 929, 896, 944, 929, 1021, 931, 946, 954, 957, 935, 1019, 1018, 1001, 1011, 995};

	private Entity2 m_leftButton2, m_rightButton3;
	/**
	 * Set to 1 or 2 by events 8002 and 8003, and compared there with the focus index.
	 */
	private int m_buttonIndex;

	static {
		DeviceMode.init(52);
		StringTable.init();
	}

	/**
	 * Sizes the layout for a 128-pixel-wide board or for any other width; for example, width 176
	 * gives dialogX (176 - 170) / 2 = 3.
	 */
	public MenuScreen() {
		m_buttonIndex = 0;
		if (BoardLayout.getWidth() == 128) {
			TextDrawer.setDimensions(128, 120);

			GameScreen2.dialogX = (BoardLayout.getWidth() - 128) / 2;
			GameScreen2.dialogY = 0;
		} else {
			TextDrawer.setDimensions(170, 190);

			GameScreen2.dialogX = (BoardLayout.getWidth() - 170) / 2;
			GameScreen2.dialogY = (ScreenMetrics.getHeightValue() - 220) / 2;
		}
		s_menuRow = 1;

		s_panel = new InputField();
		s_panel.text = AlertHelper.getCenterY();
		getPanel().lineCount = 100;
		getPanel().anchorX = GameStateHelper.getOriginX() + 45;
		// Centres the panel: origin + width / 2 - panel width / 2; for example origin 0, width 176
		// and panel width 100 give 38.
		getPanel().anchorX = GameStateHelper.getOriginX() + ResourceLookup.getWidth()/2 - CellTable.getPanelWidth(getPanel()) / 2;
		getPanel().scrollOffset = FieldAccessors.getTopOffset() + 62;
		// A 128-wide board gets 60 panel lines instead of 100.
		if (BoardLayout.getWidth() == 128)
			getPanel().lineCount = 60;
		getPanel().pageIndex = 26;
		getPanel().active = true;
		ConfigLookup.attach(getPanel(), 0);

		s_menuRow = 1;
		s_menuCol = 0;
		
		// Ids 8000 to 8003 come back to onEvent as the event code, because this screen is passed
		// as each button's listener.
		leftButton = new Entity2(BoardLayout.loadIcon1(), this, 8000, null);
		rightButton = new Entity2(TextResources.getIcon(), this, 8001, null);
		// Both extra buttons are centred horizontally, one at the top offset + 100 and one at the
		// top offset + 140.
		m_leftButton2 = new Entity2(Board.getIcon2(), this, 8002, null, GameStateHelper.getOriginX() + ResourceLookup.getWidth()/2 - ComparisonUtil.getButtonWidth() / 2, FieldAccessors.getTopOffset() + 70 + 30);
		m_rightButton3 = new Entity2(Board.getIcon2(), this, 8003, null, GameStateHelper.getOriginX() + ResourceLookup.getWidth()/2 - ComparisonUtil.getButtonWidth() / 2, FieldAccessors.getTopOffset() + 70 + 70);
		// handleInput rebuilds this while the focus is 0 and sets it to null while the focus is 1.
		middleButton = AlertHelper.createMenu(getPanel());
	}

	/**
	 * currentInstance returns s_instance only when StringTable.lookupFlag() is negative; otherwise
	 * it returns null, so each call builds a new screen.
	 */
	public static MenuScreen getInstance() { if (currentInstance() == null) {s_instance = new MenuScreen();}return currentInstance();}
	public static void cinitclone() {
		s_itemIds = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
		s_slotIdsA = new int[]{9, 0};
		s_slotIdsB = new int[]{10, 1};
	}
	
	/**
	 * After this, getInstance builds a fresh screen, and cinitclone has to run again before the
	 * tables are read.
	 */
	public static void clears() {
		s_instance = null;
		s_panel = null;
		s_menuRow = 0;
		s_menuCol = 0;
		s_focusIndex = 0;
		s_itemIds = null;
		s_slotIdsA = null;
		s_slotIdsB = null;
	}
	/**
	 * Each of these accessors returns its field, or delegates, only when a helper's flag passes a
	 * sign test; otherwise it returns null or 0.
	 */
	public static Entity2 leftButtonOf(Object o) { if (StringTable.lookupFlag() < 0) { return ((MenuScreen)o).m_leftButton2; } return null; }
	public static String decodeString(Object o, int a, int b, int c) {
		if (ConfigValues.getFlag() < 0) {
			return TextResources.decode((short[])o, a, b, c);
		}
		return null;
	}
	public static int[] getSlotIdsB() { if (ConfigLookup.getFlagB() < 0) { return s_slotIdsB; } return null; }
	public static int getMenuRow() { if (TextResources.getCheck() >= 0) { return s_menuRow; } return 0; }
	public static int[] getSlotIdsA() { if (AlertHelper.getCheckA() >= 0) { return s_slotIdsA; } return null; }
	public static Entity2 rightButtonOf(Object o) { if (TimeSource.getCheckB() > 0) { return ((MenuScreen)o).m_rightButton3; } return null; }
	public static int ordinalOf(Object o) { if (ConfigLookup.getFlagB() < 0) { return PanelTools.lookupOrdinal(o); } return 0; }
	public static short[] getEncodedText() { if (ChainHelper.getCheck() <= 0) { return s_encodedText; } return null; }
	public static InputField getPanel() { if (Timing.getPhase() > 0) { return s_panel; } return null; }
	public static int getMenuCol() { if (ComparisonUtil.getCheck() <= 0) { return s_menuCol; } return 0; }
	public static int getFocusIndex() { if (GraphicsUtil.getStateFlag() <= 0) { return s_focusIndex; } return 0; }
	public static MenuScreen currentInstance() { if (StringTable.lookupFlag() < 0) { return s_instance; } return null; }
	public static int[][] getItemIds() { if (TimeSource.getCheckB() >= 0) { return s_itemIds; } return null; }
	public static int buttonIndexOf(Object o) { if (ScreenMetrics.getCheckC() >= 0) { return ((MenuScreen)o).m_buttonIndex; } return 0; }
	@Override
	public final void onExit() {
		GameScreen2.currentIndex2 = CellTable.nextTick() + 1;
		if (GameScreen2.currentIndex2 > BoardLayout.getWidth()*3 + 100)
			GameScreen2.currentIndex2 = 100;
		
		// A legacy device with a wide board lays three buttons along a row 26 pixels above the
		// bottom; width 320 puts them at x 0, 125 and 248.
		if (DeviceMode.isLegacy() && BoardLayout.getWidth()  >= 320) {
			if (Platform.getFocusBtn(this) != null) {
				Platform.getFocusBtn(this).posX = BoardLayout.getWidth() / 2 - 160;
				Platform.getFocusBtn(this).posY = ScreenMetrics.getHeightValue() - 26;
			}
			if (ChainHelper.getSlotButton(this) != null) {
				ChainHelper.getSlotButton(this).posX = BoardLayout.getWidth() / 2 - 35;
				ChainHelper.getSlotButton(this).posY = ScreenMetrics.getHeightValue() - 26;
			}
			if (ConfigValues.getSlot(this) != null) {
				ConfigValues.getSlot(this).posX = BoardLayout.getWidth() / 2 + 88;
				ConfigValues.getSlot(this).posY = ScreenMetrics.getHeightValue() - 26;
			}
		}
		if (rightButtonOf(this) != null)
			ChainHelper.pressButton(rightButtonOf(this));
		if (leftButtonOf(this) != null)
			ChainHelper.pressButton(leftButtonOf(this));
	}
	@Override
	public final void onKeyPressed(int key) { UiHelper.forwardKey(getPanel(), key); }
	@Override
	public final void onEvent(int code, Object source) {
		// Codes match the ids given to the four buttons in the constructor.
		switch (code) {
		case 8000: {
			// Draws the board cell for the item id at the current row and column.
			BoardLayout.drawBoardCell(ResourceLookup.getSprite(), PanelTools.getLevelIndex(getPanel()), getMenuRow(), getItemIds()[getMenuRow()][getMenuCol()]);
			break; }
		case 8001: {
			if (ConfigValues.isBusy(TextResources.getFlagC())) {
				ChainHelper.setFlag(BoardLayout.getCursor());
			} else
				TextResources.setFlagD(TextResources.getFlagC());
			break; }
		case 8002: { //top button
			// Button index and focus are both set to 1, so the test below holds whenever both
			// accessors return their fields; the row then steps back, wrapping to the last row.
			m_buttonIndex = 1;
			s_focusIndex = 1;
			if (buttonIndexOf(this) == getFocusIndex()) {
				s_menuRow = getMenuRow() - 1; if (s_menuRow < 0) s_menuRow = TimeSource.getTimeArray().length-1;
			}
			break; }
		case 8003: {
			m_buttonIndex = 2;
			s_focusIndex = 2;
			if (buttonIndexOf(this) == getFocusIndex()) {
				// Steps the column forward, wrapping past the last column back to 0.
				s_menuCol = getMenuCol() + 1;  if (s_menuCol > StringTable.getItemArray()[0].length-1) s_menuCol = 0;
			}
			break; }
		}
	}
	@Override
	public final void paint(GraphicsWrapper gr) {
		// Any exception thrown while drawing is caught at the bottom, which prints a decoded
		// message and logs the exception.
		try {
		TimeSource.beginPaint(gr);
		PanelTools.drawPanelFrame(GameStateHelper.getOriginX(), FieldAccessors.getTopOffset(), ResourceLookup.getWidth(), TimeSource.getTimeBase(), gr);
			int itemSpacing;
			// Vertical spacing between focus rows, used by the focus markers and the two labels.
			if (BoardLayout.getWidth() == 128) itemSpacing  = 20;
			else itemSpacing  = 40;
			
			// Each id indexes UiHelper.getTemplates(); row 1, column 2 gives item 24 with slot
			// templates 0 and 1.
			int itemId = getItemIds()[getMenuRow()][getMenuCol()];
			int prevId = getSlotIdsA()[getMenuRow()];
			int nextId = getSlotIdsB()[getMenuRow()];
			
			SpriteSet itemTemplate = UiHelper.getTemplates()[itemId];
			SpriteSet prevTemplate = UiHelper.getTemplates()[prevId];
			SpriteSet nextTemplate = UiHelper.getTemplates()[nextId];
			
			//draw slot itemTemplate
			
			int centerX = BoardLayout.getWidth()/2;
			int drawY = FieldAccessors.getTopOffset() + 50;
		
			// For slot k (0 for the item, 1 and 2 for the side sprites), anchor entry [0][k] holds
			// a frame index, an x offset and a y offset. The sprite is drawn at centerX + x offset
			// + the frame's own x offset, and at drawY - y offset + the template height.
			BoardLayout.drawSprite(gr, Timing.frameOf(AlertHelper.getFrames(itemTemplate)[GameStateHelper.getAnchorTable()[0][0][0]]), 
					centerX + GameStateHelper.getAnchorTable()[0][0][1] + SpriteInfo.spriteOffsetX(AlertHelper.getFrames(itemTemplate)[GameStateHelper.getAnchorTable()[0][0][0]]), 
					drawY - GameStateHelper.getAnchorTable()[0][0][2] + ComparisonUtil.getTemplateHeight(AlertHelper.getFrames(itemTemplate)[GameStateHelper.getAnchorTable()[0][0][0]]), 0, 0);
		
			BoardLayout.drawSprite(gr, Timing.frameOf(AlertHelper.getFrames(prevTemplate)[GameStateHelper.getAnchorTable()[0][1][0]]), 
					centerX + GameStateHelper.getAnchorTable()[0][1][1] + SpriteInfo.spriteOffsetX(AlertHelper.getFrames(prevTemplate)[GameStateHelper.getAnchorTable()[0][1][0]]), 
					drawY - GameStateHelper.getAnchorTable()[0][1][2] + ComparisonUtil.getTemplateHeight(AlertHelper.getFrames(prevTemplate)[GameStateHelper.getAnchorTable()[0][1][0]]), 0, 0);
			BoardLayout.drawSprite(gr, Timing.frameOf(AlertHelper.getFrames(nextTemplate)[GameStateHelper.getAnchorTable()[0][2][0]]), 
					centerX + GameStateHelper.getAnchorTable()[0][2][1] + SpriteInfo.spriteOffsetX(AlertHelper.getFrames(nextTemplate)[GameStateHelper.getAnchorTable()[0][2][0]]), 
					drawY - GameStateHelper.getAnchorTable()[0][2][2] + ComparisonUtil.getTemplateHeight(AlertHelper.getFrames(nextTemplate)[GameStateHelper.getAnchorTable()[0][2][0]]), 0, 0);
			
			// blinking focus markers on both sides of the focused row
	if (!DeviceMode.isLegacy()) {
		for (int idx=0; idx<ChainHelper.getSlotList().length; idx++) {
			if (getFocusIndex() == idx) {
				int minY = 0;
				if (idx > 0) minY = -5;
				
			BoardLayout.drawSprite(gr, 989, GameStateHelper.getOriginX() + 10 + (StringTable.randomValue() % 7 > 3? 1 : 0), FieldAccessors.getTopOffset() + 76 + idx*itemSpacing + minY, 2, SpriteInfo.getFrameId());
			BoardLayout.drawSprite(gr, 989, GameStateHelper.getOriginX() + ResourceLookup.getWidth() - 15 - (StringTable.randomValue() % 7 > 3? 1 : 0), FieldAccessors.getTopOffset() + 76 + idx*itemSpacing + minY, 0, SpriteInfo.getFrameId());
			}
		}
	}
		// Legacy devices show the row and column text on the two buttons. Other devices draw the
		// button shapes, and for the focused one set the highlight colour, draw a cursor frame and
		// draw the shape again.
		if (DeviceMode.isLegacy()) {
			leftButtonOf(this).text = TimeSource.getTimeArray()[getMenuRow()];
			FieldAccessors.paintItem(leftButtonOf(this), gr);
			
			rightButtonOf(this).text = StringTable.getItemArray()[getMenuRow()][getMenuCol()];
			FieldAccessors.paintItem(rightButtonOf(this), gr);
		} else {
			ScreenMetrics.drawAny(GraphicsUtil.getX(leftButtonOf(this)), DeviceMode.getBtnAlpha(leftButtonOf(this)), TimeSource.getBtnState(leftButtonOf(this)), ScreenMetrics.getMode(leftButtonOf(this)), gr);
			if (getFocusIndex() == 1) {
			GraphicsUtil.setColor(gr, SpriteInfo.getHighlightColor());
			ConfigValues.drawCursorFrame(gr, GraphicsUtil.getX(leftButtonOf(this)), DeviceMode.getBtnAlpha(leftButtonOf(this)), TimeSource.getBtnState(leftButtonOf(this)), ScreenMetrics.getMode(leftButtonOf(this)));
			ScreenMetrics.drawAny(GraphicsUtil.getX(leftButtonOf(this)), DeviceMode.getBtnAlpha(leftButtonOf(this)), TimeSource.getBtnState(leftButtonOf(this)), ScreenMetrics.getMode(leftButtonOf(this)), gr);
			}
			ScreenMetrics.drawAny(GraphicsUtil.getX(rightButtonOf(this)), DeviceMode.getBtnAlpha(rightButtonOf(this)), TimeSource.getBtnState(rightButtonOf(this)), ScreenMetrics.getMode(rightButtonOf(this)), gr);
			if (getFocusIndex() == 2) {
				GraphicsUtil.setColor(gr, SpriteInfo.getHighlightColor());
				ConfigValues.drawCursorFrame(gr, GraphicsUtil.getX(rightButtonOf(this)), DeviceMode.getBtnAlpha(rightButtonOf(this)), TimeSource.getBtnState(rightButtonOf(this)), ScreenMetrics.getMode(rightButtonOf(this)));
				ScreenMetrics.drawAny(GraphicsUtil.getX(rightButtonOf(this)), DeviceMode.getBtnAlpha(rightButtonOf(this)), TimeSource.getBtnState(rightButtonOf(this)), ScreenMetrics.getMode(rightButtonOf(this)), gr);
			}
			
			// Row and column labels sit at origin + 85, one and two spacings below top + 66;
			// spacing 40 gives top + 106 and top + 146.
			TextDrawer.drawWithOffset(GameStateHelper.getFontImage(), gr, TimeSource.getTimeArray()[getMenuRow()], GameStateHelper.getOriginX() + 85, FieldAccessors.getTopOffset() + 66 + itemSpacing, 2);
			TextDrawer.drawWithOffset(GameStateHelper.getFontImage(), gr, StringTable.getItemArray()[getMenuRow()][getMenuCol()], GameStateHelper.getOriginX() + 85, FieldAccessors.getTopOffset() + 66 + itemSpacing*2, 2);
		}
			// The panel is placed and its hint refreshed before drawPanelBase, and super.paint
			// runs after it.
			getPanel().anchorX = GameStateHelper.getOriginX() + ResourceLookup.getWidth()/2 - CellTable.getPanelWidth(getPanel())/2;
			getPanel().scrollOffset = FieldAccessors.getTopOffset() + 62;
			getPanel().hint = AlertHelper.getCenterY();
		ComparisonUtil.drawPanelBase(getPanel(), gr);
		super.paint(gr);
	
			// Resets the drawing colour to 0 for whatever draws next.
			GraphicsUtil.setColor(gr, 0);
	
		} catch (Exception ex) {
			PrintStream stream = Platform.getErrStream();
			short[] encoded = getEncodedText();
			int tagOrdinal = ordinalOf(ResourceLookup.getTag());
			// Each of the three decode arguments is a constant XORed with the ordinal of a key
			// looked up at the time of failure.
			ChainHelper.printError(stream, 
					BoardLayout.appendText(new StringBuffer(decodeString(encoded, 0x1aab5c ^ ordinalOf(BoardLayout.getCurrentKey()), 0x1ac592 ^ ordinalOf(ComparisonUtil.getNextKey()), 0x1aad77 ^ tagOrdinal))));
			StringTable.logException(ex);
		}
	}
	@Override
	public final void handleInput() {
			// Key states 2 and 8 move the focus back or forward with wrap-around; with three
			// slots, moving back from 0 gives 2.
			if (GameStateHelper.getKeyStates()[2]) {
				s_focusIndex = getFocusIndex() - 1;
				if (s_focusIndex < 0) s_focusIndex = ChainHelper.getSlotList().length-1;
			}
			if (GameStateHelper.getKeyStates()[8]) {
				s_focusIndex = getFocusIndex() + 1;
				if (s_focusIndex >= ChainHelper.getSlotList().length) s_focusIndex = 0;
			}
		// While the panel has focus, the menu is rebuilt and the panel reset on every call.
		if (getFocusIndex() == 0) {
			middleButton = AlertHelper.createMenu(getPanel());
			GameStateHelper.resetPanel(getPanel());
		}
		if (getFocusIndex() == 1) {
			// Key states 4 and 6 step the row down or up, wrapping at both ends.
			if (GameStateHelper.getKeyStates()[4]) {
				s_menuRow = getMenuRow() - 1;
				if (s_menuRow < 0) s_menuRow = TimeSource.getTimeArray().length-1;
			}
			if (GameStateHelper.getKeyStates()[6]) {
				s_menuRow = getMenuRow() + 1;
				if (s_menuRow > TimeSource.getTimeArray().length-1) s_menuRow = 0;
			}
			middleButton = null;
		}
		// With focus 2, the same keys step the column instead, wrapping at both ends.
		if (getFocusIndex() == 2) {
			if (GameStateHelper.getKeyStates()[4]) {
				s_menuCol = getMenuCol() - 1; if (s_menuCol < 0) s_menuCol = StringTable.getItemArray()[0].length-1;
			}
			if (GameStateHelper.getKeyStates()[6]) {
				s_menuCol = getMenuCol() + 1;  if (s_menuCol > StringTable.getItemArray()[0].length-1) s_menuCol = 0;
			}
		}

		// A pointer press inside the strip just below the top offset + 65 returns the focus to the
		// panel.
		if (ResourceLookup.isPointerDown()) {
			if (UiHelper.isPointInRect(GameStateHelper.getOriginX() + 5, FieldAccessors.getTopOffset() + 65, ResourceLookup.getWidth() - 5, ConfigValues.getTouchArea())) {
				s_focusIndex = 0;
			}
		}
		// The key states above are read before GraphicsUtil.resetInput runs.
		super.handleInput();
		GraphicsUtil.resetInput();
		ConfigLookup.tickUpdate();
	}
	@Override
	public final void activate() {
		// For a non-negative random value, this picks row 0 or 1 and column 0 to 3, matching the
		// two-by-four table from cinitclone.
		s_menuRow = StringTable.randomValue() % 2;
		s_menuCol = StringTable.randomValue() % 4;
		super.activate();
	}
}
