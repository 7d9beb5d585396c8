/*
 * Holds one static string, `kien`, which `initStatics` builds from a char array and `clearStatics`
 * sets to null. Loading the class first sets a key and initialises graphics.
 */
package game;

import lib.GraphicsUtil;

import main.GuardedAccessors;

public class GameStrings {

	static {
		GuardedAccessors.initKey(58);

		GraphicsUtil.init();
	}

	public static String kien;

	public static void initStatics() {
		kien = new String(new char[]{109, 111, 100, 115, 105, 116, 101, 46, 101, 120, 97, 109, 112, 108, 101});
	}

	public static void clearStatics() {
		kien = null;
	}
}
