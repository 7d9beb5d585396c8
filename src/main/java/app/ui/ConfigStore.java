/*
 * Holds one static string, built by initStatics from a fixed character array and reset to null by
 * clearStatics.
 */
package app.ui;

import main.GuardedAccessors;

public class ConfigStore {

	public static String kien;

	static {
		GuardedAccessors.initClass(58);
		TextDecoderSeven.trigger();
	}

	public static void initStatics() {
		char[] arr;
		arr = new char[]{80, 111, 114, 116, 97, 108, 46, 101, 120, 97, 109, 112, 108, 101};
		kien = new String(arr);
	}

	public static void clearStatics() {
		kien = null;
	}

}
