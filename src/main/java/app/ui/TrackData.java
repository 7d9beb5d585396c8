/*
 * Holds nodes, edges and weights, with endTime stamped at construction.
 */
package app.ui;

import main.TimeSource;

public final class TrackData {
	public Node[] nodes;
	public Edge[] edges;
	public short[] weights;
	public long startTime = 0L;
	public long endTime = TimeSource.now();
}
