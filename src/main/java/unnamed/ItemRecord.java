/*
 * Describes an item with a code, name, price, level, visibility flag, template and a short id
 * picked from a type byte. Both constructors map type bytes 0 to 6 to the same fixed ids, and any
 * other byte leaves soundId at 0. The second constructor and reloadTemplates give the record
 * matching the default item's code that default object as its template and look up every other
 * code through TimeSource.templateFor. clearTemplate walks BoardLayout.itemList() and drops the
 * template of the first record whose code matches.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Timing;

import game.BoardLayout;

import app.main.ResourceLookup;

import lib.GraphicsUtil;

import main.TimeSource;

public final class ItemRecord {
    public int code; // Item identifier
    public int level;
    public String name; // Display name
    public int price;
    public short soundId; // Id chosen by the constructor's type byte
    public ItemTemplate template; // Template
    public boolean visible;

    /**
     * Leaves code at 0, visible false and template null, so only the id, name, price and level are
     * set.
     */
    public ItemRecord(byte soundId, int price, String name, int level) {
        switch (soundId) {
            case 0:
                this.soundId = 647;
                break;

            case 1:
                this.soundId = 1182;
                break;

            case 2:
                this.soundId = 1181;
                break;

            case 3:
                this.soundId = 643;
                break;

            case 4:
                this.soundId = 645;
                break;

            case 5:
                this.soundId = 676;
                break;

            case 6:
                this.soundId = 1119;
                break;
        }
        this.name = name;
        this.price = price;
        this.level = level;
    }

    /**
     * Construct an item record and resolve its template.
     * @param code item identifier
     * @param soundId type byte selecting the id
     * @param name display name
     * @param visible initial visibility flag
     */
    public ItemRecord(int code, byte soundId, String name, boolean visible) {
        this.code = code;
        this.visible = visible;
        switch (soundId) {
            case 0:
                this.soundId = 647;
                break;

            case 1:
                this.soundId = 1182;
                break;

            case 2:
                this.soundId = 1181;
                break;

            case 3:
                this.soundId = 643;
                break;

            case 4:
                this.soundId = 645;
                break;

            case 5:
                this.soundId = 676;
                break;

            case 6:
                this.soundId = 1119;
                break;
        }
        this.name = name;
        // A code equal to the default item's code reuses that default object instead of looking it
        // up by code.
        if (code == ResourceLookup.codeOf(Timing.defaultItem()))
            template = Timing.defaultItem();
        else
            template = TimeSource.templateFor(code);
    }

    public static void reloadTemplates() {
        for (int i = 0; i < GraphicsUtil.sizeOf(BoardLayout.itemList()); i++) {
            ItemRecord ir = (ItemRecord) game.main.GuardedAccessors.elementAt(BoardLayout.itemList(), i);
            // Records with the default item's code keep their current template, and every other
            // record gets a fresh lookup.
            if (AlertHelper.getCode(ir) != ResourceLookup.codeOf(Timing.defaultItem()))
                ir.template = TimeSource.templateFor(AlertHelper.getCode(ir));
        }
    }

    public static void clearTemplate(int code) {
        for (int i = 0; i < GraphicsUtil.sizeOf(BoardLayout.itemList()); i++) {
            ItemRecord ir = (ItemRecord) game.main.GuardedAccessors.elementAt(BoardLayout.itemList(), i);
            if (AlertHelper.getCode(ir) == code) {
                ir.template = null;

                // Stops at the first match, so later records with the same code keep their
                // template.
                break;
            }
        }

    }
}
