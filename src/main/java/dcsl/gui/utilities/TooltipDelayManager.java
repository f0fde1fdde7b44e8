/*
 * Gives one component its own tooltip dismiss delay by changing the global ToolTipManager setting
 * while the mouse is over it and restoring the previous setting on exit.
 */
package dcsl.gui.utilities;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

public class TooltipDelayManager {

	public static void setDismissDelay(final Component c, final int delay)	{
		c.addMouseListener(new MouseAdapter()	{
			// Captured once, when the listener is created, and not on each entry.
			final int defaultTimeout = ToolTipManager.sharedInstance().getDismissDelay();
			@Override
			public void mouseEntered(MouseEvent e)	{
				ToolTipManager.sharedInstance().setDismissDelay(delay);
			}
			
			@Override
			public void mouseExited(MouseEvent e)	{
				ToolTipManager.sharedInstance().setDismissDelay(defaultTimeout);
			}
		});
	}
	
	private TooltipDelayManager() {
	}
}
