/*
 * Pairs a name with a byte kind code in public mutable fields.
 */
package game;

public final class NamedValue
{
	public String name;
	public byte kind;

	public NamedValue(String name, byte kind)
	{
		this.name = name;
		this.kind = (byte) kind;
	}
}
