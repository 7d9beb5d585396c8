/*
 * Runnable that, while the current screen is a MenuScreen and work is pending, posts the owner's
 * item to the screen handle up to maxSteps times, pausing 20 ms after each post and holding
 * MenuScreen.dirty true throughout.
 */
package unnamed;

import game.main.WidgetAccess;

import app.ui.ComparisonUtil;
import ui.GuardedAccessors2;
import ui.ScreenAccess;
import app.main2.ConfigValues;

import lib.InputAccess;

final public class TaskRunner implements Runnable
{
	private final Listing owner;

	TaskRunner(Listing owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		MenuScreen.dirty = true;
		int i;
		try
		{
			for (i = 0;
				(i < WidgetAccess.maxSteps(ownerOf(this))) && (ComparisonUtil.pendingCount() > 0);
				i++)
			{
				if (!(ScreenAccess.currentScreen() instanceof MenuScreen))
				{
					break;
				}
				else
				{
					GuardedAccessors2.post(
						ScreenAccess.screenHandle(),
						InputAccess.itemOf(ownerOf(this))
					);
					ConfigValues.pause(20L);
				}
			}
		}
		catch (InterruptedException ignored) {}
		// Reached whether the loop ends by step limit, empty queue, screen change or interrupt.
		MenuScreen.dirty = false;
	}

	public static Listing ownerOf(Object self)
	{
		return (ScreenAccess.guardLevel() > 0) ? null : ((TaskRunner) self).owner;
	}
}
