/*
 * Draws one board piece and chooses its animation sprite. render draws nothing unless the piece is
 * visible and its state is not 15. At a non-zero level it hands off to Cell2; at level zero with a
 * type it draws either one fixed sprite for kinds 13, 31 and 27, or three layered parts placed
 * from a pose layout table, then a path-step overlay and a glyph. update changes the sprite only
 * when the piece has no path, picking sprite 57 or 62 from the current route's progress, and then
 * calls Cell2's update on every path. The static cache and the list reset are plain static
 * helpers.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import app.main.ConfigLookup;
import game.main.ElementAccessors;

import ui.DrawHelper;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.GuardedAccessors2;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;
import main.LevelAccessors;

public final class PieceSprite extends Cell2 {
    /**
     * Static and shared by all instances; in this class it is only ever cleared, by clears.
     */
    public static FrameSet[] frameCache;
    /**
     * Set once in the constructor to the entry of FieldAccessors.getFrames() chosen by type.
     */
    public FrameSet _frames;

    static {
        // Runs once when the class is loaded, so this setup is done before any constructor or
        // static method here runs.
        Strings.setup(16);
        ConfigValues.load();
    }

    /**
     * Assigns inherited fields directly; type must be a valid index into
     * FieldAccessors.getFrames() or the array lookup throws.
     */
    public PieceSprite(int x, int oy, int ox, int type) {
        super();

        this.oy = oy;
        this.ox = ox;
        this.x = x;
        this._frames = FieldAccessors.getFrames()[type];
    }

    /**
     * Leaves every entry of FieldAccessors.getList() with no sprite and frame -1; each element is
     * cast to PieceSprite, so an element of another class would throw ClassCastException.
     */
    public static void containsPosition() {
        for (int i = 0; i < GraphicsUtil.size(FieldAccessors.getList()); i++) {
            Cell2 e = (PieceSprite) ElementAccessors.get(FieldAccessors.getList(), i);
            e.currentSprite = null;
            e.currentFrame = -1;
        }
    }

    public static void cinitclone() {
    }

    /**
     * Drops the static cache reference shared by all instances.
     */
    public static void clears() {
        frameCache = null;
    }

    @Override
    public final void render(GraphicsHelper g) {
        if (ComparisonUtil.isVisible(this) && SpriteAccessors.getState(this) != 15) {
            // Any non-zero level uses the base rendering and skips all of the custom drawing
            // below.
            if (LevelAccessors.getLevel(this) != 0) {
                super.render(g);
                return;
            }
            // A piece with no type draws nothing at level zero.
            if (GameStateHelper.getType(this) != null) {
                if (TimeSource.getKind(GameStateHelper.getType(this)) == 13) {
                    // The same target test appears in every branch: when this piece matches the
                    // current target, marker 988 is drawn one pixel above its span.
                    if (GuardedAccessors.getTarget(Timing.getCurrent()) != null
                            && ComparisonUtil.matches(GuardedAccessors.getTarget(Timing.getCurrent()), this)) {
                        ConfigValues.drawSprite(g, 988, ChainHelper.getX(this),
                                DrawHelper.getY(this) - GuardedAccessors.getSpan(this) - 1, 0, 33);
                    }
                    ConfigValues.drawSprite(g, 1060, ChainHelper.getX(this), DrawHelper.getY(this), 0, 33);
                    // The cell sits above the 1060 sprite, raised by 10 + 2 plus the border
                    // derived from the padding.
                    DrawHelper.drawCell(RenderAccessors.getBuffer(), g,
                            ConfigLookup.toCode(GuardedAccessors.getDefaultIndex()), ChainHelper.getX(this),
                            DrawHelper.getY(this) - 10 - 2 - DrawHelper.getBorder(GuardedAccessors2.getPadding()), 2);
                } else if (TimeSource.getKind(GameStateHelper.getType(this)) == 31) {
                    if (GuardedAccessors.getTarget(Timing.getCurrent()) != null
                            && ComparisonUtil.matches(GuardedAccessors.getTarget(Timing.getCurrent()), this)) {
                        ConfigValues.drawSprite(g, 988, ChainHelper.getX(this),
                                DrawHelper.getY(this) - GuardedAccessors.getSpan(this) - 1, 0, 33);
                    }
                    // Kind 31 draws only its marker and sprite 1291, with no cell above it.
                    ConfigValues.drawSprite(g, 1291, ChainHelper.getX(this), DrawHelper.getY(this), 0, 33);
                } else if (TimeSource.getKind(GameStateHelper.getType(this)) == 27) {
                    if (GuardedAccessors.getTarget(Timing.getCurrent()) != null
                            && ComparisonUtil.matches(GuardedAccessors.getTarget(Timing.getCurrent()), this)) {
                        ConfigValues.drawSprite(g, 988, ChainHelper.getX(this),
                                DrawHelper.getY(this) - GuardedAccessors.getSpan(this) - 1, 0, 33);
                    }
                    // Kind 27 draws only its marker and sprite 1224.
                    ConfigValues.drawSprite(g, 1224, ChainHelper.getX(this), DrawHelper.getY(this), 0, 33);
                } else {

                    // Any other kind is built from three sprite sets, body, foot and head, each
                    // chosen by its own index function of the type.
                    SpriteSet body = ElementAccessors.getSpriteSets()[StringTable.bodyIndex(GameStateHelper.getType(this))];
                    SpriteSet foot = ElementAccessors.getSpriteSets()[LevelAccessors.footIndex(GameStateHelper.getType(this))];
                    SpriteSet head = ElementAccessors.getSpriteSets()[Strings.headIndex(GameStateHelper.getType(this))];

                    // For the pose, layout[pose][part] holds a frame index [0], an x offset [1]
                    // and a y offset [2]. Rows 0, 1 and 2 serve body, foot and head, drawn in that
                    // order so later parts paint over earlier ones. With variant 1 the x offset
                    // and half size are added; otherwise they are subtracted. For example, x 100,
                    // offset 4 and half size 6 give 110 in the first case and 90 in the second.
                    if (ChainHelper.getVariant(this) == 1) {
                        ConfigValues.drawSprite(
                                g,
                                ElementAccessors.toImageId(SpriteAccessors.getFrames(body)[StringTable.getLayout()[GameStateHelper.getPose(this)][0][0]]), ChainHelper.getX(this)
                                        + StringTable.getLayout()[GameStateHelper.getPose(this)][0][1]
                                        + RenderAccessors.halfSize(SpriteAccessors.getFrames(body)[StringTable.getLayout()[GameStateHelper.getPose(this)][0][0]]),
                                DrawHelper.getY(this) - StringTable.getLayout()[GameStateHelper.getPose(this)][0][2]
                                        + GuardedAccessors.getShift(SpriteAccessors.getFrames(body)[StringTable.getLayout()[GameStateHelper.getPose(this)][0][0]]), 0,
                                0);

                        // Foot uses layout row 1 and is drawn over the body.
                        ConfigValues.drawSprite(
                                g,
                                ElementAccessors.toImageId(SpriteAccessors.getFrames(foot)[StringTable.getLayout()[GameStateHelper.getPose(this)][1][0]]), ChainHelper.getX(this)
                                        + StringTable.getLayout()[GameStateHelper.getPose(this)][1][1]
                                        + RenderAccessors.halfSize(SpriteAccessors.getFrames(foot)[StringTable.getLayout()[GameStateHelper.getPose(this)][1][0]]),
                                DrawHelper.getY(this) - StringTable.getLayout()[GameStateHelper.getPose(this)][1][2]
                                        + GuardedAccessors.getShift(SpriteAccessors.getFrames(foot)[StringTable.getLayout()[GameStateHelper.getPose(this)][1][0]]), 0,
                                0);

                        // Head uses layout row 2 and is drawn last, over body and foot.
                        ConfigValues.drawSprite(
                                g,
                                ElementAccessors.toImageId(SpriteAccessors.getFrames(head)[StringTable.getLayout()[GameStateHelper.getPose(this)][2][0]]), ChainHelper.getX(this)
                                        + StringTable.getLayout()[GameStateHelper.getPose(this)][2][1]
                                        + RenderAccessors.halfSize(SpriteAccessors.getFrames(head)[StringTable.getLayout()[GameStateHelper.getPose(this)][2][0]]),
                                DrawHelper.getY(this) - StringTable.getLayout()[GameStateHelper.getPose(this)][2][2]
                                        + GuardedAccessors.getShift(SpriteAccessors.getFrames(head)[StringTable.getLayout()[GameStateHelper.getPose(this)][2][0]]), 0,
                                0);
                    } else {
                        // Other variants reflect each part's horizontal offset about x and pass 2
                        // and 24 to drawSprite instead of 0 and 0; the vertical placement is
                        // unchanged.
                        ConfigValues.drawSprite(
                                g,
                                ElementAccessors.toImageId(SpriteAccessors.getFrames(body)[StringTable.getLayout()[GameStateHelper.getPose(this)][0][0]]), ChainHelper.getX(this)
                                        - StringTable.getLayout()[GameStateHelper.getPose(this)][0][1]
                                        - RenderAccessors.halfSize(SpriteAccessors.getFrames(body)[StringTable.getLayout()[GameStateHelper.getPose(this)][0][0]]),
                                DrawHelper.getY(this) - StringTable.getLayout()[GameStateHelper.getPose(this)][0][2]
                                        + GuardedAccessors.getShift(SpriteAccessors.getFrames(body)[StringTable.getLayout()[GameStateHelper.getPose(this)][0][0]]), 2,
                                24);

                        ConfigValues.drawSprite(
                                g,
                                ElementAccessors.toImageId(SpriteAccessors.getFrames(foot)[StringTable.getLayout()[GameStateHelper.getPose(this)][1][0]]), ChainHelper.getX(this)
                                        - StringTable.getLayout()[GameStateHelper.getPose(this)][1][1]
                                        - RenderAccessors.halfSize(SpriteAccessors.getFrames(foot)[StringTable.getLayout()[GameStateHelper.getPose(this)][1][0]]),
                                DrawHelper.getY(this) - StringTable.getLayout()[GameStateHelper.getPose(this)][1][2]
                                        + GuardedAccessors.getShift(SpriteAccessors.getFrames(foot)[StringTable.getLayout()[GameStateHelper.getPose(this)][1][0]]), 2,
                                24);

                        ConfigValues.drawSprite(
                                g,
                                ElementAccessors.toImageId(SpriteAccessors.getFrames(head)[StringTable.getLayout()[GameStateHelper.getPose(this)][2][0]]), ChainHelper.getX(this)
                                        - StringTable.getLayout()[GameStateHelper.getPose(this)][2][1]
                                        - RenderAccessors.halfSize(SpriteAccessors.getFrames(head)[StringTable.getLayout()[GameStateHelper.getPose(this)][2][0]]),
                                DrawHelper.getY(this) - StringTable.getLayout()[GameStateHelper.getPose(this)][2][2]
                                        + GuardedAccessors.getShift(SpriteAccessors.getFrames(head)[StringTable.getLayout()[GameStateHelper.getPose(this)][2][0]]), 2,
                                24);
                    }

                    // The step overlay needs a non-negative step index and a path; that index
                    // selects one entry of the path's steps for the frame id and both offsets.
                    if (Strings.indexOf(this) >= 0 && Timing.getPath(this) != null && LevelAccessors.getLevel(this) == 0) {
                        ConfigValues.drawSprite(
                                g,
                                ConfigValues.toFrameId(TimeSource.getSteps(Timing.getPath(this))[Strings.indexOf(this)]),
                                ChainHelper.getX(this)
                                        + SpriteAccessors.getOffset(TimeSource.getSteps(Timing.getPath(this))[Strings.indexOf(this)]),
                                DrawHelper.getY(this)
                                        + DrawHelper.getAdjust(TimeSource.getSteps(Timing.getPath(this))[Strings.indexOf(this)]), 0, 3);
                        // The frame advances only when random() returns an even value; an odd
                        // value, negative or positive, leaves currentFrame as it was.
                        if (FieldAccessors.random() % 2 == 0) {
                            // Points currentFrame at the step after the current one; for example,
                            // step index 2 gives 3.
                            currentFrame = Strings.indexOf(this) + 1;
                            // This bound test reads the step index, not the new currentFrame, and
                            // resets the frame to 0 only when that index is at or past the step
                            // count.
                            if (Strings.indexOf(this) >= TimeSource.getSteps(Timing.getPath(this)).length) {
                                currentFrame = 0;
                            }
                        }
                    }
                    // When targeted, the glyph is raised by span + border + 7 to leave room for
                    // marker 988 at span + 2; otherwise it sits at span + 3 + border.
                    if (GuardedAccessors.getTarget(Timing.getCurrent()) != null
                            && ComparisonUtil.matches(GuardedAccessors.getTarget(Timing.getCurrent()), this)) {
                        GameStateHelper.drawGlyph(GameStateHelper.getCanvas(), g, TimeSource.toGlyph(GameStateHelper.getType(this)), ChainHelper.getX(this),
                                DrawHelper.getY(this) - GuardedAccessors.getSpan(this) - DrawHelper.getBorder(GuardedAccessors2.getPadding()) - 7, 2, BoardLayout.getPalette());
                        ConfigValues.drawSprite(g, 988, ChainHelper.getX(this),
                                DrawHelper.getY(this) - GuardedAccessors.getSpan(this) - 2, 0, 33);
                    } else {
                        GameStateHelper.drawGlyph(GameStateHelper.getCanvas(), g, TimeSource.toGlyph(GameStateHelper.getType(this)), ChainHelper.getX(this),
                                DrawHelper.getY(this) - GuardedAccessors.getSpan(this) - 3 - DrawHelper.getBorder(GuardedAccessors2.getPadding()), 2, BoardLayout.getPalette());
                    }
                }
            }
        }
    }

    @Override
    public final void update() {
        // All sprite selection here applies only to pieces without a path; pieces with a path go
        // straight to the base update.
        if (Timing.getPath(this) == null) {
            // The special case needs a current kind id of 9 or 10 and a positive level index.
            if (GuardedAccessors.getKindId(Timing.getCurrent()) >= 9 && GuardedAccessors.getKindId(Timing.getCurrent()) <= 10
                    && GuardedAccessors2.toIndex(LevelAccessors.getLevelOf(Timing.getCurrent())) > 0) {
                // Maps level index 1..6 to kinds 9, 9, 10, 10, 11, 11; for example, index 3 gives
                // 10. Index 0 is excluded by the guard above, and an index above 6 would throw.
                byte id2 = (new byte[]{-1, 9, 9, 10, 10, 11, 11})[GuardedAccessors2.toIndex(LevelAccessors.getLevelOf(Timing.getCurrent()))];
                if (id2 == TimeSource.getKind(GameStateHelper.getType(this))) {
                    // With a route, the sprite becomes 62 only when the route index + 1 equals the
                    // chain length, as with index 3 of a 4-long chain; otherwise the current
                    // sprite is kept.
                    if (BoardLayout.getRoute(Timing.getCurrent()) != null) {
                        if (BoardLayout.getRoute(Timing.getCurrent()) != null
                                && ComparisonUtil.indexOf(BoardLayout.getRoute(Timing.getCurrent())) + 1
                                == GraphicsUtil.getChain(BoardLayout.getRoute(Timing.getCurrent())).length) {
                            currentSprite = TimeSource.getSprites()[62];
                            currentFrame = 0;
                        }
                        // Returns after the base update, so the TimeSource.reset and kind lookup
                        // below are skipped in this case.
                        super.update();
                        return;
                    } else {
                        // Without a route, a matching piece always gets sprite 57 from frame 0.
                        currentSprite = TimeSource.getSprites()[57];
                        currentFrame = 0;
                        super.update();
                        return;
                    }
                }
            }
            // Reached when the level-based case above did not match; reset runs before the current
            // kind is read.
            TimeSource.reset();
            byte id = StringTable.currentKind();
            // Outcomes: with no route and a matching kind, sprite 57 is set. With a route and a
            // matching kind, 62 is set on the last chain element and 57 otherwise. A non-matching
            // kind keeps the current sprite.
            if (BoardLayout.getRoute(Timing.getCurrent()) != null || id != TimeSource.getKind(GameStateHelper.getType(this))) {
                if (BoardLayout.getRoute(Timing.getCurrent()) != null && id == TimeSource.getKind(GameStateHelper.getType(this))) {
                    if (ComparisonUtil.indexOf(BoardLayout.getRoute(Timing.getCurrent())) + 1
                            == GraphicsUtil.getChain(BoardLayout.getRoute(Timing.getCurrent())).length) {
                        currentSprite = TimeSource.getSprites()[62];
                    } else {
                        currentSprite = TimeSource.getSprites()[57];
                    }
                    currentFrame = 0;
                }
            } else {
                currentSprite = TimeSource.getSprites()[57];
                currentFrame = 0;
            }
        }
        // Always runs for pieces that reach here, including those with a path, so base update
        // logic is never skipped except by the early returns above, which call it themselves.
        super.update();
    }
}
