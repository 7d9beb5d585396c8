/*
 * Draws one on-screen entity and the overlays around it in a single pass of renderHud. The
 * entity's vertical position is derived first and shared by every later step. The body sprite is
 * drawn one of three ways: cropped over time for two types, assembled part by part for special
 * entities, or drawn whole otherwise. After that come the health bar and level icons when the
 * current slot's lookup matches this entity, then crown, poison, shield, aura and effect sprites.
 * Sprite drawing is wrapped so an exception is logged and the overlays still draw.
 */
package unnamed;

import CyroRia.Timing;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.RenderState;

import app.ui.ComparisonUtil;
import app.ParticleRegistry;
import app.PartOffsets;

import app.main2.ConfigValues;

import lib.EntityLookup;
import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;
import main.GuardedAccessors;

public final class InstructionFrame extends Entity {
    /**
     * Set only by renderHud, for types 205 to 208, to one past the current animation index, or to
     * zero once that index runs past the frame offset table.
     */
    private byte flags;
    public int baseHp;
    /**
     * Width and height fields hold the first sprite's image size, or 40 each for special entities;
     * the health bar uses a local of the same name instead of this field.
     */
    public int barWidth;
    public int barHeight;

    /**
     * Returns at once when CellTable reports the entity as not visible. Every offset below is
     * measured from drawY, so it has to be fixed before anything is drawn.
     */
    public final void renderHud(GraphicsHelper graphics) {
        if (CellTable.isVisible(this)) {
            int baseY = EntityLookup.getBaseY(this);
            // Only types 205 to 208 advance the stored byte; other types keep whatever value it
            // already has.
            if (GuardedAccessors.getType(this) == 205 || GuardedAccessors.getType(this) == 206 || GuardedAccessors.getType(this) == 207 || GuardedAccessors.getType(this) == 208) {
                this.flags = (byte) (getAnimIndex(this) + 1);
                // An index past the last entry of the frame offset table would go out of bounds,
                // so the byte is set back to zero.
                if (getAnimIndex(this) > GraphicsUtil.getFrameOffsets().length - 1) {
                    this.flags = (byte) 0;
                }
            }
            int drawY = baseY;
            // A negative animation index leaves drawY at the base Y; otherwise the table entry is
            // added, for example base 100 plus offset -3 gives 97.
            if (getAnimIndex(this) >= 0) {
                drawY = baseY + GraphicsUtil.getFrameOffsets()[getAnimIndex(this)];
            }
            Particle particle = ParticleRegistry.getParticles()[GuardedAccessors.getType(this)];
            if (!GuardedAccessors.isSpecial(this)) {
                // The size fields are filled from the sprite only while the board size or the Y
                // offset is still zero, so nonzero values already stored are kept.
                if (Board.getSize(this) == 0) {
                    this.barWidth = imageWidth(Board.getSprites(particle)[0]);
                }
                if (Timing.getOffsetY(this) == 0) {
                    this.barHeight = imageHeight(Board.getSprites(particle)[0]);
                }
            } else {
                this.barWidth = 40;
                this.barHeight = 40;
            }
            // This board-level draw happens before the try block, so an exception in it is not
            // caught or logged below.
            Board.drawEntity(this, graphics, GuardedAccessors2.getX(this), drawY, 0);
            try {
                int facing;
                // Facing 0 is used for a positive direction and facing 2 for any other value; type
                // 219 always uses 0.
                if (Board.getDirection(this) > 0) {
                    facing = 0;
                } else {
                    facing = 2;
                }
                if (GuardedAccessors.getType(this) == 219) {
                    facing = 0;
                }
                if ((GuardedAccessors.getType(this) == 98 || GuardedAccessors.getType(this) == 99) && ConfigValues.getState(this) == 1) {
                    // Sprite shrinks in steps over time since spawn
                    long now = TimeSource.now();
                    long elapsed = now - getSpawnTime(this);
                    // With a sprite 50 high, it is drawn whole for the first 400 ms, then 30 high
                    // (50*3/5) until 800 ms, then 16 high (50/3) until 1200 ms. After that no body
                    // sprite is drawn, though the overlay below still is.
                    if (elapsed < 400) {
                        drawSprite(graphics, Board.getSprites(particle)[frameIndex(this)], 0, 0, imageWidth(Board.getSprites(particle)[frameIndex(this)]), imageHeight(Board.getSprites(particle)[frameIndex(this)]), facing, GuardedAccessors2.getX(this), drawY, Board.getRenderMode());
                    } else if (now - getSpawnTime(this) < 800) {
                        drawSprite(graphics, Board.getSprites(particle)[frameIndex(this)], 0, 0, imageWidth(Board.getSprites(particle)[frameIndex(this)]), (imageHeight(Board.getSprites(particle)[frameIndex(this)]) * 3) / 5, facing, GuardedAccessors2.getX(this), drawY, Board.getRenderMode());
                    } else if (now - getSpawnTime(this) < 1200) {
                        drawSprite(graphics, Board.getSprites(particle)[frameIndex(this)], 0, 0, imageWidth(Board.getSprites(particle)[frameIndex(this)]), imageHeight(Board.getSprites(particle)[frameIndex(this)]) / 3, facing, GuardedAccessors2.getX(this), drawY, Board.getRenderMode());
                    }
                    // Each test draws a new random value, so the three overlay sprites are not
                    // evenly likely, and when all three tests fail no overlay is drawn.
                    if (FieldAccessors.nextInt() % 8 < 2) {
                        ConfigValues.drawSpriteById(graphics, 457, GuardedAccessors2.getX(this), drawY, 0, Board.getRenderMode());
                    } else if (FieldAccessors.nextInt() % 8 < 4) {
                        ConfigValues.drawSpriteById(graphics, 458, GuardedAccessors2.getX(this), drawY, 0, Board.getRenderMode());
                    } else if (FieldAccessors.nextInt() % 8 < 6) {
                        ConfigValues.drawSpriteById(graphics, 459, GuardedAccessors2.getX(this), drawY, 0, Board.getRenderMode());
                    }
                } else if (GuardedAccessors.isSpecial(this)) {
                    // Composite sprite drawn part by part from the frame layout
                    if (ParticleRegistry.getFrames(ConfigLookup.getParticle(this)) != null) {
                        Frame frame = ParticleRegistry.getFrames(ConfigLookup.getParticle(this))[frameIndex(this)];
                        int part = 0;
                        while (part < PartOffsets.getPartOffsetX(frame).length) {
                            Particle particleSource = ConfigLookup.getParticle(this);
                            byte itemIndex = RenderState.getItemIndices(frame)[part];
                            ItemEntry item = TimeSource.getItems(particleSource)[itemIndex];
                            // Facing right, the part is drawn unflipped at x plus its offset with
                            // anchor 20. Otherwise it is drawn with transform 2 at x minus the
                            // offset with anchor 24, which mirrors the layout about the entity's
                            // x.
                            if (Board.getDirection(this) > 0) {
                                drawSprite(graphics, Board.getSprites(ConfigLookup.getParticle(this))[0], GuardedAccessors2.getSrcX(item), GuardedAccessors2.getSrcY(item), TimeSource.getSrcW(item), GuardedAccessors2.getSrcH(item), 0, GuardedAccessors2.getX(this) + PartOffsets.getPartOffsetX(frame)[part], ComparisonUtil.getPartOffsetY(frame)[part] + drawY - 1, 20);
                                part++;
                            } else {
                                drawSprite(graphics, Board.getSprites(ConfigLookup.getParticle(this))[0], GuardedAccessors2.getSrcX(item), GuardedAccessors2.getSrcY(item), TimeSource.getSrcW(item), GuardedAccessors2.getSrcH(item), 2, GuardedAccessors2.getX(this) - PartOffsets.getPartOffsetX(frame)[part], ComparisonUtil.getPartOffsetY(frame)[part] + drawY - 1, 24);
                                part++;
                            }
                        }
                    }
                } else {
                    if (GuardedAccessors.getType(this) == 168) {
                        ConfigValues.getState(this);
                    }
                    // The whole current frame of the particle's sprite array is drawn at full size
                    // with the facing chosen above.
                    drawSprite(graphics, Board.getSprites(particle)[frameIndex(this)], 0, 0, imageWidth(Board.getSprites(particle)[frameIndex(this)]), imageHeight(Board.getSprites(particle)[frameIndex(this)]), facing, GuardedAccessors2.getX(this), drawY, Board.getRenderMode());
                }
                // Runs only when no earlier draw in the try block threw, since an exception skips
                // straight to the catch.
                GraphicsUtil.drawAnimated(this, graphics, GuardedAccessors2.getX(this), drawY, 0);
            } catch (Exception e) {
                // Catching here lets the health bar and status overlays still draw when a sprite
                // or frame lookup fails.
                StringTable.logError(e);
            }
            int level;
            // This local shadows the barWidth field, so the bar arithmetic below leaves the stored
            // field unchanged.
            int barWidth;
            int top;
            // Health bar for the entity matched by the current slot
            if (!(EntityLookup.lookup(Timing.getSlotKey()) == null || !ComparisonUtil.matches(EntityLookup.lookup(Timing.getSlotKey()), this)) && ConfigValues.getState(this) != 1) {
                if (GuardedAccessors.isSpecial(this)) {
                    int maxHp = GraphicsUtil.getMaxHealth(this);
                    // Health above the recorded maximum raises the maximum to the health, so the
                    // ratio never exceeds 100. The long multiply keeps health times 100 from
                    // overflowing an int.
                    if (GraphicsUtil.getMaxHealth(this) < GuardedAccessors.getHealth(this)) {
                        maxHp = GuardedAccessors.getHealth(this);
                    }
                    int hpRatio = (int) ((((long) GuardedAccessors.getHealth(this)) * 100) / ((long) maxHp));
                    int baseW = Board.getSize(this);
                    level = 4;
                    // Levels 1 to 3 and special entities get a bar 1.5 times the board size and 6
                    // high; others use the size as is and 4 high.
                    if (Strings.getLevel(this) == 1 || Strings.getLevel(this) == 2 || Strings.getLevel(this) == 3) {
                        barWidth = baseW + (baseW / 2);
                        level = 6;
                    } else if (GuardedAccessors.isSpecial(this)) {
                        barWidth = baseW + (baseW / 2);
                        level = 6;
                    } else {
                        barWidth = baseW;
                    }
                    barWidth += 2;
                    // For example, health 30 of 120 gives ratio 25. A size-40 entity at level 2
                    // gets 40+20+2 = 62 wide, so the filled part is 62*25/100 = 15. The filled
                    // part is never narrower than 2, even at zero health.
                    int hpWidth = (barWidth * hpRatio) / 100;
                    if (hpWidth < 2) {
                        hpWidth = 2;
                    }
                    top = drawY;
                    // Types 140 and 160 have the bar and icons raised 20 pixels above drawY.
                    if (GuardedAccessors.getType(this) == 140 || GuardedAccessors.getType(this) == 160) {
                        top = drawY - 20;
                    }
                    // Types 142 and 143 show a fixed sprite in place of the drawn bar.
                    if (GuardedAccessors.getType(this) == 142 || GuardedAccessors.getType(this) == 143) {
                        ConfigValues.drawSpriteById(graphics, 988, GuardedAccessors2.getX(this), top - Timing.getOffsetY(this), 0, 33);
                    } else {
                        // The bar is drawn in three layers at the same origin: a full-width
                        // background, the health portion in the entity's bar color, then a color-0
                        // outline over the full width. The left edge is x - barWidth/2 - 1 and the
                        // top is 12 above the offset-adjusted top.
                        RenderState.setColor(graphics, 16777215);
                        ResourceLookup.fillBar(graphics, (GuardedAccessors2.getX(this) - (barWidth / 2)) - 1, (top - Timing.getOffsetY(this)) - 12, barWidth, level);
                        RenderState.setColor(graphics, EntityLookup.getBarColor(this));
                        ResourceLookup.fillBar(graphics, (GuardedAccessors2.getX(this) - (barWidth / 2)) - 1, (top - Timing.getOffsetY(this)) - 12, hpWidth, level);
                        RenderState.setColor(graphics, 0);
                        ConfigValues.fillRectColor(graphics, (GuardedAccessors2.getX(this) - (barWidth / 2)) - 1, (top - Timing.getOffsetY(this)) - 12, barWidth, level);
                    }
                } else {
                    int level2;
                    int maxHp2 = GraphicsUtil.getMaxHealth(this);
                    if (GraphicsUtil.getMaxHealth(this) < GuardedAccessors.getHealth(this)) {
                        maxHp2 = GuardedAccessors.getHealth(this);
                    }
                    int hpRatio2 = (int) ((((long) GuardedAccessors.getHealth(this)) * 100) / ((long) maxHp2));
                    int baseW2 = Board.getSize(this);
                    // Types above 167 halve the board size before the level widening. A size of 40
                    // becomes 20, then 30, then a 32-wide bar at levels 1 to 3.
                    if (GuardedAccessors.getType(this) > 167) {
                        baseW2 = Board.getSize(this) / 2;
                    }
                    level2 = 4;
                    if (Strings.getLevel(this) == 1 || Strings.getLevel(this) == 2 || Strings.getLevel(this) == 3) {
                        barWidth = baseW2 + (baseW2 / 2);
                        level2 = 6;
                    } else if (GuardedAccessors.isSpecial(this)) {
                        barWidth = baseW2 + (baseW2 / 2);
                        level2 = 6;
                    } else {
                        barWidth = baseW2;
                    }
                    barWidth += 2;
                    int hpWidth2 = (barWidth * hpRatio2) / 100;
                    if (hpWidth2 < 2) {
                        hpWidth2 = 2;
                    }
                    top = drawY;
                    if (GuardedAccessors.getType(this) == 140 || GuardedAccessors.getType(this) == 160) {
                        top = drawY - 20;
                    }
                    if (GuardedAccessors.getType(this) == 142 || GuardedAccessors.getType(this) == 143) {
                        ConfigValues.drawSpriteById(graphics, 988, GuardedAccessors2.getX(this), top - Timing.getOffsetY(this), 0, 33);
                    } else {
                        RenderState.setColor(graphics, 16777215);
                        ResourceLookup.fillBar(graphics, (GuardedAccessors2.getX(this) - (barWidth / 2)) - 1, (top - Timing.getOffsetY(this)) - 12, barWidth, level2);
                        RenderState.setColor(graphics, EntityLookup.getBarColor(this));
                        ResourceLookup.fillBar(graphics, (GuardedAccessors2.getX(this) - (barWidth / 2)) - 1, (top - Timing.getOffsetY(this)) - 12, hpWidth2, level2);
                        RenderState.setColor(graphics, 0);
                        ConfigValues.fillRectColor(graphics, (GuardedAccessors2.getX(this) - (barWidth / 2)) - 1, (top - Timing.getOffsetY(this)) - 12, barWidth, level2);
                    }
                }
                // Level icons sit 26 above the adjusted bar top, and the crown 28 above when a
                // level icon is present or 15 above when it is not. Levels 1 and 2 draw from the
                // view layer, level 3 from the icon set.
                if (Strings.getLevel(this) > 0) {
                    if (Strings.getLevel(this) == 1) {
                        GameStateHelper.drawLayer(GameStateHelper.getView(), graphics, Board.getHudIcons()[Strings.getLevel(this)], GuardedAccessors2.getX(this), (top - Timing.getOffsetY(this)) - 26, 2, BoardLayout.getColor());
                    } else if (Strings.getLevel(this) == 2) {
                        GameStateHelper.drawLayer(GameStateHelper.getView(), graphics, Board.getHudIcons()[Strings.getLevel(this)], GuardedAccessors2.getX(this), (top - Timing.getOffsetY(this)) - 26, 2, BoardLayout.getColor());
                    } else if (Strings.getLevel(this) == 3) {
                        GameStateHelper.drawLayer(GuardedAccessors2.getIconSet(), graphics, Board.getHudIcons()[Strings.getLevel(this)], GuardedAccessors2.getX(this), (top - Timing.getOffsetY(this)) - 26, 2, BoardLayout.getColor());
                    }
                    if (CrownState.hasCrown(this)) {
                        ConfigValues.drawSpriteById(graphics, 494, GuardedAccessors2.getX(this), (top - Timing.getOffsetY(this)) - 28, 0, 33);
                    }
                } else if (CrownState.hasCrown(this)) {
                    ConfigValues.drawSpriteById(graphics, 494, GuardedAccessors2.getX(this), (top - Timing.getOffsetY(this)) - 15, 0, 33);
                }
            } else if (Strings.getLevel(this) > 0) {
                if (Strings.getLevel(this) == 1) {
                    GameStateHelper.drawLayer(GameStateHelper.getView(), graphics, Board.getHudIcons()[Strings.getLevel(this)], GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 20, 2, BoardLayout.getColor());
                } else if (Strings.getLevel(this) == 2) {
                    GameStateHelper.drawLayer(GameStateHelper.getView(), graphics, Board.getHudIcons()[Strings.getLevel(this)], GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 20, 2, BoardLayout.getColor());
                } else if (Strings.getLevel(this) == 3) {
                    GameStateHelper.drawLayer(GuardedAccessors2.getIconSet(), graphics, Board.getHudIcons()[Strings.getLevel(this)], GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 20, 2, BoardLayout.getColor());
                }
                if (CrownState.hasCrown(this)) {
                    ConfigValues.drawSpriteById(graphics, 494, GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 22, 0, 33);
                }
            } else if (CrownState.hasCrown(this)) {
                ConfigValues.drawSpriteById(graphics, 494, GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 5, 0, 33);
            }
            // Each frame picks one of two poison sprites at random, drawn half the Y offset above
            // drawY.
            if (RenderState.isPoisoned(this)) {
                if (FieldAccessors.nextInt() % 2 == 0) {
                    ConfigValues.drawSpriteById(graphics, 1082, GuardedAccessors2.getX(this), drawY - (Timing.getOffsetY(this) / 2), 0, 3);
                } else {
                    ConfigValues.drawSpriteById(graphics, 1084, GuardedAccessors2.getX(this), drawY - (Timing.getOffsetY(this) / 2), 0, 3);
                }
            }
            if (ConfigValues.hasShield(this)) {
                ConfigValues.drawSpriteById(graphics, 290, GuardedAccessors2.getX(this), drawY, 0, 33);
            }
            // The aura sprite is picked from three ids, two of the six remainders each, and drawn
            // 5 above the offset-adjusted position.
            if (RenderState.hasAura(this)) {
                int rnd = FieldAccessors.nextInt() % 6;
                if (rnd == 0 || rnd == 1) {
                    ConfigValues.drawSpriteById(graphics, 998, GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 5, 0, 3);
                } else if (rnd == 2 || rnd == 3) {
                    ConfigValues.drawSpriteById(graphics, 999, GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 5, 0, 3);
                } else if (rnd == 4 || rnd == 5) {
                    ConfigValues.drawSpriteById(graphics, 1000, GuardedAccessors2.getX(this), (drawY - Timing.getOffsetY(this)) - 5, 0, 3);
                }
            }
            // The effect sprite is the last step, so entities without effects end the method here.
            if (!Board.hasEffects(this)) {
                return;
            }
            // Effect sprite at one of several random spots around the entity
            int rnd2 = FieldAccessors.nextInt() % 16;
            if (rnd2 == 0) {
                // Left at half the board size, at drawY minus three quarters of the Y offset (full
                // offset up, a quarter back down).
                ConfigValues.drawSpriteById(graphics, 1013, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), (drawY - Timing.getOffsetY(this)) + (Timing.getOffsetY(this) / 4), 0, 3);
            } else if (rnd2 == 1) {
                ConfigValues.drawSpriteById(graphics, 1014, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), (drawY - Timing.getOffsetY(this)) + (Timing.getOffsetY(this) / 4), 0, 3);
            } else if (rnd2 == 2) {
                ConfigValues.drawSpriteById(graphics, 1015, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), (drawY - Timing.getOffsetY(this)) + (Timing.getOffsetY(this) / 4), 0, 3);
            } else if (rnd2 == 3) {
                ConfigValues.drawSpriteById(graphics, 1016, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), (drawY - Timing.getOffsetY(this)) + (Timing.getOffsetY(this) / 4), 0, 3);
            } else if (rnd2 == 4) {
                // Right at half the board size, raised by the full Y offset.
                ConfigValues.drawSpriteById(graphics, 1013, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - Timing.getOffsetY(this), 0, 3);
            } else if (rnd2 == 5) {
                ConfigValues.drawSpriteById(graphics, 1014, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - Timing.getOffsetY(this), 0, 3);
            } else if (rnd2 == 6) {
                ConfigValues.drawSpriteById(graphics, 1015, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - Timing.getOffsetY(this), 0, 3);
            } else if (rnd2 == 7) {
                ConfigValues.drawSpriteById(graphics, 1016, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - Timing.getOffsetY(this), 0, 3);
            } else if (rnd2 == 8) {
                // Left at half the board size, level with drawY and no vertical offset.
                ConfigValues.drawSpriteById(graphics, 1013, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), drawY, 0, 3);
            } else if (rnd2 == 9) {
                ConfigValues.drawSpriteById(graphics, 1014, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), drawY, 0, 3);
            } else if (rnd2 == 10) {
                ConfigValues.drawSpriteById(graphics, 1015, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), drawY, 0, 3);
            } else if (rnd2 == 11) {
                ConfigValues.drawSpriteById(graphics, 1016, GuardedAccessors2.getX(this) - (Board.getSize(this) / 2), drawY, 0, 3);
            } else if (rnd2 == 12) {
                // Right at half the board size, raised by only a quarter of the Y offset.
                ConfigValues.drawSpriteById(graphics, 1013, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - (Timing.getOffsetY(this) / 4), 0, 3);
            } else if (rnd2 == 13) {
                ConfigValues.drawSpriteById(graphics, 1014, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - (Timing.getOffsetY(this) / 4), 0, 3);
            } else if (rnd2 == 14) {
                ConfigValues.drawSpriteById(graphics, 1015, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - (Timing.getOffsetY(this) / 4), 0, 3);
            } else if (rnd2 == 15) {
                ConfigValues.drawSpriteById(graphics, 1016, GuardedAccessors2.getX(this) + (Board.getSize(this) / 2), drawY - (Timing.getOffsetY(this) / 4), 0, 3);
            }
        }
    }
}
