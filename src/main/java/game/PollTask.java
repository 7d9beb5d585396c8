package game;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import app.main2.ConfigValues;

import lib.StringTable;

import app.ui.KeyAccessors;

/**
 * Repeats a keyed write count times, spaced by pauses.
 */
public final class PollTask
    implements Runnable
{

    /**
     * The host is not kept. i, j and k become count, start and step.
     */
    PollTask(TaskHost host, int i, int j, int k)
    {
        count = i;
        start = j;
        step = k;
    }

    /**
     * The three getters zero their field under different conditions: step when levelCode() is
     * negative, count when stateCode() is positive, start when modeCode() is positive. obj must be
     * a PollTask, or the cast throws ClassCastException.
     */
    public static int getStep(Object obj)
    {
        return ResourceLookup.levelCode() < 0 ? 0 : ((PollTask)obj).step;
    }

    public static int getCount(Object obj)
    {
        return lib.GuardedAccessors2.stateCode() > 0 ? 0 : ((PollTask)obj).count;
    }

    public static int getStart(Object obj)
    {
        return lib.GuardedAccessors.modeCode() > 0 ? 0 : ((PollTask)obj).start;
    }

    @Override
    public final void run()
    {
        // nextKey() is called separately for begin, for record and for each write.
        ConfigLookup.begin(KeyAccessors.nextKey());
        StringTable.record(ConfigValues.current(), KeyAccessors.nextKey());
        // getCount is re-evaluated on each pass. If stateCode() turns positive mid-loop, the bound
        // drops to 0 and the loop ends early. With count 5 and no change, there are 5 writes and
        // at least about 100 ms of pauses.
        for(int i = 0; i < getCount(this); i++)
        {
            main.MainAccessors.write(ConfigValues.current(), KeyAccessors.nextKey(), getStart(this), getStep(this));
            try
            {
                // An interruption restores the interrupt flag and ends the loop.
                ConfigValues.pause(20L);
            }
            catch(InterruptedException interruptedexception) { Thread.currentThread().interrupt(); return; }
        }

    }

    private final int count;
    private final int start;
    private final int step;
}
