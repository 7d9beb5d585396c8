/*
 * Spawns short animated effects on the current stage, then advances and draws them each tick. The
 * four spawn methods pick a frame sequence from a table indexed by type. Each gives the effect
 * either fixed coordinates or a Player to follow, and either a repeat count or a deadline.
 * update() advances frameIndex and removes the effect from the stage once it is finished. render()
 * reads the fields through guarded getters and draws the current frame at the computed position.
 */
package game;

import CyroRia.Timing;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import app.ui.ComparisonUtil;
import core.FrameUtil;
import core.ObjectUtil;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.Lookups;

public final class Effect extends Actor {
	private Bag   frame;
	private int   frameIndex;
	private int   x;
	private int   y;
	/**
	 * Multiplies each frame's horizontal offset in render; 1 selects draw mode 0, and any other
	 * value selects mode 2.
	 */
	private int   step = 1;
	private Player target;
	/**
	 * Number of full passes through the frames for untimed effects; update decrements it at the
	 * end of each pass.
	 */
	private short delay = 0;
	/**
	 * Absolute time in milliseconds; 0 marks an untimed effect, and any other value makes update
	 * loop the frames until this time passes.
	 */
	private long deadline = 0;

	public static void spawn(int type, int x, int y, int delay) {
		Effect effect = new Effect();
		effect.frame = ComparisonUtil.getBagTable()[type];
		effect.x = x;
		effect.y = y;
		effect.delay = (short)delay;
		Board.add(ConfigValues.currentStage(), effect);
	}

	public static void spawnWithStep(int type, int x, int y, int delay, byte step) {
		Effect effect = new Effect();
		effect.frame = ComparisonUtil.getBagTable()[type];
		effect.x = x;
		effect.y = y;
		effect.delay = (short)delay;
		effect.step  = step;
		Board.add(ConfigValues.currentStage(), effect);
	}

	public static void spawnTarget(int type, Player player, int delay) {
		Effect effect = new Effect();
		effect.frame = ComparisonUtil.getBagTable()[type];
		effect.target = player;
		effect.delay = (short)delay;
		Board.add(ConfigValues.currentStage(), effect);
	}

	/**
	 * The deadline is counted from now in milliseconds, so 3 seconds gives now + 3000.
	 */
	public static void spawnTimed(int type, Player player, int durationSeconds) {
		Effect effect = new Effect();
		effect.frame = ComparisonUtil.getBagTable()[type];
		effect.target = player;
		effect.deadline = TimeSource.now() + (durationSeconds * 1000);
		Board.add(ConfigValues.currentStage(), effect);
	}

	/**
	 * Each getter below returns the field only when its guard call passes the stated comparison,
	 * otherwise null or 0.
	 */
	public static Player getTarget(Object effect) {
		return (StringTable.guardLevel() <= 0 ? ((Effect)effect).target : null);
	}

	public static int getStep(Object effect) {
		return (Lookups.guardStep() < 0 ? ((Effect)effect).step : 0);
	}

	public static int getFrameIndex(Object effect) {
		return (FrameUtil.guardIndex() >= 0 ? ((Effect)effect).frameIndex : 0);
	}

	public static int getY(Object effect) {
		return (StringTable.guardLevel() <= 0 ? ((Effect)effect).y : 0);
	}

	public static Bag getFrame(Object effect) {
		return (FieldAccessors.guardFrame() > 0 ? ((Effect)effect).frame : null);
	}

	public static long getDeadline(Object effect) {
		return (Guards.guardDeadline() >= 0 ? ((Effect)effect).deadline : 0);
	}

	public static short getDelay(Object effect) {
		return (FrameUtil.guardIndex() >= 0 ? ((Effect)effect).delay : 0);
	}

	public static int getX(Object effect) {
		return (Guards.guardDeadline() > 0 ? ((Effect)effect).x : 0);
	}

	@Override
	public final void update() {
		// Timed effects loop until the deadline passes; the others replay their frames "delay" times
		if(getDeadline(this) != 0)
		{
			// Timed branch: wraps to frame 0 at the end, so the animation repeats until the
			// deadline check removes the effect.
			frameIndex = getFrameIndex(this) + 1;

			if (getFrameIndex(this) >= Strings.framesOf(getFrame(this)).length) {
				frameIndex = 0;
			}

			if (TimeSource.now() - getDeadline(this) > 0)
			{
				// Removing an effect whose frame kind is 120 also clears the canvas-wide
				// effectActive flag.
				if (ResourceLookup.kindOf(getFrame(this)) == 120)
				{
					game.main.GameCanvas.effectActive = false;
				}
				ConfigLookup.removeFrom(ConfigValues.currentStage(),this);
			}
		}
		else
		{
		frameIndex = getFrameIndex(this) + 1;

		// With 4 frames and delay 2, reaching index 4 drops delay to 1 and restarts; the next end
		// drops it to 0 and removes the effect. A delay of 0 becomes -1 and also removes it, so it
		// still plays once.
		if (getFrameIndex(this) >= Strings.framesOf(getFrame(this)).length)
		{
				delay = (short)(getDelay(this) - 1);
				if (getDelay(this) <= 0) {
					if (ResourceLookup.kindOf(getFrame(this)) == 120)
					{
						game.main.GameCanvas.effectActive = false;
					}
						ConfigLookup.removeFrom(ConfigValues.currentStage(),this);
				} else {
					frameIndex = 0;
				}
			}
		}
		// Every 11th tick, an effect that follows a player other than the local one is removed
		// once that player is no longer in the current map.
		if (StringTable.tick() % 11 == 0 && getTarget(this) != null && getTarget(this) != GraphicsUtil.currentSelf() && !ObjectUtil.containsTarget(ConfigLookup.currentMap(), getTarget(this))) {
			ConfigLookup.removeFrom(ConfigValues.currentStage(),this);
		}
	}

	@Override
	public final void render(GraphicsWrapper graphics) {
		if (getTarget(this) != null) {
			// A followed player overrides the stored x and y each frame.
			x = TimeSource.xOf(getTarget(this));
			y = Lookups.yOf(getTarget(this));
		}

		// A step of -1 flips the sign of the frame's x offset; the y offset is never scaled.
		int px = getX(this) + FieldAccessors.xOffset(Strings.framesOf(getFrame(this))[getFrameIndex(this)]) * getStep(this);
		int py = getY(this) + Timing.offsetOf(Strings.framesOf(getFrame(this))[getFrameIndex(this)]);

		if (ConfigLookup.inBounds(px,py)) {
			int frameId = FrameUtil.frameIdOf(Strings.framesOf(getFrame(this))[getFrameIndex(this)]);
			int mode = (getStep(this) == 1 ? 0 : 2);

			MiscHelper.drawFrame(graphics, frameId, px, py, mode, 3);
		}
	}
}
