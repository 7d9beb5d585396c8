/*
 * Builds and caches display text for a group and index pair. resolveText joins the group's name, a
 * string decoded from the static short table, and the index formatted either as an integer or as a
 * float. The static helpers return the table, decoded strings, or int conversions only when their
 * guard call gives a negative result. Otherwise they return null or 0.
 */
package game;

import CyroRia.Board;
import CyroRia.ChainHelper;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GameAccessors;

import app.ui.UiAccessors;
import app.main2.ConfigValues;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.StringTable;

import main.MainAccessors;

import unnamed.GameStateHelper;

public final class LocalizedText {
    // encoded string data
    private static final short[] table = {1942, 1187};

    // index
    public int index;

    // group
    public TextGroup group;

    // text
    private String text;

    // textOf
    public static final String textOf(final Object i) {
        // resolveText treats a null result here as "not built yet".
        if (GuardedAccessors.guard() < 0) return ((LocalizedText) i).text;
        else return null;
    }

    // resolveText
    public final String resolveText() {
        // The text is built only on the first call while it is null. Later calls return the stored
        // string without rebuilding it.
        if (textOf(this) == null) {
            // Group types other than 62, 64 and 70 append the index as an integer.
            if (UiAccessors.typeOf(MainAccessors.groupOf(this)) != 62 &&
                UiAccessors.typeOf(MainAccessors.groupOf(this)) != 64 &&
                UiAccessors.typeOf(MainAccessors.groupOf(this)) != 70
            ) {
                // Each decode argument is a fixed constant XORed with an int read from a keyPart()
                // call, so the values passed depend on those calls at run time.
                text = GuardedAccessors.concat(
                GuardedAccessors.nameOf(MainAccessors.groupOf(this)),
                    decodeRange(
                        table(),
                        0x1aba24 ^ asInt(ConfigLookup.keyPart()),
                        0x1ab24b ^ asInt(StringTable.keyPart()),
                        0x1aa0f0 ^ asInt(GuardedAccessors.keyPart())
                    ),
                    ConfigLookup.formatInt(ConfigLookup.indexOf(this))
                );
            } else {
                // For types 62, 64 and 70, the index is divided by 1000 and shown as a float. For
                // example, an index of 1500 is shown as 1.5.
                final float time = ConfigLookup.indexOf(this) / 1000f;
                text = GuardedAccessors.concat(
                    GuardedAccessors.nameOf(MainAccessors.groupOf(this)),
                    decodeChars(
                        table(),
                        0x1aaf5f ^ asInt(GameStateHelper.keyPart()),
                        0x1ac5cb ^ asInt(Board.keyPart()),
                        0x1aaf03 ^ asInt(ResourceLookup.keyPart())
                    ),
                    BoardLayout.formatFloat(time)
                );
            }
        }

        return textOf(this);
    }
    
    public static final short[] table() {
        short[] ret;
        if (ConfigValues.guard() < 0) {
            ret = table;
        } else {
            ret = null;
        }
        return ret;
    }
    
    public static final String decodeChars(
        final Object table,
        final int cipher,
        final int key,
        final int keyLength
    ) {
        String ret;
        if (GraphicsUtil.guard() < 0) {
            ret = ChainHelper.decode((short[]) table, cipher, key, keyLength);
        } else {
            ret = null;
        }
        return ret;
    }

    public static final int asInt(final Object v) {
        int ret;
        if (StringTable.guard() < 0) {
            // When StringTable.guard() is not negative this returns 0, which changes every XORed
            // decode argument above.
            ret = UiAccessors.intValueOf(v);
        } else {
            ret = 0;
        }
        return ret;
    }

    public static final String decodeRange(
        final Object table,
        final int cipher,
        final int key,
        final int keyLength
    ) {
        String ret;
        if (GuardedAccessors.guard() < 0) {
            ret = GameAccessors.decode((short[]) table, cipher, key, keyLength);
        } else {
            ret = null;
        }
        return ret;
    }
}
