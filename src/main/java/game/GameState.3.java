package game;

import CyroRia.Elements;
import CyroRia.Overlay;
import CyroRia.Printing;
import CyroRia.TargetActions;
import game.main.Colors;
import game.main.PlayerStats;
import game.main.Screens;

import game.GameLoop;
import core.MapActions;
import core.Nearby;
import core.main.GameUtil;
import java.io.PrintStream;

import lib.ListAccess;
import lib.MapState;
import lib.Output;
import lib.Session;
import lib.Support;

import main.Ids;
import main.Maps;

import unnamed.Links;
import unnamed.Movement;
import unnamed.Rules;
import unnamed.Targeting;

/**
 * Holds static travel state. currentIndex keeps the last target passed to searchPath, and paused
 * is true while a found route is being walked.
 */
public final class GameState {

    public static int currentIndex;
    public static boolean paused;
    public static int counter;
    public static String label;

    /**
     * Finds the shortest route from the current map to {@code pStart} and travels along it.
     * Returns whether the player ended up on the requested map.
     */
    public static boolean searchPath(int pStart) {
        // Stays false unless the walk finishes on pStart, so every early return and the no-route
        // case report failure.
        boolean result = false;
        short start = MapState.currentMap();
        // Recorded before the bounds check, so even an out-of-range target is stored.
        currentIndex = pStart;
        ObjectList route;
        search: {
            // An out-of-range start or target skips the search and falls through to the no-route
            // message.
            if (start >= 0 && start < adjacency().length && pStart >= 0 && pStart < adjacency().length) {
                if (adjacency()[start].length > 0) {
                    Waypoint waypoint = GameUtil.waypointAt(0);
                    int j = 0;
                    // visited() is inverted here: true means not yet settled. distance -1 means
                    // unreached, and previous -1 means no predecessor.
                    while (j < visited().length) {
                        visited()[j] = true;
                        distance()[j] = -1;
                        previous()[j] = (short) -1;
                        j++;
                    }
                    distance()[start] = 0;

                    // This is a breadth-first Dijkstra with every edge costing 1. It ends when the
                    // target is settled or when no reached map is left unsettled.
                    while (true) {
                        // The target is settled, so previous() now holds a shortest chain back to
                        // start.
                        if (!visited()[pStart]) {
                            // Walk back from the target; each entry holds the map to step from,
                            // with special moves packed into the high bits.
                            ObjectList trail = new ObjectList();
                            Elements.add(trail, new Integer(pStart));
                            int node = pStart;
                            while (node != start) {
                                short prev = previous()[node];
                                int step;
                                // The step is packed as an int. Bit 31 set (negative) marks a
                                // special move, bits 24-30 are the action code, bits 20-23 and
                                // 16-19 are two parameters, and the low 16 bits are the map the
                                // step leaves from. A plain map id stays non-negative.
                                if (Maps.isVillage(prev)) {
                                    if (Maps.isVillage(node) && node != 138) {
                                        int village;
                                        if (node == 10) {
                                            village = 1;
                                        } else if (node == 17) {
                                            village = 2;
                                        } else if (node == 22) {
                                            village = 3;
                                        } else if (node == 32) {
                                            village = 4;
                                        } else if (node == 38) {
                                            village = 5;
                                        } else if (node == 43) {
                                            village = 6;
                                        } else if (node == 48) {
                                            village = 7;
                                        } else {
                                            village = 1;
                                        }
                                        // The shift and the 0xf00000 mask keep only the low 4 bits
                                        // of the parameter. For example, village 3 leaving map 5
                                        // packs to 0x87300005, which the walk replays as
                                        // runAction(7, 3, 0).
                                        step = village << 20 & 0xf00000 | (prev | 0x80000000 | 0x7000000);
                                    } else if (node == 139) {
                                        step = prev | 0x80000000 | 0x5000000 | 0x200000;
                                    } else {
                                        step = prev;
                                    }
                                } else if (Maps.isPortal(prev)) {
                                    if (Maps.isPortal(node)) {
                                        int portal;
                                        if (node == 1) {
                                            portal = 0;
                                        } else if (node == 27) {
                                            portal = 1;
                                        } else if (node == 72) {
                                            portal = 2;
                                        } else {
                                            portal = 0;
                                        }
                                        step = portal << 20 & 0xf00000 | (prev | 0x80000000 | 0x8000000);
                                    } else if (waypoint != null && node == Screens.mapOf(waypoint)) {
                                        // A zoneLevel above 15 wraps because of the 4-bit mask.
                                        // For example, 17 becomes 1.
                                        step = Support.zoneLevel() << 20 & 0xf00000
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
                                                // The addition happens before the shift. Java gives
                                                // + higher precedence than <<, so a zoneLevel of 3
                                                // packs parameter 5.
                                                step = Support.zoneLevel() + 2 << 20 & 0xf00000
                                                        | (prev | 0x80000000 | 0x19000000);
                                                break;
                                            case 104:
                                                step = Support.zoneLevel() + 2 << 20 & 0xf00000
                                                        | (prev | 0x80000000 | 0x19000000) | 0x10000;
                                                break;
                                            case 105:
                                                step = prev | 0x80000000 | 0x200000 | 0x30000;
                                                break;
                                            case 113:
                                                step = Support.zoneLevel() + 3 << 20 & 0xf00000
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
                                    step = prev;
                                }
                                Elements.add(trail, new Integer(step));
                                node = previous()[node];
                            }

                            // The trail runs from the target back to the start, so it is reversed
                            // here. After that, route[i-1] says how to leave and the low 16 bits
                            // of route[i] give the map arrived at.
                            route = new ObjectList();
                            int q = Session.size(trail) - 1;
                            while (q >= 0) {
                                Elements.add(route, ListAccess.get(trail, q));
                                q--;
                            }
                            break search;
                        }

                        // Picks the unsettled reached map with the smallest distance. The first
                        // candidate seeds bestDist, and ties keep the lowest index.
                        short best = (short) -1;
                        int bestDist = -1;
                        int k = 0;
                        while (k < adjacency().length) {
                            if (visited()[k] && distance()[k] != -1) {
                                if (distance()[k] < bestDist) {
                                    bestDist = distance()[k];
                                    best = (short) k;
                                } else if (bestDist == -1) {
                                    bestDist = distance()[k];
                                    best = (short) k;
                                }
                            }
                            k++;
                        }
                        // Nothing reachable is left unsettled, so the target cannot be reached.
                        if (best == -1) {
                            route = null;
                            break search;
                        }
                        visited()[best] = false;
                        boolean isTeleport = Maps.isPortal(best);
                        short[] neighbors = adjacency()[best];
                        int idx = 0;
                        while (idx < neighbors.length) {
                            short neighbor = neighbors[idx];
                            // Only unsettled neighbours are relaxed, because settled maps already
                            // have their final distance.
                            if (visited()[neighbor]) {
                                boolean isSafe = true;
                                // Under a level limit, some neighbours are skipped until the
                                // player reaches the levels listed below. Those maps can then only
                                // be reached through other edges.
                                if (Rules.hasLevelLimit(Session.player())) {
                                    int level = PlayerStats.levelOf(Session.player());
                                    if ((neighbor == 1 || neighbor == 27 || neighbor == 72) && level < 6) {
                                        isSafe = false;
                                    } else if ((neighbor == 10 || neighbor == 32 || neighbor == 48) && level < 17) {
                                        isSafe = false;
                                    } else if (neighbor == 38 && level < 28) {
                                        isSafe = false;
                                    } else if (neighbor == 43 && level < 33) {
                                        isSafe = false;
                                    } else if (neighbor == 17 && level < 38) {
                                        isSafe = false;
                                    } else if (neighbor == 7 && level < 15) {
                                        isSafe = false;
                                    }
                                }
                                // A portal-to-portal edge is also taken only from level 9 upward.
                                if (isSafe && (!isTeleport || !Maps.isPortal(neighbor)
                                        || PlayerStats.levelOf(Session.player()) >= 9)
                                        && (distance()[neighbor] == -1
                                        || distance()[neighbor] > distance()[best] + 1)) {
                                    distance()[neighbor] = distance()[best] + 1;
                                    previous()[neighbor] = best;
                                }
                            }
                            idx++;
                        }
                        // From a portal there is an extra cost-1 edge to the current waypoint's
                        // map, even though it is not in adjacency().
                        if (isTeleport && waypoint != null && visited()[Screens.mapOf(waypoint)]
                                && (distance()[Screens.mapOf(waypoint)] == -1
                                || distance()[Screens.mapOf(waypoint)] > distance()[best] + 1)) {
                            distance()[Screens.mapOf(waypoint)] = distance()[best] + 1;
                            previous()[Screens.mapOf(waypoint)] = best;
                        }
                        if (isTeleport) {
                            // Portals also link to one hub, and GameUtil.isAltHub() decides which
                            // one.
                            short hub = GameUtil.isAltHub() ? (short) 98 : (short) 104;
                            if (distance()[hub] == -1 || distance()[hub] > distance()[best] + 1) {
                                distance()[hub] = distance()[best] + 1;
                                previous()[hub] = best;
                            }
                        }
                        // Map 138 gets a cost-1 edge from every settled map while
                        // Nearby.canReachHub() holds.
                        if (Nearby.canReachHub() && (distance()[138] == -1 || distance()[138] > distance()[best] + 1)) {
                            distance()[138] = distance()[best] + 1;
                            previous()[138] = best;
                        }
                    }
                }
                // Reached only when the start map has no neighbours. The loop above leaves only
                // through break.
                route = null;
            } else {
                route = null;
            }
        }

        if (route == null) {
            short[] text = encodedText();
            int low = hashOf(GameLoop.noPathKey());
            Session.showMessage(decodeSecond(text, 0x1ac99c ^ hashOf(Printing.noPathKey()),
                    0x1abdf1 ^ hashOf(TargetActions.noPathKey()), 0x1aba99 ^ low), 50,
                    Colors.messageColor());
        } else {
            // From here on, every return inside the loop and the exception path leave paused as
            // true.
            paused = true;
            try {
                int lastPos = MapState.currentMap();
                int i = 1;
                // The walk starts at index 1 because each step reads the previous entry as its
                // source.
                while (i < Session.size(route) && GameLoop.isRunning()) {
                    // Stops when the player is not on the map the last step should have reached.
                    if (lastPos != MapState.currentMap()) {
                        break;
                    }
                    int i1 = GameUtil.intValue((Integer) ListAccess.get(route, i - 1));
                    // The mask removes any packed action bits, leaving only the destination map
                    // id.
                    int i2 = 0xffff & GameUtil.intValue((Integer) ListAccess.get(route, i));
                    if (i1 < 0) {
                        // The arithmetic shift copies the sign bit, and the 0x7f mask removes it
                        // again from the action code.
                        Session.runAction(i1 >> 24 & 0x7f, i1 >> 20 & 0xf, i1 >> 16 & 0xf);
                    } else if (i1 >= 134 && i1 <= 138 || i2 != 138) {
                        // From maps 0, 56 and 73, the move is made by interacting with the first
                        // nearby character rather than by taking a link.
                        if (i1 != 0 && i1 != 56 && i1 != 73) {
                            int neighborIdx = -1;
                            int m = 0;
                            while (m < adjacency()[i1].length) {
                                if (adjacency()[i1][m] == i2) {
                                    neighborIdx = m;
                                    break;
                                }
                                m++;
                            }
                            // The packed route and adjacency() disagree, so the walk stops with a
                            // message and returns false.
                            if (neighborIdx == -1) {
                                short[] text = encodedText();
                                int low = hashOf(Links.noLinkKey());
                                Session.showMessage(decodeThird(text,
                                        0x1aab9c ^ hashOf(MapState.noLinkKey()),
                                        0x1abdd2 ^ hashOf(Session.noLinkKey()), 0x1ac3e5 ^ low), 50,
                                        Colors.messageColor());
                                return result;
                            }
                            Links.takeLink(neighborIdx);
                        } else {
                            Npc targetIt = (Npc) ListAccess.get(Nearby.characters(), 0);
                            // A character of type 15, or none at all, skips the interaction, and
                            // the walk still advances.
                            if (targetIt != null && Elements.typeOf(targetIt) != 15) {
                                Movement.moveTo(Maps.xOf(targetIt), Movement.yOf(targetIt));
                                Session.player().target = targetIt;
                                Targeting.focus(Screens.current(), Ids.toId(NpcData.templateOf(targetIt)));
                                TargetActions.selectTarget(Screens.current(),
                                        Ids.toId(NpcData.templateOf(targetIt)), 0, 0);
                                MapActions.interact(Screens.current(), Ids.toId(NpcData.templateOf(targetIt)), 0);
                            }
                        }
                    } else {
                        // The item route is refused while anything is pending for the player.
                        if (MapActions.pendingCount(Session.player()) > 0) {
                            short[] text = encodedText();
                            int low = hashOf(GameUtil.pendingKey());
                            Session.showMessage(decodeFirst(text,
                                    0x1ac544 ^ hashOf(TargetActions.pendingKey()),
                                    0x1abe57 ^ hashOf(Links.pendingKey()), 0x1aabe8 ^ low), 50,
                                    Colors.messageColor());
                            return result;
                        }
                        Item fountain = GameUtil.findItem(490);
                        // If item 490 is missing, the player is ready, and the amount is at least
                        // 10, command 26 opens panel 14 and the call returns false without
                        // travelling.
                        if (fountain == null || MapState.idOf(GameLoop.templateOf(fountain)) != 490) {
                            if (Movement.isReady() && PlayerInfo.amountOf(Session.player()) >= 10) {
                                MapState.sendCommand(26);
                                GameLoop.showPanel(Screens.current(), 14, PlayerInfo.panelArea(),
                                        Session.panelOwner());
                                Overlay.refresh();
                                return result;
                            }
                            short[] text = encodedText();
                            int low = hashOf(TargetActions.noItemKey());
                            Session.showMessage(decodeFourth(text,
                                    0x1ac9a7 ^ hashOf(Session.noItemKey()),
                                    0x1aaf2c ^ hashOf(Maps.noItemKey()), 0x1ac2fe ^ low), 50,
                                    Colors.messageColor());
                            return result;
                        }
                        PrintStream stream = Output.stream();
                        short[] text = encodedText();
                        int low = hashOf(PlayerStats.useItemKey());
                        Printing.println(stream,
                                decodeFirst(text, 0xdb71 ^ hashOf(PlayerInfo.useItemKey()),
                                        0x1abe8a ^ hashOf(MapState.useItemKey()), 0x1ac40e ^ low));
                        Rules.useItem(Screens.current(), Ids.itemIndex(fountain));
                    }
                    // The onMapChanged hook runs when the player is not yet on the expected map
                    // after the step.
                    if (MapState.currentMap() != i2) {
                        MapActions.onMapChanged();
                    }
                    // The pause gives the map change time to land before the position check on the
                    // next step.
                    GameUtil.sleep(100L);
                    i++;
                    // The next iteration expects the player to be on this step's destination.
                    lastPos = i2;
                }
            } catch (Exception ex) {
                Support.logError(ex);
                return result;
            }
            paused = false;
            // Success is judged by the final map, not by whether every step ran.
            if (MapState.currentMap() == pStart) {
                result = true;
            }
        }
        return result;
    }
}
