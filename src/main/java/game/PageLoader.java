/*
 * PageLoader is an Actor2 whose tick picks one action per call: stop, go home, fight at its slot,
 * or travel to its target. The choice depends on whether its code and round match the current
 * player state, whether its holder marker is full, and how some player amounts compare with
 * fractions of their totals. Static wrappers pass calls on to other classes, each behind its own
 * gate check, and return null or 0, or do nothing, when that check fails. reset and resetTo set
 * the target and currentIndex, and ready3 and lastTime2 are static state shared by every instance.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.LogHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.PlayerState;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.CapacityHelper;
import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.StringTable;

import main.GameFlags;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.GuardedAccessors;
import app.ui.ComparisonUtil;
import app.ui.PlayerLookup;
import app.ui.TaskAccessors;

public final class PageLoader extends Actor2 {

  /**
   * Returns the holder only while PlayerLookup.gate() is non-negative, otherwise null. The
   * argument must be a PageLoader or the cast throws.
   */
  public static Marker holderOf(Object worker) {
    Marker holder;
    if (PlayerLookup.gate() >= 0) {
      final PageLoader worker2 = (PageLoader) worker;
      holder = worker2.holder;
    } else {
      holder = null;
    }
    return holder;
  }

  /**
   * Replaced with a fresh marker by reset and onReset and set to null by resetTo. It is read only
   * through holderOf, so the full-holder branch in tick runs only after a reset that created a
   * marker.
   */
  private Marker holder;

  /**
   * Set from ConfigValues.levelOf(holder) in reset, or taken from the argument in resetTo.
   */
  public int slot;
  /**
   * The same array is handed to every decode wrapper through getShortTable, together with three
   * arguments built by XOR.
   */
  private static final short[] shortTable = new short[] {
    2619, 2605, 2597, 2616, 2571, 2622, 2384, 2385, 2378, 2391,
    2392, 2375, 2425, 2380, 2594, 2581, 2580, 2589, 2650, 2606,
    2714, 2650, 2606, 2578, 2688, 1155, 1207, 1206, 1197, 1250,
    1174, 1058, 1250, 1174, 1194, 1080
  };

  static {
    // Runs once when the class loads, before any instance exists.
    GameFlags.prepare(35);
    ConfigLookup.init();
  }

  /**
   * Returns null unless ComparisonUtil.gate() is below zero. A non-short[] argument makes the cast
   * throw.
   */
  public static String decodeLib(Object object, int p1, int p2, int p3) {
    String result;
    if (ComparisonUtil.gate() < 0) {
      result = GuardedAccessors2.decode((short[]) object, p1, p2, p3);
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Each decode wrapper has its own gate. Here the string is decoded only when
   * GuardedAccessors.gate() is zero or more.
   */
  public static String decodeTime(Object object, int p1, int p2, int p3) {
    String result;
    if (GuardedAccessors.gate() >= 0) {
      result = TimeSource.decodeString((short[]) object, p1, p2, p3);
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Decodes only when ComparisonUtil.gate() is zero or less, which overlaps decodeLib's gate at
   * negative values.
   */
  public static String decodeConfig(Object object, int p1, int p2, int p3) {
    String result;
    if (ComparisonUtil.gate() <= 0) {
      result = ConfigValues.decodeString((short[]) object, p1, p2, p3);
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Its gate is ConfigValues.gate(), not ComparisonUtil.
   */
  public static String decodeApp(Object object, int p1, int p2, int p3) {
    String result;
    if (ConfigValues.gate() <= 0) {
      result = PlayerState.decode((short[]) object, p1, p2, p3);
    } else {
      result = null;
    }
    return result;
  }

  @Override
  public final void reset() {
    // Without a holder, level and id are not copied and currentIndex falls back to 5. With a
    // matching id and round 10, 10 % 5 is 0, so currentIndex becomes 10 and the method returns
    // before clearing ready3.
    super.reset();
    holder = GraphicsUtil.newMarker(1);
    if (holderOf(this) != null) {
      slot = ConfigValues.levelOf(holderOf(this));
      targetIndex = Timing.idOf(holderOf(this));
      if ((PlayerState.currentId() == Timing.idOf(holderOf(this))) && ((PlayerState.currentRound() % 5) == 0)) {
        currentIndex = PlayerState.currentRound();
        return;
      }
    }
    currentIndex = 5;
    // ready3 is static, so this clears it for every PageLoader.
    ready3 = false;
  }

  /**
   * Unlike reset, this leaves holder null, which skips tick's capacity branch, and it never clears
   * ready3.
   */
  public final void resetTo(int primaryIndex, int slot) {
    super.reset();
    holder = null;
    this.slot = slot;
    this.targetIndex = primaryIndex;
    if ((PlayerState.currentId() == primaryIndex) && ((PlayerState.currentRound() % 5) == 0)) {
      currentIndex = PlayerState.currentRound();
    } else {
      currentIndex = 5;
    }
  }

  @Override
  public final void onReset() {
    // The new marker is in place before super.onReset runs.
    holder = GraphicsUtil.newMarker(1);
    super.onReset();
  }

  @Override
  public final void tick() throws InterruptedException {
    // Becomes true when a reason to hold back is found. It then stops the goHome call or the fight
    // call further down.
    boolean f = false;
    // Give up when no code is set or after an hour in the timer state
    if ((GuardedAccessors.codeOf(this) < 0) || ((TaskAccessors.stateOf(this) instanceof TimerState) && (((TimeSource
        .now() - StringTable.timeOf(this)) >= 3600 * 1000)))) {
      LogHelper.flush();
      AlertHelper.dismiss();
    } else {
      // When down, the actor goes home unless the low-amount check below finds a task whose title
      // amount is positive.
      if (super.isSelfDown()) {
        if (GameFlags.isEnabled() && (PlayerState.currentId() == GuardedAccessors.codeOf(this)) && (PlayerState.currentRound() == ComparisonUtil.roundOf(this)) && (PlayerLookup.lookupPlayer(PlayerState.currentPlayer()) != null)) {
          // Integer division: with a total of 400 the limit is 20, so 19 qualifies. Any total
          // under 20 gives 0, which no amount of zero or more can be below.
          if ((TaskAccessors.amountOf(PlayerLookup.lookupPlayer(PlayerState.currentPlayer())) < (TaskAccessors.totalOf(PlayerLookup.lookupPlayer(PlayerState.currentPlayer())) / 20))) {
            for (int i = 0; i < GraphicsUtil.sizeOf(TaskAccessors.entries()); i++) {
              final Task task = ((Task) BoardLayout.itemAt(TaskAccessors.entries(), i));
              if ((StringTable.titleOf(task) != null) && (ComparisonUtil.amountOf(StringTable.titleOf(task)) > 0)) {
                f = true;
                break;
              }
            }
          }
        }
        if (!f) {
          updateFlag(true);
        }
      } else {
        if ((PlayerState.currentId() == GuardedAccessors.codeOf(this)) && (PlayerState.currentRound() == ComparisonUtil.roundOf(this))) {
          // A count of at least the capacity submits a decoded message and ends the tick the same
          // way as the timeout.
          if ((holderOf(this) != null) && (BoardLayout.countOf(holderOf(this)) >= CapacityHelper.capacityOf(holderOf(this)))) {
            final short[] array = getShortTable();
            final int i5 = intOf(StringTable.stringKey());
            GuardedAccessors2.submit(decodeConfig(array, 0x1AB24A ^ intOf(TimeSource.keyA()), 0x1ABE55 ^ intOf(ResourceLookup.token()), 0x1AB073 ^ i5));
            LogHelper.flush();
            AlertHelper.dismiss();
          } else {
            if (AlertHelper.shouldShow(ResourceLookup.lookup(PlayerState.currentPlayer()), FieldAccessors.defaultKey())) {
              // Both arms set f to false, so this path always reaches the fight call. The two
              // packets are sent 200000 apart, and only when nothing is pending.
              if ((PlayerLookup.lookupPlayer(PlayerState.currentPlayer()) != null) && (TaskAccessors.amountOf(PlayerLookup.lookupPlayer(PlayerState.currentPlayer())) < (TaskAccessors.totalOf(PlayerLookup.lookupPlayer(PlayerState.currentPlayer())) / 10))) {
                if (!GuardedAccessors.hasPending()) {
                  final PacketSender packet = ConfigValues.openPacket();
                  final short[] array2 = getShortTable();
                  final int i6 = intOf(TimeSource.keyB());
                  StringTable.writeTo(packet, decodeTime(array2, 0x1AA73F ^ intOf(GameStateHelper.seed()), 0x1AAF5C ^ intOf(TaskAccessors.token2()), 0x1AA48C ^ i6));
                  GameFlags.waitFor(200000L);
                  final PacketSender packet2 = ConfigValues.openPacket();
                  final short[] array3 = getShortTable();
                  final int i7 = intOf(TimeSource.keyC());
                  StringTable.writeTo(packet2, decodeLib(array3, 0x1AC54D ^ intOf(CellTable.key()), 0x1AA78C ^ intOf(AlertHelper.token()), 0x1ACC32 ^ i7));
                }
                f = false;
              } else {
                f = false;
              }
            } else {
              // More than 120000 ms after startedAt, ready3 is cleared. Fighting then happens only
              // when the game is not loaded.
              if (GameFlags.isLoaded() && (((TimeSource.now() - LogHelper.startedAt()) > 120000L))) {
                ready3 = false;
              }
              f = GameFlags.isLoaded();
            }
            if (!f) {
              execute2(this, BoardLayout.slotOf(this), 0x8);
            }
            // Example: a limit of 500 and a percent of 30 give 150. Any amount of 149 or less sets
            // status 0x11.
            if ((ResourceLookup.amountOf(PlayerState.currentPlayer()) < ((Timing.limitOf(PlayerState.currentPlayer()) * ResourceLookup.percent()) / 100))) {
              ComparisonUtil.setStatus(PlayerState.currentPlayer(), 0x11);
            }
            if ((ComparisonUtil.amountOf(PlayerState.currentPlayer()) < (GuardedAccessors.weightOf(PlayerState.currentPlayer()) * StringTable.scale()) / 100)) {
              // Seconds, to match durationOf and startTimeOf. The early return below also skips
              // setStatus 0x10.
              final int i2 = (int) (TimeSource.now() / 1000L);
              for (int i = 0; i < GraphicsUtil.sizeOf(GuardedAccessors.listOf(PlayerState.currentPlayer())); i++) {
                final Stage tier = (Stage) BoardLayout.itemAt(GuardedAccessors.listOf(PlayerState.currentPlayer()), i);
                // Skip when a kind-21 entry still has at least two seconds left
                if ((AlertHelper.kindOf(GameStateHelper.stateOf(tier)) == 0x15) && ((ConfigValues.durationOf(tier) - (i2 - LogHelper.startTimeOf(tier))) >= 2)) {
                  return;
                }
              }
              ComparisonUtil.setStatus(PlayerState.currentPlayer(), 0x10);
            }
          }
        } else {
          // Code or round does not match, so the actor travels to its code, round, phase and rank.
          perform(this, GuardedAccessors.codeOf(this), ComparisonUtil.roundOf(this), GameStateHelper.phaseOf(this), ResourceLookup.rankOf(this));
        }
      }
    }

  }

  @Override
  public final String toString() {
    // Returns null whenever decodeApp's gate fails.
    final short[] array = getShortTable();
    final int i3 = intOf(BoardLayout.current());
    return decodeApp(array, 0x1AAAD1 ^ intOf(FieldAccessors.mode()), 0x1AC22D ^ intOf(PlayerState.currentName()), 0x1AB2C9 ^ i3);
  }

  public static boolean ready3;
  /**
   * Reset only by clears.
   */
  public static long lastTime2;

  public static void clears() {
    ready3 = false;
    lastTime2 = 0L;
  }

  public static short[] getShortTable() {
    short[] result;
    if (Timing.check() >= 0) {
      // The shared array itself is returned, not a copy.
      result = PageLoader.shortTable;
    } else {
      result = null;
    }
    return result;
  }

  /**
   * When the gate fails the result is 0, so each XOR in tick leaves its constant unchanged.
   */
  public static int intOf(Object value) {
    int result;
    if (StringTable.gate() < 0) {
      result = TaskAccessors.valueOf(value);
    } else {
      result = 0;
    }
    return result;
  }

  /**
   * worker must be an Actor2 or the cast throws. fight is skipped when the gate is positive.
   */
  public static void execute2(Object worker, int p0, int p1) throws InterruptedException {
    if (TaskAccessors.gate() <= 0) {
      ((Actor2) worker).fight(p0, p1);
    }
  }

  public static void perform(Object worker, int p0, int p1, int p2, int p3) throws InterruptedException {
    // goTo receives the four values in the order given: code, round, phase, rank.
    if (ConfigLookup.gate() >= 0) {
      ((Actor2) worker).goTo(p0, p1, p2, p3);
    }
  }

  public static void updateFlag(boolean value) {
    // goHome is static on Actor2, so it affects no particular instance.
    if (ConfigLookup.gate() > 0) {
      Actor2.goHome(value);
    }
  }

  /**
   * Has no body, so calling it has no effect.
   */
  public static void cinitclone() {
  }
}
