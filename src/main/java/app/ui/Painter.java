/*
 * Draws the game's boxed panels, sprite-tiled title bars, bottom divider, softkey labels and
 * centered text onto a ScaledGraphics, switching layout and decoration whenever
 * TimeSource.isSpecialMode() is true. Every sprite and image draw goes through drawImage and
 * drawRegion, so the board's draw-state checks gate all of them. The public colour fields and
 * lineHeight stay zero until cinitclone assigns them, and clears sets them back to zero.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import game.BoardLayout;

import app.main.ConfigLookup;
import app.main.GuardedAccessors;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.IconSet;
import lib.SpriteMetrics;
import lib.StringTable;

import main.LoadTracker;
import main.TimeSource;

import unnamed.CommandBar;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.ScreenMetrics;

public final class Painter {

	public static int colorFrame;
	public static int colorShadow;
	public static int colorHighlight;
	public static int colorText;
	public static int colorWhite;
	
	/**
	 * Fills the area with the border colour, then draws three shrinking rectangles on top, each
	 * leaving a one-pixel ring. For x=10 and w=20, the black rectangle spans 8 to 30, the light
	 * grey one 9 to 29 and the dark one 10 to 28. In special mode, icon 0 marks the top-left
	 * corner and is reused with transforms 2, 1 and 3 for the other three corners, and icon 1 is
	 * centered on the top edge.
	 */
	public static void drawBox(int x, int y, int w, int h, ScaledGraphics g) {
		AlertHelper.setColor(g, Timing.getBorderColor());
		GuardedAccessors.fillRectangle(g, x, y, w, h);
		
		AlertHelper.setColor(g, 0x000000);
		GuardedAccessors2.fillRect(g, x - 2, y - 2, w + 3, h + 3);
		
		AlertHelper.setColor(g, 0xd4d4d4);
		GuardedAccessors2.fillRect(g, x - 1, y - 1, w + 1, h + 1);
		
		AlertHelper.setColor(g, 0x574949);
		GuardedAccessors2.fillRect(g, x, y, w - 1, h - 1);

		if(TimeSource.isSpecialMode()) {
			drawImage(g,IconSet.getIconImages()[0], x - 4, y - 3, 0x14);
			drawRegion(g,IconSet.getIconImages()[0], 0, 0, Board.getWidth(), Board.getHeight(), 2, x + w + 4, y - 3, BoardLayout.getOffsetX());
			drawRegion(g,IconSet.getIconImages()[0], 0, 0, Board.getWidth(), Board.getHeight(), 1, x - 4, y + h + 3, BoardLayout.getOffsetY());
			drawRegion(g,IconSet.getIconImages()[0], 0, 0, Board.getWidth(), Board.getHeight(), 3, x + w + 4, y + h + 3, GraphicsUtil.getAnchor());
			
			drawImage(g,IconSet.getIconImages()[1], x + w/2, y - 4, ConfigValues.getSlotAnchor());
		}
	}
	
	/**
	 * For screen height 320 and spacing 20, this draws a black strip from y=300 that is 21 pixels
	 * tall, then a grey one-pixel line at y=301. Nothing is drawn in special mode.
	 */
	public static void drawDivider(ScaledGraphics g) {
		if(!TimeSource.isSpecialMode()) {
			AlertHelper.setColor(g, 0x000000);
			GuardedAccessors.fillRectangle(g, 0, Timing.getScreenHeight() - CommandBar.getSpacing(), ScreenMetrics.getRightEdge(), CommandBar.getSpacing() + 1);
		
			AlertHelper.setColor(g, 0x888888);
			GuardedAccessors.fillRectangle(g, 0, Timing.getScreenHeight() - (CommandBar.getSpacing() - 1), ScreenMetrics.getRightEdge(), 1);
		}
	}
	
	/**
	 * Builds the top bar from 29x27 sprite tiles, and flag picks which row of tiles is used. The
	 * bar has a left cap at x, a right cap at x+w-29, one middle tile at x+w-58, and (w-58)/29
	 * middle tiles from x+29. For w=150, tiles land at x+29, x+58 and x+87, and the fixed tile at
	 * x+92 overlaps the last one to close the gap. When w is under 87 the loop draws nothing. The
	 * caption goes at sx,sy, apart from the frame.
	 */
	public static void drawFramedPanel(ScaledGraphics g, boolean flag, int x, int y, int w, int h, int sx, int sy, String s) {
		int sprites = 0;
		
		AlertHelper.setColor(g, 0x000000);
		
		if(flag) {
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x51, 0x1d, 0x1b, sprites, x, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x87, 0x1d, 0x1b, sprites, (x + w) - 0x1d, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x6c, 0x1d, 0x1b, sprites, (x + w) - 0x3a, y,0);
			
			int widthCount = (w - 0x3a) / 0x1d;
			for(int i = 0 ; i < widthCount ; ++i) 
				drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x6c, 0x1d, 0x1b, sprites, x + 0x1d + i * 0x1d, y,0);
		}
		else {
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0, 0x1d, 0x1b, sprites, x, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x36, 0x1d, 0x1b, sprites, (x + w) - 0x1d, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x1b, 0x1d, 0x1b, sprites, (x + w) - 0x3a, y,0);
			
			int widthCount = (w - 0x3a) / 0x1d;
			for(int i = 0 ; i < widthCount ; ++i) 
				drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x1b, 0x1d, 0x1b, sprites, x + 0x1d + i * 0x1d, y,0);
		}
		
		// Fills the body inside the frame after the tiles are drawn.
		ConfigLookup.fillInner(g,  x + 3, y + 1, w - 4, h - 4);
		
		ResourceLookup.drawString(Fonts.getFont(), g, s, sx, sy,0);
	}
	
	/**
	 * Draws the same tiled bar and caption as drawFramedPanel, but with no body fill, so it takes
	 * no height.
	 */
	public static void drawFramedTitle(ScaledGraphics g, boolean flag, int x, int y, int w, int sx, int sy, String s) {
		int sprites = 0;
		
		AlertHelper.setColor(g, 0x000000);
		
		if(flag) {
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x51, 0x1d, 0x1b, sprites, x, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x87, 0x1d, 0x1b, sprites, (x + w) - 0x1d, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x6c, 0x1d, 0x1b, sprites, (x + w) - 0x3a, y,0);
			
			int widthCount = (w - 0x3a) / 0x1d;
			for(int i = 0 ; i < widthCount ; ++i) 
				drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x6c, 0x1d, 0x1b, sprites, x + 0x1d + i * 0x1d, y,0);
		}
		else {
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0, 0x1d, 0x1b, sprites, x, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x36, 0x1d, 0x1b, sprites, (x + w) - 0x1d, y,0);
			drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x1b, 0x1d, 0x1b, sprites, (x + w) - 0x3a, y,0);
			
			int widthCount = (w - 0x3a) / 0x1d;
			for(int i = 0 ; i < widthCount ; ++i) 
				drawRegion(g,ResourceLookup.getSpriteSheet(), 0, 0x1b, 0x1d, 0x1b, sprites, x + 0x1d + i * 0x1d, y,0);
		}
		
		ResourceLookup.drawString(Fonts.getFont(), g, s, sx, sy,0);
	}
	
	/**
	 * Special mode uses the big font and moves the text 3 pixels lower instead of 1. For screen
	 * height 320 and bar height 30, the text baseline is 320-30+4+3=297.
	 */
	public static void drawStatusIcons(ScaledGraphics g, Sprite a, Sprite b, Sprite c) {
		BitmapFont font;
		if(TimeSource.isSpecialMode())
			font = Timing.getBigFont();
		else
			font = Fonts.getFont();
		
		int tmp2;
		
		if(TimeSource.isSpecialMode())
			tmp2 = 3;
		else
			tmp2 = 1;
			
		// In normal mode, a is drawn at the left edge and b at GraphicsUtil.getRightX(). Slot c
		// shows its command icon when it has one, and otherwise its label near the right edge.
		if(!TimeSource.isSpecialMode()) {
			if(a != null)
				ResourceLookup.drawString(font, g, Timing.getLabel(a), 5, Timing.getScreenHeight() - CommandBar.getBarHeight() + 4 + tmp2, 0);
		
			if(b != null)
				ResourceLookup.drawString(font, g, Timing.getLabel(b), GraphicsUtil.getRightX(), Timing.getScreenHeight() - CommandBar.getBarHeight() + 4 + tmp2, 2);

			if(c != null) {
				if(CommandBar.getIcon(c) != null)
					drawImage(g,CommandBar.getIcon(c), ScreenMetrics.getRightEdge() - 5, Timing.getScreenHeight() - 11, 0xa);
				else
					ResourceLookup.drawString(font, g, Timing.getLabel(c), ScreenMetrics.getRightEdge() - 5, Timing.getScreenHeight() - CommandBar.getBarHeight() + 4 + tmp2, 1);
			}
		}
		else {
			int tmp3;
			
			// In special mode, a slot with an empty label is skipped. A sprite with a positive
			// width and height draws itself. Otherwise the slot shows the left icon when
			// BoardLayout.getSelectedIndex() matches its position (0, 1 or 2 for a, b and c), and
			// the right icon when it doesn't, and then its label.
			if(a != null) {
				tmp3 = Fonts.stringWidth(font, Timing.getLabel(a));
				if(tmp3 > 0) {
					if(SpriteMetrics.getSpriteWidth(a) > 0 && SpriteMetrics.getSpriteHeight(a) > 0)
						StringTable.drawSprite(a, g);
					else {
						if(BoardLayout.getSelectedIndex() == 0)
							drawImage(g,GameStateHelper.getLeftIcon(), 1, Timing.getScreenHeight() - CommandBar.getBarHeight() + 1, 0);
						else
							drawImage(g,GameStateHelper.getRightIcon(), 1, Timing.getScreenHeight() - CommandBar.getBarHeight() + 1, 0);
						
						ResourceLookup.drawString(font, g, Timing.getLabel(a), 35, Timing.getScreenHeight() - CommandBar.getBarHeight() + 4 + tmp2, 2);
					}
				}
			}

			if(b != null) {
				tmp3 = Fonts.stringWidth(font, Timing.getLabel(b));
				if(tmp3 > 0) {
					if(SpriteMetrics.getSpriteWidth(b) > 0 && SpriteMetrics.getSpriteHeight(b) > 0)
						StringTable.drawSprite(b, g);
					else {
						if(BoardLayout.getSelectedIndex() == 1)
							drawImage(g,GameStateHelper.getLeftIcon(), GraphicsUtil.getRightX() - 35, Timing.getScreenHeight() - CommandBar.getBarHeight() + 1, 0);
						else
							drawImage(g,GameStateHelper.getRightIcon(), GraphicsUtil.getRightX() - 35, Timing.getScreenHeight() - CommandBar.getBarHeight() + 1, 0);
						
						ResourceLookup.drawString(font, g, Timing.getLabel(b), GraphicsUtil.getRightX(), Timing.getScreenHeight() - CommandBar.getBarHeight() + 4 + tmp2, 2);
					}
				}
			}
		
			if(c != null) {
				tmp3 = Fonts.stringWidth(font, Timing.getLabel(c));
				if(tmp3 > 0) {
					if(SpriteMetrics.getSpriteWidth(c) > 0 && SpriteMetrics.getSpriteHeight(c) > 0)
						StringTable.drawSprite(c, g);
					else {
						if(BoardLayout.getSelectedIndex() == 2)
							drawImage(g,GameStateHelper.getLeftIcon(), ScreenMetrics.getRightEdge() - 71, Timing.getScreenHeight() - CommandBar.getBarHeight() + 1, 0);
						else
							drawImage(g,GameStateHelper.getRightIcon(), ScreenMetrics.getRightEdge() - 71, Timing.getScreenHeight() - CommandBar.getBarHeight() + 1, 0);
						
						ResourceLookup.drawString(font, g, Timing.getLabel(c), ScreenMetrics.getRightEdge() - 35, Timing.getScreenHeight() - CommandBar.getBarHeight() + 4 + tmp2, 2);
					}
				}
			}
		}
	}
	
	/**
	 * Draws the background first so the text lies over it. Each line is centered at sx+w/2 and
	 * moves down by one font height. With font height 12 and sy=100, the lines start at 108 and
	 * 120. An empty array leaves only the background.
	 */
	public static void drawTextLines(ScaledGraphics g, int sx, int sy, int w, int h, String[] s, Image img) {
		Backgrounds.drawBackground(sx, sy, w, h, g);
		
		int tmp1 = (sy + 20) - Board.getFontHeight(Fonts.getFont());
		
		for (int i = 0; i < s.length; i++) {
			ResourceLookup.drawString(Fonts.getFont(), g, s[i], sx + w/2, tmp1, 2);
			tmp1 += Board.getFontHeight(Fonts.getFont());
		}
	}

	/**
	 * Draws the same three rings and special-mode corner icons as drawBox, but without the first
	 * border-colour fill.
	 */
	public static void drawPanel(int x, int y, int w, int h, ScaledGraphics g) {

		
		AlertHelper.setColor(g, 0x000000);
		GuardedAccessors2.fillRect(g, x - 2, y - 2, w + 3, h + 3);
		
		AlertHelper.setColor(g, 0xd4d4d4);
		GuardedAccessors2.fillRect(g, x - 1, y - 1, w + 1, h + 1);
		
		AlertHelper.setColor(g, 0x574949);
		GuardedAccessors2.fillRect(g, x, y, w - 1, h - 1);

		if(TimeSource.isSpecialMode()) {
			drawImage(g,IconSet.getIconImages()[0], x - 4, y - 3, 0x14);
			drawRegion(g,IconSet.getIconImages()[0], 0, 0, Board.getWidth(), Board.getHeight(), 2, x + w + 4, y - 3, BoardLayout.getOffsetX());
			drawRegion(g,IconSet.getIconImages()[0], 0, 0, Board.getWidth(), Board.getHeight(), 1, x - 4, y + h + 3, BoardLayout.getOffsetY());
			drawRegion(g,IconSet.getIconImages()[0], 0, 0, Board.getWidth(), Board.getHeight(), 3, x + w + 4, y + h + 3, GraphicsUtil.getAnchor());
			
			drawImage(g,IconSet.getIconImages()[1], x + w/2, y - 4, ConfigValues.getSlotAnchor());
		}
	}
	
	public static void drawHighlight(int x, int y, int w, int h, ScaledGraphics g) {
		AlertHelper.setColor(g, Timing.getBorderColor());
		GuardedAccessors.fillRectangle(g, x, y, w, h);
	}
	
	public static void drawShade(int x, int y, int w, int h, ScaledGraphics g) {
		AlertHelper.setColor(g, ConfigValues.getPanelColor());
		GuardedAccessors.fillRectangle(g, x, y, w, h);
	}

	/**
	 * Set to 24 by cinitclone and reset to 0 by clears.
	 */
	public static int lineHeight;

	 static{
		// Runs once when the class loads, before cinitclone sets any colour.
		LoadTracker.onClassLoad(37);
		FieldAccessors.init();
	}

	/**
	 * Must be called before the colour fields or lineHeight are read, because until then they hold
	 * zero.
	 */
	public static void cinitclone() {
		colorFrame = 6562304;
		colorShadow = 9581056;
		colorHighlight = 3937280;
		colorText = 15224576;
		colorWhite = 0xffffff;
		lineHeight = 24;
	}



	/**
	 * Zeroes every field that cinitclone sets.
	 */
	public static void clears() {
		colorFrame = 0;
		colorShadow = 0;
		colorHighlight = 0;
		colorText = 0;
		colorWhite = 0;
		lineHeight = 0;
	}

	// Draws the image only while the board's draw state allows it.
	public static void drawImage(Object g, Object image, int x, int y, int tmp) {
		if(Board.getDrawState() <= 0)
			((ScaledGraphics)g).drawImage3( (Image)image, x, y, tmp);
	}

	/**
	 * Draws only while GuardedAccessors2.getDrawFlag() is zero or more. Both arguments are cast,
	 * so a g that isn't a ScaledGraphics, or a src that isn't an Image, throws ClassCastException.
	 */
	public static void drawRegion(Object g, Object src, int x_src,
			int y_src, int width, int height, int transform, int x_dest,
			int y_dest, int anchor) {
		if(GuardedAccessors2.getDrawFlag() >= 0)
			((ScaledGraphics)g).drawRegion3( (Image)src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
	}
}
