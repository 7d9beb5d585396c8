/*
 * Screen whose onPause takes the next count from GuardedAccessors2 and, once that count passes
 * five, checks a string decoded from the stored table. The three decoding arguments are each a
 * constant XORed with the hash of a key; if Loader.compare accepts the result the pending screen
 * is shown, otherwise Loader.fail receives the session's last error.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main.ConfigLookup;
import game.main.SessionState;

import lib.GuardedAccessors2;

import main.Loader;

import unnamed.FieldAccessors;

public final class Watchdog extends CanvasScreen {
	public static int counter;
	private static final short[] table = new short[]{710, 705, 715, 739, 718, 705, 712, 730, 718, 712, 714};

	static {
		Loader.setup(12);
		Loader.prepare();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		counter = 0;
	}

	public static int hashOf(Object value) {
		int hash;
		if (BoardLayout.level() > 0) {
			hash = Registry.indexOf(value);
		} else {
			hash = 0;
		}

		return hash;
	}

	public static short[] tableOf() {
		short[] data;
		if (CellTable.guard() >= 0) {
			data = table;
		} else {
			data = null;
		}

		return data;
	}

	public static String decodeSlice(Object data, int first, int second, int third) {
		String text;
		if (Registry.depth() <= 0) {
			text = FieldAccessors.decodeChars((short[]) data, first, second, third);
		} else {
			text = null;
		}

		return text;
	}

	@Override
	public final void onPause() {
		int count = GuardedAccessors2.nextCount();
		// counter always ends one above the count just taken.
		counter = count + 1;
		// Counts 0 through 5 do nothing; the check runs from count 6 onward.
		if (count > 5) {
			short[] data = tableOf();
			int configHash = hashOf(ConfigLookup.configKey());
			int sessionHash = hashOf(ComparisonUtil.sessionKey());
			int first = 0x1ab9cc ^ sessionHash;
			int second = 0x1aaaeb ^ hashOf(Timing.tickKey());
			int third = 0x1ac306 ^ configHash;
			// Both branches call AlertHelper.record first; a compare result of zero or more takes
			// the show branch.
			if (Loader.compare(decodeSlice(data, first, second, third)) >= 0) {
				AlertHelper.record();
				Board.show(Registry.pendingScreen());
			} else {
				AlertHelper.record();
				Loader.fail(SessionState.lastError());
			}
		}

	}
}
