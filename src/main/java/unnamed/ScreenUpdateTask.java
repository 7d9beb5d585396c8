/*
 * Runnable that passes its stored slot to GuardedAccessors2.updateScreen, logging any exception,
 * then ends the update, schedules another when the mode is flagged, and clears repaint-pending.
 */
package unnamed;

import game.main.GuardedAccessors;
import app.ui.ComparisonUtil;
import lib.StringTable;
import main.AppState;
import main.TimeSource;

public final class ScreenUpdateTask implements Runnable {
    private final int slot;

    ScreenUpdateTask(int i) {
        this.slot = i;
    }

    public static int getSlot(Object obj) {
        // Returns the stored slot only while ComparisonUtil.count() is not positive, otherwise 0.
        return ComparisonUtil.count() > 0 ? 0 : ((ScreenUpdateTask) obj).slot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            GuardedAccessors2.updateScreen(getSlot(this));
        } catch (Exception e) {
            StringTable.logError(e);
        }
        // Runs after the try block so the update still ends when updateScreen throws.
        GuardedAccessors2.endUpdate();
        if (GuardedAccessors.isFlagged(ComparisonUtil.getMode()))
            GuardedAccessors2.schedule(TimeSource.now());
        ComparisonUtil.reset();
        AppState.isRepaintPending = false;
    }
}
