/*
 * Reference to one entry in a source's value list. currentValue decodes the entry at the index
 * from RefAccessors, and an index outside the list throws ArrayIndexOutOfBoundsException.
 */
package game;

import app.main.ConfigLookup;

import lib.Strings;

import ui.RefAccessors;
import ui.UiHelper;

public final class ItemRef {
    public int index;
    public Actor source;
    public Player owner;
    public Item2 holder;
    public boolean active;
    public Details details;

    public ItemRef() {
    }

    public final int currentValue() {
        return UiHelper.decodeValue(Strings.valuesOf(ConfigLookup.getSource(this))[RefAccessors.getIndex(this)]);
    }
}
