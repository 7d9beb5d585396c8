/*
 * Defines a monster type. Its name and description are split into line arrays when it is
 * constructed, while labels and frames are kept as given.
 */
package game;

import lib.StringTable;

import unnamed.TableAccessors;
import unnamed.GameStateHelper;

public final class MonsterDef {
    // type
    public int type;

    // frames
    public short[] frames;

    // names
    public String[] names;

    // descriptions
    public String[] descriptions;

    // labels
    public String[] labels;

    // value
    public short value;

    public MonsterDef(
        final byte type,
        final String name,
        final String description,
        final String[] labels,
        final short[] frames,
        final short value
    ) {
        this.type = type;
        // Both texts are split with the same 155 argument but different fonts, one for the name
        // and one for the description.
        this.names = TableAccessors.splitLines(GameStateHelper.nameFont(), name, 155);
        this.descriptions = TableAccessors.splitLines(StringTable.textFont(), description, 155);
        // The labels and frames arrays are assigned directly, not copied, so later changes by the
        // caller to those arrays show up here.
        this.labels = labels;
        this.frames = frames;
        this.value = (short) value;
    }
}
