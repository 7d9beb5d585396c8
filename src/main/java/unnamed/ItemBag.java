/*
 * Manages a growable array of short item ids in which -1 marks a free slot, plus the soft-key menu
 * that acts on the selected entry. cinitclone fills the slot array with -1 and builds the pp
 * strings. themitem and xoaitem add and remove ids, sapxep packs ids toward the front, locitem
 * tests membership, and luu writes the used slots as a count followed by shorts. updateSoftKey
 * picks the left soft key from the current mode and selection, and onAction runs the numbered
 * commands 1 to 6. Each text value comes from the encoded table through a decode helper that
 * returns null when its status check fails.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.TableCodec;
import app.main2.ConfigValues;

import app.ui.ComparisonUtil;
import app.DecodeHelper;
import app.ValueReader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import lib.ErrorReporter;
import lib.GraphicsUtil;
import lib.MenuControl;
import lib.Strings;
import lib.SystemBridge;

import main.GuardedAccessors;
import main.TimeSource;

/**
 * Keeps the list of item slots (-1 marks an empty slot) and the menu that acts
 * on the selected item.
 */
public class ItemBag extends BaseScreen implements Selectable {

	/**
	 * Reset to false by both cinitclone and clears.
	 */
	public static boolean item;

	/**
	 * Allocated with 30 entries by cinitclone, replaced by the larger copy when themitem grows the
	 * slots, and set to null by clears.
	 */
	public static short[] itembo;

	/**
	 * Holds the two strings decoded in cinitclone; null after clears.
	 */
	public static String[] pp;

	/**
	 * Source table for every decode helper here, always passed with three XOR-derived arguments.
	 */
	private static final short[] encodedItemShorts = new short[] { 1869, 1904, 1889, 1897, 1828, 1862, 6603, 863,
			1015, 889, 895, 823, 835, 869, 886, 889, 880, 666, 680, 703, 684, 510, 483, 498, 506, 499, 498, 507,
			2319, 2354, 2339, 2347, 2406, 2308, 6025, 2633, 2686, 2800, 3033, 5413, 3066, 2986, 3058, 5429, 3066,
			899, 959, 829, 954, 1998, 6450, 2029, 1981, 2030, 6434, 2029 };

	/**
	 * The running flag is set before the thread starts, so it is already true when the watcher
	 * begins.
	 */
	public ItemBag() {
		ItemWatcher.running = true;
		SystemBridge.startThread(new Thread(new ItemWatcher()));
	}

	static {
		// Runs once at class load, before any static method here executes.
		Strings.setSize(32);
		ComparisonUtil.init();
	}

	/**
	 * Returns 0 without reading whenever BoardLayout.getFlagH() is not positive, so a key built
	 * from it falls back to the bare constant, for example 0x1aa060 ^ 0 = 0x1aa060.
	 */
	public static int intOf(Object value) {
		return BoardLayout.getFlagH() > 0 ? ValueReader.readInt(value) : 0;
	}

	public static ItemBag create() {
		return new ItemBag();
	}

	/**
	 * Returns null unless SystemBridge.getFlagB() is negative; callers pass the result straight to
	 * a decode helper.
	 */
	public static short[] itemShorts() {
		short[] table;
		if (SystemBridge.getFlagB() < 0) {
			table = encodedItemShorts;
		} else {
			table = null;
		}
		return table;
	}

	/**
	 * Each decodeX method follows this shape: one status check chooses between the named decoder
	 * and null, and the Object argument is cast to short[].
	 */
	public static String decodeTable(Object data, int first, int second, int third) {
		return ErrorReporter.getFlagG() <= 0 ? TableCodec.decodeTable((short[]) data, first, second, third) : null;
	}

	public static String decodeState(Object data, int first, int second, int third) {
		return ErrorReporter.getFlagG() < 0 ? GameStateHelper.decodeC((short[]) data, first, second, third) : null;
	}

	public static String decodeLabel(Object data, int first, int second, int third) {
		return GraphicsUtil.getStatus() < 0 ? ComparisonUtil.decodeB((short[]) data, first, second, third) : null;
	}

	public static String decodeAlert(Object data, int first, int second, int third) {
		return AlertHelper.isReady() > 0 ? AlertHelper.decode((short[]) data, first, second, third) : null;
	}

	public static String decodeRes(Object data, int first, int second, int third) {
		return ResourceLookup.getState() >= 0 ? GuardedAccessors.decode((short[]) data, first, second, third) : null;
	}

	public static String decodeGfx(Object data, int first, int second, int third) {
		return GuardedAccessors.getFlagD() <= 0 ? SystemBridge.decode((short[]) data, first, second, third) : null;
	}

	public static MenuItem newMessage(String text, int id) {
		return new MenuItem(text, ResourceLookup.getLabel(), id, null);
	}

	public static void cinitclone() {
		item = false;
		itembo = new short[30];
		short[] table = itemShorts();
		// Each argument is a constant XORed with an int read through intOf; the third key is read
		// before the first two are built.
		int key = intOf(ConfigLookup.getSeedA());
		String first = decodeTable(table, 0x1abac5 ^ intOf(AlertHelper.getTagB()),
				0x1ab284 ^ intOf(KeySource.getKeyG()), 0x1aa060 ^ key);
		table = itemShorts();
		key = intOf(AlertHelper.getTagC());
		pp = new String[] { first, decodeLabel(table, 0x1aba62 ^ intOf(ConfigValues.getKeyH()),
				0x1ac161 ^ intOf(ConfigValues.getKeyI()), 0x1abdb2 ^ key) };
		// Every slot is set to -1, so the bag starts empty whatever it held before.
		int index = 0;

		while (true) {
			if (index >= ChainHelper.getItemSlots().length) {
				return;
			}

			ChainHelper.getItemSlots()[index] = -1;
			++index;
		}
	}

	/**
	 * Only drops references; cinitclone must run again before itembo or pp are used.
	 */
	public static void clears() {
		item = false;
		itembo = null;
		pp = null;
	}

	public static boolean locitem(Item4 entry) {
		// Slots of 0 or less are skipped, so a 0 or -1 id never matches.
		for (int i = 0; i < ChainHelper.getItemSlots().length; ++i) {
			if (ChainHelper.getItemSlots()[i] > 0
					&& GuardedAccessors.toSlot(BoardLayout.getId(entry)) == ChainHelper.getItemSlots()[i]) {
				return true;
			}
		}

		return false;
	}

	public static void luu() {
		PrintStream out = SystemBridge.getOut();
		short[] table = itemShorts();
		int key = intOf(GraphicsUtil.getFlagA());
		ChainHelper.printItems(out, decodeGfx(table, 0x1aba51 ^ intOf(GuardedAccessors.getKeyJ()),
				0x1abde2 ^ intOf(KeySource.getKeyK()), 0x1ab1cb ^ key));
		// The bytes are built in memory: the first loop counts slots that are 0 or more and writes
		// that count, then the second loop writes each such slot as a short in array order. For
		// example, slots {5, -1, 7} give a count of 2 followed by 5 and 7.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try {
			int count = 0;
			int index = 0;

			while (true) {
				if (index >= ChainHelper.getItemSlots().length) {
					ResourceLookup.writeCount(data, count);
					index = 0;

					while (true) {
						if (index >= ChainHelper.getItemSlots().length) {
							// After the last short the stream is finished and closed, then the
							// whole byte array is written under a decoded name.
							Tally.finish(data);
							GuardedAccessors.closeStream(bytes);
							table = itemShorts();
							key = intOf(ChainHelper.getKeyL());
							ComparisonUtil.writeBytes(
									decodeState(table, 0x1ab2e9 ^ intOf(MenuControl.getKeyM()),
											0x1abae3 ^ intOf(ChainHelper.getKeyN()), 0x1abb33 ^ key),
									Board.toBytes(bytes));
							return;
						}

						if (ChainHelper.getItemSlots()[index] >= 0) {
							GraphicsUtil.writeShort(data, ChainHelper.getItemSlots()[index]);
						}

						++index;
					}
				}

				int next = count;
				if (ChainHelper.getItemSlots()[index] >= 0) {
					next = count + 1;
				}

				count = next;
				++index;
			}
		} catch (Exception e) {
			// Any exception while writing is handed to ErrorReporter and is not rethrown.
			ErrorReporter.logError(e);
		}
	}

	/**
	 * Moves each positive id into the first -1 slot at or before its own index, keeping their
	 * relative order. For example, {-1, 4, -1, 9} becomes {4, -1, -1, 9} at i = 1 and then {4, 9,
	 * -1, -1} at i = 3. Slots holding 0 are neither moved nor filled.
	 */
	public static void sapxep() {
		int i = 0;

		while (true) {
			if (i >= ChainHelper.getItemSlots().length) {
				return;
			}

			if (ChainHelper.getItemSlots()[i] > 0) {
				for (int j = 0; j <= i; ++j) {
					if (ChainHelper.getItemSlots()[j] == -1) {
						ChainHelper.getItemSlots()[j] = ChainHelper.getItemSlots()[i];
						ChainHelper.getItemSlots()[i] = -1;
						break;
					}
				}
			}

			++i;
		}
	}

	public static String decodeCell(Object data, int first, int second, int third) {
		return Tally.getCount() > 0 ? CellTable.decode((short[]) data, first, second, third) : null;
	}

	/**
	 * The first pass returns early if the id is already present, so the same id is never stored
	 * twice.
	 */
	public static void themitem(short id) {
		int index = 0;

		int free;
		while (true) {
			if (index >= ChainHelper.getItemSlots().length) {
				free = -1;
				break;
			}

			if (ChainHelper.getItemSlots()[index] == id) {
				return;
			}

			++index;
		}

		// Takes the first negative slot as the insert position.
		for (int i = 0; i < ChainHelper.getItemSlots().length; ++i) {
			if (ChainHelper.getItemSlots()[i] < 0) {
				free = i;
				break;
			}
		}

		index = free;
		if (free == -1) {
			// no empty slot: grow the array by ten empty slots
			index = ChainHelper.getItemSlots().length;
			// For example, a full array of 30 becomes 40 long, slots 30 to 39 are set to -1, and
			// the id goes to index 30.
			short[] grown = new short[ChainHelper.getItemSlots().length + 10];
			GuardedAccessors.copyShorts(grown, 0, ChainHelper.getItemSlots(), 0, ChainHelper.getItemSlots().length);
			int fill = ChainHelper.getItemSlots().length;

			while (true) {
				if (fill >= grown.length) {
					itembo = grown;
					break;
				}

				grown[fill] = -1;
				++fill;
			}
		}

		ChainHelper.getItemSlots()[index] = id;
	}

	/**
	 * Clears every slot equal to id and leaves -1 gaps in place; sapxep is what moves later ids
	 * forward.
	 */
	public static void xoaitem(short id) {
		for (int i = 0; i < ChainHelper.getItemSlots().length; ++i) {
			if (ChainHelper.getItemSlots()[i] == id) {
				ChainHelper.getItemSlots()[i] = -1;
			}
		}
	}

    @Override
	public void onAction(int key, Object data) {
		switch (key) {
		case 1:
			Listener3 listener = new Listener3();
			short[] table = itemShorts();
			int seed = intOf(CellTable.getKeyO());
			Board.attach(listener,
					BoardLayout.createStage(decodeAlert(
							table, 0x1aab39 ^ intOf(ValueReader.getKeyP()), 0xdbe7 ^ intOf(Timing.getKeyQ()),
							0x1abfb8 ^ seed), 2));
			BoardLayout.addListener(TimeSource.getSource(), listener);
			return;
		case 2:
			GuardedAccessors.notify(TimeSource.getTarget());
			return;
		case 3:
			// Uses the id stored at the selected slot.
			Timing.useItem(ChainHelper.getItemSlots()[ConfigValues.getIndex()]);
			return;
		case 4:
			MenuControl.openMenu();
			return;
		case 5:
			// Maps the selected owner entry's id to a slot value and shows an alert for it.
			AlertHelper.showAlert(GuardedAccessors.toSlot(
					BoardLayout.getId(CellTable.getEntries(Timing.getOwner())[ConfigValues.getIndex()])));
			return;
		case 6:
			ActionProcessor.process(ValueReader.getKeyR());
			return;
		default:
			return;
		}
	}

	public static String decodeAction(Object data, int first, int second, int third) {
		return Board.getPhase() <= 0 ? ActionProcessor.decodeBoard((short[]) data, first, second, third) : null;
	}

	public void updateSoftKey() {
		// Does nothing unless the menu is open. Mode 0 looks at item slots and mode 1 at the
		// owner's entries, while other modes leave softKeyLeft as it was. The second createStage
		// argument is 3, 4, 5 or 6, the same numbers onAction handles.
		if (MenuControl.isOpen()) {
			short[] table;
			int key;
			if (ComparisonUtil.getMode() == 0) {
				// The index is range-checked before use. A positive slot gives stage 3, and an
				// out-of-range index, -1 or 0 gives stage 4.
				if (ConfigValues.getIndex() >= 0 && ConfigValues.getIndex() < ChainHelper.getItemSlots().length
						&& ChainHelper.getItemSlots()[ConfigValues.getIndex()] > 0) {
					table = itemShorts();
					key = intOf(KeySource.getKeyS());
					super.softKeyLeft = BoardLayout.createStage(
							decodeLabel(table, 0x1aaba2 ^ intOf(ConfigValues.getKeyT()),
									0x1ac621 ^ intOf(GameStateHelper.getKeyU()), 0xd619 ^ key), 3);
				} else {
					table = itemShorts();
					key = intOf(Timing.getKeyV());
					super.softKeyLeft = BoardLayout.createStage(
							decodeRes(table, 0x1ababb ^ intOf(KeySource.getKeyW()),
									0x1ab9ec ^ intOf(CellTable.getKeyX()), 0x1aa08f ^ key), 4);
				}
			} else if (ComparisonUtil.getMode() == 1) {
				// A non-null entry at a valid index gives stage 5; otherwise stage 6.
				if (ConfigValues.getIndex() >= 0 && ConfigValues.getIndex() < CellTable.getEntries(Timing.getOwner()).length
						&& CellTable.getEntries(Timing.getOwner())[ConfigValues.getIndex()] != null) {
					table = itemShorts();
					key = intOf(DecodeHelper.getKeyY());
					super.softKeyLeft = BoardLayout.createStage(
							decodeAction(table, 0x1aaeac ^ intOf(ChainHelper.getKeyZ()),
									0x1ab725 ^ intOf(ValueReader.getKeyA1()), 0x1ab5b1 ^ key), 5);
				} else {
					table = itemShorts();
					key = intOf(Tally.getKind());
					super.softKeyLeft = BoardLayout.createStage(
							decodeCell(table, 0x1aaad5 ^ intOf(Board.getKeyB1()),
									0x1ab241 ^ intOf(ErrorReporter.getKeyC1()), 0x1ac59c ^ key), 6);
				}
			}
		}
	}
}
