package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import app.main2.ConfigValues;
import game.main.GameClock;
import app.main.ResourceLookup;

import core.EntityFields;
import core.MathFields;
import core.SpriteFields;
import core.main.BoundsFields;

import lib.RandomSource;
import lib.SpriteIds;
import lib.StatReader;
import lib.TileGrid;
import lib.WorldState;

import main.LayoutInfo;
import main.TimeSource;

import unnamed.EffectBridge;
import unnamed.HitBridge;
import unnamed.MonsterFields;

/**
 * This is a per-frame state machine keyed on mode2. cursor acts as the horizontal position and
 * attackPower as the vertical one. index2 and baseAttack are the home point that attacks return
 * to.
 */
public final class ByteTables extends Layer {
   public boolean active;
   public int count;
   public int cursor;
   public int attackPower;
   /**
    * The sign gives facing. The path from 1040 stores 0 or 1 instead.
    */
   public int direction2 = 1;
   public int mode2;
   public int index2;
   public int baseAttack;
   public int dotCount;
   public short timer;
   public boolean flying;
   public boolean frozen;
   public boolean burning;
   public boolean slowed;
   public boolean blinded;
   public int monsterType;
   public int rewardRate;
   public int screenY;
   public short hitRadius;
   public short range;
   public boolean boss;
   private int frame;
   private int counter;
   private int frameSize;
   private int codeIndex;
   private int counter2;
   private Player effect;
   private NamedPoint altTarget;
   private short speed;
   private byte initLane;
   private byte mode;
   /**
    * Despite the name, this holds the target selector copied from initLane. 0 means the effect
    * entity and 1 means altTarget.
    */
   private int attackCooldown;
   private int index;
   private ByteTables parent;
   private Player handler;
   /**
    * Rows are indexed by monsterType - 168, so only types 168 and above use this table.
    */
   private static byte[][] byteRowsC;
   /**
    * This is indexed by monsterType.
    */
   public static SpriteData[] frameSets;

   public final void update() {
      int facing = -1;
      int defaultFrame = 0;
      // Bosses skip the bound check on initLane, but every other type needs initLane to index a
      // non-null row of the frame table. The later frameTable[initLane] lookups depend on this. A
      // mode2 of 0 skips the whole update.
      if (TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)] != null
            && SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
            != null && (ConfigValues.isBoss(this) || getInitLane(this)
            < SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]).length
            && SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[getInitLane(this)]
            != null) && TimeSource.getMode2(this) != 0) {
         // Types 168, 179 and 175 with no target go straight to state 8, which only shows frame 0.
         if (getEffect(this) == null && (MonsterFields.getMonsterType(this) == 168
               || MonsterFields.getMonsterType(this) == 179 || MonsterFields.getMonsterType(this) == 175)) {
            mode2 = 8;
         }
         // Once hp is 0 or below, the entity is still processed even while ResourceLookup reports
         // locked. It also needs either a link or a frame set whose range is 0.
         if ((!ResourceLookup.isLocked() || StatReader.getHp(this) <= 0) && (getLink(this) != null
               || BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
               == 0)) {
            // In any state except 3, a hit that is still active is applied here once. The target
            // is cleared afterwards so the same hit can't be applied again on the next frame.
            // active is cleared even when there is no target.
            if (TimeSource.getMode2(this) != 3 && HitBridge.isActive(this)) {
               if (getEffect(this) != null) {
                  HitBridge.applyHit(getEffect(this), MonsterFields.getRewardRate(this),
                        SpriteFields.getScreenY(this), ConfigValues.isBoss(this),
                        SpriteIds.getId(MathFields.getCurrentSprite(this)));
                  effect = null;
               }
               active = false;
            }
            // A dead entity is pushed into state 1 every frame, unless its variant seed is -1.
            if (StatReader.getHp(this) <= 0 && AlertHelper.getVariantSeed(this) != -1) {
               mode2 = 1;
            }
            // per-state update
            switch (TimeSource.getMode2(this)) {
               case 1:
                  this.flying = false;
                  frozen = false;
                  burning = false;
                  slowed = false;
                  blinded = false;
                  // Types 98 and 99 do not move in state 1. They return to state 0 once
                  // TimeSource.now() is more than 1200 past the idle time.
                  if (MonsterFields.getMonsterType(this) != 98 && MonsterFields.getMonsterType(this) != 99) {
                     // State 1 accelerates attackPower. counter grows by 1 each frame and is
                     // added, so a counter starting at 0 moves it by 1, 2, 3 and 4, which is 10 in
                     // total after four frames.
                     counter = getCounter(this) + 1;
                     attackPower = EntityFields.getAttackPower(this) + getCounter(this);
                     // Horizontal speed is tuned by the companion of the focused entity, or by the
                     // world player's companion only when nothing is focused. A focused entity
                     // without a companion leaves the speed unchanged.
                     if (Board.getFocused() != null) {
                        if (MonsterFields.getCompanion(Board.getFocused()) != null) {
                           if (StatReader.getLevel(ChainHelper.getTemplate(MonsterFields.getCompanion(Board.getFocused())))
                                 > 72) {
                              // Above level 72 there is a 1-in-9 chance per frame to push
                              // frameSize 5 further from zero, so 3 becomes 8 and -3 becomes -8.
                              // Values from -1 to 1 are never changed.
                              if (RandomSource.next() % 9 == 0) {
                                 if (getFrameSize(this) > 1) {
                                    frameSize = getFrameSize(this) + 5;
                                 } else if (getFrameSize(this) < -1) {
                                    frameSize = getFrameSize(this) - 5;
                                 }
                              }
                           } else if (RandomSource.next() % 2 == 0) {
                              if (getFrameSize(this) > 1) {
                                 frameSize = getFrameSize(this) - 1;
                              } else if (getFrameSize(this) < -1) {
                                 frameSize = getFrameSize(this) + 1;
                              }
                           }
                        }
                     } else if (WorldState.getPlayer() != null
                           && MonsterFields.getCompanion(WorldState.getPlayer()) != null) {
                        if (StatReader.getLevel(ChainHelper.getTemplate(MonsterFields.getCompanion(WorldState.getPlayer())))
                              > 72) {
                           if (RandomSource.next() % 9 == 0) {
                              if (getFrameSize(this) > 1) {
                                 frameSize = getFrameSize(this) + 5;
                              } else if (getFrameSize(this) < -1) {
                                 frameSize = getFrameSize(this) - 5;
                              }
                           }
                        } else if (RandomSource.next() % 2 == 0) {
                           if (getFrameSize(this) > 1) {
                              frameSize = getFrameSize(this) - 1;
                           } else if (getFrameSize(this) < -1) {
                              frameSize = getFrameSize(this) + 1;
                           }
                        }
                     }
                     // The cursor moves after the tuning above, so a boost or decay takes effect
                     // on this same frame.
                     cursor = TileGrid.getCursor(this) + getFrameSize(this);
                     int nextFrame;
                     // The state-1 frame is picked by monsterType. Bosses not listed get 10, and
                     // any other type gets 2.
                     if (MonsterFields.getMonsterType(this) != 209 && MonsterFields.getMonsterType(this) != 210) {
                        if (MonsterFields.getMonsterType(this) != 168
                              && MonsterFields.getMonsterType(this) != 176
                              && MonsterFields.getMonsterType(this) != 177
                              && MonsterFields.getMonsterType(this) != 179
                              && MonsterFields.getMonsterType(this) != 180
                              && MonsterFields.getMonsterType(this) != 191) {
                           if (MonsterFields.getMonsterType(this) != 178
                                 && MonsterFields.getMonsterType(this) != 181
                                 && MonsterFields.getMonsterType(this) != 183
                                 && MonsterFields.getMonsterType(this) != 185
                                 && MonsterFields.getMonsterType(this) != 188
                                 && MonsterFields.getMonsterType(this) != 192
                                 && MonsterFields.getMonsterType(this) != 194) {
                              if (MonsterFields.getMonsterType(this) != 173
                                    && MonsterFields.getMonsterType(this) != 184) {
                                 if (MonsterFields.getMonsterType(this) == 175) {
                                    nextFrame = 8;
                                 } else if (MonsterFields.getMonsterType(this) != 170
                                       && MonsterFields.getMonsterType(this) != 195
                                       && MonsterFields.getMonsterType(this) != 196
                                       && MonsterFields.getMonsterType(this) != 197
                                       && MonsterFields.getMonsterType(this) != 186
                                       && MonsterFields.getMonsterType(this) != 189
                                       && MonsterFields.getMonsterType(this) != 190) {
                                    if (MonsterFields.getMonsterType(this) == 187) {
                                       nextFrame = 9;
                                    } else if (MonsterFields.getMonsterType(this) == 193) {
                                       nextFrame = 5;
                                    } else if (MonsterFields.getMonsterType(this) == 174) {
                                       nextFrame = 10;
                                    } else if (ConfigValues.isBoss(this)) {
                                       nextFrame = 10;
                                    } else {
                                       nextFrame = 2;
                                    }
                                 } else {
                                    nextFrame = 3;
                                 }
                              } else {
                                 nextFrame = 6;
                              }
                           } else {
                              nextFrame = 4;
                           }
                        } else {
                           nextFrame = 7;
                        }
                     } else {
                        nextFrame = 6;
                     }
                     frame = nextFrame;
                     // The playfield test uses 24 units per row or column. For example, with a row
                     // count of 10, attackPower may reach 240.
                     if (EntityFields.getAttackPower(this) <= EntityFields.getRowCount() * 24
                           && TileGrid.getCursor(this) >= BoundsFields.getMinColumn() * 24
                           && TileGrid.getCursor(this)
                           <= TileGrid.getMaxColumn() * 24) {
                        // When codeIndex is 0 and the tile at the current position has flag bit 2,
                        // counter is set negative, so attackPower decreases on the following
                        // frames. For example, a counter of 7 becomes -4, and a counter of 3
                        // becomes -3.
                        if (getCodeIndex(this) == 0
                              && (TileGrid.getTileFlags(TileGrid.getCursor(this),
                              EntityFields.getAttackPower(this)) & 2) == 2) {
                           int rise;
                           if (getCounter(this) > 4) {
                              rise = -4;
                           } else {
                              rise = -getCounter(this);
                           }
                           counter = rise;
                           codeIndex = 16;
                        }
                        // The bounce sets 16 and this immediately takes one off, so the tile check
                        // is re-armed 16 frames after a bounce.
                        if (getCodeIndex(this) > 0) {
                           codeIndex = getCodeIndex(this) - 1;
                        }
                        break;
                     }
                     // left the playfield: reset
                     counter = 0;
                     frameSize = 0;
                     attackPower = 0;
                     cursor = 0;
                     count = BoundsFields.getBaseCount(MathFields.getCurrentSprite(this));
                     // Setting state 0 also disables update() on later frames, because the outer
                     // guard requires getMode2 to be nonzero. Whatever sets a new state has to do
                     // so from outside this method.
                     mode2 = 0;
                     // Types below 168 rest on frame 0. Later types pick a random frame from their
                     // byteRowsC row.
                     if (MonsterFields.getMonsterType(this) < 168) {
                        frame = 0;
                     } else {
                        // The first random value is thrown away, and the frame comes from the
                        // second. Removing this call shifts the random sequence seen by every
                        // later caller of RandomSource.next().
                        RandomSource.next();
                        int roll = RandomSource.next();
                        // A row of byteRowsC must exist for every monsterType of 168 or more that
                        // gets here, and the row must be non-empty, or the modulo throws. The roll
                        // must be non-negative to give a valid index.
                        int length = getByteRowsC()[MonsterFields.getMonsterType(this) - 168].length;
                        frame = getByteRowsC()[MonsterFields.getMonsterType(this) - 168][roll % length];
                     }
                     counter2 = 0;
                     // This return skips the removal check and the reportState call at the end of
                     // update(), so a frame that resets the entity reports nothing.
                     return;
                  }
                  if (TimeSource.now() - getIdleSince(this) > 1200L) {
                     mode2 = 0;
                  }
                  break;
               case 2:
                  counter2 = 0;
                  switch (EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])) {
                     case 0:
                     case 1:
                     case 2:
                     case 3:
                        if (MonsterFields.getMonsterType(this) != 209
                              && MonsterFields.getMonsterType(this) != 210) {
                           if (MonsterFields.getMonsterType(this) != 173
                                 && MonsterFields.getMonsterType(this) != 175
                                 && MonsterFields.getMonsterType(this) != 176
                                 && MonsterFields.getMonsterType(this) != 177
                                 && MonsterFields.getMonsterType(this) != 179
                                 && MonsterFields.getMonsterType(this) != 180
                                 && MonsterFields.getMonsterType(this) != 181
                                 && MonsterFields.getMonsterType(this) != 183
                                 && MonsterFields.getMonsterType(this) != 184
                                 && MonsterFields.getMonsterType(this) != 185) {
                              if (MonsterFields.getMonsterType(this) != 168
                                    && MonsterFields.getMonsterType(this) != 179) {
                                 if (MonsterFields.getMonsterType(this) == 174) {
                                    frame = 4;
                                 } else {
                                    frame = 0;
                                 }
                              } else {
                                 frame = 6;
                              }
                           } else {
                              frame = 1;
                           }
                        } else {
                           frame = 1;
                        }
                        counter = getCounter(this) + 1;
                        // With a non-negative seed, the threshold is between 10 and 19. For
                        // example, seed 37 gives 17, so state 5 can start when counter reaches 18,
                        // and only once the attack delay has also passed.
                        if (getCounter(this) > AlertHelper.getVariantSeed(this) % 10 + 10
                              && TimeSource.now() - (getLastAttackTime(this) + getAttackDelay()) >= 0L) {
                           mode2 = 5;
                        }
                        if (ConfigValues.isBoss(this)) {
                           int nextFrame;
                           // Only values 0 and 1 of the modulo 101 give frame 1, so that is about
                           // 2 in 101 frames.
                           if (RandomSource.next() % 101 > 1) {
                              nextFrame = 0;
                           } else {
                              nextFrame = 1;
                           }
                           frame = nextFrame;
                        }
                        break;
                     case 4:
                     case 5:
                        if (!ConfigValues.isBoss(this)) {
                           if (MonsterFields.getMonsterType(this) < 168) {
                              int nextFrame;
                              // Values 2 and 3 of the modulo 4 keep defaultFrame, and 0 and 1 give
                              // frame 1, so it is an even split.
                              if (RandomSource.next() % 4 > 1) {
                                 nextFrame = defaultFrame;
                              } else {
                                 nextFrame = 1;
                              }
                              frame = nextFrame;
                           } else {
                              frame = pickIdleFrame(this, RandomSource.next());
                           }
                        } else {
                           // Boss frames come from bossFrames indexed by index. index must stay
                           // inside that array.
                           frame = EntityFields.getBossFrames(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[getIndex(this)];
                        }
                        counter = getCounter(this) + 1;
                        // Attack types 4 and 5 leave for state 5 after 1 to 3 frames, without
                        // checking the attack delay.
                        if (getCounter(this) > AlertHelper.getVariantSeed(this) % 3) {
                           mode2 = 5;
                        }
                        break;
                     default:
                        break;
                  }
                  break;
               case 3:
                  if (getParent(this) == null && getHandler(this) == null) {
                     if (getDelay(this) < 0) {
                        int nextFrame;
                        if (MonsterFields.getMonsterType(this) != 209
                              && MonsterFields.getMonsterType(this) != 210) {
                           if (MonsterFields.getMonsterType(this) != 176
                                 && MonsterFields.getMonsterType(this) != 177
                                 && MonsterFields.getMonsterType(this) != 179) {
                              if (MonsterFields.getMonsterType(this) == 175) {
                                 nextFrame = 7;
                              } else if (MonsterFields.getMonsterType(this) != 180
                                    && MonsterFields.getMonsterType(this) != 181
                                    && MonsterFields.getMonsterType(this) != 183
                                    && MonsterFields.getMonsterType(this) != 184
                                    && MonsterFields.getMonsterType(this) != 173
                                    && MonsterFields.getMonsterType(this) != 188
                                    && MonsterFields.getMonsterType(this) != 192
                                    && MonsterFields.getMonsterType(this) != 194
                                    && MonsterFields.getMonsterType(this) != 202) {
                                 if (MonsterFields.getMonsterType(this) == 193) {
                                    nextFrame = 4;
                                 } else if (MonsterFields.getMonsterType(this) != 187
                                       && MonsterFields.getMonsterType(this) != 168
                                       && MonsterFields.getMonsterType(this) != 175
                                       && MonsterFields.getMonsterType(this) != 176
                                       && MonsterFields.getMonsterType(this) != 179
                                       && MonsterFields.getMonsterType(this) != 174) {
                                    if (RandomSource.next() % 4 > 1) {
                                       if (EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                             == 5) {
                                          nextFrame = 3;
                                       } else {
                                          nextFrame = 0;
                                       }
                                    } else {
                                       nextFrame = 1;
                                    }
                                 } else {
                                    nextFrame = pickAttackFrame(this, RandomSource.next());
                                 }
                              } else {
                                 nextFrame = 3;
                              }
                           } else {
                              nextFrame = 6;
                           }
                        } else {
                           nextFrame = 6;
                        }
                        frame = nextFrame;
                        // In state 3, counter 0 is the approach-and-strike phase and counter 1 is
                        // the return phase. attackCooldown chooses the target. 0 uses the effect
                        // entity, 1 uses altTarget, and any other value aims at (0, 0).
                        if (getCounter(this) == 0) {
                           int targetX;
                           int targetY;
                           if (getAttackCooldown(this) == 0) {
                              targetX = TimeSource.getPosX(getEffect(this));
                              targetY = HitBridge.getPosY(getEffect(this));
                           } else if (getAttackCooldown(this) == 1) {
                              targetX = WorldState.getPointX(getAltTarget(this));
                              targetY = StatReader.getPointY(getAltTarget(this));
                           } else {
                              targetY = 0;
                              targetX = 0;
                           }
                           if (MathFields.abs(targetX - TileGrid.getCursor(this)) < 24
                                 || MathFields.abs(targetX - TileGrid.getCursor(this))
                                 < 5
                                 || EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 0) {
                              int attackFrame;
                              if (MonsterFields.getMonsterType(this) != 168
                                    && MonsterFields.getMonsterType(this) != 176
                                    && MonsterFields.getMonsterType(this) != 177
                                    && MonsterFields.getMonsterType(this) != 179) {
                                 if (MonsterFields.getMonsterType(this) == 175) {
                                    attackFrame = 7;
                                 } else if (MonsterFields.getMonsterType(this) != 180
                                       && MonsterFields.getMonsterType(this) != 181
                                       && MonsterFields.getMonsterType(this) != 183
                                       && MonsterFields.getMonsterType(this) != 184
                                       && MonsterFields.getMonsterType(this) != 173
                                       && MonsterFields.getMonsterType(this) != 202) {
                                    if (MonsterFields.getMonsterType(this) == 187
                                          || MonsterFields.getMonsterType(this) == 168
                                          || MonsterFields.getMonsterType(this) == 179
                                          || MonsterFields.getMonsterType(this) == 174) {
                                       attackFrame = pickAttackFrame(this, RandomSource.next());
                                    } else if (SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]).length
                                          == 3) {
                                       attackFrame = 0;
                                    } else {
                                       attackFrame = 3;
                                    }
                                 } else {
                                    attackFrame = 3;
                                 }
                              } else {
                                 attackFrame = 6;
                              }
                              frame = attackFrame;
                           }
                           if (ConfigValues.isBoss(this) && (MathFields.abs(targetX
                                 - TileGrid.getCursor(this)) < 48
                                 || MathFields.abs(targetX - TileGrid.getCursor(this))
                                 < 10
                                 || EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 0)) {
                              int attackFrame;
                              if (SpriteFields.getFrameTable(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)]).length
                                    == 3) {
                                 attackFrame = 0;
                              } else {
                                 attackFrame = 3;
                              }
                              frame = attackFrame;
                           }
                           // The boss index is advanced and then wrapped against the sequence it
                           // will read. Sequence 1 is used when the target is at least 48 away
                           // horizontally and at least 10 vertically, and sequence 0 otherwise.
                           // The two sequences may differ in length, so the wrap must be checked
                           // against the one chosen.
                           if (ConfigValues.isBoss(this)) {
                              index = getIndex(this) + 1;
                              if (MathFields.abs(targetX - TileGrid.getCursor(this))
                                    >= 48 && MathFields.abs(targetY
                                    - EntityFields.getAttackPower(this)) >= 10) {
                                 if (getIndex(this)
                                       >= Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[1].length) {
                                    index = 0;
                                 }
                                 frame = Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[1][getIndex(this)];
                              } else {
                                 if (getIndex(this)
                                       >= Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[0].length) {
                                    index = 0;
                                 }
                                 frame = Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[0][getIndex(this)];
                              }
                           }
                           // Lanes 3, 6 and 7 set counter to 1 before the strike check. Since
                           // counter == 1 is one of the strike conditions, these lanes strike on
                           // their first approach frame whatever the distance.
                           if (getInitLane(this) == 3 || getInitLane(this) == 6 || getInitLane(this) == 7) {
                              counter = 1;
                           }
                           if (EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 != 0 && !RandomSource.isRooted(this)
                                 && TimeSource.isReady(this) && TimeSource.isAwake(this)) {
                              // Each frame moves a third of the remaining horizontal gap. For
                              // example, a cursor at 100 with a target at 160 goes to 120, then
                              // 133, then 142. Once the gap is under 3, integer division makes the
                              // step 0.
                              cursor = TileGrid.getCursor(this)
                                    + (targetX - TileGrid.getCursor(this)) / 3;
                           }
                           // Going past index2 ± range of the frame set ends the approach. This
                           // leash applies whether or not the target was reached.
                           if (TileGrid.getCursor(this)
                                 > BoundsFields.getIndex2(this)
                                 + BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])) {
                              counter = 1;
                           }
                           if (TileGrid.getCursor(this)
                                 < BoundsFields.getIndex2(this)
                                 - BoundsFields.getRange(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])) {
                              counter = 1;
                           }
                           if ((EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 4
                                 || EffectBridge.getAttackType(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 == 5) && !RandomSource.isRooted(this)) {
                              // Vertical closing is a twentieth of the gap per frame. A gap of 100
                              // moves 5, and any gap under 20 moves nothing. attackPower is used
                              // as the vertical coordinate throughout, compared against targetY
                              // and the row bound.
                              attackPower = EntityFields.getAttackPower(this)
                                    + (targetY - EntityFields.getAttackPower(this)) / 20;
                           }
                           // frameSize counts approach frames in this state, not speed. Past 12,
                           // the strike condition below fires, so an approach lasts at most 13
                           // frames.
                           frameSize = getFrameSize(this) + 1;
                           // && binds tighter than ||, so this is five alternatives. The first is
                           // a boss within 48 horizontally and 15 vertically. The second is anyone
                           // within 12 on both axes. The third is more than 12 approach frames.
                           // The fourth is counter already at 1, as with lanes 3, 6 and 7. The
                           // fifth is a boss-sequence index at the second-to-last entry of
                           // sequence 0 for sprite 166 or 167.
                           if (ConfigValues.isBoss(this) && MathFields.abs(targetX
                                 - TileGrid.getCursor(this)) < 48
                                 && MathFields.abs(targetY - EntityFields.getAttackPower(this)) < 15
                                 || MathFields.abs(targetX - TileGrid.getCursor(this))
                                 < 12
                                 && MathFields.abs(targetY - EntityFields.getAttackPower(this)) < 12
                                 || getFrameSize(this) > 12 || getCounter(this) == 1
                                 || TimeSource.getFrameSets() != null
                                 && Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])
                                 != null && getIndex(this)
                                 == Timing.getBossSequences(TimeSource.getFrameSets()[MonsterFields.getMonsterType(this)])[0].length
                                 - 2 && (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 166
                                 || SpriteIds.getId(MathFields.getCurrentSprite(this)) == 167)) {
                              // counter 1 ends the approach, so each approach strikes exactly
                              // once, and the return phase runs from the next frame on.
                              counter = 1;
                              if (getAttackCooldown(this) == 0) {
                                 // A boss in close reach applies the hit first and then plays the
                                 // visuals for its sprite id. A target to the right uses
                                 // spawnEffect. A target at or left of the cursor uses spawnBullet
                                 // with facing -1.
                                 if (ConfigValues.isBoss(this) && MathFields.abs(targetX
                                       - TileGrid.getCursor(this)) < 48
                                       && MathFields.abs(targetY - EntityFields.getAttackPower(this))
                                       < 15) {
                                    HitBridge.applyHit(getEffect(this),
                                          MonsterFields.getRewardRate(this),
                                          SpriteFields.getScreenY(this),
                                          ConfigValues.isBoss(this),
                                          SpriteIds.getId(MathFields.getCurrentSprite(this)));
                                    active = false;
                                    if (SpriteIds.getId(MathFields.getCurrentSprite(this)) == 210) {
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          EffectBridge.spawnEffect(142,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1);
                                       } else {
                                          ChainHelper.spawnBullet(142,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1, (byte) -1);
                                       }
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 209) {
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          EffectBridge.spawnEffect(108,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1);
                                       } else {
                                          ChainHelper.spawnBullet(108,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1, (byte) -1);
                                       }
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 114) {
                                       MonsterFields.attachEffect(79, getEffect(this), 3);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 115) {
                                       // The screen flash is raised only when the target is the
                                       // world player.
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                       }
                                       HitFeedback.flashTimer = 0;
                                       EffectBridge.spawnEffect(81,
                                             TimeSource.getPosX(getEffect(this)),
                                             LayoutInfo.getBaseY(this)
                                             + ViewOffset.getVerticalOffset(), 2);
                                       EffectBridge.spawnEffect(81,
                                             TimeSource.getPosX(getEffect(this)) - 40,
                                             LayoutInfo.getBaseY(this)
                                             + ViewOffset.getVerticalOffset(), 2);
                                       EffectBridge.spawnEffect(81,
                                             TimeSource.getPosX(getEffect(this)) + 40,
                                             LayoutInfo.getBaseY(this)
                                             + ViewOffset.getVerticalOffset(), 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 116) {
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                          HitFeedback.flashTimer = 0;
                                       }
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          EffectBridge.spawnEffect(86,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 + 5, 1);
                                       } else {
                                          EffectBridge.spawnEffect(88,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 + 5, 1);
                                       }
                                       EffectBridge.spawnEffect(87,
                                             TimeSource.getPosX(getEffect(this)),
                                             HitBridge.getPosY(getEffect(this))
                                             - TimeSource.getPlayerHeight(getEffect(this)) / 2, 2);
                                       EffectBridge.spawnEffect(87,
                                             TimeSource.getPosX(getEffect(this)) - 40,
                                             HitBridge.getPosY(getEffect(this))
                                             - TimeSource.getPlayerHeight(getEffect(this)) / 2, 2);
                                       EffectBridge.spawnEffect(87,
                                             TimeSource.getPosX(getEffect(this)) + 40,
                                             HitBridge.getPosY(getEffect(this))
                                             - TimeSource.getPlayerHeight(getEffect(this)) / 2, 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 138) {
                                       if (TimeSource.getPosX(getEffect(this))
                                             > TileGrid.getCursor(this)) {
                                          // The effect starts half a sprite width toward the
                                          // target side, 5 units above mid-height.
                                          EffectBridge.spawnEffect(89,
                                                TileGrid.getCursor(this)
                                                + SpriteFields.getWidth(this) / 2,
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 - 5, 1);
                                       } else {
                                          ChainHelper.spawnBullet(89,
                                                TileGrid.getCursor(this)
                                                - SpriteFields.getWidth(this) / 2,
                                                EntityFields.getAttackPower(this)
                                                - BoundsFields.getHeight(this) / 2 - 5, 1,
                                                (byte) -1);
                                       }
                                       MonsterFields.attachEffect(90, getEffect(this), 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          == 139) {
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                          HitFeedback.flashTimer = 0;
                                       }
                                       MonsterFields.attachEffect(91, getEffect(this), 2);
                                    } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          != 140
                                          && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                          != 161) {
                                       if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 141
                                             && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 162) {
                                          if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                != 144
                                                && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                != 163) {
                                             if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                   == 160) {
                                                if (TimeSource.getPosX(getEffect(this))
                                                      > TileGrid.getCursor(this)) {
                                                   EffectBridge.spawnEffect(123,
                                                         TileGrid.getCursor(this)
                                                         + SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this) - 5, 1);
                                                } else {
                                                   ChainHelper.spawnBullet(123,
                                                         TileGrid.getCursor(this)
                                                         - SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this) - 5, 1,
                                                         (byte) -1);
                                                }
                                                MonsterFields.attachEffect(91, getEffect(this), 1);
                                             } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                   != 164
                                                   && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                   != 165) {
                                                if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 167) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(125,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(125,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 166) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(108,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(108,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 198) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(143,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(143,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 199) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(144,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(144,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 200) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(142,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(142,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 201) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(144,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                   } else {
                                                      ChainHelper.spawnBullet(144,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 203) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(159,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                      EffectBridge.spawnEffect(156,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            1);
                                                   } else {
                                                      ChainHelper.spawnBullet(159,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                      EffectBridge.spawnEffect(156,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            -1);
                                                   }
                                                } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                      == 204) {
                                                   if (TimeSource.getPosX(getEffect(this))
                                                         > TileGrid.getCursor(this)) {
                                                      EffectBridge.spawnEffect(159,
                                                            TileGrid.getCursor(this)
                                                            + SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1);
                                                      EffectBridge.spawnEffect(173,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            1);
                                                   } else {
                                                      ChainHelper.spawnBullet(159,
                                                            TileGrid.getCursor(this)
                                                            - SpriteFields.getWidth(this) / 2,
                                                            EntityFields.getAttackPower(this), 1,
                                                            (byte) -1);
                                                      EffectBridge.spawnEffect(173,
                                                            TimeSource.getPosX(getEffect(this)),
                                                            HitBridge.getPosY(getEffect(this)),
                                                            -1);
                                                   }
                                                }
                                             } else {
                                                if (TimeSource.getPosX(getEffect(this))
                                                      > TileGrid.getCursor(this)) {
                                                   EffectBridge.spawnEffect(125,
                                                         TileGrid.getCursor(this)
                                                         + SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this), 1);
                                                } else {
                                                   ChainHelper.spawnBullet(125,
                                                         TileGrid.getCursor(this)
                                                         - SpriteFields.getWidth(this) / 2,
                                                         EntityFields.getAttackPower(this), 1,
                                                         (byte) -1);
                                                }
                                                MonsterFields.attachEffect(90, getEffect(this), 1);
                                             }
                                          } else {
                                             if (getEffect(this) == WorldState.getPlayer()) {
                                                HitFeedback.flash = 1;
                                                HitFeedback.flashTimer = 0;
                                             }
                                             MonsterFields.attachEffect(112, getEffect(this), 2);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) - 40,
                                                   HitBridge.getPosY(getEffect(this)) - 40,
                                                   1);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) + 40,
                                                   HitBridge.getPosY(getEffect(this)) - 40,
                                                   1);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) - 20,
                                                   HitBridge.getPosY(getEffect(this)), 2);
                                             EffectBridge.spawnEffect(109,
                                                   TimeSource.getPosX(getEffect(this)) + 20,
                                                   HitBridge.getPosY(getEffect(this)), 2);
                                          }
                                       } else {
                                          if (TimeSource.getPosX(getEffect(this))
                                                > TileGrid.getCursor(this)) {
                                             EffectBridge.spawnEffect(108,
                                                   TileGrid.getCursor(this)
                                                   + SpriteFields.getWidth(this) / 2,
                                                   EntityFields.getAttackPower(this), 1);
                                          } else {
                                             ChainHelper.spawnBullet(108,
                                                   TileGrid.getCursor(this)
                                                   - SpriteFields.getWidth(this) / 2,
                                                   EntityFields.getAttackPower(this), 1, (byte) -1);
                                          }
                                          ChainHelper.spawnBullet(122,
                                                TileGrid.getCursor(this),
                                                EntityFields.getAttackPower(this), 1,
                                                (byte) ResourceLookup.getFacing(this));
                                          MonsterFields.attachEffect(91, getEffect(this), 1);
                                       }
                                    } else {
                                       if (getEffect(this) == WorldState.getPlayer()) {
                                          HitFeedback.flash = 1;
                                          HitFeedback.flashTimer = 0;
                                       }
                                       MonsterFields.attachEffect(112, getEffect(this), 2);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) - 40,
                                             HitBridge.getPosY(getEffect(this)) - 40, 1);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) + 40,
                                             HitBridge.getPosY(getEffect(this)) - 40, 1);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) - 20,
                                             HitBridge.getPosY(getEffect(this)), 2);
                                       EffectBridge.spawnEffect(109,
                                             TimeSource.getPosX(getEffect(this)) + 20,
                                             HitBridge.getPosY(getEffect(this)), 2);
                                    }
                                 } else if (MathFields.abs(targetX
                                       - TileGrid.getCursor(this)) >= 24
                                       || MathFields.abs(targetY - EntityFields.getAttackPower(this))
                                       >= 15) {
                                    // out of melee reach: ranged attack
                                    if (ConfigValues.isBoss(this)) {
                                       if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             == 210) {
                                          if (TimeSource.getPosX(getEffect(this))
                                                > TileGrid.getCursor(this)) {
                                             EffectBridge.spawnEffect(178,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1);
                                          } else {
                                             ChainHelper.spawnBullet(178,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1,
                                                   (byte) -1);
                                          }
                                       } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             == 209) {
                                          if (TimeSource.getPosX(getEffect(this))
                                                > TileGrid.getCursor(this)) {
                                             EffectBridge.spawnEffect(179,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1);
                                          } else {
                                             ChainHelper.spawnBullet(179,
                                                   TimeSource.getPosX(getEffect(this)),
                                                   HitBridge.getPosY(getEffect(this)), 1,
                                                   (byte) -1);
                                          }
                                       } else if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 114
                                             && SpriteIds.getId(MathFields.getCurrentSprite(this))
                                             != 115) {
                                          if (SpriteIds.getId(MathFields.getCurrentSprite(this))
                                                == 116) {
                                             MonsterFields.attachEffect(84, getEffect(this), 2);
                                             active = false;
                                             getEffect(this)
                                                   .receiveHit(MonsterFields.getRewardRate(this),
                                                   SpriteFields.getScreenY(this),
                                                   ConfigValues.isBoss(this),
                                                   SpriteIds.getId(MathFields.getCurrentSprite(this)));
                                          } else if (currentSprite().id == 138) {
                                             if (effect == Player.current()) {
                                                HitFeedback.flash = 1;
                                                HitFeedback.flashTimer = 0;
                                             }
                                             Effects.attach(83, effect, 2);
                                             active = false;
                                             effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                          } else if (currentSprite().id == 139) {
                                             // direction2 is ±1 in this path, so (direction2 - 1)
                                             // * 30 gives an offset of 0 when facing 1 and -60
                                             // when facing -1.
                                             Projectiles.launch(cursor + (direction2 - 1) * 30, attackPower - 30, boss, hitRadius,
                                                   currentSprite().id, rewardRate, this.screenY, effect);
                                          } else if (currentSprite().id != 140 && currentSprite().id != 161) {
                                             if (currentSprite().id != 141 && currentSprite().id != 162) {
                                                if (currentSprite().id != 144 && currentSprite().id != 163) {
                                                   if (currentSprite().id == 160) {
                                                      Effects.attach(124, effect, 2);
                                                      active = false;
                                                      effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                   } else if (currentSprite().id != 164 && currentSprite().id != 165) {
                                                      if (currentSprite().id == 167) {
                                                         Effects.spawn(112, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(112, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(112, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      } else if (currentSprite().id == 166) {
                                                         Effects.spawn(92, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(92, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(92, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      } else if (currentSprite().id == 198) {
                                                         Effects.spawn(142, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(142, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(142, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      } else if (currentSprite().id == 199) {
                                                         Effects.spawn(143, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(143, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(143, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      } else if (currentSprite().id == 200) {
                                                         Effects.spawn(144, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(144, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(144, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      } else if (currentSprite().id == 201) {
                                                         Effects.spawn(108, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(108, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(108, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      } else if (currentSprite().id == 203) {
                                                         Effects.spawn(149, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(149, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(149, effect, 1);
                                                         Effects.attach(156, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      } else if (currentSprite().id == 204) {
                                                         Effects.spawn(153, effect.posX + 5, effect.posY, 1);
                                                         Effects.spawn(153, effect.posX - 5, effect.posY, 1);
                                                         Effects.attach(153, effect, 1);
                                                         Effects.attach(173, effect, 1);
                                                         active = false;
                                                         effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                      }
                                                   } else {
                                                      Effects.attach(126, effect, 1);
                                                      active = false;
                                                      effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                                   }
                                                } else {
                                                   // The offset is the same as for sprite 139 but half
                                                   // the size: 0 when facing 1 and -30 when facing -1,
                                                   // launched 20 units up.
                                                   Projectiles.launch(cursor + (direction2 - 1) * 15, attackPower - 20, boss, hitRadius,
                                                         currentSprite().id, rewardRate, this.screenY, effect);
                                                }
                                             } else {
                                                if (effect == Player.current()) {
                                                   HitFeedback.flash = 1;
                                                   HitFeedback.flashTimer = 0;
                                                }
                                                Effects.attach(121, effect, 1);
                                                active = false;
                                                effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                             }
                                          } else {
                                             if (effect == Player.current()) {
                                                HitFeedback.flash = 1;
                                                HitFeedback.flashTimer = 0;
                                             }
                                             Effects.attach(110, effect, 2);
                                             Effects.spawn(104, effect.posX - 20, effect.posY, 2);
                                             Effects.spawn(104, effect.posX + 20, effect.posY, 2);
                                             active = false;
                                             effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                          }
                                       } else {
                                          Projectiles.launch(cursor + (direction2 - 1) * 15, attackPower - 20, boss, hitRadius,
                                                currentSprite().id, rewardRate, this.screenY, effect);
                                       }
                                    } else {
                                       // Non-boss ranged attacks use range rather than hitRadius
                                       // as the radius. The vertical start moves 10 units in the
                                       // direction2 sign.
                                       Projectiles.launch(cursor - 5, attackPower + direction2 * 10, boss, range,
                                             currentSprite().id, rewardRate, this.screenY, effect);
                                    }
                                    // The launched projectile is handed the target and reward
                                    // values. Clearing active stops the fallback at the top of
                                    // update() from applying the same hit a second time.
                                    active = false;
                                 } else {
                                    // This is melee reach, within 24 horizontally and 15
                                    // vertically, for non-boss entities only: the hit lands
                                    // directly with no projectile.
                                    effect.receiveHit(rewardRate, this.screenY, boss, currentSprite().id);
                                    active = false;
                                 }
                              } else if (attackCooldown == 1) {
                                 // For an altTarget, arriving within 24 by 15 only sets its flag.
                                 // Farther away, a projectile is aimed at it, 20 units higher for
                                 // bosses.
                                 if (MathUtil.abs(targetX - cursor) < 24 && MathUtil.abs(targetY - attackPower) < 15) {
                                    altTarget.arrived = true;
                                 } else if (boss) {
                                    Projectiles.launchAt(cursor - 5, attackPower + direction2 * 10 - 20, altTarget);
                                 } else {
                                    Projectiles.launchAt(cursor - 5, attackPower + direction2 * 10, altTarget);
                                 }
                                 active = false;
                              }
                           }
                           // direction2 is updated only after the strike. Projectiles launched
                           // this frame use the facing from the previous frame.
                           int direction;
                           if (TileGrid.getCursor(this) < targetX) {
                              direction = 1;
                           } else {
                              direction = -1;
                           }
                           direction2 = direction;
                           break;
                        }
                        // The return phase moves a quarter of the way back to (index2, baseAttack)
                        // each frame. For example, 200 toward 100 gives 175, 157, 143, 133 and so
                        // on. The step becomes 0 only once the gap is 3 or less, which is always
                        // inside the window of 5, so the return always finishes. While frozen,
                        // slowed or blinded, or when attackType is 0, nothing moves, and the
                        // return finishes only if already within 5.
                        if (counter == 1) {
                           if (frameSets[monsterType].attackType != 0 && !frozen && !slowed && !blinded) {
                              cursor += (this.index2 - cursor) / 4;
                              attackPower += (baseAttack - attackPower) / 4;
                           }
                           if (MathUtil.abs(this.index2 - cursor) < 5 && MathUtil.abs(baseAttack - attackPower) < 5) {
                              mode2 = 2;
                              counter = 0;
                              frameSize = 0;
                           }
                        }
                        break;
                     }
                     // This path is taken when getDelay is not negative. Here attackCooldown is
                     // loaded from initLane and then used both as the target selector and as the
                     // frame-table row.
                     if (counter == 0) {
                        int targetX = effect.posX;
                        int targetY = effect.posY;
                        attackCooldown = initLane;
                        int side;
                        if (cursor >= targetX) {
                           side = 0;
                        } else {
                           side = 1;
                        }
                        // In this path direction2 holds 0 when the target is at or left of the
                        // cursor, and 1 otherwise. facing starts at -1 and becomes 1 only when
                        // direction2 is nonzero.
                        direction2 = side;
                        // The boss index advances before the end check. With a row of length 6,
                        // the effect fires when index reaches 5. On the next frame the index
                        // passes 6 and is reset to 0, the state goes back to 2, and the parent and
                        // handler are dropped. The reset happens first, so the frame lookup below
                        // always gets a valid index.
                        if (boss) {
                           index++;
                           if (index >= frameSets[monsterType].frameTable[attackCooldown].length) {
                              index = 0;
                              mode2 = 2;
                              parent = null;
                              handler = null;
                              counter = 0;
                              frameSize = 0;
                           }
                           if (index == frameSets[monsterType].frameTable[attackCooldown].length - 1) {
                              if (mode == 0) {
                                 // speed is used as the effect id here. In mode 1, a negative
                                 // value suppresses the animation.
                                 short effectId = speed;
                                 if (direction2 != 0) {
                                    facing = 1;
                                 }
                                 Effects.spawnFacing(effectId, targetX, targetY, 1, (byte) facing);
                              } else if (mode == 1 && speed >= 0) {
                                 short effectId = speed;
                                 int direction;
                                 if (direction2 == 0) {
                                    direction = -1;
                                 } else {
                                    direction = 1;
                                 }
                                 AnimationPool.play(effectId, targetX, targetY, (byte) 1, (short) -1, direction);
                              }
                           }
                           frame = frameSets[monsterType].frameTable[initLane][index];
                        } else {
                           // Non-boss entities spawn this effect on every frame the counter-0
                           // phase runs, not once per attack.
                           short effectId = speed;
                           if (direction2 != 0) {
                              facing = 1;
                           }
                           Effects.spawnFacing(effectId, targetX, targetY, 1, (byte) facing);
                        }
                        if (frameSets[monsterType].attackType != 0 && !frozen && slowed && blinded) {
                           cursor += (targetX - cursor) / 3;
                        }
                        if (cursor > this.index2 + frameSets[monsterType].range) {
                           counter = 1;
                        }
                        if (cursor < this.index2 - frameSets[monsterType].range) {
                           counter = 1;
                        }
                        break;
                     }
                     // This is the same quarter-step return as the other path. It also rewinds the
                     // boss frame index to 0, so the next attack row starts from its first frame.
                     if (counter == 1) {
                        if (frameSets[monsterType].attackType != 0 && !frozen && !slowed && !blinded) {
                           cursor += (this.index2 - cursor) / 4;
                           attackPower += (baseAttack - attackPower) / 4;
                        }
                        if (MathUtil.abs(this.index2 - cursor) < 5 && MathUtil.abs(baseAttack - attackPower) < 5) {
                           mode2 = 2;
                           index = 0;
                           counter = 0;
                           frameSize = 0;
                        }
                     }
                     break;
                  }
                  // Reached only when parent or handler is set. Every branch of the direct attack
                  // above ends in its own break, so the linked-attack update and the direct attack
                  // never run in the same frame.
                  updateLinkedAttack();
                  break;
               case 4:
                  counter2 = 0;
                  frame = 0;
                  counter++;
                  // State 4 holds frame 0 until the counter passes timer % 5 + 40, for example 44
                  // frames with a timer of 13. It then raises the position by 2 and moves to state
                  // 5.
                  if (counter > this.timer % 5 + 40) {
                     attackPower -= 2;
                     mode2 = 5;
                     counter = 0;
                  }
                  break;
               case 5:
                  // The boss loop index advances once every 4 clock ticks and wraps past the last
                  // entry. With 3 entries it shows 0, 1, 2, 0, each for 4 ticks.
                  if (GameClock.tick % 4 == 0 && boss) {
                     index++;
                     if (index > frameSets[monsterType].loopFrames.length - 1) {
                        index = 0;
                     }
                  }
                  counter2 = 0;
                  updateRecovery();
                  break;
               case 6:
                  counter2 = 0;
                  counter++;
                  // Each frame adds the rising counter until baseAttack is reached or passed, then
                  // clamps to it. For example, 80 toward 100 goes 81, 83, 86, 90, 95, then 101,
                  // which clamps to 100 and moves to state 5 after 6 frames.
                  attackPower += counter;
                  if (attackPower >= baseAttack) {
                     attackPower = baseAttack;
                     counter = 0;
                     mode2 = 5;
                  }
                  break;
               case 7:
                  updateAuxiliaryState();
                  break;
               // This is a parked state. Nothing here changes mode2, so it is left only from
               // outside or through the boss checks at the top of update().
               case 8:
                  frame = 0;
                  break;
               case 9:
                  {
                     int tickSnapshot = GameClock.tick;
                     int currentTick = GameClock.tick;
                     // State 9 plays the byteRowsC row of its type by clock tick, so it needs
                     // monsterType to be 168 or more and a non-empty row. When the row yields
                     // frame 1, the entity parks in state 8.
                     int length = byteRowsC[monsterType - 168].length;
                     frame = byteRowsC[monsterType - 168][currentTick % length];
                     if (frame == 1) {
                        mode2 = 8;
                     }
                     break;
                  }
               default:
                  break;
            }
            // This runs on every frame that reaches it while the entity is removable and dead, not
            // just once.
            if (isRemovable(this) && StatReader.getHp(this) <= 0) {
               ConfigLookup.addEntity(WorldState.getWorld(), this);
            }
            // The state is reported after the switch, so transitions made this frame are included.
            ConfigValues.reportState(this, (byte) 1, TimeSource.getMode2(this));
         }
      }
   }
}
