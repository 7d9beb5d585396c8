/*
 * Animates and draws a field of drifting sprites whose behaviour is chosen by a mode byte. Mode 1
 * moves sprites down and sideways with a cycling frame. Mode 3 moves them at type-scaled speeds
 * with a horizontal parallax shift and wrap-around. Mode 2 and any other value do nothing. The
 * constructor fills the sprite list and, on first use, builds a class-wide sprite sheet for its
 * mode from an image field that cinitclone() fills and clears() resets. Positions are kept in
 * tenths of a pixel and are divided by 10 before they are compared with the camera or drawn.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.main.GuardedAccessors;

import app.ui.ValueReader;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import app.ui.GuardedAccessors2;

import javax.microedition.lcdui.Image;

import lib.CameraY;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.ShortDecoder;

import main.GameCanvas;
import main.TimeSource;
import main.SpriteAccess;

public final class SpriteField extends BaseAnimator {
    /**
     * Shared by every instance; created by the first mode 1 construction from the icon image and
     * reset to null by clears().
     */
    private static SpriteSheet tileSheetA;
    /**
     * Shared by every instance; created by the first mode 3 construction from the banner image and
     * reset to null by clears().
     */
    private static SpriteSheet tileSheetB;
    private static Image bannerImage;
    private static Image iconImage;

    // Encoded image names, decoded in cinitclone()
    private static final short[] payload = {739, 697, 739, 696, 697, 693, 681, 696, 738, 700, 674, 683, 471, 397, 471, 411, 407, 410, 409, 385, 470, 392, 406, 415};

    static {
        Strings.initKey(53);
        ResourceLookup.init();
    }

    /**
     * Holds Sprite2 objects added once by the constructor; update() and draw() index it from 0 up
     * to count.
     */
    private Listener3 sprites = new Listener3();

    /**
     * Only values 1 and 3 animate or draw anything.
     */
    private byte mode = (byte) 0;

    @Override // unnamed.BaseAnimator
    public final void draw(Graphics3 graphics) {
        int j;
        int k;
        ComparisonUtil.translate(graphics, -Camera.getOffsetX(graphics), -GameStateHelper.getOffsetY(graphics));
        // The viewport starts 200 pixels above the top and is 200 pixels taller than the view, so
        // sprites partly above the view are still drawn.
        Board.setViewport(graphics, 0, -200, GuardedAccessors.viewWidth(), CellTable.viewHeight() + 200);
        byte b = getMode(this);
        switch (b) {
            case 1:
                for (j = 0; j < getCount(this); j++) {
                    Sprite2 sprite = (Sprite2) GuardedAccessors.elementAt(getSprites(this), j);
                    // The cell index divides the frame counter by a quarter of frameCount, giving
                    // four cells; with frameCount 16 and frame 9 the divisor is 4 and cell 2 is
                    // drawn.
                    GuardedAccessors2.drawFrame(getTileSheetA(), ConfigLookup.getFrame(sprite) / (Strings.frameCount(sprite) / 4), ComparisonUtil.getX(sprite) / 10 - Camera.getX(), 
                            SpriteAccess.getY(sprite) / 10 - CameraY.getY(), 0, 3, graphics);
                }
                return;
            case 2:
            default:
                return;
            case 3:
                for (k = 0; k < getCount(this); k = k + 1) {
                    Sprite2 sprite2 = (Sprite2) GuardedAccessors.elementAt(getSprites(this), k);
                    // Type 0 sprites are skipped in mode 3 and never drawn.
                    if (ChainHelper.getType(sprite2) > 0) {
                        if (GuardedAccessors2.getResources() == null) {
                            Scroller.instance = new Scroller();
                        }
                        // Parallax offset is (2 - type) * width * 20 / 120. With width 240, type 1
                        // gives 40 pixels and type 2 gives 0.
                        int k2 = (((2 - ChainHelper.getType(sprite2)) * Board.getWidth(GuardedAccessors2.getResources())) * 20) / 120;
                        int cameraX = Camera.getX();
                        GuardedAccessors2.drawFrame(getTileSheetB(), ChainHelper.getType(sprite2), 
                                k2 - cameraX + (ComparisonUtil.getX(sprite2) / 10), SpriteAccess.getY(sprite2) / 10 - CameraY.getY(), 2, 0, graphics);
                    }
                }
                return;
        }
    }

    public SpriteField(byte mode, int count) {
        int upperLimit = count;
        // Mode and count are stored before the switch, so mode 1 can then clamp count.
        this.mode = (byte) mode;
        this.count = count;
        switch (mode) {
            case 1:
                if (getTileSheetA() == null) {
                    tileSheetA = new SpriteSheet(getIconImage(), 16, 10);
                }
                // Mode 1 always creates 10 sprites, but count is capped at 10, so only the first
                // min(count, 10) are updated and drawn; other modes create count sprites.
                upperLimit = 10;
                this.count = Math.min(count, upperLimit);
                break;
            case 2:
                break;
            case 3:
                if (getTileSheetB() == null) {
                    tileSheetB = new SpriteSheet(getBannerImage(), 5, 5);
                }
                break;
            default:
                break;
        }
        for (int i = 0; i < upperLimit; i++) {
            // x starts 20 pixels left of the camera plus a random multiple of 5 pixels, and y
            // starts 20 pixels above it likewise; both are multiplied by 10 into tenths.
            Sprite2 sprite = new Sprite2((((Camera.getX() - 20) + (ConfigLookup.randomInt((GuardedAccessors.viewWidth() + 40) / 5) * 5)) * 10), (((CameraY.getY() - 20) + (ConfigLookup.randomInt(CellTable.viewHeight() / 5) * 5)) * 10));
            // Mode 3 draws its type from randomInt(3), other modes from randomInt(4); the type
            // later sets speed, reset height and parallax.
            if (mode == 3) {
                sprite.type = ConfigLookup.randomInt(3);
            } else {
                sprite.type = ConfigLookup.randomInt(4);
            }
            // Size is 16 plus four times a random value; it is set only here, and placeSprite()
            // keeps it.
            sprite.size = (((ConfigLookup.randomInt(3) << 2) + 16));
            sprite.velocity = AlertHelper.randomRange(-1, 1);
            // A random starting frame keeps the sprites from animating in step.
            sprite.frame = ConfigLookup.randomInt(Strings.frameCount(sprite));
            Board.addSprite(getSprites(this), sprite);
        }
    }

    // Decodes the image names from the payload and loads both sprite images
    public static void cinitclone() {
        // Each image name is decoded from the same payload with an offset, length and key; each of
        // these is a constant XORed with a readInt() value. The banner uses decodeStringAlt() and
        // the icon uses decodeString().
        short[] data = getPayload();
        int bannerKey = readInt(GuardedAccessors2.keyToken());
        bannerImage = decodeImage(decodeStringAlt(data, 0x1aaae6 ^ readInt(ConfigValues.offsetToken()), 0x1aab0e ^ readInt(ValueReader.lengthToken()), 0x1ac785 ^ bannerKey));
        short[] data2 = getPayload();
        int iconKey = readInt(GraphicsUtil.keyToken());
        iconImage = decodeImage(decodeString(data2, 0x1ac20e ^ readInt(Timing.getSpan()), 0x1ac9c9 ^ readInt(GuardedAccessors2.lengthToken()), 0xdd87 ^ iconKey));
    }

    public static void clears() {
        // A mode 1 or mode 3 field constructed after this rebuilds its sheet from whatever the
        // image getters then return.
        tileSheetA = null;
        tileSheetB = null;
        bannerImage = null;
        iconImage = null;
    }

    // The static accessors below return a default value when their guard check fails
    public static int readInt(Object obj) {
        return CameraY.ready() < 0 ? ValueReader.readValue(obj) : 0;
    }

    public static Image getBannerImage() {
        return BoardLayout.flag() > 0 ? bannerImage : null;
    }

    public static short[] getPayload() {
        return ResourceLookup.ready() >= 0 ? payload : null;
    }

    public static byte getMode(Object obj) {
        return StringTable.check() < 0 ? ((SpriteField) obj).mode : 0;
    }

    public static void placeSpriteOf(Object obj, Object obj2) {
        if (ResourceLookup.ready() >= 0) {
            ((SpriteField) obj).placeSprite((Sprite2) obj2);
        }
    }
    
    /**
     * Re-places a sprite at a new random x as in the constructor, but y is offset by
     * TimeSource.getOffset() instead of 20. Type is re-randomised, while size, velocity and frame
     * are kept.
     */
    private void placeSprite(Sprite2 sprite) {
        sprite.x = (((Camera.getX() - 20) + (ConfigLookup.randomInt((GuardedAccessors.viewWidth() + 40) / 5) * 5)) * 10);
        sprite.y = (((CameraY.getY() - TimeSource.getOffset()) + (ConfigLookup.randomInt(CellTable.viewHeight() / 5) * 5)) * 10);
        if (getMode(this) == 3) {
            sprite.type = ConfigLookup.randomInt(3);
        } else {
            sprite.type = ConfigLookup.randomInt(4);
        }
    }

    public static SpriteSheet getTileSheetB() {
        return CameraY.ready() <= 0 ? tileSheetB : null;
    }

    public static Image decodeImage(Object obj) {
        return Board.state() < 0 ? GameCanvas.loadImage((String) obj) : null;
    }
    
    public static String decodeString(Object obj, int i, int i2, int i3) {
        return StringTable.check() <= 0 ? TextDecoderThree.decodeShorts((short[]) obj, i, i2, i3) : null;
    }
    
    public static Listener3 getSprites(Object obj) {
        return GuardedAccessors.ready() <= 0 ? ((SpriteField) obj).sprites : null;
    }

    public static String decodeStringAlt(Object obj, int i, int i2, int i3) {
        return BoardLayout.flag() >= 0 ? ShortDecoder.decodeShorts((short[]) obj, i, i2, i3) : null;
    }

    public static SpriteSheet getTileSheetA() {
        return StringTable.check() < 0 ? SpriteField.tileSheetA : null;
    }
    
    public static int getCount(Object obj) {
        return ChainHelper.check() < 0 ? ((SpriteField) obj).count : 0;
    }

    @Override // unnamed.BaseAnimator
    public final void update() {
        switch (getMode(this)) {
            case 1:
                int j = 0;
                while (j < getCount(this)) {
                    Sprite2 sprite = (Sprite2) GuardedAccessors.elementAt(getSprites(this), j);
                    // Mode 1 falls 10 tenths, one pixel, per update and drifts sideways by
                    // velocity whole pixels.
                    sprite.y = SpriteAccess.getY(sprite) + 10;
                    sprite.x = ComparisonUtil.getX(sprite) + (SpriteAccess.getVelocity(sprite) * 10);
                    sprite.frame = ConfigLookup.getFrame(sprite) + 1;
                    // Wraps the frame counter to 0 once it reaches frameCount.
                    if (sprite.frame >= Strings.frameCount(sprite)) {
                        sprite.frame = 0;
                    }
                    // A sprite resets once it falls below the bottom edge minus (3 - type) * 40
                    // pixels, so type 0 resets 120 pixels above the bottom and type 2 resets 40
                    // above it. It also resets once it moves past the side margin.
                    if ((SpriteAccess.getY(sprite) / 10) > (CameraY.getY() + CellTable.viewHeight()) - ((3 - ChainHelper.getType(sprite)) * 40) || (ComparisonUtil.getX(sprite) / 10) < (Camera.getX() - GraphicsUtil.margin()) || (ComparisonUtil.getX(sprite) / 10) > ((Camera.getX() + GuardedAccessors.viewWidth()) + GraphicsUtil.margin())) {
                        placeSpriteOf(this, sprite);
                    }
                    j++;
                }
                return;
            case 2:
                return;
            case 3:
                int k = 0;
                while (k < getCount(this)) {
                    Sprite2 sprite = (Sprite2) GuardedAccessors.elementAt(getSprites(this), k);
                    // Mode 3 speed grows with type: type 0 moves 5 tenths down and 2 across per
                    // update, and type 2 moves 15 down and 6 across.
                    sprite.y = SpriteAccess.getY(sprite) + ((ChainHelper.getType(sprite) + 1) * 5);
                    sprite.x = ComparisonUtil.getX(sprite) + ((ChainHelper.getType(sprite) + 1) << 1);
                    // The reset height is (3 - type) * 30 pixels above the bottom edge, so slower
                    // types reset higher.
                    if ((SpriteAccess.getY(sprite) / 10) > (CameraY.getY() + CellTable.viewHeight()) - ((3 - ChainHelper.getType(sprite)) * 30)) {
                        placeSpriteOf(this, sprite);
                    }
                    // Parallax shift; sprites leaving the view wrap to the other side
                    int shift = ((Camera.getX() * (2 - ChainHelper.getType(sprite))) * 20) / 120;
                    // Here shift is derived from the camera x, whereas draw() derives it from the
                    // resource width. A sprite 10 pixels past either edge jumps by viewWidth + 20
                    // pixels, which is 2600 tenths for width 240.
                    if ((ComparisonUtil.getX(sprite) / 10) + shift < Camera.getX() - 10) {
                        sprite.x = ComparisonUtil.getX(sprite) + ((GuardedAccessors.viewWidth() + 20) * 10);
                    }
                    if (shift + (ComparisonUtil.getX(sprite) / 10) > (Camera.getX() + GuardedAccessors.viewWidth()) + 10) {
                        sprite.x = ComparisonUtil.getX(sprite) - ((GuardedAccessors.viewWidth() + 20) * 10);
                    }
                    k++;
                }
                return;
            default:
                return;
        }
    }

    public static Image getIconImage() {
        return ConfigValues.ready() < 0 ? SpriteField.iconImage : null;
    }

    /**
     * The number of sprites update() and draw() visit; set only by the constructor.
     */
    private int count = 0;

}
