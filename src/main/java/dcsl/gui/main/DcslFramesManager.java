/*
 * Closes frames and exits the application once the last frame is gone. If a restart was requested
 * through setRestartState, it first launches a fresh Java process running DcslApp. The restart
 * flag is static, so it is shared by every instance and stays set until reset.
 */
package dcsl.gui.main;

import com.renrirex.framework.Frame;
import com.renrirex.framework.FramesManager;
import com.renrirex.util.exceptions.CancelException;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DcslFramesManager extends FramesManager
{
	@Override
	public void onCloseFrame(final Frame frame) throws CancelException
	{
		try
		{
			frame.onClosing();
			frame.onClosed();
			remove(frame);
		}
		catch (CancelException ex)
		{
			// A cancelled close clears the restart request, so a later close does not restart
			// unexpectedly.
			setRestartState(false);
			throw ex;
		}

		if (getFrames().size() == 0)
		{
			if (s_RestartState)
			{
				// on relance l'application dans un nouveau processus java
				if (LOGGER.isDebugEnabled())
				{
					Properties props = System.getProperties();
					Enumeration<?> propNames = props.propertyNames();
					while (propNames.hasMoreElements())
					{
						String propName = propNames.nextElement().toString();
						LOGGER.debug(propName + "=" + System.getProperty(propName));
					}
				}
				String ph = System.getProperty("java.home");
				String wd = System.getProperty("user.dir");
				String cp = System.getProperty("java.class.path");
				String mc = "dcsl.gui.main.DcslApp";
				LOGGER.info("ph=" + ph);
				LOGGER.info("wd=" + wd);
				LOGGER.info("cp=" + cp);
				LOGGER.info("mc=" + mc);
				// With java.home /opt/jre this runs /opt/jre/bin/java -cp <current class path>
				// dcsl.gui.main.DcslApp in user.dir; no program arguments or JVM options are
				// passed on.
				ProcessBuilder pb = new ProcessBuilder(ph + "/bin/java", "-cp", cp, mc);
				pb.directory(new File(wd));
				LOGGER.info(pb);
				try
				{
					pb.start();
				}
				catch (IOException e)
				{
					LOGGER.error(e);
				}
			}
			// The exit follows whether or not the new process started.
			getApplication().exit(0);
		}
	}

	/**
	 * Positionne le comportement après le prochain appel à onCloseFrame
	 * 
	 * @param restartState
	 *            nouveau comportement
	 */
	public static void setRestartState(final boolean restartState)
	{
		s_RestartState = restartState;
	}

	/** <b>Faux</b> si on ne redémarre pas l'application */
	static boolean s_RestartState = false;

	static Logger LOGGER = Logger.getLogger(DcslFramesManager.class);
}
