/*
 * Holds one queued notice: its text, the icon it is measured and drawn with, and its hold
 * duration.
 */
package app.ui;

public final class Notice {
	public String text;
	Form2 icon;
	public int duration;
	/**
	 * Leaves text and icon null and the duration at 0.
	 */
	public Notice() {}
	/**
	 * Uses the default icon and a hold of 20 update calls.
	 */
	public Notice(String v_text) {
		this.icon = Defaults.defaultIcon();
		this.text = v_text;
		this.duration = 20;
	}
	public Notice(String _text, Form2 _receiver, int _time) {
		this.icon = _receiver;
		this.text = _text;
		this.duration = _time;
	}
}
