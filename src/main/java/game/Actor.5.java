package game;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import game.CellTable;
import app.main2.ConfigValues;
import app.SourceState;

import javax.microedition.lcdui.Image;

import lib.AccessGate;
import lib.GraphicsUtil;
import lib.GuardedAccessors2;

import main.TimeSource;
import main.GuardedAccessors;

import unnamed.FieldAccessors;
import unnamed.StateCheck;
import unnamed.GameStateHelper;

// Static accessors, each guarded by a shared state check.
public final class Actor extends Entity {
  private short speed;
  private int direction;
  private byte mode;
  private int frame;
  private byte animFrame;
  private int counter;
  private int frameSize;
  private boolean alive;
  private int index;
  private long seed;
  private long delay;
  private int attackCooldown;
  private int counter2;
  private int codeIndex;
  private byte initLane;
  private Listener3 movement;
  private Cell2 effect;
  public int count;
  private Cell2 handler;
  private Actor parent;
  private ListItem altTarget;
  public int depth;
  private static Projectile sharedProjectile;
  private static byte[][] attackTable;
  private static byte[][] byteRowsA;
  private static long sharedTime;
  
  /**
   * The cast runs only after the guard passes, so a non-Actor argument throws ClassCastException
   * only when the read is allowed.
   */
  public static long getSeed(final Object obj) {
    if (GuardedAccessors.guardValue() <= 0) {
      // A blocked read returns 0L, which callers cannot tell apart from a stored seed of zero.
      return ((Actor)obj).seed;
    }
    return 0L;
  }
  
  public static int getCounter(final Object obj) {
    if (StateFlags.flagValue() >= 0) {
      return ((Actor)obj).counter;
    }
    return 0;
  }
  
  public static int getFrameSize(final Object obj) {
    if (GuardedAccessors2.stepValue() <= 0) {
      return ((Actor)obj).frameSize;
    }
    return 0;
  }
  
  public static byte getMode(final Object obj) {
    if (GuardedAccessors.guardValue() <= 0) {
      return ((Actor)obj).mode;
    }
    return 0;
  }
  
  public static void drawRegion(final Object obj, final Object image, final int srcX, final int srcY, final int srcW, final int srcH, final int dstX, final int dstY, final int anchor, final int transform) {
    // Drawing happens only while the guard value is negative. At zero or above, the call returns
    // with nothing drawn and no error.
    if (GuardedAccessors.guardValue() < 0) {
      ((GraphicsWrapper)obj).drawRegion2((Image)image, srcX, srcY, srcW, srcH, dstX, dstY, anchor, transform);
    }
  }
  
  public static ListItem getAltTarget(final Object obj) {
    if (StateCheck.stateValue() < 0) {
      // When the read is blocked, the null returned looks the same as an Actor with no alternate
      // target.
      return ((Actor)obj).altTarget;
    }
    return null;
  }
  
  public static int scaledHeightOf(final Object obj) {
    if (ChainHelper.checkValue() < 0) {
      // The argument here must be an Image, not an Actor.
      return GraphicsWrapper.scaledHeight((Image)obj);
    }
    return 0;
  }
  
  public static boolean isAlive(final Object obj) {
    if (TimeSource.timeValue() >= 0) {
      return ((Actor)obj).alive;
    }
    return false;
  }
  
  public static long getSharedTime() {
    // This read needs a strictly positive flag value, while getCounter also accepts zero.
    if (StateFlags.flagValue() > 0) {
      return sharedTime;
    }
    return 0L;
  }
  
  public static int getTableValueOf(final Object obj, final int index) {
    if (ConfigValues.configValue() < 0) {
      // When the guard is zero or above, index is never used and 0 comes back, whatever the table
      // holds.
      return ((Actor)obj).getTableValue(index);
    }
    return 0;
  }
  
  public static byte getAnimFrame(final Object obj) {
    if (ResourceLookup.lookupValue() > 0) {
      return ((Actor)obj).animFrame;
    }
    return 0;
  }
  
  public static int getFrame(final Object obj) {
    if (AlertHelper.alertLevel() > 0) {
      return ((Actor)obj).frame;
    }
    return 0;
  }
  
  public static Cell2 getHandler(final Object obj) {
    if (GameStateHelper.gameState() >= 0) {
      return ((Actor)obj).handler;
    }
    return null;
  }
  
  public static Listener3 getMovement(final Object obj) {
    if (GraphicsUtil.utilValue() < 0) {
      return ((Actor)obj).movement;
    }
    return null;
  }
  
  public static int stackEffectOf(final Object obj, final int index) {
    if (CellTable.tableValue() < 0) {
      return ((Actor)obj).stackEffect(index);
    }
    return 0;
  }
  
  public static byte[][] getByteRowsA() {
    if (SourceState.sourceValue() > 0) {
      // As with the attack table, the shared static array is handed out directly and is not
      // copied.
      return Actor.byteRowsA;
    }
    return null;
  }
  
  public static int getIndex(final Object obj) {
    if (AccessGate.gateValue() <= 0) {
      return ((Actor)obj).index;
    }
    return 0;
  }
  
  public static int getCounter2(final Object obj) {
    if (BoardLayout.layoutValue() > 0) {
      return ((Actor)obj).counter2;
    }
    return 0;
  }
  
  public static int getCodeIndex(final Object obj) {
    if (ChainHelper.checkValue() <= 0) {
      return ((Actor)obj).codeIndex;
    }
    return 0;
  }
  
  public static byte getInitLane(final Object obj) {
    if (FieldAccessors.fieldValue() > 0) {
      return ((Actor)obj).initLane;
    }
    return 0;
  }
  
  public static int getDirection(final Object obj) {
    if (GuardedAccessors2.stepValue() < 0) {
      return ((Actor)obj).direction;
    }
    return 0;
  }
  
  public static Actor getParent(final Object obj) {
    if (AlertHelper.alertLevel() > 0) {
      return ((Actor)obj).parent;
    }
    return null;
  }
  
  public static Cell2 getEffect(final Object obj) {
    if (GameStateHelper.gameState() >= 0) {
      return ((Actor)obj).effect;
    }
    return null;
  }
  
  public static long getDelay(final Object obj) {
    if (GuardedAccessors2.stepValue() < 0) {
      return ((Actor)obj).delay;
    }
    return 0L;
  }
  
  public static short getSpeed(final Object obj) {
    if (ChainHelper.checkValue() <= 0) {
      return ((Actor)obj).speed;
    }
    return 0;
  }
  
  public static Projectile getSharedProjectile() {
    if (AccessGate.gateValue() <= 0) {
      return Actor.sharedProjectile;
    }
    return null;
  }
  
  public static int scaledWidthOf(final Object obj) {
    if (ConfigLookup.lookupConfig() > 0) {
      return GraphicsWrapper.scaledWidth((Image)obj);
    }
    return 0;
  }
  
  public static byte[][] getAttackTable() {
    if (AccessGate.gateValue() <= 0) {
      // The static array itself is returned, so writes through the result change the table for
      // every Actor.
      return Actor.attackTable;
    }
    return null;
  }
  
  public static int getAttackCooldown(final Object obj) {
    if (GameStateHelper.gameState() >= 0) {
      return ((Actor)obj).attackCooldown;
    }
    return 0;
  }
}
