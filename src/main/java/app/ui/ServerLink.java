/*
 * Shared Selectable that owns a MultiTapEditor and two menu items with ids 8000 and 8001. onTimer
 * dispatches on those ids. connect and connectHost store the host, copy it to the editor and may
 * set connected. Timer 8001 resets the editor and clears connected when its target is the default
 * one. Timer 8000 sends at most once per 1000 time units, then resets the editor and the channel
 * item. Many static accessors here return null or 0 instead of the real value when their guard
 * check fails.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;

public final class ServerLink
implements Selectable {
	/**
	 * Single instance created by getInstance and dropped by clears.
	 */
	private static ServerLink instance;
	/**
	 * Encoded input passed to decode in the constructor to produce the editor's initial text.
	 */
	private final static short[] shortTable = new short[]{838, 845, 836, 849};
	public MultiTapEditor editor;
	public MenuItem tempChannel;
	public MenuItem port8001Channel;
	public MenuItem port8000Channel;
	public boolean connected;
	public String host;
	public Drawable peer;
	/**
	 * Time of the last send by timer 8000, in TimeSource.now() units; it starts at 0.
	 */
	private long lastSendTime;

	static {
		main.GuardedAccessors.init(48);
		CellTable.init();
	}

	protected ServerLink() {
		this.connected = false;
		this.lastSendTime = 0L;
		// Both items register this object as their Selectable under their ids, which is how the
		// 8000 and 8001 cases in onTimer get called.
		this.port8000Channel = new MenuItem(Strings.primaryName(), (Selectable)this, 8000, null, 1, Timing.maxIndex() - unnamed.GuardedAccessors.minIndex() + 1);
		this.port8001Channel = new MenuItem(GraphicsUtil.secondaryName(), (Selectable)this, 8001, null, GuardedAccessors2.channelLimit() - 53, Timing.maxIndex() - unnamed.GuardedAccessors.minIndex() + 1);
		this.tempChannel = null;
		this.editor = new MultiTapEditor();
		MultiTapEditor editor = GuardedAccessors2.getEditor(this);
		short[] arrs = ServerLink.getShortTable();
		int n = ServerLink.hashOf(Timing.seedObject());
		// the initial text is stored encoded in shortTable
		editor.initialText = ServerLink.decode(arrs, 1747746 ^ ServerLink.hashOf(GraphicsUtil.guardLevel()), 1752493 ^ ServerLink.hashOf(Board.guardLevel()), 57208 ^ n);
		GuardedAccessors2.getEditor(this).flags = 16;
		editor = GuardedAccessors2.getEditor(this);
		BoardLayout.prepare();
		// The editor's lastKey starts at the length of textCapacity() minus 32.
		editor.lastKey = Strings.lengthOf(GuardedAccessors2.textCapacity()) - 32;
		GuardedAccessors2.getEditor(this).depth = AlertHelper.pollInterval() + 2;
		GuardedAccessors2.getEditor(this).repaintNeeded = true;
		TextDecoderSeven.configure(GuardedAccessors2.getEditor(this), 40);
	}

	/**
	 * Builds and stores a new instance whenever currentInstance() returns null. That also happens
	 * when Timing.guardCount() is not positive, so in that case every call builds a fresh object.
	 */
	public static ServerLink getInstance() {
		ServerLink serverLink;
		if (ServerLink.currentInstance() == null) {
			serverLink = new ServerLink();
			ServerLink.instance = serverLink;
			return instance;
		}
		serverLink = ServerLink.currentInstance();
		return serverLink;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		ServerLink.instance = null;
	}

	/**
	 * This accessor and the four below it pass the real value through only when their guard check
	 * holds, and return null or 0 otherwise.
	 */
	public static short[] getShortTable() {
		short[] arrs;
		if (lib.GuardedAccessors2.guardStatus() < 0) {
			arrs = shortTable;
			return arrs;
		}
		arrs = null;
		return arrs;
	}

	public static String decode(Object object, int i, int i1, int i2) {
		String string;
		if (StringTable.guardLevel() <= 0) {
			string = Decoders.decode((short[])object, i, i1, i2);
			return string;
		}
		string = null;
		return string;
	}

	public static ServerLink currentInstance() {
		if (Timing.guardCount() > 0) {
			return instance;
		}
		return null;
	}

	public static int hashOf(Object object) {
		if (GuardedAccessors.guardLevel() <= 0) {
			return GuardedAccessors.hashOf(object);
		}
		return 0;
	}

	public static long lastSendTimeOf(Object object) {
		if (StringTable.guardLevel() <= 0) {
			return ((ServerLink)object).lastSendTime;
		}
		return 0L;
	}

	/**
	 * The channel's primary item is reset and the editor index set before the target check.
	 * connected and peer change only when the editor's target differs from the default and no
	 * current target exists. The host reaches the editor either way.
	 */
	public final void connect(int n, Drawable drawable, String string) {
		lib.GuardedAccessors.getChannel(this).primary = TextDecoderSeven.defaultItem();
		this.host = string;
		game.main.GuardedAccessors.setEditorIndex(GuardedAccessors2.getEditor(this), n);
		if (!AlertHelper.sameTarget(ChainHelper.targetOf(GuardedAccessors2.getEditor(this)), Board.defaultTarget()) && ChainHelper.currentTarget() == null) {
			this.peer = drawable;
			this.connected = true;
		}
		GuardedAccessors2.getEditor(this).host = string;
	}

	@Override
	public final void onTimer(int n, Object object) {
		switch (n) {
			case 8001: {
				GraphicsUtil.resetTimer(GuardedAccessors2.getEditor(this));
				if (AlertHelper.sameTarget(ChainHelper.targetOf(GuardedAccessors2.getEditor(this)), Board.defaultTarget())) {
					this.connected = false;
					GraphicsUtil.clearTarget(ChainHelper.getTarget(this));
					return;
				}
				return;
			}
			case 8000: {
				// Worked throttle: with the last send at 5000, a tick at 5600 returns early, while
				// a tick at 6000 sends and records 6000. Because the time starts at 0, the first
				// send needs now() to be at least 1000.
				if (ChainHelper.getTarget(this) == null) return;
				long l = TimeSource.now();
				long l2 = ServerLink.lastSendTimeOf(this);
				if (l - l2 < 1000L) return;
				this.lastSendTime = l;
				ConfigValues.send(ChainHelper.getTarget(this), ChainHelper.targetOf(GuardedAccessors2.getEditor(this)), lib.GuardedAccessors2.portOf(this));
				// After sending, the editor goes back to the default target and the channel's
				// primary item is reset, ready for the next input.
				Decoders.apply(GuardedAccessors2.getEditor(this), Board.defaultTarget());
				lib.GuardedAccessors.getChannel(this).primary = TextDecoderSeven.defaultItem();
				return;
			}
		}
	}

	/**
	 * Draws the editor only while this object is visible.
	 */
	public final void sendPacket(Graphics3 graphics3) {
		if (!BoardLayout.isVisible(this)) return;
		TextDecoderSeven.draw(GuardedAccessors2.getEditor(this), graphics3);
	}

	/**
	 * Like connect, but without an editor index or peer check. It sets connected whenever there is
	 * no current target, and refreshes the editor if TimeSource is enabled.
	 */
	public final void connectHost(String string) {
		lib.GuardedAccessors.getChannel(this).primary = TextDecoderSeven.defaultItem();
		this.host = string;
		if (ChainHelper.currentTarget() == null) {
			this.connected = true;
			if (TimeSource.isEnabled()) {
				GameStateHelper.refresh(GuardedAccessors2.getEditor(this));
			}
		}
		GuardedAccessors2.getEditor(this).host = string;
	}
}
