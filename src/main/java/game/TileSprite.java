/*
 * Draws a board tile and chooses its overlay animation on reset. draw() gives tile types 13, 31
 * and 27 one fixed sprite each. Every other type is built from three SpriteSet layers placed
 * through a per-part frame table, then gets an overlay frame and a name label. reset() sets
 * currentFrame and frameCounter2 from the context's rank, target key and the object from
 * TimeSource.getNext(), then hands off to Player.reset(). clearCache() clears those two fields on
 * every entry listed by ui.GuardedAccessors2.getEntries().
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.ui.ComparisonUtil;
import ui.TextRenderer;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import main.TimeSource;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

/**
 * Uses Player's x and y fields, and falls back to Player's draw() and reset().
 */
public final class TileSprite extends Player {

	/**
	 * Taken from Strings.getSlots() at the roleCode index, so a roleCode outside that array makes
	 * the constructor throw.
	 */
	public SpriteSlot slot;
	// Animation key, and the overlay animation with its frame counter.
	public int state2;
	/**
	 * reset() sets this to entry 57 or 62 of ComparisonUtil.getAnimations(), and clearCache() sets
	 * it to null.
	 */
	public SpriteSet currentFrame;
	/**
	 * reset() sets this to 0 when it assigns a frame, clearCache() sets it to -1, and draw() may
	 * move it to the next overlay index.
	 */
	public int frameCounter2;
	public int valueC;
	/**
	 * Shared by all instances; clears() sets it to null, and nothing else here assigns it.
	 */
	public static SpriteSlot[] cacheEntries;

	static {
		// Both registries are initialised once when the class loads, before any constructor or
		// static method of this class runs.
		main.GuardedAccessors.init(16);
		ui.GuardedAccessors2.init();
	}

	/**
	 * Sets Player's x and y directly; roleCode must be a valid index into Strings.getSlots().
	 */
	public TileSprite(int animKey, int ax, int ay, int roleCode) {
		x = ax;
		y = ay;
		state2 = animKey;
		slot = Strings.getSlots()[roleCode];
	}

	public static void clearCache() {
		// The size is read again on each pass, and every entry is cast to TileSprite, so an entry
		// of any other type throws ClassCastException.
		for (int i = 0; i < GraphicsUtil.sizeOf(ui.GuardedAccessors2.getEntries()); i++) {
			TileSprite tmp = (TileSprite) lib.GuardedAccessors
					.elementAt(ui.GuardedAccessors2.getEntries(), i);
			// reset() is the only method here that sets a new frame again, together with a counter
			// of 0.
			tmp.currentFrame = null;
			tmp.frameCounter2 = -1;
		}
	}

	public static void cinitclone() {

	};

	public static void clears() {
		cacheEntries = null;
	}

	@Override
	public final void draw(GraphicsWrapper g) {
		// Inactive tiles and kind 15 draw nothing, and any nonzero mode hands drawing to
		// Player.draw(), so everything below runs only in mode 0.
		if (!FieldAccessors.isActive(this) || Board.getKind(this) == 15)
			return;
		if (lib.GuardedAccessors2.getMode(this) != 0) {
			super.draw(g);
			return;
		}
		// A tile with no cell has nothing to draw.
		if (CellTable.getCell(this) == null)
			return;
		// Types 13, 31 and 27 each draw one fixed sprite (1060, 1291 or 1224) at the tile
		// position. When the context's target matches this tile, sprite 988 is drawn first at y
		// minus height minus 1.
		if (main.GuardedAccessors.getType(CellTable.getCell(this)) == 13) {
			if (ComparisonUtil.getTarget(GraphicsUtil.getContext()) != null && ComparisonUtil.matches(ComparisonUtil.getTarget(GraphicsUtil.getContext()), this)) {
				BoardLayout.drawSprite(g, 988, TimeSource.getX(this) , (unnamed.GuardedAccessors2.getY(this) - TimeSource.getHeight(this)) - 1, 0, 33);
			}			
			BoardLayout.drawSprite(g, 1060, TimeSource.getX(this) , unnamed.GuardedAccessors2.getY(this), 0, 33);
			// Only type 13 also draws the asset image, at y minus 12 minus the font's text height;
			// for example, y 100 with text height 8 gives 80.
			ui.GuardedAccessors2.drawImageAt(main.GuardedAccessors.getScreen(), g, ConfigLookup.resolve(ResourceLookup.getAssets()),
					(TimeSource.getX(this)),
					(((unnamed.GuardedAccessors2.getY(this) - 10) - 2) - AlertHelper.measureText(StringTable.getFont())), 2);
		} else if ((main.GuardedAccessors.getType(CellTable.getCell(this)) == 31)) {
			if (ComparisonUtil.getTarget(GraphicsUtil.getContext()) != null && ComparisonUtil.matches(ComparisonUtil.getTarget(GraphicsUtil.getContext()), this)) {
				BoardLayout.drawSprite(g, 988, TimeSource.getX(this) , (unnamed.GuardedAccessors2.getY(this) - TimeSource.getHeight(this)) - 1, 0, 33);
			}
			BoardLayout.drawSprite(g, 1291, TimeSource.getX(this) , unnamed.GuardedAccessors2.getY(this), 0, 33);
		} else if (main.GuardedAccessors.getType(CellTable.getCell(this)) == 27) {
			if (ComparisonUtil.getTarget(GraphicsUtil.getContext()) != null && ComparisonUtil.matches(ComparisonUtil.getTarget(GraphicsUtil.getContext()), this)) {
				BoardLayout.drawSprite(g, 988, TimeSource.getX(this) , (unnamed.GuardedAccessors2.getY(this) - TimeSource.getHeight(this)) - 1, 0, 33);
			}
			BoardLayout.drawSprite(g, 1224, TimeSource.getX(this) , unnamed.GuardedAccessors2.getY(this), 0, 33);
		} else {
			// Each of the three layers takes its SpriteSet from the shared templates, using a
			// different lookup on the cell.
			SpriteSet idle = unnamed.GuardedAccessors2.getTemplates()[ResourceLookup.toIndex(CellTable.getCell(this))], activeFrame = unnamed.GuardedAccessors2.getTemplates()[StringTable.getIndex(CellTable.getCell(this))], hitFrame = unnamed.GuardedAccessors2.getTemplates()[game.main.GuardedAccessors.getIndex(CellTable.getCell(this))];

			// For this part, the frame table holds one row per layer 0 to 2: a part index, an x
			// offset and a y offset. Variant 1 adds the offset and the part's span to x and draws
			// with 0,0. Other variants subtract both and draw with 2,24, which puts the layer on
			// the other side of x. For example, x 50, offset 4 and span 6 give 60 or 40. In both
			// cases y is y minus the table offset plus the part's own offset.
			if (GraphicsUtil.getVariant(this) == 1) {
				BoardLayout.drawSprite(g,
						Timing.toShort(AlertHelper.getParts(idle)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][0][0]]),
						(TimeSource.getX(this)
								+ GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][0][1] + lib.GuardedAccessors
								.getSpan(AlertHelper.getParts(idle)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][0][0]])),
						(unnamed.GuardedAccessors2.getY(this) - GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][0][2])
								+ ComparisonUtil.getOffset(AlertHelper.getParts(idle)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][0][0]]), 0, 0);

				BoardLayout.drawSprite(g,
						Timing.toShort(AlertHelper.getParts(activeFrame)[GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][1][0]]),
						((TimeSource.getX(this) + GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][1][1]) + lib.GuardedAccessors
								.getSpan(AlertHelper.getParts(activeFrame)[GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][1][0]])),
						(unnamed.GuardedAccessors2.getY(this) - GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][1][2])
								+ ComparisonUtil.getOffset(AlertHelper.getParts(activeFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][1][0]]), 0, 0);

				BoardLayout.drawSprite(g,
						Timing.toShort(AlertHelper.getParts(hitFrame)[GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][2][0]]),
						((TimeSource.getX(this) + GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][2][1]) + lib.GuardedAccessors
								.getSpan(AlertHelper.getParts(hitFrame)[GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][2][0]])),
						(unnamed.GuardedAccessors2.getY(this) - GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][2][2])
								+ ComparisonUtil.getOffset(AlertHelper.getParts(hitFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][2][0]]), 0, 0);

			} else {
				BoardLayout.drawSprite(g,
						Timing.toShort(AlertHelper.getParts(idle)[GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][0][0]]),
						(TimeSource.getX(this)
								- GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][0][1] - lib.GuardedAccessors
								.getSpan(AlertHelper.getParts(idle)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][0][0]])),
						(unnamed.GuardedAccessors2.getY(this) - GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][0][2])
								+ ComparisonUtil.getOffset(AlertHelper.getParts(idle)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][0][0]]),
						2, 24);

				BoardLayout.drawSprite(g,
						Timing.toShort(AlertHelper.getParts(activeFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][1][0]]),
						((TimeSource.getX(this)
								- GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][1][1]) - lib.GuardedAccessors
								.getSpan(AlertHelper.getParts(activeFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][1][0]])),
						(unnamed.GuardedAccessors2.getY(this) - GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][1][2])
								+ ComparisonUtil.getOffset(AlertHelper.getParts(activeFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][1][0]]),
						2, 24);

				BoardLayout.drawSprite(g,
						Timing.toShort(AlertHelper.getParts(hitFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][2][0]]),
						((TimeSource.getX(this)
								- GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][2][1]) - lib.GuardedAccessors
								.getSpan(AlertHelper.getParts(hitFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][2][0]])),
						(unnamed.GuardedAccessors2.getY(this) - GameStateHelper.getFrameTable()[GraphicsUtil.getPart(this)][2][2])
								+ ComparisonUtil.getOffset(AlertHelper.getParts(hitFrame)[GameStateHelper.getFrameTable()[ GraphicsUtil.getPart(this)][2][0]]),
						2, 24);
			}
			// The overlay frame is drawn only when the index is not negative and a sprite set
			// exists; the frame's width is added to x and its y offset to y.
			if (Board.getIndex(this) >= 0 && lib.GuardedAccessors2.getSprites(this) != null && lib.GuardedAccessors2.getMode(this) == 0) {
				BoardLayout.drawSprite(g, ui.GuardedAccessors2.toBitmap(Strings.getFrames(lib.GuardedAccessors2.getSprites(this))[Board.getIndex(this)]),
						(TimeSource.getX(this)
								+ FieldAccessors.getWidth(Strings.getFrames(lib.GuardedAccessors2.getSprites(this))[Board.getIndex(this)])),
						(unnamed.GuardedAccessors2.getY(this) + Timing.getOffsetY(Strings.getFrames(lib.GuardedAccessors2.getSprites(this))[Board.getIndex(this)])), 0,
						3);
				// When nextRandom() is even, frameCounter2 becomes the index plus one. It is set
				// to 0 instead when Board.getIndex(this) is already at or past the frame count.
				if (StringTable.nextRandom() % 2 == 0) {
					frameCounter2 = (Board.getIndex(this) + 1);
					if (Board.getIndex(this) >= Strings.getFrames(lib.GuardedAccessors2.getSprites(this)).length) {
						frameCounter2 = 0;
					}
				}
			}
			// When this tile is the target, the label sits at y minus height minus text height
			// minus 7, and marker 988 is drawn at y minus height minus 2. Otherwise the label sits
			// 3 pixels above the top minus text height and no marker is drawn. For example, with y
			// 100, height 20 and text height 8, the label y is 65 with the target and 69 without.
			if (ComparisonUtil.getTarget(GraphicsUtil.getContext()) != null && ComparisonUtil.matches(ComparisonUtil.getTarget(GraphicsUtil.getContext()), this)) {
				TextRenderer.drawLabel(game.main.GuardedAccessors.getFont(), g, unnamed.GuardedAccessors2.getLabel(CellTable.getCell(this)),
						TimeSource.getX(this), ((((unnamed.GuardedAccessors2.getY(this) - TimeSource.getHeight(this)) - AlertHelper.measureText(StringTable.getFont())) - 7)
						), 2, ChainHelper.getFlags());
				BoardLayout.drawSprite(g, 988, TimeSource.getX(this) , (unnamed.GuardedAccessors2.getY(this) - TimeSource.getHeight(this)) - 2, 0, 33);
			} else {
				TextRenderer.drawLabel(game.main.GuardedAccessors.getFont(), g, unnamed.GuardedAccessors2.getLabel(CellTable.getCell(this)),
						TimeSource.getX(this), (((unnamed.GuardedAccessors2.getY(this) - TimeSource.getHeight(this)) - 3) - AlertHelper.measureText(StringTable.getFont())), 2, ChainHelper.getFlags());
			}
		}
	}

	/**
	 * An animation is chosen only when no sprite set is attached, and Player.reset() runs on every
	 * path, including both early returns.
	 */
	@Override
	public final void reset() {
		if (lib.GuardedAccessors2.getSprites(this) == null) {
			// At ranks 9 and 10 with a positive target-key type index, the cell type is compared
			// with upgrades[keyIdx]. Index 3 gives 10, so a type-10 cell matches; a keyIdx above 6
			// would overrun the table.
			if (ConfigLookup.getRank(GraphicsUtil.getContext()) >= 9 && ConfigLookup.getRank(GraphicsUtil.getContext()) <= 10 && lib.GuardedAccessors2.getTypeIndex(
					game.main.GuardedAccessors.getTargetKey(GraphicsUtil.getContext())) > 0) {
				byte[] upgrades = { -1, 9, 9, 10, 10, 11, 11 };
				int keyIdx = lib.GuardedAccessors2.getTypeIndex(game.main.GuardedAccessors.getTargetKey(GraphicsUtil.getContext()));
				if (upgrades[keyIdx] == main.GuardedAccessors.getType(
						CellTable.getCell(this))) {
					// When there is a next object, frame 62 is chosen only if its count plus one
					// equals its frame array length, as with count 4 and length 5; otherwise
					// currentFrame keeps its value. When there is no next object, frame 57 is
					// chosen.
					if (TimeSource.getNext(GraphicsUtil.getContext()) != null) {
						if (TimeSource.getNext(GraphicsUtil.getContext()) != null
								&& (BoardLayout.countOf(TimeSource.getNext(
										GraphicsUtil.getContext())) + 1) == FieldAccessors.getFrameArray(TimeSource.getNext(
												GraphicsUtil.getContext())).length) {
							currentFrame = ComparisonUtil.getAnimations()[62];
							frameCounter2 = 0;
						}
						super.reset();
						return;
					}
					currentFrame = ComparisonUtil.getAnimations()[57];
					frameCounter2 = 0;
					super.reset();
					return;
				}
			}
			// This is reached when the rank branch does not apply or the type did not match;
			// prepare() runs before the byte is read from nextByte().
			ChainHelper.prepare();
			byte exp = main.GuardedAccessors.nextByte();

			// Frame 57 or 62 is chosen only when the byte read equals the cell type, with 62 again
			// requiring count plus one to equal the length. Otherwise both fields keep their
			// values.
			if (TimeSource.getNext(GraphicsUtil.getContext()) == null
					&& exp == main.GuardedAccessors.getType(CellTable.getCell(this))) {
				currentFrame = ComparisonUtil.getAnimations()[57];
				frameCounter2 = 0;
			} else if (TimeSource.getNext(GraphicsUtil.getContext()) != null
					&& exp == main.GuardedAccessors.getType(CellTable.getCell(this))) {
				if ((BoardLayout.countOf(TimeSource
						.getNext(GraphicsUtil.getContext())) + 1) == FieldAccessors.getFrameArray(TimeSource.getNext(GraphicsUtil.getContext())).length) {
					currentFrame = ComparisonUtil.getAnimations()[62];
				} else {
					currentFrame = ComparisonUtil.getAnimations()[57];
				}
				frameCounter2 = 0;
			}
		}
		super.reset();
	}

}
