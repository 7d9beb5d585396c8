/*
 * Mutable point with short coordinates plus kind, flags and a number, all public.
 */
package game;

public final class Point3 {
	public short z;
	public short x;
	public short y;
	public byte kind;
	public byte flags = 0;
	public short numberB;

	public Point3(int x, int y, int z) {
		// Each int is narrowed to short, so 70000 would be stored as 4464.
		this.z = (short)z;
		this.x = (short)x;
		this.y = (short)y;
	}
}
