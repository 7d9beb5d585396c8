/*
 * Runs a gated update step for an Actor2 each frame, resolves entry frames from a source cell, and
 * renders its text from a table of shorts. Each static helper checks one value read from another
 * class and forwards to Actor2, KeyLookup or ChainHelper only when that check holds; otherwise it
 * returns null or 0, or does nothing. initFields seeds four fields, update then picks at most one
 * action per call, and toString passes the table with three derived arguments to decodeString.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.Board;

import game.BoardLayout;

import app.main.ResourceLookup;
import app.ui.ComparisonUtil;
import ui.KeyLookup;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.Strings;
import lib.StringTable;

import main.ScreenState;
import main.TimeSource;

public final class SetupScreen extends Actor2
{
  /**
   * Private, so it is read only through getShortTable, whose result toString hands to
   * decodeString.
   */
  private static final short[] shortTable = { 516, 7329, 624, 833, 689, 574, 568 };
  /**
   * Returns the table only while GuardedAccessors.getMode() is zero or negative and null
   * otherwise; decodeString casts whatever it receives.
   */
  public static short[] getShortTable() {
    short[] table;
    if (GuardedAccessors.getMode() <= 0) {
      table = shortTable;
    } else {
      table = null;
    }
    return table;
  }
  /**
   * Yields 0 whenever Strings.getCount() is positive, and toString XORs each result into a
   * constant. With 0 the constant goes through unchanged: 0x1aab5f ^ 0 is 0x1aab5f.
   */
  public static int lookupInt(Object key) {
    int value;
    if (Strings.getCount() <= 0) {
      value = KeyLookup.lookup(key);
    } else {
      value = 0;
    }
    return value;
  }
  /**
   * This helper and the guarded ones below cast their Object argument to Actor2 and call it only
   * when their own gate check passes. A failed check skips the call silently.
   */
  public static void guardedSetLevel(Object actor, int level) {
    if (BoardLayout.getRow() >= 0) {
      ((Actor2)actor).setLevel(level);
    }
  }
  public static void tickActors(boolean enabled) {
    if (ResourceLookup.getLevel() > 0) {
      Actor2.tick(enabled);
    }
  }
  /**
   * Returns null when ScreenState.getFlagA() is positive, so resolveEntry can return null.
   */
  public static InstructionFrame findTargetEntry(int x, int y) {
    InstructionFrame frame;
    if (ScreenState.getFlagA() <= 0) {
      frame = Actor2.findTarget(x, y);
    } else {
      frame = null;
    }
    return frame;
  }
  public static String decodeString(Object table, int start, int count, int key) {
    String text;
    if (GraphicsUtil.getFlagB() < 0) {
      text = ChainHelper.decodeChars((short[])table, start, count, key);
    } else {
      text = null;
    }
    return text;
  }
  public static void guardedSetActive(Object actor, int index, boolean active) throws InterruptedException {
    if (ScreenState.getFlagA() <= 0) {
      ((Actor2)actor).setActive(index, active);
    }
  }
  public static void guardedSetOffset(Object actor, int dx, int dy) throws InterruptedException {
    if (ComparisonUtil.getOffset() < 0) {
      ((Actor2)actor).setOffset(dx, dy);
    }
  }
  public static void guardedStep(Object actor, int index, int config, int slot, int phase) throws InterruptedException {
    if (StringTable.getGate() <= 0) {
      ((Actor2)actor).stepBy(index, config, slot, phase);
    }
  }
  public static void guardedBegin(Object actor) throws InterruptedException {
    if (Board.getState() <= 0) {
      ((Actor2)actor).begin();
    }
  }
  /**
   * Both branches look up the same frame from the source cell's entry key and entry value. The
   * first branch also marks the row active or inactive beforehand.
   */
  @Override
  protected final InstructionFrame resolveEntry(Cell2 source, int column, int row, Cell2 target, boolean active) throws InterruptedException {
    InstructionFrame frame;
    if (StringTable.isEnabled() && GraphicsUtil.countOf(TimeSource.getTick()) > 0) {
      guardedSetActive(this, row, active);
      frame = findTargetEntry(ChainHelper.toEntryKey(source), KeyLookup.getEntry(source));
    } else {
      frame = findTargetEntry(ChainHelper.toEntryKey(source), KeyLookup.getEntry(source));
    }
    return frame;
  }
  @Override
  public final void initFields() {
    super.initFields();
    targetIndex = GraphicsUtil.getSentinel();
    currentIndex = GuardedAccessors.getTarget();
    lastX = ChainHelper.toEntryKey(Timing.now());
    lastY = KeyLookup.getEntry(Timing.now());
  }
  /**
   * The branches are tried in order and at most one runs per call. A finished actor only ticks the
   * actors, and the rest apply only while it is not finished.
   */
  @Override
  public final void update() throws InterruptedException {
    if (super.isFinished()) {
      if (Strings.shouldAct()) {
        tickActors(true);
      }
    } else if (!ScreenState.isIdle() && KeyLookup.isReady(Timing.now())) {
      guardedBegin(this);
    } else if (KeyLookup.getIndex(this) == GraphicsUtil.getSentinel() && (Strings.isFlagged(this) || ConfigValues.getConfig(this) == GuardedAccessors.getTarget())) {
      guardedSetLevel(this, -1);
      guardedSetOffset(this, -1, -1);
    } else if (Strings.shouldAct()) {
      guardedStep(this, KeyLookup.getIndex(this), ConfigValues.getConfig(this), ResourceLookup.getSlot(this), PhaseLookup.getPhase(this));
    }
  }
  @Override
  public final String toString() {
    // The start, count and key are each a constant XORed with a looked-up int.
    short[] table = getShortTable();
    int key = lookupInt(GateState.getBuffer());
    return decodeString(table, (0x1aab5f ^ lookupInt(ChainHelper.getSeed())), (0x1aaf9e ^ lookupInt(ConfigValues.getMask())), (0x1abfb5 ^ key));
  }
}
