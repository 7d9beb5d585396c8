/*
 * Plans and walks a route between map tiles. move runs a shortest-path search over the per-tile
 * link arrays from movementModes(), using the shared scratch arrays visiting(), cost() and prev().
 * It then turns the prev chain into a list of integers, each holding a tile and, for special
 * crossings, a packed jump. Finally it replays that list, using for each step a link, a box, a
 * jump or an item, and stops early once the player's tile no longer matches the plan.
 */
package app.ui;

import CyroRia.ItemInfo;
import CyroRia.Portals;
import CyroRia.Util;

import game.Faction;
import game.ListOps;
import app.main.Controls;
import app.main.Game;
import app.main.Session;
import app.main2.Host;
import java.io.PrintStream;

import lib.Events;
import lib.MapUtil;
import lib.Stats;
import lib.Sys;
import lib.Teleports;

import main.Inventory;
import main.MapView;

import unnamed.Boxes;
import unnamed.Dialogs;
import unnamed.Shop;
import unnamed.Zones;

public final class TileMap {
	/**
	 * Set at the start of move before any check, so it holds the requested tile even when no route
	 * is found.
	 */
	public static int targetTile;
	/**
	 * True only while move replays a route; the finally block clears it on every exit, including
	 * exceptions.
	 */
	public static boolean walking;
	public static int state;
	public static String message;

	/**
	 * Finds a shortest route over the tile links from the current tile to tile m and walks it
	 * step by step. Shows a message and returns false if no route exists or a step fails.
	 *
	 * @param m target tile
	 *
	 * @return true if the player ended on the target tile; false otherwise.
	 */
	public static boolean move(int m) {
		boolean moved = false;
		short curr = Game.currentTile();
		targetTile = m;
		IntArray result = null;

		// Both tiles must index movementModes() and the start tile needs at least one link;
		// otherwise result stays null and the no-route message is shown.
		if (curr >= 0 && curr < movementModes().length && m >= 0 && m < movementModes().length
				&& movementModes()[curr].length > 0) {
			// May be null; when present, its tile becomes an extra neighbour of every zone tile
			// during the search.
			Portal portal = MapUtil.portalAt(0);

			// visiting true means not yet settled, cost -1 means not yet reached, and prev -1
			// means no predecessor.
			for (int i = 0; i < visiting().length; i++) {
				visiting()[i] = true;
				cost()[i] = -1;
				prev()[i] = -1;
			}

			cost()[curr] = 0;

			// shortest-path search with unit step costs
			while (true) {
				// The target is settled once it leaves the visiting set, so its prev chain is a
				// shortest route.
				if (!visiting()[m]) {
					// walk back from the target and encode each step; negative values are jumps
					IntArray steps = new IntArray();
					// steps holds the bare target first, then one entry per tile walking back,
					// each describing how to leave prev[tile] towards tile.
					Game.addElement(steps, new Integer(m));
					for (int tile = m; tile != curr; tile = prev()[tile]) {
						short from = prev()[tile];
						int step;
						if (Teleports.isSpecialTile(from)) {
							if (Teleports.isSpecialTile(tile) && tile != 138) {
								int level;
								if (tile == 10) {
									level = 1;
								} else if (tile == 17) {
									level = 2;
								} else if (tile == 22) {
									level = 3;
								} else if (tile == 32) {
									level = 4;
								} else if (tile == 38) {
									level = 5;
								} else if (tile == 43) {
									level = 6;
								} else if (tile == 48) {
									level = 7;
								} else {
									level = 1;
								}
								// Packs bit 31 (making the value negative), a kind in bits 24-30,
								// a level in bits 20-23 and the source tile in the low bits; for
								// tile 22 this is 0x80000000 | 0x7000000 | 0x300000 | from, which
								// the replay unpacks as jump(7, 3, 0).
								step = level << 20 & 0xf00000 | (from | 0x80000000 | 0x7000000);
							} else if (tile == 139) {
								step = from | 0x80000000 | 0x5000000 | 0x200000;
							} else {
								step = from;
							}
						} else if (Zones.isZoneTile(from)) {
							if (Zones.isZoneTile(tile)) {
								int level;
								if (tile == 1) {
									level = 0;
								} else if (tile == 27) {
									level = 1;
								} else if (tile == 72) {
									level = 2;
								} else {
									level = 0;
								}
								step = level << 20 & 0xf00000 | (from | 0x80000000 | 0x8000000);
							} else if (portal != null && tile == Portals.tileOf(portal)) {
								// The level comes from Session.zoneLevel(), and the 0x30000 field
								// becomes the jump's third argument, 3.
								step = Session.zoneLevel() << 20 & 0xf00000
										| (from | 0x80000000 | 0x19000000) | 0x30000;
							} else {
								switch (tile) {
								case 80:
									step = from | 0x80000000 | 0x100000 | 0x10000;
									break;
								case 91:
									step = from | 0x80000000 | 0x200000 | 0x10000;
									break;
								case 94:
									step = from | 0x80000000 | 0x200000 | 0x20000;
									break;
								case 98:
									// The level is zoneLevel()+2 cut to four bits by the mask, so
									// a zone level of 14 wraps to 0.
									step = Session.zoneLevel() + 2 << 20 & 0xf00000
											| (from | 0x80000000 | 0x19000000);
									break;
								case 104:
									step = Session.zoneLevel() + 2 << 20 & 0xf00000
											| (from | 0x80000000 | 0x19000000) | 0x10000;
									break;
								case 105:
									step = from | 0x80000000 | 0x200000 | 0x30000;
									break;
								case 113:
									step = Session.zoneLevel() + 3 << 20 & 0xf00000
											| (from | 0x80000000 | 0x19000000);
									break;
								case 114:
									step = from | 0x80000000 | 0x200000 | 0x40000;
									break;
								case 125:
									step = from | 0x80000000 | 0x200000 | 0x50000;
									break;
								case 139:
									step = from | 0x80000000 | 0x5000000 | 0x200000;
									break;
								case 157:
									step = from | 0x80000000 | 0x200000 | 0x60000;
									break;
								default:
									// A plain entry keeps just the source tile, which the replay
									// treats as an ordinary link.
									step = from;
									break;
								}
							}
						} else {
							step = from;
						}
						Game.addElement(steps, new Integer(step));
					}

					// reverse so the path runs from the current tile to the target
					result = new IntArray();
					// Reversing puts the start tile's entry first and the bare target last.
					for (int i = MapUtil.sizeOf(steps) - 1; i >= 0; i--) {
						Game.addElement(result, ListOps.elementAt(steps, i));
					}
					break;
				}

				// pick the unvisited tile with the lowest known cost
				short node = -1;
				int bestCost = -1;
				// A linear scan for the cheapest reached, unsettled tile; the strict comparison
				// keeps the lowest index on ties.
				for (int i = 0; i < movementModes().length; i++) {
					if (visiting()[i] && cost()[i] != -1 && (bestCost == -1 || cost()[i] < bestCost)) {
						bestCost = cost()[i];
						node = (short) i;
					}
				}
				// No reached tile is left unsettled, so the target is unreachable.
				if (node == -1) {
					result = null;
					break;
				}

				visiting()[node] = false;
				boolean zone = Zones.isZoneTile(node);
				short[] links = movementModes()[node];

				// relax adjacent tiles, skipping those locked by the player's level
				for (int j = 0; j < links.length; j++) {
					short choice = links[j];
					if (visiting()[choice]) {
						int area;
						// Level gates apply only to restricted players; at level 20, for example,
						// tiles 10, 32 and 48 are open but 38, 43 and 17 stay closed.
						if (Controls.isRestricted(Game.player())) {
							int level = Stats.levelOf(Game.player());
							if ((choice == 1 || choice == 27 || choice == 72) && level < 6) {
								area = 0;
							} else if ((choice == 10 || choice == 32 || choice == 48) && level < 17) {
								area = 0;
							} else if (choice == 38 && level < 28) {
								area = 0;
							} else if (choice == 43 && level < 33) {
								area = 0;
							} else if (choice == 17 && level < 38) {
								area = 0;
							} else if (choice == 7 && level < 15) {
								area = 0;
							} else {
								area = 1;
							}
						} else {
							area = 1;
						}
						// A zone-to-zone link also needs player level 9 or more, and a tile is
						// updated only if it is unreached or this route is shorter.
						if (area != 0 && (!zone || !Zones.isZoneTile(choice)
								|| Stats.levelOf(Game.player()) >= 9)
								&& (cost()[choice] == -1 || cost()[choice] > cost()[node] + 1)) {
							cost()[choice] = cost()[node] + 1;
							prev()[choice] = node;
						}
					}
				}

				// a zone tile also reaches the portal tile
				if (zone && portal != null && visiting()[Portals.tileOf(portal)]
						&& (cost()[Portals.tileOf(portal)] == -1
						|| cost()[Portals.tileOf(portal)] > cost()[node] + 1)) {
					cost()[Portals.tileOf(portal)] = cost()[node] + 1;
					prev()[Portals.tileOf(portal)] = node;
				}

				// a zone tile also reaches the faction's home tile
				if (zone) {
					short home = (short) (Faction.isFirst() ? 98 : 104);
					if (cost()[home] == -1 || cost()[home] > cost()[node] + 1) {
						cost()[home] = cost()[node] + 1;
						prev()[home] = node;
					}
				}

				// When Sys.canUseSpecial() is true, tile 138 counts as a neighbour of every
				// settled tile, at one step more.
				if (Sys.canUseSpecial() && (cost()[138] == -1 || cost()[138] > cost()[node] + 1)) {
					cost()[138] = cost()[node] + 1;
					prev()[138] = node;
				}
			}
		}

		if (result == null) {
			short[] text = textData();
			int seed = hashSeed(Host.primarySeed());
			Hud.showMessage(decodeNoPathText(text, 0x1ac993 ^ hashSeed(Game.primarySeed()),
					0x1ab9d8 ^ hashSeed(MapView.seed()), 0x1ab171 ^ seed), 50,
					Stats.defaultStyle());
		} else {
			walking = true;
			try {
				int last = Game.currentTile();
				// Index 0 is the start entry, so each pass handles the step from entry i-1 to
				// entry i.
				int i = 1;
				// stop as soon as the player is not where the previous step should have left him
				while (i < MapUtil.sizeOf(result) && Host.isRunning()) {
					// last is the tile the previous step should have reached; any other current
					// tile ends the walk.
					if (last != Game.currentTile()) {
						break;
					}
					int from = Host.intValue((Integer) ListOps.elementAt(result, i - 1));
					// The 16-bit mask strips any jump packing, leaving only the destination tile.
					int to = 0xffff & Host.intValue((Integer) ListOps.elementAt(result, i));
					// A negative entry is a packed jump; its three fields are unpacked exactly as
					// the planner packed them.
					if (from < 0) {
						Teleports.jump(from >> 24 & 0x7f, from >> 20 & 0xf, from >> 16 & 0xf);
					} else if (from >= 134 && from <= 138 || to != 138) {
						// Tiles 0, 56 and 73 are left through the first box in Boxes.boxes()
						// rather than a link; a null box or a box of type 15 does nothing for that
						// step.
						if (from != 0 && from != 56 && from != 73) {
							int linkIndex = -1;
							// Controls.followLink takes a link index, not a tile, so the
							// destination is looked up in the source tile's link array.
							for (int j = 0; j < movementModes()[from].length; j++) {
								if (movementModes()[from][j] == to) {
									linkIndex = j;
									break;
								}
							}
							if (linkIndex == -1) {
								short[] text = textData();
								int seed = hashSeed(ItemTemplates.seed());
								Hud.showMessage(decodeNoLinkText(text,
										0x1aa761 ^ hashSeed(Util.primarySeed()),
										0x1aabaa ^ hashSeed(Game.secondarySeed()), 0x1ac82d ^ seed), 50,
										Stats.defaultStyle());
								return false;
							}
							Controls.followLink(linkIndex);
						} else {
							Box box = (Box) ListOps.elementAt(Boxes.boxes(), 0);
							if (box != null && Hud.boxType(box) != 15) {
								Controls.walkTo(Boxes.boxX(box), Game.boxY(box));
								Game.player().selectedBox = box;
								Zones.useBox(Host.context(), Boxes.indexOf(Util.boxId(box)));
								MapView.focus(Host.context(), Boxes.indexOf(Util.boxId(box)), 0, 0);
								Events.markBox(Host.context(), Boxes.indexOf(Util.boxId(box)), 0);
							}
						}
					} else {
						// Entering tile 138 from elsewhere is refused while the player has pending
						// entries, and it also needs an item whose template is 490.
						if (Util.pendingCount(Game.player()) > 0) {
							short[] text = textData();
							int seed = hashSeed(Faction.primarySeed());
							Hud.showMessage(decodeBusyText(text,
									0x1aa732 ^ hashSeed(Shop.seed()),
									0x1aba36 ^ hashSeed(Sys.seed()), 0x1abdf9 ^ seed), 50,
									Stats.defaultStyle());
							return false;
						}
						// tile 138 needs item 490
						Item item = Inventory.findItem(490);
						if (item == null || ItemTemplates.templateId(ItemInfo.templateOf(item)) != 490) {
							// Without that item, a player who can shop and has power 10 or more
							// gets panel 26 and a request instead, and the walk stops.
							if (Shop.canBuy() && Stats.powerOf(Game.player()) >= 10) {
								Controls.openPanel(26);
								Session.request(Host.context(), 14, Dialogs.title(), ItemInfo.callback());
								ListOps.refresh();
								return false;
							}
							short[] text = textData();
							int seed = hashSeed(Util.secondarySeed());
							Hud.showMessage(decodeNoItemText(text,
									0x1ac2a6 ^ hashSeed(Host.secondarySeed()),
									0x1ac55a ^ hashSeed(Faction.secondarySeed()), 0x1aab77 ^ seed), 50,
									Stats.defaultStyle());
							return false;
						}
						PrintStream stream = Sys.out();
						short[] text = textData();
						int seed = hashSeed(Teleports.seed());
						Util.println(stream,
								decodeLogText(text, 0x1ac6b3 ^ hashSeed(Zones.seed()),
								0xdcf2 ^ hashSeed(Keys.seed()), 0x1abccd ^ seed));
						Shop.use(Host.context(), Sys.idOf(item));
					}
					// If the step missed its target, resync is called; the next pass then stops
					// unless the player now stands on to.
					if (Game.currentTile() != to) {
						Session.resync();
					}
					Host.sleep(100L);
					i++;
					last = to;
				}
			} catch (Exception e) {
				// Any exception goes to Events.report and makes move return false.
				Events.report(e);
				return false;
			} finally {
				walking = false;
			}
			// Success depends only on the final tile, so a walk that stopped early still returns
			// true if the player is on m.
			if (Game.currentTile() == m) {
				moved = true;
			}
		}
		return moved;
	}
}
