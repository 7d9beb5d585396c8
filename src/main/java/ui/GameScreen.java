/*
 * Shows three selectable slots side by side. The constructor sizes and centres them from the
 * screen width and a large-screen flag. paint draws each filled slot as four stacked item frames
 * with labels under or above it. handleInput moves the selection by key flags or touch. A touch
 * inside the slots arms a countdown that onPause counts down, and at zero handleSelection confirms
 * the slot. Fields are read through static accessors that return the field only when an outside
 * check passes, and otherwise return 0 or null. One shared instance is kept in a static field and
 * dropped by clears.
 */
package ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.ScreenManager;

import app.main2.ConfigValues;

import lib.TextUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.FrameUtil;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.SlotAccessors;
import unnamed.Display;

public final class GameScreen extends CanvasScreen implements Selectable {

    /**
     * Width of one slot box in pixels: 48 by default, 32 on screens narrower than 160, and 74 on
     * large screens wider than 200.
     */
    private int itemWidth = 48;

    /**
     * Used as the slot box height in drawSelected, drawOutline and the touch test: 85 by default,
     * 110 on large screens.
     */
    private int itemGap = 85;

    /**
     * Horizontal space between boxes, so each column starts itemWidth + rowGap after the previous
     * one.
     */
    private int rowGap;

    /**
     * Left edge of slot 0, set in the constructor by centring three item widths and subtracting a
     * small offset.
     */
    private int originX;

    /**
     * Top edge of the slot boxes; the labels for the selected slot on small screens are drawn
     * above it.
     */
    private int originY;
    /**
     * Name of the last confirmed slot, also copied from Board.message() by cinitclone and cleared
     * by clears.
     */
    public static String message = null;
    private static final short[] shortTable = {639, 613, 1337, 1315, 2479, 2485};

    public String[] names;
    public String[] labels;
    public int[] slotIndexA;

    public int[] slotIndexB;
    public int[] slotIndexC;
    public int[] slotIndexD;
    public byte[] codes;
    public int[] slotOffsets;

    /**
     * Highlighted slot. Keys keep it in 0..2 by wrapping, and a touch outside the slots sets it to
     * -1, which blocks confirmation.
     */
    public int selectedIndex;

    /**
     * Sprite created with event id 1000, so activating it reaches onEvent's confirm branch.
     */
    private Sprite handler;

    /**
     * Frames left before a touched slot is confirmed; set to 5 in handleInput and counted down in
     * onPause.
     */
    private int countdown;

    /**
     * Shared instance, built lazily by getInstance and dropped by clears.
     */
    private static GameScreen instance = null;
    /**
     * Starts true and is cleared by start once any slot has a name; nothing in this class sets it
     * back.
     */
    public boolean empty = true;

    static {
        GuardedAccessors.setup(6);
        Timing.init();
    }

    /**
     * Builds a screen only when peekInstance reports none, then returns peekInstance again, so the
     * result follows the same status check.
     */
    public static GameScreen getInstance() {
        if (peekInstance() == null) {
            instance = new GameScreen();
        }
        return peekInstance();
    }

    public static void cinitclone() {
        message = Board.message();
    }

    /**
     * After this the next getInstance builds a new screen and recomputes the layout.
     */
    public static void clears() {
        instance = null;
        message = null;
    }

    /**
     * The layout is computed before any sprite is created. The centring expression shifts the
     * whole difference, because subtraction binds tighter than >>. Example on a 176-wide screen:
     * (176 - 144) >> 1 = 16, minus 5 gives originX 11.
     */
    public GameScreen() {
        if (Display.screenWidth() < 160) {
            this.itemWidth = 32;
        }

        this.rowGap = 7;

        this.originX = (Display.screenWidth() - (itemWidthOf(this) * 3) >> 1) - 5;

        // Centres the box vertically against TextDecoderSeven.height() using half of itemGap, then
        // moves it 10 lower.
        this.originY = (TextDecoderSeven.height() - (itemGapOf(this) >> 1)) + 10;

        // The large-screen branch redoes both origins after changing the sizes, because the
        // earlier values used the small sizes.
        if (TimeSource.isLargeScreen() && Display.screenWidth() > 200) {
            this.itemWidth = 74;
            this.rowGap = 25;
            this.itemGap = 110;

            this.originX = (Display.screenWidth() - (itemWidthOf(this) * 3) >> 1) - 20;

            this.originY = TextDecoderSeven.height() - (itemGapOf(this) >> 1);

            // For widths 201 to 319 the gap shrinks to 6. Example at 240: (240 - 222) >> 1 = 9,
            // minus 6 gives originX 3.
            if (Display.screenWidth() < 320) {
                this.rowGap = 6;
                this.originX = (Display.screenWidth() - (itemWidthOf(this) * 3) >> 1) - 6;
            }
        }

        this.firstItem = null;
        // Event ids 1000 and 1001 are the cases onEvent handles: confirm and leave.
        this.handler = new Sprite(ResourceLookup.handlerImage(), this, 1000, null);
        this.secondItem = new Sprite(Board.message(), this, 1000, null);
        this.thirdItem = new Sprite(AlertHelper.dialogImage(), this, 1001, null);

        firstItem = handlerOf(this);

        // Large screens keep only the third sprite, placed at width/2 + 88 and height - 26 when at
        // least 320 wide.
        if (TimeSource.isLargeScreen()) {
            secondItem = null;
            firstItem = null;
        }

        if (TimeSource.isLargeScreen() && Display.screenWidth() >= 320) {
            AlertHelper.spriteOf(this).x = (Display.screenWidth() / 2) + 88;
            AlertHelper.spriteOf(this).y = Timing.screenHeight() - 26;
        }
    }

    @Override
    public final void onPause() {
        // Stores a running count in GameScreen2.itemCount3 and drops it back to 100 once it passes
        // three screen widths plus 100. Example on a 176-wide screen: 629 exceeds 628, so it
        // becomes 100.
        int i = FieldAccessors.frameCount() + 1;
        GameScreen2.itemCount3 = i;

        if (i > (Display.screenWidth() * 3) + 100) {
            GameScreen2.itemCount3 = 100;
        }

        // after a touch on a slot, the selection is confirmed once the countdown runs out
        if (countdownOf(this) > 0) {
            countdown = countdownOf(this) - 1;

            // Confirms only if a slot is still selected; a touch outside the slots has already set
            // -1.
            if (countdownOf(this) == 0 && GuardedAccessors.selectedIndexOf(this) >= 0) {
                handleSelectionOf(this);
            }
        }
    }

    @Override
    public final void onEvent(int i, Object obj) {
        switch (i) {
            case 1000:
                if (GuardedAccessors.selectedIndexOf(this) >= 0) {
                    handleSelectionOf(this);
                }
                return;
            case 1001:
                // Switches to the screen from RectUtil.screenId() and applies the font from
                // BoardLayout.fontId().
                ScreenManager.setScreen(RectUtil.screenId());

                StringTable.applyFont(BoardLayout.fontId());

                return;
            default:
                return;
        }
    }

    @Override
    public final void paint(ScaledGraphics scaledGraphics) {
        // Draws in three passes: the three box frames, then the contents of each filled slot, then
        // super.paint last so the sprites appear on top.
        Timing.beginFrame(scaledGraphics);

        int i = 0;

        while (true) {
            if (i >= 3) {
                int slot = 0;

                while (true) {
                    if (slot >= 3) {
                        super.paint(scaledGraphics);
                        return;
                    }

                    // Slots with a null name keep their empty box and get no icon or text.
                    if (ComparisonUtil.namesOf(this)[slot] != null) {
                        // Each slot combines four entries of ScreenManager.items(), chosen by its
                        // four index arrays.
                        MenuItem2 itemA = ScreenManager.items()[TimeSource.slotIndexA(this)[slot]];
                        MenuItem2 itemB = ScreenManager.items()[ConfigLookup.slotIndexB(this)[slot]];
                        MenuItem2 itemC = ScreenManager.items()[SlotAccessors.slotIndexC(this)[slot]];
                        MenuItem2 itemD = ScreenManager.items()[BoardLayout.slotIndexD(this)[slot]];

                        // falls back to the slot's default item when a frame of the first one is missing or not loaded
                        if (RectUtil.convertItem(itemA) == null || RectUtil.convertItem(itemA).length < 8) {
                            ScreenManager.flushCache();

                            itemA = TextDecoderSeven.itemsFor(SlotAccessors.slotsOf(this)[slot]);
                        } else {
                            // Checks every frame of the first item. One null frame, or one whose
                            // image flag is unset, flushes the cache and switches to the slot's
                            // default item.
                            int i6 = 0;

                            while (true) {
                                if (i6 >= RectUtil.convertItem(itemA).length) {
                                    break;
                                } else if (RectUtil.convertItem(itemA)[i6] == null || !TimeSource.checkFlag(FrameUtil.imageIdOf(RectUtil.convertItem(itemA)[i6]))) {
                                    ScreenManager.flushCache();

                                    itemA = TextDecoderSeven.itemsFor(SlotAccessors.slotsOf(this)[slot]);

                                    break;
                                } else {
                                    i6++;
                                }
                            }
                        }

                        // Horizontal middle of the slot. Example with originX 11, itemWidth 48,
                        // rowGap 7, slot 2: 11 + 55 * 2 + 24 = 145.
                        int centerX = originXOf(this) + ((itemWidthOf(this) + rowGapOf(this)) * slot) + (itemWidthOf(this) / 2);

                        // Small-screen layout. The D item is drawn first so A, B and C cover it.
                        // For item k, layoutTable()[0][k] gives the frame index, an x offset added
                        // to centerX, and a y offset subtracted from centerY.
                        if (!TimeSource.isLargeScreen()) {
                            int centerY = originYOf(this) + (itemGapOf(this) / 2) + 16;
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemD)[RectUtil.layoutTable()[0][3][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemD)[RectUtil.layoutTable()[0][3][0]]) + (RectUtil.layoutTable()[0][3][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemD)[RectUtil.layoutTable()[0][3][0]]) + (centerY - RectUtil.layoutTable()[0][3][2]), 0, 0);
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemA)[RectUtil.layoutTable()[0][0][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemA)[RectUtil.layoutTable()[0][0][0]]) + (RectUtil.layoutTable()[0][0][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemA)[RectUtil.layoutTable()[0][0][0]]) + (centerY - RectUtil.layoutTable()[0][0][2]), 0, 0);
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemB)[RectUtil.layoutTable()[0][1][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemB)[RectUtil.layoutTable()[0][1][0]]) + (RectUtil.layoutTable()[0][1][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemB)[RectUtil.layoutTable()[0][1][0]]) + (centerY - RectUtil.layoutTable()[0][1][2]), 0, 0);
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemC)[RectUtil.layoutTable()[0][2][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemC)[RectUtil.layoutTable()[0][2][0]]) + (RectUtil.layoutTable()[0][2][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemC)[RectUtil.layoutTable()[0][2][0]]) + (centerY - RectUtil.layoutTable()[0][2][2]), 0, 0);

                            // On small screens the name and both labels are drawn only for the
                            // selected slot, at fixed heights 45, 28 and 16 above the boxes.
                            if (GuardedAccessors.selectedIndexOf(this) == slot) {
                                // The heading joins the first Board label, a table entry decoded
                                // with keys built as a constant XOR hashOf(...), and the slot
                                // name.
                                ResourceLookup.drawText(RectUtil.font(), scaledGraphics, BoardLayout.toText(TextUtil.append(TextUtil.append(new StringBuffer(RectUtil.textOf(Board.labels()[0])), textAt(getShortTable(), 1754501 ^ hashOf(ConfigValues.hashSeed()), 56352 ^ hashOf(TextDecoderSeven.hashSource()), 1746374 ^ hashOf(Display.hashSource()))), ComparisonUtil.namesOf(this)[slot])), GraphicsUtil.anchor(), originYOf(this) - 45, 2);
                                ChainHelper.drawText(RectUtil.smallFont(), scaledGraphics, BoardLayout.toText(SlotAccessors.appendValue(TextUtil.append(new StringBuffer(RectUtil.textOf(Board.labels()[1])), textAtThird(getShortTable(), 1750694 ^ hashOf(FieldAccessors.fieldValue()), 1749734 ^ hashOf(AlertHelper.status()), 1748509 ^ hashOf(TimeSource.sizeFlag()))), RectUtil.labelsOf(this)[slot])), GraphicsUtil.anchor(), originYOf(this) - 28, 2, TextUtil.textColor());
                                ChainHelper.drawText(RectUtil.smallFont(), scaledGraphics, Strings.labelsOf(this)[slot], GraphicsUtil.anchor(), originYOf(this) - 16, 2, TextUtil.textColor());
                            }
                        } else {
                            // Large-screen layout: the icon sits 5 above the box middle, and every
                            // filled slot shows its name and first label below, plus the second
                            // label when wider than 200.
                            int centerY = originYOf(this) + (itemGapOf(this) / 2) - 5;
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemD)[RectUtil.layoutTable()[0][3][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemD)[RectUtil.layoutTable()[0][3][0]]) + (RectUtil.layoutTable()[0][3][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemD)[RectUtil.layoutTable()[0][3][0]]) + (centerY - RectUtil.layoutTable()[0][3][2]), 0, 0);
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemA)[RectUtil.layoutTable()[0][0][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemA)[RectUtil.layoutTable()[0][0][0]]) + (RectUtil.layoutTable()[0][0][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemA)[RectUtil.layoutTable()[0][0][0]]) + (centerY - RectUtil.layoutTable()[0][0][2]), 0, 0);
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemB)[RectUtil.layoutTable()[0][1][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemB)[RectUtil.layoutTable()[0][1][0]]) + (RectUtil.layoutTable()[0][1][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemB)[RectUtil.layoutTable()[0][1][0]]) + (centerY - RectUtil.layoutTable()[0][1][2]), 0, 0);
                            AlertHelper.drawIcon(scaledGraphics, FrameUtil.imageIdOf(RectUtil.convertItem(itemC)[RectUtil.layoutTable()[0][2][0]]), ConfigLookup.codeOf(RectUtil.convertItem(itemC)[RectUtil.layoutTable()[0][2][0]]) + (RectUtil.layoutTable()[0][2][1] + centerX), RectUtil.widthOf(RectUtil.convertItem(itemC)[RectUtil.layoutTable()[0][2][0]]) + (centerY - RectUtil.layoutTable()[0][2][2]), 0, 0);
                            ResourceLookup.drawText(RectUtil.font(), scaledGraphics, ComparisonUtil.namesOf(this)[slot], centerX, originYOf(this) + (itemGapOf(this) / 2) + 5, 2);
                            ResourceLookup.drawText(RectUtil.smallFont(), scaledGraphics, BoardLayout.toText(SlotAccessors.appendValue(TextUtil.append(new StringBuffer(RectUtil.textOf(Board.labels()[1])), textAtOther(getShortTable(), 1755457 ^ hashOf(GuardedAccessors.hashSeed()), 1748613 ^ hashOf(FrameUtil.idFlag()), 1750077 ^ hashOf(Board.checkHash()))), RectUtil.labelsOf(this)[slot])), centerX, originYOf(this) + (itemGapOf(this) / 2) + 22, 2);

                            if (Display.screenWidth() > 200) {
                                ResourceLookup.drawText(RectUtil.smallFont(), scaledGraphics, Strings.labelsOf(this)[slot], centerX, originYOf(this) + (itemGapOf(this) / 2) + 34, 2);
                            }
                        }
                    }

                    slot++;
                }
            } else {
                // The selected box gets the highlighted frame and the others an outline; drawItem
                // then draws over either one.
                if (GuardedAccessors.selectedIndexOf(this) == i) {
                    StringTable.drawSelected(originXOf(this) + ((itemWidthOf(this) + rowGapOf(this)) * i), originYOf(this), itemWidthOf(this), itemGapOf(this), scaledGraphics);
                } else {
                    TimeSource.drawOutline(originXOf(this) + ((itemWidthOf(this) + rowGapOf(this)) * i), originYOf(this), itemWidthOf(this), itemGapOf(this), scaledGraphics);
                }

                TextDecoderSeven.drawItem(originXOf(this) + ((itemWidthOf(this) + rowGapOf(this)) * i), originYOf(this), itemWidthOf(this), itemGapOf(this), scaledGraphics);

                i++;
            }
        }
    }

    @Override
    public final void handleInput() {
        // Bounds for clamping the touched column to 0..2.
        int maxIndex = 2;

        int minIndex = 0;

        super.handleInput();

        // Flag 6 steps right and flag 4 steps left, wrapping 2 to 0 and 0 to 2.
        if (Strings.flags()[6]) {
            this.selectedIndex = GuardedAccessors.selectedIndexOf(this) + 1;

            if (GuardedAccessors.selectedIndexOf(this) >= 3) {
                this.selectedIndex = 0;
            }
        }

        if (Strings.flags()[4]) {
            this.selectedIndex = GuardedAccessors.selectedIndexOf(this) - 1;

            if (GuardedAccessors.selectedIndexOf(this) < 0) {
                this.selectedIndex = 2;
            }
        }

        // Maps the x position from ConfigLookup.currentTime() to a column by integer division by
        // the column stride. Example: x 100, originX 11, stride 55 gives 89 / 55 = 1. The test
        // strip is three full strides wide, so the trailing gap belongs to the last column.
        if (GraphicsUtil.isTouched() && Display.contains(originXOf(this), originYOf(this), (itemWidthOf(this) + rowGapOf(this)) * 3, itemGapOf(this))) {
            int column = ((ConfigLookup.currentTime() - originXOf(this)) / (itemWidthOf(this) + rowGapOf(this)));

            if (column > 2) {
                column = maxIndex;
            }

            if (column < 0) {
                column = minIndex;
            }

            this.selectedIndex = column;
        }

        // A touch inside the strip arms the five-frame countdown that onPause uses to confirm; a
        // touch outside clears the selection, so nothing is confirmed.
        if (Display.isTouch()) {
            if (Display.contains(originXOf(this), originYOf(this), (itemWidthOf(this) + rowGapOf(this)) * 3, itemGapOf(this))) {
                this.countdown = 5;
            } else {
                this.selectedIndex = -1;
            }
        }

        ConfigLookup.advance();

        GraphicsUtil.tickGraphics();
    }

    @Override
    public final void start() {
        // Frame state is reset before super.start(), and the slot scan runs after it, stopping at
        // the first non-null name.
        ResourceLookup.resetFrame();
        Display.resetFrame();

        super.start();

        int i = 0;

        while (true) {
            if (i >= ComparisonUtil.namesOf(this).length) {
                break;
            }

            if (ComparisonUtil.namesOf(this)[i] != null) {
                this.empty = false;
                break;
            }

            i++;
        }

        // When GraphicsUtil.needsHint reports true, the screen leaves at once for the default
        // screen.
        if (GraphicsUtil.needsHint(this)) {
            ScreenManager.switchTo(GuardedAccessors.defaultScreen());
        }
    }

    /**
     * Callers check only selectedIndex >= 0, so it must also be at most 2. A named slot is stored
     * in message, shown as pending text with an alert, and marks the session started. An empty
     * slot instead returns to the default screen.
     */
    private void handleSelection() {
        if (ComparisonUtil.namesOf(this)[GuardedAccessors.selectedIndexOf(this)] != null) {
            message = ComparisonUtil.namesOf(this)[GuardedAccessors.selectedIndexOf(this)];

            FieldAccessors.showText(ConfigValues.pendingText(), ComparisonUtil.namesOf(this)[GuardedAccessors.selectedIndexOf(this)]);
            FieldAccessors.setAlert(TextUtil.alertText());

            ui.main.Session.started = true;

            return;
        }

        ScreenManager.switchTo(GuardedAccessors.defaultScreen());
    }

    // decodes an entry of the encoded text table
    public static String textAt(Object obj, int i, int i2, int i3) {
        // Returns null instead of decoding when TimeSource.guard() is negative.
        return TimeSource.guard() >= 0 ? Display.textFromShorts((short[]) obj, i, i2, i3) : null;
    }

    /**
     * Returns the instance only while SlotAccessors.status() is positive, and null otherwise even
     * if one exists.
     */
    public static GameScreen peekInstance() {
        return SlotAccessors.status() > 0 ? instance : null;
    }

    /**
     * Decodes with TimeSource only when ScreenManager.guardCheck() is negative, otherwise returns
     * null.
     */
    public static String textAtOther(Object obj, int i, int i2, int i3) {
        return ScreenManager.guardCheck() < 0 ? TimeSource.textFromShorts((short[]) obj, i, i2, i3) : null;
    }

    /**
     * Returns 0 when Timing.guard() is negative. The constructor derives originX from this value,
     * so that case would also change the centring.
     */
    public static int itemWidthOf(Object obj) {
        if (Timing.guard() >= 0) {
            return ((GameScreen) obj).itemWidth;
        }

        return 0;
    }

    /**
     * Decodes with ConfigLookup only when GraphicsUtil.guard() is negative, otherwise returns
     * null.
     */
    public static String textAtThird(Object obj, int i, int i2, int i3) {
        return GraphicsUtil.guard() < 0 ? ConfigLookup.textFromShorts((short[]) obj, i, i2, i3) : null;
    }

    public static Sprite handlerOf(Object obj) {
        // Needs a strictly positive Timing.guard(), unlike itemWidthOf, which accepts zero.
        return Timing.guard() > 0 ? ((GameScreen) obj).handler : null;
    }

    /**
     * Feeds the decoding keys above, and gives 0 unless ResourceLookup.guard() is positive.
     */
    public static int hashOf(Object obj) {
        return ResourceLookup.guard() > 0 ? RectUtil.hashCodeOf(obj) : 0;
    }

    public static int originXOf(Object obj) {
        // Returns the field only for a negative checkState, while rowGapOf also accepts zero.
        if (TextUtil.checkState() < 0) {
            return ((GameScreen) obj).originX;
        }

        return 0;
    }

    public static int rowGapOf(Object obj) {
        return TextUtil.checkState() <= 0 ? ((GameScreen) obj).rowGap : 0;
    }

    public static int countdownOf(Object obj) {
        // Returning 0 here makes onPause skip its countdown step.
        return FrameUtil.checkLevel() <= 0 ? ((GameScreen) obj).countdown : 0;
    }

    public static int itemGapOf(Object obj) {
        return ComparisonUtil.guard() <= 0 ? ((GameScreen) obj).itemGap : 0;
    }

    public static short[] getShortTable() {
        // Returns null unless TextDecoderSeven.checkLevel() is positive, and every decoder in
        // paint casts this value.
        return TextDecoderSeven.checkLevel() > 0 ? shortTable : null;
    }

    public static int originYOf(Object obj) {
        if (SlotAccessors.status() >= 0) {
            return ((GameScreen) obj).originY;
        }

        return 0;
    }

    public static void handleSelectionOf(Object obj) {
        // Both confirmation paths, event 1000 and countdown expiry, reach handleSelection only
        // when ConfigValues.status() is negative; otherwise the call does nothing.
        if (ConfigValues.status() < 0) {
            ((GameScreen) obj).handleSelection();
        }
    }
}
