/*
 * Polls while the game screen is active. It raises GameScreen.soundEnabled2 and ticks the screen
 * about every 20 ms, up to sizeOf(owner) times. It stops early when BoardLayout.running() is no
 * longer positive, when the current screen is not a GameScreen, or when the thread is interrupted.
 */
package app.ui;

import game.BoardLayout;

import app.main2.ConfigValues;

import lib.GuardedAccessors2;

import main.TimeSource;

import unnamed.GameStateHelper;

public final class PollTask2
implements Runnable {
	private final Item4 owner;

	PollTask2(Item4 owner) {
		this.owner = owner;
	}

	/**
	 * Casts its argument and returns the owner only when guardLevel() is non-negative; otherwise
	 * it returns null.
	 */
	public static Item4 ownerOf(Object object) {
		Item4 owner;
		if (BoardLayout.guardLevel() >= 0) {
			owner = ((PollTask2)object).owner;
			return owner;
		}
		owner = null;
		return owner;
	}

	@Override
	public final void run() {
		GameScreen.soundEnabled2 = true;
		int n = 0;
		try {
			// Both bounds are checked again on every pass, so a size change or a stop signal takes
			// effect on the next tick.
			for (; n < TimeSource.sizeOf(PollTask2.ownerOf(this)) && BoardLayout.running() > 0; ++n) {
				if (!(TextDecoderSeven.currentScreen() instanceof GameScreen)) break;
				GameStateHelper.tickScreen(ConfigValues.itemAt(), GuardedAccessors2.itemAt(PollTask2.ownerOf(this)));
				ConfigValues.sleep(20L);
			}
		} catch (InterruptedException e) {
			// interrupted: stop polling
		}
		// Reached after the loop finishes, breaks or is interrupted, so the flag is lowered in
		// each of those cases.
		GameScreen.soundEnabled2 = false;
	}
}
