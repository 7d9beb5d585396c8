/*
 * Brings a server link online on its own thread: it starts a read thread, opens a socket to the
 * stored address, opens the data streams, and starts two more threads built from the link's
 * handlers. It then sends an opening packet. The static accessors each check a guard value first
 * and then cast their Object arguments to reach ServerLink or connection members. When the guard
 * fails they return null or do nothing. The ready flag is held true from setup until the opening
 * packet is dispatched. Any exception during setup records the owner through Timing and closes the
 * board handle if one exists.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main2.ConfigValues;

import game.main.GuardedAccessors;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import lib.Connector;
import lib.GuardedAccessors2;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class ConnectTask implements Runnable {
    final ServerLink owner;
    private final String address;

    ConnectTask(ServerLink owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    public static String addressOf(Object task)  {
        // Returns null instead of the address when the guard is positive, and openConnection would
        // then get a null URL.
        if ( lib.GuardedAccessors.check() > 0 ) return null;
        return ((ConnectTask)task).address;
    }

    public static ServerLink ownerOf(Object task)  {
        if ( core.GuardedAccessors2.check() < 0 ) return null;
        return ((ConnectTask)task).owner;
    }

    public static DataInputStream openInputStream(Object connection) throws IOException  {
        if ( CellTable.check() <= 0 ) return null;
        return ((InputConnection)connection).openDataInputStream();
    }

    public static void setReadThread(Object link, Object thread)  {
        if ( AlertHelper.check() <= 0 ) return;
        ServerLink.setReadThread((ServerLink)link, (Thread)thread);
    }

    public static PacketReader outputHandlerOf(Object link)  {
        if ( unnamed.GuardedAccessors2.check() > 0 ) return null;
        return ServerLink.getOutputHandler((ServerLink)link);
    }

    public static DataOutputStream openOutputStream(Object connection) throws IOException  {
        if ( core.GuardedAccessors2.check() <= 0 ) return null;
        return ((OutputConnection)connection).openDataOutputStream();
    }

    public static void setPingThread(Object link, Object thread)  {
        if ( BoardLayout.check() <= 0 ) return;
        ServerLink.setPingThread((ServerLink)link, (Thread)thread);
    }

    public static void setWriteThread(Object link, Object thread)  {
        if ( GuardedAccessors.check() >= 0 ) return;
        ServerLink.setWriteThread((ServerLink)link, (Thread)thread);
    }

    public static QueueDrainer inputHandlerOf(Object link)  {
        if ( core.GuardedAccessors2.check() < 0 ) return null;
        return ServerLink.getInputHandler((ServerLink)link);
    }

    public static Connection openConnection(Object url) throws IOException  {
        if ( CellTable.check() < 0 ) return null;
        return Connector.open((String)url);
    }

    public static void setLastActivity(Object link, long time)  {
        if ( TimeSource.check() < 0 ) return;
        ServerLink.setLastActivity((ServerLink)link, time);
    }

    public static Thread pingThreadOf(Object link)  {
        if ( ConfigValues.check() >= 0 ) return null;
        return ServerLink.getPingThread((ServerLink)link);
    }

    public static Thread writeThreadOf(Object link)  {
        if ( GuardedAccessors.check() >= 0 ) return null;
        return ServerLink.getWriteThread((ServerLink)link);
    }

    public static Thread readThreadOf(Object link)  {
        if ( FieldAccessors.check() < 0 ) return null;
        return ServerLink.getReadThread((ServerLink)link);
    }

    public static void dispatchPacket(Object link, Object packet)  {
        if ( ChainHelper.check() > 0 ) return;
        ServerLink.dispatchPacket((ServerLink)link, (PacketBuffer) packet);
    }

    @Override
    public final void run() {
        try {
            // The read thread wraps a CloseTask for this task and is started before the socket
            // exists, so it runs alongside the rest of the setup.
            setReadThread(ConnectTask.ownerOf(this), new Thread(new CloseTask(this)));
            GuardedAccessors2.startThread((Thread)ConnectTask.readThreadOf(ConnectTask.ownerOf(this)));
            ConnectTask.ownerOf(this).timestamp = TimeSource.now();
            // ready stays true only during setup and is cleared after the opening packet goes out.
            ConnectTask.ownerOf(this).ready = true;
            // connected is set before the socket is opened and is not reset on the failure path.
            ConnectTask.ownerOf(this).connected = true;
            //Open socket
            ConnectTask.ownerOf(this).socket = (SocketConnection) ConnectTask.openConnection(ConnectTask.addressOf(this));
            //Open output/input stream
            ConnectTask.ownerOf(this).output = ConnectTask.openOutputStream(ConfigValues.socketOf(ConnectTask.ownerOf(this)));
            ConnectTask.ownerOf(this).input = ConnectTask.openInputStream(ConfigValues.socketOf(ConnectTask.ownerOf(this)));
            //Assign threads
            setWriteThread(ConnectTask.ownerOf(this), new Thread(inputHandlerOf(ConnectTask.ownerOf(this))));
            // The ping thread runs the link's output handler, the PacketReader.
            setPingThread(ConnectTask.ownerOf(this), new Thread(outputHandlerOf(ConnectTask.ownerOf(this))));
            //Start threads
            GuardedAccessors2.startThread((Thread)ConnectTask.writeThreadOf(ConnectTask.ownerOf(this)));
            GuardedAccessors2.startThread((Thread)ConnectTask.pingThreadOf(ConnectTask.ownerOf(this)));
            //Send initial packet
            setLastActivity(ConnectTask.ownerOf(this), TimeSource.now());
            // The opening packet is a PacketBuffer built from the single byte value 229.
            dispatchPacket(ConnectTask.ownerOf(this), new PacketBuffer((byte) 229));
            ConnectTask.ownerOf(this).ready = false;
            GameStateHelper.assign(Board.handleOf(ConnectTask.ownerOf(this)));
        } catch (Exception e) {
            // Any failure, including a failed cast or an IOException from either stream, ends up
            // here.
            Timing.record(ConnectTask.ownerOf(this));
            if (Board.handleOf(ConnectTask.ownerOf(this)) != null) {
                Board.closeHandle(Board.handleOf(ConnectTask.ownerOf(this)));
            }
        }
    }
}
