/*
 * Animates and draws a small sprite at a fixed position, with its behaviour chosen by an integer
 * type from 0 to 5. Callers run update once per tick to move frame forward, then run paint to draw
 * the current cell. The static getters read a field only when their own configuration check
 * passes, and return 0 otherwise. drawRegion draws only when ConfigValues.state() is negative, so
 * when that check fails nothing is drawn.
 */
package unnamed;

import CyroRia.ChainHelper;

import app.main.ConfigLookup;
import app.main2.ConfigValues;
import ui.GuardedAccessors2;

import game.CellTable;

import javax.microedition.lcdui.Image;

import lib.StringTable;
import lib.Strings;

public final class AnimatedSprite {

	private int posX;

	private int posY;

	private int tick;
	public int frame = 0;

	private int type;

	/**
	 * tick starts at 0, so for the throttled types the first frame change comes on the second
	 * update.
	 */
	public AnimatedSprite(int posX, int posY, int type) {
		this.tick = 0;

		this.posX = posX;
		this.posY = posY;
		this.type = type;
	}

	public static void drawRegion(Object g_, Object source_, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
		if (ConfigValues.state() < 0) {
			((GraphicsHelper) g_).drawRegion4(
					(Image) source_, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
		}
	}

	public static int getPosX(Object class_instance) {
		return ConfigLookup.configState() > 0 ? ((AnimatedSprite) class_instance).posX : 0;
	}

	public static int getPosY(Object class_instance) {
		return ConfigValues.state() < 0 ? ((AnimatedSprite) class_instance).posY : 0;
	}

	public static int getTick(Object class_instance) {
		return StringTable.state() < 0 ? ((AnimatedSprite) class_instance).tick : 0;
	}

	public static int getType(Object class_instance) {
		return ConfigValues.state() < 0 ? ((AnimatedSprite) class_instance).type : 0;
	}

	/**
	 * Types 1 to 5 change frame only on even ticks, giving half speed: tick 0 becomes 1 with no
	 * change, then becomes 2 and frame is set to index + 1. Type 0 changes frame on every call,
	 * and any other type leaves frame as it is.
	 */
	public final void update() {
		if (getType(this) == 1)
		{
			this.tick = getTick(this) + 1;
			if (getTick(this) % 2 == 0){
				frame = GuardedAccessors2.index(this) + 1;
			}
		}
		else if (getType(this) == 0) {
			frame = GuardedAccessors2.index(this) + 1;
		}
		else if (getType(this) == 2 || getType(this) == 3 || getType(this) == 4 || getType(this) == 5) {
			this.tick = getTick(this) + 1;
			if (getTick(this) % 2 == 0) {
				frame = GuardedAccessors2.index(this) + 1;
			}
		}
	}

	/**
	 * Each type draws a square cell from column 0 of its sheet at row index * size, so type 0 with
	 * index 4 reads the 3x3 cell at y 12. Types 2 to 5 are drawn 20 pixels right of and 4 pixels
	 * below the position.
	 */
	public final void paint(GraphicsHelper g) {
		if (getType(this) == 0) {
			AnimatedSprite.drawRegion(g, CellTable.sheet(), 0, GuardedAccessors2.index(this) * 3, 3, 3, 0, getPosX(this), getPosY(this), 0);
		}
		else if (getType(this) == 1) {
			AnimatedSprite.drawRegion(g, GuardedAccessors.sheetOne(), 0, GuardedAccessors2.index(this) * 20, 20, 20, 0, getPosX(this), getPosY(this), 33);
		}
		else if (getType(this) == 2) {
			AnimatedSprite.drawRegion(g, ChainHelper.sheet(), 0, GuardedAccessors2.index(this) * 15, 14, 15, 0, getPosX(this) + 20, getPosY(this) + 4, 20);
		}
		else if (getType(this) == 3) {
			AnimatedSprite.drawRegion(g, Strings.sheet(), 0, GuardedAccessors2.index(this) * 8, 8, 8, 0, getPosX(this) + 20, getPosY(this) + 4, 20);
		}
		else if (getType(this) == 4) {
			AnimatedSprite.drawRegion(g, GuardedAccessors.sheetTwo(), 0, GuardedAccessors2.index(this) * 8, 8, 8, 0, getPosX(this) + 20, getPosY(this) + 4, 20);
		}
		else if (getType(this) == 5) {
			AnimatedSprite.drawRegion(g, main.GuardedAccessors.sheet(), 0, GuardedAccessors2.index(this) * 14, 14, 14, 0, getPosX(this) + 20, getPosY(this) + 4, 20);
		}
	}

}
