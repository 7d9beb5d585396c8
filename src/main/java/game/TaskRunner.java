package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.GameInfo;

import game.main.GameData;
import game.main.GuardedAccessors2;
import app.main.ResourceLookup;

import core.BotControl;
import app.main2.ConfigValues;
import core.ItemCatalog;
import CyroRia.Timing;

import lib.CoreUtil;
import lib.InventoryUtil;
import lib.ListUtil;
import lib.MapState;
import lib.PlayerNames;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.BufferUtil;
import app.main.ConfigLookup;
import unnamed.GameStateHelper;
import unnamed.ReplyUtil;

/**
 * Trade-handling actor. Chat commands queue one pending request through parseAndRegister, and
 * act() carries it out once the target player is found on the map and zone recorded by reset().
 * While a request is pending, further commands get at most a busy reply and change no state.
 */
public final class TaskRunner extends Actor2 {

	private static final short[] encodedTable = { 2081, 2133, 2302, 2148, 2109, 2316, 5876, 2163, 2170, 2109, 5826, 2109,
			2163, 2492, 2164, 2109, 2169, 5848, 2109, 2138, 2137, 2083, 1555, 1639, 1740, 1622, 1551, 1854, 6396, 1601,
			1608, 1551, 1746, 1551, 1608, 1606, 1614, 1600, 1551, 1611, 6372, 1612, 1607, 1553, 1251, 1176, 1206, 1214,
			1200, 1279, 1211, 6676, 1212, 1207, 1279, 1195, 1197, 6670, 1201, 1208, 1249, 2437, 2545, 2394, 2496, 2457,
			2526, 2512, 2520, 2518, 2457, 2525, 6002, 2522, 2513, 2457, 2517, 5912, 2512, 2439, 1828, 1873, 1900, 1917,
			1909, 1848, 1236, 1230, 1164, 6735, 1152, 1230, 1535, 1037, 1230, 1193, 1194, 1230, 1176, 1182, 1230, 1155,
			1157, 1230, 1157, 1153, 1230, 1155, 1179, 1167, 1232, 2718, 2794, 2763, 5221, 2764, 2690, 2767, 2761, 2690,
			2761, 2765, 2690, 2995, 5189, 2690, 2778, 2775, 2702, 2690, 2778, 2763, 2764, 2690, 2752, 5123, 2764, 2690,
			2771, 2775, 2755, 2779, 2690, 2766, 5123, 2763, 2690, 2769, 2755, 2775, 2716, 3221, 1675, 1737, 6154, 1733,
			1675, 1978, 1610, 1675, 1737, 1610, 1733, 1675, 1754, 1758, 1610, 1675, 1752, 6266, 1675, 1734, 1728, 1675,
			1736, 6156, 1733, 1675, 1734, 1758, 1738, 1685, 2815, 2699, 2592, 2746, 2787, 2724, 2730, 2722, 2732, 2787,
			2727, 5128, 2720, 2731, 2787, 2735, 5218, 2730, 2813, 726, 674, 521, 659, 714, 653, 643, 651, 645, 714, 654,
			7201, 649, 642, 714, 646, 7243, 643, 724, 2700, 2808, 2643, 2761, 2704, 2977, 5209, 2782, 2775, 2704, 5231,
			2704, 2782, 2833, 2777, 2704, 2772, 5237, 2704, 2807, 2804, 2702, 386, 486, 471, 464, 414, 466, 8041, 471,
			402, 414, 477, 333, 414, 466, 8041, 471, 414, 477, 470, 8051, 464, 414, 471, 458, 475, 467, 384, 3242, 3278,
			3327, 3320, 3254, 3322, 4673, 3327, 3258, 3254, 3317, 3173, 3254, 3322, 4673, 3327, 3254, 3317, 3326, 4699,
			3320, 3254, 3327, 3298, 3315, 3323, 3240, 2477, 2505, 2552, 2559, 2481, 2557, 5958, 2552, 2493, 2481, 2546,
			2402, 2481, 2557, 5958, 2552, 2481, 2546, 2553, 5980, 2559, 2481, 2552, 2533, 2548, 2556, 2479, 692, 704,
			619, 753, 680, 921, 7259, 742, 751, 680, 629, 680, 751, 737, 745, 743, 680, 748, 7235, 747, 736, 694, 1626,
			1581, 1550, 1682, 1544, 1537, 1606, 1911, 6273, 1606, 1566, 1555, 1624, 2101, 2113, 2282, 2160, 2089, 2158,
			2144, 2152, 2150, 2089, 2157, 5826, 2154, 2145, 2089, 2149, 5800, 2144, 2103, 1960, 2012, 1911, 2029, 1972,
			2035, 2045, 2037, 2043, 1972, 2032, 6495, 2039, 2044, 1972, 2040, 6453, 2045, 1962, 2830, 2929, 2906, 5627,
			2834, 2933, 2934, 2834, 2890, 2887, 2828, 2284, 2200, 2099, 2217, 2288, 2231, 2233, 2225, 2239, 2288, 2228,
			5659, 2227, 2232, 2288, 2236, 5745, 2233, 2286, 2360, 2380, 2413, 6083, 2410, 2340, 2409, 2415, 2340, 2415,
			2411, 2340, 2409, 2417, 2405, 2340, 2418, 2420, 2340, 2410, 2532, 2411, 2362, 690, 787, 575, 846, 833, 840,
			783, 840, 838, 846, 832, 783, 843, 7652, 844, 839, 783, 857, 7668, 838, 783, 833, 840, 671, 7666, 838, 783,
			836, 839, 974, 844, 769, 783, 866, 832, 833, 840, 783, 845, 7566, 833, 783, 844, 839, 7666, 783, 840, 838,
			973, 854, 783, 835, 974, 859, 785, 3268, 3283, 3295, 1523, 1416, 1446, 1454, 1440, 1519, 1451, 6916, 1452,
			1447, 1519, 1469, 6936, 1441, 1448, 1521, 1820, 345, 274, 278, 345, 269, 8106, 279, 345, 269, 8152, 272,
			345, 273, 278, 8142, 282, 345, 276, 274, 345, 274, 278, 345, 283, 408, 279, 345, 271, 265, 345, 279, 409,
			256, 327, 1931, 366, 294, 8177, 314, 366, 294, 430, 288, 297, 368, 1357, 2860, 2943, 5597, 2860, 2912, 2748,
			5615, 2914, 2923, 2860, 2885, 2936, 2921, 2913, 2860, 2914, 3052, 2933, 2860, 2916, 2917, 5579, 2914, 2860,
			2919, 2916, 3064, 2914, 2923, 2860, 2589, 5611, 2866, 2369, 2488, 2539, 5961, 2488, 2548, 2088, 6011, 2550,
			2559, 2488, 2548, 5967, 2545, 2470, 713, 1141, 1062, 6788, 1141, 1081, 1509, 6838, 1083, 1074, 1141, 1348,
			6898, 1068, 1147, 1141, 1027, 1029, 1141, 1062, 1076, 1056, 1141, 1062, 6888, 1141, 1086, 1141, 1073, 1078,
			1141, 1057, 1208, 1083, 1085, 1131, 2376, 2384, 2372, 1552, 1643, 1605, 1613, 1603, 1548, 1608, 6375, 1615,
			1604, 1548, 1630, 6395, 1602, 1611, 1554, 1317, 1205, 1278, 1274, 1205, 1249, 6726, 1275, 1205, 1249, 6708,
			1276, 1205, 1277, 1274, 6690, 1270, 1205, 1272, 1278, 1205, 1278, 1274, 1205, 1271, 1140, 1275, 1205, 1251,
			1253, 1205, 1275, 1141, 1260, 1195, 1977, 1873, 1817, 6606, 1797, 1873, 1817, 1937, 1823, 1814, 1871, 1720,
			2228, 2279, 5701, 2228, 2296, 2340, 5751, 2298, 2291, 2228, 2269, 2272, 2289, 2297, 2228, 2298, 2164, 2285,
			2228, 2300, 2301, 5715, 2298, 2228, 2303, 2300, 2144, 2298, 2291, 2228, 2437, 5747, 2218, 1485, 2477, 2558,
			5980, 2477, 2529, 2109, 5998, 2531, 2538, 2477, 2529, 5978, 2532, 2483, 2365, 2493, 2542, 5964, 2493, 2545,
			2093, 6014, 2547, 2554, 2493, 2188, 5946, 2532, 2483, 2493, 2507, 2509, 2493, 2542, 2556, 2536, 2493, 2542,
			5920, 2493, 2550, 2493, 2553, 2558, 2493, 2537, 2416, 2547, 2549, 2467, 2693, 2702, 2703, 2688, 2709, 2692,
			633, 623, 614, 614, 475, 431, 398, 7968, 393, 455, 394, 396, 455, 396, 392, 455, 394, 402, 390, 455, 401,
			407, 455, 393, 263, 392, 473, 2729, 2775, 2676, 2811, 2741, 2813, 2677, 2811, 2802, 2741, 2785, 5220, 2741,
			2948, 5196, 2811, 2802, 2741, 2787, 2721, 2741, 2775, 2796, 2741, 2777, 2800, 2810, 2731, 2626, 2618, 2591,
			2576, 2582, 2654, 2573, 2719, 2589, 2582, 2654, 2582, 2718, 2576, 2585, 2624, 592, 577, 577, 577, 577, 577,
			577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577, 577,
			594, 3064, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049,
			3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3049, 3066, 591, 571, 656, 522, 595, 866, 7372, 541,
			595, 2869, 2942, 2941, 2912, 2869, 2198, 2471, 5749, 2198, 2257, 2271, 2263, 2265, 2198, 2258, 5757, 2261,
			2270, 2184, 2093, 2073, 2072, 2051, 2124, 2111, 2057, 2048, 2048 };

	public static boolean running;

	private boolean useFallback;

	private String targetName;

	private SyncVector primaryList;

	private SyncVector secondaryList;

	private long lastCheckTime;

	private int priority;

	private int threshold;

	private boolean pending;

	private boolean forced;

	static {
		GuardedAccessors.init(19);
		GuardedAccessors2.init();
	}

	public static void cinitclone() {
	}

	/**
	 * Resets the shared running flag. Both dispatch routines also clear it before they start
	 * trading.
	 */
	public static void clears() {
		running = false;
	}

	/**
	 * Fallback trade in which the other side offers items. Every owned, non-empty slot is grouped
	 * by unit into parallel lists of units and summed amounts. The whole trade is rejected if any
	 * slot has no tradable unit. It is also rejected if adding an amount would push a unit's count
	 * past maxOf, or if the total weight exceeds capacityOf(self). Otherwise the total weight is
	 * offered with all twelve gift slots empty.
	 */
	private void dispatchPending(Player activePlayer) throws InterruptedException {
		Unit[] giftSlots = new Unit[12];
		running = false;
		if (getForced(this)) {
			long waitStart = TimeSource.now();
			// wait at most ten seconds for the game state to become ready
			while (!GameStateHelper.ready() && TimeSource.now() - waitStart < 10000L) {
				Timing.sleep(1000L);
			}
		} else {
			if (!ComparisonUtil.matches(TimeSource.getId(activePlayer), ConfigLookup.getKey(activePlayer))) {
				String sender = getTargetName(this);
				short[] table = encodedTableOrNull();
				int key = toInt(MapState.farFromTargetKeySeed());
				TimeSource.send(sender,
						decodeViaTradeActions(table, 0x1ab9cd ^ toInt(GuardedAccessors.farFromTargetOffsetSeed()),
								0x1aaf8f ^ toInt(Timing.farFromTargetLengthSeed()), 0x1aa71d ^ key));
				return;
			}
			TradeActions.select(ResourceLookup.sessionKey(), CoreUtil.slotOf(activePlayer));
			// Twenty seconds are allowed for the trade window to open after the player is
			// selected.
			if (!ChainHelper.waitOpen(20000L)) {
				// Failure exits clear the session flag only when the game state reports ready,
				// then pause one second before replying.
				if (GameStateHelper.ready()) {
					ChainHelper.clearFlag(ResourceLookup.sessionKey());
					Timing.sleep(1000L);
				}
				String sender = getTargetName(this);
				short[] table = encodedTableOrNull();
				int key = toInt(PlayerNames.openTimeoutKeySeed());
				TimeSource.send(sender,
						decodeViaTimeSource(table, 0x1ab6f2 ^ toInt(ComparisonUtil.openTimeoutOffsetSeed()),
								0x1ac1d1 ^ toInt(GuardedAccessors.openTimeoutLengthSeed()), 0x1abbc5 ^ key));
				return;
			}
		}
		// Polls every 200 ms for the trade status to reach 1, for at most twenty seconds or until
		// a stop is requested. It then reports not trading.
		long start = TimeSource.now();
		while (true) {
			if (Board.statusOf(ChainHelper.slots()) == 1) {
				SyncVector items = new SyncVector();
				SyncVector quantities = new SyncVector();
				int slot = 0;
				while (true) {
					// The length is re-read on every pass, so it follows any change to the owned
					// item array.
					if (slot >= InventoryUtil.ownItems().length) {
						if (ListUtil.size(items) == 0) {
							if (GameStateHelper.ready()) {
								ChainHelper.clearFlag(ResourceLookup.sessionKey());
								Timing.sleep(1000L);
							}
							String sender = getTargetName(this);
							short[] table = encodedTableOrNull();
							int key = toInt(ListUtil.noItemsKeySeed());
							TimeSource.send(sender,
									decodeViaComparisonUtil(table, 0x1ab629 ^ toInt(ConfigLookup.noItemsOffsetSeed()),
											0x1abab2 ^ toInt(ChainHelper.noItemsLengthSeed()), 0x1ab7df ^ key));
							break;
						}
						int index = 0;
						int totalWeight = 0;
						while (true) {
							if (index >= ListUtil.size(items)) {
								// The total weight of every offered unit must fit within the
								// capacity of self.
								if (totalWeight > InventoryUtil.capacityOf(ListUtil.self())) {
									if (GameStateHelper.ready()) {
										ChainHelper.clearFlag(ResourceLookup.sessionKey());
									}
									String sender = getTargetName(this);
									short[] table = encodedTableOrNull();
									int key = toInt(ListUtil.overCapacityKeySeed());
									TimeSource.send(sender,
											decodeViaChainHelper(table, 0x1ac649 ^ toInt(ListUtil.overCapacityOffsetSeed()),
													0x1ac143 ^ toInt(Timing.overCapacityLengthSeed()), 0x1ac347 ^ key));
									break;
								}
								// The weight goes into lastCol before writeArray sends it, and
								// timestamp 1 is set only after the send.
								ChainHelper.slots().lastCol = totalWeight;
								GameScreen2.itemTableD = giftSlots;
								invokeWriteArray(ResourceLookup.sessionKey(), totalWeight, giftSlots);
								ChainHelper.slots().timestamp = 1;
								long confirmStart = TimeSource.now();
								while (true) {
									// The other side gets five seconds before this side releases
									// and moves to stage 2. The twenty-second limit below is
									// counted from confirmStart, so only fifteen seconds remain
									// after the release.
									if (TimeSource.now() - confirmStart >= 5000L) {
										GameStateHelper.release(ResourceLookup.sessionKey());
										ChainHelper.slots().timestamp = 2;
										while (AlertHelper.stageOf(ChainHelper.slots()) < 2) {
											if (!BotControl.stopRequested()
													&& TimeSource.now() - confirmStart < 20000L) {
												Timing.sleep(200L);
												continue;
											}
											if (GameStateHelper.ready()) {
												ChainHelper.clearFlag(ResourceLookup.sessionKey());
												Timing.sleep(1000L);
											}
											String sender = getTargetName(this);
											short[] table = encodedTableOrNull();
											int key = toInt(TradeActions.confirmTimeoutKeySeed());
											TimeSource.send(sender,
													decodeViaMapState(table,
															0x1ab6b5 ^ toInt(TimeSource.confirmTimeoutOffsetSeed()),
															0x1aa773 ^ toInt(Board.confirmTimeoutLengthSeed()), 0x1aa17d ^ key));
											break;
										}
										break;
									}
									// A stop requested during the five-second window ends the
									// trade with a reply and no release.
									if (BotControl.stopRequested()) {
										String sender = getTargetName(this);
										short[] table = encodedTableOrNull();
										int key = toInt(BufferUtil.stoppedKeySeed());
										TimeSource.send(sender,
												decodeViaAlertHelper(table, 0x1ac56e ^ toInt(AlertHelper.stoppedOffsetSeed()),
														0x1aab6c ^ toInt(ConfigLookup.stoppedLengthSeed()), 0x1aadb5 ^ key));
										break;
									}
									Timing.sleep(200L);
								}
								break;
							}
							Unit unit = (Unit) CoreUtil.get(items, index);
							int amount = Timing.toInteger((Integer) CoreUtil.get(quantities, index));
							// Checks the unit's count after the trade against maxOf(unit). The
							// first unit that fails aborts the whole trade.
							if (GameInfo.countOf(MapState.idOf(AlertHelper.templateOf(unit)))
									+ amount > GameData.maxOf(unit)) {
								if (GameStateHelper.ready()) {
									ChainHelper.clearFlag(ResourceLookup.sessionKey());
									Timing.sleep(1000L);
								}
								String sender = getTargetName(this);
								short[] table = encodedTableOrNull();
								int key = toInt(ConfigLookup.notEnoughKeySeed());
								StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaTextTable(table,
										0x1ab796 ^ toInt(GuardedAccessors.notEnoughOffsetSeed()),
										0x1ac8cb ^ toInt(GuardedAccessors2.notEnoughLengthSeed()), 0x1acd61 ^ key)),
										Timing.nameOf(AlertHelper.templateOf(unit)));
								short[] table2 = encodedTableOrNull();
								int key2 = toInt(TimeSource.notEnoughSuffixKeySeed());
								TimeSource.send(sender,
										TradeActions.toText(CoreUtil.append(buffer,
												decodeViaResourceLookup(table2, 0x1ac9be ^ toInt(TimeSource.notEnoughSuffixOffsetSeed()),
														0xdbff ^ toInt(Timing.notEnoughSuffixLengthSeed()), 0x1ab082 ^ key2))));
								break;
							}
							// Multiplying before dividing keeps precision in integer arithmetic.
							// For example, amount 3, price 7 and divisor 2 give 3*7*1000/2 =
							// 10500, while amount 1, price 1 and divisor 3 give 333 instead of 0.
							// The product must stay within int range, so amount*price above
							// 2147483 overflows.
							int weight = amount * GameStateHelper.priceOf(unit) * 1000 / GameData.divisorOf(unit);
							index++;
							totalWeight += weight;
						}
						break;
					}
					if (InventoryUtil.ownItems()[slot] != null) {
						Unit unit = AlertHelper.unitFor(MapState.idOf(ItemCatalog.templateOf(InventoryUtil.ownItems()[slot])));
						if (unit == null || !MapState.isTradable(unit)) {
							if (GameStateHelper.ready()) {
								ChainHelper.clearFlag(ResourceLookup.sessionKey());
								Timing.sleep(1000L);
							}
							String sender = getTargetName(this);
							short[] table = encodedTableOrNull();
							int key = toInt(Board.itemNotFoundKeySeed());
							StringBuffer buffer = BufferUtil.appendInt(new StringBuffer(decodeViaGameStateHelper(table,
									0x1ac214 ^ toInt(Board.itemNotFoundOffsetSeed()),
									0x1aaec2 ^ toInt(ChainHelper.itemNotFoundLengthSeed()), 0x1aac07 ^ key)), slot);
							short[] table2 = encodedTableOrNull();
							int key2 = toInt(GuardedAccessors2.itemNotFoundSuffixKeySeed());
							TimeSource.send(sender,
									TradeActions.toText(CoreUtil.append(buffer,
											decodeViaConfigLookup(table2, 0x1ac912 ^ toInt(GameInfo.itemNotFoundSuffixOffsetSeed()),
													0x1ac9db ^ toInt(ItemCatalog.itemNotFoundSuffixLengthSeed()), 0x1aba4e ^ key2))));
							break;
						}
						int amount;
						// A stackable item counts as its stack's count. Any other item
						// counts as one piece, so two copies of the same unit add up in
						// quantities.
						if (Timing.isStackable(ItemCatalog.templateOf(InventoryUtil.ownItems()[slot]))) {
							amount = lib.GuardedAccessors2.listingCount(InventoryUtil.ownItems()[slot]);
						} else {
							amount = 1;
						}
						// Units and quantities are parallel lists. An existing unit has its
						// quantity replaced at the same position, which keeps both lists the same
						// length.
						if (ItemCatalog.contains(items, unit)) {
							int position = InventoryUtil.indexOf(items, unit);
							MapState.set(quantities,
									new Integer(Timing.toInteger((Integer) CoreUtil.get(quantities, position)) + amount),
									position);
						} else {
							Board.add(items, unit);
							Board.add(quantities, new Integer(amount));
						}
					}
					slot++;
				}
				break;
			}
			if (!BotControl.stopRequested() && TimeSource.now() - start < 20000L) {
				Timing.sleep(200L);
				continue;
			}
			if (GameStateHelper.ready()) {
				ChainHelper.clearFlag(ResourceLookup.sessionKey());
				Timing.sleep(1000L);
			}
			String sender = getTargetName(this);
			short[] table = encodedTableOrNull();
			int key = toInt(ListUtil.notTradingKeySeed());
			TimeSource.send(sender,
					decodeViaBoard(table, 0x1ac517 ^ toInt(Timing.notTradingOffsetSeed()),
							0x1ac596 ^ toInt(Timing.notTradingLengthSeed()), 0x1aa279 ^ key));
			break;
		}
	}

	/**
	 * Trade in which this side gives the units in primaryList, with amounts from the same
	 * positions in secondaryList. It fills giftSlots first and then requires the other side's
	 * offered weight to be at least the weight of the gifts.
	 */
	private void dispatchAlternate(Player activePlayer) throws InterruptedException {
		Unit[] giftSlots = new Unit[12];
		int movedStack;
		int totalWeight;
		if (getPrimaryList(this) != null) {
			int weightSum = 0;
			int idx = 0;
			int index = 0;
			int moved = 0;
			while (true) {
				if (index >= ListUtil.size(getPrimaryList(this))) {
					movedStack = moved;
					totalWeight = weightSum;
					// A gift list of zero weight still requires an offered weight of at least 1.
					// With no list at all the requirement stays 0.
					if (weightSum == 0) {
						totalWeight = 1;
						movedStack = moved;
					}
					break;
				}
				Unit unit = (Unit) CoreUtil.get(getPrimaryList(this), index);
				int qty = Timing.toInteger((Integer) CoreUtil.get(getSecondaryList(this), index));
				// A non-stackable unit takes qty separate owned items with a matching template id.
				// The scan restarts at position 0 for each unit. It moves one past each match, so
				// no item is taken twice for the same unit.
				if (!Timing.isStackable(AlertHelper.templateOf(unit))) {
					Player self = ListUtil.self();
					int taken = 0;
					int position = 0;
					while (taken < qty) {
						while (true) {
							if (position >= ChainHelper.itemsOf(self).length) {
								String sender = getTargetName(this);
								short[] table = encodedTableOrNull();
								int key = toInt(ChainHelper.missingItemKeySeed());
								TimeSource.send(sender,
										decodeViaTiming(table, 0x1ab3c8 ^ toInt(ConfigValues.missingItemOffsetSeed()),
												0xdc7a ^ toInt(ComparisonUtil.missingItemLengthSeed()), 0x1ac8f8 ^ key));
								if (moved != 0) {
									InventoryUtil.restore(ResourceLookup.sessionKey());
									GuardedAccessors.waitUpdate();
								}
								return;
							}
							Unit candidate = ChainHelper.itemsOf(self)[position];
							if (candidate != null && MapState.idOf(ItemCatalog.templateOf(candidate))
									== MapState.idOf(AlertHelper.templateOf(unit))) {
								giftSlots[idx] = candidate;
								position++;
								taken++;
								idx++;
								break;
							}
							position++;
						}
					}
				} else {
					Unit stack = Timing.findItem(MapState.idOf(AlertHelper.templateOf(unit)));
					if (stack == null) {
						String sender = getTargetName(this);
						short[] table = encodedTableOrNull();
						int key = toInt(Timing.noStackKeySeed());
						TimeSource.send(sender,
								decodeViaGameInfo(table, 0x1ac328 ^ toInt(BotControl.noStackOffsetSeed()),
										0x1aab46 ^ toInt(InventoryUtil.noStackLengthSeed()), 0x1ab6b0 ^ key));
						if (moved != 0) {
							InventoryUtil.restore(ResourceLookup.sessionKey());
							GuardedAccessors.waitUpdate();
						}
						return;
					}
					// A stackable unit is first split so that a stack of exactly qty exists. After
					// waitUpdate, that stack is located by id and amount.
					ResourceLookup.moveItem(ResourceLookup.sessionKey(), GuardedAccessors.slotIndex(stack), qty);
					GuardedAccessors.waitUpdate();
					Unit holder = ChainHelper.findWithAmount(MapState.idOf(AlertHelper.templateOf(unit)), qty);
					if (holder == null) {
						String sender = getTargetName(this);
						short[] table = encodedTableOrNull();
						int key = toInt(BufferUtil.splitFailedKeySeed());
						TimeSource.send(sender,
								decodeViaReplyUtil(table, 0x1ab22d ^ toInt(ComparisonUtil.splitFailedOffsetSeed()),
										0x1aaebe ^ toInt(Board.splitFailedLengthSeed()), 0x1abb1b ^ key));
						if (moved != 0) {
							InventoryUtil.restore(ResourceLookup.sessionKey());
							GuardedAccessors.waitUpdate();
						}
						return;
					}
					giftSlots[idx] = holder;
					// Records that a split was made. Every later failure exit then calls restore
					// before replying.
					moved = 1;
					idx++;
				}
				// Same weight formula as the fallback path. For example, price 5, qty 2 and
				// divisor 4 give 5*2*1000/4 = 2500.
				int weight = CoreUtil.priceOf(unit) * qty * 1000 / GameInfo.divisorOf(unit);
				index++;
				weightSum += weight;
			}
		} else {
			movedStack = 0;
			totalWeight = 0;
		}
		running = false;
		// The check runs only after the gifts are gathered. A split made above is restored on this
		// failure exit too.
		if (!ComparisonUtil.matches(TimeSource.getId(activePlayer), ConfigLookup.getKey(activePlayer))) {
			String sender = getTargetName(this);
			short[] table = encodedTableOrNull();
			int key = toInt(ComparisonUtil.notNearKeySeed());
			TimeSource.send(sender,
					decodeViaTimeSource(table, 0x1ac80c ^ toInt(TradeActions.notNearOffsetSeed()),
							0x1ac531 ^ toInt(BotControl.notNearLengthSeed()), 0x1ab359 ^ key));
			if (movedStack != 0) {
				InventoryUtil.restore(ResourceLookup.sessionKey());
				GuardedAccessors.waitUpdate();
			}
		} else {
			TradeActions.select(ResourceLookup.sessionKey(), CoreUtil.slotOf(activePlayer));
			if (ChainHelper.waitOpen(20000L)) {
				ChainHelper.slots().lastCol = 0;
				GameScreen2.itemTableD = new Unit[12];
				int k = 0;
				while (true) {
					if (k >= 12) {
						// The offer is sent with weight 0 because this side asks for nothing by
						// weight.
						invokeWriteArray(ResourceLookup.sessionKey(), 0, giftSlots);
						ChainHelper.slots().timestamp = 1;
						long macroWaitStart = TimeSource.now();
						while (true) {
							if (Board.statusOf(ChainHelper.slots()) == 1) {
								long collectionStart = TimeSource.now();
								// An offer lighter than the required total weight ends the trade
								// with a short-received reply.
								if (Timing.offeredWeight(ChainHelper.slots()) < totalWeight) {
									if (GameStateHelper.ready()) {
										ChainHelper.clearFlag(ResourceLookup.sessionKey());
										Timing.sleep(1000L);
									}
									if (movedStack != 0) {
										InventoryUtil.restore(ResourceLookup.sessionKey());
										GuardedAccessors.waitUpdate();
									}
									String sender = getTargetName(this);
									short[] table = encodedTableOrNull();
									int key = toInt(ComparisonUtil.shortReceivedKeySeed());
									TimeSource.send(sender,
											decodeViaConfigValues(table, 0x1ac8de ^ toInt(GameStateHelper.shortReceivedOffsetSeed()),
													0x1aba93 ^ toInt(ChainHelper.shortReceivedLengthSeed()), 0x1aa1bf ^ key));
									return;
								}
								int j = 0;
								while (true) {
									// The scan below rejects the trade if any owned item has no
									// known unit.
									if (j >= InventoryUtil.ownItems().length) {
										while (true) {
											// Six seconds from the accepted status pass before
											// this side releases and sets timestamp 2. Only the
											// timeout path then sends a reply. Stage 2 reached
											// within twenty seconds returns silently.
											if (TimeSource.now() - collectionStart >= 6000L) {
												GameStateHelper.release(ResourceLookup.sessionKey());
												ChainHelper.slots().timestamp = 2;
												while (Board.statusOf(ChainHelper.slots()) < 2) {
													if (!BotControl.stopRequested()
															&& TimeSource.now() - collectionStart < 20000L) {
														Timing.sleep(200L);
														continue;
													}
													if (GameStateHelper.ready()) {
														ChainHelper.clearFlag(ResourceLookup.sessionKey());
														Timing.sleep(1000L);
													}
													if (movedStack != 0) {
														InventoryUtil.restore(ResourceLookup.sessionKey());
														GuardedAccessors.waitUpdate();
													}
													String sender = getTargetName(this);
													short[] table = encodedTableOrNull();
													int key = toInt(Board.finishTimeoutKeySeed());
													TimeSource.send(sender,
															decodeViaInventoryUtil(table,
																	0x1aaaa5 ^ toInt(TradeActions.finishTimeoutOffsetSeed()),
																	0x1abe51 ^ toInt(ConfigLookup.finishTimeoutLengthSeed()),
																	0x1ab0b6 ^ key));
													return;
												}
												return;
											}
											if (BotControl.stopRequested()) {
												if (movedStack != 0) {
													InventoryUtil.restore(ResourceLookup.sessionKey());
													GuardedAccessors.waitUpdate();
												}
												String sender = getTargetName(this);
												short[] table = encodedTableOrNull();
												int key = toInt(ItemCatalog.haltedKeySeed());
												TimeSource.send(sender,
														decodeViaAlertHelper(table,
																0xdd08 ^ toInt(InventoryUtil.haltedOffsetSeed()),
																0x1aa714 ^ toInt(GameData.haltedLengthSeed()),
																0x1aa371 ^ key));
												return;
											}
											Timing.sleep(200L);
										}
									}
									if (InventoryUtil.ownItems()[j] != null
											&& AlertHelper.unitFor(MapState.idOf(ItemCatalog.templateOf(InventoryUtil.ownItems()[j])))
													== null) {
										if (GameStateHelper.ready()) {
											ChainHelper.clearFlag(ResourceLookup.sessionKey());
											Timing.sleep(1000L);
										}
										if (movedStack != 0) {
											InventoryUtil.restore(ResourceLookup.sessionKey());
											GuardedAccessors.waitUpdate();
										}
										String sender = getTargetName(this);
										short[] table = encodedTableOrNull();
										int key = toInt(BufferUtil.unlistedKeySeed());
										TimeSource.send(sender,
												decodeViaBufferUtil(table, 0x1ab2cf ^ toInt(ComparisonUtil.unlistedOffsetSeed()),
														0x1aa70d ^ toInt(ComparisonUtil.unlistedLengthSeed()), 0x1ab136 ^ key));
										return;
									}
									j++;
								}
							}
							// If stage 1 is not seen within twenty seconds, or a stop is
							// requested, the trade is cleared and restored and an accept-timeout
							// reply is sent.
							if (BotControl.stopRequested() || TimeSource.now() - macroWaitStart >= 20000L) {
								break;
							}
							Timing.sleep(200L);
						}
						if (GameStateHelper.ready()) {
							ChainHelper.clearFlag(ResourceLookup.sessionKey());
							Timing.sleep(1000L);
						}
						if (movedStack != 0) {
							InventoryUtil.restore(ResourceLookup.sessionKey());
							GuardedAccessors.waitUpdate();
						}
						String sender = getTargetName(this);
						short[] table = encodedTableOrNull();
						int key = toInt(BufferUtil.acceptTimeoutKeySeed());
						TimeSource.send(sender,
								decodeViaGuardedAccessors(table, 0x1aae3c ^ toInt(ItemCatalog.acceptTimeoutOffsetSeed()),
										0x1aa797 ^ toInt(AlertHelper.acceptTimeoutLengthSeed()), 0x1ab2b6 ^ key));
						return;
					}
					// Copies each gift into the trade slots. The gift's inventory slot in the
					// local copy for self is cleared, but only when slotIndex lies within that
					// array.
					TimeSource.tradeSlots()[k] = giftSlots[k];
					if (giftSlots[k] != null && GuardedAccessors.slotIndex(giftSlots[k]) >= 0
							&& GuardedAccessors.slotIndex(giftSlots[k])
									< ChainHelper.itemsOf(ListUtil.self()).length) {
						ChainHelper.itemsOf(ListUtil.self())[GuardedAccessors.slotIndex(giftSlots[k])] = null;
					}
					k++;
				}
			}
			// This exit is reached only when the trade window failed to open within twenty
			// seconds.
			if (GameStateHelper.ready()) {
				ChainHelper.clearFlag(ResourceLookup.sessionKey());
				Timing.sleep(1000L);
			}
			if (movedStack != 0) {
				InventoryUtil.restore(ResourceLookup.sessionKey());
				GuardedAccessors.waitUpdate();
			}
			String sender = getTargetName(this);
			short[] table = encodedTableOrNull();
			int key = toInt(GameData.inviteFailedKeySeed());
			TimeSource.send(sender,
					decodeViaPlayerNames(table, 0x1ab65d ^ toInt(ListUtil.inviteFailedOffsetSeed()),
							0x1aa788 ^ toInt(BufferUtil.inviteFailedLengthSeed()), 0x1ab8a1 ^ key));
		}
	}

	/**
	 * Returns the encoded table only while ConfigLookup.guard() is negative, and null otherwise.
	 * Every reply below passes this result to a decode helper.
	 */
	public static short[] encodedTableOrNull() {
		short[] table;
		if (ConfigLookup.guard() < 0) {
			table = encodedTable;
		} else {
			table = null;
		}
		return table;
	}

	// Each decodeVia* method decodes one entry of the encoded table through the named class.

	public static String decodeViaBufferUtil(Object encoded, int k1, int k2, int k3) {
		String s;
		if (BufferUtil.guard() >= 0) {
			s = BufferUtil.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaGuardedAccessors(Object encoded, int k1, int k2, int k3) {
		String s;
		if (BotControl.guard() < 0) {
			s = GuardedAccessors.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaGameInfo(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ReplyUtil.guard() > 0) {
			s = GameInfo.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaConfigLookup(Object encoded, int k1, int k2, int k3) {
		String s;
		if (GameStateHelper.guard() > 0) {
			s = ConfigLookup.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaTextTable(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ReplyUtil.guard() >= 0) {
			s = TextTable.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Field accessors in this style return the field only when their guard test passes. Otherwise
	 * they return 0, false or null.
	 */
	public static int getThreshold(Object o) {
		int threshold;
		if (ChainHelper.guard() < 0) {
			threshold = ((TaskRunner) o).threshold;
		} else {
			threshold = 0;
		}
		return threshold;
	}

	public static String decodeViaComparisonUtil(Object encoded, int k1, int k2, int k3) {
		String s;
		if (InventoryUtil.guard() < 0) {
			s = ComparisonUtil.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaTiming(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ConfigLookup.guard() <= 0) {
			s = Timing.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaAlertHelper(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ItemCatalog.guard() <= 0) {
			s = AlertHelper.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Runs dispatchPending only when TradeActions.guard() is positive. Otherwise act() returns
	 * without trading, and pending is still cleared.
	 */
	public static void invokeDispatch(Object inst, Object activePlayer) throws InterruptedException {
		if (TradeActions.guard() > 0) {
			((TaskRunner) inst).dispatchPending((Player) activePlayer);
		}
	}

	public static String decodeViaInventoryUtil(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ChainHelper.guard() < 0) {
			s = InventoryUtil.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static long getLastCheckTime(Object inst) {
		long time;
		if (GameData.guard() >= 0) {
			time = ((TaskRunner) inst).lastCheckTime;
		} else {
			time = 0L;
		}
		return time;
	}

	public static String decodeViaPlayerNames(Object encoded, int k1, int k2, int k3) {
		String s;
		if (GuardedAccessors2.guard() < 0) {
			s = PlayerNames.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Sends the weight and slots through writeArray only when BufferUtil.guard() is positive.
	 */
	public static void invokeWriteArray(Object sender, int weight, Object slots) {
		if (BufferUtil.guard() > 0) {
			((PacketSender) sender).writeArray(weight, (Unit[]) slots);
		}
	}

	public static String decodeViaMapState(Object encoded, int k1, int k2, int k3) {
		String s;
		if (InventoryUtil.guard() <= 0) {
			s = MapState.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaChainHelper(Object encoded, int k1, int k2, int k3) {
		String s;
		if (Board.guard() < 0) {
			s = ChainHelper.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaConfigValues(Object encoded, int k1, int k2, int k3) {
		String s;
		if (GameStateHelper.guard() >= 0) {
			s = ConfigValues.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static boolean getForced(Object o) {
		boolean forced;
		if (MapState.guard() < 0) {
			forced = ((TaskRunner) o).forced;
		} else {
			forced = false;
		}
		return forced;
	}

	public static String decodeViaGuardedAccessors2(Object encoded, int k1, int k2, int k3) {
		String s;
		if (InventoryUtil.guard() <= 0) {
			s = GuardedAccessors2.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaResourceLookup(Object encoded, int k1, int k2, int k3) {
		String s;
		if (Timing.guard() <= 0) {
			s = ResourceLookup.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaReplyUtil(Object encoded, int k1, int k2, int k3) {
		String s;
		if (GuardedAccessors.guard() < 0) {
			s = ReplyUtil.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static boolean isPending(Object inst) {
		boolean pending;
		if (MapState.guard() < 0) {
			pending = ((TaskRunner) inst).pending;
		} else {
			pending = false;
		}
		return pending;
	}

	public static String decodeViaTimeSource(Object encoded, int k1, int k2, int k3) {
		String s;
		if (GuardedAccessors.guard() <= 0) {
			s = TimeSource.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static boolean getUseFallback(Object o) {
		boolean useFallback;
		if (GameInfo.guard() >= 0) {
			useFallback = ((TaskRunner) o).useFallback;
		} else {
			useFallback = false;
		}
		return useFallback;
	}

	public static String getTargetName(Object o) {
		String name;
		if (BotControl.guard() <= 0) {
			name = ((TaskRunner) o).targetName;
		} else {
			name = null;
		}
		return name;
	}

	public static String decodeViaGameStateHelper(Object encoded, int k1, int k2, int k3) {
		String s;
		if (PlayerNames.guard() <= 0) {
			s = GameStateHelper.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaTradeActions(Object encoded, int k1, int k2, int k3) {
		String s;
		if (BotControl.guard() < 0) {
			s = TradeActions.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static int getPriority(Object o) {
		int priority;
		if (BufferUtil.guard() >= 0) {
			priority = ((TaskRunner) o).priority;
		} else {
			priority = 0;
		}
		return priority;
	}

	public static SyncVector getPrimaryList(Object o) {
		SyncVector list;
		if (MapState.guard() < 0) {
			list = ((TaskRunner) o).primaryList;
		} else {
			list = null;
		}
		return list;
	}

	public static String decodeViaBoard(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ConfigValues.guard() >= 0) {
			s = Board.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaBotControl(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ResourceLookup.guard() > 0) {
			s = BotControl.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaItemCatalog(Object encoded, int k1, int k2, int k3) {
		String s;
		if (BotControl.guard() < 0) {
			s = ItemCatalog.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeViaCoreUtil(Object encoded, int k1, int k2, int k3) {
		String s;
		if (ComparisonUtil.guard() > 0) {
			s = CoreUtil.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns ItemCatalog.keyOf(o) while MapState.guard() is negative, and 0 otherwise. Each seed
	 * is combined by XOR with a constant to form a decode argument.
	 */
	public static int toInt(Object o) {
		int value;
		if (MapState.guard() < 0) {
			value = ItemCatalog.keyOf(o);
		} else {
			value = 0;
		}
		return value;
	}

	public static SyncVector getSecondaryList(Object o) {
		SyncVector list;
		if (ResourceLookup.guard() > 0) {
			list = ((TaskRunner) o).secondaryList;
		} else {
			list = null;
		}
		return list;
	}

	public static void invokeAction(Object inst, int p1, int p2, int p3, int p4) throws InterruptedException {
		if (ConfigValues.guard() >= 0) {
			((Actor2) inst).goTo(p1, p2, p3, p4);
		}
	}

	/**
	 * Runs dispatchAlternate only when ChainHelper.guard() is zero or less.
	 */
	public static void invokeAlternate(Object inst, Object activePlayer) throws InterruptedException {
		if (ChainHelper.guard() <= 0) {
			((TaskRunner) inst).dispatchAlternate((Player) activePlayer);
		}
	}

	public static String decodeViaGameData(Object encoded, int k1, int k2, int k3) {
		String s;
		if (AlertHelper.guard() >= 0) {
			s = GameData.decode((short[]) encoded, k1, k2, k3);
		} else {
			s = null;
		}
		return s;
	}

	public static void applyFlag(boolean value) {
		if (TradeActions.guard() >= 0) {
			Actor2.goHome(value);
		}
	}

	/**
	 * Queues a forced fallback request. forced true makes dispatchPending skip player selection
	 * and only wait up to ten seconds for the game state to become ready. When unavailable, the
	 * session is cancelled and the sender is told.
	 */
	public final void beginTask(String sender, int slot) throws InterruptedException {
		if (GameStateHelper.isAvailable()) {
			ConfigLookup.prepare(ResourceLookup.sessionKey(), slot);
			targetName = sender;
			useFallback = true;
			forced = true;
			primaryList = null;
			secondaryList = null;
			pending = true;
		} else {
			CoreUtil.cancel(ResourceLookup.sessionKey());
			short[] table = encodedTableOrNull();
			int key = toInt(GameData.unavailableKeySeed());
			TimeSource.send(sender,
					decodeViaGuardedAccessors2(table, 0x1ac82c ^ toInt(BotControl.unavailableOffsetSeed()),
							0x1abad3 ^ toInt(ConfigLookup.unavailableLengthSeed()), 0x1ab720 ^ key));
		}
	}

	public final void parseAndRegister(String sender, String message) throws InterruptedException {
		short[] separatorTable = encodedTableOrNull();
		int separatorKey = toInt(ItemCatalog.separatorKeySeed());
		// The decoded separator splits the whole message. parts[0] is always the command word
		// compared below.
		String[] parts = ComparisonUtil.split(message,
				decodeViaConfigValues(separatorTable, 0x1abb82 ^ toInt(ReplyUtil.separatorOffsetSeed()),
						0x1aa801 ^ toInt(ConfigValues.separatorLengthSeed()), 0x1ab5b3 ^ separatorKey));
		// Incoming commands are dropped while a request is pending. The busy reply is sent only
		// when GameStateHelper.ready() is false.
		if (isPending(this)) {
			if (!GameStateHelper.ready()) {
				short[] table = encodedTableOrNull();
				int key = toInt(Timing.busyKeySeed());
				TimeSource.send(sender,
						decodeViaTimeSource(table, 0x1abb1c ^ toInt(ConfigLookup.busyOffsetSeed()),
								0x1ab336 ^ toInt(ListUtil.noItemsKeySeed()), 0x1aa48f ^ key));
			}
		} else {
			String firstCommand = GuardedAccessors.normalize(parts[0]);
			short[] firstTable = encodedTableOrNull();
			int firstKey = toInt(ItemCatalog.firstCommandKeySeed());
			if (AlertHelper.sameText(firstCommand,
					decodeViaGameStateHelper(firstTable, 0x1ab747 ^ toInt(Board.firstCommandOffsetSeed()),
							0x1abea2 ^ toInt(AlertHelper.firstCommandLengthSeed()), 0x1abf84 ^ firstKey))) {
				SyncVector items = new SyncVector();
				SyncVector quantities = new SyncVector();
				int length = parts.length;
				int slotsUsed = 0;
				// Pairs are read as code then quantity, starting after the command word. With 5
				// parts, i takes 1 and 3. With 4 parts, only i = 1 runs and the unpaired last
				// token is ignored.
				for (int i = 1; i < length - 1; i += 2) {
					String itemCode = parts[i];
					String qtyStr = parts[i + 1];
					Unit unit = ItemCatalog.byCode(itemCode);
					// A known code with a positive divisor is required. This also keeps the weight
					// division in both dispatch methods from dividing by zero.
					if (unit != null && GameInfo.divisorOf(unit) > 0) {
						// Rejects the item when the current count is at or below
						// thresholdOf(unit). The quantity is not parsed in that case.
						if (GameInfo.divisorOf(unit) > 0
								&& GameInfo.countOf(MapState.idOf(AlertHelper.templateOf(unit)))
										<= CoreUtil.thresholdOf(unit)) {
							short[] table = encodedTableOrNull();
							int key = toInt(GameInfo.firstOwnedKeySeed());
							StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaBoard(table,
									0x1ab424 ^ toInt(ItemCatalog.firstOwnedOffsetSeed()),
									0x1ac544 ^ toInt(ConfigValues.firstOwnedLengthSeed()), 0x1aa953 ^ key)), itemCode);
							short[] table2 = encodedTableOrNull();
							int key2 = toInt(ListUtil.firstOwnedSuffixKeySeed());
							TimeSource.send(sender,
									TradeActions.toText(CoreUtil.append(buffer,
											decodeViaGuardedAccessors(table2, 0x1ac3c5 ^ toInt(GuardedAccessors2.firstOwnedSuffixOffsetSeed()),
													0x1abe42 ^ toInt(Timing.firstOwnedSuffixLengthSeed()), 0xdd31 ^ key2))));
						} else {
							int count;
							try {
								count = InventoryUtil.parseInt(qtyStr);
							} catch (Exception e) {
								short[] table = encodedTableOrNull();
								int key = toInt(AlertHelper.firstBadAmountKeySeed());
								StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaBotControl(table,
										0x1ab018 ^ toInt(Timing.firstBadAmountOffsetSeed()),
										0x1ac98a ^ toInt(MapState.firstBadAmountLengthSeed()), 0x1acb5a ^ key)), itemCode);
								short[] table2 = encodedTableOrNull();
								int key2 = toInt(MapState.firstBadAmountSuffixKeySeed());
								TimeSource.send(sender,
										TradeActions.toText(CoreUtil.append(buffer,
												decodeViaBotControl(table2, 0x1abc74 ^ toInt(TradeActions.firstBadAmountSuffixOffsetSeed()),
														0x1aaf8e ^ toInt(GameData.firstBadAmountSuffixLengthSeed()), 0x1ac03d ^ key2))));
								// A quantity that fails to parse skips only this pair. Parsing
								// continues with the next one.
								continue;
							}
							// An over-limit quantity is reported and the pair is dropped, but the
							// loop goes on to the next pair.
							if (AlertHelper.limitOf(unit) < count) {
								short[] table = encodedTableOrNull();
								int key = toInt(BufferUtil.firstOverLimitKeySeed());
								StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaGameInfo(table,
										0x1ab89f ^ toInt(BotControl.firstOverLimitOffsetSeed()),
										0x1abe62 ^ toInt(TradeActions.firstOverLimitLengthSeed()), 0x1aa28a ^ key)), itemCode);
								short[] table2 = encodedTableOrNull();
								int key2 = toInt(Timing.firstOverLimitSuffixKeySeed());
								TimeSource.send(sender,
										TradeActions.toText(CoreUtil.append(buffer,
												decodeViaTradeActions(table2, 0xdea0 ^ toInt(BufferUtil.firstOverLimitSuffixOffsetSeed()),
														0x1aab3e ^ toInt(Board.itemNotFoundKeySeed()), 0x1ace42 ^ key2))));
							} else {
								int weight;
								if (Timing.isStackable(AlertHelper.templateOf(unit))) {
									weight = 1;
								} else {
									weight = count;
								}
								// Slot budget of twelve, matching the twelve-entry giftSlots and
								// trade slot arrays. A stackable unit takes one slot whatever its
								// count, and any other unit takes one slot per piece. For example,
								// stackable x50 plus non-stackable x4 uses 1 + 4 = 5. The first
								// pair that would exceed twelve ends parsing, so pairs already
								// accepted are kept and later pairs are never read.
								if (slotsUsed + weight > 12) {
									short[] table = encodedTableOrNull();
									int key = toInt(ChainHelper.noItemsLengthSeed());
									StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaTextTable(table,
											0x1aa9ca ^ toInt(Board.firstSlotsFullOffsetSeed()),
											0x1ac985 ^ toInt(ListUtil.firstSlotsFullLengthSeed()), 0x1ab856 ^ key)), itemCode);
									short[] table2 = encodedTableOrNull();
									int key2 = toInt(ComparisonUtil.firstSlotsFullSuffixKeySeed());
									TimeSource.send(sender,
											TradeActions.toText(CoreUtil.append(buffer,
													decodeViaChainHelper(table2, 0x1aa52f ^ toInt(BotControl.firstSlotsFullSuffixOffsetSeed()),
															0x1ab6bd ^ toInt(CoreUtil.firstSlotsFullSuffixLengthSeed()), 0x1abdbe ^ key2))));
									break;
								}
								slotsUsed += weight;
								Board.add(items, unit);
								Board.add(quantities, new Integer(count));
							}
						}
					} else {
						short[] table = encodedTableOrNull();
						int key = toInt(BotControl.noStackOffsetSeed());
						StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaGameData(table,
								0x1aaa13 ^ toInt(GameData.firstUnknownCodeOffsetSeed()),
								0x1ac168 ^ toInt(ChainHelper.missingItemKeySeed()), 0x1ac505 ^ key)), itemCode);
						short[] table2 = encodedTableOrNull();
						int key2 = toInt(BotControl.firstUnknownCodeSuffixKeySeed());
						TimeSource.send(sender,
								TradeActions.toText(CoreUtil.append(buffer,
										decodeViaAlertHelper(table2, 0x1ac38a ^ toInt(GameStateHelper.firstUnknownCodeSuffixOffsetSeed()),
												0x1ac16b ^ toInt(CoreUtil.firstUnknownCodeSuffixLengthSeed()), 0x1aa967 ^ key2))));
					}
				}
				// Nothing accepted, so only a reply is sent and no request is queued.
				if (ListUtil.size(items) == 0) {
					short[] table = encodedTableOrNull();
					int key = toInt(GuardedAccessors2.firstEmptyKeySeed());
					TimeSource.send(sender,
							decodeViaItemCatalog(table, 0x1ab3bc ^ toInt(TimeSource.firstEmptyOffsetSeed()),
									0x1aba3a ^ toInt(Board.firstEmptyLengthSeed()), 0xd914 ^ key));
					return;
				}
				// Queues the request for act(). useFallback false routes it to dispatchAlternate.
				// forced is left as it was because only dispatchPending reads it.
				targetName = sender;
				useFallback = false;
				primaryList = items;
				secondaryList = quantities;
				pending = true;
				return;
			}
			String secondCommand = GuardedAccessors.normalize(parts[0]);
			short[] secondTable = encodedTableOrNull();
			int secondKey = toInt(ListUtil.firstOwnedSuffixKeySeed());
			if (AlertHelper.sameText(secondCommand,
					decodeViaGuardedAccessors(secondTable, 0x1ab887 ^ toInt(PlayerNames.secondCommandOffsetSeed()),
							0x1ac9eb ^ toInt(GameStateHelper.secondCommandLengthSeed()), 0xd55a ^ secondKey))) {
				SyncVector items = new SyncVector();
				SyncVector quantities = new SyncVector();
				int length = parts.length;
				int rawTotal = 0;
				// This command takes its pairs in the opposite order, quantity then code.
				for (int i = 1; i < length - 1; i += 2) {
					String qtyStr = parts[i];
					String itemCode = parts[i + 1];
					Unit unit = ItemCatalog.byCode(itemCode);
					if (unit != null && GameInfo.divisorOf(unit) > 0) {
						if (GameInfo.divisorOf(unit) > 0
								&& GameInfo.countOf(MapState.idOf(AlertHelper.templateOf(unit)))
										<= CoreUtil.thresholdOf(unit)) {
							short[] table = encodedTableOrNull();
							int key = toInt(CoreUtil.secondOwnedKeySeed());
							StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaGuardedAccessors2(table,
									0x1ab045 ^ toInt(InventoryUtil.secondOwnedOffsetSeed()),
									0x1ac945 ^ toInt(GameInfo.itemNotFoundSuffixOffsetSeed()), 0x1ab1cf ^ key)), itemCode);
							short[] table2 = encodedTableOrNull();
							int key2 = toInt(GuardedAccessors.secondOwnedSuffixKeySeed());
							TimeSource.send(sender,
									TradeActions.toText(CoreUtil.append(buffer,
											decodeViaAlertHelper(table2, 0x1ab464 ^ toInt(ResourceLookup.secondOwnedSuffixOffsetSeed()),
													0x1aa771 ^ toInt(AlertHelper.secondOwnedSuffixLengthSeed()), 0x1aacac ^ key2))));
						} else {
							int count;
							try {
								count = InventoryUtil.parseInt(qtyStr);
							} catch (Exception e) {
								short[] table = encodedTableOrNull();
								int key = toInt(BotControl.secondBadAmountKeySeed());
								StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaBoard(table,
										0x1ac735 ^ toInt(GameInfo.secondBadAmountOffsetSeed()),
										0xdc42 ^ toInt(AlertHelper.secondBadAmountLengthSeed()), 0x1acc13 ^ key)), itemCode);
								short[] table2 = encodedTableOrNull();
								int key2 = toInt(ChainHelper.secondBadAmountSuffixKeySeed());
								TimeSource.send(sender,
										TradeActions.toText(CoreUtil.append(buffer,
												decodeViaBufferUtil(table2, 0x1abb17 ^ toInt(BufferUtil.secondBadAmountSuffixOffsetSeed()),
														0x1ac62f ^ toInt(Timing.secondBadAmountSuffixLengthSeed()), 0x1aa6b1 ^ key2))));
								continue;
							}
							if (AlertHelper.limitOf(unit) < count) {
								short[] table = encodedTableOrNull();
								int key = toInt(PlayerNames.secondOverLimitKeySeed());
								StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaBufferUtil(table,
										0x1aadf4 ^ toInt(Board.secondOverLimitOffsetSeed()),
										0xdc9e ^ toInt(InventoryUtil.haltedOffsetSeed()), 0x1abc04 ^ key)), itemCode);
								short[] table2 = encodedTableOrNull();
								int key2 = toInt(GuardedAccessors.secondOverLimitSuffixKeySeed());
								TimeSource.send(sender,
										TradeActions.toText(CoreUtil.append(buffer,
												decodeViaGameData(table2, 0x1ac75b ^ toInt(CoreUtil.secondOverLimitSuffixOffsetSeed()),
														0x1aaadf ^ toInt(ItemCatalog.secondOverLimitSuffixLengthSeed()), 0xd4e8 ^ key2))));
							} else {
								int weight;
								if (Timing.isStackable(AlertHelper.templateOf(unit))) {
									weight = 1;
								} else {
									weight = count;
								}
								// Same twelve-slot budget as the first command. dispatchAlternate
								// relies on it to keep idx below twelve when it fills giftSlots.
								if (rawTotal + weight > 12) {
									short[] table = encodedTableOrNull();
									int key = toInt(Timing.secondSlotsFullKeySeed());
									StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaResourceLookup(table,
											0x1aa420 ^ toInt(ListUtil.secondSlotsFullOffsetSeed()),
											0x1aa701 ^ toInt(ConfigValues.secondSlotsFullLengthSeed()), 0x1aa605 ^ key)), itemCode);
									short[] table2 = encodedTableOrNull();
									int key2 = toInt(BotControl.secondSlotsFullSuffixKeySeed());
									TimeSource.send(sender,
											TradeActions.toText(CoreUtil.append(buffer,
													decodeViaTimeSource(table2, 0x1aac5c ^ toInt(InventoryUtil.secondSlotsFullSuffixOffsetSeed()),
															0x1ac925 ^ toInt(ReplyUtil.secondSlotsFullSuffixLengthSeed()), 0x1abf1f ^ key2))));
									break;
								}
								rawTotal += weight;
								Board.add(items, unit);
								Board.add(quantities, new Integer(count));
							}
						}
					} else {
						short[] table = encodedTableOrNull();
						int key = toInt(ListUtil.secondUnknownCodeKeySeed());
						StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaMapState(table,
								0x1ab8a4 ^ toInt(BufferUtil.secondUnknownCodeOffsetSeed()),
								0x1ac247 ^ toInt(TradeActions.secondUnknownCodeLengthSeed()), 0xd91f ^ key)), itemCode);
						short[] table2 = encodedTableOrNull();
						int key2 = toInt(Board.secondUnknownCodeSuffixKeySeed());
						TimeSource.send(sender,
								TradeActions.toText(CoreUtil.append(buffer,
										decodeViaReplyUtil(table2, 0xde9d ^ toInt(ComparisonUtil.secondUnknownCodeSuffixOffsetSeed()),
												0x1aab00 ^ toInt(ListUtil.secondUnknownCodeSuffixLengthSeed()), 0xd995 ^ key2))));
					}
				}
				if (ListUtil.size(items) == 0) {
					short[] table = encodedTableOrNull();
					int key = toInt(TimeSource.secondEmptyKeySeed());
					TimeSource.send(sender,
							decodeViaTimeSource(table, 0x1acb77 ^ toInt(ComparisonUtil.secondEmptyOffsetSeed()),
									0x1abdf8 ^ toInt(ResourceLookup.secondEmptyLengthSeed()), 0x1aa1f1 ^ key));
					return;
				}
				targetName = sender;
				useFallback = false;
				primaryList = items;
				secondaryList = quantities;
				pending = true;
				return;
			}
			String thirdCommand = GuardedAccessors.normalize(parts[0]);
			short[] thirdTable = encodedTableOrNull();
			int thirdKey = toInt(TimeSource.thirdCommandKeySeed());
			if (AlertHelper.sameText(thirdCommand,
					decodeViaBotControl(thirdTable, 0x1ab59a ^ toInt(MapState.thirdCommandOffsetSeed()),
							0xdc04 ^ toInt(GameStateHelper.thirdCommandLengthSeed()), 0x1ac38b ^ thirdKey))) {
				// Queues a request with no item lists. dispatchAlternate then puts nothing in
				// giftSlots and uses a required weight of 0, so any offered weight passes.
				targetName = sender;
				useFallback = false;
				primaryList = null;
				secondaryList = null;
				pending = true;
			} else {
				String fourthCommand = GuardedAccessors.normalize(parts[0]);
				short[] fourthTable = encodedTableOrNull();
				int fourthKey = toInt(Board.fourthCommandKeySeed());
				if (AlertHelper.sameText(fourthCommand,
						decodeViaGameStateHelper(fourthTable, 0xdff3 ^ toInt(BotControl.fourthCommandOffsetSeed()),
								0x1aaac7 ^ toInt(ResourceLookup.fourthCommandLengthSeed()), 0x1abc0e ^ fourthKey))) {
					if (GameStateHelper.isAvailable()) {
						targetName = sender;
						// useFallback true with forced false routes to dispatchPending, which
						// checks the player and opens the trade itself rather than waiting for one
						// to become ready.
						useFallback = true;
						forced = false;
						primaryList = null;
						secondaryList = null;
						pending = true;
					} else {
						short[] table = encodedTableOrNull();
						int key = toInt(TradeActions.fourthUnavailableKeySeed());
						TimeSource.send(sender,
								decodeViaItemCatalog(table, 0xdf4d ^ toInt(ResourceLookup.fourthUnavailableOffsetSeed()),
										0x1ab737 ^ toInt(GuardedAccessors.fourthUnavailableLengthSeed()), 0x1aaabb ^ key));
					}
				} else {
					// Any unrecognised command gets four reply lines, with the replyTo calls sent
					// between them in this order.
					short[] table = encodedTableOrNull();
					int key = toInt(Timing.helpFirstKeySeed());
					TimeSource.send(sender,
							decodeViaCoreUtil(table, 0x1ab058 ^ toInt(GuardedAccessors2.helpFirstOffsetSeed()),
									0x1ababf ^ toInt(ChainHelper.noItemsLengthSeed()), 0xd6d1 ^ key));
					short[] table2 = encodedTableOrNull();
					int key2 = toInt(AlertHelper.helpSecondKeySeed());
					TimeSource.send(sender,
							decodeViaReplyUtil(table2, 0x1acba8 ^ toInt(ComparisonUtil.helpSecondOffsetSeed()),
									0x1abdd9 ^ toInt(GuardedAccessors2.helpSecondLengthSeed()), 0xd6dc ^ key2));
					BotControl.replyTo(sender);
					short[] table3 = encodedTableOrNull();
					int key3 = toInt(PlayerNames.helpThirdKeySeed());
					TimeSource.send(sender,
							decodeViaMapState(table3, 0x1ac6fa ^ toInt(CoreUtil.secondOverLimitSuffixOffsetSeed()),
									0x1ac23b ^ toInt(AlertHelper.firstBadAmountKeySeed()), 0x1ab468 ^ key3));
					ReplyUtil.replyTo(sender);
					short[] table4 = encodedTableOrNull();
					int key4 = toInt(ConfigLookup.stoppedLengthSeed());
					TimeSource.send(sender,
							decodeViaCoreUtil(table4, 0x1ac1e8 ^ toInt(ChainHelper.helpFourthOffsetSeed()),
									0x1aaf23 ^ toInt(ConfigValues.helpFourthLengthSeed()), 0x1aa0bb ^ key4));
				}
			}
		}
	}

	/**
	 * Records the current map, zone and position keys as home. act() returns to them whenever the
	 * actor drifts away.
	 */
	@Override
	public final void reset() {
		super.reset();
		targetIndex = MapState.currentMapId();
		currentIndex = ResourceLookup.currentZoneId();
		priority = TimeSource.getId(ListUtil.self());
		threshold = ConfigLookup.getKey(ListUtil.self());
		lastCheckTime = 0L;
		pending = false;
		buildMainMenu.selectedIndex = -1;
	}

	@Override
	public final void tick() throws InterruptedException {
		// A finished actor only reports done through applyFlag and does nothing else.
		if (super.isSelfDown()) {
			applyFlag(true);
		} else if (InventoryUtil.mapIdOf(this) == MapState.currentMapId()
				&& GameInfo.zoneIdOf(this) == ResourceLookup.currentZoneId()) {
			if (isPending(this)) {
				String name = getTargetName(this);
				int i = 0;
				Player targetPlayer;
				// Linear search by name. targetPlayer holds each candidate in turn, and it becomes
				// null only after the whole list has been read without a match.
				while (true) {
					if (i >= ListUtil.size(GameData.players())) {
						targetPlayer = null;
						break;
					}
					Player player = (Player) CoreUtil.get(GameData.players(), i);
					targetPlayer = player;
					if (AlertHelper.sameText(PlayerNames.nameOf(player), name)) {
						break;
					}
					i++;
				}
				// If the target is not on this map, the sender is told the current map name and
				// zone number, and the request is dropped.
				if (targetPlayer == null) {
					if (getTargetName(this) != null) {
						String sender = getTargetName(this);
						short[] table = encodedTableOrNull();
						int key = toInt(ConfigValues.missingTargetKeySeed());
						StringBuffer buffer = CoreUtil.append(new StringBuffer(decodeViaBotControl(table,
								0x1ac1f7 ^ toInt(GameInfo.missingTargetOffsetSeed()),
								0x1ac8e0 ^ toInt(Board.missingTargetLengthSeed()), 0x1ac338 ^ key)),
								ItemCatalog.mapNames()[MapState.currentMapId()]);
						short[] table2 = encodedTableOrNull();
						int key2 = toInt(Timing.helpFirstKeySeed());
						StringBuffer buffer2 = BufferUtil.appendInt(CoreUtil.append(buffer,
								decodeViaPlayerNames(table2, 0x1aad12 ^ toInt(GameStateHelper.missingTargetMiddleOffsetSeed()),
										0x1ac189 ^ toInt(ComparisonUtil.missingTargetMiddleLengthSeed()), 0xd751 ^ key2)),
								ResourceLookup.currentZoneId());
						short[] table3 = encodedTableOrNull();
						int key3 = toInt(TimeSource.missingTargetTailKeySeed());
						TimeSource.send(sender,
								TradeActions.toText(CoreUtil.append(buffer2,
										decodeViaPlayerNames(table3, 0x1ab572 ^ toInt(InventoryUtil.missingTargetTailOffsetSeed()),
												0x1ab64a ^ toInt(CoreUtil.missingTargetTailLengthSeed()), 0x1ace93 ^ key3))));
					}
					pending = false;
					return;
				}
				// useFallback selects between the two trade routines. Both set by a command are
				// read here.
				if (getUseFallback(this)) {
					invokeDispatch(this, targetPlayer);
				} else {
					invokeAlternate(this, targetPlayer);
				}
				Timing.sleep(500L);
				// pending is cleared after either routine returns, whatever the outcome, so the
				// next command can queue a new request.
				pending = false;
				return;
			}
			// Moves back to the position recorded by reset() before any status work, then pauses
			// half a second.
			if (TimeSource.getId(ListUtil.self()) != getPriority(this)
					|| ConfigLookup.getKey(ListUtil.self()) != getThreshold(this)) {
				ConfigLookup.moveTo(getPriority(this), getThreshold(this));
				Timing.sleep(500L);
			}
			// The status is read at most every five seconds and sent only when it differs from the
			// last one. lastCheckTime advances only when a status is sent, so an unchanged status
			// is read again on every call.
			if (TimeSource.now() - getLastCheckTime(this) >= 5000L) {
				String status = ChainHelper.readStatus();
				if (!AlertHelper.sameText(status, Board.lastStatus())) {
					AlertHelper.sendStatus(ResourceLookup.sessionKey(), status);
					lastCheckTime = TimeSource.now();
				}
			}
		} else {
			// Away from the home map or zone, the actor travels there. It does nothing else until
			// it arrives.
			invokeAction(this, InventoryUtil.mapIdOf(this), GameInfo.zoneIdOf(this), -1, -1);
		}
	}

	@Override
	public final String toString() {
		short[] table = encodedTableOrNull();
		int key = toInt(ConfigLookup.nameKeySeed());
		return decodeViaChainHelper(table, 0x1ac1e1 ^ toInt(Timing.nameOffsetSeed()),
				0x1abe41 ^ toInt(Timing.firstOwnedSuffixLengthSeed()), 0x1aaf48 ^ key);
	}
}
