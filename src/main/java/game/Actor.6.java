package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import ui.UiAccessors;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import game.Shapes;

import lib.PositionAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.OffsetAccessors;

import main.TimeSource;
import main.TargetLookup;

import unnamed.FieldAccessors;
import unnamed.BodyRenderer;
import unnamed.ColorAccessors;
import unnamed.GameStateHelper;

public final class Actor extends Entity {

	private byte animFrame;

	public int index2, dotCount, experience;

	public final void render(GraphicsWrapper s1) {
		if (!FieldAccessors.isVisible(this)) {
			return;
		}
		int baseY = UiAccessors.baseOffset(this);
		if (GameStateHelper.getType(this) == 205 || GameStateHelper.getType(this) == 206
				|| GameStateHelper.getType(this) == 207 || GameStateHelper.getType(this) == 208) {
			// For types 205 to 208 the step advances on every render and wraps to 0 once it would
			// index past the last step offset.
			this.animFrame = (byte) (animStep(this) + 1);
			if (animStep(this) > Shapes.getStepOffsets().length - 1) {
				this.animFrame = 0;
			}
		}
		int drawY = baseY;
		// A negative step adds no vertical offset.
		if (animStep(this) >= 0) {
			drawY += Shapes.getStepOffsets()[animStep(this)];
		}
		SpriteData actorInfo = TimeSource.getSprites()[GameStateHelper.getType(this)];
		// Flagged actors always use a fixed 40 by 40 size. Other actors take their size from the
		// first image only while the stored value is still zero.
		if (GuardedAccessors.isFlagged(this)) {
			this.dotCount = 40;
			this.experience = 40;
		} else {
			if (ComparisonUtil.getSize(this) == 0) {
				this.dotCount = imageWidth(ComparisonUtil.getImages(actorInfo)[0]);
			}
			if (ConfigValues.getHeight(this) == 0) {
				this.experience = imageHeight(ComparisonUtil.getImages(actorInfo)[0]);
			}
		}
		BodyRenderer.renderBody(this, s1, PositionAccessors.positionX(this), drawY, 0);
		try {
			// Actors with depth above zero, and type 219 always, use direction 0. All others use
			// 2.
			int ndir = ResourceLookup.getDepth(this) > 0 ? 0 : 2;
			if (GameStateHelper.getType(this) == 219) {
				ndir = 0;
			}
			if ((GameStateHelper.getType(this) == 98 || GameStateHelper.getType(this) == 99)
					&& TimeSource.getMode(this) == 1) {
				// the sprite is drawn shorter in steps as time since lastHitTime grows
				long now1 = TimeSource.now();
				// Within 400 ms of lastHitTime the full height is drawn, before 800 ms three
				// fifths of it, before 1200 ms one third, and from 1200 ms on nothing. A 50 px
				// image is cropped to 50, 30, then 16 px.
				if (now1 - lastHitTime(this) < 400L) {
					drawSprite(s1, ComparisonUtil.getImages(actorInfo)[frameIndex(this)], 0, 0,
							imageWidth(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]),
							imageHeight(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]), ndir,
							PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
				} else if (now1 - lastHitTime(this) < 800L) {
					drawSprite(s1, ComparisonUtil.getImages(actorInfo)[frameIndex(this)], 0, 0,
							imageWidth(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]),
							imageHeight(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]) * 3 / 5, ndir,
							PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
				} else if (now1 - lastHitTime(this) < 1200L) {
					drawSprite(s1, ComparisonUtil.getImages(actorInfo)[frameIndex(this)], 0, 0,
							imageWidth(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]),
							imageHeight(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]) / 3, ndir,
							PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
				}
				// Each test draws a new random value, so the three frames do not get equal
				// quarters of the renders, and when all three tests fail no frame is drawn.
				if (StringTable.nextRandom() % 8 < 2) {
					BoardLayout.drawFrame(s1, 457, PositionAccessors.positionX(this), drawY, 0,
							StringTable.getAlpha());
				} else if (StringTable.nextRandom() % 8 < 4) {
					BoardLayout.drawFrame(s1, 458, PositionAccessors.positionX(this), drawY, 0,
							StringTable.getAlpha());
				} else if (StringTable.nextRandom() % 8 < 6) {
					BoardLayout.drawFrame(s1, 459, PositionAccessors.positionX(this), drawY, 0,
							StringTable.getAlpha());
				}
			}
			else if (GuardedAccessors.isFlagged(this)) {
				// When the sprite has no frame list, a flagged actor draws no body frames.
				if (GuardedAccessors.getFrameList(Shapes.getSprite(this)) != null) {
					FrameLayout frm = GuardedAccessors.getFrameList(Shapes.getSprite(this))[frameIndex(this)];
					for (int k = 0; k < OffsetAccessors.getOffsetsX(frm).length; ++k) {
						SpriteData sp = Shapes.getSprite(this);
						byte s = FieldAccessors.getSubFrames(frm)[k];
						FrameRecord frameRecord = StringTable.getFrameRecords(sp)[s];
						// With depth above zero each sub-frame is placed at the positive x offset.
						// Otherwise the offset is subtracted and direction 2 is used, which
						// mirrors the layout.
						if (ResourceLookup.getDepth(this) > 0) {
							drawSprite(s1, ComparisonUtil.getImages(Shapes.getSprite(this))[0],
									Board.frameX(frameRecord), GraphicsUtil.frameY(frameRecord),
									Board.frameW(frameRecord), GameStateHelper.frameH(frameRecord), 0,
									PositionAccessors.positionX(this) + OffsetAccessors.getOffsetsX(frm)[k],
									ConfigValues.getOffsetsY(frm)[k] + drawY - 1, 20);
							// Skips the mirrored draw below, so each sub-frame is drawn only once.
							continue;
						}
						drawSprite(s1, ComparisonUtil.getImages(Shapes.getSprite(this))[0],
								Board.frameX(frameRecord), GraphicsUtil.frameY(frameRecord),
								Board.frameW(frameRecord), GameStateHelper.frameH(frameRecord), 2,
								PositionAccessors.positionX(this) - OffsetAccessors.getOffsetsX(frm)[k],
								ConfigValues.getOffsetsY(frm)[k] + drawY - 1, 24);
					}
				}
			} else {
				if (GameStateHelper.getType(this) == 168) {
					// result unused
					TimeSource.getMode(this);
				}
				drawSprite(s1, ComparisonUtil.getImages(actorInfo)[frameIndex(this)], 0, 0,
						imageWidth(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]),
						imageHeight(ComparisonUtil.getImages(actorInfo)[frameIndex(this)]), ndir,
						PositionAccessors.positionX(this), drawY, StringTable.getAlpha());
			}
			ConfigValues.overlay(this, s1, PositionAccessors.positionX(this), drawY, 0);
		} catch (Exception e) {
			StringTable.logError(e);
		}
		// The bar is shown only when the current scope has a target, that target passes
		// checkTarget, and mode is not 1. Otherwise only the icon and highlight are drawn, sitting
		// closer to the actor.
		if (TargetLookup.lookupTarget(GraphicsUtil.getCurrentScope()) == null || !ComparisonUtil.checkTarget(TargetLookup
				.lookupTarget(GraphicsUtil.getCurrentScope()), this) || TimeSource.getMode(this) == 1) {
			if (Board.getIconIndex(this) > 0) {
				if (Board.getIconIndex(this) == 1) {
					UiAccessors.drawIcon(
							GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this), drawY - ConfigValues.getHeight(this) - 20, 2,
							ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 2) {
					UiAccessors.drawIcon(
							GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this), drawY - ConfigValues.getHeight(this) - 20, 2,
							ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 3) {
					UiAccessors.drawIcon(ConfigLookup.getIcon(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this), drawY - ConfigValues.getHeight(this) - 20, 2,
							ChainHelper.getAlpha2());
				}
				if (Timing.isHighlighted(this)) {
					BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
							drawY - ConfigValues.getHeight(this) - 22, 0, 33);
				}
			} else if (Timing.isHighlighted(this)) {
				BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 33);
			}
		} else {
			// The maximum is raised to the current value so the percentage never exceeds 100.
			int conD = ResourceLookup.getMax(this);
			if (ResourceLookup.getMax(this) < Strings.getCurrent(this)) {
				conD = Strings.getCurrent(this);
			}
			// The product is taken in long so a large current value cannot overflow before the
			// division. With current 30 and max 120 this gives 25.
			int n = (int) (Strings.getCurrent(this) * 100L / conD);
			int w = ComparisonUtil.getSize(this);
			// types above 167 use a half-width bar unless flagged
			if (!GuardedAccessors.isFlagged(this) && GameStateHelper.getType(this) > 167) {
				w = ComparisonUtil.getSize(this) / 2;
			}
			int h = 4;
			if (Board.getIconIndex(this) == 1 || Board.getIconIndex(this) == 2 || Board.getIconIndex(this) == 3
					|| GuardedAccessors.isFlagged(this)) {
				// Actors with status icons 1 to 3, or flagged actors, get a taller bar and one and
				// a half times the width, for example 20 becoming 30.
				h = 6;
				w += w / 2;
			}
			// The percentage is scaled to the outer bar width w + 2 and kept at least 2 px wide.
			// With w = 30 and 25 percent the fill is 32 * 25 / 100 = 8.
			n = (w + 2) * n / 100;
			if (n < 2) {
				n = 2;
			}
			int barY = drawY;
			// Types 140 and 160 raise the bar, and the icons placed from barY, by 20 px.
			if (GameStateHelper.getType(this) == 140 || GameStateHelper.getType(this) == 160) {
				barY = drawY - 20;
			}
			// Types 142 and 143 draw frame 988 in place of the health bar.
			if (GameStateHelper.getType(this) == 142 || GameStateHelper.getType(this) == 143) {
				BoardLayout.drawFrame(s1, 988, PositionAccessors.positionX(this),
						barY - ConfigValues.getHeight(this), 0, 33);
			} 
			else {
				// The white background is filled first, then the coloured fill. The black outline
				// is drawn last so it stays on top of both.
				GraphicsUtil.setColor(s1, 16777215);
				ConfigValues.fillBar(s1, PositionAccessors.positionX(this) - (w + 2) / 2 - 1,
						barY - ConfigValues.getHeight(this) - 12, w + 2, h);
				GraphicsUtil.setColor(
						s1, ColorAccessors.getBarColor(this));
				ConfigValues.fillBar(s1, PositionAccessors.positionX(this) - (w + 2) / 2 - 1,
						barY - ConfigValues.getHeight(this) - 12, n, h);
				GraphicsUtil.setColor(s1, 0);
				BoardLayout.fillFrame(s1, PositionAccessors.positionX(this) - (w + 2) / 2 - 1,
						barY - ConfigValues.getHeight(this) - 12, w + 2, h);
			}
			// Icons sit 26 px above the height here, against 20 px when no bar is shown, to clear
			// the bar.
			if (Board.getIconIndex(this) > 0) {
				if (Board.getIconIndex(this) == 1) {
					UiAccessors.drawIcon(
							GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 26, 2, ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 2) {
					UiAccessors.drawIcon(
							GuardedAccessors.getStatusImage(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 26, 2, ChainHelper.getAlpha2());
				} else if (Board.getIconIndex(this) == 3) {
					UiAccessors.drawIcon(ConfigLookup.getIcon(), s1,
							TimeSource.getIcons()[Board.getIconIndex(this)],
							PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 26, 2, ChainHelper.getAlpha2());
				}
				if (Timing.isHighlighted(this)) {
					BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
							barY - ConfigValues.getHeight(this) - 28, 0, 33);
				}
			} else if (Timing.isHighlighted(this)) {
				BoardLayout.drawFrame(s1, 494, PositionAccessors.positionX(this),
						barY - ConfigValues.getHeight(this) - 15, 0, 33);
			}
		}
		if (StringTable.isSparkling(this)) {
			if (StringTable.nextRandom() % 2 == 0) {
				BoardLayout.drawFrame(s1, 1082, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) / 2, 0, 3);
			} else {
				BoardLayout.drawFrame(s1, 1084, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) / 2, 0, 3);
			}
		}
		if (TimeSource.hasEffect(this)) {
			BoardLayout.drawFrame(s1, 290, PositionAccessors.positionX(this), drawY, 0, 33);
		}
		if (TimeSource.hasAura(this)) {
			// The six random values fall in pairs, giving each of the three aura frames a one in
			// three chance.
			int a1 = StringTable.nextRandom() % 6;
			switch (a1) {
			case 0: 
			case 1: {
				BoardLayout.drawFrame(s1, 998, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 3);
				break;
			}
			case 2: 
			case 3: {
				BoardLayout.drawFrame(s1, 999, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 3);
				break;
			}
			case 4: 
			case 5: {
				BoardLayout.drawFrame(s1, 1000, PositionAccessors.positionX(this),
						drawY - ConfigValues.getHeight(this) - 5, 0, 3);
			}
			}
		}
		if (GameStateHelper.hasSpecialEffect(this)) {
			// The sixteen codes combine frames 1013 to 1016 with four positions: upper left, top
			// right, bottom left and upper right.
			int effectCode = StringTable.nextRandom() % 16;
			if (effectCode == 0) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 1) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 2) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 3) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) + ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 4) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 5) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 6) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 7) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this), 0, 3);
			} else if (effectCode == 8) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 9) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 10) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 11) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) - ComparisonUtil.getSize(this) / 2,
						drawY, 0, 3);
			} else if (effectCode == 12) {
				BoardLayout.drawFrame(s1, 1013, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 13) {
				BoardLayout.drawFrame(s1, 1014, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 14) {
				BoardLayout.drawFrame(s1, 1015, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			} else if (effectCode == 15) {
				BoardLayout.drawFrame(s1, 1016, PositionAccessors.positionX(this) + ComparisonUtil.getSize(this) / 2,
						drawY - ConfigValues.getHeight(this) / 4, 0, 3);
			}
		}
	}

}
