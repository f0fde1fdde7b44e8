package com.renrirex.log4j;

import org.apache.log4j.net.SocketServer;
import org.apache.log4j.xml.DOMConfigurator;

public class Log4jConsole {

    public Log4jConsole() {
        super();
        initLog4j();
    }

   static void initLog4j() {
	    String Ressource = "log4j/log4jserver.xml";
        DOMConfigurator.configure(Ressource);
    }

    /**
     * Starts a log4j socket server on the port given as first argument
     * (32666 by default), using the server XML configuration.
     */
   public static void main(String argv[]) {
	   initLog4j();
	   String port = "32666";
	   if (argv.length>0)
		   port = argv[0];
	   
	   SocketServer.main(new String[]{port, "log4j/log4jserver.xml", "log4j"});
   }
}
