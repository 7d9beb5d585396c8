/*
 * Runs a one-line notice ticker. push and pushWith queue notices in a capped cache, update moves a
 * phase machine forward on each call, and draw paints the pending notice at posX. The phases are:
 * 0 slides in from the right edge, 2 holds for the notice's duration, 3 scrolls left until the
 * text is gone, 4 pauses, and 5 takes the next queued notice or clears the pending one. All state
 * is static and read through getters that return the field only when an outside state check
 * passes, otherwise zero or null. cinitclone sets up the cache and idle phase before notices are
 * pushed.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.HandlerBoard;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.PanelAccess;

import app.main2.ConfigValues;

import lib.TextAccess;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StateFlags;
import lib.ListOps;

import main.TimeSource;
import main.LoaderLookup;

import unnamed.FieldAccessors;
import unnamed.AccessGuard;
import unnamed.ScreenInfo;
import unnamed.GameStateHelper;

public final class Dialogs {
	/**
	 * Code values that tryHandle passes, with keys, to decodeText and textFrom to build the text
	 * joined between a merged notice's old text and its new tail.
	 */
	private static final short[] table = {
			-14+924, -14+912, -14+2397, -14+2385
	};

	static {
		LoaderLookup.init(40);
		FieldAccessors.init();
	}

	public static void update() {
		if (Dialogs.getPhase() == 0) {
			// slide the text in towards the left edge
			int x = Dialogs.getPosX() + (Dialogs.getMode() - Dialogs.getPosX()) / 3;
			Dialogs.posX = x;
			// Snapping is needed because at a distance of 2 the step (-2)/3 is 0, so posX would
			// never reach mode.
			if (x - Dialogs.getMode() < 3) {
				Dialogs.posX = Dialogs.getMode()+2;
				Dialogs.phase = 2;
				Dialogs.ticks = 0;
			}
		} else if (Dialogs.getPhase() == 2) {
			int elapsed = Dialogs.getTicks() + 1;
			Dialogs.ticks = elapsed;
			// The hold length comes from PanelAccess.durationOf on the pending notice, counted in
			// update calls.
			if (elapsed > PanelAccess.durationOf(Dialogs.getPending())) {
				Dialogs.phase = 3;
				Dialogs.ticks = 0;
			}
		} else if (Dialogs.getPhase() == 3) {
			int len = Dialogs.getTextWidth();
			// Once the text's right end is inside the visible area minus 20 px, it scrolls 6 px
			// per call. While a long text still runs past that edge, it scrolls only 2 px so it
			// can be read.
			if (Dialogs.getPosX() + len < Dialogs.getMode() + ScreenInfo.getWidth() - 20) {
				Dialogs.posX = Dialogs.getPosX() - 6;
			} else {
				Dialogs.posX = Dialogs.getPosX() - 2;
			}
			// The text is gone once its right end passes the left x in mode.
			if (Dialogs.getPosX() + Dialogs.getTextWidth() < Dialogs.getMode()) {
				Dialogs.phase = 4;
				Dialogs.ticks = 0;
			}
		} else if (Dialogs.getPhase() == 4) {
			int elapsed = Dialogs.getTicks() + 1;
			Dialogs.ticks = elapsed;
			if (elapsed > 10) {
				Dialogs.phase = 5;
				Dialogs.ticks = 0;
			}
		} else if (Dialogs.getPhase() == 5) {
			int cacheSize = GraphicsUtil.count(Dialogs.getCache());
			if (cacheSize > 0) {
				// The head of the cache is taken and removed, so notices are shown first in, first
				// out.
				Notice alert = (Notice)BoardLayout.pick(Dialogs.getCache());
				ListOps.removeAt(Dialogs.getCache(), 0);
				boolean match = false;
				if (Dialogs.getPending() != null) {
					// A notice whose text equals the current one is dropped. The ticker stays in
					// phase 5, so the next call takes the following entry.
					if (HandlerBoard.same(CellTable.textOf(alert), CellTable.textOf(Dialogs.getPending()))) {
						match = true;
					}
				}
				if (!match) {
					Dialogs.pending = alert;
					Dialogs.textWidth = TextMetrics.measure(Dialogs.getReceiver(alert), CellTable.textOf(Dialogs.getPending()));
					Dialogs.ticks = 0;
					// The new notice starts at the right screen edge and slides in during phase 0.
					Dialogs.posX = ScreenInfo.getWidth();
					Dialogs.phase = 0;
				}
			} else {
				// When the queue is empty, pending is cleared, so draw returns early and isReady
				// can report idle.
				Dialogs.pending = null;
			}
		}
	}

	public static void draw(Graphics3 g) {
		int posy = Timing.getScreenHeight() - 23;
		int posx = Dialogs.getMode();
		int width = ScreenInfo.getWidth();
	
		if (TimeSource.isFullscreen()) {
			int screenWidth = ScreenInfo.getWidth();
			// In fullscreen the box is inset on both sides. On a 480-wide screen posx is 130 and
			// width is 480-260=220. Below 450 wide, posx is 80 and width is W-170.
			if (screenWidth >= 450) {
				posx = 120+10;
				width = ScreenInfo.getWidth() - posx*2;
			} else {
				posx = 70+10;
				width = ScreenInfo.getWidth() - posx*2 - 10;
			}
			// draw writes mode, so the slide target used by update follows the fullscreen box
			// position.
			Dialogs.mode = posx + 2;
			posy = Timing.getScreenHeight() - 60;
		}
		
		if (Dialogs.getPending() == null) {
			return;
		} else if (ChainHelper.current() != null) {
			// Nothing is drawn while LoaderLookup finds an entry for the current ChainHelper
			// value.
			Object loader = LoaderLookup.find(ChainHelper.current());
			if (loader != null) {
				return;
			}
		}
		
		ConfigLookup.fillBackground(g, 0, 0, ScreenInfo.getWidth(), Timing.getScreenHeight());
		
		// draw notice rectangle
		if (TimeSource.isFullscreen()) {
			ComparisonUtil.drawBox(posx, posy - 4, width + 10, Dialogs.getMargin()+8, g);
		} else {
			HandlerBoard.setColor(g, 0x000000);
			PanelAccess.drawPanel(g, posx-2, posy, width+2, Dialogs.getMargin());
		}
		ConfigLookup.fillBackground(g,posx,posy, width, Dialogs.getMargin());
		// draw notice text
		ResourceLookup.drawText(Dialogs.getReceiver(Dialogs.getPending()), g, CellTable.textOf(Dialogs.getPending()), Dialogs.getPosX(), posy+3, 0);
		
	}
	
	/**
	 * <h1>Interface Part: Dialogs</h1>
	 * 
	 * Append a text dialog *line* to dialog manager
	 * 
	 * @param value_text text the text string to be showed
	 */
	public static void push(String value_text) {
		// texts that repeat or extend a known dialog are not queued again
		if (Dialogs.isTextHandled(value_text)) return;

		// On a 128-wide screen the text's left x becomes 1.
		if (ScreenInfo.getWidth() == 128) {
			Dialogs.mode = 1;
		}
		// One entry is dropped before each add once the count exceeds 10, so the cache never grows
		// past 11.
		if (GraphicsUtil.count(Dialogs.getCache()) > 10) {
			ListOps.removeAt(Dialogs.getCache(), 0);
		}
		PanelAccess.add(Dialogs.getCache(), new Notice(value_text));
	}
	/**
	 * <h1>Interface Part: Dialogs</h1>
	 * 
	 * Append a text dialog *line* to dialog manager
	 * 
	 * @param val_text text the text string to be showed
	 * @param time how long the text stays
	 * @param image the image shown with the text
	 */
	public static void pushWith(String val_text, int time, Form2 image) {
		// texts that repeat or extend a known dialog are not queued again
		if (Dialogs.isTextHandled(val_text)) return;

		// Same sizing and cap rules as push. This variant stores the given icon and duration
		// instead of the defaults.
		if (ScreenInfo.getWidth() == 128) {
			Dialogs.mode = 1;
		}
		if (GraphicsUtil.count(Dialogs.getCache()) > 10) {
			ListOps.removeAt(Dialogs.getCache(), 0);
		}
		PanelAccess.add(Dialogs.getCache(), new Notice(val_text, image, time));
	}

	/**
	 * True only when idle in phase 5 with nothing queued. pending may still be set until the next
	 * update clears it.
	 */
	public static boolean isReady() {
		if (Dialogs.getPhase() == 5 && GraphicsUtil.count(Dialogs.getCache()) == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks whether the text repeats or extends the pending or the last queued dialog.
	 * 
	 * @return true if handled the text
	 */
	private static boolean tryHandle(String text) {
		// An exact match with the pending or queued notice drops the new text. If the first 8
		// characters match, the text is merged instead. The scan starts at index 7 and advances
		// while characters agree and are not digits. For example, pending "Score up 10" and new
		// "Score up 25" stop at index 9, giving the tail "25", which is appended after the
		// separator.
		boolean handled;
		if (Dialogs.getPending() != null && CellTable.textOf(Dialogs.getPending()) != null && HandlerBoard.same(text, CellTable.textOf(Dialogs.getPending()))) {	// pending dialog matches the new one
			handled = true;
		} else if (GraphicsUtil.count(Dialogs.getCache()) > 0 && HandlerBoard.same(text, CellTable.textOf((Notice)ResourceLookup.get(Dialogs.getCache())))) {	// last queued dialog matches the new one
			handled = true;
		} else if (FieldAccessors.length(text) < 8) { // text too short to compare
			handled = false;
		} else if (Dialogs.getPending() != null && CellTable.textOf(Dialogs.getPending()) != null && Dialogs.getPhase() < 3 && FieldAccessors.length(CellTable.textOf(Dialogs.getPending())) >= 8 && HandlerBoard.same(ConfigValues.substring(text, 0, 8), ConfigValues.substring(CellTable.textOf(Dialogs.getPending()), 0, 8))) {	// prev and new dialog match
			int matchPoint = 7;
			while (matchPoint < FieldAccessors.length(text) 
					&& matchPoint < FieldAccessors.length(CellTable.textOf(Dialogs.getPending())) 
					&& !(TextAccess.charAt(text, matchPoint) >= '0' && TextAccess.charAt(text, matchPoint) <= '9')
					&& TextAccess.charAt(text, matchPoint) == TextAccess.charAt(CellTable.textOf(Dialogs.getPending()), matchPoint)) matchPoint ++;
			String newResMetric = ConfigValues.substring(text, matchPoint, FieldAccessors.length(text));
			Notice alert = Dialogs.getPending();
			StringBuffer exBuffer = new StringBuffer(TextMetrics.newBuffer(CellTable.textOf(Dialogs.getPending())));
			short[] codes = getTable();
			int keyPart = lengthOf(Strings.value());
			// the pending dialog shows the new value in place
			alert.text = BoardLayout.finish(TextAccess.append(TextAccess.append(exBuffer, decodeText(codes, 0x1aaaff ^ lengthOf(Defaults.key0()), 0x1aa780 ^ lengthOf(LoaderLookup.key2()), 0xd846 ^ keyPart)), newResMetric));
			Dialogs.textWidth = TextMetrics.measure(Dialogs.getReceiver(alert), CellTable.textOf(alert));
			// Width is measured again, and phase 2 with ticks 0 restarts the hold. A notice still
			// sliding in stops where it is and holds from there.
			Dialogs.phase = 2;
			Dialogs.ticks = 0;
			handled = true;
		} else {
			handled = false;
			// A queued notice has not been shown yet, so only its text changes here and no phase
			// is reset.
			if (GraphicsUtil.count(Dialogs.getCache()) > 0) {
				String plainText = CellTable.textOf((Notice)ResourceLookup.get(Dialogs.getCache()));
				// try matching the before text strings
				if (FieldAccessors.length(plainText) >= 8 && HandlerBoard.same(ConfigValues.substring(text, 0, 8), ConfigValues.substring(plainText, 0, 8))) {	// prev and new dialog match
					int matchPoint = 7;
					while (matchPoint < FieldAccessors.length(text) 
							&& matchPoint < FieldAccessors.length(plainText) 
							&& !(TextAccess.charAt(text, matchPoint) >= '0' && TextAccess.charAt(text, matchPoint) <= '9')
							&& TextAccess.charAt(text, matchPoint) == TextAccess.charAt(plainText, matchPoint)) matchPoint ++;
					String newResMetric = ConfigValues.substring(text, matchPoint, FieldAccessors.length(text));
					StringBuffer exBuffer = new StringBuffer(TextMetrics.newBuffer(plainText));
					short[] codes = getTable();
					int keyPart = lengthOf(Defaults.key3());
					String newResTable = textFrom(codes, 0x1aabba ^ lengthOf(ScreenInfo.key1()), 0x1ac23d ^ lengthOf(ComparisonUtil.key4()), 0xf81 ^ keyPart);
					((Notice)ResourceLookup.get(Dialogs.getCache())).text = BoardLayout.finish(TextAccess.append(TextAccess.append(exBuffer, newResTable), newResMetric));
					handled = true;
				}
			}
		}
		return handled;
	}
	/**
	 * Starts with an empty cache, phase 5 (idle), a left x of 2 and a box height of 20.
	 */
	public static void cinitclone() {
		Dialogs.cache = new Listener3();
		Dialogs.phase = 5;
		Dialogs.mode = 2;
		Dialogs.margin = 20;
	}
	/**
	 * Resets every field to null or zero, including the cache.
	 */
	public static void clears() {
		
		Dialogs.cache = null;
		Dialogs.pending = null;
		Dialogs.phase = 0;
		Dialogs.ticks = 0;
		Dialogs.posX = 0;
		Dialogs.textWidth = 0;
		Dialogs.mode = 0;
		Dialogs.margin = 0;
	}


	
	/** The dialog alert cache*/
	private static Listener3 cache;
	/** The pending dialog text alert */
	private static Notice pending;

	/** The Dialog Phase */
	private static int phase;

	/** The counter used to trace different times */
	private static int ticks; 
	
	/** The text coordinate and length */
	private static int posX;
	/**
	 * Measured pixel width of the pending text, set whenever pending changes or is merged.
	 */
	private static int textWidth;

	/**
	 * Left x the text slides to, also used by update as the scroll boundary.
	 */
	private static int mode;
	/**
	 * Height of the notice box used by draw.
	 */
	private static int margin;

	public static int getPhase() {
		// When the outside check fails this returns 0, so update treats the ticker as sliding in.
		if (StateFlags.value() < 0) {
			return phase;
		}
		return 0;
	}

	public static int getMargin() {
		if (ConfigLookup.state() > 0) {
			return margin;
		}
		return 0;
	}

	public static int getTextWidth() {
		if (ConfigLookup.state() > 0) {
			return textWidth;
		}
		return 0;
	}

	/**
	 * Returns null unless CellTable.count() is positive. codes must be a short[], or the cast
	 * throws ClassCastException.
	 */
	public static String decodeText(Object codes, int i, int key1, int key2) {
		String decoded = null;
		if (CellTable.count() > 0) {
			short[] values = (short[])codes;
			decoded = Board.decode(values, i, key1, key2);
		}
		return decoded;
	}

	public static Notice getPending() {
		if (LoaderLookup.sign() < 0) {
			return pending;
		}
		return null;
	}

	public static short[] getTable() {
		if (ConfigLookup.state() >= 0) {
			return table;
		}
		return null;
	}

	public static int getTicks() {
		if (ComparisonUtil.check() <= 0) {
			return ticks;
		}
		return 0;
	}

	public static int getPosX() {
		if (HandlerBoard.state() >= 0) {
			return posX;
		}
		return 0;
	}

	public static Listener3 getCache() {
		if (AccessGuard.state() >= 0) {
			return cache;
		}
		return null;
	}

	/**
	 * The icon is what the text is measured and drawn with. A non-Notice argument throws
	 * ClassCastException.
	 */
	public static Form2 getReceiver(Object notice) {
		if (AccessGuard.state() >= 0) {
			Notice alert = (Notice) notice;
			return alert.icon;
		}
		return null;
	}

	public static int getMode() {
		if (GameStateHelper.flag() >= 0) {
			return mode;
		}
		return 0;
	}

	/**
	 * Returns TextMetrics.size of the value, or 0 when ChainHelper.status() is not negative.
	 */
	public static int lengthOf(Object value) {
		if (ChainHelper.status() < 0) {
			return TextMetrics.size(value);
		}
		return 0;
	}

	/**
	 * Returns null unless AccessGuard.state() is positive, otherwise decodes through
	 * PanelAccess.textFrom.
	 */
	public static String textFrom(Object codes, int i, int key1, int key2) {
		String decoded = null;
		if (AccessGuard.state() > 0) {
			short[] values = (short[])codes;
			decoded = PanelAccess.textFrom(values, i, key1, key2);
		}
		return decoded;
	}

	/**
	 * When the check fails this returns false, so the text is queued without the merge or
	 * duplicate tests.
	 */
	public static boolean isTextHandled(Object value) {
		if (ConfigLookup.state() >= 0) {
			String text = (String) value;
			return Dialogs.tryHandle(text);
		}
		return false;
	}

}
