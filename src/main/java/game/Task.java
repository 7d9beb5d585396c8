/*
 * Task entry with an icon chosen from a type code, linked to a Player found by id. refreshAll
 * looks up each listed task's player again, and releaseItem detaches one task. Both walk
 * Board.entries(), not the entries field.
 */
package game;

import CyroRia.Board;

import lib.GraphicsUtil;
import main.TimeSource;

import unnamed.GuardedAccessors2;

public final class Task {
    public int itemId;
    public int amount;
    public short iconIndex;
    public String title;
    public boolean visible;
    public Player target;
    public int slot;
    // the listed entries
    public static SyncVector entries = new SyncVector();

    public Task(int buyerId, byte id, String title, boolean activated) {
        this.itemId = buyerId;
        this.visible = activated;
        // Codes 0 to 6 each pick an icon index; any other code leaves iconIndex at 0. The second
        // constructor uses the same mapping.
        switch(id) {
        case 0:
            this.iconIndex = (short)647;
            break;
        case 1:
            this.iconIndex = (short)1182;
            break;
        case 2:
            this.iconIndex = (short)1181;
            break;
        case 3:
            this.iconIndex = (short)643;
            break;
        case 4:
            this.iconIndex = (short)645;
            break;
        case 5:
            this.iconIndex = (short)676;
            break;
        case 6:
            this.iconIndex = (short)1119;
        }

        this.title = title;
        // itemId already holds buyerId here. The default target is reused when the ids match;
        // otherwise the player is looked up by id.
        if (itemId == lib.GuardedAccessors.idOf(GraphicsUtil.defaultTarget())) {
            this.target = GraphicsUtil.defaultTarget();
        } else {
            this.target = TimeSource.findEntry(itemId);
        }

    }

    public Task(byte typeId, int buyerId, String title, int index) {
        // This form sets amount and slot instead, so itemId stays 0 and target stays null.
        switch(typeId) {
        case 0:
            this.iconIndex = (short)647;
            break;
        case 1:
            this.iconIndex = (short)1182;
            break;
        case 2:
            this.iconIndex = (short)1181;
            break;
        case 3:
            this.iconIndex = (short)643;
            break;
        case 4:
            this.iconIndex = (short)645;
            break;
        case 5:
            this.iconIndex = (short)676;
            break;
        case 6:
            this.iconIndex = (short)1119;
        }

        this.title = title;
        this.amount = buyerId;
        this.slot = index;
    }

    public static void refreshAll() {
        for(int i = 0; i < GraphicsUtil.sizeOf(Board.entries()); ++i) {
            Task task = (Task)lib.GuardedAccessors.get(Board.entries(), i);
            // Tasks whose id matches the default target keep their current target; every other
            // task is looked up again.
            if (GuardedAccessors2.getId(task) != lib.GuardedAccessors.idOf(GraphicsUtil.defaultTarget())) {
                task.target = TimeSource.findEntry(GuardedAccessors2.getId(task));
            }
        }

    }

    public static void releaseItem(int itemId) {
        for(int i = 0; i < GraphicsUtil.sizeOf(Board.entries()); ++i) {
            Task task = (Task)lib.GuardedAccessors.get(Board.entries(), i);
            // Only the first task with the id is cleared, and the loop stops there, so later
            // duplicates keep their target.
            if (GuardedAccessors2.getId(task) == itemId) {
                task.target = null;
                break;
            }
        }

    }
}
