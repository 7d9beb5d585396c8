package app.ui;

/**
 * The two-argument constructor leaves z at the int default of 0; all fields stay public and
 * mutable.
 */
public final class Point2 {

	/**
	 * The X coordinate of this <code>Point</code>. If no X
	 * coordinate is set, it will default 0.
	 */
	public int x;

	/**
	 * The Y coordinate of this <code>Point</code> If no Y
	 * coordinate is set, it will default 0.
	 */
	public int y;

	/**
	 * The Z coordinate of this <code>Point</code> If no Z
	 * coordinate is set, it will default 0.
	 */
	public int z;
	/**
	 * Constructs a Point (x,y)
	 */
	public Point2 (int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Constructs a Point (x,y,z)
	 */
	public Point2 (int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
