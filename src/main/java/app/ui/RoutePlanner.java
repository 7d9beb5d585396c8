/*
 * Builds and draws a branching route of short lines from an origin point out to a list of target
 * points. pruneNearby drops far targets, builds an ordered route and adds the planner to the
 * current world. buildRoute fills one SyncVector per target with jittered walk points, a copy of
 * the target and short side branches, and links each point to an earlier one by index. On odd
 * ticks update rebuilds the route, optionally moving the origin to the next target, and render
 * draws every link, revealing seven more links per frame in ordered active mode.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;

import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.PointLinks;
import lib.Strings;
import lib.StringTable;

import main.MathUtil;
import main.TimeSource;

import unnamed.CosineTable;
import unnamed.GameStateHelper;

public final class RoutePlanner extends Entity {
	/**
	 * Index 0 is the base line colour and index 1 is the highlight colour, which pruneNearby
	 * replaces.
	 */
	private int[] constants = new int[] {16579837, 11188220};
	private SyncVector points = new SyncVector();
	/**
	 * One list per target, holding the walk points, then a copy of the target, then the branches;
	 * buildRoute recreates them on every rebuild.
	 */
	private SyncVector[] segments;
	private Point origin;
	/**
	 * Stored in units of TimeSource.now() divided by 10, to match the comparison in update.
	 */
	private long lastTime = 0L;
	private boolean sorted = false;
	private boolean active = true;
	private int frame = 0;
	private int cycle = 0;
	private int counter = 0;
	private int delay = 7;

	public static void pruneNearby(SyncVector points, Point origin, int highlightColor) {
		RoutePlanner planner = new RoutePlanner();
		planner.constants[1] = highlightColor;

		for(int index = 0; index < GraphicsUtil.size(points); ++index) {
			Point point = (Point)BoardLayout.elementAt(points, index);
			// Null entries are kept; a point is removed when it lies 100 or more away horizontally
			// or 50 or more vertically from origin.
			if (point != null && (Board.abs(ConfigLookup.getX(point) - ConfigLookup.getX(origin)) >= 100 || Board.abs(ConfigValues.getY(point) - ConfigValues.getY(origin)) >= 50)) {
				GuardedAccessors2.removeAt(points, index);
				// Step back so the element shifted into this slot by the removal is not skipped.
				--index;
			}
		}

		planner.buildRoute(points, origin, true);
		GuardedAccessors.add(AlertHelper.currentWorld(), planner);
	}

	/**
	 * An empty list does nothing and leaves the previous fields as they were. With sorted true,
	 * targets are walked in list order and each walk starts at the previous target; otherwise the
	 * list is ordered by x and every walk starts at origin towards a randomly chosen free target.
	 */
	private void buildRoute(SyncVector points, Point origin, boolean sorted) {
		if (GraphicsUtil.size(points) != 0) {
			this.sorted = sorted;
			if (!sorted) {
				int count = GraphicsUtil.size(points);

				// order the points by their x coordinate
				for(int i = 0; i < count - 1; ++i) {
					Point current = (Point)BoardLayout.elementAt(points, i);

					for(int j = i + 1; j < count; ++j) {
						Point other = (Point)BoardLayout.elementAt(points, j);
						if (ConfigLookup.getX(current) > ConfigLookup.getX(other)) {
							Strings.setAt(points, current, j);
							Strings.setAt(points, other, i);
							current = other;
						}
					}
				}
			}

			this.points = points;
			this.origin = origin;
			this.segments = new SyncVector[GraphicsUtil.size(points)];

			for(int i = 0; i < this.segments.length; ++i) {
				this.segments[i] = new SyncVector();
			}

			origin.tag = (byte)-1;
			// The origin is the first element of segment 0, so the first walk point added there
			// links back to index 0.
			GuardedAccessors.add(this.segments[0], origin);
			int target = -1;
			int built = 0;

			while(true) {
				while(built < GraphicsUtil.size(points)) {
					int startX = ConfigLookup.getX(origin);
					int startY = ConfigValues.getY(origin);
					// In sorted mode every segment after the first starts at the previous target
					// rather than at origin.
					if (sorted && target != -1) {
						Point previous = (Point)BoardLayout.elementAt(points, target);
						startX = ConfigLookup.getX(previous);
						startY = ConfigValues.getY(previous);
					}

					if (!sorted) {
						// pick a random point whose state is still -1
						int freeCount = 0;
						for(int i = 0; i < GraphicsUtil.size(points); ++i) {
							if (GameStateHelper.getState((Point)BoardLayout.elementAt(points, i)) == -1) {
								++freeCount;
							}
						}

						target = -1;
						if (freeCount != 0) {
							// Takes the pick-th free point in list order; for example, with free
							// points at indices 1, 4 and 6 and pick 2, target becomes 6.
							int pick = MathUtil.random(freeCount);
							int seen = 0;

							for(int i = 0; i < GraphicsUtil.size(points); ++i) {
								Point candidate = (Point)BoardLayout.elementAt(points, i);
								if (GameStateHelper.getState(candidate) == -1) {
									if (pick == seen) {
										target = i;
										candidate.flag = (short)0;
										break;
									}

									++seen;
								}
							}
						}
					} else {
						++target;
					}

					// pointIndex starts one below the segment size, so the first walk point links
					// to the segment's last element, or gets -1 (no link) in an empty segment;
					// each later point links to the one before it.
					int pointIndex = GraphicsUtil.size(this.segments[target]);
					Point destination = (Point)BoardLayout.elementAt(points, target);
					// The y difference is negated to match the negated sine used for the offsets
					// below.
					int heading = Strings.angleOf(ConfigLookup.getX(destination) - startX, -(ConfigValues.getY(destination) - startY));
					// The length of each step is random, from 10 upward.
					int stepLength = MathUtil.random(15) + 10;
					--pointIndex;
					int step = 0;

					// walk towards the destination with a slightly jittered heading
					while(true) {
						int angle = 0;
						// Step 0 keeps angle 0, but its offset is zero anyway, so the first walk
						// point sits exactly at the start.
						if (step != 0) {
							angle = heading - 5 + MathUtil.random(10);
						}

						int tableIndex = GuardedAccessors.toIndex(angle);
						// Table values are shifted right by 10, treating them as fixed point with
						// 10 fractional bits; step n lies n times stepLength from the start, not
						// from the previous point.
						int offsetX = stepLength * step * CosineTable.cos(tableIndex) >> 10;
						int offsetY = -(ChainHelper.sin(tableIndex) * (stepLength * step)) >> 10;
						Point segmentPoint = new Point(startX + offsetX, startY + offsetY, pointIndex);
						GuardedAccessors.add(this.segments[target], segmentPoint);
						// The walk ends once its squared distance is within 20 of the
						// destination's squared distance, so the last point may land slightly
						// short of the target or slightly past it.
						if (MathUtil.distanceSq(startX, startY, startX + offsetX, startY + offsetY) >= MathUtil.distanceSq(startX, startY, ConfigLookup.getX(destination), ConfigValues.getY(destination)) - 20) {
							++built;
							break;
						}

						++step;
						++pointIndex;
					}
				}

				// segmentSize is read before anything is appended, so branches grow only from walk
				// points, never from the copy or from other branches.
				for(int i = 0; i < this.segments.length; ++i) {
					int segmentSize = GraphicsUtil.size(this.segments[i]);
					Point point = (Point)BoardLayout.elementAt(points, i);
					// The tag records the index of the segment's last element before the copy is
					// appended.
					point.tag = (byte)(GraphicsUtil.size(this.segments[i]) - 1);
					point.flag = (short)-1;
					// The appended copy keeps the target's own link index.
					Point copy = new Point(ConfigLookup.getX(point), ConfigValues.getY(point), PointLinks.getLinkIndex(point));
					copy.flag = (short)-1;
					GuardedAccessors.add(this.segments[i], copy);

					// add short random branches along the segment
					for(int j = 1; j < segmentSize; ++j) {
						Point base = (Point)BoardLayout.elementAt(this.segments[i], j);
						int branches = MathUtil.random(2);

						for(int k = 0; k < branches; ++k) {
							// Angles from 180 to 359 give a sine of zero or below, so after
							// negation dy is zero or positive.
							int angle = MathUtil.random(180) + 180;
							// Branch length is random, from 5 upward; each branch links back to
							// its base walk point j.
							int length = MathUtil.random(10) + 5;
							int dx = CosineTable.cos(GuardedAccessors.toIndex(angle));
							int dy = -(ChainHelper.sin(GuardedAccessors.toIndex(angle)) * length);
							dx = dx * length >> 10;
							dy >>= 10;
							Point branch = new Point(dx + ConfigLookup.getX(base), dy + ConfigValues.getY(base), j);
							branch.flag = (short)0;
							GuardedAccessors.add(this.segments[i], branch);
						}
					}
				}

				return;
			}
		}
	}

	@Override
	public final void update() {
		// origin stays null when buildRoute never received a non-empty list, so no rebuilding
		// happens on this path.
		if (origin == null) {
			GuardedAccessors.add(GraphicsUtil.worldEntities(), this);
		} else {
			try {
				// Work runs only on odd tick values; every tag and flag is reset to -1 before the
				// rebuild sets them again.
				if (GameStateHelper.tick() % 2 == 1) {
					origin.tag = (byte)-1;
					origin.flag = (short)-1;

					for(int i = 0; i < GraphicsUtil.size(points); ++i) {
						Point point = (Point)BoardLayout.elementAt(points, i);
						point.flag = (short)-1;
						point.tag = (byte)-1;
					}

					// In ordered active mode, once more than 30 units have passed, the first
					// target becomes the new origin and is removed, so the route shortens from the
					// front while at least two targets remain.
					if (sorted && active && GraphicsUtil.size(points) > 1 && TimeSource.now() / 10L - this.lastTime > 30L) {
						this.lastTime = TimeSource.now() / 10L;
						this.origin = (Point)BoardLayout.elementAt(points, 0);
						GuardedAccessors2.removeAt(points, 0);
					}

					buildRoute(points, origin, sorted);
					// From the fifth odd-tick rebuild on, delay is reset to 7 each time, which
					// restarts the gradual reveal in render.
					if (frame > 3) {
						delay = 7;
						TimeSource.register(AlertHelper.currentWorld(), this);
					}

					++frame;
				}
			} catch (Exception e) {
				StringTable.report(e);
			}
		}
	}

	@Override
	public final void render(ScaledGraphics graphics) {
		// counter counts the links handled in this frame; cycle wraps from 11 back to 0.
		counter = 0;
		++cycle;
		if (cycle >= 12) {
			cycle = 0;
		}

		if (segments != null) {
			for(int segment = 0; segment < segments.length; ++segment) {
				for(int i = 0; i < GraphicsUtil.size(segments[segment]); ++i) {
					Point point = (Point)BoardLayout.elementAt(segments[segment], i);
					// Link indices that are negative or too large, such as -1 on a first point,
					// are skipped.
					if (PointLinks.getLinkIndex(point) >= 0 && PointLinks.getLinkIndex(point) < GraphicsUtil.size(segments[segment])) {
						Point linked = (Point)BoardLayout.elementAt(segments[segment], PointLinks.getLinkIndex(point));
						if (ConfigValues.inBounds(ConfigLookup.getX(point), ConfigValues.getY(point)) && ConfigValues.inBounds(ConfigLookup.getX(linked), ConfigValues.getY(linked))) {
							AlertHelper.setColor(graphics, constants[0]);
							ConfigLookup.drawLine(graphics, ConfigLookup.getX(point), ConfigValues.getY(point), ConfigLookup.getX(linked), ConfigValues.getY(linked));
							// Points with state -1 get a highlight line one pixel to the left,
							// plus a second one to the right in ordered active mode.
							if (GameStateHelper.getState(point) == -1) {
								AlertHelper.setColor(graphics, constants[1]);
								ConfigLookup.drawLine(graphics, ConfigLookup.getX(point) - 1, ConfigValues.getY(point), ConfigLookup.getX(linked) - 1, ConfigValues.getY(linked));
								if (sorted && active) {
									ConfigLookup.drawLine(graphics, ConfigLookup.getX(point) + 1, ConfigValues.getY(point), ConfigLookup.getX(linked) + 1, ConfigValues.getY(linked));
								}
							}
						}

						// Every valid link counts, whether drawn or out of bounds; when counter
						// reaches delay the frame ends early and delay grows by 7, so successive
						// frames show 7, 14, 21 links and so on.
						if (sorted && active) {
							++counter;
							if (counter >= delay) {
								delay += 7;
								return;
							}
						}
					}
				}
			}

		}
	}
}
