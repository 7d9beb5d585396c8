/*
 * Runnable that waits twenty seconds, then interrupts the server's connect thread if that server
 * still reports it is connecting. It reaches the server through the ConnectTask it was given,
 * using the static accessors. Each accessor returns null instead of the field when its guard check
 * goes the other way.
 */
package game;

import app.main2.ConfigValues;

import lib.GraphicsUtil;

import unnamed.FieldAccessors;

public final class CloseTask implements Runnable {
	private ConnectTask link;
	
	CloseTask(ConnectTask task) {
		this.link = task;
	}
	
	public static Thread mainThreadOf(Object server) {
		Thread thread = null;
		if (GraphicsUtil.guard() >= 0) {
		} else {
			thread = ServerLink.getMainThread((ServerLink) server);
		}
		return thread;
	}

	public static ServerLink serverOf(Object task) {
		ServerLink server = null;
		if (FieldAccessors.guard() > 0) {
			server = ((ConnectTask) task).owner;
		}
		return server;
	}

	public static ConnectTask ownerOf(Object closeTask) {
		ConnectTask task = null;
		if (ConfigValues.guard() >= 0) {
		} else {
			task = ((CloseTask) closeTask).link;
		}
		return task;
	}
	
	@Override
	public final void run() {
		try {
			// An interrupted sleep is swallowed, so an interrupt only makes the timeout check run
			// early.
			ConfigValues.sleep(20000L);
		} catch (InterruptedException e) {
		}
		
		// stop the connect thread if it is still connecting after the timeout
		try {
			if (BoardLayout.isConnecting(serverOf(ownerOf(this)))) {
				LinkAccess.interrupt(mainThreadOf(serverOf(ownerOf(this))));
			}
		} catch (Exception e) {
		}
	}
}
