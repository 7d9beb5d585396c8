/*
 * Holds one notice's text, drawing style and display length in ticks; the one-argument constructor
 * uses the default style and 20 ticks.
 */
package unnamed;

public final class Notice {
	public String text;
	Form2 style;
	public int duration;
	public Notice() {
	}
	public Notice(String text) {
		style = Styles.defaultStyle();
		this.text = text;
		duration = 0x14;
	}
	public Notice(String text, Form2 s, int ticks) {
		style = s;
		this.text = text;
		duration = ticks;
	}
}
