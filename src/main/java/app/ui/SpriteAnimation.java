/*
 * Holds an animated sprite at a fixed position whose type, 0 to 5, picks the image strip, frame
 * size and draw offset. advance steps the counters once per call, and draw then cuts the current
 * frame from a vertical strip, indexed by the value from BoardLayout.getAnimationTick. Fields are
 * read through the static guarded getters, and drawFrame skips drawing when its own guard fails.
 */
package app.ui;

import CyroRia.Board;

import game.BoardLayout;

import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GuardedAccessors;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;

public final class SpriteAnimation {
	public int tick = 0;
	private int posX;
	private int posY;

	private int type;
	/**
	 * Counts advance calls for types 1 to 5, and only its parity is used, to step tick on every
	 * second call.
	 */
	private int frame = 0;
	public SpriteAnimation(int x, int y, int type){
		posX = x;
		posY = y;
		this.type = type;
	}

	// draws one frame region, only while the guard value allows it
	public static void drawFrame(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor){
		if (TimeSource.guardValue() > 0){
			((ScaledGraphics) graphics).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
		}
	}

	// the field getters below return the default value when their guard fails
	public static int getPosX(Object o){
		int posX;
		if (main.GuardedAccessors.guardValue() <= 0){
			posX = ((SpriteAnimation) o).posX;
		} else {
			posX = 0;
		}
		return posX;
	}

	public static int getType(Object o){
		int type;
		if (Board.guardValue() < 0){
			type = ((SpriteAnimation) o).type;
		} else {
			type = 0;
		}
		return type;
	}

	public static int getFrame(Object o){
		int frame;
		if (FieldAccessors.guardValue() >= 0){
			frame = ((SpriteAnimation) o).frame;
		} else {
			frame = 0;
		}
		return frame;
	}

	public static int getPosY(Object o){
		int posY;
		if (ConfigValues.guardValue() <= 0){
			posY = ((SpriteAnimation) o).posY;
		} else {
			posY = 0;
		}
		return posY;
	}
	
	public final void draw(ScaledGraphics g){
		// Frames are stacked vertically, so the source y is the tick value times the frame height.
		// For type 1 at tick value 2, the 20×20 region starts at y 40. Types 2 to 5 are drawn 20
		// right and 4 below the position, and any other type draws nothing.
		if (getType(this) == 0){
			drawFrame(g, GuardedAccessors.dotImage(), 0, BoardLayout.getAnimationTick(this) * 3, 3, 3, 0, getPosX(this), getPosY(this), 0);
		} else if (getType(this) == 1){
			drawFrame(g, GuardedAccessors2.vstartImage(), 0, BoardLayout.getAnimationTick(this) * 20, 20, 20, 0, getPosX(this), getPosY(this), 33);
		} else if (getType(this) == 2){
			drawFrame(g, main.GuardedAccessors.hpiImage(), 0, BoardLayout.getAnimationTick(this) * 15, 14, 15, 0, getPosX(this)+20, getPosY(this)+4, 20);
		} else if (getType(this) == 3){
			// Shifting left by 3 multiplies by 8, the height of these 8×8 frames.
			drawFrame(g, ComparisonUtil.hbuImage(), 0, BoardLayout.getAnimationTick(this) << 3, 8, 8, 0, getPosX(this)+20, getPosY(this)+4, 20);
		}  else if (getType(this) == 4){
			drawFrame(g, TimeSource.heffImage(), 0, BoardLayout.getAnimationTick(this) << 3, 8, 8, 0, getPosX(this)+20, getPosY(this)+4, 20);
		}  else if (getType(this) == 5){
			drawFrame(g, BoardLayout.lastaffImage(), 0, BoardLayout.getAnimationTick(this) * 14, 14, 14, 0, getPosX(this)+20, getPosY(this)+4, 20);
		}
	}
	public final void advance(){
		// Types 1 to 5 step tick only on every second call: frame going from 0 to 1 leaves tick
		// alone, and 1 to 2 adds one. These types therefore play at half the rate of type 0, which
		// steps tick on every call.
		if (getType(this) == 1){
			frame = getFrame(this) + 1;
			if (getFrame(this) % 2 == 0){
				tick = BoardLayout.getAnimationTick(this) + 1;
			}
		} else if (getType(this) == 0){
			tick = BoardLayout.getAnimationTick(this) + 1;
		} else if (getType(this) == 2 || getType(this) == 3 || getType(this) == 4 || getType(this) == 5){
			frame = getFrame(this) + 1;
			if (getFrame(this) % 2 == 0){
				tick = BoardLayout.getAnimationTick(this) + 1;
			}
		}
	}
}
