package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.GuardFlags;

import app.main.ConfigLookup;
import game.main.Helpers;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;

import app.main2.ConfigValues;

import lib.StateAccessors;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

public final class PageLoader extends Actor2 {

    private Cell2 cursor;
    public int pageIndex;

    public static boolean paused;
    public static long lastCheckTime;

    // encoded text, decoded on demand by the readShortText* helpers
    private static final short[] encodedChunks = {
        2560, 2582, 2590, 2563, 2608, 2565, 438, 439, 428, 433,
        446, 417, 415, 426, 2838, 2849, 2848, 2857, 2926, 2842,
        2990, 2926, 2842, 2854, 2996, 447, 395, 394, 401, 478,
        426, 286, 478, 426, 406, 260
    };

    static {
        Strings.init(35);
        Strings.load();
    }

    public static void cinitclone() {}
    public static void clears() {
        paused = false;
        lastCheckTime = 0L;
    }

    public static void tickTask(boolean flag) {
        if (ConfigValues.guard() <= 0) {
            Actor2.tick(flag);
        }
    }

    public static String readShortText(Object data, int offset, int length, int key) {
        if (Board.guard()  <= 0) {
            return lib.GuardedAccessors.decode((short[])((short[])data), offset, length, key);
        }
        return null;
    }

    public static String readShortTextAlt(Object data, int offset, int length, int key) {
        if (ComparisonUtil.guard()  < 0) {
            return main.GuardedAccessors.decode((short[])((short[])data), offset, length, key);
        }
        return null;
    }

    public static int hashOf(Object value) {
        if (FieldAccessors.guard()  >= 0) {
            return app.GuardedAccessors.hashValue(value);
        }
        return '\u0000';
    }

    public static String readShortTextB(Object data, int offset, int length, int key) {
        if (GuardFlags.guard()  > 0) {
            return ComparisonUtil.decode((short[])((short[])data), offset, length, key);
        }
        return null;
    }

    public static void moveActor(Object actor, int action, int mode) throws InterruptedException {
        if (ResourceLookup.guard()  > 0) {
            ((Actor2)actor).perform(action, mode);
        }
    }

    public static Cell2 cursorOf(Object loader) {
        if (ConfigLookup.guard()  > 0) {
            return ((PageLoader)loader).cursor;
        }
        return null;
    }

    public static String readShortTextC(Object data, int offset, int length, int key) {
        if (ConfigValues.guard()  <= 0) {
            return AlertHelper.decode((short[])((short[])data), offset, length, key);
        }
        return null;
    }

    public static void tickActor(Object actor, int target, int index, int x, int y) throws InterruptedException {
        if (ComparisonUtil.guard()  <= 0) {
            ((Actor2)actor).moveTo(target, index, x, y);
        }
    }

    public static short[] getEncodedChunks() {
        if (GuardFlags.guard()  > 0) {
            return encodedChunks;
        }
        return null;
    }

    @Override
    public final void refresh2() {
        super.refresh2();
        this.cursor = GuardedAccessors.cellAt(1);
        if (cursorOf(this) != null) {
            this.pageIndex = Helpers.pageOf(cursorOf(this));
            this.targetIndex = ConfigLookup.targetOf(cursorOf(this));
            if (StateAccessors.activeTarget() == ConfigLookup.targetOf(cursorOf(this)) && lib.GuardedAccessors.activeIndex() % 5 == 0) {
                this.currentIndex = lib.GuardedAccessors.activeIndex();
                return;
            }
        }

        this.currentIndex = 5;
        paused = false;
    }

    public final void hasFlag(int targetIndex, int pageIndex) {
        super.refresh2();
        this.cursor = null;
        this.pageIndex = pageIndex;
        this.targetIndex = targetIndex;
        if (StateAccessors.activeTarget() == targetIndex && lib.GuardedAccessors.activeIndex() % 5 == 0) {
            this.currentIndex = lib.GuardedAccessors.activeIndex();
        } else {
            this.currentIndex = 5;
        }

    }

    @Override
    public final void pause() {
        this.cursor = GuardedAccessors.cellAt(1);
        super.pause();
    }

    @Override
    public final void update() throws InterruptedException {
        if (app.GuardedAccessors.targetIndexOf(this) >= 0) {
            if (GuardedAccessors.ownerOf(this) instanceof resetState && TimeSource.now() - lib.GuardedAccessors2.startTimeOf(this) >= 3600000L) {
                Helpers.stopAll();
                StringTable.reset();
                return;
            }

            if (super.isComplete()) {
                boolean hasSupply = false;
                if (Helpers.isEnabled()) {
                    if (StateAccessors.activeTarget() == app.GuardedAccessors.targetIndexOf(this) && lib.GuardedAccessors.activeIndex() == ConfigValues.currentIndexOf(this) && lib.GuardedAccessors.companionOf(Timing.current()) != null && main.GuardedAccessors.currentOf(lib.GuardedAccessors.companionOf(Timing.current())) < StateAccessors.maxOf(lib.GuardedAccessors.companionOf(Timing.current())) / 20) {
                        for (int index = 0; index < StateAccessors.sizeOf(BoardLayout.items()); ++index) {
                            final ItemRecord item = (ItemRecord)Helpers.elementAt(BoardLayout.items(), index);
                            if (TimeSource.contentOf(item) != null && ConfigLookup.amountOf(TimeSource.contentOf(item)) > 0) {
                                hasSupply = true;
                                break;
                            }
                        }
                    }
                }

                if (!hasSupply) {
                    tickTask(true);
                }

            } else if (StateAccessors.activeTarget()  != app.GuardedAccessors.targetIndexOf(this) || lib.GuardedAccessors.activeIndex()  != ConfigValues.currentIndexOf(this)) {
                tickActor(this, app.GuardedAccessors.targetIndexOf(this), ConfigValues.currentIndexOf(this), ResourceLookup.posXOf(this), GuardedAccessors.posYOf(this));

            } else {
                if (cursorOf(this) != null && ResourceLookup.countOf(cursorOf(this)) >= app.GuardedAccessors2.limitOf(cursorOf(this))) {
                    AlertHelper.show(readShortTextC(getEncodedChunks(), 0x1abab3 ^ hashOf(StringTable.offsetSeed()), 0x1ab714 ^ hashOf(ComparisonUtil.lengthSeed()), 0x1ab9ea ^ hashOf(ComparisonUtil.keySeed())));
                    Helpers.stopAll();
                    StringTable.reset();
                } else {
                    boolean autoCast;
                    if (AlertHelper.matches(unnamed.ViewPort.locationOf(Timing.current()), BoardLayout.reference())) {
                        if (lib.GuardedAccessors.companionOf(Timing.current()) != null && main.GuardedAccessors.currentOf(lib.GuardedAccessors.companionOf(Timing.current())) < StateAccessors.maxOf(lib.GuardedAccessors.companionOf(Timing.current())) / 10) {
                            if (!GuardedAccessors.isQuiet()) {
                                app.GuardedAccessors.send(app.GuardedAccessors.channel(), readShortTextAlt(getEncodedChunks(), 0x1aba41 ^ hashOf(Strings.offsetSeed()), 0x1aba86 ^ hashOf(StringTable.lengthSeed()), 0xd655 ^ hashOf(app.GuardedAccessors2.keySeed())));
                                unnamed.ViewPort.delay(200000L);
                                app.GuardedAccessors.send(app.GuardedAccessors.channel(), readShortTextB(getEncodedChunks(), 0x1ab601 ^ hashOf(AlertHelper.offsetSeed()), 0x1abeaa ^ hashOf(ResourceLookup.lengthSeed()), 0xdcd8 ^ hashOf(Board.keySeed())));
                            }

                            autoCast = false;
                        } else {
                            autoCast = false;
                        }

                    } else {
                        if (unnamed.GuardedAccessors2.isActive() && TimeSource.now() - unnamed.ViewPort.lastActionTime() > 120000L) {
                            PageLoader.paused = false;
                        }

                        autoCast = unnamed.GuardedAccessors2.isActive();
                    }

                    if (!autoCast) {
                        moveActor(this, BoardLayout.actionOf(this), 8);
                    }

                    if (AlertHelper.levelOf(Timing.current()) < app.GuardedAccessors2.capacityOf(Timing.current()) * FieldAccessors.thresholdPercent() / 100) {
                        ComparisonUtil.useItem(Timing.current(), 17);
                    }

                    if (ConfigLookup.amountOf(Timing.current()) < FieldAccessors.limitOf(Timing.current()) * TimeSource.thresholdPercent() / 100) {
                        int nowSeconds = (int)(TimeSource.now() / 1000L);

                        for (int entryIndex = 0; entryIndex < StateAccessors.sizeOf(StringTable.entriesOf(Timing.current())); ++entryIndex) {
                            final Stage entry = (Stage)Helpers.elementAt(StringTable.entriesOf(Timing.current()), entryIndex);
                            // a type 21 entry with at least 2 seconds left is still running
                            if (FieldAccessors.typeIdOf(FieldAccessors.templateOf(entry)) == 21 && ConfigLookup.durationOf(entry) - (nowSeconds - ChainHelper.startTimeOf(entry)) >= 2) {
                                return;
                            }
                        }

                        ComparisonUtil.useItem(Timing.current(), 16);
                    }
                }
            }
        } else {
            Helpers.stopAll();
            StringTable.reset();
        }
    }

    @Override
    public final String toString() {
    	return readShortText(getEncodedChunks(), 0x1aabd8 ^ hashOf(Board.offsetSeed()), 0x1ac906 ^ hashOf(GuardedAccessors.lengthSeed()), 0x1ab77e ^ hashOf(FieldAccessors.keySeed()));
    }
}
