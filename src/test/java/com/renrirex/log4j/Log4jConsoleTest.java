/*
 * Starts Log4jConsole on a free port in a daemon thread. Two events are then sent through a log4j
 * SocketAppender from a separate logger hierarchy, and the root logger of this JVM must receive
 * both in order.
 */
package com.renrirex.log4j;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.net.SocketAppender;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.RootLogger;
import org.junit.jupiter.api.Test;

class Log4jConsoleTest
    {
	@Test
	void receivesEventsFromSocketAppenderClient() throws Exception
	    {
		int port;
		// Binding port 0 picks a free port. The probe socket then releases it so the console can
		// take it.
		try (ServerSocket probe = new ServerSocket(0))
		    {
			port = probe.getLocalPort();
		    }
		String[] args = { String.valueOf(port) };
		Thread server = new Thread(() -> Log4jConsole.main(args));
		server.setDaemon(true);
		server.start();
		// Retries the connection every 50 ms and rethrows the last failure after about 100
		// attempts. The probe connection is closed at once.
		for (int i = 0; ; i++)
		    {
			try (Socket s = new Socket("127.0.0.1", port)) { break; }
			catch (java.io.IOException ex) { if (i > 100) throw ex; Thread.sleep(50); }
		    }

		List<String> received = new CopyOnWriteArrayList<>();
		// Only events from the logger named client are kept, so any other logging in this JVM is
		// ignored.
		Logger.getRootLogger().addAppender(new AppenderSkeleton()
		    {
			protected void append(LoggingEvent event)
			    {
				if (event.getLoggerName().equals("client"))
					received.add(event.getRenderedMessage());
			    }
			public void close() {}
			public boolean requiresLayout() { return false; }
		    });

		// The client logs in a hierarchy of its own, as a separate program would.
		Logger client = new Hierarchy(new RootLogger(Level.DEBUG)).getLogger("client");
		SocketAppender appender = new SocketAppender("127.0.0.1", port);
		client.addAppender(appender);
		client.info("hello");
		client.warn("second");
		// The test waits up to about five seconds for both messages to arrive before it closes the
		// appender.
		for (int i = 0; i < 100 && received.size() < 2; i++)
			Thread.sleep(50);
		appender.close();
		assertEquals(List.of("hello", "second"), received);
	    }
    }
