/*
 * Scans every listing in the current cells and posts the key of each one that MediaBox marks as
 * special, with a value of 1. Any exception is logged instead of propagated.
 */
package unnamed;

public final class ActionScanner implements Runnable {
	ActionScanner(PollHost pollhost)
	{ super();
	}
	public final void run()
	{ try
	  { Cell2 cell2 = CyroRia.Timing.currentCells();
		for(int i = 0; i < game.CellTable.listItems(cell2).length; i++)
		{ Listing listing = game.CellTable.listItems(cell2)[i];
		  if(unnamed.MediaBox.isSpecialListing(listing))
		  { main.GuardedAccessors.post(app.ui.GuardedAccessors.current(), lib.GuardedAccessors2.toKey(listing), 1);
		  }
		}
	  }
	  catch(Exception exception)
	  { lib.StringTable.logError(exception);
	  }
	}
}
