package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.main.SessionValues;
import app.ui.ComparisonUtil;
import app.ui.SizeTables;
import app.main2.ConfigValues;
import lib.GraphicsUtil;
import lib.IndexHelper;
import lib.ListAccess;
import lib.StringTable;
import lib.Strings;
import main.TimeSource;
import main.UnitRegistry;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.PositionHelper;
import unnamed.SlotAccess;

public class PlayerAgent extends AgentBase {
   private int side;
   private static final short[] messageCodes = {1469, 1302, 1420, 1493, 1411, 1301, 1434, 1493, 1433, 6958, 1413, 1492, 1725, 6200, 1686, 1749, 1670, 1556, 1686, 1693, 1749, 1694, 2012, 1749, 1691, 2038, 1691, 1682, 1067, 6830, 1024, 1091, 1040, 1154, 1024, 1035, 1091, 1032, 1354, 1091, 1037, 1376, 1037, 1028, 2367, 2315, 2314, 2321, 2398, 2352, 2326, 2327, 6073, 2323, 2398, 2344, 6043, 2398, 2380, 2382};
   private static int[] advisorRowOffsets;
   private static int[] kingRowOffsets;
   private static int[] elephantRowOffsets;
   private static int[] moveDeltaA;
   private static int[] moveDeltaB;
   private static int[] pieceCodes;
   private static int[] parityMask;

   static {
      UnitRegistry.setup(2);
      FieldAccessors.init();
   }

   public PlayerAgent(int side) {
      super.init();
      this.side = side;
   }

   /**
    * Every table has 7 entries with entry 0 unused (0 or -1) and is indexed by side. Each
    * row-offset table steps by 9, and for the same side the three tables differ by 1. For side 3
    * the king, advisor and elephant offsets are 58, 59 and 60.
    */
   public static void initTables() {
      int[] deltaA = new int[7];
      deltaA[1] = 1;
      deltaA[2] = 1;
      deltaA[3] = 72;
      deltaA[4] = 72;
      deltaA[5] = 27;
      deltaA[6] = 27;
      moveDeltaA = deltaA;
      int[] deltaB = new int[7];
      deltaB[1] = 9;
      deltaB[2] = 9;
      deltaB[3] = 10;
      deltaB[4] = 10;
      deltaB[5] = 11;
      deltaB[6] = 11;
      moveDeltaB = deltaB;
      int[] parity = new int[7];
      parity[2] = 1;
      parity[4] = 1;
      parity[6] = 1;
      parityMask = parity;
      int[] codes = new int[7];
      codes[1] = 94;
      codes[2] = 114;
      codes[3] = 99;
      codes[4] = 109;
      codes[5] = 105;
      codes[6] = 119;
      pieceCodes = codes;
      kingRowOffsets = new int[]{-1, 40, 49, 58, 67, 76, 85};
      advisorRowOffsets = new int[]{-1, 41, 50, 59, 68, 77, 86};
      elephantRowOffsets = new int[]{-1, 42, 51, 60, 69, 78, 87};
   }

   /**
    * After this the table accessors return null, and runStep would fail on the first indexed
    * access until initTables runs again.
    */
   public static void clearTables() {
      moveDeltaA = null;
      moveDeltaB = null;
      parityMask = null;
      pieceCodes = null;
      kingRowOffsets = null;
      advisorRowOffsets = null;
      elephantRowOffsets = null;
   }

   /**
    * Most branches follow one pattern. When the current screen equals the target, they update
    * candidates and move; otherwise they request that screen and wait for a later call. A state is
    * therefore usually finished over several calls.
    */
   @Override
   public void runStep(Player player, byte screenId, byte option) throws InterruptedException {
      int bestValue = 0;
      int waitStart = 0;
      int scanStart = 0;
      // States below 9 are handled entirely by the base class.
      if (ConfigLookup.stateOf(player) < 9) {
         super.runStep(player, screenId, option);
         return;
      }
      switch (ConfigLookup.stateOf(player)) {
      case 9:
         if (IndexHelper.toIndex(SessionValues.readArg(player)) == 0) {
            // A side of 0 only emits a message and refreshes. sideOf also yields 0 when
            // TimeSource.count() is not positive, which sends this call down the same path.
            if (sideOf(this) == 0) {
               short[] codes = messageCodes();
               int key = codeOf(BoardLayout.boardCell());
               TimeSource.emit(formatCells(codes, 0x1aaf25 ^ codeOf(Board.boardX()), 0x1aaecf ^ codeOf(AlertHelper.boardY()), 0xde17 ^ key));
               Item3.commit();
               PositionHelper.refresh();
               break;
            }

            // Tables are indexed by side with slot 0 left unused, so side must lie between 1 and
            // 6.
            int screen = moveDeltaA()[sideOf(this)];
            if (Strings.current() == screen) {
               GraphicsUtil.configure(5, 1, 0);

               for (int index = 0; index < ChainHelper.cellsOf(player).length; ++index) {
                  Unit unit = ChainHelper.cellsOf(player)[index];
                  if (unit != null && (StringTable.kindOf(Item3.keyOf(unit)) == 22 || StringTable.kindOf(Item3.keyOf(unit)) == 27)) {
                     GameStateHelper.putUnit(ResourceLookup.owner(), UnitRegistry.idOf(unit));
                  }
               }

               // The pause comes before slot 1 is read, so the slot reflects the preceding putUnit
               // calls.
               ConfigValues.pause(1000L);
               Unit slotUnit = GameStateHelper.slotsOf(player)[1];
               if (slotUnit != null) {
                  SlotAccess.assignSlot(ResourceLookup.owner(), StringTable.kindOf(Item3.keyOf(slotUnit)));
                  ListAccess.sync();
               }

               GraphicsUtil.configure(moveDeltaB()[sideOf(this)], 1, parityMask()[sideOf(this)]);

               // This blocks in one-second steps until a unit with the side's piece code exists,
               // with no upper bound. Only an InterruptedException ends it early.
               do {
                  ConfigValues.pause(1000L);
               } while (ConfigValues.unitFor(pieceCodes()[sideOf(this)]) == null);

               Unit kingUnit = ConfigValues.unitFor(kingOffsets()[sideOf(this)]);
               if (kingUnit != null) {
                  GameStateHelper.putUnit(ResourceLookup.owner(), UnitRegistry.idOf(kingUnit));
               }

               Unit pieceUnit = ConfigValues.unitFor(pieceCodes()[sideOf(this)]);
               if (pieceUnit != null) {
                  GameStateHelper.putUnit(ResourceLookup.owner(), UnitRegistry.idOf(pieceUnit));
               }

               ConfigValues.pause(1000L);
               GraphicsUtil.configure(4, 0, 0);

               for (int index = scanStart; index < ChainHelper.cellsOf(player).length; ++index) {
                  Unit unit = ChainHelper.cellsOf(player)[index];
                  if (unit != null && (StringTable.kindOf(Item3.keyOf(unit)) < 10 || StringTable.kindOf(Item3.keyOf(unit)) == 16 || StringTable.kindOf(Item3.keyOf(unit)) == 17 || Strings.tierOf(Item3.keyOf(unit)) == 23)) {
                     BoardLayout.pushValue(ResourceLookup.owner(), UnitRegistry.idOf(unit), UnitRegistry.idOf(unit));
                  }
               }

               IndexHelper.flushOwner(ResourceLookup.owner());
               UnitRegistry.flush();
            } else {
               doAction(this, screen, -2, -1, -1);
            }
         } else if (Strings.current() == 28) {
            applyUpdate(this, -1);
            doMove(this, -1, 1);
         } else {
            doAction(this, 28, -1, -1, -1);
         }
         break;
      case 10:
         if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 0) {
            if (Strings.current() == 28) {
               applyUpdate(this, -1);
               doMove(this, 5, 1);
            } else {
               doAction(this, 28, -1, -1, -1);
            }
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 1) {
            if (Strings.current() == 4) {
               applyUpdate(this, -1);
               doMove(this, 6, 1);
            } else {
               doAction(this, 4, -1, -1, -1);
            }
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 2) {
            if (Strings.current() == 46) {
               applyUpdate(this, -1);
               doMove(this, 7, 1);
            } else {
               doAction(this, 46, -1, -1, -1);
            }
         }
         break;
      case 11:
         if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 0) {
            if (Strings.current() == 28) {
               applyUpdate(this, -1);
               doMove(this, -1, 1);
            } else {
               doAction(this, 28, -1, -1, -1);
            }
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 1) {
            for (int index = 0; index < GraphicsUtil.sizeOf(ConfigLookup.slotList()); ++index) {
               Player other = (Player) ListAccess.itemAt(ConfigLookup.slotList(), index);
               if (other != null) {
                  CellTable.addCell(ResourceLookup.owner(), StringTable.rateOf(other));
               }
            }

            int turn = Timing.turnOf(this);
            ZoneInfo screen = ChainHelper.itemScreen();
            Npc entity = SlotAccess.entityAt(13);
            // A missing entity or type 15 falls back to the default index and ends the step before
            // any slot bookkeeping.
            if (entity == null || Board.typeOf(entity) == 15) {
               chosenIndex = ResourceLookup.defaultIndex();
               break;
            }

            // The view is moved only when the entity is more than 22 away on either axis.
            if (AlertHelper.abs(TimeSource.xOf(entity) - TimeSource.xOf(GraphicsUtil.home())) > 22 || AlertHelper.abs(PositionHelper.yOf(entity) - PositionHelper.yOf(GraphicsUtil.home())) > 22) {
               PositionHelper.placeAt(TimeSource.xOf(entity), PositionHelper.yOf(entity));
            }

            CellTable.clear(ResourceLookup.owner());
            ChainHelper.clearScreen();
            int start;
            // A negative turn starts from the last slot so the scan begins at slot 0; a turn past
            // the end falls back to 0. For 5 slots and turn 7, start is 0 and slots 1 to 4 are
            // scanned.
            if (turn < 0) {
               start = Timing.lengthOf(screen).length - 1;
            } else {
               start = turn;
               if (turn >= Timing.lengthOf(screen).length) {
                  start = 0;
               }
            }

            int chosen = -1;

            // scan the other slots once, keeping the highest count below 20
            for (int index = (start + 1) % Timing.lengthOf(screen).length; index != start; index = (index + 1) % Timing.lengthOf(screen).length) {
               if (Timing.lengthOf(screen)[index] < 20 && Timing.lengthOf(screen)[index] > bestValue) {
                  bestValue = Timing.lengthOf(screen)[index];
                  chosen = index;
               }
            }

            chosenIndex = chosen;
            // chosen may still be -1 here when no slot qualified, and it is passed on unchanged.
            StringTable.updateSlot(ResourceLookup.owner(), chosen, -1);
            ComparisonUtil.finish();
            ConfigValues.pause(100L);
         }
         break;
      case 12:
         if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 0) {
            if (Strings.current() == 3) {
               applyUpdate(this, -1);
               doMove(this, -1, 1);
            } else {
               doAction(this, 3, -1, -1, -1);
            }
         } else {
            int code;
            Unit item;
            int owned;
            if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 1) {
               int variant = IndexHelper.toIndex(SessionValues.readArg(player));
               // The variant index must lie between 0 and 6. Entries 1 to 6 match pieceCodes;
               // variant 0 maps to 194.
               int variantCode = (new int[]{194, 94, 114, 99, 109, 105, 119})[variant];
               Unit slotUnit = GameStateHelper.slotsOf(player)[1];
               code = variantCode;
               item = slotUnit;
               // owned records whether the item came from the slot (1) or from a lookup by code
               // (0). Only owned items trigger notifyOwner.
               if (slotUnit == null) {
                  item = ConfigValues.unitFor(variantCode);
                  owned = 0;
               } else {
                  owned = 1;
               }
            } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 2) {
               code = 174;
               Unit slotUnit = GameStateHelper.slotsOf(player)[9];
               item = slotUnit;
               if (slotUnit == null) {
                  item = ConfigValues.unitFor(174);
                  owned = 0;
               } else {
                  owned = 1;
               }
            } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) != 3) {
               owned = 0;
               item = null;
               code = -1;
            } else {
               int variantCode;
               if (Item3.variant(player) == 1) {
                  variantCode = 124;
               } else {
                  variantCode = 125;
               }

               Unit slotUnit = GameStateHelper.slotsOf(player)[8];
               code = variantCode;
               item = slotUnit;
               if (slotUnit == null) {
                  item = ConfigValues.unitFor(variantCode);
                  owned = 0;
               } else {
                  owned = 1;
               }
            }

            // With no item available, the target code is handed to applyUpdate so the next screen
            // can supply it.
            if (item == null) {
               if (Strings.current() == 4) {
                  applyUpdate(this, code);
                  doMove(this, -1, 1);
               } else {
                  doAction(this, 4, -1, -1, -1);
               }
            } else {
               int half;
               int height;
               if (Item3.isLarge(item)) {
                  half = GraphicsUtil.spans()[Timing.indexOf(item)] / 2;
                  height = Item3.rowSizes()[Timing.indexOf(item)];
               } else if (AlertHelper.isFlagged(item)) {
                  half = IndexHelper.colSizes()[Timing.indexOf(item)] / 2;
                  height = Item3.colSizes()[Timing.indexOf(item)];
               } else if (PositionHelper.isAlt(item)) {
                  half = FieldAccessors.widths()[Timing.indexOf(item)] / 2;
                  height = SizeTables.heights()[Timing.indexOf(item)];
               } else {
                  height = 0;
                  half = 0;
               }

               // Halving and then doubling drops an odd span to the even value below it. A span of
               // 7 gives half 3 and is compared as 6, so an odd span can pass a limit one less
               // than itself. Height is doubled before it is checked against capacity.
               if (half << 1 <= Timing.maxSpan() && height << 1 <= TimeSource.capacityOf(player)) {
                  if (Strings.current() == 22) {
                     if (owned != 0) {
                        ConfigLookup.notifyOwner(ResourceLookup.owner(), StringTable.kindOf(Item3.keyOf(item)));
                        ListAccess.sync();
                     }

                     int level = Timing.indexOf(item);
                     GraphicsUtil.configure(6, 0, 0);
                     ListAccess.sync();
                     GameScreen2.selectedItem = item;

                     // At most two rounds. The loop stops early once the item's index moves off
                     // level, so a round that succeeds skips the second round.
                     for (int attempt = 0; attempt < 2 && Timing.indexOf(item) == level; ++attempt) {
                        GameScreen2.pendingItems = new Unit[18];
                        int total = 0;
                        int count = 0;

                        // Collected units are nulled in the cell list, so a second round cannot
                        // pick the same ones again. Collection stops once the summed spans reach
                        // half, which may overshoot it by the last unit's span.
                        for (int index = 0; index < ChainHelper.cellsOf(player).length && total < half; ++index) {
                           Unit unit = ChainHelper.cellsOf(player)[index];
                           if (unit != null && StringTable.kindOf(Item3.keyOf(unit)) == 26 && Strings.tierOf(Item3.keyOf(unit)) <= 3) {
                              ChainHelper.cellsOf(player)[index] = null;
                              Unit[] pending = BoardLayout.buffer();
                              pending[count++] = unit;
                              total += GraphicsUtil.spans()[Strings.tierOf(Item3.keyOf(unit))];
                           }
                        }

                        // The batch is resent every 3 seconds until the first buffer slot is
                        // cleared. Nothing bounds the number of resends.
                        do {
                           ConfigValues.pause(3000L);
                           sendBatch(ResourceLookup.owner(), item, BoardLayout.buffer(), false);
                           ListAccess.sync();
                        } while (BoardLayout.buffer()[0] != null);
                     }

                     GameScreen2.selectedItem = null;
                     GameStateHelper.putUnit(ResourceLookup.owner(), UnitRegistry.idOf(item));
                     // Rotation happens only when the rounds raised the index; equal or lower
                     // leaves the turn as it is.
                     if (Timing.indexOf(item) > level) {
                        Timing.rotate();
                     }
                  } else {
                     doAction(this, 22, -2, -1, -1);
                  }
               } else if (Strings.current() == 46) {
                  applyUpdate(this, 1);
                  doMove(this, -1, 1);
               } else {
                  doAction(this, 46, -1, -1, -1);
               }
            }
         }
         break;
      case 13:
         Unit item = GameStateHelper.slotsOf(player)[1];
         // The index is checked to be below 2 before it is used in the width and height tables.
         if (item != null && Timing.indexOf(item) < 2) {
            int half = FieldAccessors.widths()[Timing.indexOf(item)] / 2;
            int height = SizeTables.heights()[Timing.indexOf(item)];
            if (half << 1 <= Timing.maxSpan() && height << 1 <= TimeSource.capacityOf(player)) {
               if (Strings.current() == 22) {
                  ConfigLookup.notifyOwner(ResourceLookup.owner(), StringTable.kindOf(Item3.keyOf(item)));
                  ListAccess.sync();
                  int level = Timing.indexOf(item);
                  GraphicsUtil.configure(6, 0, 0);
                  ListAccess.sync();
                  GameScreen2.selectedItem = item;

                  for (int attempt = 0; attempt < 2 && Timing.indexOf(item) == level; ++attempt) {
                     GameScreen2.pendingItems = new Unit[18];
                     int index = 0;
                     int total = 0;
                     int count = 0;

                     while (index < ChainHelper.cellsOf(player).length && total < half) {
                        Unit unit = ChainHelper.cellsOf(player)[index];
                        if (unit != null && StringTable.kindOf(Item3.keyOf(unit)) == 26 && Strings.tierOf(Item3.keyOf(unit)) <= 3) {
                           ChainHelper.cellsOf(player)[index] = null;
                           BoardLayout.buffer()[count] = unit;
                           total += GraphicsUtil.spans()[Strings.tierOf(Item3.keyOf(unit))];
                           count++;
                        }

                        ++index;
                     }

                     do {
                        ConfigValues.pause(3000L);
                        sendFlagged(ResourceLookup.owner(), item, BoardLayout.buffer(), false);
                        ListAccess.sync();
                     } while (BoardLayout.buffer()[0] != null);
                  }

                  GameScreen2.selectedItem = null;
                  GameStateHelper.putUnit(ResourceLookup.owner(), UnitRegistry.idOf(item));
               } else {
                  doAction(this, 22, -2, -1, -1);
               }
            } else if (Strings.current() == 4) {
               applyUpdate(this, 1);
               doMove(this, -1, 1);
            } else {
               doAction(this, 4, -1, -1, -1);
            }
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 0) {
            if (Strings.current() == 4) {
               applyUpdate(this, -1);
               doMove(this, -1, 1);
            } else {
               doAction(this, 4, -1, -1, -1);
            }
         } else {
            int target;
            if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 1) {
               target = 56;
            } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 2) {
               target = 0;
            } else {
               target = 73;
            }

            if (Strings.current() == target) {
               // The two checks are independent; when both hold, markState is called with 16 and
               // then with 17 in the same step.
               if (StringTable.amountOf(player) < UnitRegistry.capOf(player) / 2 && StringTable.amountOf(player) > 0) {
                  ConfigLookup.markState(player, 16);
               }

               if (AlertHelper.countOf(player) < ChainHelper.limitOf(player) / 2 && StringTable.amountOf(player) > 0) {
                  ConfigLookup.markState(player, 17);
               }

               if (GraphicsUtil.sizeOf(ConfigLookup.slotList()) > 0) {
                  Player leader = (Player) ListAccess.itemAt(ConfigLookup.slotList(), 0);
                  if (leader != null) {
                     Effect2 card = SessionValues.sourceCard();
                     if (SizeTables.absValue(TimeSource.xOf(player) - TimeSource.xOf(leader)) > ResourceLookup.costOf(card) || SizeTables.absValue(PositionHelper.yOf(player) - PositionHelper.yOf(leader)) > IndexHelper.slackOf(card)) {
                        int x;
                        // Leaders at or beyond the row limit are placed 50 short of it; the
                        // leader's y is used as is.
                        if (TimeSource.xOf(leader) < Item3.rowLimit()) {
                           x = TimeSource.xOf(leader);
                        } else {
                           x = Item3.rowLimit() - 50;
                        }

                        PositionHelper.placeAt(x, PositionHelper.yOf(leader));
                     }

                     UnitRegistry.refresh(ComparisonUtil.overrideValue());
                     UnitRegistry.refresh(TimeSource.tempValue());
                     Board.attachTo(TimeSource.tempValue(), leader);
                     Board.pushOwner(ResourceLookup.owner(), ComparisonUtil.overrideValue(), TimeSource.tempValue(), 1);
                     // The effect fires once the elapsed time reaches the duration. The card is
                     // stamped before the effect is attached, so the next trigger counts from this
                     // moment.
                     if (TimeSource.now() - GraphicsUtil.lastOf(card) >= StringTable.durationOf(card)) {
                        card.startTime = TimeSource.now();
                        card.active = true;
                        ConfigLookup.attachEffect(player, SizeTables.kinds()[Strings.posOf(ChainHelper.typeOf(card))], 0);
                     }
                  }
               }
            } else if (Strings.current() == screenId) {
               // Below 10 levels this needs 300 capacity per missing level. At levelCount 7 that
               // is 3 * 300 = 900, and 3 is passed as the count. Otherwise the step ends here
               // without applying option.
               if (SessionValues.levelCount() < 10 && TimeSource.capacityOf(player) >= (10 - SessionValues.levelCount()) * 300) {
                  GraphicsUtil.configure(3, 0, 0);
                  StringTable.notifyLevel(ResourceLookup.owner(), 7, 1, 10 - SessionValues.levelCount());
                  AlertHelper.alert();
                  break;
               }

               GraphicsUtil.configure(option, 0, 0);
               ComparisonUtil.applyTo(ResourceLookup.owner(), option, 0);
               ComparisonUtil.finish();
            } else {
               super.goTo(screenId, -2, -1, -1);
            }
         }
         break;
      case 14:
         // Rank 15 is enough here; the state 16 branch and isReady need 20.
         if (ComparisonUtil.rankOf(player) >= 15) {
            Unit unit = ConfigValues.unitFor(advisorOffsets()[IndexHelper.toIndex(SessionValues.readArg(player))]);
            if (unit != null) {
               short[] codes = messageCodes();
               int key = codeOf(TimeSource.bindCode());
               TimeSource.emit(extractAlt(codes, 0x1aab6c ^ codeOf(SessionValues.cardA()), 0x1aab53 ^ codeOf(GraphicsUtil.labelB()), 0x2a ^ key));
               GameStateHelper.putUnit(ResourceLookup.owner(), UnitRegistry.idOf(unit));
               ConfigValues.pause(1000L);
            }
         }

         if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 0) {
            if (Strings.current() == 29) {
               applyUpdate(this, -1);
               doMove(this, -1, 1);
            } else {
               doAction(this, 29, -1, -1, -1);
            }
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 1) {
            if (Strings.current() == 29 && Timing.turnOf(this) == ResourceLookup.defaultIndex()) {
               int bestDistance;
               if (SessionValues.rangeLimit() < 0) {
                  bestDistance = -1;
               } else {
                  bestDistance = SessionValues.rangeLimit() * SessionValues.rangeLimit();
               }

               MapItem nearest = null;

               for (int index = 0; index < GraphicsUtil.sizeOf(AlertHelper.candidates()); ++index) {
                  MapItem candidate = (MapItem) ListAccess.itemAt(AlertHelper.candidates(), index);
                  int dx = AlertHelper.abs(Strings.xOf(candidate) - TimeSource.xOf(player));
                  int dy = AlertHelper.abs(ConfigLookup.yOf(candidate) - PositionHelper.yOf(player));
                  // Squared distances are compared, so bestDistance holds rangeLimit squared. A
                  // negative limit gives -1, which means no limit. With dx 3 and dy 4 the distance
                  // is 25, and the strict comparison rejects it when the limit is 5.
                  int distance = dx * dx + dy * dy;
                  if (!ConfigLookup.isBlocked(candidate) && Strings.tierOf(ChainHelper.cellIdOf(candidate)) == 212 && (TimeSource.countB() > 2 || GraphicsUtil.hasFlag(212)) && (bestDistance < 0 || distance < bestDistance)) {
                     nearest = candidate;
                     bestDistance = distance;
                  }
               }

               if (nearest == null) {
                  // With no match the turn advances modulo 30, so 29 wraps to 0.
                  chosenIndex = (Timing.turnOf(this) + 1) % 30;
                  break;
               }

               PositionHelper.placeAt(ComparisonUtil.colOf(nearest), ComparisonUtil.rowOf(nearest));
               TimeSource.bindSlot(ResourceLookup.owner(), ConfigValues.candidateId(nearest));
               int wait = waitStart;

               // This counts at most 5 readiness checks without pausing between them, so it only
               // bounds the checks and does not wait for readiness.
               while (wait < 5 && !ConfigValues.isReady()) {
                  ++wait;
               }

               nearest.visited = true;
               break;
            }

            doAction(this, 29, Timing.turnOf(this), -1, -1);
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 2) {
            if (Strings.current() == 40) {
               // Here the move comes before the candidate update, unlike the other branches.
               doMove(this, 15, 1);
               applyUpdate(this, 213);
            } else {
               doAction(this, 40, -1, -1, -1);
            }
         }
         break;
      case 15:
         if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 0) {
            if (Strings.current() == 8) {
               applyUpdate(this, -1);
               doMove(this, -1, 1);
            } else {
               doAction(this, 8, -1, -1, -1);
            }
         } else if (Strings.current() == screenId) {
            GraphicsUtil.configure(option, 0, 0);
            Timing.rotate();
            pauseIfNeeded();
         } else {
            super.goTo(screenId, -2, -1, -1);
         }
         break;
      case 16:
         if (ComparisonUtil.rankOf(player) >= 20) {
            Unit unit = ConfigValues.unitFor(elephantOffsets()[IndexHelper.toIndex(SessionValues.readArg(player))]);
            if (unit != null) {
               short[] codes = messageCodes();
               int key = codeOf(GraphicsUtil.labelA());
               TimeSource.emit(extractText(codes, 0xdc1b ^ codeOf(GameStateHelper.nameA()), 0x1abe74 ^ codeOf(TimeSource.cursor()), 0x1ab759 ^ key));
               GameStateHelper.putUnit(ResourceLookup.owner(), UnitRegistry.idOf(unit));
               ConfigValues.pause(1000L);
            }
         }

         if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 0) {
            if (Strings.current() == 8) {
               applyUpdate(this, -1);
               doMove(this, -1, 1);
            } else {
               doAction(this, 8, -1, -1, -1);
            }
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 1) {
            if (Strings.current() == 63) {
               applyUpdate(this, -1);
               doMove(this, 23, 1);
            } else {
               doAction(this, 63, -1, -1, -1);
            }
         } else if (BoardLayout.kindOf(TimeSource.tagOf(player)) == 2) {
            if (Strings.current() == 47) {
               applyUpdate(this, -1);
               doMove(this, 24, 1);
            } else {
               doAction(this, 47, -1, -1, -1);
            }
         }
         break;
      default:
         break;
      }

   }

   /**
    * Ready only from rank 20, the same threshold the state 16 branch uses.
    */
   @Override
   public boolean isReady(Player player) {
      boolean ready;
      if (ComparisonUtil.rankOf(player) >= 20) {
         ready = true;
      } else {
         ready = false;
      }

      return ready;
   }

   @Override
   public String toString() {
      short[] codes = messageCodes();
      int key = codeOf(GameStateHelper.name());
      return formatText(codes, 0x1aa7f3 ^ codeOf(ComparisonUtil.valueA()), 0x1ac9f1 ^ codeOf(BoardLayout.boardName()), 0x1abb16 ^ key);
   }

   /**
    * Returns the advisor table only when FieldAccessors.mode() is not negative, and null
    * otherwise. Callers index the result without a null check.
    */
   public static int[] advisorOffsets() {
      int[] offsets;
      if (FieldAccessors.mode() >= 0) {
         offsets = advisorRowOffsets;
      } else {
         offsets = null;
      }

      return offsets;
   }

   public static void pauseIfNeeded() throws InterruptedException {
      if (SessionValues.pollValue() < 0) {
         Actor2.leaveArea();
      }

   }

   /**
    * Returns the table only while TimeSource.count() is positive, and null otherwise.
    */
   public static int[] pieceCodes() {
      int[] codes;
      if (TimeSource.count() > 0) {
         codes = pieceCodes;
      } else {
         codes = null;
      }

      return codes;
   }

   /**
    * Returns the table only while ChainHelper.sideFlag() is negative, and null otherwise.
    */
   public static int[] parityMask() {
      int[] mask;
      if (ChainHelper.sideFlag() < 0) {
         mask = parityMask;
      } else {
         mask = null;
      }

      return mask;
   }

   /**
    * The move runs only while ListAccess.gate() is negative; doAction also allows zero. The target
    * must be an Actor2.
    */
   public static void doMove(Object target, int step, int count) throws InterruptedException {
      if (ListAccess.gate() < 0) {
         ((Actor2) target).fight(step, count);
      }

   }

   public static String extractText(Object codes, int start, int length, int key) {
      String text;
      if (GraphicsUtil.gateC() <= 0) {
         text = Board.extractText((short[]) codes, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String extractAlt(Object codes, int start, int length, int key) {
      String text;
      if (GameStateHelper.flagAlt() > 0) {
         text = GameStateHelper.extractAltText((short[]) codes, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * The action runs only while ListAccess.gate() is zero or less. The target must be an Actor2.
    */
   public static void doAction(Object target, int screen, int arg1, int arg2, int arg3) throws InterruptedException {
      if (ListAccess.gate() <= 0) {
         ((Actor2) target).goTo(screen, arg1, arg2, arg3);
      }

   }

   public static int[] moveDeltaB() {
      int[] deltas;
      if (Board.gateValue() < 0) {
         deltas = moveDeltaB;
      } else {
         deltas = null;
      }

      return deltas;
   }

   /**
    * Sends only when TimeSource.count() is not negative. The target must be a Graphics2, the item
    * a Unit and the items a Unit[].
    */
   public static void sendBatch(Object target, Object item, Object items, boolean flag) {
      if (TimeSource.count() >= 0) {
         ((PacketSender) target).sendBatchFlagged((Unit) item, (Unit[]) items, flag);
      }

   }

   public static int[] moveDeltaA() {
      int[] deltas;
      if (ConfigValues.gateValue() < 0) {
         deltas = moveDeltaA;
      } else {
         deltas = null;
      }

      return deltas;
   }

   /**
    * The update runs only while IndexHelper.gate() is negative. The target must be an Actor2.
    */
   public static void applyUpdate(Object target, int value) {
      if (IndexHelper.gate() < 0) {
         ((Actor2) target).pickUpItems(value);
      }

   }

   public static String formatText(Object codes, int start, int length, int key) {
      String text;
      if (SlotAccess.checkFlag() >= 0) {
         text = ResourceLookup.formatText((short[]) codes, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static int[] kingOffsets() {
      int[] offsets;
      if (GraphicsUtil.gateC() < 0) {
         offsets = kingRowOffsets;
      } else {
         offsets = null;
      }

      return offsets;
   }

   public static void sendFlagged(Object target, Object item, Object items, boolean flag) {
      if (ChainHelper.sideFlag() < 0) {
         ((PacketSender) target).writeFlaggedNodes((Unit) item, (Unit[]) items, flag);
      }

   }

   public static String formatCells(Object codes, int start, int length, int key) {
      String text;
      if (StringTable.flagCheck() <= 0) {
         text = CellTable.extractCells((short[]) codes, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static int[] elephantOffsets() {
      int[] offsets;
      if (ListAccess.gate() < 0) {
         offsets = elephantRowOffsets;
      } else {
         offsets = null;
      }

      return offsets;
   }

   /**
    * Yields 0 when TimeSource.count() is not positive, whatever side was given to the constructor.
    */
   public static int sideOf(Object agent) {
      int value;
      if (TimeSource.count() > 0) {
         value = ((PlayerAgent) agent).side;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Returns the codes only while GraphicsUtil.gateC() is negative. kingOffsets shares this
    * condition, and extractText requires gateC() to be zero or less.
    */
   public static short[] messageCodes() {
      short[] codes;
      if (GraphicsUtil.gateC() < 0) {
         codes = messageCodes;
      } else {
         codes = null;
      }

      return codes;
   }

   /**
    * Yields 0 whenever ConfigValues.gateValue() is positive, which changes every offset and key
    * derived from it.
    */
   public static int codeOf(Object value) {
      int code;
      if (ConfigValues.gateValue() <= 0) {
         code = Item3.hashOf(value);
      } else {
         code = 0;
      }

      return code;
   }
}
