/*
 * Presents a row of three card slots, lets the player choose one, and paints each filled slot with
 * layered sprites and text labels. The constructor sizes the row from the screen width and tablet
 * mode. updateFlags turns key and pointer input into a selection, and a press inside the row arms
 * a countdown. Each onShow call lowers that countdown, and when it reaches zero, selectTarget
 * commits the chosen entry. Most reads go through static accessors that return the field, or 0 or
 * null when their external check does not pass. One shared instance is reached through
 * getInstance.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import app.ui.ComparisonUtil;
import app.TextHelper;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import unnamed.Lists;
import lib.PaintHelper;
import lib.Strings;
import lib.StringTable;

import main.AppState;
import main.Layout;
import main.TimeSource;

/**
 * Card screen that also receives widget events through handleMessage; the instance built by
 * getInstance is kept in the static instance field.
 */
public final class GameTable extends GameScreen implements Listener2 {
	private static final short[] shortData = { 473, 451, 1197, 1207, 2210, 2232 };

	/**
	 * Set to the slot under the pointer, to a neighbour of the current state by key, or to -1 when
	 * a press lands outside the row.
	 */
	public int selectedIndex;

	public int[] lastCards;

	public int[] cards;

	public int[] counts;

	public int[] ids;

	public String[] offsetY;

	public int[] offsetX;

	public byte[] flags;

	public boolean empty = true;

	public String[] labels;

	/**
	 * Default card size in pixels; the constructor may shrink the width to 32 or switch to a 74 by
	 * 110 tablet size.
	 */
	private int cardWidth = 48;
	private int cardHeight = 85;
	private int gap;
	private int startX;
	private int startY;

	/**
	 * Widget for event 1000, which the constructor also installs as the left soft key on
	 * non-tablet screens.
	 */
	private Widget pendingEvent;

	private static GameTable instance;

	public static String selectedName;

	/**
	 * Number of onShow calls left before a press inside the row commits its slot; 0 means no
	 * commit is pending.
	 */
	private int countdown;

	static {
		// Runs once when the class loads, so both helpers are initialised before any GameTable is
		// built or painted.
		Strings.load(6);
		Timing.init();
	}

	/**
	 * Commits the entry at the current state index: stores its name in selectedName and under the
	 * TextHelper key, shows the alert and sets AppState.dataReady. An empty slot (null entry)
	 * shows the dialog instead.
	 */
	private void selectTarget() {
		if (ChainHelper.getEntries(this)[GameStateHelper.getState(this)] != null) {
			selectedName = ChainHelper.getEntries(this)[GameStateHelper.getState(this)];
			ChainHelper.storeValue(TextHelper.getKey(), ChainHelper.getEntries(this)[GameStateHelper.getState(this)]);
			AlertHelper.show(ConfigValues.getTitleId());
			AppState.dataReady = true;
		} else {
			Board.showDialog(ConfigValues.getDialogText());
		}
	}

	public GameTable() {

		super();

		// The narrow-screen width is applied before startX is computed, so the centring below
		// already uses 32.
		if (GuardedAccessors.getScreenWidth() < 160) {
			this.cardWidth = 32;
		}
		this.gap = 7;

		// Shift binds looser than subtraction, so this is (W - 3w) / 2 - 5. For W = 240 and w =
		// 48: (240 - 144) >> 1 = 48, so startX = 43; startY = H - 42 + 10.
		this.startX = (GuardedAccessors.getScreenWidth() - GameTable.cardWidthOf(this) * 3 >> 1) - 5;
		this.startY = (TimeSource.getScreenHeight() - (GameTable.cardHeightOf(this) >> 1)) + 10;

		// Tablet sizes replace the phone values and layout entirely. With W = 240 (below 320), gap
		// becomes 6 and startX = ((240 - 222) >> 1) - 6 = 3.
		if (Strings.isTablet() && GuardedAccessors.getScreenWidth() > 200) {
			this.cardWidth = 74;
			this.gap = 25;
			this.cardHeight = 110;
			this.startX = (GuardedAccessors.getScreenWidth() - GameTable.cardWidthOf(this) * 3 >> 1) - 20;
			this.startY = TimeSource.getScreenHeight() - (GameTable.cardHeightOf(this) >> 1);
			if (GuardedAccessors.getScreenWidth() < 320) {
				this.gap = 6;
				this.startX = (GuardedAccessors.getScreenWidth() - GameTable.cardWidthOf(this) * 3 >> 1) - 6;
			}

		}

		softKeyLeft = null;

		this.pendingEvent = new Widget(ComparisonUtil.getTitle(), this, 1000, null);


		// Right and centre soft keys send events 1000 and 1001 to handleMessage; on tablets both
		// side keys are then removed.
		softKeyRight = new Widget(Board.getLabel(), this, 1000, null);

		softKeyCenter = new Widget(GraphicsUtil.getIcon(), this, 1001, null);

		softKeyLeft = GameTable.pendingEventOf(this);
		if (Strings.isTablet()) {
			softKeyRight = null;
			softKeyLeft = null;
		}



		if (Strings.isTablet() && GuardedAccessors.getScreenWidth() >= 320) {

			// Wide tablets move the root layout to 88 px right of centre and 26 px above the
			// CellTable height.
			Layout.getRoot(this).x = GuardedAccessors.getScreenWidth() / 2 + 88;
			Layout.getRoot(this).y = CellTable.getHeight() - 26;

		}
	}

	@Override
	public final void updateFlags() {
		super.updateFlags();

		// Key flag 6 steps to the slot after the current state, and key flag 4 to the one before
		// it; each has its own reset value.
		if (Strings.getKeyFlags()[6]) {
			this.selectedIndex = GameStateHelper.getState(this) + 1;
			if (GameStateHelper.getState(this) >= 3) {
				this.selectedIndex = 0;
			}
		}

		if (Strings.getKeyFlags()[4]) {
			this.selectedIndex = GameStateHelper.getState(this) - 1;
			if (GameStateHelper.getState(this) < 0) {
				this.selectedIndex = 2;
			}
		}


		// Hit area spans three card-plus-gap widths. Example: startX 43 and pitch 55 with the
		// cursor at x 150 give (150 - 43) / 55 = 1, and the result is clamped to 0..2.
		if (TimeSource.hasPointer() &&  GraphicsUtil.isInside(GameTable.startXOf(this), GameTable.startYOf(this), (GameTable.cardWidthOf(this) + GameTable.gapOf(this)) * 3, GameTable.cardHeightOf(this))) {
			int index = (ConfigLookup.getCursor() - GameTable.startXOf(this)) / (GameTable.cardWidthOf(this) + GameTable.gapOf(this));
			if (index > 2) {
				index = 2;
			}
			if (index < 0) {
				index = 0;
			}
			this.selectedIndex = index;
		}

		if (CellTable.isPointerDown()) {
			if (GraphicsUtil.isInside(GameTable.startXOf(this), GameTable.startYOf(this), (GameTable.cardWidthOf(this) + GameTable.gapOf(this)) * 3, GameTable.cardHeightOf(this))) {
				// A press inside the row commits after five onShow calls rather than at once,
				// which leaves time for the highlight to show.
				this.countdown = 5;
			} else {
				this.selectedIndex = -1;
			}
		}

		// Input is cleared only after both key and pointer checks have read it.
		GuardedAccessors2.clearInput();

		Counters.tick();
	}

	// Guarded accessors: each returns its value only while its check passes.
	public static String sliceText(Object o, int i0, int i1, int i2)
  {
    // Casts o to short[]; any other type fails with ClassCastException once the probe passes.
    String result = null;
		if (Strings.probe() < 0)
    return TextCodec.slice((short[])o, i0, i1, i2);
    return result;
  }

	public static int startYOf(Object o)
  {
    // Returns 0 when the check fails, so layout that uses it falls back to the screen origin.
    int result = 0;
		if (Layout.probe() < 0)
    return ((GameTable)o).startY;
    return result;
  }

	public static int cardWidthOf(Object o)
  {
    int result = 0;
		if (GuardedAccessors2.probe() < 0)
    return ((GameTable)o).cardWidth;
    return result;
  }

	public static short[] getShortData()
  {
    // Returns the shared table itself, so callers must not modify it.
    short[] result = null;
		if (BoardLayout.hasRows() > 0)
    return shortData;
    return result;
  }

	public static Widget pendingEventOf(Object o)
  {
    Widget result = null;
		if (Layout.probe() < 0)
    return ((GameTable)o).pendingEvent;
    return result;
  }

	public static String decodeWithConfig(Object o, int i0, int i1, int i2)
  {
    String result = null;
		if (ConfigValues.configFlag() <= 0)
    return ConfigLookup.decodeRaw((short[])o, i0, i1, i2);
    return result;
  }

	public static String decodeResource(Object o, int i0, int i1, int i2)
  {
    String result = null;
		if (CellTable.probe() >= 0)
    return ResourceLookup.decodeFromResource((short[])o, i0, i1, i2);
    return result;
  }

	public static int codeOf(Object o)
  {
    int result = 0;
		if (Strings.probe() < 0)
    return TextHelper.readCode(o);
    return result;
  }

	public static int startXOf(Object o)
  {
    int result = 0;
		if (ConfigValues.configFlag() <= 0)
    return ((GameTable)o).startX;
    return result;
  }

	public static int cardHeightOf(Object o)
  {
    int result = 0;
		if (GuardedAccessors.probeB() < 0)
    return ((GameTable)o).cardHeight;
    return result;
  }

	public static int gapOf(Object o)
  {
    int result = 0;
		if (Counters.level() > 0)
    return ((GameTable)o).gap;
    return result;
  }

	public static int countdownOf(Object o)
  {
    int result = 0;
		if (TextHelper.probe() < 0)
    return ((GameTable)o).countdown;
    return result;
  }

	/**
	 * Does nothing when Counters.level() is negative, so a pending commit can be skipped silently.
	 */
	public static void selectTargetOf(Object o)
  {
		if (Counters.level() >= 0)
    ((GameTable)o).selectTarget();
  }

	public static GameTable currentInstance()
  {
    GameTable result = null;
		// May return null even after getInstance has stored an instance, whenever the check fails.
		if (ResourceLookup.instanceState() >= 0)
    return instance;
    return result;
  }

	@Override
	public final void onShow() {
		// The scroll offset grows by one per call and drops back to 100 once it exceeds three
		// screen widths plus 100.
		int offset = GuardedAccessors2.getScrollOffset() + 1;
		ScrollText.offset = offset;
		if (offset > GuardedAccessors.getScreenWidth() * 3 + 100) {
			ScrollText.offset = 100;
		}

		if (GameTable.countdownOf(this) > 0) {
			// Decrement, then test for zero, so a countdown of 5 commits on the fifth call.
			this.countdown = GameTable.countdownOf(this) - 1;

			if (GameTable.countdownOf(this) == 0) {
				// A negative state means no valid slot, so nothing is committed.
				if (GameStateHelper.getState(this) >= 0) {
					GameTable.selectTargetOf(this);
				}
			}
		}
	}

	public static void cinitclone() {
		selectedName = Board.getLabel();
	}

	public static void clears() {
		instance = null;
		selectedName = null;
	}

	@Override
	public final void init() {
		// Layout and input state are reset before super.init so that the base class starts from
		// fresh values.
		Layout.resetLayout();
		GuardedAccessors2.prepare();

		super.init();

		// Stops at the first non-null entry. empty is never set back to true here, so it stays
		// false after any earlier init that found an entry.
		for (int i = 0; i < ChainHelper.getEntries(this).length; i++) {
			if (ChainHelper.getEntries(this)[i] != null) {
				this.empty = false;
				break;
			}
		}

		if (AlertHelper.needsDialog(this)) {
			Board.showDialog(ConfigValues.getDialogText());
		}
	}

	@Override
	public final void handleMessage(int event, Object source) {
		switch (event) {
			// Sent by both pendingEvent and the right soft key; commits like an expired countdown,
			// but right away.
			case 1000: {
				if (GameStateHelper.getState(this) >= 0) {
					GameTable.selectTargetOf(this);
				}
			}
			break;
			case 1001: {
				// Event 1000 and event 1001 each end in a break, so neither falls through into the
				// other.
				CellTable.setSelected(ComparisonUtil.getSelected());

				Lists.applyPage(TextHelper.getPage());
			}
			break;
		}
	}

	@Override
	public final void paint(GraphicsHelper g) {
		PaintHelper.resetGraphics(g);
		// First pass draws the three frames: the slot matching the state is highlighted, the
		// others get a plain box, and every slot then gets its slot decoration.
		for (int i = 0; i < 3; i++) {

			if (GameStateHelper.getState(this) == i) {
				TimeSource.highlight(GameTable.startXOf(this) + (GameTable.cardWidthOf(this) + GameTable.gapOf(this)) * i, GameTable.startYOf(this),
				GameTable.cardWidthOf(this), GameTable.cardHeightOf(this), g);
			} else {
				GuardedAccessors.drawBox(GameTable.startXOf(this) + (GameTable.cardWidthOf(this) + GameTable.gapOf(this)) * i, GameTable.startYOf(this),
				GameTable.cardWidthOf(this), GameTable.cardHeightOf(this), g);
			}

			ChainHelper.drawSlot(GameTable.startXOf(this) + (GameTable.cardWidthOf(this) + GameTable.gapOf(this)) * i, GameTable.startYOf(this),
			GameTable.cardWidthOf(this), GameTable.cardHeightOf(this), g);

		}

		// Second pass draws contents only for slots with a non-null entry; each picks four sprite
		// sets (rank, suit, extra, background) through per-slot index arrays.
		for (int i = 0; i < 3; i++) {
			if (ChainHelper.getEntries(this)[i] == null) {
				continue;
			}
			SpriteSet rank = GuardedAccessors.getSprites()[AlertHelper.getIndices(this)[i]];
			SpriteSet suit = GuardedAccessors.getSprites()[ConfigValues.getIndices3(this)[i]];
			SpriteSet extra = GuardedAccessors.getSprites()[ResourceLookup.getSpriteIndex(this)[i]];
			SpriteSet bg = GuardedAccessors.getSprites()[AlertHelper.getIndices2(this)[i]];

			// The rank sprite is replaced with the one from getFrameIds when its frames are
			// missing, number fewer than 8, or include a null or unclipped frame; Timing is
			// restarted first in each case.
			if (GuardedAccessors2.getFrames(rank) == null || GuardedAccessors2.getFrames(rank).length < 8) {
				Timing.restart();
				rank = GuardedAccessors.getSpriteAt(GraphicsUtil.getFrameIds(this)[i]);

			} else {
				for (int j = 0; j < GuardedAccessors2.getFrames(rank).length; j++) {
					if (GuardedAccessors2.getFrames(rank)[j] == null || !GraphicsUtil.isClipped(GuardedAccessors.toShort(GuardedAccessors2.getFrames(rank)[j]))) {
						Timing.restart();
						rank = GuardedAccessors.getSpriteAt(GraphicsUtil.getFrameIds(this)[i]);

						break;
					}
				}
			}

			// Horizontal centre of slot i. With startX 43, width 48 and gap 7, slot 1 gives 43 +
			// 55 + 24 = 122.
			int x = GameTable.startXOf(this) + (GameTable.cardWidthOf(this) + GameTable.gapOf(this)) * i + GameTable.cardWidthOf(this) / 2;

			if (!Strings.isTablet()) {
				int cardY = GameTable.startYOf(this) + GameTable.cardHeightOf(this) / 2 + 16;

				// Layers go background, rank, suit, extra. Slot-map row 3, 0, 1 or 2 gives the
				// frame index, the x offset and the y offset, adjusted by each frame's own byte
				// and row measure.
				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(bg)[StringTable.getSlotMap()[0][3][0]]), StringTable.getSlotMap()[0][3][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(bg)[StringTable.getSlotMap()[0][3][0]]), cardY - (StringTable.getSlotMap()[0][3][2] - Lists.measureRow(GuardedAccessors2.getFrames(bg)[StringTable.getSlotMap()[0][3][0]])), 0, 0);

				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(rank)[StringTable.getSlotMap()[0][0][0]]), StringTable.getSlotMap()[0][0][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(rank)[StringTable.getSlotMap()[0][0][0]]), cardY - (StringTable.getSlotMap()[0][0][2] - Lists.measureRow(GuardedAccessors2.getFrames(rank)[StringTable.getSlotMap()[0][0][0]])), 0, 0);

				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(suit)[StringTable.getSlotMap()[0][1][0]]), StringTable.getSlotMap()[0][1][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(suit)[StringTable.getSlotMap()[0][1][0]]), cardY - (StringTable.getSlotMap()[0][1][2] - Lists.measureRow(GuardedAccessors2.getFrames(suit)[StringTable.getSlotMap()[0][1][0]])), 0, 0);

				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(extra)[StringTable.getSlotMap()[0][2][0]]), StringTable.getSlotMap()[0][2][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(extra)[StringTable.getSlotMap()[0][2][0]]), cardY - (StringTable.getSlotMap()[0][2][2] - Lists.measureRow(GuardedAccessors2.getFrames(extra)[StringTable.getSlotMap()[0][2][0]])), 0, 0);

				// On phones, labels appear only above the slot matching the current state, at 45,
				// 28 and 16 px above the row.
				if (GameStateHelper.getState(this) == i) {
					Font medFont = GraphicsUtil.getFont();
					StringBuffer labelBuffer = new StringBuffer(TextHelper.initBuffer(PaintHelper.getPrefixes()[0]));
					short[] key = GameTable.getShortData();
					int offset0 = GameTable.codeOf(CellTable.getKeyA());

					// Joins the first prefix, the decoded text and the slot's entry, then wraps
					// them and centres the result on the anchor base.
					TextHelper.drawText(medFont, g, BoardLayout.wrap(Lists.append(Lists.append(labelBuffer, GameTable.decodeWithConfig(key, 0x1aab83^GameTable.codeOf(ResourceLookup.getKeyA()), 0x1ab2a1^GameTable.codeOf(Counters.seedValue()), 0xdd5c^offset0)), ChainHelper.getEntries(this)[i])), GraphicsUtil.getAnchorBase(), GameTable.startYOf(this) - 45, 2);

					Font smallTx = GuardedAccessors2.getFont();
					StringBuffer txBuffer = new StringBuffer(TextHelper.initBuffer(PaintHelper.getPrefixes()[1]));
					short[] key2 = GameTable.getShortData();
					int offset5 = GameTable.codeOf(ResourceLookup.getKeyB());

					GameStateHelper.drawLabel(smallTx, g, BoardLayout.wrap(TextCodec.getScale(Lists.append(txBuffer, GameTable.sliceText(key2, 0x1ab263^GameTable.codeOf(Timing.getKeyB()), 0x1ac1a5^GameTable.codeOf(TextHelper.getKeyB()), 0x1ac6d7^offset5)), Board.getNames(this)[i])), GraphicsUtil.getAnchorBase(), GameTable.startYOf(this) - 28, 2, PaintHelper.getAnchor());

					GameStateHelper.drawLabel(GuardedAccessors2.getFont(), g, ResourceLookup.getIcons(this)[i], GraphicsUtil.getAnchorBase(), GameTable.startYOf(this) - 16, 2, PaintHelper.getAnchor());
				}
			} else {
				// Tablet cards sit 21 px higher than phone cards (h/2 - 5 against h/2 + 16),
				// leaving room for text below them.
				int cy = GameTable.startYOf(this) + GameTable.cardHeightOf(this) / 2 - 5;

				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(bg)[StringTable.getSlotMap()[0][3][0]]), StringTable.getSlotMap()[0][3][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(bg)[StringTable.getSlotMap()[0][3][0]]), cy - (StringTable.getSlotMap()[0][3][2] - Lists.measureRow(GuardedAccessors2.getFrames(bg)[StringTable.getSlotMap()[0][3][0]])), 0, 0);

				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(rank)[StringTable.getSlotMap()[0][0][0]]), StringTable.getSlotMap()[0][0][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(rank)[StringTable.getSlotMap()[0][0][0]]), cy - (StringTable.getSlotMap()[0][0][2] - Lists.measureRow(GuardedAccessors2.getFrames(rank)[StringTable.getSlotMap()[0][0][0]])), 0, 0);

				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(suit)[StringTable.getSlotMap()[0][1][0]]), StringTable.getSlotMap()[0][1][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(suit)[StringTable.getSlotMap()[0][1][0]]), cy - (StringTable.getSlotMap()[0][1][2] - Lists.measureRow(GuardedAccessors2.getFrames(suit)[StringTable.getSlotMap()[0][1][0]])), 0, 0);

				ConfigValues.drawGlyph(g, GuardedAccessors.toShort(GuardedAccessors2.getFrames(extra)[StringTable.getSlotMap()[0][2][0]]), StringTable.getSlotMap()[0][2][1] + x + TextCodec.toByte(GuardedAccessors2.getFrames(extra)[StringTable.getSlotMap()[0][2][0]]), cy - (StringTable.getSlotMap()[0][2][2] - Lists.measureRow(GuardedAccessors2.getFrames(extra)[StringTable.getSlotMap()[0][2][0]])), 0, 0);

				// On tablets every filled slot shows its entry, name and icon text below the
				// glyphs at offsets 5, 22 and 34; the icon line needs a screen wider than 200 px.
				TextHelper.drawText(GraphicsUtil.getFont(), g, ChainHelper.getEntries(this)[i], x, GameTable.startYOf(this) + GameTable.cardHeightOf(this) / 2 + 5, 2);

				Font fontSmallTx = GuardedAccessors2.getFont();
				StringBuffer nameBuffer = new StringBuffer(TextHelper.initBuffer(PaintHelper.getPrefixes()[1]));
				short[] key = GameTable.getShortData();
				int offset8 = GameTable.codeOf(GuardedAccessors.getScaleKey());

				TextHelper.drawText(fontSmallTx, g, BoardLayout.wrap(TextCodec.getScale(Lists.append(nameBuffer, GameTable.decodeResource(key, 0x1ab9e0^GameTable.codeOf(CellTable.getKeyC()), 0xdca1^GameTable.codeOf(TextCodec.getKey()), 0x1ab6a7^offset8)), Board.getNames(this)[i])), x, GameTable.startYOf(this) + GameTable.cardHeightOf(this) / 2 + 22, 2);

				if (GuardedAccessors.getScreenWidth() > 200) {
					TextHelper.drawText(GuardedAccessors2.getFont(), g, ResourceLookup.getIcons(this)[i], x, GameTable.startYOf(this) + GameTable.cardHeightOf(this) / 2 + 34, 2);
				}
			}

		}

		// The base screen paints last, so its output is drawn over the cards.
		super.paint(g);

	}

	public static GameTable getInstance() {

		// Builds a new table whenever currentInstance reports null; the return value is read
		// through the same check, so it can still be null.
		if (GameTable.currentInstance() == null) {
			instance = new GameTable();
		}

		return GameTable.currentInstance();
	}
}
