/*
 * Builds and draws a jagged line path from an anchor point through a pool of nodes, regrowing it
 * over time. filter prunes far candidates, builds a path and hands it to Board. rebuild turns each
 * node into a group of points whose ring field holds the index of the point it links to. update
 * rebuilds on odd counter ticks and in fast mode advances the anchor to the next node. render
 * draws the links, in fast mode only up to a per-frame limit that grows each frame; groups is
 * replaced by each rebuild, so render always walks the latest path.
 */
package game;

import CyroRia.Board;
import CyroRia.ChainHelper;

import app.main.ConfigLookup;
import game.main.CosineTable;

import core.AngleTable;
import core.MathUtil;

import app.main2.ConfigValues;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.VectorUtil;

import main.TimeSource;

import unnamed.FieldAccessors;

public final class PathFinder extends Actor {
    private int[] palette;
    private SyncVector nodes;
    private SyncVector[] groups;
    private Point target;

    private long lastTime;
    private boolean fast;
    private boolean enabled;
    private int tick;
    private int phase;
    private int streak;
    private int limit;
    // Read by the accessor hub.
    public int[] points;

    public PathFinder() {
        // palette[0] colours every link and palette[1] the offset lines beside unlinked points;
        // filter overwrites palette[1] with its size argument.
        this.palette = new int[]{0xfcfcfd, 0xaab7fc};
        this.nodes = new SyncVector();
        this.lastTime = 0;
        this.fast = false;
        this.enabled = true;
        this.tick = 0;
        this.phase = 0;
        this.streak = 0;
        // limit is how many links render may draw in fast mode before it stops for that frame.
        this.limit = 7;
    }

    public static void filter(SyncVector candidates, Point from, int size) {
        PathFinder path = new PathFinder();
        path.palette[1] = size;

        // drop candidates that lie too far from the origin
        for (int i = 0; i < GraphicsUtil.size(candidates); i++) {
            Point point = (Point) GuardedAccessors.getElementAt(candidates, i);
            if (point != null) {
                // A point is dropped when it is 100 or more away horizontally or 50 or more
                // vertically, so with from at (0,0) the point (120,10) goes and (90,49) stays.
                if (MathUtil.abs(point.x - from.x) >= 100 || MathUtil.abs(point.y - from.y) >= 50) {
                    VectorUtil.removeAt(candidates, i);
                    // Stepping i back after a removal makes the next pass read the element that
                    // shifted into slot i.
                    i--;
                }
            }
        }

        // Passing true makes the path fast, which skips the x sort and visits nodes in list order.
        path.rebuild(candidates, from, true);

        Board.add(ConfigValues.current(), path);
    }

    private void rebuild(SyncVector pool, Point anchor, boolean heavy) {
        // An empty pool leaves the previous groups, nodes and target untouched.
        if (GraphicsUtil.size(pool) == 0) {
            return;
        }
        this.fast = heavy;

        if (!this.fast) {
            // sort the nodes by x
            for (int i = 0; i < GraphicsUtil.size(pool)-1; i++) {
                Point a = (Point) GuardedAccessors.getElementAt(pool, i);
                for (int j = i+1; j < GraphicsUtil.size(pool); j++) {
                    Point b = (Point) GuardedAccessors.getElementAt(pool, j);
                    if (a.x > b.x) {
                        Strings.setAt(pool, a, j);
                        Strings.setAt(pool, b, i);
                        // After the swap the smaller value sits at i, so a is updated to keep
                        // comparing against it; each outer pass leaves the smallest remaining x at
                        // i.
                        a = b;
                    }
                }
            }
        }

        this.nodes = pool;
        this.target = anchor;
        // One group per node; each group collects the guide points leading to that node.
        groups = new SyncVector[GraphicsUtil.size(pool)];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new SyncVector();
        }

        // The anchor goes first into group 0 with ring -1, so it links to nothing and the first
        // guide of group 0 links back to it.
        target.ring = (byte)-1;
        Board.add(groups[0], target);

        int cursor = -1;
        for (int i = 0; i < GraphicsUtil.size(pool); i++) {
            int px = target.x;
            int py = target.y;

            // In fast mode each leg starts at the previous node, forming a chain; the first leg
            // and every random-mode leg start at the anchor.
            if (fast && cursor != -1) {
                Point prev = (Point) GuardedAccessors.getElementAt(pool, cursor);
                px = prev.x;
                py = prev.y;
            }

            if (!fast) {
                // pick a random node that is not linked yet
                int count = 0;
                for (int j = 0; j < GraphicsUtil.size(pool); j++) {
                    Point node = (Point) GuardedAccessors.getElementAt(pool, j);
                    if (ChainHelper.getChain(node) == -1) {
                        count++;
                    }
                }
                if (count != 0) {
                    // Selects the pick-th node, counted from zero in pool order, among those whose
                    // chain is -1.
                    int pick = FieldAccessors.nextRandom(count);
                    int seen = 0;
                    cursor = -1;
                    for (int j = 0; j < GraphicsUtil.size(pool); j++) {
                        Point node = (Point) GuardedAccessors.getElementAt(pool, j);
                        if (ChainHelper.getChain(node) == -1) {
                            if (pick == seen) {
                                node.depth = 0;
                                cursor = j;
                                break;
                            }
                            seen++;
                        }
                    }
                } else {
                    cursor = -1;
                }
            } else {
                cursor++;
            }

            // hop is the group's size before this leg is added, so the first guide gets ring hop-1
            // and links to the group's current last point.
            int hop = GraphicsUtil.size(groups[cursor]);
            Point node = (Point) GuardedAccessors.getElementAt(pool, cursor);

            int jx = node.x;
            int jy = node.y;
            int direction = TimeSource.angle(jx - px, -(jy - py));
            // Each leg keeps one random stride, 10 plus nextRandom(15), for all of its steps.
            int step = 10 + FieldAccessors.nextRandom(15);

            // step from the start towards the node until it is reached
            for (int k = 0; ; k++) {
                // After the first step the heading jitters around direction by -5 plus
                // nextRandom(10); step 0 needs no heading because k is 0 and its offset is zero.
                int angle = k == 0 ? 0 : direction - 5 + FieldAccessors.nextRandom(10);
                int slot = AngleTable.angleAt(angle);
                // Offsets are stride times step count times the table value, shifted right by 10;
                // y is negated to match the negated dy passed to angle.
                int mx = step * k * CosineTable.cosine(slot) >> 10;
                int my = -(step * k * SineTable.sine(slot)) >> 10;
                int ix = px + mx;
                int iy = py + my;

                // Guide k gets ring hop-1+k, the index of the point added just before it, so
                // consecutive guides form a polyline: group 0 holds the anchor at 0, guide 0 at 1
                // with ring 0, guide 1 at 2 with ring 1.
                Point guide = new Point(ix, iy, hop - 1 + k);
                Board.add(groups[cursor], guide);

                int gain = GraphicsUtil.distanceSq(px, py, ix, iy);
                int topLimit = GraphicsUtil.distanceSq(px, py, jx, jy);
                // The walk ends once the distanceSq from the leg start to the latest guide comes
                // within 20 of that to the node; the loop has no other exit.
                if (gain >= topLimit-20) {
                    break;
                }
            }
        }

        for (int i = 0; i < groups.length; i++) {
            // size is taken before the closing point and branches are added, so branches grow only
            // from walk points.
            int size = GraphicsUtil.size(groups[i]);
            Point node = (Point) GuardedAccessors.getElementAt(pool, i);
            node.ring = (byte)(GraphicsUtil.size(groups[i]) - 1);
            node.depth = (short)-1;
            // The closing point sits on the node itself and links to the group's last guide,
            // finishing the leg at the node.
            Point by = new Point(node.x, node.y, node.ring);
            by.depth = (short)-1;
            Board.add(groups[i], by);

            // add short random branches to each segment point
            for (int j = 1; j < size; j++) {
                Point other = (Point) GuardedAccessors.getElementAt(groups[i], j);
                int dense = FieldAccessors.nextRandom(2);
                for (int k = 0; k < dense; k++) {
                    int angle = FieldAccessors.nextRandom(180) + 180;
                    int dist = FieldAccessors.nextRandom(10) + 5;

                    int ix = (dist * CosineTable.cosine(AngleTable.angleAt(angle)) >> 10) + other.x;
                    int iy = -(dist * SineTable.sine(AngleTable.angleAt(angle))) >> 10;
                    iy += other.y;

                    // Each branch, at angle 180 plus nextRandom(180) and length 5 plus
                    // nextRandom(10), links back to point j and draws as a short spur.
                    Point extra = new Point(ix, iy, j);
                    extra.depth = (short)0;
                    Board.add(groups[i], extra);
                }
            }
        }
    }

    @Override
    public final void update() {
        // With no anchor yet, the path only adds itself to a fresh list and waits.
        if (target == null) {
            Board.add(Strings.newList(), this);
            return;
        }

        try {
            // Rebuilding happens only on calls where nextCounter returns an odd value.
            if (StringTable.nextCounter() % 2 == 1) {
                // Rings and depths on the anchor and all nodes are reset so the rebuild starts
                // from unlinked points.
                target.ring = (byte)-1;
                target.depth = (short)-1;
                for (int i = 0; i < GraphicsUtil.size(nodes); i++) {
                    Point node = (Point) GuardedAccessors.getElementAt(nodes, i);
                    node.depth = (short)-1;
                    node.ring = (byte)-1;
                }

                if (fast && enabled) {
                    if (GraphicsUtil.size(nodes) > 1) {
                        // Time is compared in units of now()/10; with lastTime 100 and now 1320
                        // the elapsed value is 32, above 30, so the first node becomes the anchor
                        // and leaves the pool.
                        long elapsed = TimeSource.now() / (long)10 - lastTime;
                        if (elapsed > 30) {
                            lastTime = TimeSource.now() / (long)10;
                            target = (Point) GuardedAccessors.getElementAt(nodes, 0);
                            VectorUtil.removeAt(nodes, 0);
                        }
                    }
                }

                rebuild(nodes, target, fast);

                // After more than three rebuilds, each later rebuild resets the reveal limit to 7
                // and registers the path with the current config.
                if (tick > 3) {
                    limit = 7;
                    ConfigLookup.register(ConfigValues.current(), this);
                }
                tick++;
            }
        } catch (Exception problem) {
            // Any exception during the rebuild is reported instead of escaping update.
            StringTable.report(problem);
        }
    }

    @Override
    public final void render(GraphicsWrapper canvas) {
        // streak counts links drawn this frame; phase cycles through 0 to 11.
        streak = 0;
        phase++;
        if (phase >= 12) {
            phase = 0;
        }

        if (groups == null) {
            return;
        }

        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < GraphicsUtil.size(groups[i]); j++) {
                Point a = (Point) GuardedAccessors.getElementAt(groups[i], j);
                // ring holds the index of the point this one links to
                if (a.ring < 0 || a.ring >= GraphicsUtil.size(groups[i])) {
                    continue;
                }
                Point b = (Point) GuardedAccessors.getElementAt(groups[i], a.ring);
                // A link is drawn only when both ends pass inBounds.
                if (ConfigLookup.inBounds(a.x, a.y) && ConfigLookup.inBounds(b.x, b.y)) {
                    GraphicsUtil.setColor(canvas, palette[0]);
                    FieldAccessors.drawLine(canvas, a.x, a.y, b.x, b.y);
                    if (ChainHelper.getChain(a) == -1) {
                        GraphicsUtil.setColor(canvas, palette[1]);
                        // Unlinked points get a second line one pixel left in palette[1], and in
                        // fast mode a third one pixel right.
                        FieldAccessors.drawLine(canvas, a.x - 1, a.y, b.x - 1, b.y);

                        if (fast && enabled) {
                            FieldAccessors.drawLine(canvas, a.x+1, a.y, b.x+1, b.y);
                        }
                    }
                }

                // In fast mode each counted link uses up the budget, and hitting limit ends the
                // frame and raises limit by 7, so the path is revealed a little more each frame
                // until update resets it.
                if (fast && enabled) {
                    streak++;
                    if (streak >= limit) {
                        limit += 7;
                        return;
                    }
                }
            }
        }
    }
}
