/*
 * Holds the state behind the main window: a registry of graph frames and one of plots, each keyed
 * by an Integer from its own counter starting at 1, plus the viewed file, the exit-confirmation
 * flag and a modified flag. Frames enter through addGraphFrame, which puts them on the main
 * frame's desktop and numbers their titles; onNewGraph builds on it to install a panel of a given
 * type. Each plot gets its key back through setContextKey, so it can later be erased given only
 * the plot. initialize empties both registries and restarts both counters.
 */
package com.renrirex.ivl.core.data;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.frame.MainFrame;

import java.awt.Dimension;
import java.io.File;
import java.util.Vector;

/**
 * Contient toutes les informations sur les données présentes à l'écran et sur l'état du logiciel.
 */


public class MainContext
{

	public MainContext(MainFrame frame)
	{
		this.setFrame(frame);
	}

	// --------------------------------------------------
	// General
	// --------------------------------------------------
	public void initialize(boolean exit)
	{
		this.m_Exit = exit;
		this.initialize();
	}

	/**
	 * Leaves the exit and modified flags as they are; only registries, counters and the viewed
	 * file are reset.
	 */
	public void initialize()
	{
		// Graphiques
		m_Graphs.clear();

		// Courbes
		clearPlots();

		// Visualisation
		m_PlotID = 1;
		m_GraphID = 1;
		// Passing null also clears the visualization flag through setVisuEnv.
		this.setVisuFile(null);
		this.m_HasVisuEnv = false;
	}


	// --------------------------------------------------
	// Frame
	// --------------------------------------------------
	public void closeFrame()
	{
		this.closeFrame(this.getActiveFrame());
	}

	public void closeAllFrame()
	{
		// The frames are copied into an Array and counted once, so the loop runs over a fixed list
		// while frames are being closed.
		IIterator iter = this.getGraphFrames();
		Array tab = new Array();
		int count;
		tab.appends(iter);
		count = tab.getCount();
		for (int i=0;i<count;i++)
		{
			((IVLGraphicFrame)tab.getItem(i)).doDefaultCloseAction();
		}
		// Repaints the whole desktop synchronously once every frame has been closed.
		this.getFrame().getDesktop().paintImmediately(this.getFrame().getDesktop().getBounds());
	}

	/**
	 * Titles carry the " - n" suffix added by addGraphFrame, so closing the third graph needs the
	 * name "Graphique - 3"; every frame with an equal title is closed, not just the first.
	 */
	public void closeFrame(String name)
	{
		IIterator iter = this.getGraphFrames();
		for (iter.start();!iter.exhausted();iter.next())
		{
			IVLGraphicFrame current = (IVLGraphicFrame)iter.getItem(); 
			if (current.getTitle().compareTo(name) == 0) this.closeFrame(current);
		}
	}

	public void closeFrame(IVLGraphicFrame frame)
	{
		if (frame != null)
		{
			frame.doDefaultCloseAction();
		}
	}

	public int makeEmptyGraph()
	{
		int result = 0;

		IVLGraphicFrame frame = this.getFrame().makeGraphicFrame();
		frame.setTitle("Graphique");
		frame.repaint();
		// addGraphFrame appends " - n" to this title, so the first graph after initialize reads
		// "Graphique - 1"; the result is -1 when there is no main frame.
		result = this.addGraphFrame(frame);

		return result;
	}

	public int onNewGraph(int type)
	{
		// The panel at index 0 of the new frame is replaced by one of the requested type;
		// synchronization and state events are registered on it before it is added and made
		// active.
		int result = this.makeEmptyGraph();
		IVLGraphicFrame frame = this.getGraphFrame(result);
		IVLGraphicPanel pane = this.getFrame().makeGraphicComponent(type);
		pane.setParentFrame(this.getFrame());
		frame.registerSynchro(pane);
		frame.registerStateEventSource(pane);
		frame.removeGraphicPanel(0);
		frame.addGraphicPanel(pane);
		frame.setActiveGraph(pane);
		frame.repaint();
		return result;
	}

	public void update()
	{
		// With a selected frame, activation is handed to that frame; with none, only the menu
		// accessibility is refreshed.
		IVLGraphicFrame frame = (IVLGraphicFrame)this.getFrame().getDesktop().getSelectedFrame();
		if (frame != null)
		{
			frame.activateFrame();
		}
		else
		{
			this.getFrame().getManager().updateMenusAccessibility();
		}
	}

	public boolean hasActiveFrame()
	{
		boolean result = false;
		if (this.hasFrame())
		{
			if (this.getFrame().hasDesktop())
			{
				// False when there is no main frame, no desktop or no selected internal frame.
				result = (this.getFrame().getDesktop().getSelectedFrame()!= null);
			}
		}
		return result;
	}
	// --------------------------------------------------
	// Frame
	// --------------------------------------------------
	public void setFrame(MainFrame frame)
	{
		this.m_Frame = frame;
	}

	/**
	* Renvoie la fenêtre MainFrame
	* @return la fenêtre MainFrame
	*/
	public MainFrame getFrame()
	{
		return this.m_Frame;
	}

	public boolean hasFrame()
	{
		return (this.m_Frame != null);
	}

	// --------------------------------------------------
	// Confirmation de sortie de l'application
	// --------------------------------------------------
	public boolean isExitable()
	{
		return this.m_Exit;
	}

	public void setExitable(boolean exit)
	{
		this.m_Exit = exit;
	}

	// --------------------------------------------------
	// Plots
	// --------------------------------------------------
	public int addPlot(IPlot plot)
	{
		int result;
		Integer key;

		// The counter only grows, so a removed plot's key is not handed out again until
		// initialize.
		result = this.nextPlotID();
		key = new Integer(result);
		this.m_Plots.insert(key,plot);
		// Storing the key in the plot lets erasePlot find its entry without searching by value.
		plot.setContextKey(key);
		return result;
	}

	public void removePlot(IPlot plot)
	{
		// Erases the registry entry, then calls removeUID; erasePlot alone leaves the plot's UID
		// in place.
		this.erasePlot(plot);
		plot.removeUID();
	}

	public void erasePlot(IPlot plot)
	{
		Integer key = plot.getContextKey();
		if (key != null)
		{
			this.m_Plots.erase(key);
		}
		else
		{
			// A plot without a context key cannot be located, so only a console message is
			// printed.
			System.out.println("MainContext.erasePlot : la courbe n'est pas présente");
		}
	}

	public void removePlot(int key)
	{
		Integer keyObj = new Integer(key);
		// A plot must be registered under this key before removeUID is called on it.
		IPlot plot = (IPlot)this.m_Plots.getItem(keyObj);
		plot.removeUID();
		this.m_Plots.erase(keyObj);
	}

	public void clearPlots()
	{
		// Each plot gets removeUID before the registry is emptied.
		IIterator iter = this.m_Plots.getItems();
		IPlot plot = null;
		for (iter.start(); !iter.exhausted(); iter.next())
		{
			plot = (IPlot)iter.getItem();
			plot.removeUID();
		}
		this.m_Plots.clear();
	}

	public IPlot getPlot(int key)
	{
		return (IPlot)this.m_Plots.getItem(new Integer(key));
	}

	public boolean hasPlot()
	{
		return !this.m_Plots.isEmpty();
	}

	public boolean containsPlot(Object o)
	{
		return this.m_Plots.containsValue(o);
	}

	public Vector getUnusedPlotList()
	{
		Vector result = new Vector();
		IIterator iter = this.m_Plots.getItems();
		for (iter.start(); !iter.exhausted(); iter.next())
		{
			if (!((IPlot)iter.getItem()).isUsed()) result.addElement(iter.getItem());
		}
		return result;
	}

	public int nextPlotID()
	{
		// Returns the current value and then advances, so the first call after initialize gives 1
		// and the second gives 2.
		int result = this.m_PlotID;
		this.m_PlotID ++;
		return result;
	}

	// --------------------------------------------------
	// Graphs
	// --------------------------------------------------
	public int addGraphFrame(IVLGraphicFrame frame)
	{
		int result;
		Dimension dim = null;

		result = -1;
		// Without a main frame nothing is registered or shown and -1 is returned.
		if (this.hasFrame())
		{
			this.getFrame().getDesktop().add(frame);
			result = this.nextGraphID();
			this.m_Graphs.insert(new Integer(result),frame);

			frame.setTitle(frame.getTitle()+" - "+result);

			dim = this.getFrame().getDesktop().getSize();
			// The frame takes three quarters of the desktop in each dimension: an 800 by 600
			// desktop gives a 600 by 450 frame, truncated to int.
			frame.setSize((int)(dim.getWidth()*0.75), (int)(dim.getHeight()*0.75));
			frame.setVisible(true);
			this.setModified(true);

			frame.paintImmediately(frame.getBounds());
		}
		return result;
	}

	public void removeGraphFrame(IVLGraphicFrame frame)
	{
		// The key is found by value; a frame not registered here gets no closing work, yet the
		// modified flag is still set below.
		Integer key = (Integer)this.m_Graphs.getKey(frame);
		if (key != null)
		{
			this.m_Graphs.erase(key);
			if (this.hasFrame())
			{
				frame.setVisible(false);
				this.getFrame().getDesktop().getDesktopManager().closeFrame(frame);
				// Clears the desktop selection and then refreshes the menus.
				this.getFrame().getDesktop().setSelectedFrame(null);
				this.getFrame().getManager().updateMenusAccessibility();

			}
		}
		this.setModified(true);
	}

	public void removeGraphFrame(int key)
	{
		
	}

	public IVLGraphicFrame getActiveFrame()
	{
		IVLGraphicFrame result = null;
		if (this.hasFrame() && this.getFrame().hasDesktop())
		{
			// Null when there is no main frame, no desktop or no selected frame.
			result = (IVLGraphicFrame)this.getFrame().getDesktop().getSelectedFrame();
		}
		return result;
	}

	public IVLGraphicPanel getActiveGraphFrame()
	{
		return this.getActiveGraph();
	}

	public IVLGraphicPanel getActiveGraph()
	{
		IVLGraphicPanel result = null;
		IVLGraphicFrame frame = null;

		// Null when no frame is active, otherwise the panel that frame reports as active.
		frame = this.getActiveFrame();
		if (frame != null)
		{
			result = frame.getActiveGraph();
		}

		return result;
	}

	public IVLGraphicFrame getGraphFrame(int key)
	{
		return (IVLGraphicFrame)this.m_Graphs.getItem(new Integer(key));
	}

	public boolean hasGraphFrame()
	{
		return !this.m_Graphs.isEmpty();
	}

	public IIterator getGraphFrames()
	{
		return this.m_Graphs.getItems();
	}

	public int nextGraphID()
	{
		int result = this.m_GraphID;
		this.m_GraphID++;
		return result;
	}

	public int getGraphFrameCount()
	{
		return this.m_Graphs.getCount();
	}

	// --------------------------------------------------
	// Visualisation
	// --------------------------------------------------
	public void setVisuFile(File f)
	{
		this.m_VisuFile = f;
		// The visualization flag follows the file: true for a file, false for null.
		this.setVisuEnv(this.hasVisuFile());
	}

	public File getVisuFile()
	{
		return this.m_VisuFile;
	}

	public boolean hasVisuFile()
	{
		return (this.m_VisuFile != null);
	}

	/**
	 * Sets the flag apart from the file; the next setVisuFile call overwrites it.
	 */
	public void setVisuEnv(boolean b)
	{
		this.m_HasVisuEnv = b;
	}

	public boolean hasVisuEnv()
	{
		return this.m_HasVisuEnv;
	}

	// --------------------------------------------------
	// Modification apportée à la visualisation
	// --------------------------------------------------
	public void setModified(boolean b)
	{
		this.m_IsModified = b;
	}

	public boolean isModified()
	{
		return this.m_IsModified;
	}
	

	// --------------------------------------------------
	// Data
	// --------------------------------------------------
	/** Fenêtre principale de l'application */
	private MainFrame m_Frame = null;

	/** Confirmation de sortie de l'application*/
	private boolean m_Exit = false;

	/** Les graphiques présents */
	private Repository m_Graphs = new Repository();

	/** L'identificateur du prochain graphique ajouté */
	private int m_GraphID = 1;

	/** Les courbes présentes  */
	private Repository m_Plots = new Repository();

	/** L'identificateur de la prochaine courbe ajoutée */
	private int m_PlotID = 1;

	/** Le fichier en cours de visualisation  */
	private File m_VisuFile = null;

	/** Une visualisation est en cours  */
	private boolean m_HasVisuEnv = false;

	/** Une modification a été effectuée */
	private boolean m_IsModified = false;


}
