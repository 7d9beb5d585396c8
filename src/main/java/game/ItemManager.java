/*
 * Keeps a list of item ids in short slots, where -1 marks a free slot. cinitclone decodes the two
 * strings in pp and marks every slot from getItems free. themitem adds an id, xoaitem removes one,
 * sapxep compacts the list, locitem looks up a unit, and luu logs and saves the used ids. onExit
 * picks the left button's command from the mode and the selection, and onEvent carries out
 * commands 1 to 6. Each text comes from the packed itemData table, read with three keys, each made
 * by XORing a looked-up int with a constant.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.MenuKeys;
import app.main.ResourceLookup;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import lib.CommandFactory;
import lib.Diagnostics;
import lib.GraphicsUtil;
import lib.Platform;
import lib.Strings;

import main.SysUtil;
import main.TimeSource;

import ui.GuardedAccessors;
import ui.GuardedAccessors2;
import ui.InfoPanel;
import app.main2.ConfigValues;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.KeyTable;
import unnamed.ThreadUtil;

public class ItemManager extends BaseScreen implements Drawable {
	public static boolean item = false;
	/**
	 * Slot array that stays null until cinitclone or themitem sets it, and is cleared again by
	 * clears.
	 */
	public static short[] itembo = null;
	/**
	 * Two decoded strings, the name first and the title second; either may be null if its decoder
	 * refuses.
	 */
	public static String[] pp = null;

	/**
	 * Packed source shared by every decode call in this class; the keys passed select what comes
	 * out.
	 */
	private static final short[] itemData = { 3115, 3094, 3079, 3087, 3138, 3104, 4781, 1533, 1365, 1499, 1501, 1429,
			1505, 1479, 1492, 1499, 1490, 1650, 1600, 1623, 1604, 2693, 2712, 2697, 2689, 2696, 2697, 2688, 2050, 2111,
			2094, 2086, 2155, 2057, 5764, 1955, 1940, 1818, 3000, 5444, 2971, 3019, 2963, 5460, 2971, 973, 1009, 883,
			1012, 2442, 6006, 2473, 2553, 2474, 5990, 2473 };

	static {
		// Runs once at class load, before any static method here can run.
		SysUtil.register(32);
		ChainHelper.prepare();
	}

	public ItemManager() {
		// The flag is set before the thread starts, so the worker sees it already true.
		BackgroundTask.running = true;
		Thread worker = new Thread(new BackgroundTask());
		Platform.startThread(worker);
	}

	public static Entity2 createEntity(String str, int type) {
		return new Entity2(str, TimeSource.itemMenu(), type, null);
	}

	// The decode helpers below return null when their decoder is not available.
	public static String decodeEntries(Object data, int key1, int key2, int key3) {
		if (GameStateHelper.getState() < 0) {
			return null;
		}
		// data must be a short[], or the cast throws.
		return CellTable.decodeCells((short[]) data, key1, key2, key3);
	}

	public static String decodeHints(Object data, int key1, int key2, int key3) {
		if (GameStateHelper.getState() < 0) {
			return null;
		}
		return GameStateHelper.decodeStates((short[]) data, key1, key2, key3);
	}

	public static String decodeLabels(Object data, int key1, int key2, int key3) {
		if (GuardedAccessors.getLabelState() > 0) {
			return null;
		}
		return TextDecoderThree.decodeText((short[]) data, key1, key2, key3);
	}

	public static String decodeNames(Object data, int key1, int key2, int key3) {
		if (Board.getDecodeState() > 0) {
			return null;
		}
		return ResourceLookup.decodeSlots((short[]) data, key1, key2, key3);
	}

	public static String decodeTitles(Object data, int key1, int key2, int key3) {
		// The test is the reverse of the names and labels helpers: titles decode only while
		// Platform.getTitleState() is negative.
		if (Platform.getTitleState() >= 0) {
			return null;
		}
		return FieldAccessors.decodeFields((short[]) data, key1, key2, key3);
	}

	public static void clears() {
		item = false;
		itembo = null;
		pp = null;
	}

	public static short[] getItemData() {
		// Returns the shared array itself, so callers must not write into it.
		if (Diagnostics.getTableState() > 0) {
			return null;
		}
		return itemData;
	}

	public static void cinitclone() {
		item = false;
		// The new slots start at 0; the loop below marks the getItems slots -1.
		itembo = new short[30];
		short[] data = getItemData();
		// If toInt yields 0, the key is the constant alone, here 0x1aabc2.
		int key3 = toInt(ConfigValues.getNameBase());
		key3 = key3 ^ 0x1aabc2;
		int key = toInt(CommandFactory.getNamePart());
		key = key ^ 0x1ac8ec;
		int key2 = toInt(GuardedAccessors2.getNameOffset());
		key2 = key2 ^ 0xdc04;
		String string1 = decodeNames(data, key, key2, key3);
		short[] data2 = getItemData();
		int key6 = toInt(GraphicsUtil.getTitleMask());
		key6 = key6 ^ 0x1ac3bd;
		int key4 = toInt(ThreadUtil.getTitleFactor());
		key4 = key4 ^ 0xdc99;
		int key5 = toInt(GuardedAccessors.getTitleBase());
		key5 = key5 ^ 0x1aaaf4;
		String string2 = decodeTitles(data2, key4, key5, key6);
		pp = new String[] { string1, string2 };
		int i = 0;
		// Runs until every slot is -1, so the list starts empty.
		while (true) {
			if (i >= GuardedAccessors2.getItems().length) {
				return;
			}
			GuardedAccessors2.getItems()[i] = -1;
			i++;
		}
	}

	public static boolean locitem(Unit unit) {
		int i = 0;
		while (true) {
			if (i >= GuardedAccessors2.getItems().length) {
				return false;
			}
			// Slots of 0 or -1 never match, and the unit's id is normalized before comparing; the
			// first match returns true.
			if ((GuardedAccessors2.getItems()[i] > 0)
					&& (Strings.normalizeId(GuardedAccessors.idOf(unit)) == GuardedAccessors2.getItems()[i])) {
				return true;
			}
			i++;
		}
	}

	public static void luu() {
		// The log line is printed before the save starts, so it appears even when writing fails.
		PrintStream stream = Platform.getStream();
		short[] data = getItemData();
		int key3 = toInt(GuardedAccessors.getLogSeed());
		key3 = key3 ^ 0x1aadfa;
		int key = toInt(ChainHelper.getLogKey());
		key = key ^ 0x1abacc;
		int key2 = toInt(GraphicsUtil.getLogOffset());
		key2 = key2 ^ 0x1aaef9;
		String string = decodeTitles(data, key, key2, key3);
		ChainHelper.printLine(stream, string);
		ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
		DataOutputStream stream3 = new DataOutputStream(stream2);
		try {
			// Only used slots (non-negative ids) are written, preceded by their count.
			int i = 0;
			// For slots {5, -1, 7} the count is 2, and the loop below then writes 5 and 7.
			for (int j = 0; j < GuardedAccessors2.getItems().length; j++) {
				if (GuardedAccessors2.getItems()[j] >= 0) {
					i++;
				}
			}
			ResourceLookup.writeCount(stream3, i);
			int k = 0;
			while (true) {
				if (k >= GuardedAccessors2.getItems().length) {
					// The data stream is flushed before its bytes are taken, so buffered writes
					// reach stream2.
					FieldAccessors.flush(stream3);
					SysUtil.close(stream2);
					short[] data2 = getItemData();
					int key6 = toInt(Strings.getSaveSeed());
					key6 = key6 ^ 0x1abc4f;
					int key4 = toInt(GuardedAccessors2.getSaveKey());
					key4 = key4 ^ 0x1ac271;
					int key5 = toInt(Board.getSaveOffset());
					key5 = key5 ^ 0x1ac9cf;
					String string2 = decodeTitles(data2, key4, key5, key6);
					ConfigValues.save(string2, Board.toBytes(stream2));
					break;
				}
				if (GuardedAccessors2.getItems()[k] >= 0) {
					GraphicsUtil.writeInt(stream3, GuardedAccessors2.getItems()[k]);
				}
				k++;
			}
		} catch (Exception e) {
			// Failures are reported and not rethrown, so nothing is saved and the caller goes on.
			Diagnostics.report(e);
		}
	}

	// Moves each used slot into the first free slot before it.
	public static void sapxep() {
		// For {-1, 4, -1, 9}: i=1 moves 4 to slot 0, giving {4, -1, -1, 9}; i=3 moves 9 to slot 1,
		// giving {4, 9, -1, -1}. The order of the ids is kept.
		int i = 0;
		while (true) {
			if (i >= GuardedAccessors2.getItems().length) {
				return;
			}
			if (GuardedAccessors2.getItems()[i] > 0) {
				for (int j = 0; j <= i; j++) {
					if (GuardedAccessors2.getItems()[j] == -1) {
						GuardedAccessors2.getItems()[j] = (short) GuardedAccessors2.getItems()[i];
						GuardedAccessors2.getItems()[i] = -1;
						break;
					}
				}
			}
			i++;
		}
	}

	/**
	 * Does nothing if the id is already present. Otherwise the id goes into the first negative
	 * slot, or into a newly grown tail.
	 */
	public static void themitem(short itemId) {
		int i = 0;
		while (true) {
			if (i >= GuardedAccessors2.getItems().length) {
				int j = -1;
				// If the scan reaches the end without a free slot, k takes j's -1 as a "none
				// found" marker.
				int k = 0;
				while (true) {
					if (k >= GuardedAccessors2.getItems().length) {
						k = j;
						break;
					}
					if (GuardedAccessors2.getItems()[k] < 0) {
						break;
					}
					k++;
				}
				// No free slot: grow the array by ten empty slots.
				if (k == -1) {
					k = GuardedAccessors2.getItems().length;
					// With 30 full slots, the new array has 40 slots: it copies the 30 ids, sets
					// slots 30 to 39 to -1, and k becomes 30, the first new slot.
					short[] marker = new short[GuardedAccessors2.getItems().length + 10];
					SysUtil.copy(marker, 0, GuardedAccessors2.getItems(), 0,
							GuardedAccessors2.getItems().length);
					for (int l = GuardedAccessors2.getItems().length; l < marker.length; l++) {
						marker[l] = -1;
					}
					itembo = marker;
				}
				GuardedAccessors2.getItems()[k] = itemId;
				break;
			}
			if (GuardedAccessors2.getItems()[i] == itemId) {
				break;
			}
			i++;
		}
	}

	public static int toInt(Object source) {
		// Returns 0 while the count is not positive, so every key becomes its bare constant.
		if (ResourceLookup.getCount() <= 0) {
			return 0;
		}
		return GuardedAccessors.toInt(source);
	}

	/**
	 * Clears every matching slot, duplicates included, without compacting the list.
	 */
	public static void xoaitem(short itemId) {
		int i = 0;
		while (true) {
			if (i >= GuardedAccessors2.getItems().length) {
				return;
			}
			if (GuardedAccessors2.getItems()[i] == itemId) {
				GuardedAccessors2.getItems()[i] = -1;
			}
			i++;
		}
	}

	public void onExit() {
		// When disabled, leftButton keeps whatever it held before.
		if (!ConfigLookup.isEnabled()) {
			return;
		}
		// Mode 0 offers command 3 when the selection is in range and its slot holds a positive id,
		// and command 4 otherwise.
		if (GuardedAccessors.getMode() == 0) {
			if ((ChainHelper.getSelectedIndex() >= 0)
					&& (ChainHelper.getSelectedIndex() < GuardedAccessors2.getItems().length)
					&& (GuardedAccessors2.getItems()[ChainHelper.getSelectedIndex()] > 0)) {
				short[] data = getItemData();
				int key3 = toInt(ResourceLookup.getEntrySeed());
				key3 = key3 ^ 0x1ab986;
				int key = toInt(ThreadUtil.getEntryKey());
				key = key ^ 0x1ac5e2;
				int key2 = toInt(ResourceLookup.getEntryOffset());
				key2 = key2 ^ 0x1aba24;
				String string = decodeEntries(data, key, key2, key3);
				this.leftButton = CommandFactory.create(string, 3);
				return;
			}
			short[] data2 = getItemData();
			int key6 = toInt(InfoPanel.getLabelSeed());
			key6 = key6 ^ 0x1ac9eb;
			int key4 = toInt(CommandFactory.getLabelKey());
			key4 = key4 ^ 0x1aa763;
			int key5 = toInt(CommandFactory.getLabelOffset());
			key5 = key5 ^ 0x1abdcc;
			String string2 = decodeLabels(data2, key4, key5, key6);
			this.leftButton = CommandFactory.create(string2, 4);
			return;
		}
		// Mode 1 offers command 5 for a filled slot in range and command 6 otherwise. Other modes
		// leave leftButton unchanged.
		if (GuardedAccessors.getMode() == 1) {
			if ((ChainHelper.getSelectedIndex() >= 0)
					&& (ChainHelper.getSelectedIndex() < ChainHelper.getSlots(GraphicsUtil.getSlotSource()).length)
					&& (ChainHelper.getSlots(GraphicsUtil.getSlotSource())[ChainHelper.getSelectedIndex()] != null)) {
				short[] data3 = getItemData();
				int key9 = toInt(ChainHelper.getHintSeed());
				key9 = key9 ^ 0x1aa820;
				int key7 = toInt(AlertHelper.getHintKey());
				key7 = key7 ^ 0x1ac923;
				int key8 = toInt(ChainHelper.getHintOffset());
				key8 = key8 ^ 0x1aab5b;
				String string3 = decodeHints(data3, key7, key8, key9);
				this.leftButton = CommandFactory.create(string3, 5);
				return;
			}
			short[] data4 = getItemData();
			int key12 = toInt(ConfigLookup.getTitleSeed());
			key12 = key12 ^ 0x1abab9;
			int key10 = toInt(Strings.getTitleKey());
			key10 = key10 ^ 0x1ac1d9;
			int key11 = toInt(MenuKeys.getTitleOffset());
			key11 = key11 ^ 0x1ab6e7;
			String title = decodeTitles(data4, key10, key11, key12);
			this.leftButton = CommandFactory.create(title, 6);
		}
	}

	@Override
	public void onEvent(int command, Object source) {
		// Commands 3 and 5 index with the current selection; onExit creates them only after
		// checking that the selection is in range and its slot is filled.
		switch (command) {
		case 1:
			// Command 1 builds a panel bound to command 2 and pushes it onto the stack.
			SyncVector panel = new SyncVector();
			short[] data = getItemData();
			int key3 = toInt(KeyTable.getMenuSeed());
			key3 = key3 ^ 0x1aa6c1;
			int key = toInt(MenuKeys.getMenuKey());
			key = key ^ 0xdcdc;
			int key2 = toInt(Timing.getMenuOffset());
			key2 = key2 ^ 0x1abe58;
			String string = decodeEntries(data, key, key2, key3);
			Board.bind(panel, CommandFactory.create(string, 2));
			GuardedAccessors.push(SysUtil.getStack(), panel);

			break;
		case 4:
			ChainHelper.reset();

			break;
		case 5:
			InfoPanel.show(Strings.normalizeId(GuardedAccessors.idOf(
					ChainHelper.getSlots(GraphicsUtil.getSlotSource())[ChainHelper.getSelectedIndex()])));

			break;
		case 6:
			Platform.display(ResourceLookup.getResource());

			break;
		case 2:
			BoardLayout.applyLayout(ChainHelper.getLayout());

			break;
		case 3:
			Timing.useItem(GuardedAccessors2.getItems()[ChainHelper.getSelectedIndex()]);

			break;
		}
	}

	public static ItemManager newInstance() {
		return new ItemManager();
	}

	/**
	 * A dialog change: the selected slot, a value this list does not use, the slot count (the
	 * list grows to it), the filter flag, and whether the list is saved now.
	 */
	public void update(int selected, int unused, int length, boolean on, boolean save) {
		// The list only grows and never shrinks: with 30 slots and length 40, slots 30 to 39
		// become -1. It stays null if cinitclone has not run.
		game.main.GameCanvas.selectedIndex = selected;
		if (itembo != null && length > itembo.length) {
			short[] grown = new short[length];
			System.arraycopy(itembo, 0, grown, 0, itembo.length);
			for (int i = itembo.length; i < length; i++) {
				grown[i] = -1;
			}
			itembo = grown;
		}
		item = on;
		// luu runs after the flag is updated, so the save follows this change.
		if (save) {
			luu();
		}
	}
}
