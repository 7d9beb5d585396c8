/*
 * Moves an actor toward a player (mode 0) or a named map point (mode 1), turning at most 15
 * degrees per update and stepping by a fixed-point velocity. When it gets close or its age runs
 * out, it notifies the player or flags the point, then stops itself in the world. cinitclone must
 * run before any spawn, update or render, since those index the static tables and the shared trail
 * vector. clears nulls them again. The static pending value, set by spawnWithState and read
 * through getCount, picks the trail and body sprites for every instance. All instances share one
 * SpriteFrame trail list that each update appends to and ages.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import game.main.WorldOps;
import game.main.Trig;

import ui.AngleHelper;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.MathHelper;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import lib.VectorOps;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;
import main.ClassInit;

import unnamed.ListAppender;
import unnamed.PlayerHelper;
import unnamed.GameStateHelper;

public final class Monster extends Actor {

   
    /**
     * Sprite family checked by render for reversed monsters, and passed to PlayerHelper.onArrive.
     */
    private int type;

   private int pose;
   

    /**
     * Static, so the last spawnWithState call sets it for every live monster; getCount returns it
     * and update and render choose their size buckets from it.
     */
    private static int pending;
    
    
    private int x;
    
    private int y;
    
    
    /**
     * Velocity from scale times the cosine of the heading, shifted right by 10; setAngle rebuilds
     * it together with dy.
     */
    private int dx;
    
    
    private int dy;

 
    private int angle;

   
    private Player target;

   
    private NamedPoint map;

    
    /**
     * Set to 1 by the map-point constructor and to 0 by the player constructor; update treats any
     * other value as having no destination.
     */
    private int mode;

    private boolean reversed;
    
    /**
     * Ascending pose boundaries filled by cinitclone; pose i covers headings from entry i to entry
     * i+1.
     */
    private static int[] angleTable;
    
    
    
    
    /**
     * Static trail of SpriteFrame items shared by all monsters; each update adds one and ticks
     * every item in it.
     */
    private static Vector monsters;
    /**
     * Row index into the body image, taken from weightTable by pose while steering.
     */
    private int shade = 0;
    /**
     * Static, so it holds the step value for the pose of whichever monster updated last.
     */
    private static int speed;
    private static byte[] weightTable;
    private int age;
    /**
     * Static counter shared by reversed spawns, cycling 1, 2, 3, 1 so they start at headings 90,
     * 180, 270 in turn.
     */
    private static int subFrame = 1;
    private static int[] stepTable;
    /**
     * Grows by 1024 per steered update while below 8192: 256, 1280, up to 7424, then 8448, where
     * it stops.
     */
    private short scale = (short) 256;
    
    private int layer;
    private int size;

    static {
        ClassInit.prepare(51);
        ClassInit.finish();
    }

    /**
     * Builds a mode 1 monster headed for a map point.
     */
    private Monster(int _x, int _y, NamedPoint _map) {
        mode = 0x1;
        x = _x;
        y = _y;
        map = _map;

        // scale already holds its initial 256 here, so setAngle gets a nonzero velocity; the lines
        // after this then overwrite the heading with 180.
        if (x > GraphicsUtil.pointX(_map))
            applyAngle(this, 240);
        else
            applyAngle(this, 300);

        scale = 0x100;
        angle = 180;
        dx = (getScale(this) * Trig.cos(getAngle(this))) >> 10;
        dy = (getScale(this) * SineTable.sin(getAngle(this))) >> 10;
    }

    /**
     * Builds a mode 0 monster that homes on a player and hands layer, size, reversed and type to
     * PlayerHelper.onArrive when it arrives.
     */
    private Monster(int _x, int _y, boolean _reversed, int _type, int _layer, int _size, Player _target) {
        
        mode = 0;
        x = _x;
        y = _y;
        reversed = _reversed;
        type = _type;
        layer = _layer;
        size = _size;
        
        target = _target;
        if (reversed)
        {
            // subFrame is read before the increment, so the first reversed spawn gets heading 90
            // and the counter wraps from 4 back to 1.
            applyAngle(this, 90 * getSubFrame(this));
            subFrame = getSubFrame(this) + 1;
            if (getSubFrame(this) > 3)
                subFrame = 1;
        } else if (_x > TimeSource.centerX(_target))
            applyAngle(this, 240);
        else
        {
            applyAngle(this, 300);
        }
    }

    /**
     * Keeps angle, dx and dy consistent; assigning angle directly, as the steering block does,
     * leaves dx and dy stale until rebuilt.
     */
    private void setAngle(int a) {
        angle = a;
        dx = (getScale(this) * Trig.cos(a)) >> 10;
        dy = (getScale(this) * SineTable.sin(a)) >> 10;
    }

    public static void spawn(int x, int y, NamedPoint map) {
        ChainHelper.spawnInto(ConfigValues.getWorld(), new Monster(x, y, map));
    }

    /**
     * The shade argument goes to the shared static pending, not to this instance's shade field.
     */
    public static void spawnWithState(int x, int y, boolean reversed, short shade, int type, int layer, int size, Player player) {
        pending = shade;
        ChainHelper.spawnInto(ConfigValues.getWorld(), new Monster(x, y, reversed, type, layer, size, player));
    }

    /**
     * Must run before update or render; they index all three tables and the monster vector without
     * null checks.
     */
    public static void cinitclone() {
        monsters = new Vector();
        speed = 0;

        // Twenty-five entries read as weightTable[pose]; pose is at most 15 here.
        byte[] arr = new byte[25];

        arr[1] = 1;
        arr[2] = 2;
        arr[3] = 1;

        arr[5] = 1;
        arr[6] = 2;
        arr[7] = 1;

        arr[9] = 1;
        arr[10] = 2;
        arr[11] = 1;

        arr[13] = 1;
        arr[14] = 2;
        arr[15] = 1;

        arr[17] = 1;
        arr[18] = 2;
        arr[19] = 1;

        arr[21] = 1;
        arr[22] = 2;
        arr[23] = 1;

        weightTable = arr;

        // Sixteen entries, one per pose; update copies the entry into speed, and render passes it
        // to drawRegion2.
        int[] arr2 = new int[16];

        arr2[3] = 7;
        arr2[4] = 6;
        arr2[5] = 6;
        arr2[6] = 6;

        arr2[7] = 2;
        arr2[8] = 2;
        arr2[9] = 3;
        arr2[10] = 3;
        arr2[11] = 4;
        arr2[12] = 5;
        arr2[13] = 5;
        arr2[14] = 5;
        arr2[15] = 1;

        stepTable = arr2;

        // Eighteen ascending boundaries give seventeen ranges; the last, 345 to 370, is mapped to
        // pose 0 in update.
        int[] arr3 = new int[18];

        arr3[1] = 15;
        arr3[2] = 37;
        arr3[3] = 52;
        arr3[4] = 75;
        arr3[5] = 105;
        arr3[6] = 127;
        arr3[7] = 142;
        arr3[8] = 165;
        arr3[9] = 195;
        arr3[10] = 217;
        arr3[11] = 232;
        arr3[12] = 255;
        arr3[13] = 285;
        arr3[14] = 307;
        arr3[15] = 322;
        arr3[16] = 345;
        arr3[17] = 370;

        angleTable = arr3;
    }

    /**
     * After this, update and render cannot run until cinitclone rebuilds the tables.
     */
    public static void clears() {
        pending = 0;
        monsters = null;
        speed = 0;
        weightTable = null;
        stepTable = null;
        angleTable = null;
    }

    /**
     * Gives pending only while BoardLayout.guard() is positive, else 0, which skips every trail
     * and body bucket.
     */
    public static int getCount() {
        int n = 0;

        if (BoardLayout.guard() > 0)
            n = pending;

        return n;
    }

    /**
     * Each accessor from here on returns the field only when its guard comparison holds, and
     * otherwise returns 0, false or null.
     */
    public static Player getTarget(Object o) {
        Player target = null;

        if (AngleHelper.guard() <= 0)
        {
            target = ((Monster)o).target;
        }

        return target;
    }

    public static int getX(Object o) {
        int n = 0;

        if (Board.guard() <= 0)
        {
            n = ((Monster)o).x;
        }

        return n;
    }

    public static byte[] getWeights() {
        byte[] buf = null;

        if (TimeSource.guard() >= 0)
            buf = weightTable;

        return buf;
    }

    public static int getShade(Object o) {
        int n = 0;

        if (Trig.guard() < 0)
            n = ((Monster)o).shade;

        return n;
    }

    public static int getAngle(Object o) {
        int n = 0;

        if (AngleHelper.guard() < 0)
            n = ((Monster)o).angle;

        return n;
    }

    /**
     * Sets the heading through setAngle, so dx and dy follow, but only when the guard is not
     * negative.
     */
    public static void applyAngle(Object o, int angle) {
        if (ListAppender.guard() >= 0)
        {
            ((Monster)o).setAngle(angle);
        }
    }

    /**
     * subFrame is static, so the instance argument only gives a receiver for the cast.
     */
    public static int getSubFrame(Object o) {
        int n = 0;

        if (ComparisonUtil.guard() < 0)
            n = ((Monster)o).subFrame;

        return n;
    }

    public static int getAge(Object o) {
        int n = 0;

        if (StringTable.guard() <= 0)
            n = ((Monster)o).age;

        return n;
    }

    public static int getType(Object o) {
        int n = 0;

        if (GameStateHelper.guard() >= 0) 
            n = ((Monster)o).type;

        return n;
    }

    public static int getSize(Object o) {
        int n = 0;

        if (MathHelper.guard() > 0)
            n = ((Monster)o).size;

        return n;
    }

    public static void drawRegionAt(Object o, Object o1, int i, int j, int k, int l, int i1, int j1, int k1, int l1) {
        if (GameStateHelper.guard() >= 0)
            ((GraphicsWrapper)o).drawRegion2((Image)o1, i, j, k, l, i1, j1, k1, l1);
    }

    public static int getDx(Object o) {
        int n = 0;

        if (ClassInit.guard() <= 0)
            n = ((Monster)o).dx;

        return n;
    }

    public static int getSpeed() {
        int n = 0;

        if (SineTable.guard() >= 0)
            n = speed;

        return n;
    }

    public static int getY(Object o) {
        int n = 0;

        if (Board.guard() <= 0)
            n = ((Monster)o).y;

        return n;
    }

    public static int getPose(Object o) {
        int n = 0;

        if (ChainHelper.guard() <= 0)
            n = ((Monster)o).pose;

        return n;
    }

    public static Vector getMonsters() {
        Vector v = null;

        if (Strings.guard() <= 0)
            v = monsters;

        return v;
    }

    public static int getDy(Object o) {
        int n = 0;

        if (VectorOps.guard() < 0)
            n = ((Monster)o).dy;

        return n;
    }

    public static int getLayer(Object o) {
        int n = 0;

        if (AlertHelper.guard() >= 0)
            n = ((Monster)o).layer;

        return n;
    }

    public static boolean isReversed(Object o) {
        boolean b = false;

        if (BoardLayout.guard() >= 0)
            b = ((Monster)o).reversed;

        return b;
    }

    public static int getMode(Object o) {
        int n = 0;

        if (Board.guard() < 0)
            n = ((Monster)o).mode;

        return n;
    }

    public static short getScale(Object o) {
        short b = 0;

        if (WorldOps.guard() > 0)
            b = ((Monster)o).scale;

        return b;
    }

    public static int[] getStepTable() {
        int[] n = null;

        if (ClassInit.guard() <= 0)
            n = stepTable;

        return n;
    }

    public static int[] getAngleTable() {
        int[] n = null;

        if (Trig.guard() <= 0)
            n = angleTable;

        return n;
    }

    public static NamedPoint getMap(Object o) {
        NamedPoint npoint = null;

        if (GraphicsUtil.guard() <= 0)
            npoint = ((Monster)o).map;

        return npoint;
    }
    
    /**
     * Per-tick step. It appends a trail frame, steers toward the player when one exists and is not
     * yet close, handles arrival or timeout by mode, turns and moves if not steered, and then ages
     * and prunes the shared trail.
     */
    @Override
    public final void update() 
    {
        int dx, dy, finalAngle;
        boolean steered = false;
        // Trail frame argument by pending: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives 4,
        // 1 to 30 gives 3; 0 or less adds nothing.
        if (getCount() > 100) {
            SpriteFrame spriteframe = new SpriteFrame(Monster.getX(this), Monster.getY(this), 2);
            ListAppender.addItem(getMonsters(), spriteframe);
        } else if (getCount() > 50 && getCount() <= 100) {
            SpriteFrame spriteframe1 = new SpriteFrame(Monster.getX(this), Monster.getY(this), 5);
            ListAppender.addItem(getMonsters(), spriteframe1);
        } else if (getCount() > 30 && getCount() <= 50) {
            SpriteFrame spriteframe2 = new SpriteFrame(Monster.getX(this), Monster.getY(this), 4);
            ListAppender.addItem(getMonsters(), spriteframe2);
        } else if (getCount() > 0 && getCount() <= 30) {
            SpriteFrame spriteframe3 = new SpriteFrame(Monster.getX(this), Monster.getY(this), 3);
            ListAppender.addItem(getMonsters(), spriteframe3);
        }
        if (Monster.getTarget(this) != null) {
            dx = TimeSource.centerX(Monster.getTarget(this)) - Monster.getX(this);
            // Aims at half the target's width above its y, where the mode blocks below aim 10
            // above.
            dy = PlayerHelper.yOf(Monster.getTarget(this)) - (TimeSource.widthOf(Monster.getTarget(this)) >> 1) - Monster.getY(this);

            // Age grows once per update in the mode 0 block below, so the age > 60 timeout ends
            // it after 61 updates.
            
            if ((MathHelper.absOf(dx) >= 16 || MathHelper.absOf(dy) >= 16) && Monster.getAge(this) <= 60) 
            {
                steered = true;
                // steer toward the target, turning at most 15 degrees per tick
                finalAngle = TimeSource.angleOf(dx, dy);
               // Turning happens only when the target is within 90 degrees of the heading or more
               // than 64 pixels away, since the squared distance is compared with 4096.
               if (Board.angleDiff(finalAngle - getAngle(this)) < 90 || dx * dx + dy * dy > 0x1000)
                {
                        // The difference is raw, so a heading of 350 and a target of 10 give -340;
                        // that is below -180, so the heading turns up by 15 across the wrap.
                        if (Board.angleDiff(finalAngle - getAngle(this)) < 15)
                               angle = finalAngle;
                        else if (finalAngle - getAngle(this) >= 0 && finalAngle - getAngle(this) < 180 || finalAngle - getAngle(this) < -180)
                        angle = AngleHelper.normalize(getAngle(this) + 15);
                        else
                                angle = AngleHelper.normalize(getAngle(this) - 15);
                }
                
                if ( getScale(this) < 8192 )
                    scale = (short) (getScale(this) + 16*64);
                
                this.dx = (getScale(this) * Trig.cos(getAngle(this))) >> 10;
                this.dy = (getScale(this) * SineTable.sin(getAngle(this))) >> 10;
                
                // Addition binds tighter than the shift, so the step is (offset + velocity) >> 10;
                // an offset of 100 with a velocity of 2048 gives 2148 >> 10 = 2 pixels.
                int stepX = dx + getDx(this) >> 10;
                x = Monster.getX(this) + stepX;
                int stepY = dy + getDy(this) >> 10;
                y = Monster.getY(this) + stepY;
                
                // The step's y is negated before the angle is taken.
                finalAngle = TimeSource.angleOf(stepX, -stepY);
                
                // pick the pose whose angle range contains the step direction
                pose = 0;
                for ( int i = 0; i < Monster.getAngleTable().length - 1; i++ )
                {
                    // On an exact boundary the lower range wins because of the break; a heading of
                    // 37 gives pose 1.
                    if ( finalAngle >= Monster.getAngleTable()[i] && finalAngle <= Monster.getAngleTable()[i+1] )
                    {
                         // A heading of 345 to 370 matches i = 16 and falls back to pose 0.
                         pose = ( i < 16 ) ? i : 0;
                         break;
                    }
                }
                
                shade = (int) (getWeights()[getPose(this)]);
                // speed is static, so the last steered monster's step value is the one getSpeed
                // reports.
                speed = (int) (getStepTable()[ getPose(this) ]);
            }
        }
        // A mode 0 monster steered above is not moved again below; this block handles its arrival.
        if (getMode(this) == 0) {
            // dx and dy are recomputed here without a null check on the target.
            dx = TimeSource.centerX(Monster.getTarget(this)) - Monster.getX(this);
            dy = PlayerHelper.yOf(Monster.getTarget(this)) - 10 - Monster.getY(this);

            age = Monster.getAge(this) + 1;
            // In target states 5 or 14 the monster jumps halfway to the target each update; from x
            // 100 to a centre of 140 it moves to 120.
            if (ChainHelper.stateOf(Monster.getTarget(this)) == 5 || ChainHelper.stateOf(Monster.getTarget(this)) == 14) {
                x = Monster.getX(this) + (TimeSource.centerX(Monster.getTarget(this)) - Monster.getX(this)) / 2;
                y = Monster.getY(this) + (PlayerHelper.yOf(Monster.getTarget(this)) - Monster.getY(this)) / 2;
            }
            // Arrival means within 16 on both axes; on arrival or timeout the player is notified
            // and the monster is stopped, and the return skips the trail ageing below.
            if (MathHelper.absOf(dx) < 16 && MathHelper.absOf(dy) < 16 || Monster.getAge(this) > 60) 
            {
                     PlayerHelper.onArrive(Monster.getTarget(this), getLayer(this), getSize(this), isReversed(this), getType(this));
                     
                     WorldOps.stop(ConfigValues.getWorld(), this);
                     return;
            }
        } else if (getMode(this) == 1) {
            // Same approach for a map point, aiming 10 above it.
            dx = GraphicsUtil.pointX(Monster.getMap(this)) - Monster.getX(this);
            dy = Strings.pointY(Monster.getMap(this)) - 10 - Monster.getY(this);
            
            age = Monster.getAge(this) + 1;
            
            if (MathHelper.absOf(dx) < 16 && MathHelper.absOf(dy) < 16 || Monster.getAge(this) > 60) 
            {
                // Marks the destination point on arrival or timeout before the monster is removed.
                Monster.getMap(this).selected = true;
                
                 WorldOps.stop(ConfigValues.getWorld(), this);
                
                return;
            }
        }
        else
        {
            // With no destination the offsets are zero, so the move below uses the velocity alone.
            dx = 0;
            dy = 0;
        }
        
        if (!steered) {
        // Same turning rule as the steering block, but through setAngle, so velocity tracks the
        // new heading at the current scale.
        finalAngle = TimeSource.angleOf(dx, dy);
        // The heading and velocity are rebuilt here before the move below.
        if (Board.angleDiff(finalAngle - getAngle(this)) < 90 || dx * dx + dy * dy > 0x1000)
        {
                if (Board.angleDiff(finalAngle - getAngle(this)) < 15)
                        setAngle(finalAngle);
                else if (finalAngle - getAngle(this) >= 0 && finalAngle - getAngle(this) < 180 || finalAngle - getAngle(this) < -180)
                        setAngle(AngleHelper.normalize(getAngle(this) + 15));
                else
                        setAngle(AngleHelper.normalize(getAngle(this) - 15));
        }
        // Same fixed-point step as above: offset and velocity are summed, then shifted by 10.
        x = (dx + getDx(this) >> 10) + getX(this);
        y = (getDy(this) + dy >> 10) + getY(this);
        }
        // Every monster's update ticks every shared frame, so with three monsters a frame ages
        // three ticks per round.
        for (int i = 0; i < GraphicsUtil.lengthOf(Monster.getMonsters()); i++) {
                SpriteFrame spriteframe = (SpriteFrame) Strings.itemAt(Monster.getMonsters(), i);
                Strings.tickItem(spriteframe);
                // The index steps back after removal so the item shifted into slot i is not
                // skipped.
                if (AlertHelper.countOf(spriteframe) > 3)
                VectorOps.removeAt(Monster.getMonsters(), i--);
        }
    }
    
    /**
     * Reversed monsters draw one of a few sprites picked at random for their type, and draw no
     * trail; other monsters draw a body region chosen by the pending bucket, then every trail
     * frame.
     */
    @Override
    public final void render(GraphicsWrapper o) {
    	if(Monster.isReversed(this))
        {
            int i = StringTable.nextRandom();

            if(Monster.getType(this) == 114)
                    {
                         // Type 114 draws 1299 when the random value mod 7 is below 4, else 1307.
                         if(i%7 < 4)
                         {
                         BoardLayout.drawSprite(o, 1299, Monster.getX(this), Monster.getY(this), 0, 3);
                         }
                         else
                         {
                             BoardLayout.drawSprite(o, 1307, Monster.getX(this), Monster.getY(this), 0, 3);
                         }
            }
            else if(Monster.getType(this) == 115)
            {
                // Values 16 to 19 draw nothing, so the sprite flickers; 1379 covers both 0 to 3
                // and 8 to 11.
                i = StringTable.nextRandom()%20;
                if(i < 4)
                BoardLayout.drawSprite(o, 1379, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 8)
                BoardLayout.drawSprite(o, 1380, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 12)
                BoardLayout.drawSprite(o, 1379, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 16)
                BoardLayout.drawSprite(o, 1382, Monster.getX(this), Monster.getY(this), 0, 3);
            }
            else if(Monster.getType(this) == 116)
            {
                // Modulo 17, only a value of 16 draws nothing.
                i = StringTable.nextRandom()%17;
                if(i < 4)
                BoardLayout.drawSprite(o, 1399, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 8)
                BoardLayout.drawSprite(o, 1400, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 12)
                BoardLayout.drawSprite(o, 1401, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 16)
                BoardLayout.drawSprite(o, 1402, Monster.getX(this), Monster.getY(this), 0, 3);
            }
            else if(Monster.getType(this) == 139)
            {
                // Types 139, 144 and 163 use the same four sprite ids and the same gap at 16 to
                // 19; any other reversed type draws nothing.
                i = StringTable.nextRandom()%20;
                if(i < 4)
                BoardLayout.drawSprite(o, 1459, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 8)
                BoardLayout.drawSprite(o, 1380, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 12)
                BoardLayout.drawSprite(o, 1461, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 16)
                BoardLayout.drawSprite(o, 1382, Monster.getX(this), Monster.getY(this), 0, 3);
            }
            else if(Monster.getType(this) == 144 || Monster.getType(this) == 163)
            {
                i = StringTable.nextRandom()%20;
                if(i < 4)
                BoardLayout.drawSprite(o, 1459, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 8)
                BoardLayout.drawSprite(o, 1380, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 12)
                BoardLayout.drawSprite(o, 1461, Monster.getX(this), Monster.getY(this), 0, 3);
                else if(i < 16)
                BoardLayout.drawSprite(o, 1382, Monster.getX(this), Monster.getY(this), 0, 3);
            }
        }
        else
        { 
            if (Monster.getCount() > 100) {
                // Only the largest bucket selects a 31 by 23 row by shade; smaller buckets draw a
                // fixed square from the image origin.
                Monster.drawRegionAt(o, GameStateHelper.getImage(), 0, Monster.getShade(this)*23, 31, 23, Monster.getStepTable()[Monster.getPose(this)], Monster.getX(this), Monster.getY(this), 0);
            } else if (Monster.getCount() > 50 && Monster.getCount() <= 100) {
                Monster.drawRegionAt(o, GameStateHelper.getImage(), 0, 0, 14, 14, Monster.getStepTable()[Monster.getPose(this)], Monster.getX(this), Monster.getY(this), 0);
            } else if (Monster.getCount() > 30 && Monster.getCount() <= 50) {
                Monster.drawRegionAt(o, GameStateHelper.getImage(), 0, 0, 8, 8, Monster.getStepTable()[Monster.getPose(this)], Monster.getX(this), Monster.getY(this), 0);
            } else if (Monster.getCount() > 0 && Monster.getCount() <= 30) {
                Monster.drawRegionAt(o, GameStateHelper.getImage(), 0, 0, 8, 8, Monster.getStepTable()[Monster.getPose(this)], Monster.getX(this), Monster.getY(this), 0);
            }

               // Frames are null-checked here, though update casts and ticks them without a check.
               for (int i = 0; i < GraphicsUtil.lengthOf(Monster.getMonsters()); i++) {
                   
                SpriteFrame spriteframe = (SpriteFrame) Strings.itemAt(Monster.getMonsters(), i);
                if (spriteframe != null)
                        Trig.drawItem(spriteframe, o);
            }
        }
    }
}
