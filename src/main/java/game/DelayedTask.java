/*
 * A Runnable that waits one second, dispatches its stored action id and parameter with code 14
 * against the looked-up resource, and then waits one more second. Any exception in the run is
 * swallowed. The static accessors return the stored field only while their guard check is
 * negative, and 0 otherwise.
 */
package game;

import app.main.ResourceLookup;

import lib.Diagnostics;
import lib.GraphicsUtil;
import lib.Strings;

import ui.GuardedAccessors;

import unnamed.ThreadUtil;

public class DelayedTask implements Runnable {
	private int actionId;
	private int param;

	DelayedTask(int actionId, int param) {
		this.actionId = actionId;
		this.param = param;
	}

	/**
	 * The argument must be a DelayedTask, or the cast fails whenever the guard is negative.
	 */
	public static int getParam(Object task) {
		if (Diagnostics.getTableState() < 0) {
			return ((DelayedTask) task).param;
		}
		return 0;
	}

	@Override
	public void run() {
		try {
			Strings.configure(26);
			ThreadUtil.pause(1000L);
			GuardedAccessors.dispatch(ResourceLookup.getResource(), 14, getActionId(this), getParam(this));
			ThreadUtil.pause(1000L);
		} catch (Exception ignored) {
		}
	}

	public static int getActionId(Object task) {
		if (GraphicsUtil.checkActionGuard() < 0) {
			return ((DelayedTask) task).actionId;
		}
		return 0;
	}
}
