package game;

import lib.StringTable;
import unnamed.GameStateHelper;

public final class ByteTables extends Entity {

	private int index;

	public int mode2;

	private ListItem altTarget;

	private int attackCooldown;

	public boolean active;

	private Cell2 effect;

	private int counter;

	private int frameSize;

	private ByteTables parent;

	/**
	 * Resets counter and frameSize, sets mode2 to 3 and attackCooldown to 1; unlike analyze, it
	 * leaves active, effect and index unchanged.
	 */
	public final void setSource(ListItem altTarget2) {
		this.altTarget = altTarget2;
		this.counter = 0;
		this.frameSize = 0;
		this.mode2 = 3;
		this.attackCooldown = 1;
	}

	/**
	 * Marks this active, stores effect1, resets counter and frameSize, sets mode2 to 3 and picks
	 * index from the opcode; attackCooldown ends at 0.
	 */
	public final void analyze(Cell2 effect1) {
		this.active = true;
		this.effect = effect1;
		this.counter = 0;
		this.frameSize = 0;
		this.mode2 = 3;
		// the index is chosen by the current opcode
		if (GameStateHelper.getOpcode(this) != 209 && GameStateHelper.getOpcode(this) != 210) {
			if (GameStateHelper.getOpcode(this) == 168 || GameStateHelper.getOpcode(this) == 176 || GameStateHelper.getOpcode(this) == 177 || GameStateHelper.getOpcode(this) == 179) {
				this.index = 6;
			} else if (GameStateHelper.getOpcode(this) == 169 || GameStateHelper.getOpcode(this) == 171 || GameStateHelper.getOpcode(this) == 172 || GameStateHelper.getOpcode(this) == 182) {
				this.index = 2;
			} else if (GameStateHelper.getOpcode(this) == 175) {
				this.index = 7;
			} else if (GameStateHelper.getOpcode(this) == 181 || GameStateHelper.getOpcode(this) == 185 || GameStateHelper.getOpcode(this) == 188 || GameStateHelper.getOpcode(this) == 194 || GameStateHelper.getOpcode(this) == 192) {
				this.index = 3;
			} else if (GameStateHelper.getOpcode(this) == 183 || GameStateHelper.getOpcode(this) == 170 || GameStateHelper.getOpcode(this) == 193) {
				this.index = 4;
			} else if (GameStateHelper.getOpcode(this) == 187 || GameStateHelper.getOpcode(this) == 168 || GameStateHelper.getOpcode(this) == 175 || GameStateHelper.getOpcode(this) == 176 || GameStateHelper.getOpcode(this) == 179 || GameStateHelper.getOpcode(this) == 174) {
				// This branch takes index from findParam with the string table key instead of a
				// fixed value.
				this.index = findParam(this, StringTable.getKey());
			} else {
				this.index = 0;
			}
		} else {
			this.index = 0;
		}
		this.attackCooldown = 0;
	}

	public final void setParent(ByteTables parent3) {
		this.parent = parent3;
	}
}
