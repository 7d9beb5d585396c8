/*
 * Builds an options menu of eight decoded labels and hints, seven toggle buttons (one per label
 * except the last), a framed panel, and keyboard, pointer and event handling. The constructor
 * decodes every string from the shared short array through getEncodedData and the decodeTextN
 * helpers, then lays the buttons out in a column. processPending moves selectedIndex with key
 * states 2 and 8 and keeps exactly one button active while the selection is below seven; onKey
 * forwards keys to active buttons. onEvent with code 1 saves the seven checked states and switches
 * screen. Every field read in the class goes through a static accessor that returns the field only
 * when an outside state check passes, and 0 or null otherwise.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;
import lib.LibGuard;

import main.TimeSource;
import main.MainState;

import unnamed.FieldAccessors;
import unnamed.ItemAccessors;
import unnamed.MediaBox;
import unnamed.TextDecoder;

public final class Menu extends BaseScreen implements Selectable{


	//-----------------------------------------------
	//-- Properties
	//-----------------------------------------------
	private int originX;
	private int originY;
	private int width;
	/**
	 * Passed as the second coordinate of drawPanel and isPointerInRect, so it acts as the panel's
	 * top edge; the title sits at itemSpacing+10 and the item list at itemSpacing+25.
	 */
	private int itemSpacing;
	
	/**
	 * Used as each button's x: halfScreenWidth minus half of panelLeft, which centres the buttons.
	 * For example, with halfScreenWidth 120 and panelLeft 160 it is 40.
	 */
	private int panelTop;
	/**
	 * Used as each button's width: the panel width less 40, so 160 when width is 200.
	 */
	private int panelLeft;
	
	/**
	 * Ranges over 0..labels.length-1 from the arrow keys, but onPause can set any byte value from
	 * event data, and -1 there clears every active flag.
	 */
	private int selectedIndex;
	private String[] labels;
	private String[] hints;
	/**
	 * Holds seven entries, one fewer than labels, so the last label never gets a button.
	 */
	private MultiTapEditor[] buttons;
	public ScrollPhysics hud;
	/**
	 * Set by the constructor and reset by clearInstance.
	 */
	public static Menu instance;
	//-----------------------------------------------
	//-- Constructors
	//-----------------------------------------------	
	public Menu(){
		// Each string follows the same pattern: fetch the shared array, build a key from intOf of
		// an outside value, then XOR offset, length and key with constants before decoding. intOf
		// yields 0 and decodeTextN yields null whenever their state checks fail.
		short[] data = getEncodedData();
		int key = intOf(StringTable.firstLabelKey());
		String firstLabel = decodeText8(data, 0xdc3f ^ intOf(Util.firstLabelOffset()),
				0x1ac56c ^ intOf(ChainHelper.firstLabelLength()), 0x1ab9ea ^ key);
		data = getEncodedData();
		key = intOf(Board.secondLabelKey());
		String secondLabel = decodeText5(data, 0x1aaef6 ^ intOf(ItemAccessors.secondLabelOffset()),
				0x1aab0b ^ intOf(TimeSource.secondLabelLength()), 0x1aa479 ^ key);
		data = getEncodedData();
		key = intOf(ConfigValues.thirdLabelKey());
		String thirdLabel = decodeText1(data, 0x1ac977 ^ intOf(GuardedAccessors2.thirdLabelOffset()),
				0xdbed ^ intOf(UiHelper.thirdLabelLength()), 0x180 ^ key);
		data = getEncodedData();
		key = intOf(Timing.fourthLabelKey());
		String fourthLabel = decodeText10(data, 0x6d8 ^ intOf(GuardedAccessors2.fourthLabelOffset()),
				0x1aab66 ^ intOf(CellTable.fourthLabelLength()), 0xd0e0 ^ key);
		data = getEncodedData();
		key = intOf(ConfigValues.fifthLabelKey());
		String fifthLabel = decodeText12(data, 0x1ab337 ^ intOf(Util.fifthLabelOffset()),
				0x1ab353 ^ intOf(ChainHelper.fifthLabelLength()), 0x1ac696 ^ key);
		data = getEncodedData();
		key = intOf(ResourceLookup.sixthLabelKey());
		String sixthLabel = decodeText4(data, 0x1aa742 ^ intOf(Board.sixthLabelOffset()),
				0x1ab9ec ^ intOf(CellTable.sixthLabelLength()), 0x1aa917 ^ key);
		data = getEncodedData();
		key = intOf(FieldAccessors.seventhLabelKey());
		String seventhLabel = decodeText12(data, 0x1ab229 ^ intOf(Strings.seventhLabelOffset()),
				0x1aaf70 ^ intOf(ResourceLookup.commonSeed()), 0x1ab441 ^ key);
		data = getEncodedData();
		key = intOf(StringTable.eighthLabelKey());
		// Eight labels; the eighth is decoded inline using the key fetched just above.
		labels = new String[]{
			firstLabel,
			secondLabel,
			thirdLabel,
			fourthLabel,
			fifthLabel,
			sixthLabel,
			seventhLabel,
			decodeText7(data, 0x1ac504 ^ intOf(ConfigLookup.eighthLabelOffset()),
					0x1ac5ee ^ intOf(Timing.eighthLabelLength()), 0x1ac210 ^ key)
		};
		data = getEncodedData();
		key = intOf(MediaBox.firstHintKey());
		String firstHint = decodeText11(data, 0x1abe9f ^ intOf(Strings.firstHintOffset()),
				0x1ab2a9 ^ intOf(BoardLayout.firstHintLength()), 0x1aa9e4 ^ key);
		data = getEncodedData();
		key = intOf(TimeSource.secondHintKey());
		String secondHint = decodeText3(data, 0x1abe3b ^ intOf(TextDecoderSeven.secondHintOffset()),
				0x1ac8e4 ^ intOf(FieldAccessors.secondHintLength()), 0x1aaa20 ^ key);
		data = getEncodedData();
		key = intOf(ResourceLookup.commonSeed());
		String thirdHint = decodeText9(data, 0xdc2f ^ intOf(ConfigValues.thirdHintOffset()),
				0x1ac995 ^ intOf(UiHelper.thirdHintLength()), 0x1aadfd ^ key);
		data = getEncodedData();
		key = intOf(Util.fourthHintKey());
		String fourthHint = decodeText2(data, 0xdc9e ^ intOf(ConfigLookup.fourthHintOffset()),
				0x1ab24d ^ intOf(TimeSource.fourthHintLength()), 0x1aaea5 ^ key);
		data = getEncodedData();
		key = intOf(UiHelper.fifthHintKey());
		String fifthHint = decodeText4(data, 0x1ac1a5 ^ intOf(TextDecoder.fifthHintOffset()),
				0x1aaf73 ^ intOf(Strings.fifthHintLength()), 0x1ac49d ^ key);
		data = getEncodedData();
		key = intOf(CellTable.sixthHintKey());
		String sixthHint = decodeText2(data, 0xdc17 ^ intOf(ConfigLookup.sixthHintOffset()),
				0x1ac542 ^ intOf(ItemAccessors.sixthHintLength()), 0x1aaf3b ^ key);
		data = getEncodedData();
		key = intOf(UiHelper.seventhHintKey());
		// Eight hints to match the eight labels; the last one is Board.defaultText() rather than
		// decoded data.
		hints = new String[]{
			firstHint,
			secondHint,
			thirdHint,
			fourthHint,
			fifthHint,
			sixthHint,
			decodeText6(data, 0x1aa7c3 ^ intOf(Strings.seventhHintOffset()),
					0x1abda9 ^ intOf(MainState.seventhHintLength()), 0x1ab9ac ^ key),
			Board.defaultText()
		};
		// Sized 7, so the loop below reads only the first seven labels and hints.
		buttons = new MultiTapEditor[7];
		hud = new ScrollPhysics();
		instance = this;
		// Subtracting 100 from half the screen width and using width 200 centres the panel
		// horizontally.
		this.originX = Strings.halfScreenWidth() - 100;
		this.itemSpacing = 10;
		this.width = 200;
		this.originY = Timing.screenHeight() - 40;

		// panelLeft must be set before panelTop, because panelTop is computed from it.
		panelLeft = getWidth(this) - 40;
		panelTop = Strings.halfScreenWidth() - getPanelLeft(this)/2;

		for(int i=0;i<getButtons(this).length;i++){
			getButtons(this)[i] = new MultiTapEditor();
			getButtons(this)[i].label = getLabels(this)[i];
			getButtons(this)[i].x = getPanelTop(this);
			// Buttons sit 50 pixels apart, from y 50 for index 0 to y 350 for index 6. paint draws
			// each label at ((i+1)*50)-13, which is 13 pixels above its button.
			getButtons(this)[i].y = 50*( i+1);
			getButtons(this)[i].width = getPanelLeft(this);
			// Each button is two pixels taller than one line of text.
			getButtons(this)[i].height = AlertHelper.fontHeight() + 2;
			getButtons(this)[i].active = false;
			GraphicsUtil.setLineCount(getButtons(this)[i], 3);
			UiHelper.setHint(getButtons(this)[i], getHints(this)[i]);
			// Only button 0 starts active, matching selectedIndex's default of 0.
			if(i==0) 
				getButtons(this)[i].active = true;
		}
		sprites = new Sprite(StringTable.menuTitle(), this, 1, null);
	}
	
	//-----------------------------------------------
	//-- Life Cycles
	//-----------------------------------------------
	@Override
	public final void onPause() {
		super.onPause();
		// The count is one more than itemCount and is reset to 100 once it exceeds
		// screenWidth*3+100. With screenWidth 240 the limit is 820, so 821 becomes 100.
		int count = FieldAccessors.itemCount() + 1;
		GameScreen.itemCount3 = count;

		if(count > MediaBox.screenWidth()*3+100){
			GameScreen.itemCount3 = 100;
		}

		// Every button is minimised when the screen pauses.
		for(int i=0;i<getButtons(this).length;i++){
			GraphicsUtil.minimize(getButtons(this)[i]);
		}
		new Event();
		// A centre press or right release on the response screen copies the event data into
		// selectedIndex through a byte cast, so values wrap into -128..127; for example, 255
		// becomes -1.
		Event event = ConfigLookup.pollEvent(MediaBox.getResponseScreen(this));
		if(TimeSource.isCenterPressed(event) ||
				TextDecoderSeven.isRightReleased(event)){
			selectedIndex = (byte) GuardedAccessors2.getEventData(event);
		}
		// Clearing the event keeps the same event from being read again on the next pause.
		ItemAccessors.clearEvent(MediaBox.getResponseScreen(this));
		if(getSelectedIndex(this)==-1){
			for(int i=0;i<getButtons(this).length;i++){
				getButtons(this)[i].active = false;
			}
		}

	}

	@Override
	public final void onKey(int keyCode) {
		super.onKey(keyCode);
		// A key goes to every button reporting itself activated, not only the one at
		// selectedIndex.
		for(int i=0;i<getButtons(this).length;i++){
			if(TimeSource.isActivated(getButtons(this)[i]))
				GuardedAccessors.onKeyPressed(getButtons(this)[i], keyCode);
		}
	}

	@Override
	public final void onEvent(int code, Object data) {
		switch(code){
		// Code 1 saves the seven checked states in button order, resets songIdBackup and switches
		// to the menu screen; all other codes are ignored.
		case 1:
			FieldAccessors.saveOptions(ConfigValues.options(),
					ChainHelper.isChecked(getButtons(this)[0]),
					ChainHelper.isChecked(getButtons(this)[1]),
					ChainHelper.isChecked(getButtons(this)[2]),
					ChainHelper.isChecked(getButtons(this)[3]),
					ChainHelper.isChecked(getButtons(this)[4]),
					ChainHelper.isChecked(getButtons(this)[5]),
					ChainHelper.isChecked(getButtons(this)[6]));
			app.main2.MainCanvas.songIdBackup = false;
			Strings.setCurrentScreen(MainState.menuScreen());

			break;
		default:
			break;
		}
	}

	@Override
	public final void paint(Graphics3 g) {
		// Colour 0 fills the whole screen before the background is drawn, so nothing from the
		// previous frame remains.
		AlertHelper.setColor(g, 0);
		GuardedAccessors.fillRect(g, 0, 0, MediaBox.screenWidth(), Timing.screenHeight());
		Timing.drawBackground(g);

		UiHelper.drawPanel(getOriginX(this), getItemSpacing(this), getWidth(this), getOriginY(this), g);
		ResourceLookup.drawString(Util.menuFont(), g,
				StringTable.menuTitle(), 
				Strings.halfScreenWidth(), getItemSpacing(this)+10, 2);
		// The item list is drawn with labels.length rows 50 pixels high, inside the panel and 25
		// pixels below its top.
		StringTable.drawMenuItems(MediaBox.getResponseScreen(this), getLabels(this).length, 50, 
				getOriginX(this), getItemSpacing(this)+25, getWidth(this), (getOriginY(this)-25), true, 0);
		
		ConfigValues.drawSpace(MediaBox.getResponseScreen(this), g, getOriginX(this), getItemSpacing(this)+25, getWidth(this), (getOriginY(this)-25));
		for(int i = 0;i<getLabels(this).length;i++){
			// The last label has no button, so it is drawn in keyFont; the others use titleFont.
			if(i!=getLabels(this).length-1)
				ResourceLookup.drawString(GraphicsUtil.titleFont(), g, getLabels(this)[i],
					Strings.halfScreenWidth(), ((i+1)*50)-13, 2);
			else
				ResourceLookup.drawString(ChainHelper.keyFont(), g, getLabels(this)[i],
						Strings.halfScreenWidth(), ((i+1)*50)-13, 2);
		}
		// Buttons are painted after the labels, so they appear on top, and super.paint runs last.
		for(int i=0;i<getButtons(this).length;i++){
			GuardedAccessors.paint(getButtons(this)[i], g);
		}
		super.paint(g);
	}
	@Override
	public final void processPending() {
		// Key state 2 steps the selection back and key state 8 steps it forward; when both are
		// set, only the backward step is applied.
		if(StringTable.keyStates()[2]){
			this.selectedIndex = getSelectedIndex(this) - 1;
			// The selection ranges over 0..labels.length-1, one position per label, and wraps at
			// both ends: stepping up from 0 lands on labels.length-1, and stepping down past
			// labels.length-1 lands on 0.
			if(getSelectedIndex(this)<0) this.selectedIndex=getLabels(this).length-1;
			// Scrolls the response screen to selectedIndex times the item height, so index 3 with
			// items 50 high scrolls to 150.
			GraphicsUtil.scroll(MediaBox.getResponseScreen(this),
					getSelectedIndex(this)*TimeSource.itemHeight(MediaBox.getResponseScreen(this)));
		}else if(StringTable.keyStates()[8]){
			this.selectedIndex = getSelectedIndex(this) + 1;
			if(getSelectedIndex(this)>=getLabels(this).length) this.selectedIndex=0;
			GraphicsUtil.scroll(MediaBox.getResponseScreen(this),
					getSelectedIndex(this)*TimeSource.itemHeight(MediaBox.getResponseScreen(this)));
		}
		// After either arrow, key states are cleared so that one press moves one step, and the
		// active flags are rebuilt from the new selection.
		if(StringTable.keyStates()[2] ||
				StringTable.keyStates()[8]){
			Strings.clearKeyStates();
			for(int i=0;i<getButtons(this).length;i++){
				getButtons(this)[i].active = false;
			}
			// Only indices below buttons.length (7) have a button, so position 7 leaves every
			// button inactive.
			if(getSelectedIndex(this) < getButtons(this).length)
				getButtons(this)[getSelectedIndex(this)].active = true;
			GraphicsUtil.scroll(MediaBox.getResponseScreen(this),
					getSelectedIndex(this)*TimeSource.itemHeight(MediaBox.getResponseScreen(this)));
		}
		// Pointer selection applies only when the pointer is pressed inside the panel. Each button
		// whose rectangle contains the pointer sets selectedIndex, so the last match wins, and
		// active flags are not changed here.
		if(MediaBox.isPointerInRect(getOriginX(this), getItemSpacing(this), getWidth(this), getOriginY(this))){
			if(MediaBox.isPointerPressed()){
				for(int i=0;i<getButtons(this).length;i++){
					if(MediaBox.isPointerInRect(ItemAccessors.getLabelX(getButtons(this)[i]), ChainHelper.getLabelY(getButtons(this)[i]), ChainHelper.getWidth(getButtons(this)[i]), ConfigLookup.getPanelHeight(getButtons(this)[i])))
						selectedIndex=i;
				}
			}
		}
		// The base class processes the frame first; key states are cleared afterwards so that no
		// press carries over into the next frame.
		super.processPending();
		Strings.clearKeyStates();
	}
	
	@Override
	public final void start() {
		super.start();
		// Scrolling on the response screen starts after the base start has run.
		Util.startScroll(MediaBox.getResponseScreen(this));
	}

	public static void initStatics() {  }
	/**
	 * Drops the static reference so the menu no longer stays reachable through instance.
	 */
	public static void clearInstance() { instance = null; }
	// Guarded accessors: each returns the field only while its guard holds
public static int getItemSpacing(Object o) { return AlertHelper.state() >= 0 ? ((Menu) o).itemSpacing : 0; }
public static int getOriginX(Object o) { return TextDecoderSeven.state() > 0 ? ((Menu) o).originX : 0; }
public static int getOriginY(Object o) { return LibGuard.state() < 0 ? ((Menu) o).originY : 0; }
public static int getPanelLeft(Object o) { return ResourceLookup.state() > 0 ? ((Menu) o).panelLeft : 0; }
public static int getPanelTop(Object o) { return Strings.state() <= 0 ? ((Menu) o).panelTop : 0; }
public static int getSelectedIndex(Object o) { return ItemAccessors.state() >= 0 ? ((Menu) o).selectedIndex : 0; }
public static int getWidth(Object o) { return MainState.state() <= 0 ? ((Menu) o).width : 0; }
/**
 * Returns Util.hash of the value when ResourceLookup's state is positive, and 0 otherwise; the
 * constructor builds every decode key from this.
 */
public static int intOf(Object obj) { return ResourceLookup.state() > 0 ? Util.hash(obj) : 0; }
/**
 * Returns null when Board's state is not negative; the constructor indexes the result directly.
 */
public static String[] getHints(Object o) { return Board.state() < 0 ? ((Menu) o).hints : null; }
public static String[] getLabels(Object o) { return GraphicsUtil.state() < 0 ? ((Menu) o).labels : null; }
/**
 * Returns null unless ConfigLookup's state is positive, and every button loop reads its length.
 */
public static MultiTapEditor[] getButtons(Object o) { return ConfigLookup.state() > 0 ? ((Menu) o).buttons : null; }
// Encoded text for the labels and hints
private static final short[] encodedShorts = {2752,(short)5189,2728,(short)2814,2664,2728,(short)2812,2658,2790,2773,(short)2812,2683,2786,2743,2747,2799,2803,2682,2805,(short)2812,2743,2747,2805,(short)2968,2806,2747,2792,2802,2805,2803,1654,(short)6573,1799,1862,1797,1806,(short)6575,1862,1810,1806,1750,(short)6587,1800,1793,1862,1810,1812,1948,(short)3170,(short)3180,(short)3183,(short)3173,983,1022,889,992,953,1018,(short)7484,1001,1950,1649,1977,2032,1971,(short)6517,1952,(short)2553,(short)6011,(short)2442,2235,2499,(short)5997,2500,(short)2442,2526,2498,2501,(short)5899,2499,2438,(short)2442,2235,(short)5985,2507,(short)2442,2505,2498,(short)5987,2442,2526,2498,2074,(short)2442,2235,2499,(short)5997,2500,(short)2442,2526,(short)5959,2442,2434,2500,(short)5909,2527,2442,2505,(short)2393,2435,2436,863,853,817,709,(short)7598,796,853,836,845,853,769,768,(short)7584,796,853,790,797,(short)7612,853,790,902,853,769,797,(short)7606,853,790,797,724,796,853,836,845,837,773,853,836,853,795,786,917,780,(short)1590,(short)1567,(short)1549,(short)1537,1565,(short)1558,1624,1582,1561,1558,(short)1624,1593,(short)1324,(short)1322,(short)1328,(short)1325,(short)1326,(short)1328,(short)1324,(short)1316,(short)1316,(short)1324,658,661,641,753,713,704,719,641,736,641,721,655,656,659,641,720,655,739,757,(short)2491,2490,2485,2484,2487,2486,2481,2480,2483,(short)1682,(short)1683,1679,(short)1682,1683,1679,1680,(short)1682,1683,(short)1683,2230,2226,2252,2218,(short)5681,2242,2209,2186,2063,2242,2223,2187,2188,2186,2921,2922,2923,2888,2927,2917,2921,2913,2916,2854,2923,2919,2917};

static {
    // Runs once when the class loads, before any Menu is constructed.
    MainState.setup(46);
    AlertHelper.setup();
}

/**
 * Each decodeTextN helper checks a different outside state, then passes the array, offset, length
 * and key to a separate decode method, returning null when the check fails.
 */
public static String decodeText3(Object o, int k, int e, int w) {
    return (ChainHelper.state() <= 0) ? FieldAccessors.decode((short[]) o, k, e, w) : null;
}

public static String decodeText2(Object o, int k, int e, int w) {
    return (BoardLayout.state() >= 0) ? UiHelper.decode((short[]) o, k, e, w) : null;
}

public static String decodeText4(Object o, int k, int e, int w) {
    return (Board.state() <= 0) ? TextDecoder.decode((short[]) o, k, e, w) : null;
}

public static String decodeText5(Object o, int k, int e, int w) {
    return (GuardedAccessors.state() < 0) ? MediaBox.decode((short[]) o, k, e, w) : null;
}

public static String decodeText6(Object o, int k, int e, int w) {
    return (Timing.state() >= 0) ? ItemAccessors.decode((short[]) o, k, e, w) : null;
}

public static String decodeText7(Object o, int k, int e, int w) {
    return (ConfigValues.state() < 0) ? ConfigLookup.decode((short[]) o, k, e, w) : null;
}

public static String decodeText8(Object o, int k, int e, int w) {
    return (LibGuard.state() < 0) ? TimeSource.decode((short[]) o, k, e, w) : null;
}

public static String decodeText1(Object o, int k, int e, int w) {
    return (TextDecoderSeven.state() > 0) ? ChainHelper.decode((short[]) o, k, e, w) : null;
}

public static String decodeText10(Object o, int k, int e, int w) {
    return (TimeSource.state() > 0) ? Timing.decode((short[]) o, k, e, w) : null;
}

public static String decodeText9(Object o, int k, int e, int w) {
    return (ChainHelper.state() <= 0) ? StringTable.decode((short[]) o, k, e, w) : null;
}

public static String decodeText11(Object o, int k, int e, int w) {
    return (ChainHelper.state() <= 0) ? TextDecoderSeven.decode((short[]) o, k, e, w) : null;
}

public static String decodeText12(Object o, int k, int e, int w) {
    return (ResourceLookup.state() > 0) ? GuardedAccessors.decode((short[]) o, k, e, w) : null;
}

			/**
			 * Returns the shared static array itself, so every caller sees the same array object;
			 * it returns null unless ConfigLookup's state is positive.
			 */
			public static short[] getEncodedData() { return (ConfigLookup.state() > 0) ? Menu.encodedShorts : null; }

}
