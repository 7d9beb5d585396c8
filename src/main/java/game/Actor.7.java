package game;

import game.main.BlockState;
import app.main.ConfigLookup;
import app.main.ResourceLookup;

import lib.GraphicsUtil;
import lib.PositionAccessors;
import lib.Strings;

import main.GuardedAccessors;
import main.TimeSource;
import app.ui.ComparisonUtil;
import ui.VerticalAccessors;
import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;

public final class Actor extends Entity
{

	// Fields
	public boolean dead;
	private int counter, frameSize, codeIndex, counter2;
	private long delay;
	private Player handler;
	private short speed;
	private byte initLane, mode;
	public int cursor;
	public int depth;
	public int count;
	public int attackPower;
	public int direction2 = 1;
	public int mode2;

	// Methods
	public final void setFlags(short speed, byte initLane, byte mode)
	{
		this.speed = speed;
		this.initLane = initLane;
		this.mode = mode;
	}

	public final void markBackEdge() {
		// With a count of zero or less, nothing changes.
		if(Strings.getCount(this) > 0) {
			counter2 = 4; 
			mode2 = 7;
		} 
	} 

	public final void setHandler(Player handler) {
		this.handler = handler;
	} 

	public final SpriteData getBlock() {
		return TimeSource.getSprites()[GameStateHelper.getType(this)];
	}

	public final boolean isEmittable() {
		// Slot position bounds check
		if (PositionAccessors.getPosX(this) < GridOrigin.getBaseX()) return false;
		// Both bounds are inclusive, so positions exactly at base or base plus spacing pass.
		if (PositionAccessors.getPosX(this) > GridOrigin.getBaseX() + ConfigLookup.getSpacing()) return false;
		if (VerticalAccessors.getPosY(this) < GuardedAccessors2.getBaseY()) return false;
		// The vertical window reaches 30 beyond the range.
		if (VerticalAccessors.getPosY(this) > GuardedAccessors2.getBaseY() + GuardedAccessors.getRange() + 30) return false;
		// Sprite must be non-null
		if (getBlock() == null) return false;
		// Frame checks are skipped when blocked
		if (!BlockState.isBlocked(this)) {
			SpriteData sprite = getBlock();
			int frameIndex = getSlot(this);
			if (frameIndex >= ComparisonUtil.getCellArray(sprite).length) return false;
			// Frame must have data at this index
			if (ComparisonUtil.getCellArray(sprite)[frameIndex] == null) return false;
			// Special: types 175, 179, 202 are rejected when flags equal 8
			if (GameStateHelper.getType(this) == 179 ||
					GameStateHelper.getType(this) == 175 ||
					GameStateHelper.getType(this) == 202) {
				if (TimeSource.getFlags(this) == 8) return false;
			} // Special: type 176 rejects slots 0 and 1
			else if (GameStateHelper.getType(this) == 176) {
				if (frameIndex == 1) return false;
				if (frameIndex == 0) return false;
			}
		}
		// Flags must be non-zero
		if (TimeSource.getFlags(this) == 0)
			return false;
		// Only the position, sprite and flags checks apply to a blocked actor; frame checks apply
		// only when it is not blocked.
		return true;
	}

	public final int getColorMask() {
		if (ResourceLookup.getTier(this) > 1) {
			if (ResourceLookup.getTier(this) == 2) {
				return 0x80FF;
			} else if (ResourceLookup.getTier(this) == 3) {
				return 0x719563;
			}
		}
		// Tiers up to 1, and tiers above 3, get this value.
		return 0xFF0000;
	}

	public final void reset() {
		cursor = 0;
		delay = TimeSource.now();
		// With a holder only dead, cursor and delay change; the other fields keep their values.
		if (TimeSource.getHolder(this) != null) {
			dead = true;
		} else {
			dead = true;
			cursor = 0;
			mode2 = 1;
			counter = -5;
			// Unary minus binds before the shift, so this is (-shift) << 2: a shift of 3 gives
			// -12.
			frameSize = -ResourceLookup.getShift(this) << 2;
			codeIndex = 0;
		}
	}

	// Methods
	public final void emitOpcode() {
		// The first matching type wins and unlisted types send nothing. Types 141/162 and 144/163
		// send the same command, 140/161 pass 2 as the last argument, and types 164 to 166 pass
		// getParam instead of the icon id.
		if (GameStateHelper.getType(this) == 116) {
			GameStateHelper.sendCommand(84, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 115) {
			GameStateHelper.sendCommand(81, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 138) {
			GameStateHelper.sendCommand(90, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 139) {
			GameStateHelper.sendCommand(91, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 140 || GameStateHelper.getType(this) == 161) {
			GameStateHelper.sendCommand(110, GraphicsUtil.getIconId(), 2);
		} else if (GameStateHelper.getType(this) == 141 || GameStateHelper.getType(this) == 162) {
			GameStateHelper.sendCommand(121, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 144 || GameStateHelper.getType(this) == 163) {
			GameStateHelper.sendCommand(121, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 160) {
			GameStateHelper.sendCommand(124, GraphicsUtil.getIconId(), 1);
		} else if (GameStateHelper.getType(this) == 164 || GameStateHelper.getType(this) == 165) {
			GameStateHelper.sendCommand(126, getParam(this), 1);
		} else if (GameStateHelper.getType(this) == 166) {
			GameStateHelper.sendCommand(103, getParam(this), 1);
		} else if (GameStateHelper.getType(this) == 166) {
			GameStateHelper.sendCommand(105, getParam(this), 1);
		}
	}

}
