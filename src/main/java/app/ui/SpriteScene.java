/*
 * Keeps a layer of drifting sprites that update moves and render draws, in one of three kinds
 * chosen at construction: kind 1 falls and animates through a large tile strip, kind 3 drifts with
 * parallax by level through a small strip, and kind 2 builds sprites but never moves or draws
 * them. The constructor fills a SyncVector with randomly placed sprites, update steps each one and
 * sends any that leave its band back through respawn, and render draws them relative to the
 * camera. The two images and the two tile strips are static and shared by every instance, so
 * loadImages has to run before a scene is built, and clears drops all four.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main.ConfigLookup;
import game.main.SceneAccessors;

import app.main2.ConfigValues;
import app.main2.MainCanvas;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import lib.TileGuard;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;
import unnamed.StripRenderer;

public final class SpriteScene extends Entity {
    /**
     * Scene kind from the constructor: 1 and 3 have their own update and render branches, and any
     * other value falls through to nothing.
     */
    private byte kind = 0;
    /**
     * How many sprites update and render step through, which can be fewer than the number stored.
     */
    private int spriteCount = 0;
    private SyncVector sprites;
    /**
     * The two strips are built lazily by the first constructor of their kind that finds them
     * missing, and are then reused by later scenes until clears runs.
     */
    private static TileStrip largeSheet;
    private static TileStrip smallSheet;
    private static Image frameImage;
    private static Image tileImage;

    /**
     * A strip is cut from whatever image is loaded when it is first needed, so a scene built
     * before loadImages, or after clears without a reload, gets a strip made from a null image.
     */
    public SpriteScene(byte kind, int count) {
        this.sprites = new SyncVector();
        int n = count;
        this.kind = kind;
        this.spriteCount = count;
        switch (kind) {
         case 1:
            if (getLargeSheet() == null) {


               largeSheet = new TileStrip(getTileImage(), 16, 10);

            }
            // Kind 1 always builds 10 sprites whatever count says, while spriteCount keeps
            // count, capped at 10, for update and render.
            n = 10;
            this.spriteCount = Math.min(count, 10);
            break;
            case 3:
		if (getSmallSheet() == null) {



                smallSheet = new TileStrip(getFrameImage(), 5, 5);
                n = count;
            }
            break;
         case 2:
      }

        int i = 0;
        // Sprite positions are kept in tenths of a pixel.
        while (i < n) {
            // Example: with a screen x of 100, a width of 160 and a random draw of 3, x becomes
            // (100 - 20 + 15) * 10 = 950, which is 95 px. Positions are snapped to 5 px steps and
            // can start 20 px outside the view on either side.
            Sprite2 sprite = new Sprite2(((FieldAccessors.getScreenWidth() -20) +GuardedAccessors.randomInt((GuardedAccessors2.getWidth() +40) /5) *5) *10, ((ConfigLookup.getTop() -20) +GuardedAccessors.randomInt(Timing.getHeight() /5) *5) *10);
            if(kind == 3) {
                sprite.level = GuardedAccessors.randomInt(3);
            } else {
                sprite.level = GuardedAccessors.randomInt(4);
            }

            // The frame count is 16 plus a multiple of 4, so the quarter split in render always
            // divides it evenly.
            sprite.frameCount = (GuardedAccessors.randomInt(3) <<2) +16;
            // Horizontal speed is in whole pixels and is scaled by 10 in update.
            sprite.speed = ComparisonUtil.randomBetween(-1, 1);
            sprite.frame = GuardedAccessors.randomInt(StringTable.frameCount(sprite));
            SceneAccessors.addSprite(getSprites(this), sprite);
            ++i;
        }

    }

    /**
     * Gives a sprite that has left its band a new position and level, but keeps its frame, frame
     * count and speed. The top edge here is pulled back by the layout's bottom inset, not by the
     * fixed 20 px the constructor uses.
     */
    private void respawn(Sprite2 sprite) {
        sprite.x = ((FieldAccessors.getScreenWidth() -20) +GuardedAccessors.randomInt((GuardedAccessors2.getWidth() +40) /5) *5) *10;
        sprite.y = ((ConfigLookup.getTop() -LayoutInsets.getBottomInset()) +GuardedAccessors.randomInt(Timing.getHeight() /5) *5) *10;
        if(getKind(this) == 3) {
            sprite.level = GuardedAccessors.randomInt(3);
        } else {
            sprite.level = GuardedAccessors.randomInt(4);
        }

    }

    /**
     * Both image paths are decoded from packedData, with start, end and key values built by XOR of
     * constants with values read through getIntOf. Each path is then loaded through MainCanvas.
     */
    public static void loadImages() {
        short[] data = getPackedData();
        int key = getIntOf(GraphicsUtil.getSheetData());
        frameImage = loadImage(decodeString(data, 0x1ac165 ^ getIntOf(Strings.getSheetKey()), 0x1aa7f1 ^ getIntOf(ConfigValues.getKeyA()), 0x1ac558 ^ key));
        data = getPackedData();
        key = getIntOf(GraphicsUtil.getSheetData());
        tileImage = loadImage(decodeString(data, 0x1aaf95 ^ getIntOf(ConfigValues.getKeyB()), 0x1ab6aa ^ getIntOf(CellTable.getCellKey()), 0x1ac790 ^ key));
    }

    /**
     * After this, getLargeSheet and getSmallSheet return null, so the next constructor of each
     * kind builds its strip again.
     */
    public static void clears() {
        largeSheet = null;
        smallSheet = null;
        frameImage = null;
        tileImage = null;
    }

    static {
        GuardedAccessors.setup(53);
        Strings.init();
    }

    /**
     * This and the static getters below return the field or call only when their guard value
     * passes its check, and otherwise return null or 0.
     */
    public static String decodeString(Object packed, int start, int end, int key) {
        return CellTable.guardCells() > 0?ConfigValues.decode((short[])packed, start, end, key):null;
    }

    public static int getIntOf(Object value) {
        return GraphicsUtil.guardSheetData() <= 0?Conversions.toInt(value):0;
    }

    public static TileStrip getLargeSheet() {
        return SceneAccessors.guardLarge() < 0?largeSheet:null;
    }

    public static TileStrip getSmallSheet() {
        return CellTable.guardCells() >= 0?smallSheet:null;
    }

    public static SyncVector getSprites(Object scene) {
        return GuardedAccessors2.guardSprites() < 0?((SpriteScene)scene).sprites:null;
    }

    public static short[] getPackedData() {
        return ChainHelper.guardPacked() <= 0?packedData:null;
    }

    public static Image getFrameImage() {
        return StripRenderer.guardFrame() > 0?frameImage:null;
    }

    public static void respawnSprite(Object scene, Object sprite) {
        if(ComparisonUtil.guardRespawn() < 0) {
            ((SpriteScene)scene).respawn((Sprite2)sprite);
        }

    }

    public static byte getKind(Object scene) {
        return GameStateHelper.guardKind() >= 0?((SpriteScene)scene).kind:0;
    }

    public static int getSpriteCount(Object scene) {
        return Strings.guardSpriteCount() < 0?((SpriteScene)scene).spriteCount:0;
    }

    private static final short[] packedData = new short[]{(short)1053, (short)1095, (short)1053, (short)1094, (short)1095, (short)1099, (short)1111, (short)1094, (short)1052, (short)1090, (short)1116, (short)1109, (short)1749, (short)1679, (short)1749, (short)1689, (short)1685, (short)1688, (short)1691, (short)1667, (short)1748, (short)1674, (short)1684, (short)1693};

    public static Image getTileImage() {
        return TileGuard.guardTileImage() <= 0?tileImage:null;
    }

    public static Image loadImage(Object path) {
        return TimeSource.guardTime() >= 0?MainCanvas.loadImage((String)path):null;
    }

    /**
     * Moves each sprite once per call and respawns it when it leaves its kind's band. All
     * arithmetic is in tenths of a pixel.
     */
    @Override
    public final void update() {
        int index;
        switch(getKind(this)) {
         case 1:
            index = 0;

            while (index < getSpriteCount(this)) {
                Sprite2 sprite = (Sprite2)BoardLayout.getItem(getSprites(this), index);
               // Kind 1 falls 1 px per update and moves sideways by its speed in whole pixels. The
               // frame wraps to 0 once it reaches the reported frame count.
               sprite.y = BoardLayout.getY(sprite) + 10;
               sprite.x = AlertHelper.getX(sprite) + SceneAccessors.getSpeed(sprite) * 10;
               int frame = SceneAccessors.getFrame(sprite) + 1;
               sprite.frame = frame;
               if (frame >= StringTable.frameCount(sprite)) {
                  sprite.frame = 0;
               }

               // The lower limit depends on level: at level 3 it is the bottom of the view, and at
               // level 0 it is 120 px above it. A sprite is also respawned once it passes the side
               // margins.
               if (BoardLayout.getY(sprite) / 10 > ConfigLookup.getTop() + Timing.getHeight() - (3 - ChainHelper.getLevel(sprite)) * 40 || AlertHelper.getX(sprite) / 10 < FieldAccessors.getScreenWidth() - GraphicsUtil.getMargin() || AlertHelper.getX(sprite) / 10 > FieldAccessors.getScreenWidth() + GuardedAccessors2.getWidth() + GraphicsUtil.getMargin()) {
                  respawnSprite(this, sprite);
               }

               ++index;
            }

            return;
         case 3:
            index = 0;

            while (index < getSpriteCount(this)) {
                Sprite2 sprite2 = (Sprite2)BoardLayout.getItem(getSprites(this), index);
               // Higher levels move faster. At level 2 a sprite moves 15 tenths down and 6 tenths
               // right on each update.
               sprite2.y = BoardLayout.getY(sprite2) + (ChainHelper.getLevel(sprite2) + 1) * 5;
               sprite2.x = AlertHelper.getX(sprite2) + ((ChainHelper.getLevel(sprite2) + 1) << 1);
               if (BoardLayout.getY(sprite2) / 10 > ConfigLookup.getTop() + Timing.getHeight() - (3 - ChainHelper.getLevel(sprite2)) * 30) {
                  respawnSprite(this, sprite2);
               }

               // Parallax shift in pixels: it is 0 at level 2 and grows as the level falls, scaled
               // by the screen x. With a screen x of 60 at level 0, it is 2 * 10 * 60 * 2 / 120 =
               // 20.
               int offset = (2 - ChainHelper.getLevel(sprite2)) * 10 * FieldAccessors.getScreenWidth() * 2 / 120;
               // Instead of being respawned, a sprite that leaves either side is wrapped across by
               // the view width plus 20 px.
               if (AlertHelper.getX(sprite2) / 10 + offset < FieldAccessors.getScreenWidth() - 10) {
                  sprite2.x = AlertHelper.getX(sprite2) + (GuardedAccessors2.getWidth() + 20) * 10;
               }

               if (offset + AlertHelper.getX(sprite2) / 10 > FieldAccessors.getScreenWidth() + GuardedAccessors2.getWidth() + 10) {
                  sprite2.x = AlertHelper.getX(sprite2) - (GuardedAccessors2.getWidth() + 20) * 10;
               }

               ++index;
            }
         case 2:
      }
    }

    /**
     * Undoes any translation left on the graphics, then fills from 200 px above the view to its
     * bottom before drawing the sprites in screen coordinates.
     */
    @Override
    public final void render(ScaledGraphics graphics) {
        GraphicsUtil.translate(graphics, -GraphicsUtil.getTranslateX(graphics), -TimeSource.getTranslateY(graphics));
        ConfigLookup.fillArea(graphics, 0, -200, GuardedAccessors2.getWidth(), Timing.getHeight() + 200);
        int frame;
        switch(getKind(this)) {
         case 1:
            frame = 0;

            while (frame < getSpriteCount(this)) {
                Sprite2 sprite = (Sprite2)BoardLayout.getItem(getSprites(this), frame);
               // The tile index is the frame divided by a quarter of the frame count, which gives
               // four animation phases. With a count of 16, frames 4 to 7 draw tile 1.
               StripRenderer.drawStrip(getLargeSheet(), SceneAccessors.getFrame(sprite) / (StringTable.frameCount(sprite) / 4), AlertHelper.getX(sprite) / 10 - FieldAccessors.getScreenWidth(), BoardLayout.getY(sprite) / 10 - ConfigLookup.getTop(), 0, 3, graphics);
               ++frame;
            }

            return;
         case 3:
            frame = 0;

            while (frame < getSpriteCount(this)) {
               Sprite2 sprite = (Sprite2)BoardLayout.getItem(getSprites(this), frame);
               // Level 0 sprites of kind 3 are still moved but never drawn. The other levels use
               // their level number as the tile index.
               if (ChainHelper.getLevel(sprite) > 0) {
                  // Creates the shared scroll instance if none exists yet, because the parallax
                  // offset reads its count.
                  if (GuardedAccessors.getScrollInstance() == null) {
                     ScrollPhysics.instance = new ScrollPhysics();
                  }

                  int offset = SceneAccessors.countOf(GuardedAccessors.getScrollInstance()) * (2 - ChainHelper.getLevel(sprite)) * 20 / 120;
                  int cameraX = FieldAccessors.getScreenWidth();
                  StripRenderer.drawStrip(getSmallSheet(), ChainHelper.getLevel(sprite), offset - cameraX + AlertHelper.getX(sprite) / 10, BoardLayout.getY(sprite) / 10 - ConfigLookup.getTop(), 2, 0, graphics);
               }

               ++frame;
            }
         case 2:
      }
    }
}
