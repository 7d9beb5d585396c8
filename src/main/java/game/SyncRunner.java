package game;

import game.main.CellProvider;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.GuardedAccessors2;
import app.ui.ComparisonUtil;

/**
 * Dispatches every matching entry of the current cell group with a fixed argument of 1.
 */
public final class SyncRunner
    implements Runnable
{

    /**
     * The host is not kept.
     */
    SyncRunner(TaskHost host)
    {
    }

    @Override
    public final void run()
    {
        // The first exception is logged and ends the run, so entries after the failing one are
        // skipped.
        try
        {
            Player cellGroup = CellProvider.currentCell();
            // items(cellGroup) is fetched again on every pass and for the bound, so the loop
            // follows the array as it is at each step.
            for(int i = 0; i < GraphicsUtil.items(cellGroup).length; i++)
            {
                Unit entry = GraphicsUtil.items(cellGroup)[i];
                if(ComparisonUtil.matches(entry))
                    ComparisonUtil.dispatch(ConfigValues.current(), GuardedAccessors2.idOf(entry), 1);
            }

        }
        catch(Exception exception)
        {
            StringTable.logException(exception);
        }
    }
}
