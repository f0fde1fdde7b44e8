/*
 * Frame that uses the application's applet instead of a window. Size, location, visibility and
 * content pane all go to the applet, and window-only operations such as listeners, icon, dispose
 * and toFront do nothing. Setting a frames manager runs onCreate, which builds the actions, the
 * SwingBuilder and the views manager from the registry, so setRegistry must come first. The views
 * manager, the application and the documents all report to propertyChange, which refreshes the
 * title and the commands. onNewView and onCloseView add and remove views and attach or detach the
 * document listeners.
 */
package com.renrirex.framework.gui;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.FrameContent;
import com.renrirex.framework.FramesManager;
import com.renrirex.framework.View;
import com.renrirex.framework.ViewsManager;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.framework.commands.FrameActions;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.i18n.I18n;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.exceptions.CancelException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class JApplicationAppletFrame implements Frame
{
	private CommandsGroup m_Actions;
	private FrameContent m_FrameContent;
	private FramesManager m_FramesManager;
	private RegistryEntry m_Registry;
	private SwingBuilder m_SwingBuilder;
	private DefaultToolBarContainer m_ToolBarContainer;
	private ViewsManager m_ViewsManager;

	public void activeView(View view)
	{
		getViewsManager().activeView(view);
	}

	public void addWindowListener(WindowListener listener)
	{
		// non supporté, rien ne se passe TODO lancer une exception ???
	}

	public void dispose()
	{
		// non supporté, rien ne se passe TODO lancer une exception ???
	}

	public CommandsGroup getActions()
	{
		if (m_Actions == null)
		{
			m_Actions = new FrameActions(this);
		}

		return m_Actions;
	}

	public Document getActiveDocument()
	{
		return getViewsManager().getActiveDocument();
	}

	public View getActiveView()
	{
		View result = null;

		// Before onCreate builds the views manager this returns null instead of failing; loops
		// such as CloseAllViews stop on null.
		if (getViewsManager() != null)
		{
			result = getViewsManager().getActiveView();
		}

		return result;
	}

	public Application getApplication()
	{
		Application result;
		FramesManager fm = getFramesManager();

		// A frame detached from its manager falls back to the main application, so title and
		// applet access keep working.
		if (fm != null)
			result = fm.getApplication();
		else
			result = Application.getMainApplication();

		return result;
	}

	public Container getContentPane()
	{
		return getApplet().getContentPane();
	}

	public FrameContent getFrameContent()
	{
		if (m_FrameContent == null)
		{
			// The class named by "contentClass" is built once, through its constructor taking a
			// Frame, on the first call.
			String frameContentClass =
				getRegistry().getKey("contentClass").stringValue();
			try
			{
				m_FrameContent =
					(FrameContent)Application.java.createObject(frameContentClass,
					                                            new Class[] { Frame.class },
					                                            new Object[] { this });
			}
			catch (ReflectionException ex)
			{
				throw new RuntimeException(ex);
			}
		}

		return m_FrameContent;
	}

	public FramesManager getFramesManager()
	{
		return m_FramesManager;
	}

	public Point getLocation()
	{
		return getApplet().getLocation();
	}

	public RegistryEntry getRegistry()
	{
		return m_Registry;
	}

	public Dimension getSize()
	{
		return getApplet().getSize();
	}

	public Iterable<View<Document>> getViews()
	{
		// The views manager is itself iterable over its views.
		return getViewsManager();
	}

	@SuppressWarnings("unchecked")
	public int getViewsCount()
	{
		return getViewsManager().getViewsCount();
	}

	public ViewsManager getViewsManager()
	{
		return m_ViewsManager;
	}

	public Window getWindow()
	{
		return SwingUtilities.windowForComponent(getApplet());
	}

	public boolean hasView(View view)
	{
		return getViewsManager().hasView(view);
	}

	public Command newDoNothing(String name)
	{
		return getActions().newDoNothing(name);
	}

	public void onClosed()
	{
		// Every view must be closed before this is called; the assertion checks that only when
		// assertions are enabled.
		assert getViewsCount() == 0 :
			"Frame.onClosed : getViewsCount() devrait valoir 0 et non " +
			getViewsCount();

		I18n.getInstance().getListeners().remove(this);
		dispose();
	}

	public void onCloseDocument(Document doc)
	{
		// Views are collected first and closed in a second loop, because closing removes them from
		// the views manager being iterated.
		ArrayList<View> views2Close = new ArrayList<View>();

		for (View view : getViews())
		{
			if (view.getDocument() == doc)
			{
				views2Close.add(view);
			}
		}

		for (View view : views2Close)
		{
			onCloseView(view);
		}
	}

	public void onCloseView(View view)
	{
		// The view must be a Swing component inside the views manager, and the manager must be
		// inside the applet's window.
		assert SwingUtilities.windowForComponent((Component)view) != null;
		assert getWindow() ==
			SwingUtilities.windowForComponent((Component)view);
		assert ((JComponent)getViewsManager()).isAncestorOf((Component)view);
		assert getWindow().isAncestorOf((Component)getViewsManager());
		assert getWindow().isAncestorOf((Component)view);

		// Undoes the two listeners added in onNewView before the views manager drops the view.
		view.getDocument().removePropertyChangeListener(this);
		view.getDocument().removePropertyChangeListener(view);
		getViewsManager().closeView(view);
	}

	/**
	 * @see com.renrirex.framework.Frame#onClosing()
	 */
	public void onClosing() throws CancelException
	{
		// The closeAllViews command may throw CancelException, which stops the closing.
		run("closeAllViews");
	}

	public void onCreate()
	{
		// Removing before adding keeps the frame registered only once with I18n even if onCreate
		// runs again.
		I18n.getInstance().getListeners().remove(this);
		I18n.getInstance().getListeners().add(this);
		// The order matters: updateTitle and updateItems read the views manager built just before
		// them, and updateItems needs the SwingBuilder.
		buildActions();
		buildSwingBuilder();
		buildViewManager();
		updateTitle();
		updateItems();
	}

	public void onLocaleChanged(Locale locale)
	{
		updateTitle();

		ViewsManager viewsManager = getViewsManager();

		if (viewsManager != null)
			viewsManager.onLocaleChanged(locale);
	}

	public void onNewDocument(Document doc) throws CancelException
	{
		// The newView command comes from the document's own registry and is built with the
		// application, the name and the document.
		Command.run(doc.getRegistry(),
		            "newView",
		            new Class[] { Application.class, String.class,
		                          Document.class },
		            getApplication(),
		            "newView", doc);
	}

	public void onNewView(View view)
	{
		// Both the frame and the view start listening to the document before the view is made
		// active.
		getViewsManager().addView(view);
		view.getDocument().addPropertyChangeListener(this);
		view.getDocument().addPropertyChangeListener(view);
		activeView(view);

		assert getWindow().isAncestorOf((Component)getViewsManager());
		assert getWindow().isAncestorOf((Component)view);
	}

	public void onOpenDocument(Document doc) throws CancelException
	{
		// Opening a document takes the same path as a new one: a fresh view is created for it.
		onNewDocument(doc);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Sources are told apart by identity. The application's "name" refreshes the title, and
		// the views manager's "activeView" refreshes commands and title. Any other source counts
		// only if it is the active view's document.
		if (evt.getSource() == getApplication())
		{
			if (evt.getPropertyName().equals("name"))
			{
				updateTitle();
			}
		}
		else if (evt.getSource() == getViewsManager())
		{
			if (evt.getPropertyName().equals("activeView"))
			{
				getFramesManager().updateCommands();
				updateTitle();
			}
		}
		else
		{
			View v = getActiveView();
			if (v != null && v.getDocument() == evt.getSource())
			{
				// Only "modified" refreshes commands, but any property of the active document
				// refreshes the title.
				if (evt.getPropertyName().equals("modified"))
				{
					getFramesManager().updateCommands();
				}
				updateTitle();
			}
		}
	}

	public void removeFramesManager()
	{
		m_FramesManager = null;
	}

	public void removeWindowListener(WindowListener listener)
	{
		// non supporté, rien ne se passe TODO lancer une exception ???
	}

	public void run(String cmd) throws CancelException
	{
		// The command is looked up in this frame's "commands" entry and constructed with the
		// application, the command name and this frame.
		Command.run(getRegistry().getEntry("commands"), cmd,
		            new Class[] { Application.class, String.class, Frame.class },
		            getApplication(), cmd, this);
	}

	public void setFramesManager(FramesManager framesManager)
	{
		// Assigning a manager builds the frame at once; each further call runs onCreate again.
		m_FramesManager = framesManager;
		onCreate();
	}

	public void setIconImage(Image icon)
	{
		// non supporté, rien ne se passe TODO lancer une exception ???
	}

	public void setLocation(int i, int j)
	{
		getApplet().setLocation(i, j);
	}

	public void setRegistry(RegistryEntry reg)
	{
		m_Registry = reg;
	}

	public void setSize(Dimension size)
	{
		getApplet().setSize(size);
	}

	public void setVisible(boolean b)
	{
		getApplet().setVisible(b);
	}

	public void toFront()
	{
		// non supporté, rien ne se passe TODO lancer une exception ???
	}

	public void updateItems()
	{
		updateMenuBar();
		updateToolbars();
	}

	/**
	 * Toolbars line up in one container at PAGE_START, which is added on the first toolbar.
	 */
	protected void addToolbar(JToolBar bar)
	{
		if (m_ToolBarContainer == null)
		{
			m_ToolBarContainer = new DefaultToolBarContainer();
			getContentPane().add(m_ToolBarContainer, BorderLayout.PAGE_START);
		}
		m_ToolBarContainer.addToolbar(bar);
	}

	protected void buildActions()
	{
		getActions().buildActions(this, getRegistry().getEntry("commands"));
	}

	protected void buildSwingBuilder()
	{
		m_SwingBuilder = newSwingBuilder();
		m_SwingBuilder.setFrame(this);
	}

	protected void updateMenuBar()
	{
		// The menu bar is built for the active document and set on the application's applet.
		JMenuBar bar = getSwingBuilder().getMenuBar(getActiveDocument());
		getApplication().getApplet().setJMenuBar(bar);
	}

	protected void updateTitle()
	{
		Application app = getApplication();

		if (app != null)
		{
			StringBuffer buffer = new StringBuffer();
			// The title is the application name passed through I18n.getString, then " - " and the
			// view title when a view is active; for example "Editor" with view "Notes" gives
			// "Editor - Notes".
			buffer.append(I18n.getString(app.getName()));
			View view = getActiveView();
			if (view != null)
			{
				String result = view.getTitle();
				buffer.append(" - ");
				buffer.append(result);
			}
			setTitle(buffer.toString());
		}
	}

	protected void updateToolbars()
	{
		Iterable<JToolBar> bars =
			getSwingBuilder().getToolbars(getActiveDocument());
		// Each call adds the builder's toolbars to the container without removing earlier ones.
		for (JToolBar bar : bars)
			addToolbar(bar);
	}

	private void buildViewManager()
	{
		RegistryEntry reg = getRegistry();
		// The class at "viewsmanager/class" is built through its constructor taking a Frame.
		String newViewsManagerString =
			reg.get("viewsmanager/class").stringValue();

		try
		{
			ViewsManager newViewsManager =
				(ViewsManager)Application.java.createObject(newViewsManagerString,
				                                            Frame.class, this);
			setViewsManager(newViewsManager);
		}
		catch (ReflectionException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	private JApplet getApplet()
	{
		return getApplication().getApplet();
	}

	private SwingBuilder getSwingBuilder()
	{
		return m_SwingBuilder;
	}

	private SwingBuilder newSwingBuilder()
	{
		Object value = getRegistry().get("swingbuilder/class").getValue();
		SwingBuilder result;

		// The registry value may be a ready SwingBuilder instance or a class name to instantiate.
		if (value instanceof SwingBuilder)
			result = (SwingBuilder)value;
		else
		{
			try
			{
				result = (SwingBuilder)Application.java.createObject(value
					.toString());
			}
			catch (ReflectionException ex)
			{
				throw new RuntimeException(ex);
			}
		}

		return result;
	}

	public void setTitle(String string)
	{
		// The title is stored as the applet component's name.
		getApplication().getApplet().setName(string);
	}

	private void setViewsManager(ViewsManager viewsManager)
	{
		// Swapping managers moves the listener and the frame link from the old manager to the new
		// one; passing the current manager again does nothing.
		if (m_ViewsManager != viewsManager)
		{
			if (m_ViewsManager != null)
			{
				m_ViewsManager.removePropertyChangeListener(this);
				m_ViewsManager.removeFrame();
			}

			m_ViewsManager = viewsManager;

			if (m_ViewsManager != null)
			{
				m_ViewsManager.addPropertyChangeListener(this);
				m_ViewsManager.setFrame(this);
			}
		}
	}
}
