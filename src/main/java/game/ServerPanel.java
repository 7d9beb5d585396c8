/*
 * Shows a rounded text box of wrapped text anchored to a player and retires it on a timer. create
 * sizes the box, wraps the text, links it to the player through player.panel and adds it to the
 * entity list. update then follows the player each tick, counts offsetX down as a lifetime, slides
 * the box up by lowering offsetY, and removes it once time runs out or the player's panel is
 * cleared or replaced. open can split one message into parts, and a scheduled event 8000 makes
 * onEvent show each next part in turn, tracked through the static current field.
 */
package game;

import CyroRia.Board;

import game.main.EntityUtil;

import app.KeySources;
import app.KeyUtil;
import app.TextRenderer;
import app.main.ConfigLookup;

import lib.GraphicsUtil;
import lib.PlayerUtil;
import lib.Scheduler;
import lib.StringTable;

import main.Fonts;
import main.PlayerInfo;

import unnamed.DrawUtil;
import unnamed.MessageToClient;

public final class ServerPanel extends Actor implements Drawable
{

    public ServerPanel()
    {
        width = 100;
    }

    public static ServerPanel create(String s, int i, Player player)
    {
        ServerPanel serverpanel = new ServerPanel();
        // The later check wins: a label narrower than 10 gives width 64, but a wall distance of
        // 128 sets 128 regardless. Text is then wrapped to width minus 10, so 54, 90 or 118
        // pixels.
        if(DrawUtil.getLabelWidth(s) < 10)
        {
            serverpanel.width = 64;
        }
        if(GameCanvas.getWallDistance() == 128)
        {
            serverpanel.width = 128;
        }
        serverpanel.labels = MessageToClient.splitText(Fonts.defaultFont(), s, widthOf(serverpanel) - 10);
        // offsetX receives i as the lifetime in update ticks, and offsetY starts at 7 so the box
        // can slide in.
        serverpanel.offsetX = i;
        serverpanel.owner = player;
        serverpanel.itemCount = PlayerInfo.getSize(player);
        serverpanel.span = MessageToClient.getHeight(player);
        player.panel = serverpanel;
        serverpanel.offsetY = 7;
        Board.addEntity(ConfigLookup.entities(), serverpanel);
        return serverpanel;
    }

    public static void open(String s, Player player)
    {
        short table[] = shortTableOf();
        int key = keyOf(KeySources.primaryKey());
        // The separator comes from decode on the one-entry table and three keys; a message without
        // it yields a single part and gets no queue or scheduled event.
        String parts[] = StringTable.split(s, decode(table, 0x1ab35d ^ keyOf(KeySources.secondaryKey()), 0x1aa7bc ^ keyOf(EntityUtil.keySource()), 0xdf6f ^ key), 0);
        if(parts.length == 1)
        {
            MessageToClient.processServerMessage(parts[0], 1000, player);
        } else
        {
            ServerPanel serverpanel = MessageToClient.processServerMessage(parts[0], 1000, player);
            current = serverpanel;
            serverpanel.index = 0;
            ConfigLookup.currentPanel().urls = parts;
            // Event 8000 on this entity later drives onEvent to show the next part.
            ConfigLookup.currentPanel().connection = new Entity2(Scheduler.instance(), ConfigLookup.currentPanel(), 8000, null);
        }
    }

    public static void cinitclone()
    {
    }

    /**
     * Drops only the static reference; panels already in the entity list stay until update removes
     * them.
     */
    public static void clears()
    {
        current = null;
    }

    @Override
    public final void update()
    {
        if(ownerOf(this) != null)
        {
            itemCount = PlayerInfo.getSize(ownerOf(this));
            span = MessageToClient.getHeight(ownerOf(this));
            height = PlayerInfo.getOffsetY(ownerOf(this)) + 10;
        }
        // Counts down by one per update, and reaching 0 triggers removal below.
        if(offsetXOf(this) > 0)
        {
            offsetX--;
        }
        // Starting from 7 this runs 6 ticks and stops at 1; render adds offsetY to the y position,
        // so the box rises 6 pixels.
        if(indexOf(this) > 1)
        {
            offsetY--;
        }
        // Removal happens when the owner's panel points to another panel, when it is null, or when
        // the lifetime reaches 0; an owner-less panel only leaves through its lifetime.
        if(ownerOf(this) != null && PlayerUtil.panelOf(ownerOf(this)) != null && PlayerUtil.panelOf(ownerOf(this)) != this || (ownerOf(this) != null && PlayerUtil.panelOf(ownerOf(this)) == null || offsetXOf(this) == 0))
        {
            EntityUtil.removeEntity(GraphicsUtil.effectLayer(), this);
            EntityUtil.removeEntity(ConfigLookup.entities(), this);
        }
    }

    @Override
    public final void onEvent(int i, Object obj)
    {
        switch(i)
        {
        case 8000: 
            // Show the next queued part, or finish when none is left
            int j = currentIndexOf(ConfigLookup.currentPanel()) + 1;
            // Past the last part, clearing owner.panel makes update remove the last shown panel on
            // its next tick.
            if(j >= urlsOf(ConfigLookup.currentPanel()).length)
            {
                ownerOf(ConfigLookup.currentPanel()).panel = null;
                current = null;
                return;
            }
            // The next part inherits the remaining lifetime of the current panel rather than a
            // fresh 1000, along with the queue array and connection.
            ServerPanel serverpanel = MessageToClient.processServerMessage(urlsOf(ConfigLookup.currentPanel())[j], offsetXOf(ConfigLookup.currentPanel()), ownerOf(ConfigLookup.currentPanel()));
            serverpanel.index = j;
            serverpanel.urls = urlsOf(ConfigLookup.currentPanel());
            serverpanel.connection = StringTable.connectionOf(ConfigLookup.currentPanel());
            current = serverpanel;
            break;
        }
    }

    @Override
    public final void render(GraphicsWrapper graphicswrapper)
    {
        // k and l are the anchor taken from the owner. With 2 lines the box is 37 high with its
        // top 34 pixels above the base l - height - 15 + offsetY, and the rows are drawn at 28 and
        // 16 above that base.
        int k = itemCountOf(this);
        int l = spanOf(this);
        GraphicsUtil.setColor(graphicswrapper, 0xffffff);
        DrawUtil.fillRoundRect(graphicswrapper, k - widthOf(this) / 2 - 1, (l - heightOf(this) - 15 + indexOf(this)) - labelsOf(this).length * 12 - 10, widthOf(this) + 2, (labelsOf(this).length + 1) * 12 + 1, 12, 12);
        GraphicsUtil.setColor(graphicswrapper, 0);
        EntityUtil.drawRoundRect(graphicswrapper, k - widthOf(this) / 2 - 1, (l - heightOf(this) - 15 + indexOf(this)) - labelsOf(this).length * 12 - 10, widthOf(this) + 1, (labelsOf(this).length + 1) * 12, 12, 12);
        GameCanvas.drawImage(graphicswrapper, 941, k - 3, ((l - heightOf(this)) - 15) + indexOf(this) + 2, 0, 17);
        for(int i1 = 0; i1 < labelsOf(this).length; i1++)
        {
            TextRenderer.plot(StringTable.labelFont(), graphicswrapper, labelsOf(this)[i1], k, (l - heightOf(this) - 15) + indexOf(this) + i1 * 12 - labelsOf(this).length * 12 - 4, 2);
        }
    }

    public static ServerPanel current;
    private static final short shortTable[] = {
        773
    };
    public Entity2 connection;
    private String labels[];
    private int itemCount;
    private int span;
    private int index;
    private String urls[];
    private int width;
    private int offsetX;
    private int offsetY;
    private int height;
    private Player owner;

    /**
     * Each accessor casts its argument, so anything other than a ServerPanel throws
     * ClassCastException.
     */
    public static String[] urlsOf(Object obj)
    {
        return ((ServerPanel)obj).urls;
    }

    public static int widthOf(Object obj)
    {
        return ((ServerPanel)obj).width;
    }

    public static short[] shortTableOf()
    {
        return shortTable;
    }

    public static int heightOf(Object obj)
    {
        return ((ServerPanel)obj).height;
    }

    public static String decode(Object obj, int i, int j, int k)
    {
        return MessageToClient.decode((short[])obj, i, j, k);
    }

    /**
     * Returns offsetY, the slide offset; the queue position is read through currentIndexOf.
     */
    public static int indexOf(Object obj)
    {
        return ((ServerPanel)obj).offsetY;
    }

    public static int offsetXOf(Object obj)
    {
        return ((ServerPanel)obj).offsetX;
    }

    public static String[] labelsOf(Object obj)
    {
        return ((ServerPanel)obj).labels;
    }

    public static int currentIndexOf(Object obj)
    {
        return ((ServerPanel)obj).index;
    }

    public static Player ownerOf(Object obj)
    {
        return ((ServerPanel)obj).owner;
    }

    public static int spanOf(Object obj)
    {
        return ((ServerPanel)obj).span;
    }

    public static int keyOf(Object obj)
    {
        return KeyUtil.flagCode(obj);
    }

    public static int itemCountOf(Object obj)
    {
        return ((ServerPanel)obj).itemCount;
    }

    /**
     * Runs once at class load, before create or open can use the fonts or string table.
     */
    static 
    {
        Fonts.init(41);
        StringTable.init();
    }
}
