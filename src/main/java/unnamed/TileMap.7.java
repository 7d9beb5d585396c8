/*
 * Finds the shortest route between slots of the adjacency table returned by neighbors(), then
 * drives the walk along it. tryRoute takes the start slot from GraphicsUtil.frameNumber() and runs
 * a unit-weight Dijkstra using the arrays from unvisited(), distances() and predecessors(). It
 * then follows predecessors back from the target, packing special transitions into negative
 * integers, and reverses the result into a Route. The walk replays consecutive pairs of that
 * route, stopping as soon as the observed slot differs from the one expected. currentSlot keeps
 * the latest target, and paused is true only while the walk loop runs.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.main.ListUtil;
import game.main.PieceLookup;
import app.main.ResourceLookup;

import core.Actions;
import core.WorldState;
import app.main2.ConfigValues;
import java.io.PrintStream;

import lib.ConfigEditor;
import lib.GraphicsUtil;
import lib.Levels;
import lib.StringTable;
import lib.Strings;
import main.IdMapper;
import main.Labels;

/**
 * All state and behaviour are static, so callers use the class without creating instances.
 */
public final class TileMap {

    /** The target slot of the latest route request. */
    public static int currentSlot;
    /** Set while a generated path is being walked. */
    public static boolean paused;

    public static int count;
    public static String message;

    /**
     * Builds the shortest route from the current slot to {@code target} over {@link #neighbors()}
     * and walks it step by step.
     *
     * @return true if the current slot equals {@code target} after the walk
     */
    public static boolean tryRoute(int target) {
        // The walk treats frameNumber() as the slot currently occupied. No route is built unless
        // both it and target index into neighbors() and the start has at least one link.
        short start = GraphicsUtil.frameNumber();
        // Set before any check, so currentSlot holds the target even when routing fails.
        currentSlot = target;

        // Stays null when the guard fails or when the break to the search label ends the block;
        // either case leads to the failure report below.
        Route path = null;
        search:
        if (start >= 0 && start < neighbors().length && target >= 0 && target < neighbors().length
                && neighbors()[start].length > 0) {
            // Fetched once. When it is non-null, its slot becomes an extra one-step destination
            // from every settled portal slot.
            PieceSprite piece = GuardedAccessors.cellAt(0);
            // The reset follows the length of unvisited(). Here -1 means no known distance in
            // distances() and no predecessor in predecessors().
            for (int slot = 0; slot < unvisited().length; slot++) {
                unvisited()[slot] = true;
                distances()[slot] = -1;
                predecessors()[slot] = (short) -1;
            }
            distances()[start] = 0;

            // Dijkstra with unit edge weights until the target has been settled
            while (unvisited()[target]) {
                // A linear scan picks the unvisited slot with the smallest known distance. Because
                // the comparison is strict, ties go to the lowest slot number.
                short current = -1;
                int best = -1;
                for (int slot = 0; slot < neighbors().length; slot++) {
                    if (unvisited()[slot] && distances()[slot] != -1
                            && (best == -1 || distances()[slot] < best)) {
                        best = distances()[slot];
                        current = (short) slot;
                    }
                }
                // No reachable unvisited slot is left, so the target cannot be reached.
                if (current == -1) {
                    break search;
                }
                unvisited()[current] = false;
                // Evaluated once per settled slot. It governs both the portal-to-portal rule and
                // the extra edges added after the neighbor loop.
                boolean portal = WorldState.isPortalSlot(current);
                short[] links = neighbors()[current];
                for (int j = 0; j < links.length; j++) {
                    short next = links[j];
                    if (unvisited()[next]) {
                        boolean allowed;
                        // Rank gating applies only in restricted scenes. Example: at rank 10,
                        // slots 1, 27 and 72 are open (10 ≥ 6), while 10, 32, 48 (need 17) and 7
                        // (need 15) stay closed.
                        if (WorldState.isRestricted(Timing.currentScene())) {
                            // some slots only open from a minimum rank
                            int rank = Levels.rankOf(Timing.currentScene());
                            if ((next == 1 || next == 27 || next == 72) && rank < 6) {
                                allowed = false;
                            } else if ((next == 10 || next == 32 || next == 48) && rank < 17) {
                                allowed = false;
                            } else if (next == 38 && rank < 28) {
                                allowed = false;
                            } else if (next == 43 && rank < 33) {
                                allowed = false;
                            } else if (next == 17 && rank < 38) {
                                allowed = false;
                            } else if (next == 7 && rank < 15) {
                                allowed = false;
                            } else {
                                allowed = true;
                            }
                        } else {
                            allowed = true;
                        }
                        // A hop from a portal slot to another portal slot also needs rank 9 or
                        // more. A distance is written only if the slot is unreached or the new
                        // value, one more than the current slot's, is strictly shorter.
                        if (allowed && (!portal || !WorldState.isPortalSlot(next)
                                || Levels.rankOf(Timing.currentScene()) >= 9)
                                && (distances()[next] == -1
                                || distances()[next] > distances()[current] + 1)) {
                            distances()[next] = distances()[current] + 1;
                            predecessors()[next] = (short) current;
                        }
                    }
                }
                // extra edges leaving a portal slot
                if (portal && piece != null && unvisited()[PieceLookup.slotOf(piece)]
                        && (distances()[PieceLookup.slotOf(piece)] == -1
                        || distances()[PieceLookup.slotOf(piece)] > distances()[current] + 1)) {
                    distances()[PieceLookup.slotOf(piece)] = distances()[current] + 1;
                    predecessors()[PieceLookup.slotOf(piece)] = (short) current;
                }
                if (portal) {
                    // The exit target is not tested for unvisited. The distance check is enough,
                    // because a settled slot's distance never exceeds the current slot's distance
                    // plus one.
                    short exit = (short) (Strings.isPrimaryRoute() ? 98 : 104);
                    if (distances()[exit] == -1 || distances()[exit] > distances()[current] + 1) {
                        distances()[exit] = distances()[current] + 1;
                        predecessors()[exit] = (short) current;
                    }
                }
                // While the shortcut is open, slot 138 is one step from every settled slot.
                if (ConfigValues.isShortcutOpen() && (distances()[138] == -1
                        || distances()[138] > distances()[current] + 1)) {
                    distances()[138] = distances()[current] + 1;
                    predecessors()[138] = (short) current;
                }
            }

            // Walk back from the target. A negative entry is an action: bits 24-30, 20-23 and
            // 16-19 carry the arguments for AlertHelper.showAlert, the low 16 bits the slot.
            Route reversed = new Route();
            // The target goes in first as a plain slot number. Each predecessor step is appended
            // after it, so reversing later puts the target last.
            Board.append(reversed, new Integer(target));
            int node = target;
            // Ends because every settled slot except start has a predecessor, and the target is
            // settled once the search loop exits normally. When start equals target, the route is
            // just [target].
            while (node != start) {
                short prev = predecessors()[node];
                int step;
                if (GraphicsUtil.isTransitSlot(prev)) {
                    if (GraphicsUtil.isTransitSlot(node) && node != 138) {
                        int gate;
                        if (node == 10) {
                            gate = 1;
                        } else if (node == 17) {
                            gate = 2;
                        } else if (node == 22) {
                            gate = 3;
                        } else if (node == 32) {
                            gate = 4;
                        } else if (node == 38) {
                            gate = 5;
                        } else if (node == 43) {
                            gate = 6;
                        } else if (node == 48) {
                            gate = 7;
                        } else {
                            gate = 1;
                        }
                        // The mask applies to the shifted gate before the OR. Example: node 32
                        // with prev 22 gives 0x400000 | 0x87000016 = 0x87400016, which is negative
                        // and decodes to arguments 7, 4, 0.
                        step = gate << 20 & 0xf00000 | (prev | 0x80000000 | 0x7000000);
                    } else if (node == 139) {
                        step = prev | 0x80000000 | 0x5000000 | 0x200000;
                    } else {
                        step = prev;
                    }
                } else if (WorldState.isPortalSlot(prev)) {
                    if (WorldState.isPortalSlot(node)) {
                        int gate;
                        if (node == 1) {
                            gate = 0;
                        } else if (node == 27) {
                            gate = 1;
                        } else if (node == 72) {
                            gate = 2;
                        } else {
                            gate = 0;
                        }
                        // Example: node 27 with prev 1 gives 0x88100001, which the walk decodes to
                        // arguments 8, 1, 0.
                        step = gate << 20 & 0xf00000 | (prev | 0x80000000 | 0x8000000);
                    } else if (piece != null && node == PieceLookup.slotOf(piece)) {
                        // Only the low four bits of currentZone() survive the mask. Bits 24-30
                        // hold 0x19, which is 25, and 0x30000 sets the third argument to 3.
                        step = Actions.currentZone() << 20 & 0xf00000
                                | (prev | 0x80000000 | 0x19000000) | 0x30000;
                    } else {
                        switch (node) {
                            case 80:
                                step = prev | 0x80000000 | 0x100000 | 0x10000;
                                break;
                            case 91:
                                step = prev | 0x80000000 | 0x200000 | 0x10000;
                                break;
                            case 94:
                                step = prev | 0x80000000 | 0x200000 | 0x20000;
                                break;
                            case 98:
                                // Addition binds tighter than the shift, so this is (zone + 2) <<
                                // 20. Example: zone 1 puts 3 in bits 20-23.
                                step = Actions.currentZone() + 2 << 20 & 0xf00000
                                        | (prev | 0x80000000 | 0x19000000);
                                break;
                            case 104:
                                step = Actions.currentZone() + 2 << 20 & 0xf00000
                                        | (prev | 0x80000000 | 0x19000000) | 0x10000;
                                break;
                            case 105:
                                step = prev | 0x80000000 | 0x200000 | 0x30000;
                                break;
                            case 113:
                                step = Actions.currentZone() + 3 << 20 & 0xf00000
                                        | (prev | 0x80000000 | 0x19000000);
                                break;
                            case 114:
                                step = prev | 0x80000000 | 0x200000 | 0x40000;
                                break;
                            case 125:
                                step = prev | 0x80000000 | 0x200000 | 0x50000;
                                break;
                            case 139:
                                step = prev | 0x80000000 | 0x5000000 | 0x200000;
                                break;
                            case 157:
                                step = prev | 0x80000000 | 0x200000 | 0x60000;
                                break;
                            default:
                                step = prev;
                                break;
                        }
                    }
                } else {
                    // A non-negative entry is an ordinary step: the walk reaches the next slot by
                    // selecting its index among the neighbors.
                    step = prev;
                }
                Board.append(reversed, new Integer(step));
                // The chain follows the raw predecessor, not the encoded step, so the encoding
                // never affects which slot comes next.
                node = predecessors()[node];
            }
            path = new Route();
            // Reversal makes the route run from start to target. The first element may be an
            // encoded start and the last is the plain target.
            for (int k = GraphicsUtil.lengthOf(reversed) - 1; k >= 0; k--) {
                Board.append(path, ListUtil.elementAt(reversed, k));
            }
        }

        // On failure, text built by decodeTextA from encodedText() and several keys is emitted
        // through Actions.emit, and the method returns false without walking.
        if (path == null) {
            short[] codes = encodedText();
            int seed = hashOf(ChainHelper.sessionSeed());
            Actions.emit(decodeTextA(codes, 0x1aafc6 ^ hashOf(GuardedAccessors2.keyD()),
                    0x1aaf6e ^ hashOf(Timing.sessionKey()), 0x1ac16a ^ seed), 50,
                    GameStateHelper.defaultView());
            return false;
        }

        // Set before the try and cleared in finally, so paused resets on every exit, including
        // early returns and exceptions.
        paused = true;
        try {
            int frame = GraphicsUtil.frameNumber();
            // Starting at 1 pairs element i-1 (how to leave) with element i (where to go). The
            // loop also stops once GuardedAccessors.isRunning() is false.
            for (int i = 1; i < GraphicsUtil.lengthOf(path) && GuardedAccessors.isRunning(); i++) {
                // stop once the slot changed other than by this walk
                if (frame != GraphicsUtil.frameNumber()) {
                    break;
                }

                int move = ConfigValues.toInt((Integer) ListUtil.elementAt(path, i - 1));
                // The mask keeps only the low 16 bits, so an encoded next element still yields its
                // destination slot.
                int key = 0xffff & ConfigValues.toInt((Integer) ListUtil.elementAt(path, i));

                if (move < 0) {
                    // Encoded steps are performed through the alert arguments. Their low 16 bits,
                    // the slot being left, are not used here.
                    AlertHelper.showAlert(move >> 24 & 0x7f, move >> 20 & 0xf, move >> 16 & 0xf);
                } else if (move >= 134 && move <= 138 || key != 138) {
                    // Slots 0, 56 and 73 do not select a neighbor; they act on the first nearby
                    // target instead.
                    if (move != 0 && move != 56 && move != 73) {
                        int ix = -1;
                        for (int j = 0; j < neighbors()[move].length; j++) {
                            if (neighbors()[move][j] == key) {
                                ix = j;
                                break;
                            }
                        }
                        // The destination is not in the move slot's link list. A text built by
                        // decodeTextB is emitted and the walk fails.
                        if (ix == -1) {
                            short[] codes = encodedText();
                            int header = hashOf(GameStateHelper.headerKey());
                            Actions.emit(decodeTextB(codes,
                                    0x1aae1e ^ hashOf(ChainHelper.offsetKey()),
                                    0x1aaeb7 ^ hashOf(WorldState.keyA()), 0x1aab17 ^ header), 50,
                                    GameStateHelper.defaultView());
                            return false;
                        }
                        // Actions.select receives the position within neighbors()[move], not the
                        // slot number.
                        Actions.select(ix);
                    } else {
                        Target first = (Target) ListUtil.elementAt(FieldAccessors.nearbyTargets(), 0);
                        // Only the first nearby target is used, and targets of type 15 are
                        // skipped. The player moves to it, it becomes the scene's current target,
                        // and its label is shown three ways.
                        if (first != null && GuardedAccessors2.typeOf(first) != 15) {
                            GuardedAccessors.moveTo(ChainHelper.xOf(first), WorldState.yOf(first));
                            Timing.currentScene().currentTarget = first;
                            StringTable.showLabel(WorldState.currentBoard(),
                                    Labels.labelFor(GameStateHelper.nameOf(first)));
                            BoardLayout.drawLabel(WorldState.currentBoard(),
                                    Labels.labelFor(GameStateHelper.nameOf(first)), 0, 0);
                            ConfigValues.paintLabel(WorldState.currentBoard(),
                                    Labels.labelFor(GameStateHelper.nameOf(first)), 0);
                        }
                    }
                } else {
                    // This branch reached 138 from outside 134 to 138, and it fails while the
                    // scene's count is positive.
                    if (StringTable.countOf(Timing.currentScene()) > 0) {
                        short[] codes = encodedText();
                        int version = hashOf(IdMapper.versionKey());
                        Actions.emit(decodeTextC(codes, 0x687 ^ hashOf(StringTable.keyE()),
                                0x1ac970 ^ hashOf(FieldAccessors.tableKey()), 0xd805 ^ version), 50,
                                GameStateHelper.defaultView());
                        return false;
                    }
                    Listing special = Actions.findListing(490);
                    // Listing 490 must exist with a normalized id of 490. If it does not, online
                    // play at level 10 or more sends key 26 and shows a message; otherwise text is
                    // emitted. Both paths return false.
                    if (special == null || IdMapper.normalizeId(BoardLayout.idOf(special)) != 490) {
                        if (WorldState.isOnline()
                                && ResourceLookup.levelFor(Timing.currentScene()) >= 10) {
                            ListUtil.sendKey(26);
                            StringTable.showMessage(WorldState.currentBoard(), 14,
                                    StringTable.titleId(), AlertHelper.alertCode());
                            Board.flushPending();
                            return false;
                        }
                        short[] codes = encodedText();
                        int buffer = hashOf(Strings.bufferKey());
                        Actions.emit(decodeTextD(codes,
                                0x1ab27c ^ hashOf(Board.boardKeyA()),
                                0x1aabf1 ^ hashOf(Board.boardKeyB()), 0x1ab9fc ^ buffer), 50,
                                GameStateHelper.defaultView());
                        return false;
                    }
                    // With the listing present, a message goes to the error stream and the
                    // listing's description is put on the current board.
                    PrintStream out = ConfigEditor.errStream();
                    short[] codes = encodedText();
                    int table = hashOf(ConfigValues.tableName());
                    ChainHelper.printMessage(out,
                            decodeTextE(codes, 0x1abe92 ^ hashOf(GameStateHelper.textKey()),
                            0x1ac9a6 ^ hashOf(Timing.userKey()), 0x1aa3da ^ table));
                    Actions.putListing(WorldState.currentBoard(), ConfigEditor.describe(special));
                }
                // Strings.onSlotChanged runs whenever the slot does not yet equal the step's
                // destination.
                if (GraphicsUtil.frameNumber() != key) {
                    Strings.onSlotChanged();
                }
                // A 100 ms pause between steps gives the move time to register before the next
                // check.
                ConfigValues.pause(100L);
                // The next iteration expects the slot to be key. If the step did not land there,
                // the loop ends.
                frame = key;
            }
        } catch (Exception ex) {
            // Any exception is logged and the result is false. The finally block still clears
            // paused.
            StringTable.logError(ex);
            return false;
        } finally {
            paused = false;
        }
        // Success depends on the slot actually reached, so a walk that stopped early returns false
        // unless it already stands on the target.
        return GraphicsUtil.frameNumber() == target;
    }
}
