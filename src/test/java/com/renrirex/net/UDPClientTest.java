/*
 * Checks that a UDPClient bound to a free port passes a datagram sent on the loopback to its
 * process method, which runs on the client's own thread. The overridden process puts the payload
 * into a one-slot queue that the test thread polls. Listening is then switched off so the thread
 * can end.
 */
package com.renrirex.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class UDPClientTest
    {
	@Test
	void receivesADatagramOnTheLoopback() throws Exception
	    {
		int port;
		// Opening and closing a socket on port 0 yields a port that was free a moment ago, which
		// the client then binds.
		try (DatagramSocket probe = new DatagramSocket(0))
		    {
			port = probe.getLocalPort();
		    }
		BlockingQueue<String> received = new ArrayBlockingQueue<>(1);
		UDPClient client = new UDPClient(port)
		    {
			protected void process(DatagramPacket packet)
			    {
				// The text is bounded by getLength rather than the buffer size, because the
				// receive buffer can be longer than the datagram.
				received.add(new String(packet.getData(), 0, packet.getLength()));
			    }
		    };
		// The socket is set up before the listener thread starts and before anything is sent.
		client.initializeSocket();
		Thread listener = new Thread(client);
		listener.start();
		byte[] data = "mesure 42".getBytes();
		try (DatagramSocket sender = new DatagramSocket())
		    {
			sender.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
		    }
		// poll waits at most five seconds and returns null on timeout, so a lost datagram fails
		// the assertion instead of hanging the test.
		assertEquals("mesure 42", received.poll(5, TimeUnit.SECONDS));
		client.setListening(false);
		listener.join(5000);
	    }
    }
