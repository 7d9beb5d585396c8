/*
 * Drives a sprite's per-tick behaviour by writing the public targets adjust (X), centerY (Y),
 * scale (facing) and mode2 (state code). updateState classifies the sprite's type-table entry into
 * cases 0 to 5 and uses each case's rules to pick a horizontal step, an optional vertical target,
 * a facing flip and an animation frame, with random rolls mixed in. applyLinks moves the targets a
 * quarter of the way toward a linked sprite (parent) or unit (callback) and, once it is close
 * enough, spawns or draws an effect at the link and drops the link. Both methods write the same
 * fields, so whichever runs later in a tick sets the final targets.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.SharedAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;

import main.SizeTable;
import main.TimeSource;
import unnamed.GuardedAccessors;
import unnamed.GameStateHelper;
import unnamed.UnitAccessors;

/**
 * The public fields are targets that other code reads. The private fields hold state that only
 * this class's two methods change.
 */
public final class AnimatedSprite extends ObjectGroup {
    /**
     * Target X. Each case in updateState sets it to the current X plus a signed multiple of
     * Timing.getSpeed, and applyLinks sets it to a quarter step toward the link.
     */
    public int adjust;
    public int mode2;
    public int centerY;
    public int counter;
    /**
     * Facing sign. updateState writes -1 or 1, while applyLinks writes 0 when at or right of the
     * target and 1 when left of it.
     */
    public int scale = 1;
    public int baseSpeed;
    private int animFrame;
    /**
     * Vertical direction flag set in cases 4 and 5: -1 when the sprite is below the band around
     * the base Y, and 1 when it is above it.
     */
    private int stance;
    private int phase;
    /**
     * Set on reset to the unit size shifted left by 3, so a size of 4 gives 32.
     */
    private int defense;
    private int anchor;
    private long startTime;
    private AnimatedSprite parent;
    private Unit callback;
    /**
     * Set to -1 only in case 4, when a vertical target is also chosen.
     */
    private byte alpha;

    // Picks the next movement target, facing and animation frame from the sprite's type entry.
    private void updateState() {
        // Any exception from the table lookups is swallowed, and fields written before the failing
        // call keep their new values.
        try {
            if (!SharedAccessors.isEnabled()) {
                // The reset runs before the blocked check, so a ready sprite is reset even when it
                // is blocked: mode2 becomes 1, phase -5 and anchor 0.
                if (GuardedAccessors.isReady(this)) {
                    this.mode2 = 1;
                    this.defense = UnitAccessors.getSize(UnitAccessors.getSizeIndex(this)) << 3;
                    this.phase = -5;
                    this.anchor = 0;
                }
                if (!GuardedAccessors.isBlocked(this)) {
                    // When the sprite is locked or paused, only animFrame is zeroed (the else
                    // branch at the end). Classification values outside 0 to 5 leave every field
                    // unchanged.
                    if (!GuardedAccessors2.isLocked(this) && !GameStateHelper.isPaused(this)) {
                        switch (GuardedAccessors.classify(Strings.getTable()[AlertHelper.getTypeId(this)])) {
                            case 0: {
                                if (AlertHelper.getTypeId(this) == 176) {
                                    this.mode2 = 9;
                                }
                                this.animFrame = 0;
                                break;
                            }
                            case 1:
                            case 2:
                            case 3: {
                                // db is the base step stored in the type entry. A step of 1 skips
                                // the rest of the case half the time, leaving targets, facing and
                                // frame unchanged. A step above 2 adds the parity bit, and any
                                // other step is decremented on a random half. For example, db 3
                                // with parity 1 gives 4, so X 100 and speed 2 give adjust 108.
                                byte db = SharedAccessors.toByte(Strings.getTable()[AlertHelper.getTypeId(this)]);
                                if (SharedAccessors.toByte(Strings.getTable()[AlertHelper.getTypeId(this)]) == 1) {
                                    if (GameStateHelper.random() % 2 == 1) break;
                                } else if (db > 2) {
                                    db = (byte) (db + GuardedAccessors.nextParity(this) % 2);
                                } else if (GameStateHelper.random() % 2 == 1) {
                                    db = (byte) (db - 1);
                                }
                                this.adjust = Board.getX(this) + db * Timing.getSpeed(this);
                                // When the clamp result equals a third of the type's size, mode2
                                // becomes 2 and startTime is stamped.
                                if (ComparisonUtil.clamp(0, SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)])) == SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)]) / 3) {
                                    this.mode2 = 2;
                                    this.startTime = TimeSource.now();
                                }
                                // Facing flips only outside a band of plus or minus size around
                                // the centre. With centre 200 and size 30, X 231 gives -1, X 169
                                // gives 1, and X 200 keeps the old facing. Types 168 and 177 also
                                // switch to mode2 9 with phase 0, but only on a flip.
                                if (Board.getX(this) > StringTable.getCenter(this) + SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)])) {
                                    this.scale = -1;
                                    if (AlertHelper.getTypeId(this) == 168 || AlertHelper.getTypeId(this) == 177) {
                                        this.mode2 = 9;
                                        this.phase = 0;
                                    }
                                } else if (Board.getX(this) < StringTable.getCenter(this) - SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)])) {
                                    this.scale = 1;
                                    if (AlertHelper.getTypeId(this) == 168 || AlertHelper.getTypeId(this) == 177) {
                                        this.mode2 = 9;
                                        this.phase = 0;
                                    }
                                }
                                // When not chained, types below 168 get frame 0 or 1 from a random
                                // roll and higher types use pickValue. A chained sprite instead
                                // takes its frame from the config row at slotIndex.
                                if (!ChainHelper.isChained(this)) {
                                    if (AlertHelper.getTypeId(this) < 168) {
                                        this.animFrame = GameStateHelper.random() % 4 > 1 ? 0 : 1;
                                        break;
                                    }
                                    this.animFrame = pickValue(this, GameStateHelper.random());
                                    break;
                                }
                                this.animFrame = ConfigLookup.getRow(Strings.getTable()[AlertHelper.getTypeId(this)])[slotIndex(this)];
                                break;
                            }
                            case 4: {
                                // Case 4 adds only the parity bit to the base step, with no random
                                // decrement.
                                byte db = (byte) (SharedAccessors.toByte(Strings.getTable()[AlertHelper.getTypeId(this)]) + GuardedAccessors.nextParity(this) % 2);
                                this.adjust = Board.getX(this) + db * Timing.getSpeed(this);
                                // Of the ten outcomes of random % 10, the values 3 to 9 (seven of
                                // them) set a vertical target. Types 205 to 208 never do.
                                if (GameStateHelper.random() % 10 > 2 && AlertHelper.getTypeId(this) != 205 && AlertHelper.getTypeId(this) != 206 && AlertHelper.getTypeId(this) != 207 && AlertHelper.getTypeId(this) != 208) {
                                    this.alpha = -1;
                                    this.centerY = CellTable.getY(this) + db * getStep(this);
                                }
                                if (Board.getX(this) > StringTable.getCenter(this) + SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)])) {
                                    this.scale = -1;
                                    if (AlertHelper.getTypeId(this) == 179 || AlertHelper.getTypeId(this) == 175) {
                                        this.mode2 = 9;
                                    }
                                    // Here phase is reset on every facing flip, while mode2 9
                                    // applies only to types 179 and 175.
                                    this.phase = 0;
                                } else if (Board.getX(this) < StringTable.getCenter(this) - SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)])) {
                                    this.scale = 1;
                                    if (AlertHelper.getTypeId(this) == 179 || AlertHelper.getTypeId(this) == 175) {
                                        this.mode2 = 9;
                                    }
                                    this.phase = 0;
                                }
                                // The sprite is pushed upward when more than 24 below the base,
                                // and downward when above a random limit of 20 to 29. With base
                                // 100, Y 125 gives -1, and Y 75 gives 1 only if the roll drew 20
                                // to 24.
                                if (CellTable.getY(this) > ConfigLookup.getBaseY(this) + 24) {
                                    this.stance = -1;
                                } else if (CellTable.getY(this) < ConfigLookup.getBaseY(this) - (GameStateHelper.random() % 10 + 20)) {
                                    this.stance = 1;
                                }
                                if (!ChainHelper.isChained(this)) {
                                    if (AlertHelper.getTypeId(this) < 168) {
                                        // This is the same mapping as in cases 1 to 3 written the
                                        // other way round: rolls 0 or 1 give frame 1, and rolls 2
                                        // or 3 give frame 0.
                                        this.animFrame = GameStateHelper.random() % 4 <= 1 ? 1 : 0;
                                        break;
                                    }
                                    this.animFrame = pickValue(this, GameStateHelper.random());
                                    break;
                                }
                                this.animFrame = ConfigLookup.getRow(Strings.getTable()[AlertHelper.getTypeId(this)])[slotIndex(this)];
                                break;
                            }
                            case 5: {
                                byte db = (byte) (SharedAccessors.toByte(Strings.getTable()[AlertHelper.getTypeId(this)]) + GuardedAccessors.nextParity(this) % 2);
                                this.adjust = Board.getX(this) + db * Timing.getSpeed(this);
                                // The extra random parity is added after adjust is computed, so it
                                // changes only the vertical step.
                                db = (byte) (db + (GameStateHelper.random() + GuardedAccessors.nextParity(this)) % 2);
                                if (GameStateHelper.random() % 10 > 2) {
                                    this.centerY = CellTable.getY(this) + db * getStep(this);
                                }
                                if (Board.getX(this) > StringTable.getCenter(this) + SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)])) {
                                    this.scale = -1;
                                    // Unlike cases 1 to 4, every type changes mode on a flip in
                                    // case 5: 9 for types 179 and 175, and 2 for all others.
                                    this.mode2 = AlertHelper.getTypeId(this) == 179 || AlertHelper.getTypeId(this) == 175 ? 9 : 2;
                                    this.phase = 0;
                                } else if (Board.getX(this) < StringTable.getCenter(this) - SizeTable.getSize(Strings.getTable()[AlertHelper.getTypeId(this)])) {
                                    this.scale = 1;
                                    this.mode2 = AlertHelper.getTypeId(this) == 179 || AlertHelper.getTypeId(this) == 175 ? 9 : 2;
                                    this.phase = 0;
                                }
                                if (CellTable.getY(this) > ConfigLookup.getBaseY(this) + 24) {
                                    this.stance = -1;
                                } else if (CellTable.getY(this) < ConfigLookup.getBaseY(this) - (GameStateHelper.random() % 10 + 20)) {
                                    this.stance = 1;
                                }
                                // Inside region 2, stance is forced to -1. On four of ten rolls,
                                // the earlier centerY is also replaced by the getFrame value, with
                                // mode2 4 and phase 0.
                                if (ResourceLookup.isInside(Board.getX(this), CellTable.getY(this), 2)) {
                                    if (GameStateHelper.random() % 10 > 5) {
                                        this.centerY = ComparisonUtil.getFrame(CellTable.getY(this));
                                        this.mode2 = 4;
                                        this.phase = 0;
                                    }
                                    this.stance = -1;
                                }
                                if (!ChainHelper.isChained(this)) {
                                    if (AlertHelper.getTypeId(this) < 168) {
                                        // Case 5 types below 168 get frame 3 or 1 rather than 0 or
                                        // 1.
                                        this.animFrame = GameStateHelper.random() % 4 > 1 ? 3 : 1;
                                        break;
                                    }
                                    this.animFrame = pickValue(this, GameStateHelper.random());
                                    break;
                                }
                                this.animFrame = ConfigLookup.getRow(Strings.getTable()[AlertHelper.getTypeId(this)])[slotIndex(this)];
                            }
                        }
                    } else {
                        this.animFrame = 0;
                    }
                }
            }
        }
        catch (Exception ignored) {
        }
    }

    // Steps toward the linked sprite or unit and triggers the link effect once it is close enough.
    private void applyLinks() {
        // The parent link is handled before the callback link. If both exist, the callback's
        // writes to adjust, centerY and scale replace the parent's in the same call.
        if (getParent(this) != null) {
            // While chained, only mode2 is set to 3. The sprite does not move and the link is kept
            // for a later call.
            if (ChainHelper.isChained(this)) {
                this.mode2 = 3;
            } else {
                int dx = Board.getX(getParent(this)) - Board.getX(this);
                int dy = CellTable.getY(getParent(this)) - CellTable.getY(this);
                // Integer division truncates toward zero. A gap of 50 moves the target 12, and a
                // gap of 3 moves it 0, but the 20-pixel trigger fires well before steps shrink to
                // nothing.
                this.adjust = Board.getX(this) + dx / 4;
                this.centerY = CellTable.getY(this) + dy / 4;
                this.scale = Board.getX(this) >= Board.getX(getParent(this)) ? 0 : 1;
                // && binds tighter than ||. Parent codes 0 and 1 fire at any distance, and
                // otherwise both gaps must be under 20.
                if (BoardLayout.getCode(getParent(this)) == 1 || BoardLayout.getCode(getParent(this)) == 0 || Board.absValue(dx) < 20 && Board.absValue(dy) < 20) {
                    if (getLinkMode(this) == 0) {
                        // Mode 0 spawns effect 59 when the stored value is -1. Mode 1 draws only
                        // non-negative values, and any other mode shows nothing. The direction
                        // argument is -1 when speed is zero and 1 otherwise. In every mode the
                        // link is cleared afterwards.
                        ResourceLookup.spawnAt(getLinkValue(this) == -1 ? 59 : getLinkValue(this), Board.getX(getParent(this)), CellTable.getY(getParent(this)), Timing.getSpeed(this) == 0 ? -1 : 1);
                    } else if (getLinkMode(this) == 1 && getLinkValue(this) >= 0) {
                        GraphicsUtil.drawSprite(getLinkValue(this), Board.getX(getParent(this)), CellTable.getY(getParent(this)), (byte) 1, (short) -1, Timing.getSpeed(this) == 0 ? -1 : 1);
                    }
                    this.parent = null;
                }
            }
        }
        if (getCallback(this) != null) {
            if (ChainHelper.isChained(this)) {
                this.mode2 = 3;
            } else {
                // The unit's position comes from its cell accessors rather than from Board and
                // CellTable.
                int dx = UnitAccessors.getCellX(getCallback(this)) - Board.getX(this);
                int dy = SharedAccessors.getCellY(getCallback(this)) - CellTable.getY(this);
                this.adjust = Board.getX(this) + dx / 4;
                this.centerY = CellTable.getY(this) + dy / 4;
                this.scale = Board.getX(this) >= UnitAccessors.getCellX(getCallback(this)) ? 0 : 1;
                // Unit kinds 5 and 14 fire at any distance, just as parent codes 0 and 1 do.
                if (UnitInfo.getKind(getCallback(this)) == 5 || UnitInfo.getKind(getCallback(this)) == 14 || Board.absValue(dx) < 20 && Board.absValue(dy) < 20) {
                    if (getLinkMode(this) == 0) {
                        ResourceLookup.spawnAt(getLinkValue(this) == -1 ? 59 : getLinkValue(this), UnitAccessors.getCellX(getCallback(this)), SharedAccessors.getCellY(getCallback(this)), Timing.getSpeed(this) == 0 ? -1 : 1);
                    } else if (getLinkMode(this) == 1 && getLinkValue(this) >= 0) {
                        GraphicsUtil.drawSprite(getLinkValue(this), UnitAccessors.getCellX(getCallback(this)), SharedAccessors.getCellY(getCallback(this)), (byte) 1, (short) -1, Timing.getSpeed(this) == 0 ? -1 : 1);
                    }
                    // Clearing callback drops the unit link after its effect, as the parent branch
                    // does.
                    this.callback = null;
                }
            }
        }
    }
}
