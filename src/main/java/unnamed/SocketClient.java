/*
 * getInstance builds the object on first use and keeps it. open or start then marks it busy and
 * sets the input text. Timer messages arrive through handleMessage: id 8000 forwards elapsed input
 * to the listener and marks it sent, and id 8001 clears the pending owner and, once the elapsed
 * time passes Board.limit(), clears busy and detaches the listener.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import game.main.WidgetAccess;

import ui.GuardedAccessors2;
import ui.ScreenAccess;
import app.main2.ConfigValues;

import lib.InputAccess;
import lib.Strings;
import lib.StringTable;
import lib.ViewState;

import main.Metrics;
import main.TimeSource;

/*
 * Đối tượng dùng chung (singleton) với hai bộ hẹn giờ 8000 và 8001,
 * giữ một TextInputScreen và chuyển sự kiện tới listener hiện tại.
 */
public final class SocketClient implements Listener2
{
	private static SocketClient instance;
	private static final short[] keys = { 2165, 2174, 2167, 2146 };
	public TextInputScreen settings;
	public boolean busy;
	public Drawable listener;
	public Widget sendTimer;
	public Widget receiveTimer;
	public Widget idleTimer;
	public String name;
	private long lastTime;

	static
	{
		Strings.setup(48);
		BoardLayout.initialize();
	}

	/**
	 * Both widgets sit at y = rowCount - maxIndex + 1 with this as their handler; the first is at
	 * x 1 and the second 53 in from the width limit, so with a limit of 240 its x is 187.
	 */
	protected SocketClient()
	{
		this.busy = false;
		this.lastTime = 0L;
		this.sendTimer = new Widget(ChainHelper.nextId(), this, 8000, null, 1, CellTable.rowCount() - Board.maxIndex() + 1);
		this.receiveTimer = new Widget(MediaBox.channel(), this, 8001, null, WidgetAccess.limit() - 53, CellTable.rowCount() - Board.maxIndex() + 1);
		this.idleTimer = null;
		this.settings = new TextInputScreen();
		// decodeText returns null whenever Strings.flagValue() is positive, which leaves the label
		// null.
		InputAccess.settingsOf(this).label =
			decodeText(
				keys(),
				0x1aa7ff ^ toInt(ViewState.flagKey()),
				0x1ac54a ^ toInt(ConfigValues.stateKey()),
				0x1ab676 ^ toInt(Timing.timingKey())
			);
		InputAccess.settingsOf(this).reserved = 16;
		ScreenAccess.prepare();
		InputAccess.settingsOf(this).margin =
			ScreenAccess.measure(Metrics.screenWidth()) - 32;
		InputAccess.settingsOf(this).fontHeight = BoardLayout.lineSize() + 2;
		InputAccess.settingsOf(this).showCaret = true;
		InputAccess.applyMaxLength(InputAccess.settingsOf(this), 40);
	}

	public static SocketClient getInstance()
	{
		// Reuses currentInstance() when it is non-null, otherwise constructs a new object; either
		// way the result is written back to instance.
		SocketClient instance1 = (currentInstance() == null) ?
			new SocketClient() : currentInstance();
		instance = instance1;
		return instance1;
	}

	public final void open(int charLimit, Drawable listener, String initialText)
	{
		WidgetAccess.getWidget(this).label = Strings.blankLabel();
		this.name = initialText;
		Metrics.setCode(InputAccess.settingsOf(this), charLimit);

		// Listener and busy are set only when the input has not expired against Board.limit() and
		// there is no pending owner; name and hint are set regardless.
		boolean inputIdle = !AlertHelper.isExpired(TimeSource.elapsedFor(InputAccess.settingsOf(this)), Board.limit());
		inputIdle = inputIdle && (ConfigValues.pendingOwner() == null);
		if (inputIdle)
		{
			this.listener = listener;
			this.busy = true;
		}

		InputAccess.settingsOf(this).hint = initialText;
	}

	@Override
	public final void handleMessage(int idtimer, Object a)
	{
		switch (idtimer)
		{
			case 8000:
			{
				// Chỉ chuyển tiếp tối đa một lần mỗi giây
				if (GuardedAccessors2.listenerOf(this) != null)
				{
					long currentTime = TimeSource.now();
					// With a last send at 5000 and now at 5600, the gap of 600 is below 1000, so
					// nothing is forwarded; at 6000 it forwards and stores 6000.
					if (currentTime - readLastTime(this) >= 1000L)
					{
						this.lastTime = currentTime;
						WidgetAccess.dispatch(
							GuardedAccessors2.listenerOf(this),
							TimeSource.elapsedFor(InputAccess.settingsOf(this)),
							InputAccess.idOf(this)
						);
						ResourceLookup.markSent(InputAccess.settingsOf(this), Board.limit());
						WidgetAccess.getWidget(this).label = Strings.blankLabel();
					}
				}
				break;
			}
			case 8001:
			{
				// The owner is cleared on every 8001 message, but busy is cleared only after
				// expiry.
				ConfigValues.clearOwner(InputAccess.settingsOf(this));
				if (AlertHelper.isExpired(TimeSource.elapsedFor(InputAccess.settingsOf(this)), Board.limit()))
				{
					this.busy = false;
					InputAccess.detach(GuardedAccessors2.listenerOf(this));
				}
				break;
			}
		}
	}

	public final void start(String initialText)
	{
		WidgetAccess.getWidget(this).label = Strings.blankLabel();
		this.name = initialText;
		// Unlike open, this takes no listener and checks no expiry; it needs only the absence of a
		// pending owner, and input begins only when Strings.isReady().
		if (ConfigValues.pendingOwner() == null)
		{
			this.busy = true;
			if (Strings.isReady())
			{
				WidgetAccess.begin(InputAccess.settingsOf(this));
			}
		}
		InputAccess.settingsOf(this).hint = initialText;
	}

	public void send(GraphicsHelper g)
	{
		if (GuardedAccessors2.isConnected(this))
		{
			StringTable.draw(InputAccess.settingsOf(this), g);
		}
	}

	public static void cinitclone() {}
	public static void clears() { instance = null; }
	public static String decodeText(Object key, int i, int k, int shift)
	{
		return (Strings.flagValue() <= 0) ? StringTable.decode((short[]) key, i, k, shift) : null;
	}
	public static long readLastTime(Object self)
	{
		// Returns 0 when levelValue is not positive, so the one-second check passes whenever now
		// is at least 1000.
		return (GuardedAccessors.levelValue() > 0) ? ((SocketClient) self).lastTime : 0L;
	}
	public static int toInt(Object obj)
	{
		return (InputAccess.guardLevel() >= 0) ? 0 : ScreenAccess.toValue(obj);
	}
	public static SocketClient currentInstance() { return (AlertHelper.count() > 0) ? instance : null; }
	public static short[] keys() { return (Metrics.keyLevel() < 0) ? keys : null; }
}
