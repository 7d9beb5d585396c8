/*
 * Runs one decision step of an actor on each tick, driven by the current cell's value and type. A
 * value of zero or less sends the actor home; a type other than 20, or a board index on the last
 * row, resets the UI and refreshes the screen. Otherwise key code 74 makes the actor fight and
 * pick up items, then lowers the cell type to 17 or 16 by threshold checks; any other key calls
 * goTo. Each action passes through a static helper that forwards to the Actor2 only when its guard
 * check holds.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.ActionGuard;

import ui.UiHelper;
import app.ui.ComparisonUtil;

import app.main2.ConfigValues;

import lib.Lists;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.Timing;

import main.TimeSource;
import main.CellStats;

import unnamed.FieldAccessors;
import unnamed.TextDecoder;
import unnamed.ScreenRefresher;

public final class initOptionScreen extends Actor2 {

	/**
	 * Returned by shortTable only when the table level is negative, then passed as the table to
	 * buildText.
	 */
	private static final short[] codes = { 1936, 1633, 1774, 1768, 1696, 1736, 1765, 1775 };

	public initOptionScreen() {

		super.reset();
	}

	@Override
	protected final void tick() throws InterruptedException {
		Player optionCord = GraphicsUtil.currentCell();

		if (StringTable.cellValue(optionCord) <= 0) {
			updateIf(true);
		}
		else {
			boolean isEndOption = ConfigLookup.cellType(optionCord) == 20;

			if (!isEndOption) {
				UiHelper.resetUi();
				ScreenRefresher.refresh();
			}
			else {
				// With 5 rows, index 4 or more counts as done; an empty row array gives -1, so any
				// non-negative index counts.
				boolean isDoneGame = BoardLayout
						.indexFor(TimeSource.lookupId(optionCord)) >= FieldAccessors
								.rowsFor(TimeSource.lookupId(optionCord)).length - 1;

				if (!isDoneGame) {
					if (Strings.keyCode() == 74) {
						moveStepIfAllowed(this, 69, -1);
						updateCandidatesIfOk(this, 221);

						// Below half of the limit: switch the cell type to 17
						boolean isGoodScore = AlertHelper.cellWeight(GraphicsUtil.currentCell())
								 >= ChainHelper.cellLimit(GraphicsUtil.currentCell()) / 2;

						// Integer division floors the half: a limit of 7 gives 3, so a weight of 3
						// keeps the type.
						if (!isGoodScore) {
							ConfigLookup.setCellType(GraphicsUtil.currentCell(), 17);
						}

						// Multiplying before dividing: a max of 10 gives 30 / 4 = 7.
						boolean isBestScore = StringTable.cellValue(
								GraphicsUtil.currentCell()) >= CellStats
										.cellMax(GraphicsUtil.currentCell()) * 3 / 4;

						if (!isBestScore) {
							// Milliseconds truncated to whole seconds so they match the entries'
							// start values.
							int thoiLuc = (int) (TimeSource.clock() / 1000L); // second
							boolean isFinish = false;

							// Stop as soon as one kind-21 entry still has at least 2 seconds left
							for (int i = 0; i < GraphicsUtil.sizeOf(Strings.listFor(GraphicsUtil
									.currentCell())); i++) {
								Stage ripple = (Stage) Lists
										.elementAt(Strings.listFor(GraphicsUtil.currentCell()), i);

								if (BoardLayout
										.kindOf(ResourceLookup.idOf(
												ripple)) == 21) {
									// Remaining time is time minus elapsed: time 10, start 100,
									// now 107 leaves 3, which stops the scan.
									if ((((
										Timing.timeOf(ripple)) - (thoiLuc - Board.startOf(ripple)))) >= 2) {
										isFinish = true;
										break;
									}
								}
							}

							// Also reached when the list is empty; this overrides a type 17 set
							// above.
							if (!isFinish) {
								ConfigLookup.setCellType(GraphicsUtil.currentCell(), 16);
							}
						}

					} else {
						performActionIfAllowed(this, 74, -2, -1, -1);
					}
				} else {
					UiHelper.resetUi();
					ScreenRefresher.refresh();
				}
			}
		}
	}

	@Override
	public final String toString() {
		short[] lv = shortTable();
		int configSize = sizeOf(ConfigValues.configValue());
		int stringSize = sizeOf(Strings.stringLevel());
		int fieldSize = sizeOf(FieldAccessors.fieldLevel());
		// Returns null when any gate in the helpers fails.
		return buildText(lv, 0x1aaf03 ^ stringSize, 0x1ab351 ^ fieldSize, 0x1ac7ec ^ configSize);
	}

	public static short[] shortTable() {
		return StringTable.tableLevel() < 0 ? codes : null;
	}

	public static int sizeOf(Object table) {
		return ConfigValues.configLevel() < 0 ? UiHelper.countItems(table) : 0;
	}

	public static String buildText(Object table, int first, int second, int third) {
		return ComparisonUtil.cmpLevel() < 0 ? TextDecoder.assemble((short[]) table, first, second, third) : null;
	}

	public static void updateIf(boolean b) {
		if (ConfigValues.configLevel() < 0) {
			Actor2.goHome(b);

		}
	}

	/**
	 * Unlike the other helpers, this gate passes on zero or more; a non-Actor2 argument fails the
	 * cast.
	 */
	public static void updateCandidatesIfOk(Object e, int stepX) {
		if (TextDecoder.guardIndex() >= 0) {
			((Actor2) e).pickUpItems(stepX);
		}
	}

	public static void performActionIfAllowed(Object e, int code, int keyGuard1, int keyGuard2, int keyGuard3) throws InterruptedException {
		if ((ActionGuard.guardLevel() <= 0)) {
			((Actor2) e).goTo(code, keyGuard1, keyGuard2, keyGuard3);
		}
	}

	public static void moveStepIfAllowed(Object e, int dx, int dy) throws InterruptedException {
		if (ChainHelper.chainLevel() < 0) {
			((Actor2) e).fight(dx, dy);
		}
	}

}
