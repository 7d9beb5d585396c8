package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.UiAccessors;
import ui.UiHelper;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.LibAccessors;
import lib.LibHelper;
import lib.StringTable;
import lib.Strings;

import main.MainAccessors;
import main.TimeSource;

/**
 * Drives quest tasks 9 to 16 one step per call; lower task ids go to OpcodeBase, and ids above 16
 * do nothing.
 */
public class OpcodeHandler extends OpcodeBase{

	/**
	 * Index into the per-slot tables filled by cinitclone; those tables only have real entries at
	 * 1 to 6.
	 */
	private int slot;
	
	static {
		Strings.prepare(2);
		ChainHelper.initialize();
	}
	
	public OpcodeHandler(int slot){
		super.init();
		this.slot = slot;
	}

	@Override
	public void process(GameChar r, byte type, byte opcode) throws InterruptedException {
		int bestCount = 0;
		int pickStart = 0;
		int transferStart = 0;
			// Task ids below 9 belong to the parent handler.
			if(LibAccessors.taskIdOf(r) < 9){
				super.process(r, type, opcode);
				return;
			}
			
			taskSwitch:
			switch(LibAccessors.taskIdOf(r)){
				case 9:
					// Class id 0 means no class yet, so the slot's class change runs; any other
					// class goes straight to the task NPC on map 28.
					if(UiHelper.classIdOf(MainAccessors.classOf(r)) == 0){
						// Slot 0 has no table entries (type code 0, starter id -1), so it only
						// shows a message and stops.
						if(slotOf(this) == 0){
							short[] chars = getLalaChars();
							int keyPart = keyOf(ConfigLookup.keySeed());
							AlertHelper.showAlert(decodeMessage(chars,
									0x1aa7e1 ^ keyOf(ConfigLookup.offsetSeed()),
									0x1aba2f ^ keyOf(UiHelper.lengthSeed()), 0x1ab265 ^ keyPart));
							GuardedAccessors.finish();
							ResourceLookup.reset();
							break;
						}
						// Type codes map slots 1 and 2 to map 1, slots 3 and 4 to map 72, and
						// slots 5 and 6 to map 27.
						int mapId = getTypeCodes()[slotOf(this)];
						
						if(GraphicsUtil.currentMapId() == mapId){
							AlertHelper.openMenu(5, 1, 0);
							int index = 0;
							while(true){
								// After every bag item of type 22 or 27 has been used, the class
								// change sequence starts.
								if(index >= CellTable.itemsOf(r).length){
									ConfigValues.sleep(1000L);
									// The item in equipment slot 1 is taken off before the class
									// menu opens.
									Item equipped = Timing.equipmentOf(r)[1];
									if(equipped != null){
										StringTable.unequip(UiAccessors.service(),
												MainAccessors.typeOf(BoardLayout.templateOf(equipped)));
										Board.awaitUpdate();
									}
									// Group codes are 9, 10 or 11 per slot pair, and the flag is 1
									// only for even slots.
									AlertHelper.openMenu(getGroupCodes()[slotOf(this)], 1, getFlags()[slotOf(this)]);
									// Wait until the class item has arrived in the bag
									do {
										// The poll has no upper bound; it keeps sleeping in one
										// second steps until the class item is found.
										ConfigValues.sleep(1000L);
									} while(UiHelper.findItem(getClassItemIds()[slotOf(this)]) == null);
									// The starter item is used before the class item, and each is
									// skipped if not found.
									Item starter = UiHelper.findItem(getStarterItemIds()[slotOf(this)]);
									if(starter != null){
										UiHelper.useItem(UiAccessors.service(), LibHelper.indexOf(starter));
									}
									Item classItem = UiHelper.findItem(getClassItemIds()[slotOf(this)]);
									if(classItem != null){
										UiHelper.useItem(UiAccessors.service(), LibHelper.indexOf(classItem));
									}
									ConfigValues.sleep(1000L);
									AlertHelper.openMenu(4, 0, 0);
									// transferStart is always 0, so every bag index is checked.
									int transferIndex = transferStart;
									while(true){
										if(transferIndex >= CellTable.itemsOf(r).length){
											ActionHelper.confirm(UiAccessors.service());
											ConfigValues.refresh();
											// This leaves the whole task switch, not just the
											// inner loop.
											break taskSwitch;
										}
										Item leftover = CellTable.itemsOf(r)[transferIndex];
										// Moves items of type below 10, type 16, type 17, or id
										// 23; the source and destination index are the same.
										if(leftover != null
												&& (MainAccessors.typeOf(BoardLayout.templateOf(leftover)) < 10
												|| MainAccessors.typeOf(BoardLayout.templateOf(leftover)) == 16
												|| MainAccessors.typeOf(BoardLayout.templateOf(leftover)) == 17
												|| MainAccessors.idOf(BoardLayout.templateOf(leftover)) == 23)){
											MainAccessors.transferItem(UiAccessors.service(),
													LibHelper.indexOf(leftover), LibHelper.indexOf(leftover));
										}
										transferIndex++;
									}
								}
								Item item = CellTable.itemsOf(r)[index];
								if(item != null && (MainAccessors.typeOf(BoardLayout.templateOf(item)) == 22
										|| MainAccessors.typeOf(BoardLayout.templateOf(item)) == 27)){
									UiHelper.useItem(UiAccessors.service(), LibHelper.indexOf(item));
								}
								index++;
							}
						}
							
						// Zone -2 is passed when heading to the class map, unlike the -1 used for
						// quest NPC moves.
						requestMove(this, mapId, -2, -1, -1);
						break;
					}
					if(GraphicsUtil.currentMapId() == 28){
						requestTarget(this, -1);
						requestMoveBase(this, -1, 1);
						break;
					}
					requestMove(this, 28, -1, -1, -1);
					break;
				case 10:
					
					// Steps 0, 1 and 2 use maps 28, 4 and 46 with base values 5, 6 and 7.
					if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 0){
						if(GraphicsUtil.currentMapId() == 28){
							requestTarget(this, -1);
							requestMoveBase(this, 5, 1);
						} else {
							requestMove(this, 28, -1, -1, -1);
						}
						
					} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 1){
						if(GraphicsUtil.currentMapId() == 4){
	
							requestTarget(this, -1);
							requestMoveBase(this, 6, 1);							
						} else {
							requestMove(this, 4, -1, -1, -1);
					    	}
					
					} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 2){
						if(GraphicsUtil.currentMapId() == 46){
							
							requestTarget(this, -1);
							requestMoveBase(this, 7, 1);
						} else {
							requestMove(this, 46, -1, -1, -1);
					    	}
					}
					
					break;
				case 11:
					if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 0){
						if(GraphicsUtil.currentMapId() == 28){
							requestTarget(this, -1);
							requestMoveBase(this, -1, 1);
						} else {
							requestMove(this, 28, -1, -1, -1);
						}
					} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 1){
						// Every listed player is queried first; only after the last one is the
						// zone chosen.
						int index = 0;
						while(true){
							if(index >= GraphicsUtil.sizeOf(ConfigValues.players())){
								int zone = ConfigValues.zoneOf(this);
								GameScreen screen = TimeSource.screen();
								Npc npc = ResourceLookup.findNpc(13);
								// Without NPC 13, or with it in status 15, only the current zone
								// is recorded.
								if(npc != null && ActionHelper.statusOf(npc) != 15){
									// Moves closer only when more than 22 away on either axis.
									if(AlertHelper.abs(ChainHelper.xOf(npc) - ChainHelper.xOf(Timing.myChar())) > 22
											|| AlertHelper.abs(UiAccessors.yOf(npc) - UiAccessors.yOf(Timing.myChar())) > 22){
										FlowHelper.moveTo(ChainHelper.xOf(npc), UiAccessors.yOf(npc));
									}
									Timing.requestZones(UiAccessors.service());
									ConfigLookup.awaitZones();
									int start;
									// A negative zone starts from the last zone; a zone past the
									// end starts from 0.
									if(zone < 0){
										start = UiHelper.zoneCounts(screen).length - 1;
									} else {
										start = zone;
										if(zone >= UiHelper.zoneCounts(screen).length){
											start = 0;
										}
									}
									// With 5 zones and start 2 the walk visits 3, 4, 0, 1 and
									// stops back at 2, so the start zone itself is never a
									// candidate.
									int next = (start + 1) % UiHelper.zoneCounts(screen).length;
									int bestZone = -1;
									// Walk every other zone once and keep the fullest one below 20
									while(true){
										if(next == start){
											// If no visited zone has between 1 and 19 players,
											// bestZone stays -1 and the zone change is sent with
											// -1.
											targetZone = bestZone;
											CellTable.changeZone(UiAccessors.service(), bestZone, -1);
											Strings.settle();
											ConfigValues.sleep(100L);
											break taskSwitch;
										}
										// By default the previous best is carried, so a zone with
										// 20 or more players leaves the choice unchanged.
										int count = bestCount;
										int chosen = bestZone;
										if(UiHelper.zoneCounts(screen)[next] < 20){
											count = bestCount;
											chosen = bestZone;
											// Comparing against bestCount, which starts at 0,
											// means an empty zone is never picked.
											if(UiHelper.zoneCounts(screen)[next] > bestCount){
												count = UiHelper.zoneCounts(screen)[next];
												chosen = next;
											}
										}
										next = (next + 1) % UiHelper.zoneCounts(screen).length;
										bestCount = count;
										bestZone = chosen;
									}
								}
								targetZone = LibAccessors.currentZone();
								break;
							}
							GameChar other = (GameChar) GuardedAccessors.elementAt(ConfigValues.players(), index);
							if(other != null){
								ChainHelper.queryPlayer(UiAccessors.service(), FlowGuard.idOf(other));
							}
							index++;
						}
					}
					break;
			
				case 12:
					{
						if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 0){
							if(GraphicsUtil.currentMapId() == 3){
								requestTarget(this, -1);
								requestMoveBase(this, -1, 1);
								break;
							}
							requestMove(this, 3, -1, -1, -1);
							break;
						}
						int itemId;
						Item target;
						int equipped;
						if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 1){
							int classId = UiHelper.classIdOf(MainAccessors.classOf(r));
							// Weapon id by class id 0 to 6; a class id outside that range throws
							// ArrayIndexOutOfBoundsException.
							int id = (new int[]{194, 94, 114, 99, 109, 105, 119})[classId];
							Item worn = Timing.equipmentOf(r)[1];
							itemId = id;
							target = worn;
							// A worn item is preferred, and the bag is searched only when that
							// equipment slot is empty; equipped records which case applies.
							if(worn == null){
								target = UiHelper.findItem(id);
								equipped = 0;
								itemId = id;
							} else {
								equipped = 1;
							}
						} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 2){
							int id = 174;
							Item worn = Timing.equipmentOf(r)[9];
							itemId = id;
							target = worn;
							if(worn == null){
								target = UiHelper.findItem(174);
								equipped = 0;
								itemId = id;
							} else {
								equipped = 1;
							}
						} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) != 3){
							equipped = 0;
							target = null;
							itemId = -1;
						} else {
							int id;
							// Gender 1 gets item 124; any other value gets 125.
							if(FlowHelper.genderOf(r) == 1){
								id = 124;
							} else {
								id = 125;
							}
							Item worn = Timing.equipmentOf(r)[8];
							itemId = id;
							target = worn;
							if(worn == null){
								target = UiHelper.findItem(id);
								equipped = 0;
								itemId = id;
							} else {
								equipped = 1;
							}
						}
						// The item is not worn or in the bag, so the player goes to map 4 to get
						// it.
						if(target == null){
							if(GraphicsUtil.currentMapId() == 4){
								requestTarget(this, itemId);
								requestMoveBase(this, -1, 1);
								break;
							}
							requestMove(this, 4, -1, -1, -1);
							break;
						}
						int stones;
						int gold;
						if(AlertHelper.isGear(target)){
							// Stones is half the table value, and the check below doubles it back.
							// For a table value of 41, stones is 20 and at least 40 stones in
							// stock are needed, along with twice the gold amount.
							stones = TimeSource.stoneTable()[ComparisonUtil.levelOf(target)] / 2;
							gold = FlowHelper.gearGoldTable()[ComparisonUtil.levelOf(target)];
						} else if(ConfigLookup.isAccessory(target)){
							stones = Timing.accessoryStoneTable()[ComparisonUtil.levelOf(target)] / 2;
							gold = ConfigValues.accessoryGoldTable()[ComparisonUtil.levelOf(target)];
						} else if(CellTable.isOrnament(target)){
							stones = ConfigValues.ornamentStoneTable()[ComparisonUtil.levelOf(target)] / 2;
							gold = Strings.ornamentGoldTable()[ComparisonUtil.levelOf(target)];
						} else {
							// Any other item kind needs no stones or gold, so the check passes and
							// the upgrade is sent with no stones collected.
							gold = 0;
							stones = 0;
						}
							
						if(stones << 1 <= StringTable.stoneCount() && gold << 1 <= ActionHelper.goldOf(r)){
							// The upgrade is only done on map 22.
							if(GraphicsUtil.currentMapId() != 22){
								requestMove(this, 22, -2, -1, -1);
								break;
							}
							// A worn item is taken off before upgrading and used again afterwards.
							if(equipped != 0){
								BoardLayout.removeEquip(UiAccessors.service(),
										MainAccessors.typeOf(BoardLayout.templateOf(target)));
								Board.awaitUpdate();
							}
							
							int startLevel = ComparisonUtil.levelOf(target);
							
							AlertHelper.openMenu(6, 0, 0);
							Board.awaitUpdate();
							
							GameScreen.selectedItem = target;
							
							// At most two rounds, stopping as soon as the level changes.
							for(int attempt = 0; attempt < 2 && ComparisonUtil.levelOf(target) == startLevel; attempt++){
								
								// A fresh 18-slot material array each round; chosen bag entries
								// are nulled so a later round cannot pick them again.
								GameScreen.equipSlots = new Item[18];
								
								int collected = 0;
								int filled = 0;
								
								// Only type 26 stones with id 0 to 3 count, each adding
								// stoneTable[id]; collection stops once the total reaches stones
								// and may go past it. With needed 5 and stones worth 3 each, two
								// stones give 6.
								for(int index = 0; index < CellTable.itemsOf(r).length && collected < stones; index++){
									Item stone = CellTable.itemsOf(r)[index];
									if(stone != null
											&& MainAccessors.typeOf(BoardLayout.templateOf(stone)) == 26
											&& MainAccessors.idOf(BoardLayout.templateOf(stone)) <= 3){
										CellTable.itemsOf(r)[index] = null;
										Item[] slots = TimeSource.equipSlots();
										int nextFilled = filled + 1;
										slots[filled] = stone;
										collected += TimeSource.stoneTable()[MainAccessors.idOf(BoardLayout.templateOf(stone))];
										filled = nextFilled;
									}
								}
								
								// The request is resent every 3 seconds until the server empties
								// slot 0, with no limit on attempts.
								do {
									ConfigValues.sleep(3000L);
									requestUpgrade(UiAccessors.service(), target, TimeSource.equipSlots(), false);
									Board.awaitUpdate();
								} while(TimeSource.equipSlots()[0] != null);
							}
							
							GameScreen.selectedItem = null;
							
							UiHelper.useItem(UiAccessors.service(), LibHelper.indexOf(target));
							// Completion is reported only if the level actually rose.
							if(ComparisonUtil.levelOf(target) > startLevel){
								FlowGuard.notifyDone();
							}
							break;
						}
						if(GraphicsUtil.currentMapId() == 46){
							requestTarget(this, 1);
							requestMoveBase(this, -1, 1);
							break;
						}
						requestMove(this, 46, -1, -1, -1);
						break;
					}
				case 13:
					{
						Item weapon = Timing.equipmentOf(r)[1];
						
						// A weapon below level 2 is combined first, using the ornament tables; the
						// quest steps run only after that.
						if(weapon != null && ComparisonUtil.levelOf(weapon) < 2){
							int stones = ConfigValues.ornamentStoneTable()[ComparisonUtil.levelOf(weapon)] / 2;
							int gold = Strings.ornamentGoldTable()[ComparisonUtil.levelOf(weapon)];
							
							if(stones << 1 <= StringTable.stoneCount()
									&& gold << 1 <= ActionHelper.goldOf(r)){
								if(GraphicsUtil.currentMapId() != 22){
									requestMove(this, 22, -2, -1, -1);
									break;
								}
								BoardLayout.removeEquip(UiAccessors.service(),
										MainAccessors.typeOf(BoardLayout.templateOf(weapon)));
								Board.awaitUpdate();
								
								int startLevel = ComparisonUtil.levelOf(weapon);
								
								AlertHelper.openMenu(6, 0, 0);
								Board.awaitUpdate();
								
								GameScreen.selectedItem = weapon;
								
								for(int attempt = 0; attempt < 2 && ComparisonUtil.levelOf(weapon) == startLevel; attempt++){
									
									GameScreen.equipSlots = new Item[18];
									
									int index = 0;
									int collected = 0;
									int filled = 0;
									
									while(index < CellTable.itemsOf(r).length && collected < stones){
										Item stone = CellTable.itemsOf(r)[index];
										int nextCollected = collected;
										int nextFilled = filled;
										if(stone != null){
											nextCollected = collected;
											nextFilled = filled;
											if(MainAccessors.typeOf(BoardLayout.templateOf(stone)) == 26){
												nextCollected = collected;
												nextFilled = filled;
												if(MainAccessors.idOf(BoardLayout.templateOf(stone)) <= 3){
													CellTable.itemsOf(r)[index] = null;
													TimeSource.equipSlots()[filled] = stone;
													nextCollected = collected + TimeSource.stoneTable()[MainAccessors.idOf(BoardLayout.templateOf(stone))];
													nextFilled = filled + 1;
												}
											}
										}
										index++;
										collected = nextCollected;
										filled = nextFilled;
									}
									
									do {
										ConfigValues.sleep(3000L);
										requestCombine(UiAccessors.service(), weapon, TimeSource.equipSlots(), false);
										Board.awaitUpdate();
									} while(TimeSource.equipSlots()[0] != null);
								}
								
								GameScreen.selectedItem = null;
								
								UiHelper.useItem(UiAccessors.service(), LibHelper.indexOf(weapon));
								break;
							}
							if(GraphicsUtil.currentMapId() == 4){
								requestTarget(this, 1);
								requestMoveBase(this, -1, 1);
								break;
							}
							requestMove(this, 4, -1, -1, -1);
							break;
						}
						
						if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 0){
							if(GraphicsUtil.currentMapId() == 4){
								requestTarget(this, -1);
								requestMoveBase(this, -1, 1);
								break;
							}
							requestMove(this, 4, -1, -1, -1);
							break;
						}
						int mapId;
						if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 1){
							mapId = 56;
						} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 2){
							mapId = 0;
						} else {
							mapId = 73;
						}
						if(GraphicsUtil.currentMapId() != mapId){
							// Away from both the step map and map `type`, the player first goes to
							// map `type`.
							if(GraphicsUtil.currentMapId() != type){
								super.sendMove(type, -2, -1, -1);
								break;
							}
							// Tops item 7 up to 10 at 300 gold each. With 4 already bought, 6 more
							// are bought if at least 1800 gold is held.
							if(Timing.boughtCount() < 10 && ActionHelper.goldOf(r)
									>= (10 - Timing.boughtCount()) * 300){
								AlertHelper.openMenu(3, 0, 0);
								Strings.buy(UiAccessors.service(), 7, 1, 10 - Timing.boughtCount());
								Board.afterPurchase();
								break;
							}
							AlertHelper.openMenu(opcode, 0, 0);
							ConfigValues.selectMenu(UiAccessors.service(), opcode, 0);
							Strings.settle();
							break;
						}
						// Potion 16 is used below half HP and potion 17 below half MP, both only
						// while HP is above 0.
						if(ConfigLookup.hpOf(r) < DecodeHelper.maxHpOf(r) / 2
								&& ConfigLookup.hpOf(r) > 0){
							ComparisonUtil.usePotion(r, 16);
						}
						if(AlertHelper.mpOf(r) < UiHelper.maxMpOf(r) / 2
								&& ConfigLookup.hpOf(r) > 0){
							ComparisonUtil.usePotion(r, 17);
						}
						if(GraphicsUtil.sizeOf(ConfigValues.players()) > 0){
							// Only the first listed player is attacked.
							GameChar enemy = (GameChar) GuardedAccessors.elementAt(ConfigValues.players(), 0);
							if(enemy != null){
								Skill skill = ComparisonUtil.currentSkill();
								if(GuardedAccessors.absolute(ChainHelper.xOf(r) - ChainHelper.xOf(enemy)) > TimeSource.rangeXOf(skill)
										|| GuardedAccessors.absolute(UiAccessors.yOf(r) - UiAccessors.yOf(enemy)) > FlowHelper.rangeYOf(skill)){
									int x;
									// An enemy x at or past the map width is clamped to 50 inside
									// the edge.
									if(ChainHelper.xOf(enemy) < ActionHelper.mapWidth()){
										x = ChainHelper.xOf(enemy);
									} else {
										x = ActionHelper.mapWidth() - 50;
									}
									FlowHelper.moveTo(x, UiAccessors.yOf(enemy));
								}
								Timing.clear(ConfigValues.mobTargets());
								Timing.clear(GraphicsUtil.charTargets());
								Board.add(GraphicsUtil.charTargets(), enemy);
								FlowHelper.attack(UiAccessors.service(), ConfigValues.mobTargets(), GraphicsUtil.charTargets(), 1);
								// The skill effect plays only once its cooldown has passed since
								// its last use.
								if(TimeSource.now() - ConfigLookup.lastUsedOf(skill) >= BoardLayout.cooldownOf(skill)){
									skill.lastUsed = TimeSource.now();
									skill.used = true;
									BoardLayout.playEffect(r,
											ConfigValues.effects()[Timing.effectIndex(UiHelper.templateOf(skill))], 0);
								}
							}
						}
						break;
					}
					
				case 14:
					// At level 15 or above, the class reward is used whenever it is in the bag,
					// before the step runs.
					if(ConfigLookup.levelOf(r) >= 15){
						
						Item reward = UiHelper.findItem(getLevel15ItemIds()[UiHelper.classIdOf(MainAccessors.classOf(r))]);
						
						if(reward != null){
							short[] chars = getLalaChars();
							int keyPart = keyOf(ComparisonUtil.keySeed());
							AlertHelper.showAlert(decodeMessage(chars,
									0x1aba6c ^ keyOf(Strings.offsetSeed()),
									0x1ac917 ^ keyOf(FlowGuard.lengthSeed()), 0xd9e3 ^ keyPart));
							
							UiHelper.useItem(UiAccessors.service(), LibHelper.indexOf(reward));
							
							ConfigValues.sleep(1000L);
						} 
						
					}
					
					if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 0){
						if(GraphicsUtil.currentMapId() == 29){
							requestTarget(this, -1);
							requestMoveBase(this, -1, 1);
						} else {
							requestMove(this, 29, -1, -1, -1);
					    	}
					} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 1){
						// Items are searched only on map 29 in the assigned zone; otherwise the
						// player moves there first.
						if(GraphicsUtil.currentMapId() == 29 && ConfigValues.zoneOf(this) == LibAccessors.currentZone()){
							int leastDistance;
							
							// A negative pick range means no distance limit. Otherwise it is
							// squared so it can be compared with squared distances: a range of 10
							// gives 100, and an item at dx 6, dy 8 (100) is excluded.
							if(BoardLayout.pickRange() < 0){
								leastDistance = -1;
							} else {
								leastDistance = BoardLayout.pickRange() * BoardLayout.pickRange();
							}
							
							ItemMap best = null;
							int index = 0;
							while(true){
								if(index >= GraphicsUtil.sizeOf(CellTable.itemMaps())){
									if(best == null){
										// With no pickable item, the next zone is chosen, wrapping
										// after 29 back to 0.
										targetZone = (ConfigValues.zoneOf(this) + 1) % 30;
										break;
									}
									FlowHelper.moveTo(ActionHelper.itemMapX(best), Board.itemMapY(best));
									Board.pickItem(UiAccessors.service(), ResourceLookup.itemMapId(best));
									// After the pick request, the item is marked picked so later
									// searches skip it.
									int tries = pickStart;
									while(true){
										if(tries >= 5 || LibAccessors.isStopped()){
											best.picked = true;
											break taskSwitch;
										}
										tries++;
									}
								}
								ItemMap candidate = (ItemMap) GuardedAccessors.elementAt(CellTable.itemMaps(), index);
								int dx = AlertHelper.abs(FlowGuard.itemX(candidate) - ChainHelper.xOf(r));
								int dy = AlertHelper.abs(ChainHelper.itemY(candidate) - UiAccessors.yOf(r));
								int distance = dx * dx + dy * dy;
								// Only unpicked item 212 counts, and only with more than two free
								// slots or when item 212 is wanted.
								if(!ConfigValues.isPicked(candidate)
										&& MainAccessors.idOf(TimeSource.templateOfMap(candidate)) == 212
										&& (ComparisonUtil.freeSlots() > 2 || Board.wants(212))
										&& (leastDistance < 0 || distance < leastDistance)){
									best = candidate;
									leastDistance = distance;
								}
								index++;
							}
						} else {
							requestMove(this, 29, ConfigValues.zoneOf(this), -1, -1);
						}
					} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 2){
						if(GraphicsUtil.currentMapId() == 40){
							requestMoveBase(this, 15, 1);
							requestTarget(this, 213);
						} else {
							requestMove(this, 40, -1, -1, -1);
					    	}
					}
					break;
				case 15:
					if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 0){
						if(GraphicsUtil.currentMapId() == 8){
							requestTarget(this, -1);
							requestMoveBase(this, -1, 1);
						} else {
							requestMove(this, 8, -1, -1, -1);
					    	}
					} else {
						// From step 1 on, the task is handed in on map `type` and all tasks are
						// finished.
						if(GraphicsUtil.currentMapId() != type){
							super.sendMove(type, -2, -1, -1);
						} else {
							AlertHelper.openMenu(opcode, 0, 0);
							FlowGuard.notifyDone();
							requestFinish();
						}
					}
					break;
				case 16:
					if(ConfigLookup.levelOf(r) >= 20){
						
						// At level 20 or above, the level 20 class reward is used if it is in the
						// bag.
						Item reward = UiHelper.findItem(getLevel20ItemIds()[UiHelper.classIdOf(MainAccessors.classOf(r))]);
						
						if(reward != null){
							short[] chars = getLalaChars();
							int keyPart = keyOf(MainAccessors.keySeed());
							AlertHelper.showAlert(decodeText(chars,
									0x1aaeba ^ keyOf(FlowGuard.offsetSeed()),
									0x1abaac ^ keyOf(ChainHelper.lengthSeed()), 0x1abbf8 ^ keyPart));
							
							UiHelper.useItem(UiAccessors.service(), LibHelper.indexOf(reward));
							
							ConfigValues.sleep(1000L);
						}
						
					}
					
					if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 0){
						if(GraphicsUtil.currentMapId() == 8){
							requestTarget(this, -1);
							requestMoveBase(this, -1, 1);
						} else {
							requestMove(this, 8, -1, -1, -1);
					    	}
					} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 1){
						if(GraphicsUtil.currentMapId() == 63){
							requestTarget(this, -1);
							requestMoveBase(this, 23, 1);
						} else {
							requestMove(this, 63, -1, -1, -1);
					    	}
					} else if(ComparisonUtil.stepOf(BoardLayout.taskOf(r)) == 2){
						if(GraphicsUtil.currentMapId() == 47){
							requestTarget(this, -1);
							requestMoveBase(this, 24, 1);
						} else {
							requestMove(this, 47, -1, -1, -1);
					    	}
					}
					break;
				default:
					break;
			
			}
	
	}

	@Override
	public boolean supportsVersion(GameChar r){
		// True only from level 20.
		return ConfigLookup.levelOf(r) >= 20;
	}
	
	public static void cinitclone() {
		// Index 0 of every table is left 0, or -1 in the item id tables, matching the slot 0
		// branch in process.
		typeCodes = new int[7];
		
		typeCodes[1] = 1;
		typeCodes[2] = 1;
		
		typeCodes[3] = 72;
		typeCodes[4] = 72;

		typeCodes[5] = 27;
		typeCodes[6] = 27;
		
		groupCodes = new int[7];
		
		groupCodes[1] = 9;
		groupCodes[2] = 9;

		groupCodes[3] = 10;
		groupCodes[4] = 10;

		groupCodes[5] = 11;
		groupCodes[6] = 11;
		
		// Flags are 1 for slots 2, 4 and 6 and 0 elsewhere.
		flags = new int[7];
		
		flags[2] = 1;
		flags[4] = 1;
		flags[6] = 1;
		
		classItemIds = new int[7];
		
		classItemIds[1] = 94;
		classItemIds[2] = 114;
		classItemIds[3] = 99;
		classItemIds[4] = 109;
		classItemIds[5] = 105;
		classItemIds[6] = 119;
		
		starterItemIds = new int[] {
				-1,
				40,
				49,
				58,
				67,
				76,
				85
		};
		
		level15ItemIds = new int[] {
				-1,
				41,
				50,
				59,
				68,
				77,
				86
		};
		
		level20ItemIds = new int[] {
				-1,
				42,
				51,
				60,
				69,
				78,
				87
		};
		
	}
	
	/**
	 * After this, every table getter returns null until cinitclone runs again, and process would
	 * fail on indexing.
	 */
	public static void clears() {
		typeCodes = null;
		groupCodes = null;
		flags = null;
		classItemIds = null;
		starterItemIds = null;
		level15ItemIds = null;
		level20ItemIds = null;
	}
	
	// Encoded string table
	private static final short[] lalaChars = new short[]{(short) 1093, (short) 1262, (short) 1140, (short) 1069, (short) 1147, (short) 1261, (short) 1122, (short) 1069, (short) 1121, (short) 6870, (short) 1149, (short) 1068, (short) 1483, (short) 6990, (short) 1504, (short) 1443, (short) 1520, (short) 1378, (short) 1504, (short) 1515, (short) 1443, (short) 1512, (short) 1194, (short) 1443, (short) 1517, (short) 1152, (short) 1517, (short) 1508, (short) 2193, (short) 5652, (short) 2234, (short) 2297, (short) 2218, (short) 2104, (short) 2234, (short) 2225, (short) 2297, (short) 2226, (short) 2544, (short) 2297, (short) 2231, (short) 2522, (short) 2231, (short) 2238, (short) 1558, (short) 1570, (short) 1571, (short) 1592, (short) 1655, (short) 1561, (short) 1599, (short) 1598, (short) 6288, (short) 1594, (short) 1655, (short) 1537, (short) 6322, (short) 1655, (short) 1637, (short) 1639};
	
	private static int[] classItemIds;
	
	private static int[] flags;
	
	/**
	 * Each table getter returns null under its check; callers index the result without testing it.
	 */
	public static int[] getFlags(){
		if(FlowGuard.guard() < 0){
			return null;
		}
		return flags;
	}
	
	private static int[] starterItemIds;
	private static int[] level15ItemIds;
	private static int[] level20ItemIds;
	
	public static int[] getLevel20ItemIds(){
		if(GuardedAccessors.guard() > 0){
			return null;
		}
		return level20ItemIds;
	}
	
	private static int[] typeCodes;
	public static int[] getTypeCodes(){
		if(MainAccessors.guard() >= 0){
			return null;
		}
		return typeCodes;
	}
	
	private static int[] groupCodes;
	public static int[] getGroupCodes(){
		if(Strings.guard() >= 0){
			return null;
		}
		return groupCodes;
	}

	public static int[] getClassItemIds(){
		if(TimeSource.guard() <= 0){
			return null;
		}
		return classItemIds;
	}
	
	
	public static int[] getStarterItemIds(){
		if(GraphicsUtil.guard() >= 0){
			return null;
		}
		
		return starterItemIds;
	}
	
	public static int[] getLevel15ItemIds(){
		if(DecodeHelper.guard() <= 0){
			return null;
		}
		
		return level15ItemIds;
	}
	
	public static short[] getLalaChars(){
		if(ConfigLookup.guard() < 0){
			return null;
		}
		return lalaChars;
		
	}
	
	public static String decodeString(Object data, int offset, int length, int key){
		return Strings.guard() > 0 ? null : Timing.decode((short[]) data, offset, length, key);
	}
	
	public static String decodeText(Object data, int offset, int length, int key){
		return Strings.guard() > 0 ? null : DecodeHelper.decode((short[]) data, offset, length, key);
	}
	
	public static String decodeMessage(Object data, int offset, int length, int key){
		return Strings.guard() < 0 ? UiHelper.decode((short[]) data, offset, length, key) : null;
	}
	
	/**
	 * Returns 0 when TimeSource.guard() is not positive.
	 */
	public static int keyOf(Object source){
		return TimeSource.guard() > 0 ? UiAccessors.hash(source) : 0;
	}
	
	/**
	 * Returns 0 when BoardLayout.guard() is negative, which sends case 9 into the slot 0 branch.
	 */
	public static int slotOf(Object handler){
		return BoardLayout.guard() >= 0 ? ((OpcodeHandler) handler).slot : 0;
	}
	
	public static void requestFinish() throws InterruptedException{
		if(UiAccessors.guard() < 0){
			TaskBase.finishAll();
		}
	}
	
	/**
	 * Each request helper forwards only when its check holds; otherwise the call does nothing.
	 */
	public static void requestMove(Object handler, int target, int zone, int x, int y) throws InterruptedException{
		if(Board.guard() < 0){
			((TaskBase) handler).sendMove(target, zone, x, y);
		}
	}
	
	public static void requestMoveBase(Object handler, int val, int val2) throws InterruptedException{
		if(Timing.guard() > 0){
			((TaskBase) handler).moveBase(val, val2);
		}
	}
	
	public static void requestTarget(Object handler, int val){
		if(Timing.guard() > 0){
			((TaskBase) handler).pushTarget(val);
		}
	}
	
	public static void requestUpgrade(Object service, Object item, Object materials, boolean flag){
		if(FlowHelper.guard() > 0){
			((Service) service).upgrade((Item) item, (Item[]) materials, flag);
		}
	}

	public static void requestCombine(Object service, Object item, Object materials, boolean flag){
		if(CellTable.guard() >= 0){
			((Service) service).combine((Item) item, (Item[]) materials, flag);
		}
	}
	
	@Override
	public String toString(){
		short[] chars = getLalaChars();
		int keyPart = keyOf(BoardLayout.keySeed());
		return decodeString(chars, 0x1ac187 ^ keyOf(ActionHelper.offsetSeed()),
				0x1ac5d9 ^ keyOf(FlowGuard.labelLengthSeed()), 0x1acf7a ^ keyPart);
	}
}
