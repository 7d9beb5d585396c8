/*
 * Pairs a text label with a byte code, both public and mutable.
 */
package app.ui;

public final class NamedCode {
	public String label;
	public byte code;
	
	public NamedCode(String label, byte code){
		this.label = label;
		this.code = (byte)code;
	}
}
