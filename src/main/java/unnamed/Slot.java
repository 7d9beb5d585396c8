/*
 * Holds slot state; resolveValue indexes a TimeSource table by Strings.getIndex and converts that
 * entry with ConfigValues.intValue.
 */
package unnamed;

import app.main2.ConfigValues;

import lib.Strings;

import main.TimeSource;

public final class Slot {
    public int index;
    public boolean active;
    public Config effect;
    public ItemTemplate template;
    public InstructionFrame scene;

    public final int resolveValue() {
        return ConfigValues.intValue(TimeSource.tableOf(main.GuardedAccessors.getSource(this))[Strings.getIndex(this)]);
    }
}
