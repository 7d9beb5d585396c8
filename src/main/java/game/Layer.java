/*
 * Holds a set of animated sprites and updates or draws them as a group. prune updates each child
 * and removes those reported done, then runs an extra prune pass for two index/value pairs. render
 * and paint both walk the same children but draw through different helpers.
 */
package game;

import CyroRia.Board;

import app.main.ConfigLookup;

import app.main2.ConfigValues;

import lib.Containers;
import lib.GraphicsUtil;

import main.GameSupport;

public class Layer {
	public SyncVector children = new SyncVector();

	public final void prune(byte index, int value) {
		for (int i = 0; i < GraphicsUtil.sizeOf(Board.children(this)); ++i) {
			AnimatedSprite child = (AnimatedSprite)Containers.get(Board.children(this), i);

			if (child != null) {
				ConfigValues.callAnimatedSpriteUpdate(child);

				if (MiscHelper.isDone(child)) {
					ConfigLookup.removeFrom(Board.children(this), child);
					// Removal shifts later children down one slot, so stepping i back keeps the
					// next child from being skipped.
					--i;
				}
			}
		}

		// The extra prune runs only for the pairs (0, 14) and (1, 0).
		if (index == 0 && value == 14) {
			GameSupport.prune(Board.children(this));
		}
		if (index == 1 && value == 0) {
			GameSupport.prune(Board.children(this));
		}
	}

	public final void render(GraphicsWrapper graphics, int x, int y, int flags) {
		for (int i = 0; i < GraphicsUtil.sizeOf(Board.children(this)); ++i) {
			AnimatedSprite child = (AnimatedSprite)Containers.get(Board.children(this), i);

			if (child != null) {
				Board.renderSprite(child, graphics, x, y);
			}
		}
	}

	public final void paint(GraphicsWrapper graphics, int x, int y, int clip) {
		for (int i = 0; i < GraphicsUtil.sizeOf(Board.children(this)); ++i) {
			AnimatedSprite child = (AnimatedSprite)Containers.get(Board.children(this), i);

			if (child != null) {
				GameSupport.paintSprite(child, graphics, x, y);
			}
		}
	}
}
