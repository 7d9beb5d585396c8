/*
 * Takes the next value from ResourceLookup.nextTick and stores it plus one in the static ticks
 * field, which clears resets to 0. Once the returned value passes 5, it builds a text from a fixed
 * short table and three derived keys, looks that text up, and shows either a message or an alert.
 */
package unnamed;

import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.SessionQueries;
import app.Conversions;
import app.GuardedAccessors2;

import lib.GuardedAccessors;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

public final class Ticker extends GameScreen {

    public static int ticks;
    private static final short[] encoded;

    @Override
    public final void onShow() {
        int previous = ResourceLookup.nextTick();
        // ticks is one more than the value nextTick returned: a return of 6 stores 7 and passes
        // the check below, while a return of 5 stores 6 and shows nothing.
        ticks = previous + 1;
        if (previous > 5) {
            short[] data = encodedValues();
            int keySeed = intOf(Strings.text());
            // Each of the three keys is a fixed constant XORed with an integer taken from another
            // class, so the built text depends on those values at call time.
            if (TextLookup.find(buildText(data, 0x1aa745 ^ intOf(GuardedAccessors.token()),
                    0x1ab68b ^ intOf(FieldAccessors.value()), 0x1abc29 ^ keySeed)) >= 0) {
                // Both outcomes call prepare first. A message is shown when find returns zero or
                // more, and an alert when it returns a negative value.
                GuardedAccessors2.prepare();
                TimeSource.showMessage(StringTable.message());
            } else {
                GuardedAccessors2.prepare();
                TimeSource.showAlert(SessionQueries.alert());
            }
        }

    }

    public static void cinitclone() {
    }

    public static void clears() {
		ticks = 0;
	}

    public static short[] encodedValues() {
		short[] result = null;
		if(ResourceLookup.ready() >= 0) {
			 result = encoded;
		}
		return result;
	}

    /**
     * Converts through Conversions.asInt when ConfigLookup.count() is non-negative, and otherwise
     * yields 0, which changes the keys used above.
     */
    public static int intOf(Object value) {
		int result = 0;
		if(ConfigLookup.count() >= 0) {
			 result = Conversions.asInt(value);
		}
		return result;
	}

    public static String buildText(Object data, int first, int second, int third) {
		String result = null;
		if(Board.state() < 0) {
			 result = GameStateHelper.build((short[])data, first, second, third);
		}
		return result;
	}

    static {
        // The table is filled when the class initialises, before Strings.setup and
        // StringTable.load run, so it is set before any onShow call can read it.
        encoded = new short[]{(short)1537, (short)1542, (short)1548, (short)1572, (short)1545, (short)1542, (short)1551, (short)1565, (short)1545, (short)1551, (short)1549};
        Strings.setup(12);
        StringTable.load();
    }

}
