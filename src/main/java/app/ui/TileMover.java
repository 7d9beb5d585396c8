/*
 * Moves a sprite toward a target taken from the world's board, or its hint when there is no board,
 * easing in by fixed-point steps. It draws the sprite with a frame chosen by direction. Each
 * update recomputes the target and moves each axis, then either returns to keep going or clears
 * the state, sets world.animation to null and hands off to ComparisonUtil.finishMove and possibly
 * continueMove. render picks the frame and offset from three static tables, so cinitclone must run
 * before render, and clears undoes it. Instance fields are read back through static guarded
 * getters that give 0 or null when the guard fails.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.HintPosition;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.GuardedAccessors;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardValues;
import unnamed.GuardedAccessors2;

public final class TileMover{
	public int posX;
	public int posY;
	private int boxLeft;
	private int boxTop;
	/**
	 * Last per-axis step input: four times the gap to the target.
	 */
	private int offsetX, offsetY;
	private int subX, subY;// fractional step remainders, kept in the low 4 bits
	/**
	 * Maps each direction sector to a frame index in the repeating order 0, 1, 2, 1.
	 */
	private static byte stepPattern[];
	public int delay = 0;
	/**
	 * Ascending sector bounds from 0 to 370, and render looks for the pair that brackets the
	 * angle.
	 */
	private static int sectorLimits[];
	/**
	 * Per-sector value passed to AlertHelper.drawSprite; sectors 0 to 2 get 0.
	 */
	private static int sectorOffsets[];
	static {
		main.GuardedAccessors.initClass(3);
		TimeSource.onClassLoad();
	}
	private Unit world;
	private Record owner= null;
	public TileMover(Unit world, Record r){
		this.world = world;
		owner = r;
	}

	public static void cinitclone(){
		stepPattern = new byte[25];
		stepPattern[1]=1 ;
		stepPattern[2]=2 ;
		stepPattern[3]=1;
		stepPattern[5]=1 ;
		stepPattern[6]=2 ;
		stepPattern[7]=1 ;
		stepPattern[9]=1 ;
		stepPattern[10]=2 ;
		stepPattern[11]=1 ;
		stepPattern[13]=1 ;
		stepPattern[14]=2 ;
		stepPattern[15]=1 ;
		stepPattern[17]=1 ;
		stepPattern[18]=2 ;
		stepPattern[19]=1 ;
		stepPattern[21]=1 ;
		stepPattern[22]=2 ;
		stepPattern[23]=1 ;
		sectorLimits = new int[18];
		sectorLimits[1]=15 ;
		sectorLimits[2]=37 ;
		sectorLimits[3]=52 ;
		sectorLimits[4]=75 ;
		sectorLimits[5]=105 ;
		sectorLimits[6]=127 ;
		sectorLimits[7]=142 ;
		sectorLimits[8]=165 ;
		sectorLimits[9]=195 ;
		sectorLimits[10]=217 ;
		sectorLimits[11]=232 ;
		sectorLimits[12]=255 ;
		sectorLimits[13]=285 ;
		sectorLimits[14]=307 ;
		sectorLimits[15]=322 ;
		sectorLimits[16]=345 ;	
		sectorLimits[17]=370 ;
		sectorOffsets = new int[16];
		sectorOffsets[3]=7 ;
		sectorOffsets[4]=6 ;
		sectorOffsets[5]=6 ;
		sectorOffsets[6]=6 ;
		sectorOffsets[7]=2 ;
		sectorOffsets[8]=2 ;
		sectorOffsets[9]=3 ;
		sectorOffsets[10]=3 ;
		sectorOffsets[11]=4 ;
		sectorOffsets[12]=5 ;
		sectorOffsets[13]=5 ;
		sectorOffsets[14]=5 ;
		sectorOffsets[15]=1 ;
	}

	/**
	 * After this the table getters return null, so render fails until cinitclone runs again.
	 */
	public static void clears(){
		stepPattern = null;
		sectorLimits = null;
		sectorOffsets = null;
	}

	// the getters below return the default value when their guard fails
	public static int getBoxLeft(Object o){
		int boxLeft;
		if (GuardedAccessors.guardValue() < 0){
			boxLeft = ((TileMover) o).boxLeft;
		} else {
			boxLeft = 0;
		}
		return boxLeft;
	}

	public static int getSubX(Object o){
		int subX;
		if (BoardLayout.guardValue() > 0){
			subX = ((TileMover) o).subX;
		} else {
			subX = 0;
		}
		return subX;
	}

	public static int getOffsetY(Object o){
		int offsetY;
		if (Timing.guardValue() > 0){
			offsetY = ((TileMover) o).offsetY;
		} else {
			offsetY = 0;
		}
		return offsetY;
	}

	public static Record getOwner(Object o){
		Record owner;
		if (GuardValues.guardValue() > 0){
			owner = ((TileMover) o).owner;
		} else {
			owner = null;
		}
		return owner;
	}

	public static int[] getSectorLimits(){
		int[] limits;
		if (lib.GuardedAccessors2.guardValue() <= 0){
			limits = sectorLimits;
		} else {
			limits = null;
		}
		return limits;
	}

	public static Unit getWorld(Object o){
		Unit world;
		if (AlertHelper.guardValue() >= 0){
			world = ((TileMover) o).world;
		} else {
			world = null;
		}
		return world;
	}

	public static byte[] getStepPattern(){
		byte[] pattern;
		if (Strings.guardValue() < 0){
			pattern = stepPattern;
		} else {
			pattern = null;
		}
		return pattern;
	}

	public static int getOffsetX(Object o){
		int offsetX;
		if (Board.guardValue() <= 0){
			offsetX = ((TileMover) o).offsetX;
		} else {
			offsetX = 0;
		}
		return offsetX;
	}

	public static int getBoxTop(Object o){
		int boxTop;
		if (GuardedAccessors2.guardValue() <= 0){
			boxTop = ((TileMover) o).boxTop;
		} else {
			boxTop = 0;
		}
		return boxTop;
	}

	public static int[] getSectorOffsets(){
		int[] offsets;
		if (ConfigLookup.guardValue() >= 0){
			offsets = sectorOffsets;
		} else {
			offsets = null;
		}
		return offsets;
	}

	public static int getSubY(Object o){
		int subY;
		if (main.GuardedAccessors.guardValue() < 0){
			subY = ((TileMover) o).subY;
		} else {
			subY = 0;
		}
		return subY;
	}

	public final void update(){
		if ((UnitAccessors.getBoard(getWorld(this)) != null)||(UnitAccessors.getHint(getWorld(this)) != null))
		{
			//tinh toan xem se tim duong trong pham vi nao
			if (UnitAccessors.getBoard(getWorld(this)) != null){
				boxLeft=Board.getBoardX(UnitAccessors.getBoard(getWorld(this)));
				// The target sits a quarter of the board height above the board's y value. The
				// hint branch below uses the same rule and is taken only when there is no board.
				boxTop=CellTable.getBoardY(UnitAccessors.getBoard(getWorld(this)))-UnitAccessors.getBoardHeight(UnitAccessors.getBoard(getWorld(this)))/4;
			}
			else if (UnitAccessors.getHint(getWorld(this)) != null){
				boxLeft=GuardedAccessors2.getHintX(UnitAccessors.getHint(getWorld(this)));
				boxTop=HintPosition.getHintY(UnitAccessors.getHint(getWorld(this)))-Timing.getHintHeight(UnitAccessors.getHint(getWorld(this)))/4;
			}
			int deltaX = getBoxLeft(this) - FieldAccessors.getMoverX(this);
			int deltaY = getBoxTop(this) - Strings.getMoverY(this);
			// The shift k sets how much of the gap one update covers, chosen by the Manhattan
			// distance. Under 30 gives k=2, the whole gap. Under 60 gives k=3, half. Otherwise
			// k=4, a quarter.
			int k = 4;
			if (Math.abs(deltaX) + Math.abs(deltaY) <30)
			{
				k = 2;
			}
			else if (Math.abs(deltaX) + Math.abs(deltaY) <60)
			{
				k = 3;
			}
			if (FieldAccessors.getMoverX(this) != getBoxLeft(this)) {
				// A gap of 1 to 4 pixels snaps straight to the target, so small gaps finish in one
				// step.
				if ((deltaX > 0) && (deltaX <5)) {
					posX = getBoxLeft(this);
				} else if ((deltaX < 0) && (deltaX >-5)) {
					posX = getBoxLeft(this);
				} else {
					// Example with k=3, gap 40 and subX 0: offsetX is 160, posX moves by 160>>3 =
					// 20, and subX keeps 160&15 = 0. A gap of -40 moves by -20 because >> keeps
					// the sign.
					offsetX = (getBoxLeft(this) - FieldAccessors.getMoverX(this)) << 2;
					subX = getSubX(this) + getOffsetX(this);
					posX = FieldAccessors.getMoverX(this) + (getSubX(this) >> k);
					subX = getSubX(this) &15;
				}
			}
			
			//---------- posY ---------
			if (Strings.getMoverY(this) != getBoxTop(this)) {
				if ((deltaY > 0) && (deltaY <5)) {
					posY = getBoxTop(this);
				} else if ((deltaY < 0) && (deltaY >-5)) {
					posY = getBoxTop(this);
				} else {
					offsetY = (getBoxTop(this) - Strings.getMoverY(this)) << 2;
					subY = getSubY(this) + getOffsetY(this);
					posY = Strings.getMoverY(this) + (getSubY(this) >> k);
					subY = getSubY(this) &15;
				}
			}
			
			// The bounds form a box centred on the target, half the board's or hint's width and
			// height.
			int boxmaxX=0, boxminX=0, boxmaxY=0, boxminY=0;
			//va gioi han
			if (UnitAccessors.getBoard(getWorld(this)) != null){
				boxminX=getBoxLeft(this)-TimeSource.getBoardWidth(UnitAccessors.getBoard(getWorld(this)))/4;
				boxmaxX=getBoxLeft(this)+TimeSource.getBoardWidth(UnitAccessors.getBoard(getWorld(this)))/4;
				boxminY=getBoxTop(this)-UnitAccessors.getBoardHeight(UnitAccessors.getBoard(getWorld(this)))/4;
				boxmaxY=getBoxTop(this)+UnitAccessors.getBoardHeight(UnitAccessors.getBoard(getWorld(this)))/4;
			}
			else if (UnitAccessors.getHint(getWorld(this)) != null){
				boxminX=getBoxLeft(this)-ResourceLookup.getHintWidth(UnitAccessors.getHint(getWorld(this)))/4;
				boxmaxX=getBoxLeft(this)+ResourceLookup.getHintWidth(UnitAccessors.getHint(getWorld(this)))/4;
				boxminY=getBoxTop(this)-Timing.getHintHeight(UnitAccessors.getHint(getWorld(this)))/4;
				boxmaxY=getBoxTop(this)+Timing.getHintHeight(UnitAccessors.getHint(getWorld(this)))/4;
			}
			// A negative delay is never decremented, so it stays nonzero.
			if (Strings.getMoverDelay(this) >0 )
			{
				delay = Strings.getMoverDelay(this) - 1;
			}
			// Returning keeps the move alive for another update. This happens only while the delay
			// value is nonzero and the mover is outside the box, so entering the box or a zero
			// delay ends the move.
			if (Strings.getMoverDelay(this)!=0 && 
					(FieldAccessors.getMoverX(this) < boxminX || FieldAccessors.getMoverX(this)>boxmaxX || Strings.getMoverY(this)<boxminY || Strings.getMoverY(this)>boxmaxY))
			{
				return;
			}
		}
		// Reached when the world has neither board nor hint, or through the end check above. All
		// motion state is zeroed before finishMove and continueMove run.
		getWorld(this).animation = null;
		posX = 0;
		posY = 0;
		offsetY = 0;
		offsetX = 0;
		subX = 0;
		subY = 0;
		boxLeft = 0;
		boxTop = 0;
		ComparisonUtil.finishMove(getWorld(this));
		if (ConfigValues.shouldContinue(getWorld(this))){
			lib.GuardedAccessors2.continueMove(getWorld(this));
		}
	}
	public final void render(ScaledGraphics g){
		int deltaX = getBoxLeft(this) - FieldAccessors.getMoverX(this);
		int deltaY = getBoxTop(this) - Strings.getMoverY(this);
		//angle testing
		int disRepoint = Strings.angleOf(deltaX, -deltaY);
		int i;
		int anglePoint=0;
		// The first i with limits[i] ≤ angle ≤ limits[i+1] wins, so a shared bound goes to the
		// lower sector. An angle of 100 lands in i=4 (75 to 105), giving frame stepPattern[4]=0
		// and offset 6. Sector 16 (345 to 370) folds into 0, and an angle outside every sector
		// also leaves 0.
		for ( i=0; i< getSectorLimits().length-1;i++){
			if (disRepoint < getSectorLimits()[i] || disRepoint > getSectorLimits()[i+1])
				continue;
			else {
				anglePoint = i>=16?0:i;
				break;
			}
		}
		
		// Any exception from the frame lookup or the drawing is dropped, so that call draws
		// nothing.
		try {
			AlertHelper.drawSprite(g, StringTable.getFrames(getOwner(this))[getStepPattern()[anglePoint]], FieldAccessors.getMoverX(this), Strings.getMoverY(this),
								getSectorOffsets()[anglePoint], 3);
		} catch (Exception e) {}
	}
}
