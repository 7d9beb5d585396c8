/*
 * Keeps one shared Vector of registered indices and maps index numbers to one-off static setup and
 * teardown calls across the program's classes. regClass boxes an int and passes it, with the
 * shared vector, to an add helper; the constructor passes the same vector to the lib.Stack
 * superclass. cinitclones and clears each override a Stack method and pick one call per index from
 * 0x0 to 0x3f. Access to the vector depends on AlertHelper.getState(): any negative state makes
 * getVector return null, so registration and construction then pass null instead of the list.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import java.util.Vector;

import lib.GraphicsUtil;
import lib.Stack;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

/**
 * Final, so neither dispatch table can be overridden further; every instance wraps the same static
 * vector.
 */
public final class Static extends Stack {
	/**
	 * Assigned only in the static block below, so the field itself is never null; callers see null
	 * only through getVector's state check.
	 */
	private static Vector staticvector;
	public Static() {
		// Goes through getVector rather than the field, so an instance built while
		// AlertHelper.getState() is negative passes null to the superclass.
		super(getVector());
	}
	public static void regClass(int n) {
		// new Integer(n) boxes the index for the Vector; for example regClass(5) passes Integer 5.
		// Because getVector is called here, the helper receives null when the state is negative.
		unnamed.GuardedAccessors.addElement(getVector(), new Integer(n));
	}
	// Yields null while the loader state is negative.
	public static Vector getVector() {
		// A state of 0 counts as ready; only values below zero hide the vector.
		Vector vector = (AlertHelper.getState()>=0  ? staticvector : null);
		return vector;
	}
	// Runs the static initializer registered under the given index.
	@Override
	public final void cinitclones(int n) {
		// There is no default branch, so an index outside 0x0 to 0x3f, including any negative one,
		// returns without calling anything. Each case makes exactly one call and breaks, so an
		// index never falls through to the next initializer.
		switch(n) {
			// Index numbers do not match those in clears: 0x0 here runs ConfigValues.initSettings,
			// while clears(0x0) runs ResourceLookup.clearResources, and ConfigValues.clearSettings
			// sits at 0x3 there.
			case 0x0:ConfigValues.initSettings();break;
			case 0x1:GameStateHelper.initState();break;
			case 0x2:FieldAccessors.initFields();break;
			case 0x3:lib.GuardedAccessors.initTable();break;
			case 0x4:ComparisonUtil.initCompare();break;
			case 0x5:game.main.GuardedAccessors.initGrid();break;
			case 0x6:ResourceLookup.initNames();break;
			case 0x7:AlertHelper.initAlerts();break;
			case 0x8:ResourceLookup.initIcons();break;
			case 0x9:unnamed.GuardedAccessors.initRecords();break;
			case 0xa:GraphicsUtil.initPalette();break;
			case 0xb:lib.GuardedAccessors.initIndex();break;
			case 0xc:GraphicsUtil.initBrushes();break;
			case 0xd:lib.GuardedAccessors2.initLinks();break;
			case 0xe:ui.GuardedAccessors2.initMenus();break;
			case 0xf:CellTable.initCells();break;
			case 0x10:ui.GuardedAccessors2.initToolbars();break;
			case 0x11:unnamed.GuardedAccessors.initBuffers();break;
			case 0x12:ConfigLookup.initLimits();break;
			case 0x13:game.main.GuardedAccessors.initRows();break;
			case 0x14:AlertHelper.initBanners();break;
			case 0x15:ConfigLookup.initRanges();break;
			case 0x16:unnamed.GuardedAccessors2.initLabels();break;
			case 0x17:StringTable.initStrings();break;
			case 0x18:unnamed.GuardedAccessors.initEntries();break;
			case 0x19:StringTable.initText();break;
			case 0x1a:unnamed.GuardedAccessors2.initButtons();break;
			case 0x1b:ui.GuardedAccessors.initPanels();break;
			case 0x1c:Strings.initLocale();break;
			case 0x1d:ConfigLookup.initOptions();break;
			case 0x1e:Strings.initFormats();break;
			case 0x1f:main.GuardedAccessors.initFlags();break;
			case 0x20:ChainHelper.initChain();break;
			case 0x21:main.GuardedAccessors.initRoutes();break;
			case 0x22:ui.GuardedAccessors2.initTabs();break;
			case 0x23:TimeSource.initClock();break;
			case 0x24:unnamed.GuardedAccessors2.initTimers();break;
			case 0x25:Strings.initMessages();break;
			case 0x26:unnamed.GuardedAccessors2.initSprites();break;
			case 0x27:unnamed.GuardedAccessors2.initSounds();break;
			case 0x28:FieldAccessors.initMeta();break;
			case 0x29:StringTable.initKeys();break;
			case 0x2a:game.main.GuardedAccessors.initColumns();break;
			case 0x2b:Board.initBoard();break;
			case 0x2c:lib.GuardedAccessors.initLayout();break;
			case 0x2d:GraphicsUtil.initPens();break;
			case 0x2e:ConfigLookup.initLevels();break;
			case 0x2f:GraphicsUtil.initFonts();break;
			case 0x30:ConfigValues.initDefaults();break;
			case 0x31:GameStateHelper.initScores();break;
			case 0x32:ResourceLookup.initTextures();break;
			case 0x33:main.GuardedAccessors.initStates();break;
			case 0x34:StringTable.initLocales();break;
			case 0x35:lib.GuardedAccessors2.initWindows();break;
			case 0x36:unnamed.GuardedAccessors.initHeaders();break;
			case 0x37:ui.GuardedAccessors2.initGadgets();break;
			case 0x38:ComparisonUtil.initMatch();break;
			case 0x39:StringTable.initBundles();break;
			case 0x3a:GraphicsUtil.initImages();break;
			case 0x3b:ConfigValues.initCache();break;
			case 0x3c:unnamed.GuardedAccessors2.initMenus();break;
			case 0x3d:main.GuardedAccessors.initHandlers();break;
			case 0x3e:unnamed.GuardedAccessors2.initDialogs();break;
			// 0x3f is the highest index, which gives 64 entries counting from 0x0.
			case 0x3f:BoardLayout.initGridLayout();break;
		
		}
	}
	// Runs the static cleanup registered under the given index.
	@Override
	public final void clears(int n) {
		// Same shape as cinitclones: 64 indices from 0x0 to 0x3f, one call each, and any other
		// value does nothing. Some classes, such as TimeSource, own several cleanup indices here.
		switch(n) {
			case 0x0:ResourceLookup.clearResources();break;
			case 0x1:ComparisonUtil.clearCompare();break;
			case 0x2:ResourceLookup.clearNames();break;
			case 0x3:ConfigValues.clearSettings();break;
			case 0x4:TimeSource.clearClock();break;
			case 0x5:game.main.GuardedAccessors.clearGrid();break;
			case 0x6:unnamed.GuardedAccessors.clearRecords();break;
			case 0x7:Strings.clearLocale();break;
			case 0x8:lib.GuardedAccessors2.clearLinks();break;
			case 0x9:ChainHelper.clearChain();break;
			case 0xa:AlertHelper.clearAlerts();break;
			case 0xb:BoardLayout.clearCells();break;
			case 0xc:Strings.clearFormats();break;
			case 0xd:CellTable.clearColumns();break;
			case 0xe:StringTable.clearStrings();break;
			case 0xf:TimeSource.clearTicks();break;
			case 0x10:GameStateHelper.clearScores();break;
			case 0x11:CellTable.clearRowHeights();break;
			case 0x12:Strings.clearCodes();break;
			case 0x13:CellTable.clearWidths();break;
			case 0x14:lib.GuardedAccessors.clearTable();break;
			case 0x15:GraphicsUtil.clearPalette();break;
			case 0x16:AlertHelper.clearBanners();break;
			case 0x17:ui.GuardedAccessors2.clearMenus();break;
			case 0x18:AlertHelper.clearPopups();break;
			case 0x19:unnamed.GuardedAccessors2.clearLabels();break;
			case 0x1a:CellTable.clearBorders();break;
			case 0x1b:BoardLayout.clearSpacing();break;
			case 0x1c:ui.GuardedAccessors.clearPanels();break;
			case 0x1d:StringTable.clearText();break;
			case 0x1e:ChainHelper.clearNodes();break;
			case 0x1f:ui.GuardedAccessors2.clearTabs();break;
			case 0x20:ui.GuardedAccessors.clearFooters();break;
			case 0x21:StringTable.clearKeys();break;
			case 0x22:ChainHelper.clearEdges();break;
			case 0x23:Timing.clearTiming();break;
			case 0x24:TimeSource.clearIntervals();break;
			case 0x25:Strings.clearLines();break;
			case 0x26:TimeSource.clearAlarms();break;
			case 0x27:TimeSource.clearDelays();break;
			case 0x28:TimeSource.clearSchedule();break;
			case 0x29:Timing.clearDelay();break;
			case 0x2a:TimeSource.clearQueue();break;
			case 0x2b:ChainHelper.clearPaths();break;
			case 0x2c:ResourceLookup.clearIcons();break;
			case 0x2d:CellTable.clearFilters();break;
			case 0x2e:unnamed.GuardedAccessors2.clearMenus();break;
			case 0x2f:ResourceLookup.clearTextures();break;
			case 0x30:lib.GuardedAccessors2.clearRoutes();break;
			case 0x31:lib.GuardedAccessors.clearIndex();break;
			case 0x32:Timing.clearSlots();break;
			case 0x33:lib.GuardedAccessors2.clearWindows();break;
			case 0x34:GraphicsUtil.clearBrushes();break;
			case 0x35:ConfigLookup.clearLimits();break;
			case 0x36:lib.GuardedAccessors.clearLayout();break;
			case 0x37:Strings.clearTexts();break;
			case 0x38:ui.GuardedAccessors2.clearGadgets();break;
			case 0x39:lib.GuardedAccessors2.clearFrames();break;
			case 0x3a:ConfigValues.clearCache();break;
			case 0x3b:GraphicsUtil.clearFonts();break;
			case 0x3c:BoardLayout.clearMargins();break;
			case 0x3d:ConfigLookup.clearOptions();break;
			case 0x3e:GameStateHelper.clearTurn();break;
			// Last cleanup index; clears(0x3f) runs CellTable.clearSelection and nothing else.
			case 0x3f:CellTable.clearSelection();break;
		
		}
	}
	
	static {
		// Runs once when the class is initialised, so the vector exists before any regClass call
		// or constructor can reach it.
		Static.staticvector = new Vector();
	}
}
