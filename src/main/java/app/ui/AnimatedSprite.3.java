/*
 * Draws one sprite entity each frame, and draws nothing unless BoardLayout.isVisible holds. It
 * places the body at the entity's board centre and base line, looks up the sprite table entry for
 * its action id, and renders either the whole current frame or, for sprites with alternate frames,
 * one piece per edge of the current frame. Actions 98 and 99 in state 1 instead show a frame that
 * shrinks over time, plus random effect sprites. After the body and shadow it draws a health bar
 * and status icons when this entity is the current target's target, then optional aura, smoke,
 * flicker and label effects picked by random numbers.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import game.main.SceneAccessors;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.BodyRenderer;
import main.TimeSource;

import unnamed.EdgeAccessors;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.IconTable;

public final class AnimatedSprite extends Entity {
	public int counter;
	/**
	 * Set by draw to the width of the action's first sprite frame when there are no alternate
	 * frames and barLength is 0, or to 40 when there are alternate frames.
	 */
	public int jumpHeight;
	/**
	 * Set by draw to the height of the action's first sprite frame when there are no alternate
	 * frames and labelOffset is 0, or to 40 when there are alternate frames.
	 */
	public int cooldown;
	/**
	 * For actions 205 to 208, draw sets this to currentHandler + 1, or to 0 once the handler index
	 * passes the last entry of frameOffsets; for example, handler 2 gives 3.
	 */
	private byte alpha;
	
	public final void draw(Graphics3 g) {
		
		if (BoardLayout.isVisible(this)) {
			int drawCenterY;
			int drawCenterX;
			drawCenterX = Board.centerX(this);
			drawCenterY = CellTable.baseY(this);
			if ((AlertHelper.actionId(this) == 205) || (AlertHelper.actionId(this) == 206) || (AlertHelper.actionId(this) == 207) || (AlertHelper.actionId(this) == 208)) {
				 this.alpha = (byte) (currentHandler(this) + 1);
				 if (currentHandler(this) > lib.GuardedAccessors2.frameOffsets().length - 1) {
					 this.alpha =  (byte) 0;
				 }
			}
			// A non-negative handler index adds a vertical offset from frameOffsets to the base
			// line; a negative index leaves the base line unchanged.
			if (currentHandler(this) >= 0) {
				drawCenterY += lib.GuardedAccessors2.frameOffsets()[currentHandler(this)];
			}
	    	
	    	SpriteData sprite;
	        sprite = Strings.spriteTable()[AlertHelper.actionId(this)];       
	        // Plain sprites measure their first frame to fill jumpHeight and cooldown, but each
	        // only while barLength or labelOffset respectively is zero; sprites with alternate
	        // frames use a fixed 40 by 40 box.
	        if (ChainHelper.hasAltFrames(this)==false) {	        	
		        if (TimeSource.barLength(this) == 0) {	        	
		        	jumpHeight = frameWidth(ChainHelper.spriteIds(sprite)[0]); 	                     	
	        	}
		        
		        if (EntityAccessors.labelOffset(this) == 0) {	        	
		        	cooldown = frameHeight(ChainHelper.spriteIds(sprite)[0]);	        		
	        	}	        	
			}
			else {
				jumpHeight = 40;
				cooldown = 40;
			}			
			
			BodyRenderer.drawBody(this,g, drawCenterX, drawCenterY,
					0);			
	        
	        int flip;
	        // Everything from here up to the shadow is inside the try, so an exception from any
	        // table lookup here is logged and the bar and effect overlays below are still drawn.
	        try{
	        // Entities with a positive piece count draw frames with transform 0, and all others
	        // with 2; action 219 always uses 0.
	        if (Timing.pieceCount(this) > 0) {
        		flip = 0;

        }
        else {
        flip = 2;
    	}

				
	        if (AlertHelper.actionId(this) == 219) {
        		flip = 0;
	        }
		// Actions 98 and 99 in state 1 take the shrinking-frame path below; every other case draws
		// the normal frame.
		if (((AlertHelper.actionId(this) != 98) && (AlertHelper.actionId(this) != 99)) || (BoardLayout.state(this) != 1)) {
			if (ChainHelper.hasAltFrames(this)) {
				// When there is no edge table for the sprite data, no body frame is drawn at all.
				if (FieldAccessors.edgesOf(Timing.spriteData(this)) != null) {
					Edge bone;

					// The current frame's edge entry lists, for each piece, an x and y offset and
					// a node id; the node gives the source rectangle to cut from the first sprite
					// image.
					bone = FieldAccessors.edgesOf(Timing.spriteData(this))[currentFrame(this)];
					for (int j = 0; j < GameStateHelper.edgeXs(bone).length; j++) {
					
					Node node;
					SpriteData data;
					data = Timing.spriteData(this);
					byte _id;
					_id = EdgeAccessors.edgeIds(bone)[j];
					node = GraphicsUtil.nodesOf(data)[_id];
					// With a positive piece count each piece goes at centre plus its x offset,
					// with last argument 20. Otherwise the x offset is subtracted, and transform 2
					// and 24 are passed, mirroring the layout around drawCenterX. For example,
					// edge x 6 at centre 100 lands at 106 or 94; every piece is raised one pixel.
					if (Timing.pieceCount(this) > 0) {
						drawFrame(g,ChainHelper.spriteIds(Timing.spriteData(this))[0], SceneAccessors.nodeX(node),
								ResourceLookup.nodeY(node),
								EntityAccessors.nodeW(node),
								StatAccessors.nodeH(node),
								0,
								drawCenterX + GameStateHelper.edgeXs(bone)[j],
								FieldAccessors.edgeYs(bone)[j] + drawCenterY - 1, 20);
						} else {
						drawFrame(g,ChainHelper.spriteIds(Timing.spriteData(this))[0], SceneAccessors.nodeX(node),
								ResourceLookup.nodeY(node),
								EntityAccessors.nodeW(node),
								StatAccessors.nodeH(node),

								2,

								drawCenterX - GameStateHelper.edgeXs(bone)[j],
								FieldAccessors.edgeYs(bone)[j] + drawCenterY - 1, 24);
						}
				}
				}
			}
			else {
if (AlertHelper.actionId(this) == 168) {
	BoardLayout.state(this);
}
				// Draws the whole current frame at the centre with the chosen transform and the
				// shared palette index.
				drawFrame( g, 
						ChainHelper.spriteIds(sprite)[currentFrame(this)],
						0, 
						0, 
						frameWidth(ChainHelper.spriteIds(sprite)[currentFrame(this)]), 				             
						frameHeight(ChainHelper.spriteIds(sprite)[currentFrame(this)]),  
						flip,
						drawCenterX,  
						drawCenterY,
						GameStateHelper.paletteIndex()
				  );

			}
		}
		else {
			// shrink the frame in steps over time, then draw a random effect sprite
			long currentTime;
			currentTime = TimeSource.currentTime();
			// The time since lastChangeTime picks the drawn height. It is full below 400, three
			// fifths below 800, and one third below 1200, with no frame after that; for example,
			// height 50 gives 50, then 30, then 16.
			if (currentTime - lastChangeTime(this) < 400) {
				drawFrame( g, 
						ChainHelper.spriteIds(sprite)[currentFrame(this)],
						0, 
						0, 
						frameWidth(ChainHelper.spriteIds(sprite)[currentFrame(this)]), 				             
						frameHeight(ChainHelper.spriteIds(sprite)[currentFrame(this)]),  
						flip,
						drawCenterX,  
						drawCenterY,
						GameStateHelper.paletteIndex()
				  );
			}
			else if (currentTime - lastChangeTime(this) < 800) {
				drawFrame( g, 
						ChainHelper.spriteIds(sprite)[currentFrame(this)],
						0, 
						0, 
						frameWidth(ChainHelper.spriteIds(sprite)[currentFrame(this)]), 				             
						frameHeight(ChainHelper.spriteIds(sprite)[currentFrame(this)])*3/5,  
						flip,
						drawCenterX,  
						drawCenterY,
						GameStateHelper.paletteIndex()
				  );
			}
			else if (currentTime - lastChangeTime(this) < 1200) {
				drawFrame( g, 
						ChainHelper.spriteIds(sprite)[currentFrame(this)],
						0, 
						0, 
						frameWidth(ChainHelper.spriteIds(sprite)[currentFrame(this)]), 				             
						frameHeight(ChainHelper.spriteIds(sprite)[currentFrame(this)])/3,  
						flip,
						drawCenterX,  
						drawCenterY,
						GameStateHelper.paletteIndex()
				  );
			}

			// Each test draws a fresh random number, so the three effect sprites are not chosen
			// from one roll; when all three tests fail, no effect sprite is drawn.
			if(GameStateHelper.nextRandom()%8<2)
			    	  AlertHelper.drawSprite(g, 457, drawCenterX,
									drawCenterY, 0, GameStateHelper.paletteIndex());
			   else if(GameStateHelper.nextRandom()%8<4)
			     	AlertHelper.drawSprite(g, 458, drawCenterX,
									drawCenterY, 0, GameStateHelper.paletteIndex());
			   else if(GameStateHelper.nextRandom()%8<6)
			    	AlertHelper.drawSprite(g, 459, drawCenterX,
									drawCenterY, 0, GameStateHelper.paletteIndex());
		}
			// The shadow shares the try, so an exception earlier in the body drawing also skips
			// it.
			lib.GuardedAccessors2.drawShadow(this,g, drawCenterX, drawCenterY,
		0);
		}
			catch (Exception e) {  
            	StringTable.logError(e);
            }
			// health bar and status icons for the current target
			if ((EntityAccessors.targetOf(SceneAccessors.currentTarget()) != null) && ((ComparisonUtil.isTargetOf((EntityAccessors.targetOf(SceneAccessors.currentTarget())), this))) && (BoardLayout.state(this) != 1)) {
				int barTopLabel;
			// Both branches build the same bar, except that the branch without alternate frames
			// halves the width for action ids above 167.
			if (ChainHelper.hasAltFrames(this)) {
				int max;
				// Raising max to the value when the value is larger caps percent at 100 for
				// non-negative values; the 100L multiply keeps value times 100 in long range.
				max = StatAccessors.barMax(this);
				if (StatAccessors.barMax(this) < StatAccessors.barValue(this)) {
					max = StatAccessors.barValue(this);
				}
				int precent;
				precent = (int)(StatAccessors.barValue(this) * 100L / max);

				int barWidth;
				barWidth = TimeSource.barLength(this);
				int barHeight;
				barHeight = 4;
				// In this branch hasAltFrames is already true, so the else-if always matches and
				// the bar is always 6 tall and widened by half.
				if ((lib.GuardedAccessors.iconType(this) == 1) || (lib.GuardedAccessors.iconType(this) == 2) || (lib.GuardedAccessors.iconType(this) == 3)) {
					barHeight = 6;
					barWidth += barWidth / 2;
				}
				else if (ChainHelper.hasAltFrames(this)) {
					barHeight = 6;
					barWidth += barWidth / 2;
				}
				// Two pixels are added after widening. For example, barLength 40 gives 60 and then
				// 62, and value 30 of max 120 is 25 percent, filling 62 * 25 / 100 = 15.
				barWidth += 2;

				int barFill;
				barFill = barWidth * precent / 100;
				// The fill is kept at least 2 wide, so a value of 0 still shows a 2-pixel fill.
				barFill = Math.max(barFill,2);

				int outlineColor = 0;
				int fillColor;
				int bg;
				barTopLabel = drawCenterY;
				// Actions 140 and 160 lift the bar, icons and marker 20 pixels.
				if ( (AlertHelper.actionId(this) == 140) || (AlertHelper.actionId(this) == 160)) {
					barTopLabel = drawCenterY - 20;
				}
				// Actions 142 and 143 show sprite 988 in place of the bar.
				if ( (AlertHelper.actionId(this) == 142) || (AlertHelper.actionId(this) == 143)) {
					AlertHelper.drawSprite(g, 988, Board.centerX(this),
							barTopLabel - EntityAccessors.labelOffset(this), 0, 33);

					
				}				
				else {

				bg = 0xffffff;
				fillColor = ChainHelper.altFrame(this);

				// Draw order is a white background, then the altFrame colour over the left fill
				// part, then the colour-0 outline. All three start barWidth / 2 + 1 left of
				// Board.centerX and labelOffset + 12 above the label line.
				AlertHelper.setColor(g, bg);
				
				//background
				SceneAccessors.drawBar(g, 
						Board.centerX(this) - barWidth / 2 - 1,
								
						barTopLabel - EntityAccessors.labelOffset(this) - 12,
						
						barWidth,
						barHeight);
				AlertHelper.setColor(g, fillColor);
				
				//fill
				SceneAccessors.drawBar(g, 
						Board.centerX(this) - barWidth / 2 - 1,
						
						barTopLabel - EntityAccessors.labelOffset(this) - 12,
						
						barFill,
						barHeight);
				
				//outline
				AlertHelper.setColor(g, outlineColor);
				
				EntityAccessors.drawBarFill(g, 
						Board.centerX(this) - barWidth / 2 - 1,
						
						barTopLabel - EntityAccessors.labelOffset(this) - 12,
						
						barWidth,
						barHeight);
				}
			}
			else {
				int max;
				max = StatAccessors.barMax(this);
				if (StatAccessors.barMax(this) < StatAccessors.barValue(this)) {
					max = StatAccessors.barValue(this);
				}
				int precent;
				precent = (int)(StatAccessors.barValue(this) * 100L / max);

				int barWidth;
				barWidth = TimeSource.barLength(this);

				
				// Action ids above 167 halve barLength before the widening below; for example, 40
				// becomes 20, then 30 with an icon, then 32.
				if (AlertHelper.actionId(this) > 167) {
					barWidth = TimeSource.barLength(this)/2;
				}
				int barHeight;
				barHeight = 4;
				if ((lib.GuardedAccessors.iconType(this) == 1) || (lib.GuardedAccessors.iconType(this) == 2) || (lib.GuardedAccessors.iconType(this) == 3)) {
					barHeight = 6;
					barWidth += barWidth / 2;
				}
				else if (ChainHelper.hasAltFrames(this)) {
					barHeight = 6;
					barWidth += barWidth / 2;
				}
				barWidth += 2;
				int barFill;
				barFill = barWidth * precent / 100;
				barFill = Math.max(barFill,2);

				int outlineColor = 0;
				int fillColor;
				int bg;
				barTopLabel = drawCenterY;
				if ( (AlertHelper.actionId(this) == 140) || (AlertHelper.actionId(this) == 160)) {
					barTopLabel = drawCenterY - 20;
				}
				
				
				if ( (AlertHelper.actionId(this) == 142) || (AlertHelper.actionId(this) == 143)) {
					AlertHelper.drawSprite(g, 988, Board.centerX(this),
							barTopLabel - EntityAccessors.labelOffset(this), 0, 33);

					
				}
				else {
				bg = 0xffffff;
				fillColor = ChainHelper.altFrame(this);
				

				AlertHelper.setColor(g, bg);
				
				//background
				SceneAccessors.drawBar(g, 
						Board.centerX(this) - barWidth / 2 - 1,
								
						barTopLabel - EntityAccessors.labelOffset(this) - 12,
						
						barWidth,
						barHeight);
				AlertHelper.setColor(g, fillColor);
				
				//fill
				SceneAccessors.drawBar(g, 
						Board.centerX(this) - barWidth / 2 - 1,
						
						barTopLabel - EntityAccessors.labelOffset(this) - 12,
						
						barFill,
						barHeight);
				
				//outline
				AlertHelper.setColor(g, outlineColor);
				
				EntityAccessors.drawBarFill(g, 
						Board.centerX(this) - barWidth / 2 - 1,
						
						barTopLabel - EntityAccessors.labelOffset(this) - 12,
						
						barWidth,
						barHeight);
				}
			}
			// Icon types 1 and 2 come from iconSheet and type 3 from iconSheet2, each using the
			// iconFrames entry for its type, 26 above the label line. Marker sprite 494 sits 28
			// above when an icon is drawn, and 15 above when iconType is not positive.
			if (lib.GuardedAccessors.iconType(this) > 0) {
				if (lib.GuardedAccessors.iconType(this) == 1) {
					ChainHelper.drawIcon(lib.GuardedAccessors.iconSheet(), g, 
							IconTable.iconFrames()[lib.GuardedAccessors.iconType(this)],
							Board.centerX(this),
							barTopLabel - EntityAccessors.labelOffset(this) - 26,
							2 ,
							ChainHelper.iconFlags());
				}
				else if (lib.GuardedAccessors.iconType(this) == 2) {
					ChainHelper.drawIcon(lib.GuardedAccessors.iconSheet(), g, 
							IconTable.iconFrames()[lib.GuardedAccessors.iconType(this)],
							Board.centerX(this),
							barTopLabel - EntityAccessors.labelOffset(this) - 26,
							2,
							ChainHelper.iconFlags());
				}
				else if (lib.GuardedAccessors.iconType(this) == 3) {
					ChainHelper.drawIcon(ComparisonUtil.iconSheet2(), g, 
							IconTable.iconFrames()[lib.GuardedAccessors.iconType(this)],
							Board.centerX(this),
							barTopLabel - EntityAccessors.labelOffset(this) - 26,
							2,
							ChainHelper.iconFlags());
				}	
				if (Timing.hasMarker(this)) {
					AlertHelper.drawSprite(g, 494, Board.centerX(this),
							barTopLabel - EntityAccessors.labelOffset(this) - 28, 0, 33);
								}
				}
				else {
					if (Timing.hasMarker(this)) {
						AlertHelper.drawSprite(g, 494, Board.centerX(this),
								barTopLabel - EntityAccessors.labelOffset(this) - 15, 0, 33);
									}
				}

			}
				else {
					// Without a bar, icons sit 20 above the label offset and the marker 22 above,
					// or 5 above when iconType is not positive.
					if (lib.GuardedAccessors.iconType(this) > 0) {
						if (lib.GuardedAccessors.iconType(this) == 1) {
							ChainHelper.drawIcon(lib.GuardedAccessors.iconSheet(), g, 
									IconTable.iconFrames()[lib.GuardedAccessors.iconType(this)],
									Board.centerX(this),
									drawCenterY - EntityAccessors.labelOffset(this) - 20,
									2 ,
									ChainHelper.iconFlags());
						}
						else if (lib.GuardedAccessors.iconType(this) == 2) {
							ChainHelper.drawIcon(lib.GuardedAccessors.iconSheet(), g, 
									IconTable.iconFrames()[lib.GuardedAccessors.iconType(this)],
									Board.centerX(this),
									drawCenterY - EntityAccessors.labelOffset(this) - 20,
									2,
									ChainHelper.iconFlags());
						}
						else if (lib.GuardedAccessors.iconType(this) == 3) {
							ChainHelper.drawIcon(ComparisonUtil.iconSheet2(), g, 
									IconTable.iconFrames()[lib.GuardedAccessors.iconType(this)],
									Board.centerX(this),
									drawCenterY - EntityAccessors.labelOffset(this) - 20,
									2,
									ChainHelper.iconFlags());
						}	
						if (Timing.hasMarker(this)) {
							AlertHelper.drawSprite(g, 494, Board.centerX(this),
									drawCenterY - EntityAccessors.labelOffset(this) - 22, 0, 33);
										}
						}
							else {
								if (Timing.hasMarker(this)) {
								
									AlertHelper.drawSprite(g, 494, Board.centerX(this),
											drawCenterY - EntityAccessors.labelOffset(this) - 5, 0, 33);
							}
						}
			}
			// The parity of a random number picks sprite 1082 or 1084, drawn half the label offset
			// above the base line.
			if (lib.GuardedAccessors2.hasAura(this)) {
				if ((GameStateHelper.nextRandom() % 2) == 0) {
					AlertHelper.drawSprite(g, 1082, Board.centerX(this),
							drawCenterY - EntityAccessors.labelOffset(this)/2, 0, 3);
				}
				else {
					AlertHelper.drawSprite(g, 1084, Board.centerX(this),
							drawCenterY - EntityAccessors.labelOffset(this)/2, 0, 3);								
				}
			}
			// The smoke sprite is drawn at the centre base line every time the flag holds, with no
			// random choice.
			if (EdgeAccessors.hasSmoke(this)) {
			
			AlertHelper.drawSprite(g, 290, Board.centerX(this), drawCenterY, 0, 33);
			}
				if (GameStateHelper.hasFlicker(this)) {
					// Pairs of remainders share a sprite, giving 998, 999 or 1000 five above the
					// label offset; a remainder outside 0 to 5 matches no case and draws nothing.
					int idx = GameStateHelper.nextRandom() % 6;
					switch (idx) {
					case 0:
					case 1:
						AlertHelper.drawSprite(g, 998, Board.centerX(this),
								drawCenterY - EntityAccessors.labelOffset(this) - 5, 0, 3);
					 break;
					case 2:
					case 3:
						AlertHelper.drawSprite(g, 999, Board.centerX(this),
											drawCenterY - EntityAccessors.labelOffset(this) - 5, 0, 3);
							
						
					 break;
					case 4:
					case 5:
						AlertHelper.drawSprite(g, 1000, Board.centerX(this),
											drawCenterY - EntityAccessors.labelOffset(this) - 5, 0, 3);
						
						break;
					}
				}
				if (Board.hasLabel(this)) {
					int effect;
					// The remainder divided by 4 picks the spot and the remainder mod 4 picks
					// sprite 1013 to 1016. Spots 0 to 3 are left at three quarters of the label
					// offset, 4 to 7 right at the full offset, 8 to 11 left at the base line, and
					// 12 to 15 right at a quarter of it. For example, 9 draws 1014 at the left
					// base line.
					effect = GameStateHelper.nextRandom() % (4*4);
					
					 switch (effect) {
					case 0:
												
											AlertHelper.drawSprite(g, 1013, Board.centerX(this) - TimeSource.barLength(this)/2 ,
													drawCenterY - EntityAccessors.labelOffset(this) + EntityAccessors.labelOffset(this)/4, 0, 3);
										break;
									case 1:
										AlertHelper.drawSprite(g, 1014, Board.centerX(this) - TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this) + EntityAccessors.labelOffset(this)/4, 0, 3);
									break;
									case 2:
										AlertHelper.drawSprite(g, 1015, Board.centerX(this) - TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this) + EntityAccessors.labelOffset(this)/4, 0, 3);
							
									break;
									case 3:
												AlertHelper.drawSprite(g, 1016, Board.centerX(this) - TimeSource.barLength(this)/2 ,
														drawCenterY - EntityAccessors.labelOffset(this) + EntityAccessors.labelOffset(this)/4, 0, 3);
									break;
									case 4:
										AlertHelper.drawSprite(g, 1013, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this), 0, 3);
									break;
									case 5:
										AlertHelper.drawSprite(g, 1014, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this), 0, 3);
									break;
									case 6:
										AlertHelper.drawSprite(g, 1015, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this), 0, 3);
							 
									break;
									case 7:
										AlertHelper.drawSprite(g, 1016, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this), 0, 3);
									break;
									case 8:
										AlertHelper.drawSprite(g, 1013, Board.centerX(this) - TimeSource.barLength(this)/2 ,
												drawCenterY , 0, 3);
									break;
									case 9:
										AlertHelper.drawSprite(g, 1014, Board.centerX(this) - TimeSource.barLength(this)/2 ,
												drawCenterY , 0, 3);
									break;
									case 10:
										AlertHelper.drawSprite(g, 1015, Board.centerX(this) - TimeSource.barLength(this)/2 ,
												drawCenterY , 0, 3);
										break;
									case 11:
										AlertHelper.drawSprite(g, 1016, Board.centerX(this) - TimeSource.barLength(this)/2 ,
												drawCenterY , 0, 3);
										break;
									case 12:
										AlertHelper.drawSprite(g, 1013, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this)/4, 0, 3);
									break;
									case 13:
										AlertHelper.drawSprite(g, 1014, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this)/4, 0, 3);
									break;
									case 14:
										AlertHelper.drawSprite(g, 1015, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this)/4, 0, 3);
										break;
									case 15:
										AlertHelper.drawSprite(g, 1016, Board.centerX(this) + TimeSource.barLength(this)/2 ,
												drawCenterY - EntityAccessors.labelOffset(this)/4, 0, 3);
									break;
									}
							
				}

			}
	}
	
}
