/*
 * Runs a trade session for one requesting player. load or start reads the request, records the
 * player's name, the mode flags and any item lists, and sets ready. tick then finds that player's
 * cell and runs one attempt: process in fallback mode, which weighs the items in Timing.slots(),
 * or refresh otherwise, which hands over the listed inventory entries. Both paths check and store
 * the partner cell, open a trade through sendTagList, poll the screen state every 200 ms against
 * fixed deadlines, and then confirm. Every reply text comes from passing the shared encodedData2
 * table and three XOR-built ints to a decode helper. The static helpers read a field or call
 * another class only when a guard comparison passes, and otherwise return null, false or 0.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.ListSupport;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import game.TextDecoderThree;
import app.main.ConfigLookup;
import game.main.ElementAccess;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.GuardedAccessors;
import ui.GuardedAccessors2;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.NumberParsing;
import lib.StringTable;
import lib.Strings;
import lib.TextBuilder;

import main.ItemKeys;
import main.TimeSource;

/**
 * Extends Actor2. reset5 and tick override its hooks, isFinished and moveTo come from it, and
 * reset5 writes its inherited targetIndex and currentIndex fields.
 */
public final class Session extends Actor2 {
    /**
     * One table shared by every reply. Each decode call receives the whole array plus three ints,
     * so changing its contents or order can change the text that existing calls produce.
     */
    private static final short[] encodedData2 = {348, 296, 387, 281, 320, 113, 8073, 270, 263, 320, 8127, 320, 270, 193,
            265, 320, 260, 8101, 320, 295, 292, 350, 2362, 2382, 2533, 2431, 2342, 2071, 6101, 2408, 2401, 2342, 2555,
            2342, 2401, 2415, 2407, 2409, 2342, 2402, 6093, 2405, 2414, 2360, 2703, 2804, 2778, 2770, 2780, 2707, 2775,
            5240, 2768, 2779, 2707, 2759, 2753, 5218, 2781, 2772, 2701, 1067, 1119, 1268, 1134, 1079, 1136, 1150, 1142,
            1144, 1079, 1139, 6876, 1140, 1151, 1079, 1147, 6838, 1150, 1065, 801, 852, 873, 888, 880, 829, 3232, 3258,
            3320, 4667, 3316, 3258, 3467, 3193, 3258, 3293, 3294, 3258, 3308, 3306, 3258, 3319, 3313, 3258, 3313, 3317,
            3258, 3319, 3311, 3323, 3236, 1693, 1769, 1736, 6246, 1743, 1665, 1740, 1738, 1665, 1738, 1742, 1665, 1968,
            6214, 1665, 1753, 1748, 1677, 1665, 1753, 1736, 1743, 1665, 1731, 6144, 1743, 1665, 1744, 1748, 1728, 1752,
            1665, 1741, 6144, 1736, 1665, 1746, 1728, 1748, 1695, 1680, 2007, 1941, 6486, 1945, 2007, 1766, 1814, 2007,
            1941, 1814, 1945, 2007, 1926, 1922, 1814, 2007, 1924, 6438, 2007, 1946, 1948, 2007, 1940, 6480, 1945, 2007,
            1946, 1922, 1942, 1993, 897, 1013, 862, 964, 925, 986, 980, 988, 978, 925, 985, 7542, 990, 981, 925, 977,
            7452, 980, 899, 1090, 1078, 1181, 1031, 1118, 1049, 1047, 1055, 1041, 1118, 1050, 6837, 1053, 1046, 1118,
            1042, 6879, 1047, 1088, 2569, 2685, 2774, 2636, 2581, 2852, 5340, 2651, 2642, 2581, 5354, 2581, 2651, 2964,
            2652, 2581, 2641, 5360, 2581, 2674, 2673, 2571, 439, 467, 482, 485, 427, 487, 8028, 482, 423, 427, 488, 376,
            427, 487, 8028, 482, 427, 488, 483, 8006, 485, 427, 482, 511, 494, 486, 437, 2816, 2916, 2901, 2898, 2844,
            2896, 5611, 2901, 2832, 2844, 2911, 3023, 2844, 2896, 5611, 2901, 2844, 2911, 2900, 5617, 2898, 2844, 2901,
            2888, 2905, 2897, 2818, 2015, 1979, 1930, 1933, 1987, 1935, 6452, 1930, 1999, 1987, 1920, 1808, 1987, 1935,
            6452, 1930, 1987, 1920, 1931, 6446, 1933, 1987, 1930, 1943, 1926, 1934, 2013, 2714, 2798, 2629, 2783, 2694,
            2999, 5237, 2760, 2753, 2694, 2651, 2694, 2753, 2767, 2759, 2761, 2694, 2754, 5229, 2757, 2766, 2712, 2826,
            2941, 2910, 3010, 2904, 2897, 2838, 2599, 5585, 2838, 2894, 2883, 2824, 2304, 2420, 2527, 2373, 2332, 2395,
            2389, 2397, 2387, 2332, 2392, 6135, 2399, 2388, 2332, 2384, 6045, 2389, 2306, 1125, 1041, 1210, 1056, 1145,
            1086, 1072, 1080, 1078, 1145, 1085, 6802, 1082, 1073, 1145, 1077, 6904, 1072, 1127, 901, 1018, 977, 7536,
            921, 1022, 1021, 921, 961, 972, 903, 2659, 2583, 2748, 2598, 2687, 2616, 2614, 2622, 2608, 2687, 2619, 5268,
            2620, 2615, 2687, 2611, 5374, 2614, 2657, 3096, 3180, 3149, 4835, 3146, 3076, 3145, 3151, 3076, 3151, 3147,
            3076, 3145, 3153, 3141, 3076, 3154, 3156, 3076, 3146, 3268, 3147, 3098, 754, 2967, 2747, 3018, 3013, 3020,
            2955, 3020, 3010, 3018, 3012, 2955, 3023, 5472, 3016, 3011, 2955, 3037, 5488, 3010, 2955, 3013, 3020, 2587,
            5494, 3010, 2955, 3008, 3011, 2890, 3016, 2949, 2955, 3046, 3012, 3013, 3020, 2955, 3017, 5386, 3013, 2955,
            3016, 3011, 5494, 2955, 3020, 3010, 2889, 3026, 2955, 3015, 2890, 3039, 2965, 1456, 1447, 1451, 1067, 1104,
            1150, 1142, 1144, 1079, 1139, 6876, 1140, 1151, 1079, 1125, 6848, 1145, 1136, 1065, 2524, 2389, 2334, 2330,
            2389, 2305, 6054, 2331, 2389, 2305, 6100, 2332, 2389, 2333, 2330, 6082, 2326, 2389, 2328, 2334, 2389, 2334,
            2330, 2389, 2327, 2452, 2331, 2389, 2307, 2309, 2389, 2331, 2453, 2316, 2379, 619, 2549, 2493, 5994, 2465,
            2549, 2493, 2357, 2491, 2482, 2539, 1802, 680, 763, 7257, 680, 740, 824, 7275, 742, 751, 680, 705, 764, 749,
            741, 680, 742, 616, 753, 680, 736, 737, 7247, 742, 680, 739, 736, 636, 742, 751, 680, 921, 7279, 694, 1924,
            2969, 3018, 5480, 2969, 3029, 2569, 5466, 3031, 3038, 2969, 3029, 5486, 3024, 2951, 3077, 2090, 2169, 5851,
            2090, 2150, 2490, 5865, 2148, 2157, 2090, 2331, 5805, 2163, 2084, 2090, 2140, 2138, 2090, 2169, 2155, 2175,
            2090, 2169, 5815, 2090, 2145, 2090, 2158, 2153, 2090, 2174, 2279, 2148, 2146, 2100, 1687, 1679, 1691, 2384,
            2347, 2309, 2317, 2307, 2380, 2312, 6055, 2319, 2308, 2380, 2334, 6075, 2306, 2315, 2386, 3325, 3194, 3121,
            3125, 3194, 3118, 4745, 3124, 3194, 3118, 4859, 3123, 3194, 3122, 3125, 4845, 3129, 3194, 3127, 3121, 3194,
            3121, 3125, 3194, 3128, 3259, 3124, 3194, 3116, 3114, 3194, 3124, 3258, 3107, 3172, 406, 1589, 1661, 6314,
            1633, 1589, 1661, 1781, 1659, 1650, 1579, 587, 3024, 2947, 5409, 3024, 2972, 2624, 5395, 2974, 2967, 3024,
            3001, 2948, 2965, 2973, 3024, 2974, 2832, 2953, 3024, 2968, 2969, 5431, 2974, 3024, 2971, 2968, 2820, 2974,
            2967, 3024, 2785, 5399, 3022, 673, 1244, 1167, 6701, 1244, 1168, 1356, 6687, 1170, 1179, 1244, 1168, 6699,
            1173, 1218, 2948, 1421, 1502, 7036, 1421, 1473, 1053, 6990, 1475, 1482, 1421, 1212, 6922, 1492, 1411, 1421,
            1531, 1533, 1421, 1502, 1484, 1496, 1421, 1502, 6928, 1421, 1478, 1421, 1481, 1486, 1421, 1497, 1344, 1475,
            1477, 1427, 2667, 2656, 2657, 2670, 2683, 2666, 1311, 1289, 1280, 1280, 606, 554, 523, 7333, 524, 578, 527,
            521, 578, 521, 525, 578, 527, 535, 515, 578, 532, 530, 578, 524, 642, 525, 604, 1579, 1621, 1782, 1657,
            1591, 1663, 1783, 1657, 1648, 1591, 1635, 6374, 1591, 1798, 6350, 1657, 1648, 1591, 1633, 1571, 1591, 1621,
            1646, 1591, 1627, 1650, 1656, 1577, 332, 308, 273, 286, 280, 336, 259, 401, 275, 280, 336, 280, 400, 286,
            279, 334, 2191, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206,
            2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2206, 2189, 1854, 1839, 1839, 1839, 1839, 1839,
            1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839, 1839,
            1839, 1839, 1839, 1852, 931, 983, 892, 998, 959, 654, 7456, 1009, 959, 3060, 3007, 3004, 2977, 3060, 2445,
            2236, 5998, 2445, 2506, 2500, 2508, 2498, 2445, 2505, 5990, 2510, 2501, 2451, 1266, 1222, 1223, 1244, 1171,
            1248, 1238, 1247, 1247};
    /**
     * Public static flag shared by all instances. process and refresh clear it when they start and
     * clears() resets it, but nothing in this class ever sets it to true.
     */
    public static boolean stopped2;

    /**
     * Chooses the trade path in tick: true runs process and false runs refresh. start and the
     * fourth load keyword set it true, while the two item-list keywords and the third keyword set
     * it false.
     */
    private boolean fallback;
    /**
     * Name of the player whose request was accepted. tick looks for the cell whose name equals it,
     * and every reply during a trade goes to it.
     */
    private String target;

    /**
     * Listings requested through the item-list forms of load, kept in request order. It is null in
     * the other modes, and that null makes refresh skip item gathering.
     */
    private Board primary;
    /**
     * Element i of this board is the Integer amount for listing i of primary. Both boards are
     * always appended in the same step, so they stay the same length.
     */
    private Board secondary; // So luong items

    /**
     * Time of the last pushSync in tick. reset5 sets it to 0 so the first idle check after a reset
     * compares against 0. It is updated only when a differing value was actually pushed.
     */
    private long lastSync;
    /**
     * Taken from ChainHelper.keyOf of the current cell in reset5. Together with endLevel it forms
     * the home position that tick returns to through setCursor whenever the current cell differs
     * from it.
     */
    private int startLevel;
    private int endLevel;
    /**
     * Set by start or by a successful load. tick clears it after one trade attempt, or when the
     * target's cell is missing, so each accepted request gets at most one attempt.
     */
    private boolean ready;
    /**
     * Read only in process. When true, process replaces the cell match, the store and the 20
     * second window checks with a wait of up to 10 seconds for a connection. start sets it true
     * and the fourth load keyword sets it false.
     */
    private boolean active10;

    static {
        // Runs once when the class is initialized, before any static helper or instance method
        // here. Strings.init and TextBuilder.prepare therefore run before the decode helpers call
        // into Strings and TextBuilder.
        Strings.init(19);
        TextBuilder.prepare();
    }

    public static void cinitclone() {
    }

    /**
     * Lets outside code reset the shared flag without an instance. It has the same effect as the
     * assignment at the start of process and refresh.
     */
    public static void clears() {
        stopped2 = false;
    }

    /**
     * Fallback trade path, run from tick through processCell. It checks the partner cell, or in
     * active10 mode waits for a connection, then waits for the trade screen and groups the items
     * in Timing.slots() by listing. It checks each group and the total weight against their
     * limits, then opens a trade with an empty offer and the weight total as the amount, and
     * confirms after 5 seconds. Each failure sends one reply to target and returns. Most failures
     * first call reportOnline and pause 1 second when connected.
     */
    private void process(Cell cell) throws InterruptedException {
        // Never filled in this method. It is only handed to MenuScreen.cells and sendTagList, so
        // this side offers 12 empty slots.
        BagItem[] items = new BagItem[12]; // Mảng tạm 12 slot
        stopped2 = false;

        // In active10 mode the loop polls once per second and stops after 10 seconds. Execution
        // continues to the screen wait either way, and no reply is sent if the connection never
        // arrives.
        if (isActive10(this)) {
            // Chờ kết nối tối đa 10 giây
            long start = TimeSource.now();
            while (!GuardedAccessors2.isConnected() && TimeSource.now() - start < 10000L) {
                ConfigValues.sleep(1000L);
            }
        } else {
            // GameStateHelper.matches must accept the cell's key and value before anything is
            // stored. On a mismatch the method replies and returns without touching CellTable.
            if (!GameStateHelper.matches(ChainHelper.keyOf(cell), GuardedAccessors.valueOf(cell))) {
                String recipient = getTarget(this);
                short[] data = getEncodedData2();
                int key = toInt(ResourceLookup.seedAmber());
                CellTable.sendMessage(recipient,
                        decodeGuarded(data, 0xdc62 ^ toInt(Timing.seedAmber()),
                        0x1ac993 ^ toInt(ChainHelper.seedAmber()), 0xdd9c ^ key));
                return;
            }
            // Stores the partner cell's key under this session's cell key. The 20 second window
            // check below runs only after this store has happened.
            CellTable.store(GuardedAccessors.cellKey(), ResourceLookup.keyOf(cell));

            // isWithin(20000L) gates the trade on a 20 second window. Outside that window,
            // reportOnline runs first when connected, and only then is the reply sent.
            if (!ResourceLookup.isWithin(20000L)) {
                if (GuardedAccessors2.isConnected()) {
                    Timing.reportOnline(GuardedAccessors.cellKey());
                    ConfigValues.sleep(1000L);
                }
                String recipient = getTarget(this);
                short[] data = getEncodedData2();
                int key = toInt(NumberParsing.seedAmber());
                CellTable.sendMessage(recipient,
                        decodeStrings(data, 0x1abe93 ^ toInt(CellTable.seedAmber()),
                        0x1ab6d5 ^ toInt(FieldAccessors.seedAmber()), 0x1aa69d ^ key));
                return;
            }
        }

        // Waits until lookupState of the current screen is 1, polling every 200 ms. An abort, or
        // 20 seconds counted from st, ends the attempt with a reply.
        long st = TimeSource.now();
        while (TextBuilder.lookupState(TimeSource.currentScreen()) != 1) {
            if (TimeSource.isAborted() || TimeSource.now() - st >= 20000L) {
                if (GuardedAccessors2.isConnected()) {
                    Timing.reportOnline(GuardedAccessors.cellKey());
                    ConfigValues.sleep(1000L);
                }
                String recipient = getTarget(this);
                short[] data = getEncodedData2();
                int key = toInt(TimeSource.seedBirch());
                CellTable.sendMessage(recipient,
                        decodeConfig(data, 0x1ab2bf ^ toInt(ConfigLookup.seedAmber()),
                        0xdc12 ^ toInt(AlertHelper.seedCedar()), 0x1ab214 ^ key));
                return;
            }
            ConfigValues.sleep(200L);
        }

        // tempV holds distinct listings and tempC holds the matching Integer totals at the same
        // index, so a listing found in several slots is counted once with its amounts summed.
        // Example: slots holding A (multi, value 5), A (multi, value 3) and B (single) give tempV
        // [A, B] and tempC [8, 1].
        Board tempV = new Board();
        Board tempC = new Board();

        // Empty slots are skipped. The first slot whose item has no listing, or whose listing
        // ListSupport.isValid rejects, ends the whole attempt.
        for (int i = 0; i < Timing.slots().length; i++) {
            if (Timing.slots()[i] != null) {
                Listing item = ComparisonUtil.boardOf(ItemKeys.codeOf(BoardLayout.keyOfItem(Timing.slots()[i])));
                if (item == null || !ListSupport.isValid(item)) {
                    if (GuardedAccessors2.isConnected()) {
                        Timing.reportOnline(GuardedAccessors.cellKey());
                        ConfigValues.sleep(1000L);
                    }
                    String recipient = getTarget(this);
                    short[] data = getEncodedData2();
                    int key = toInt(ResourceLookup.seedCedar());
                    // The reply for a bad slot is two decoded pieces with the slot index i between
                    // them, turned into one String by BoardLayout.asString before sending.
                    StringBuffer buffer = PlayerLookup.appendInt(new StringBuffer(decodeItemLookup(data,
                            0x1ab657 ^ toInt(AlertHelper.seedBirch()),
                            0x1aaf18 ^ toInt(ConfigValues.seedAmber()), 0x1ab5bf ^ key)), i);
                    short[] tail = getEncodedData2();
                    int tailKey = toInt(NumberParsing.seedCedar());
                    CellTable.sendMessage(recipient,
                            BoardLayout.asString(TextBuilder.append(buffer,
                            decodeTime(tail, 0x1ab293 ^ toInt(ItemKeys.seedBirch()),
                            0x1aae9e ^ toInt(NumberParsing.seedDune()), 0x1acedd ^ tailKey))));
                    return;
                }

                // Multi items count by the value NumberParsing.slotOf returns for their slot.
                // Every other item counts as 1 per slot it occupies.
                int amount;
                if (ResourceLookup.isMulti(BoardLayout.keyOfItem(Timing.slots()[i]))) {
                    amount = NumberParsing.slotOf(Timing.slots()[i]);
                } else {
                    amount = 1;
                }

                // When the listing was already seen, the Integer at the same index in tempC is
                // replaced by a new one holding the old total plus amount. Otherwise both boards
                // grow by one, which keeps indexes paired.
                if (GuardedAccessors.contains(tempV, item)) {
                    int idx = NumberParsing.indexIn(tempV, item);
                    Strings.setCount(tempC,
                            new Integer(ConfigValues.countOf((Integer) ElementAccess.elementAt(tempC, idx)) + amount), idx);
                } else {
                    ListSupport.add(tempV, item);
                    ListSupport.add(tempC, new Integer(amount));
                }
            }
        }

        // If no slot held a listed item, for example all slots empty, the method replies instead
        // of opening a trade for nothing.
        if (GraphicsUtil.sizeOf(tempV) == 0) {
            if (GuardedAccessors2.isConnected()) {
                Timing.reportOnline(GuardedAccessors.cellKey());
                ConfigValues.sleep(1000L);
            }
            String recipient = getTarget(this);
            short[] data = getEncodedData2();
            int key = toInt(ResourceLookup.seedBirch());
            CellTable.sendMessage(recipient,
                    decodeThree(data, 0x1aaeaa ^ toInt(TimeSource.seedAmber()),
                    0x1ac217 ^ toInt(NumberParsing.seedBirch()), 0x1abc50 ^ key));
            return;
        }

        // Running weight total across all groups. Each group adds amt * weightOf * 1000 / unitOf,
        // with integer division done per group, so remainders are dropped: amt 3, weight 5 and
        // unit 2000 add 15000 / 2000 = 7.
        int moq = 0;
        for (int i = 0; i < GraphicsUtil.sizeOf(tempV); i++) {
            Listing item = (Listing) ElementAccess.elementAt(tempV, i);
            int amt = ConfigValues.countOf((Integer) ElementAccess.elementAt(tempC, i));
            // A group fails when sizeCheck for its item code plus the grouped amount is more than
            // the listing's capacityOf. The reply appends the item's text from
            // GuardedAccessors2.textOf between two decoded pieces.
            if (GuardedAccessors.sizeCheck(ItemKeys.codeOf(Strings.keyOf(item))) + amt > GraphicsUtil.capacityOf(item)) {
                if (GuardedAccessors2.isConnected()) {
                    Timing.reportOnline(GuardedAccessors.cellKey());
                    ConfigValues.sleep(1000L);
                }
                String recipient = getTarget(this);
                short[] data = getEncodedData2();
                int key = toInt(AlertHelper.seedAmber());
                StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeTime(data,
                        0x1aa880 ^ toInt(GuardedAccessors.seedAmber()),
                        0x1aaf3f ^ toInt(TextBuilder.seedAmber()), 0x1acfc0 ^ key)),
                        GuardedAccessors2.textOf(Strings.keyOf(item)));
                short[] tail = getEncodedData2();
                int tailKey = toInt(TextBuilder.seedBirch());
                CellTable.sendMessage(recipient,
                        BoardLayout.asString(TextBuilder.append(buffer,
                        decodeChain(tail, 0x1ab97c ^ toInt(CellTable.seedBirch()),
                        0x1ab6e5 ^ toInt(ListSupport.seedAmber()), 0x1ac653 ^ tailKey))));
                return;
            }
            // Tính toán theo công thức tính Weight trong game
            moq += amt * GraphicsUtil.weightOf(item) * 1000 / CellTable.unitOf(item);
        }

        // The summed weight is compared with Timing.capacityOf for the current cell. Unlike the
        // other failures, this one skips the 1 second pause after reportOnline.
        if (moq > Timing.capacityOf(Timing.currentCell())) {
            if (GuardedAccessors2.isConnected()) {
                Timing.reportOnline(GuardedAccessors.cellKey());
            }
            String recipient = getTarget(this);
            short[] data = getEncodedData2();
            int key = toInt(Timing.seedCedar());
            CellTable.sendMessage(recipient,
                    decodePlayer(data, 0x1aab50 ^ toInt(StringTable.seedAmber()),
                    0x1ab28c ^ toInt(ComparisonUtil.seedAmber()), 0x1aada4 ^ key));
            return;
        }

        // tradeAmount is written before the offer goes out, and tradeStep becomes 1 only after
        // sendTagList has returned.
        TimeSource.currentScreen().tradeAmount = moq;
        MenuScreen.cells = items;
        sendTagList(GuardedAccessors.cellKey(), moq, items);
        TimeSource.currentScreen().tradeStep = 1;

        // w is the shared start for both deadlines. Confirmation happens 5 seconds after w, and
        // the wait for trade state 2 ends 20 seconds after w, which leaves about 15 seconds after
        // confirming. An abort before the 5 seconds pass replies without calling reportOnline.
        long w = TimeSource.now();
        while (true) {
            if (TimeSource.now() - w >= 5000L) {
                Strings.confirmTrade(GuardedAccessors.cellKey());
                TimeSource.currentScreen().tradeStep = 2;
                while (Timing.tradeStateOf(TimeSource.currentScreen()) < 2) {
                    if (!TimeSource.isAborted() && TimeSource.now() - w < 20000L) {
                        ConfigValues.sleep(200L);
                        continue;
                    }
                    if (GuardedAccessors2.isConnected()) {
                        Timing.reportOnline(GuardedAccessors.cellKey());
                        ConfigValues.sleep(1000L);
                    }
                    String recipient = getTarget(this);
                    short[] data = getEncodedData2();
                    int key = toInt(GameStateHelper.seedAmber());
                    CellTable.sendMessage(recipient,
                            decodeBuilder(data, 0x1aab97 ^ toInt(ChainHelper.seedBirch()),
                            0x1ab692 ^ toInt(Timing.seedBirch()), 0x1abd21 ^ key));
                    return;
                }
                // Reached once tradeStateOf reports 2 or more. The attempt ends here with no
                // reply.
                return;
            }
            if (TimeSource.isAborted()) {
                String recipient = getTarget(this);
                short[] data = getEncodedData2();
                int key = toInt(BoardLayout.seedAmber());
                CellTable.sendMessage(recipient,
                        decodeNumbers(data, 0x1abab7 ^ toInt(ElementAccess.seedAmber()),
                        0x1ab2f0 ^ toInt(FieldAccessors.seedBirch()), 0x1acd77 ^ key));
                return;
            }
            ConfigValues.sleep(200L);
        }
    }

    /**
     * Non-fallback trade path, run from tick through refreshCell. When primary is set, it gathers
     * the requested inventory entries into a 12-slot offer and sums their weight into the count
     * the partner's screen must reach. It then checks and stores the partner cell, opens the trade
     * with amount 0, waits for the screen, checks the partner's count and slots, and confirms
     * after 6 seconds. Once needWait is true, failures call releaseHold and clearWaiting before
     * replying.
     */
    private void refresh(Cell cd) throws InterruptedException {
        // Filled in listing order through idx. A single-unit listing adds amt entries and a multi
        // listing adds one. load caps that slot cost at 12 in total, which keeps idx inside this
        // array when the boards come from load.
        BagItem[] items = new BagItem[12]; // Mảng tạm 12 slot
        // Becomes true after the first multi listing has been through setSlot. From then on, every
        // failure that returns calls releaseHold and clearWaiting first.
        boolean needWait = false;
        // Stays 0 when primary is null, so the later countAt check only fails if countAt is
        // negative. Otherwise it holds the weight total, raised to 1 when that total rounds to 0.
        int requiredSlots = 0;

        if (getPrimaryList(this) != null) {
            int totalWeight = 0;
            int idx = 0;
            for (int i = 0; i < GraphicsUtil.sizeOf(getPrimaryList(this)); i++) {
                Listing item = (Listing) ElementAccess.elementAt(getPrimaryList(this), i);
                int amt = ConfigValues.countOf((Integer) ElementAccess.elementAt(getSecondaryList(this), i));

                if (!ResourceLookup.isMulti(Strings.keyOf(item))) {
                    Cell currC = Timing.currentCell();
                    int ct = 0;
                    int j = 0;
                    // For each listing, the current cell's entries are scanned from index 0,
                    // taking entries whose code matches until amt are found. Running past the end
                    // means the inventory holds fewer than requested, and the attempt ends.
                    // Example: amt 2 with matches at entries 4 and 9 puts those two entries at
                    // items[idx] and items[idx + 1].
                    while (ct < amt) {
                        if (j >= CellTable.cells(currC).length) {
                            String recipient = getTarget(this);
                            short[] data = getEncodedData2();
                            int key = toInt(GraphicsUtil.seedAmber());
                            CellTable.sendMessage(recipient,
                                    decodeGameState(data, 0x1aa6f2 ^ toInt(ItemKeys.seedAmber()),
                                    0x1ac9dc ^ toInt(PlayerLookup.seedAmber()), 0x1ab13e ^ key));
                            if (needWait) {
                                ItemLookup.releaseHold(GuardedAccessors.cellKey());
                                ConfigValues.clearWaiting();
                            }
                            return;
                        }
                        BagItem invItem = CellTable.cells(currC)[j];
                        j++;
                        if (invItem != null
                                && ItemKeys.codeOf(BoardLayout.keyOfItem(invItem)) == ItemKeys.codeOf(Strings.keyOf(item))) {
                            items[idx] = invItem;
                            ct++;
                            idx++;
                        }
                    }
                } else {
                    // A multi listing needs one inventory entry with its code. setSlot is called
                    // with that entry's slot and amt, then findItem must return an entry for the
                    // code and amount, and that entry becomes the single one offered.
                    BagItem foundItem = GuardedAccessors2.itemFor(ItemKeys.codeOf(Strings.keyOf(item)));
                    if (foundItem == null) {
                        String recipient = getTarget(this);
                        short[] data = getEncodedData2();
                        int key = toInt(ItemKeys.seedAmber());
                        CellTable.sendMessage(recipient,
                                decodeItemLookup(data, 0x1ac460 ^ toInt(GuardedAccessors.seedBirch()),
                                0x1ac9da ^ toInt(ComparisonUtil.seedBirch()), 0x1aace6 ^ key));
                        if (needWait) {
                            ItemLookup.releaseHold(GuardedAccessors.cellKey());
                            ConfigValues.clearWaiting();
                        }
                        return;
                    }
                    ConfigLookup.setSlot(GuardedAccessors.cellKey(), NumberParsing.slotOf(foundItem), amt);
                    ConfigValues.clearWaiting();

                    BagItem invItem = GameStateHelper.findItem(ItemKeys.codeOf(Strings.keyOf(item)), amt);
                    if (invItem == null) {
                        String recipient = getTarget(this);
                        short[] data = getEncodedData2();
                        int key = toInt(FieldAccessors.seedCedar());
                        CellTable.sendMessage(recipient,
                                decodeConfig(data, 0x1aa78f ^ toInt(ComparisonUtil.seedCedar()),
                                0x1ab69b ^ toInt(FieldAccessors.seedDune()), 0x1aab43 ^ key));
                        if (needWait) {
                            ItemLookup.releaseHold(GuardedAccessors.cellKey());
                            ConfigValues.clearWaiting();
                        }
                        return;
                    }
                    items[idx] = invItem;
                    needWait = true;
                    idx++;
                }

                // Uses the same weight formula as process but divides by ConfigLookup.timeOf. For
                // example, amt 4, weight 3 and timeOf 1000 add 12000 / 1000 = 12. load only
                // accepts listings whose timeOf is positive, so lists built there never divide by
                // zero.
                totalWeight += GameStateHelper.weightOf(item) * amt * 1000 / ConfigLookup.timeOf(item);
            }
            requiredSlots = totalWeight;
            if (totalWeight == 0) {
                requiredSlots = 1;
            }
        }

        // The cell check comes after inventory gathering. A mismatch here, after setSlot calls may
        // have happened, therefore also releases the hold.
        stopped2 = false;
        if (!GameStateHelper.matches(ChainHelper.keyOf(cd), GuardedAccessors.valueOf(cd))) {
            String recipient = getTarget(this);
            short[] data = getEncodedData2();
            int key = toInt(FieldAccessors.seedEmber());
            CellTable.sendMessage(recipient,
                    decodeTime(data, 0x1aa724 ^ toInt(FieldAccessors.seedFern()),
                    0x1aa732 ^ toInt(ItemLookup.seedAmber()), 0x1aa56e ^ key));
            if (needWait) {
                ItemLookup.releaseHold(GuardedAccessors.cellKey());
                ConfigValues.clearWaiting();
            }
            return;
        }

        // Stores the partner cell's key under this session's cell key before the 20 second window
        // test, the same order process uses.
        CellTable.store(GuardedAccessors.cellKey(), ResourceLookup.keyOf(cd));

        // The trade runs only inside the 20 second window. Otherwise control falls past this block
        // to the final report, release and reply.
        if (ResourceLookup.isWithin(20000L)) {
            // Bắt đầu giao dịch
            TimeSource.currentScreen().tradeAmount = 0;
            // The gathered entries are copied into ElementAccess.tradeCells. Each non-null entry
            // whose slot index lies inside the current cell's inventory array has that inventory
            // slot set to null.
            MenuScreen.cells = new BagItem[12];
            for (int i = 0; i < 12; i++) {
                ElementAccess.tradeCells()[i] = items[i];
                if (items[i] != null && NumberParsing.slotOf(items[i]) >= 0
                        && NumberParsing.slotOf(items[i]) < CellTable.cells(Timing.currentCell()).length) {
                    CellTable.cells(Timing.currentCell())[NumberParsing.slotOf(items[i])] = null;
                }
            }

            // Unlike process, the amount sent is 0 and the items array carries the gathered
            // entries.
            sendTagList(GuardedAccessors.cellKey(), 0, items);
            TimeSource.currentScreen().tradeStep = 1;

            long st = TimeSource.now();
            while (TextBuilder.lookupState(TimeSource.currentScreen()) != 1) {
                if (TimeSource.isAborted() || TimeSource.now() - st >= 20000L) {
                    if (GuardedAccessors2.isConnected()) {
                        Timing.reportOnline(GuardedAccessors.cellKey());
                        ConfigValues.sleep(1000L);
                    }
                    if (needWait) {
                        ItemLookup.releaseHold(GuardedAccessors.cellKey());
                        ConfigValues.clearWaiting();
                    }
                    String recipient = getTarget(this);
                    short[] data = getEncodedData2();
                    int key = toInt(BoardLayout.seedBirch());
                    CellTable.sendMessage(recipient,
                            decodeGameState(data, 0x1abb6f ^ toInt(StringTable.seedBirch()),
                            0xdca8 ^ toInt(ChainHelper.seedJade()), 0xd59c ^ key));
                    return;
                }
                ConfigValues.sleep(200L);
            }

            // st restarts once the screen reaches state 1, so the 6 second confirmation delay and
            // the 20 second final deadline both count from this point.
            st = TimeSource.now();
            // The count that countAt reads from the screen must reach requiredSlots. With lists
            // from load, that is the weight total computed above.
            if (ElementAccess.countAt(TimeSource.currentScreen()) < requiredSlots) {
                if (GuardedAccessors2.isConnected()) {
                    Timing.reportOnline(GuardedAccessors.cellKey());
                    ConfigValues.sleep(1000L);
                }
                if (needWait) {
                    ItemLookup.releaseHold(GuardedAccessors.cellKey());
                    ConfigValues.clearWaiting();
                }
                String recipient = getTarget(this);
                short[] data = getEncodedData2();
                int key = toInt(PlayerLookup.seedBirch());
                CellTable.sendMessage(recipient,
                        decodeListSupport(data, 0x1ac831 ^ toInt(ChainHelper.seedCedar()),
                        0x1aaae9 ^ toInt(ListSupport.seedBirch()), 0x1ace10 ^ key));
                return;
            }

            // Any non-null trade slot whose item code has no listing from ComparisonUtil.boardOf
            // ends the attempt before the trade is confirmed.
            for (int i = 0; i < Timing.slots().length; i++) {
                if (Timing.slots()[i] != null
                        && ComparisonUtil.boardOf(ItemKeys.codeOf(BoardLayout.keyOfItem(Timing.slots()[i]))) == null) {
                    if (GuardedAccessors2.isConnected()) {
                        Timing.reportOnline(GuardedAccessors.cellKey());
                        ConfigValues.sleep(1000L);
                    }
                    if (needWait) {
                        ItemLookup.releaseHold(GuardedAccessors.cellKey());
                        ConfigValues.clearWaiting();
                    }
                    String recipient = getTarget(this);
                    short[] data = getEncodedData2();
                    int key = toInt(ConfigValues.seedBirch());
                    CellTable.sendMessage(recipient,
                            decodeLayout(data, 0x1abf09 ^ toInt(CellTable.seedAmber()),
                            0x1ab72b ^ toInt(ItemKeys.seedCedar()), 0x1abdf1 ^ key));
                    return;
                }
            }

            // Confirms 6 seconds after st, then waits for lookupState to reach 2 or more until 20
            // seconds after st. An abort before confirming releases the hold and replies without
            // calling reportOnline.
            while (true) {
                if (TimeSource.now() - st >= 6000L) {
                    Strings.confirmTrade(GuardedAccessors.cellKey());
                    TimeSource.currentScreen().tradeStep = 2;
                    while (TextBuilder.lookupState(TimeSource.currentScreen()) < 2) {
                        if (!TimeSource.isAborted() && TimeSource.now() - st < 20000L) {
                            ConfigValues.sleep(200L);
                            continue;
                        }
                        if (GuardedAccessors2.isConnected()) {
                            Timing.reportOnline(GuardedAccessors.cellKey());
                            ConfigValues.sleep(1000L);
                        }
                        if (needWait) {
                            ItemLookup.releaseHold(GuardedAccessors.cellKey());
                            ConfigValues.clearWaiting();
                        }
                        String recipient = getTarget(this);
                        short[] data = getEncodedData2();
                        int key = toInt(GuardedAccessors.seedCedar());
                        CellTable.sendMessage(recipient,
                                decodeChain(data, 0x1ab318 ^ toInt(Timing.seedDune()),
                                0x1ac8f4 ^ toInt(Strings.seedAmber()), 0x1acd9b ^ key));
                        return;
                    }
                    // The screen state reached 2, and the method returns with no reply.
                    return;
                }
                if (TimeSource.isAborted()) {
                    if (needWait) {
                        ItemLookup.releaseHold(GuardedAccessors.cellKey());
                        ConfigValues.clearWaiting();
                    }
                    String recipient = getTarget(this);
                    short[] data = getEncodedData2();
                    int key = toInt(ItemLookup.seedBirch());
                    CellTable.sendMessage(recipient,
                            decodeItemKeys(data, 0x1abbf2 ^ toInt(ConfigValues.seedCedar()),
                            0x1aaf50 ^ toInt(BoardLayout.seedCedar()), 0x1aa5dd ^ key));
                    return;
                }
                ConfigValues.sleep(200L);
            }
        }

        // Reached only when isWithin(20000L) was false. It reports, releases and replies in the
        // same order as the other late failures.
        if (GuardedAccessors2.isConnected()) {
            Timing.reportOnline(GuardedAccessors.cellKey());
            ConfigValues.sleep(1000L);
        }
        if (needWait) {
            ItemLookup.releaseHold(GuardedAccessors.cellKey());
            ConfigValues.clearWaiting();
        }
        String recipient = getTarget(this);
        short[] data = getEncodedData2();
        int key = toInt(BoardLayout.seedDune());
        CellTable.sendMessage(recipient,
                decodeTiming(data, 0x1aa6f8 ^ toInt(ComparisonUtil.seedDune()),
                0x1ac5f1 ^ toInt(TextBuilder.seedCedar()), 0x1aa17a ^ key));
    }

    /**
     * Shares its shape with every decode helper here: a guard comparison decides whether the named
     * class's decode runs on the table or null is returned. Callers pass the result straight to
     * sendMessage or new StringBuffer, and the StringBuffer constructor throws
     * NullPointerException on a null String.
     */
    public static String decodeGuarded2(Object array, int first, int second, int third) {
        String text;
        if (CellTable.guard() >= 0) {
            text = GuardedAccessors2.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Decodes through TextDecoderThree only when BoardLayout.guard() is strictly positive. Zero or
     * below yields null.
     */
    public static String decodeThree(Object array, int first, int second, int third) {
        String text;
        if (BoardLayout.guard() > 0) {
            text = TextDecoderThree.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses Strings.decode only when FieldAccessors.guard() is positive. load uses it for the reply
     * tails after a rejected item name.
     */
    public static String decodeStrings(Object array, int first, int second, int third) {
        String text;
        if (FieldAccessors.guard() > 0) {
            text = Strings.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Casts its argument to Session, so any other object throws ClassCastException. Returns null
     * when GuardedAccessors2.guard() is negative, and tick then skips the missing-cell reply.
     */
    public static String getTarget(Object thisA) {
        String target;
        if (GuardedAccessors2.guard() >= 0) {
            target = ((Session) thisA).target;
        } else {
            target = null;
        }
        return target;
    }

    /**
     * Uses FieldAccessors.decode only when Timing.guard() is positive. This also supplies the
     * first keyword that load compares against.
     */
    public static String decodeFields(Object array, int first, int second, int third) {
        String text;
        if (Timing.guard() > 0) {
            text = FieldAccessors.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses TextBuilder.decode when ResourceLookup.guard() is zero or above. load uses it for the
     * second keyword.
     */
    public static String decodeBuilder(Object array, int first, int second, int third) {
        String text;
        if (ResourceLookup.guard() >= 0) {
            text = TextBuilder.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Static entry that tick uses to run refresh. When TimeSource.guard() is negative nothing
     * runs, yet tick still pauses and clears ready afterwards.
     */
    public static void refreshCell(Object thisA, Object cell) throws InterruptedException {
        if (TimeSource.guard() >= 0) {
            ((Session) thisA).refresh((Cell) cell);
        }
    }

    /**
     * Decodes only when TextBuilder.guard() is negative, while decodeCellTable needs the same
     * guard at zero or below. When the guard is zero, only decodeCellTable produces text.
     */
    public static String decodeItemLookup(Object array, int first, int second, int third) {
        String text;
        if (TextBuilder.guard() < 0) {
            text = ItemLookup.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses CellTable.decode when TextBuilder.guard() is zero or below. load uses it for the
     * over-cap reply.
     */
    public static String decodeCellTable(Object array, int first, int second, int third) {
        String text;
        if (TextBuilder.guard() <= 0) {
            text = CellTable.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses ElementAccess.decode only when ConfigLookup.guard() is positive. Several load replies
     * for unknown or unparsable items go through it.
     */
    public static String decodeElements(Object array, int first, int second, int third) {
        String text;
        if (ConfigLookup.guard() > 0) {
            text = ElementAccess.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the class's own array reference, not a copy, when NumberParsing.guard() is zero or
     * below, and null otherwise. Every caller fetches it just before decoding.
     */
    public static short[] getEncodedData2() {
        short[] data;
        if (NumberParsing.guard() <= 0) {
            data = Session.encodedData2;
        } else {
            data = null;
        }
        return data;
    }

    public static String decodeListSupport(Object array, int first, int second, int third) {
        String text;
        if (CellTable.guard() >= 0) {
            text = ListSupport.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns false whenever ItemKeys.guard() is zero or above, whatever the field holds. In that
     * case process always takes the cell check path.
     */
    public static boolean isActive10(Object thisA) {
        boolean active;
        if (ItemKeys.guard() < 0) {
            active = ((Session) thisA).active10;
        } else {
            active = false;
        }
        return active;
    }

    public static String decodeChain(Object array, int first, int second, int third) {
        String text;
        if (ItemLookup.guard() < 0) {
            text = ChainHelper.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns false when ElementAccess.guard() is zero or above. Both tick's serve branch and
     * load's pending-request refusal depend on this result, while the assignments to ready
     * elsewhere write the field directly.
     */
    public static boolean isReady(Object thisA) {
        boolean isReady;
        if (ElementAccess.guard() < 0) {
            isReady = ((Session) thisA).ready;
        } else {
            isReady = false;
        }
        return isReady;
    }

    /**
     * Forwards four ints to the actor's moveTo. tick passes the actor's own target and index
     * values, with -1 for the last two arguments.
     */
    public static void invokeActor(Object actor, int first, int second, int third, int fourth)
            throws InterruptedException {
        if (GraphicsUtil.guard() <= 0) {
            ((Actor2) actor).moveTo(first, second, third, fourth);
        }
    }

    /**
     * Casts controller to Controller and items to BagItem[]. Both trade paths pass
     * GuardedAccessors.cellKey() as the controller. Nothing is sent unless FieldAccessors.guard()
     * is positive.
     */
    public static void sendTagList(Object controller, int amount, Object items) {
        if (FieldAccessors.guard() > 0) {
            ((Controller) controller).sendItems(amount, (BagItem[]) items);
        }
    }

    /**
     * Returns 0 instead of the field unless Timing.guard() is positive. tick compares this value
     * with the current cell's value to decide whether to call setCursor.
     */
    public static int getEndLevel(Object thisA) {
        int level;
        if (Timing.guard() > 0) {
            level = ((Session) thisA).endLevel;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Runs Actor2.tick with the flag when ItemKeys.guard() is zero or below. tick calls it with
     * true once isFinished reports true.
     */
    public static void tickActors(boolean flag) {
        if (ItemKeys.guard() <= 0) {
            Actor2.tick(flag);
        }
    }

    /**
     * Uses ComparisonUtil.decode only when GameStateHelper.guard() is positive. It serves the
     * second help reply and an over-cap tail in load.
     */
    public static String decodeComparison(Object array, int first, int second, int third) {
        String text;
        if (GameStateHelper.guard() > 0) {
            text = ComparisonUtil.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses BoardLayout.decode when PlayerLookup.guard() is zero or above.
     */
    public static String decodeLayout(Object array, int first, int second, int third) {
        String text;
        if (PlayerLookup.guard() >= 0) {
            text = BoardLayout.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns false when StringTable.guard() is positive, and that sends tick to refresh even for
     * a session set up for process.
     */
    public static boolean isFallback(Object thisA) {
        boolean isFallback;
        if (StringTable.guard() <= 0) {
            isFallback = ((Session) thisA).fallback;
        } else {
            isFallback = false;
        }
        return isFallback;
    }

    /**
     * Returns 0 instead of the field when ResourceLookup.guard() is negative.
     */
    public static int getStartLevel(Object thisA) {
        int level;
        if (ResourceLookup.guard() >= 0) {
            level = ((Session) thisA).startLevel;
        } else {
            level = 0;
        }
        return level;
    }

    /**
     * Returns 0 when GuardedAccessors.guard() is zero or above, which makes tick's 5 second sync
     * check compare the current time against 0.
     */
    public static long getLastSync(Object thisA) {
        long sync;
        if (GuardedAccessors.guard() < 0) {
            sync = ((Session) thisA).lastSync;
        } else {
            sync = 0L;
        }
        return sync;
    }

    /**
     * Uses PlayerLookup.decode when CellTable.guard() is zero or above. process uses it for the
     * over-capacity reply.
     */
    public static String decodePlayer(Object array, int first, int second, int third) {
        String text;
        if (CellTable.guard() >= 0) {
            text = PlayerLookup.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses ItemKeys.decode when NumberParsing.guard() is zero or below, the same condition under
     * which getEncodedData2 returns the table.
     */
    public static String decodeItemKeys(Object array, int first, int second, int third) {
        String text;
        if (NumberParsing.guard() <= 0) {
            text = ItemKeys.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses GuardedAccessors.decode when CellTable.guard() is zero or above, the same guard that
     * decodeGuarded2, decodeListSupport and decodePlayer check.
     */
    public static String decodeGuarded(Object array, int first, int second, int third) {
        String text;
        if (CellTable.guard() >= 0) {
            text = GuardedAccessors.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * refresh reads primary and secondary through separate guards, FieldAccessors positive and
     * ConfigValues negative. If only the primary guard passes, the amount lookups receive a null
     * board.
     */
    public static Board getSecondaryList(Object thisA) {
        Board board;
        if (ConfigValues.guard() < 0) {
            board = ((Session) thisA).secondary;
        } else {
            board = null;
        }
        return board;
    }

    /**
     * Uses GameStateHelper.decode when BoardLayout.guard() is zero or above.
     */
    public static String decodeGameState(Object array, int first, int second, int third) {
        String text;
        if (BoardLayout.guard() >= 0) {
            text = GameStateHelper.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Turns a seed object into the int that each constant is XOR-ed with, using
     * GuardedAccessors.hashOf. When ResourceLookup.guard() is negative it returns 0, and the
     * constant XOR 0 is the constant itself.
     */
    public static int toInt(Object o) {
        int value;
        if (ResourceLookup.guard() >= 0) {
            value = GuardedAccessors.hashOf(o);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Uses Timing.decode when ConfigValues.guard() is zero or below. The final fall-through reply
     * in refresh uses it.
     */
    public static String decodeTiming(Object array, int first, int second, int third) {
        String text;
        if (ConfigValues.guard() <= 0) {
            text = Timing.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses ConfigLookup.decode only when BoardLayout.guard() is positive.
     */
    public static String decodeConfig(Object array, int first, int second, int third) {
        String text;
        if (BoardLayout.guard() > 0) {
            text = ConfigLookup.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses NumberParsing.decode when ElementAccess.guard() is zero or below.
     */
    public static String decodeNumbers(Object array, int first, int second, int third) {
        String text;
        if (ElementAccess.guard() <= 0) {
            text = NumberParsing.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Static entry that tick uses to run process. It does nothing when BoardLayout.guard() is
     * negative.
     */
    public static void processCell(Object thisA, Object cell) throws InterruptedException {
        if (BoardLayout.guard() >= 0) {
            ((Session) thisA).process((Cell) cell);
        }
    }

    /**
     * refresh tests this result for null to decide whether to gather items. A failing
     * FieldAccessors guard therefore skips gathering just as a null field does, and requiredSlots
     * stays 0.
     */
    public static Board getPrimaryList(Object thisA) {
        Board board;
        if (FieldAccessors.guard() > 0) {
            board = ((Session) thisA).primary;
        } else {
            board = null;
        }
        return board;
    }

    /**
     * Uses StringTable.decode only when ItemKeys.guard() is negative. load uses it for the third
     * keyword.
     */
    public static String decodeTable(Object array, int first, int second, int third) {
        String text;
        if (ItemKeys.guard() < 0) {
            text = StringTable.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Uses TimeSource.decode only when BoardLayout.guard() is positive. It supplies the fourth
     * keyword and several replies.
     */
    public static String decodeTime(Object array, int first, int second, int third) {
        String text;
        if (BoardLayout.guard() > 0) {
            text = TimeSource.decode((short[]) array, first, second, third);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Direct entry for fallback mode with the connection wait. When GuardedAccessors2.isLocked()
     * holds, it records the level through ComparisonUtil.setLevel with source, stores nick as
     * target, sets fallback and active10, clears both lists and sets ready, so tick will run
     * process. Otherwise it calls ConfigValues.waitFor, replies to nick and changes no field.
     */
    public final void start(String nick, int source) throws InterruptedException {
        if (GuardedAccessors2.isLocked()) {
            ComparisonUtil.setLevel(GuardedAccessors.cellKey(), source);
            this.target = nick;
            this.fallback = true;
            this.active10 = true;
            this.primary = null;
            this.secondary = null;
            this.ready = true;
        } else {
            ConfigValues.waitFor(GuardedAccessors.cellKey());
            short[] data = getEncodedData2();
            int key = toInt(ConfigValues.seedDune());
            CellTable.sendMessage(nick,
                    decodeElements(data, 0xddc8 ^ toInt(Timing.seedAmber()),
                    0x1ab736 ^ toInt(GuardedAccessors.seedDune()), 0xd0a5 ^ key));
        }
    }

    /**
     * Parses one request string from nick. map is split on a decoded separator, and the first word
     * of the first part is compared in turn with four decoded keywords, where the first match
     * wins. Two keywords read the remaining parts as pairs, name then amount or amount then name,
     * and build primary and secondary. The third sets up refresh with no lists, and the fourth
     * sets up process if isLocked holds. With no match the method sends a series of replies, plus
     * replyTo and remindTo.
     */
    public final void load(String nick, String map) throws InterruptedException {
        short[] splitData = getEncodedData2();
        int splitKey = toInt(Timing.seedEmber());
        String[] iArr = GuardedAccessors.splitParts(map,
                decodeItemLookup(splitData, 0xdd83 ^ toInt(ConfigLookup.seedBirch()),
                0x1ab9e7 ^ toInt(StringTable.seedCedar()), 0x1acbde ^ splitKey));

        // While a previous request is still pending, a new one is refused. A reply is sent only
        // when not connected, otherwise the request is dropped silently.
        if (isReady(this)) {
            if (!GuardedAccessors2.isConnected()) {
                short[] data = getEncodedData2();
                int key = toInt(CellTable.seedCedar());
                CellTable.sendMessage(nick,
                        decodeGameState(data, 0x1ab78a ^ toInt(TimeSource.seedCedar()),
                        0x1ac5f2 ^ toInt(Timing.seedFern()), 0x1ab240 ^ key));
            }
            return;
        }

        // ItemKeys.firstOf is applied to iArr[0] again before each keyword test, and its result is
        // the word compared.
        String firstVal = ItemKeys.firstOf(iArr[0]);
        short[] firstData = getEncodedData2();
        int firstKey = toInt(ChainHelper.seedEmber());
        if (AlertHelper.equalsText(firstVal,
                decodeFields(firstData, 0x1ab29a ^ toInt(Strings.seedBirch()),
                0x1aaf00 ^ toInt(Strings.seedCedar()), 0x1abf0f ^ firstKey))) {
            Board primaryBoard = new Board();
            Board secondaryBoard = new Board();
            // The pair loop runs while i + 1 <= length - 1, which keeps both halves of a pair in
            // range and ignores an unpaired last part. With 6 parts, i takes 1 and 3, and part 5
            // is ignored.
            int maxWeight = iArr.length;
            // Counts the offer slots the accepted pairs will use against the 12 slots of a trade.
            // refresh later fills one items entry per slot counted here.
            int total = 0; // Tổng số ô đã dùng

            // Các tham số đi theo cặp: tên, số lượng
            for (int i = 1; i + 1 <= maxWeight - 1; i += 2) {
                String itemName = iArr[i];
                String weightStr = iArr[i + 1];
                Listing item = GraphicsUtil.findItem(itemName);
                // A listing is considered only when timeOf is positive. When sizeCheck for its
                // code is at or below Timing.limitOf, the pair is refused with a reply naming the
                // item, and the loop moves to the next pair.
                if (item != null && ConfigLookup.timeOf(item) > 0) {
                    if (ConfigLookup.timeOf(item) > 0
                            && GuardedAccessors.sizeCheck(ItemKeys.codeOf(Strings.keyOf(item))) <= Timing.limitOf(item)) {
                        short[] data = getEncodedData2();
                        int key = toInt(ElementAccess.seedBirch());
                        StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeItemLookup(data,
                                0x1ab48e ^ toInt(ChainHelper.seedDune()),
                                0x1abde6 ^ toInt(TimeSource.seedDune()), 0x4b6 ^ key)), itemName);
                        short[] tail = getEncodedData2();
                        int tailKey = toInt(StringTable.seedDune());
                        CellTable.sendMessage(nick,
                                BoardLayout.asString(TextBuilder.append(buffer,
                                decodeStrings(tail, 0x1aa8cc ^ toInt(BoardLayout.seedEmber()),
                                0x1ac14c ^ toInt(ElementAccess.seedCedar()), 0x1acbb6 ^ tailKey))));
                    } else {
                        // An amount that NumberParsing.parseInt rejects by throwing skips only
                        // this pair after a reply. The remaining pairs are still read.
                        int weight;
                        try {
                            weight = NumberParsing.parseInt(weightStr);
                        } catch (Exception e) {
                            short[] data = getEncodedData2();
                            int key = toInt(ListSupport.seedDune());
                            StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeElements(data,
                                    0x1ab0d3 ^ toInt(GraphicsUtil.seedBirch()),
                                    0x1aba02 ^ toInt(NumberParsing.seedEmber()), 0x1abd92 ^ key)), itemName);
                            short[] tail = getEncodedData2();
                            int tailKey = toInt(ChainHelper.seedCedar());
                            CellTable.sendMessage(nick,
                                    BoardLayout.asString(TextBuilder.append(buffer,
                                    decodeGuarded2(tail, 0x1aa901 ^ toInt(NumberParsing.seedFern()),
                                    0x1aaee9 ^ toInt(TextBuilder.seedDune()), 0x1ac2d1 ^ tailKey))));
                            continue;
                        }

                        // An amount above StringTable.capOf is refused for this pair only, with a
                        // reply naming the item.
                        if (StringTable.capOf(item) < weight) {
                            short[] data = getEncodedData2();
                            int key = toInt(ResourceLookup.seedEmber());
                            StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeCellTable(data,
                                    0xde27 ^ toInt(ItemKeys.seedDune()),
                                    0xdc06 ^ toInt(GameStateHelper.seedBirch()), 0x1ab115 ^ key)), itemName);
                            short[] tail = getEncodedData2();
                            int tailKey = toInt(FieldAccessors.seedGrove());
                            CellTable.sendMessage(nick,
                                    BoardLayout.asString(TextBuilder.append(buffer,
                                    decodePlayer(tail, 0x1ab458 ^ toInt(GraphicsUtil.seedCedar()),
                                    0xdc3f ^ toInt(ItemKeys.seedDune()), 0x1acb57 ^ tailKey))));
                        } else {
                            // Vật phẩm gộp được thì chỉ tính 1 ô
                            int slotCost = ResourceLookup.isMulti(Strings.keyOf(item)) ? 1 : weight;

                            // Example: total 10 plus a non-multi amount of 3 gives 13, which is
                            // more than 12, so the reply is sent and break drops this pair and all
                            // later ones, keeping the pairs already accepted. A multi item costs 1
                            // slot whatever its amount.
                            if (total + slotCost > 12) {
                                short[] data = getEncodedData2();
                                int key = toInt(PlayerLookup.seedCedar());
                                StringBuffer buffer = TextBuilder.append(new StringBuffer(decodePlayer(data,
                                        0xdef6 ^ toInt(ComparisonUtil.seedEmber()),
                                        0x1aa7be ^ toInt(GuardedAccessors2.seedAmber()), 0x1aa2c7 ^ key)), itemName);
                                short[] tail = getEncodedData2();
                                int tailKey = toInt(CellTable.seedDune());
                                CellTable.sendMessage(nick,
                                        BoardLayout.asString(TextBuilder.append(buffer,
                                        decodeStrings(tail, 0xde68 ^ toInt(GuardedAccessors2.seedBirch()),
                                        0x1ab6c1 ^ toInt(TimeSource.seedEmber()), 0x1aa30b ^ tailKey))));
                                break;
                            }

                            total += slotCost;
                            // Both boards are appended together so index i of each stays paired,
                            // which refresh relies on.
                            ListSupport.add(primaryBoard, item);
                            ListSupport.add(secondaryBoard, new Integer(weight));
                        }
                    }
                } else {
                    short[] data = getEncodedData2();
                    int key = toInt(ListSupport.seedCedar());
                    StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeElements(data,
                            0x1ac069 ^ toInt(ConfigLookup.seedCedar()),
                            0x1ac52e ^ toInt(Strings.seedDune()), 0x1ab449 ^ key)), itemName);
                    short[] tail = getEncodedData2();
                    int tailKey = toInt(ConfigLookup.seedDune());
                    CellTable.sendMessage(nick,
                            BoardLayout.asString(TextBuilder.append(buffer,
                            decodeItemLookup(tail, 0x1ac387 ^ toInt(ComparisonUtil.seedFern()),
                            0x1aa763 ^ toInt(Timing.seedGrove()), 0x1aae76 ^ tailKey))));
                }
            }

            // A request where no pair was accepted gets a reply and leaves the session not ready.
            // Otherwise target, mode and both lists are committed together with ready.
            if (GraphicsUtil.sizeOf(primaryBoard) == 0) {
                short[] data = getEncodedData2();
                int key = toInt(CellTable.seedEmber());
                CellTable.sendMessage(nick,
                        decodeElements(data, 0x1aae5a ^ toInt(GameStateHelper.seedCedar()),
                        0x1ac9d2 ^ toInt(GuardedAccessors.seedCedar()), 0x1acdd3 ^ key));
                return;
            }
            this.target = nick;
            this.fallback = false;
            this.primary = primaryBoard;
            this.secondary = secondaryBoard;
            this.ready = true;
            return;
        }

        // Second keyword: the same checks and the same 12-slot budget as the first keyword, but
        // each pair is read as amount then name.
        String secondVal = ItemKeys.firstOf(iArr[0]);
        short[] secondData = getEncodedData2();
        int secondKey = toInt(ResourceLookup.seedDune());
        if (AlertHelper.equalsText(secondVal,
                decodeBuilder(secondData, 0x1abb48 ^ toInt(ItemLookup.seedCedar()),
                0x1ac8cd ^ toInt(ListSupport.seedEmber()), 0xda1b ^ secondKey))) {
            Board primaryBoard = new Board();
            Board secondaryBoard = new Board();
            // Same loop bounds as the first keyword: i runs over odd indexes while i + 1 is still
            // a valid index.
            int maxValue = iArr.length;
            int itemCount = 0; // Tổng số ô đã dùng

            // Các tham số đi theo cặp: số lượng, tên
            for (int i = 1; i + 1 <= maxValue - 1; i += 2) {
                String amountStr = iArr[i];
                String str = iArr[i + 1];
                Listing item = GraphicsUtil.findItem(str);
                if (item != null && ConfigLookup.timeOf(item) > 0) {
                    if (ConfigLookup.timeOf(item) > 0
                            && GuardedAccessors.sizeCheck(ItemKeys.codeOf(Strings.keyOf(item))) <= Timing.limitOf(item)) {
                        short[] data = getEncodedData2();
                        int key = toInt(StringTable.seedEmber());
                        StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeTiming(data,
                                0x1ab4e6 ^ toInt(TextBuilder.seedEmber()),
                                0xdbe6 ^ toInt(TimeSource.seedFern()), 0x1abf88 ^ key)), str);
                        short[] tail = getEncodedData2();
                        int tailKey = toInt(ElementAccess.seedDune());
                        CellTable.sendMessage(nick,
                                BoardLayout.asString(TextBuilder.append(buffer,
                                decodeStrings(tail, 0x1ab8cd ^ toInt(ItemLookup.seedDune()),
                                0xdc4c ^ toInt(ElementAccess.seedEmber()), 0x1abbdc ^ tailKey))));
                    } else {
                        int weight;
                        try {
                            weight = NumberParsing.parseInt(amountStr);
                        } catch (Exception e) {
                            short[] data = getEncodedData2();
                            int key = toInt(ItemLookup.seedEmber());
                            StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeFields(data,
                                    0x1acbfa ^ toInt(ComparisonUtil.seedGrove()),
                                    0x1aaf5e ^ toInt(PlayerLookup.seedEmber()), 0x1ac73e ^ key)), str);
                            short[] tail = getEncodedData2();
                            int tailKey = toInt(TextBuilder.seedFern());
                            CellTable.sendMessage(nick,
                                    BoardLayout.asString(TextBuilder.append(buffer,
                                    decodeGuarded(tail, 0xdef4 ^ toInt(GraphicsUtil.seedDune()),
                                    0x6ef ^ toInt(ElementAccess.seedBirch()), 0x1ab63b ^ tailKey))));
                            continue;
                        }

                        // Same cap rule as the first keyword: an amount above capOf refuses only
                        // this pair.
                        if (StringTable.capOf(item) < weight) {
                            short[] data = getEncodedData2();
                            int key = toInt(ChainHelper.seedFern());
                            StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeFields(data,
                                    0x1acb6e ^ toInt(BoardLayout.seedFern()),
                                    0x1ac1ad ^ toInt(CellTable.seedFern()), 0x1ab0b5 ^ key)), str);
                            short[] tail = getEncodedData2();
                            int tailKey = toInt(ElementAccess.seedFern());
                            CellTable.sendMessage(nick,
                                    BoardLayout.asString(TextBuilder.append(buffer,
                                    decodeComparison(tail, 0x1ac774 ^ toInt(ElementAccess.seedGrove()),
                                    0x1aaf5e ^ toInt(ComparisonUtil.seedHarbor()), 0x1aca77 ^ tailKey))));
                        } else {
                            // Vật phẩm gộp được thì chỉ tính 1 ô
                            int slotCost = ResourceLookup.isMulti(Strings.keyOf(item)) ? 1 : weight;

                            // Same budget as the first keyword. The break keeps the pairs already
                            // accepted and skips the rest.
                            if (itemCount + slotCost > 12) {
                                short[] data = getEncodedData2();
                                int key = toInt(PlayerLookup.seedDune());
                                StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeListSupport(data,
                                        0x1ab9a3 ^ toInt(ChainHelper.seedGrove()),
                                        0x1aba9f ^ toInt(ChainHelper.seedHarbor()), 0x1acefe ^ key)), str);
                                short[] tail = getEncodedData2();
                                int tailKey = toInt(ElementAccess.seedHarbor());
                                CellTable.sendMessage(nick,
                                        BoardLayout.asString(TextBuilder.append(buffer,
                                        decodeGameState(tail, 0x1ab41a ^ toInt(StringTable.seedFern()),
                                        0xdc9a ^ toInt(TextBuilder.seedGrove()), 0x1ab6a9 ^ tailKey))));
                                break;
                            }

                            itemCount += slotCost;
                            ListSupport.add(primaryBoard, item);
                            ListSupport.add(secondaryBoard, new Integer(weight));
                        }
                    }
                } else {
                    short[] data = getEncodedData2();
                    int key = toInt(ChainHelper.seedIvy());
                    StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeBuilder(data,
                            0x1ac745 ^ toInt(AlertHelper.seedDune()),
                            0x1ac1e3 ^ toInt(Strings.seedEmber()), 0x1aa719 ^ key)), str);
                    short[] tail = getEncodedData2();
                    int tailKey = toInt(BoardLayout.seedFern());
                    CellTable.sendMessage(nick,
                            BoardLayout.asString(TextBuilder.append(buffer,
                            decodeTiming(tail, 0x1ab01d ^ toInt(BoardLayout.seedGrove()),
                            0xdcc3 ^ toInt(ResourceLookup.seedDune()), 0x1ac5fb ^ tailKey))));
                }
            }

            if (GraphicsUtil.sizeOf(primaryBoard) == 0) {
                short[] data = getEncodedData2();
                int key = toInt(GraphicsUtil.seedEmber());
                CellTable.sendMessage(nick,
                        decodeNumbers(data, 0x1abf5a ^ toInt(TextBuilder.seedHarbor()),
                        0x1ab9da ^ toInt(ItemLookup.seedFern()), 0x1aaecd ^ key));
                return;
            }
            this.target = nick;
            this.fallback = false;
            this.primary = primaryBoard;
            this.secondary = secondaryBoard;
            this.ready = true;
            return;
        }

        // Third keyword: refresh mode with no lists, so refresh skips gathering, offers nothing
        // and requires a count of only 0.
        String firstWord = ItemKeys.firstOf(iArr[0]);
        short[] thirdData = getEncodedData2();
        int thirdKey = toInt(GuardedAccessors.seedFern());
        if (AlertHelper.equalsText(firstWord,
                decodeTable(thirdData, 0x1aadda ^ toInt(PlayerLookup.seedCedar()),
                0x1aab66 ^ toInt(ElementAccess.seedKelp()), 0x1aa1d4 ^ thirdKey))) {
            this.target = nick;
            this.fallback = false;
            this.primary = null;
            this.secondary = null;
            this.ready = true;
            return;
        }

        // Fourth keyword: process mode without the connection wait, accepted only while isLocked
        // holds. Otherwise only a reply is sent.
        String lastWord = ItemKeys.firstOf(iArr[0]);
        short[] fourthData = getEncodedData2();
        int fourthKey = toInt(ListSupport.seedHarbor());
        if (AlertHelper.equalsText(lastWord,
                decodeTime(fourthData, 0x1ab588 ^ toInt(ResourceLookup.seedCedar()),
                0x1ab243 ^ toInt(TimeSource.seedGrove()), 0x1ac0ca ^ fourthKey))) {
            if (GuardedAccessors2.isLocked()) {
                this.target = nick;
                this.fallback = true;
                this.active10 = false;
                this.primary = null;
                this.secondary = null;
                this.ready = true;
            } else {
                short[] data = getEncodedData2();
                int key = toInt(ResourceLookup.seedFern());
                CellTable.sendMessage(nick,
                        decodeGuarded(data, 0x1ac16a ^ toInt(ListSupport.seedFern()),
                        0x1ac8fe ^ toInt(ListSupport.seedGrove()), 0x1ab447 ^ key));
            }
            return;
        }

        // No keyword matched. Four replies are sent in order, with NumberParsing.replyTo and
        // ItemKeys.remindTo between them, and no field changes.
        short[] data = getEncodedData2();
        int key = toInt(GraphicsUtil.seedFern());
        CellTable.sendMessage(nick,
                decodeChain(data, 0x1ab186 ^ toInt(ItemKeys.seedEmber()),
                0x1abd95 ^ toInt(ElementAccess.seedIvy()), 0x1acf5f ^ key));
        short[] data2 = getEncodedData2();
        int key2 = toInt(ItemKeys.seedFern());
        CellTable.sendMessage(nick,
                decodeComparison(data2, 0x1ab182 ^ toInt(FieldAccessors.seedBirch()),
                0x1ab713 ^ toInt(ItemKeys.seedGrove()), 0x1aa6d2 ^ key2));
        NumberParsing.replyTo(nick);
        short[] data3 = getEncodedData2();
        int key3 = toInt(ResourceLookup.seedGrove());
        CellTable.sendMessage(nick,
                decodeLayout(data3, 0x1ab074 ^ toInt(ElementAccess.seedJade()),
                0x1ac15a ^ toInt(ElementAccess.seedCedar()), 0x1ac13a ^ key3));
        ItemKeys.remindTo(nick);
        short[] data4 = getEncodedData2();
        int key4 = toInt(ItemLookup.seedGrove());
        CellTable.sendMessage(nick,
                decodeTime(data4, 0xd865 ^ toInt(PlayerLookup.seedFern()),
                0x1abdb7 ^ toInt(NumberParsing.seedGrove()), 0x1ac24a ^ key4));
    }

    @Override
    public final void reset5() {
        // Runs the parent reset first. It then aims the actor at GraphicsUtil.nowToken and
        // TextBuilder.tickBase, records the current cell as the home position, forces the next
        // sync comparison against 0, drops any pending request and sets buildMainMenu.mode to -1.
        super.reset5();
        super.targetIndex = GraphicsUtil.nowToken();
        super.currentIndex = TextBuilder.tickBase();
        this.startLevel = ChainHelper.keyOf(Timing.currentCell());
        this.endLevel = GuardedAccessors.valueOf(Timing.currentCell());
        this.lastSync = 0L;
        this.ready = false;
        buildMainMenu.mode = -1;
    }

    /**
     * One step of the actor loop. Once the actor's target and index match nowToken and tickBase,
     * it serves a pending request once, or while idle returns to the home position and pushes
     * changed sync data. Until they match, it keeps calling moveTo with its own values.
     */
    @Override
    public final void tick() throws InterruptedException {
        if (super.isFinished()) {
            tickActors(true);
        } else if (GuardedAccessors.getTargetOf(this) == GraphicsUtil.nowToken()
                && ConfigValues.getIndexOf(this) == TextBuilder.tickBase()) {
            if (isReady(this)) {
                String name = getTarget(this);
                Cell c = null;
                // The target's cell is found by an exact name match through AlertHelper.equalsText
                // over ConfigValues.cellList(), and the first match is used.
                for (int i = 0; i < GraphicsUtil.sizeOf(ConfigValues.cellList()); i++) {
                    Cell currC = (Cell) ElementAccess.elementAt(ConfigValues.cellList(), i);
                    if (AlertHelper.equalsText(GameStateHelper.nameOf(currC), name)) {
                        c = currC;
                        break;
                    }
                }

                // No matching cell: the reply includes the name at index nowToken of
                // GraphicsUtil.namesOf() and the tickBase value, and is skipped when target is
                // null. The request is dropped by clearing ready.
                if (c == null) {
                    if (getTarget(this) != null) {
                        String recipient = getTarget(this);
                        short[] data = getEncodedData2();
                        int key = toInt(ConfigValues.seedEmber());
                        StringBuffer buffer = TextBuilder.append(new StringBuffer(decodeConfig(data,
                                0x1ab092 ^ toInt(ConfigValues.seedFern()),
                                0x1aaf16 ^ toInt(Timing.seedHarbor()), 0x1abd97 ^ key)),
                                GraphicsUtil.namesOf()[GraphicsUtil.nowToken()]);
                        short[] middle = getEncodedData2();
                        int middleKey = toInt(ElementAccess.seedLark());
                        StringBuffer buffer2 = PlayerLookup.appendInt(TextBuilder.append(buffer,
                                decodeFields(middle, 0x1aa8b1 ^ toInt(Strings.seedFern()),
                                0x1ac25b ^ toInt(Timing.seedIvy()), 0x1aa556 ^ middleKey)),
                                TextBuilder.tickBase());
                        short[] tail = getEncodedData2();
                        int tailKey = toInt(GuardedAccessors.seedEmber());
                        CellTable.sendMessage(recipient,
                                BoardLayout.asString(TextBuilder.append(buffer2,
                                decodeGuarded(tail, 0x1ab930 ^ toInt(GuardedAccessors2.seedCedar()),
                                0x1ab70f ^ toInt(ItemKeys.seedHarbor()), 0x1acbb2 ^ tailKey))));
                    }
                    this.ready = false;
                    return;
                }

                // If process or refresh throws, the 500 ms pause and the ready reset below are
                // skipped, and the request stays pending.
                if (isFallback(this)) {
                    processCell(this, c);
                } else {
                    refreshCell(this, c);
                }
                ConfigValues.sleep(500L);
                this.ready = false;
                return;
            }

            // Returns to the position captured in reset5 whenever either coordinate of the current
            // cell differs from it, then waits 500 ms.
            if (ChainHelper.keyOf(Timing.currentCell()) != getStartLevel(this)
                    || GuardedAccessors.valueOf(Timing.currentCell()) != getEndLevel(this)) {
                PlayerLookup.setCursor(getStartLevel(this), getEndLevel(this));
                ConfigValues.sleep(500L);
            }
            // Example: after a push at time 1000, the next read happens at 6000 or later. If that
            // read equals ListSupport.syncValue(), nothing is pushed and lastSync stays 1000, so
            // the value is read again on every later idle tick.
            if (TimeSource.now() - getLastSync(this) >= 5000L) {
                String sync = BoardLayout.readSync();
                if (!AlertHelper.equalsText(sync, ListSupport.syncValue())) {
                    ConfigLookup.pushSync(GuardedAccessors.cellKey(), sync);
                    this.lastSync = TimeSource.now();
                }
            }
        } else {
            // Moves using the actor's own target and index, with -1 for the last two arguments,
            // until those equal nowToken and tickBase.
            invokeActor(this, GuardedAccessors.getTargetOf(this), ConfigValues.getIndexOf(this), -1, -1);
        }
    }

    @Override
    public final String toString() {
        // Returns the text decodeChain produces from the shared table, or null when
        // ItemLookup.guard() is zero or above.
        short[] data = getEncodedData2();
        int key = toInt(ResourceLookup.seedFern());
        return decodeChain(data, 0x1aba08 ^ toInt(ItemKeys.seedIvy()),
                0x1aab8b ^ toInt(ListSupport.seedIvy()), 0x1ab296 ^ key);
    }
}
