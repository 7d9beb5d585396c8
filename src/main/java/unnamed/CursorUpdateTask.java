/*
 * Runnable that selects a list entry by its stored slot, clamped into the list's range, then ends
 * the update, schedules another when the mode is flagged, and clears the repaint-pending flag.
 */
package unnamed;

import CyroRia.AlertHelper;

import game.main.GuardedAccessors;
import app.ui.ComparisonUtil;

import lib.GraphicsUtil;
import lib.StringTable;

import main.AppState;
import main.TimeSource;

public final class CursorUpdateTask implements Runnable {
    private final int slot;

    CursorUpdateTask(int i) {
        this.slot = i;
    }

    public static int getSlot(Object obj) {
        // Gives the stored slot only while AlertHelper.count() is positive, otherwise 0, which
        // selects the first entry.
        return AlertHelper.count() > 0 ? ((CursorUpdateTask) obj).slot : 0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Clamp the requested slot to the bounds of the list
            int slot = getSlot(this);
            if (slot < 0) {
                slot = 0;
            }
            int i = slot;
            // Slots past the end select the last entry, e.g. slot 7 with five entries selects 4.
            if (slot >= GraphicsUtil.length(ui.GuardedAccessors2.getList())) {
                i = GraphicsUtil.length(ui.GuardedAccessors2.getList()) - 1;
            }
            ui.GuardedAccessors2.setSelected(i);
        } catch (Exception e) {
            StringTable.logError(e);
        }
        // Sits after the try block so the update still ends when selecting throws.
        GuardedAccessors2.endUpdate();
        if (GuardedAccessors.isFlagged(ComparisonUtil.getMode()))
            GuardedAccessors2.schedule(TimeSource.now());
        ComparisonUtil.reset();
        AppState.isRepaintPending = false;
    }
}
