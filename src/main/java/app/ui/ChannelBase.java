/*
 * Keeps three menu items (primary, secondary, tertiary) and connects them to shared key-state
 * arrays. handleKeyCode turns raw key codes into set slots in the pressed and key-state arrays.
 * resetKeyStates later checks slots 5, 12 and 13, and for each one that is triggered it clears
 * global input flags and releases the matching item. drawFrame resets the drawing origin, fills
 * the background and passes all three items to BoardLayout for drawing.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Timing;

import game.BoardLayout;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.main2.MainCanvas;

import lib.GraphicsUtil;
import lib.Strings;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.GuardedAccessors2;

public abstract class ChannelBase {
	public MenuItem primary;
	public MenuItem secondary;
	public MenuItem tertiary;

	/**
	 * Each of the three blocks follows the same pattern. The null check runs first, so isLoaded is
	 * never given a null item. The block then fires when its slot (5, 12 or 13) is set or the item
	 * is already loaded. The state flush at the end runs even when no block fired.
	 */
	public void resetKeyStates() {
		if (GuardedAccessors.getPrimary(this) != null && (Strings.keyStates()[5] || ResourceLookup.isLoaded(GuardedAccessors.getPrimary(this)))) {
			Strings.keyStates()[5] = false;
			MainCanvas.n = false;
			BaseScreen.touchMode = -1;
			MainCanvas.o = false;
			if (GuardedAccessors.getPrimary(this) != null) {
				TextDecoderSeven.release(GuardedAccessors.getPrimary(this));
			}
			BaseScreen.touchMode = -1;
		}
		if (AlertHelper.getSecondary(this) != null && (Strings.keyStates()[12] || ResourceLookup.isLoaded(AlertHelper.getSecondary(this)))) {
			Strings.keyStates()[12] = false;
			MainCanvas.n = false;
			BaseScreen.touchMode = -1;
			MainCanvas.o = false;
			if (AlertHelper.getSecondary(this) != null) {
				TextDecoderSeven.release(AlertHelper.getSecondary(this));
			}
			BaseScreen.touchMode = -1;
		}
		if (game.main.GuardedAccessors.getTertiary(this) != null && (Strings.keyStates()[13] || ResourceLookup.isLoaded(game.main.GuardedAccessors.getTertiary(this)))) {
			Strings.keyStates()[13] = false;
			MainCanvas.n = false;
			MainCanvas.o = false;
			BaseScreen.touchMode = -1;
			if (game.main.GuardedAccessors.getTertiary(this) != null) {
				TextDecoderSeven.release(game.main.GuardedAccessors.getTertiary(this));
			}
			BaseScreen.touchMode = -1;
		}
		GraphicsUtil.flushState();
		ConfigLookup.flush();
	}

	/**
	 * Each pair of codes sets one slot in both arrays. For example, -7 or -22 sets slot 13, which
	 * resetKeyStates then clears for the tertiary item. Codes not listed leave the arrays
	 * unchanged.
	 */
	public void handleKeyCode(int n) {
		switch (n) {
			case -39: 
			case -2: {
				Strings.pressedStates()[8] = true;
				Strings.keyStates()[8] = true;
				return;
			}
			case -38: 
			case -1: {
				Strings.pressedStates()[2] = true;
				Strings.keyStates()[2] = true;
				return;
			}
			case -22: 
			case -7: {
				Strings.pressedStates()[13] = true;
				Strings.keyStates()[13] = true;
				return;
			}
			case -21: 
			case -6: {
				Strings.pressedStates()[12] = true;
				Strings.keyStates()[12] = true;
				return;
			}
			// This is the last case, so it ends without a return and leaves the switch.
			case -5: 
			case 10: {
				Strings.pressedStates()[5] = true;
				Strings.keyStates()[5] = true;
			}
		}
	}

	/**
	 * The origin is shifted by the negated clip offsets first, so the background fill from 0,0 and
	 * the layout draw both use the shifted origin.
	 */
	public void drawFrame(Graphics3 graphics3) {
		GraphicsUtil.translate(graphics3, -GraphicsUtil.getClipX(graphics3), -TimeSource.getClipY(graphics3));
		ConfigLookup.fillBackground(graphics3, 0, 0, GuardedAccessors2.channelLimit(), Timing.maxIndex());
		GuardedAccessors.restore(graphics3);
		BoardLayout.drawLayout(graphics3, AlertHelper.getSecondary(this), GuardedAccessors.getPrimary(this), game.main.GuardedAccessors.getTertiary(this));
	}
}
