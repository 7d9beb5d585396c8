package unnamed;

public final class PulseTask implements Runnable {
	private final int count;
	private final int offsetX;
	private final int offsetY;
	PulseTask(PollHost pollhost, int i, int j, int k)
	{ super();
	  count = i;
	  offsetX = j;
	  offsetY = k;
	}
	/**
	 * Each getter returns 0 instead of its field when its guard fails. A zero count means run
	 * places nothing.
	 */
	static public int getOffsetY(Object obj)
	{ return lib.Strings.guard() <= 0 ? ((PulseTask) obj).offsetY : 0;
	}
	static public int getOffsetX(Object obj)
	{ return game.BoardLayout.guard() >= 0 ? ((PulseTask) obj).offsetX : 0;
	}
	static public int getCount(Object obj)
	{ return unnamed.FieldAccessors.guard() > 0 ? ((PulseTask) obj).count : 0;
	}
	public final void run()
	{ app.main.GuardedAccessors.prepare(CyroRia.ChainHelper.currentChain());
	  CyroRia.AlertHelper.bind(app.ui.GuardedAccessors.current(), CyroRia.ChainHelper.currentChain());
	  // Each placement is followed by a 20 ms pause, so a count of 5 takes about 100 ms. An
	  // interrupt restores the interrupt flag and ends the loop.
	  for(int i = 0; i < getCount(this); i++)
	  { game.BoardLayout.place(app.ui.GuardedAccessors.current(), CyroRia.ChainHelper.currentChain(), getOffsetX(this), getOffsetY(this));
		try
		{ app.main2.ConfigValues.pause(20L);
		}
		catch(InterruptedException _ex)
		{ Thread.currentThread().interrupt(); return;
		}
	  }
	}
}
