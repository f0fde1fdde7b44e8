/*
 * Receives UDP datagrams on a port in a loop meant for its own thread: initializeSocket must be
 * called before run, and run does nothing without a socket. Each receive waits at most 500 ms, so
 * the loop rechecks the synchronized listening flag and passes each datagram to process, an
 * overridable hook that only logs. Setting listening to false ends the loop within about one
 * timeout, and then the socket is closed and cleared, so a new initializeSocket is needed before
 * running again.
 */
package com.renrirex.net;

import com.renrirex.util.exceptions.CancelException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.log4j.Logger;

public class UDPClient implements Runnable {
    public UDPClient()
    {
    }

    public UDPClient(int port)
    {
        super();
        m_Port = port;
    }
    
    public int getPort()
    {
        return m_Port;
    }

    public void initializeSocket() throws SocketException
    {
        // The socket starts unbound so the timeout and address reuse are set before bind, which
        // reuse needs to take effect.
        m_Socket = new DatagramSocket(null);
        m_Socket.setSoTimeout(m_Timeout);
        m_Socket.setReuseAddress(true);
        m_Socket.bind(new InetSocketAddress(m_Port));
        if (s_Logger.isDebugEnabled())
        {
            s_Logger.debug("creating socket from " + m_Socket.getLocalAddress() 
                    + " port no " + m_Socket.getLocalPort());
        }
    }

    public void run()
    {
        if (m_Socket != null)
        {
            try
            {
                loop();
            }
            catch (IOException e)
            {
                s_Logger.error("error stopping task " + getClass(), e);
            }
            catch (CancelException e)
            {
                String msg = e.getMessage();
                
                if (msg == null)
                {
                    msg = "no reason";
                }
                
                s_Logger.info("cancelling task : " + msg);
            }
        }
    }
    
    public synchronized void setListening(boolean listening)
    {
        m_Listening = listening;
    }
    
    public void setPort(int port)
    {
        m_Port = port;
    }
    
    protected void process(DatagramPacket packet)
    {
        if (s_Logger.isDebugEnabled())
        {
            s_Logger.debug(packet);
        }
    }
    
    private int getPacketSize()
    {
        return m_PacketSize;
    }

    private synchronized boolean isListening()
    {
        return m_Listening;
    }
    
    private void loop() throws IOException, CancelException
    {
        // One 61440-byte buffer is reused for every receive, so process must copy any data it
        // keeps before the next datagram overwrites it.
        m_Packet = new DatagramPacket(new byte[getPacketSize()], getPacketSize());
        
        try
        {
        while (isListening())
        {
            try
            {
                m_Socket.receive(m_Packet);
                
                // A datagram that arrives after listening was switched off is dropped rather than
                // processed.
                if (isListening())
                {
                    process(m_Packet);
                }
            }
            catch (SocketTimeoutException e)
            {
                // the timeout only lets the loop re-check the listening flag
            }
        }
            
        }
        finally
        {
            m_Socket.close();
            m_Socket = null;
        }
    }
    
    private boolean m_Listening = true;
    private DatagramPacket m_Packet;
    private int m_PacketSize = 60 * 1024;
    private int m_Port;
    private DatagramSocket m_Socket;
    private int m_Timeout = 500;
    
    
    static Logger s_Logger = Logger.getLogger(UDPClient.class);
}
