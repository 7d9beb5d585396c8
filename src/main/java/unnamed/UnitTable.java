package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;

import app.ui.ComparisonUtil;

import lib.Strings;
import lib.StringTable;

/**
 * Resolves and stores unit descriptors keyed by their code.
 */

public final class UnitTable {
    static {
        Strings.initGroup(45);
        Board.initTables();
    }

    /**
     * findUnit and storeUnit go through ComparisonUtil.table(), not this field.
     */
    public static Cache2 table; // Created by cinitclone, released by clears

    /**
     * Resolve the unit associated with a code.
     * @param code unit code
     * @return resolved unit descriptor, or null when unknown
     */
    public static Unit findUnit(short code) {
        // The key is a boxed Short of the code, so a lookup must use the same short value
        // storeUnit was given.
        return (Unit) BoardLayout.lookup(ComparisonUtil.table(), new Short(code));
    }

    /**
     * Store a unit under its code.
     * @param unit unit descriptor
     */
    public static void storeUnit(Unit unit) {
        StringTable.put(ComparisonUtil.table(), new Short(main.GuardedAccessors.getCode(unit)), unit);
    }

    /**
     * Normalize a unit identifier by resolving its descriptor and returning its canonical code.
     * @param code unit descriptor identifier to resolve
     * @return canonical identifier for the unit descriptor
     */
    public static short convertCode(short code) {
        // Round-trips through the descriptor, so the result is whatever code that unit reports.
        return AlertHelper.toCode(AlertHelper.unitOf(code));
    }

    public static void cinitclone() {
        table = new Cache2();
    }

    public static void clears() {
        table = null;
    }
}
