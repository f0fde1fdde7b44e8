/*
 * Tracks the application's open frames, which frame is active, and the registry entry used to
 * build new ones. A frame joins through add, which makes it listen to the frame's window events;
 * window activation then updates the active frame and a closed window removes the frame. Document
 * and view events are forwarded either to the active frame or to every frame. Closing a view
 * checks the views of all frames to decide between closing only that view and running the
 * registry's close command for its document.
 */
package com.renrirex.framework;

import com.renrirex.framework.commands.Command;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.framework.registry.Registered;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.Concatenate;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FramesManager implements WindowListener, DocumentsManagerListener,
		Registered, Collection<Frame> {
	/**
	 * Each frame is detached before it is disposed, so its window events no longer reach this
	 * manager while it shuts down.
	 */
	public void dispose() {
		for (Frame frame : getFrames()) {
			frame.removeWindowListener(this);
			frame.removeFramesManager();
			frame.dispose();
		}
		removeApplication();
	}

	public void setApplication(final Application application) {
		// The change event fires only when the reference actually changes, so setting the same
		// application twice notifies nobody.
		if (m_Application != application) {
			Application oldApplication = m_Application;
			m_Application = application;
			m_PropertyChangeSupport.firePropertyChange("application",
					oldApplication, m_Application);
		}
	}

	public Application getApplication() {
		return m_Application;
	}

	public void create() {
		final RegistryEntry reg = getRegistry();
		// The class name comes from the "newFrame" key; it must have a public constructor taking
		// (Application, FramesManager), which receives this manager and the current application.
		String newFrameString = reg.getKey("newFrame").stringValue();
		try {
			Command newFrameCommand = (Command)Application.java.createObject(newFrameString,
					new Class[]{Application.class, FramesManager.class}, new Object[]{getApplication(), this});
			try {
				// The command runs with a null event and is disposed in finally, so its locale
				// listener is removed even if it throws.
				newFrameCommand.actionPerformed(null);
			}
			finally {
				newFrameCommand.dispose();
			}
		} catch (ReflectionException ex) {
			throw new RuntimeException(ex);
		}
	}

	public void removeApplication() {
		m_Application = null;
	}

	/**
	 * Retourne les fenêtres de l'application.
	 * 
	 * @return les fenêtres de l'application.
	 */
	public Collection<Frame> getFrames() {
		return m_Frames;
	}

	public int getFramesCount() {
		return m_Frames.size();
	}

	/**
	 * @return la fenêtre active.
	 */
	public Frame getActiveFrame() {
		return m_ActiveFrame;
	}

	@Override
	public Document getActiveDocument() {
		// Needs an active frame, which exists once at least one frame has been added.
		return getActiveFrame().getActiveDocument();
	}

	public View getActiveView() {
		return getActiveFrame().getActiveView();
	}

	@SuppressWarnings("unchecked")
	public Iterable<View<Document>> getViews() {
		// Each frame's view iterable is added in turn, so callers walk the views of all frames
		// through a single iterable.
		Concatenate<View<Document>> result = new Concatenate<View<Document>>();
		for (Frame f : getFrames()) {
			result.add(f.getViews());
		}
		return result;
	}

	@Override
	public void windowActivated(WindowEvent e) {
		if (FmkLogger.out.isDebugEnabled()) {
			FmkLogger.out.debug("FramesManager.windowActivated");
		}
		// The event's window is cast to Frame, so registered frames must be the Window objects
		// themselves.
		setActiveFrame((Frame)e.getWindow());
	}

	@Override
	public void windowClosed(WindowEvent e) {
		remove(e.getWindow());
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowIconified(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowOpened(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void onNewDocument(Document doc) throws CancelException {
		getActiveFrame().onNewDocument(doc);
	}

	@Override
	public void onOpenDocument(Document doc) throws CancelException {
		getActiveFrame().onOpenDocument(doc);
	}

	/**
	 * Propage l'information de fermeture du document à tous les frames.
	 * 
	 * @param doc
	 *            document fermé.
	 */
	@Override
	public void onCloseDocument(Document doc) {
		// A cancellation from one frame is only logged and does not stop the remaining frames from
		// being told.
		for (Frame frame : getFrames()) {
			try {
				frame.onCloseDocument(doc);
			} catch (final CancelException e) {
				FmkLogger.out.info("la fermeture du doc '" + doc.getTitle()
						+ "' a été annulée", e);
			}
		}
	}

	@Override
	public void onNewView(View view) {
		try {
			getActiveFrame().onNewView(view);
		} catch (final CancelException e) {
			FmkLogger.out.info("la fermeture de la vue '" + view.getTitle()
					+ "' a été annulée", e);
		}
	}

	public void onCloseView(View view) throws CancelException {
		boolean documentHasOtherView = false;
		// Search all frames for another view of the same document, compared by identity; stop at
		// the first one found.
		for (View other : getViews()) {
			if (view != other
					&& view.getDocument() == other.getDocument()) {
				documentHasOtherView = true;
				break;
			}
		}
		if (documentHasOtherView) {
			// Other views remain, so only this view is closed, by the frame that owns it.
			frameFromView(view).onCloseView(view);
		}
		else {
			// Last view of the document: the "close" command from the owning frame's "commands"
			// registry entry is built with (application, "close", document), which closes the
			// document itself.
			Command.run(frameFromView(view).getRegistry().getEntry("commands"), "close",
				new Class<?>[]{Application.class, String.class, Document.class}, getApplication(), "close", view.getDocument());
		}
	}

	public Frame frameFromView(View view) {
		return view.getFrame();
	}

	public void setRegistry(RegistryEntry reg) {
		m_Registry = reg;
	}

	public RegistryEntry getRegistry() {
		return m_Registry;
	}

	private ArrayList<Frame> m_Frames = new ArrayList<Frame>();

	private Application m_Application;

	private Frame m_ActiveFrame;

	private RegistryEntry m_Registry;

	private PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(
			this);

	@Override
	public Iterator<Frame> iterator() {
		return m_Frames.iterator();
	}

	@Override
	public int size() {
		return m_Frames.size();
	}

	@Override
	public boolean isEmpty() {
		return m_Frames.isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return m_Frames.contains(o);
	}

	@Override
	public Object[] toArray() {
		return m_Frames.toArray();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return m_Frames.toArray(a);
	}

	@Override
	public boolean add(Frame frame) {
		frame.addWindowListener(this);
		frame.setFramesManager(this);
		final boolean result = m_Frames.add(frame);
		// The first frame added becomes the active one; later frames become active only when their
		// window is activated or through activeFrame.
		if (m_Frames.size() == 1) {
			setActiveFrame(frame);
		}
		return result;
	}

	/**
	 * Detaches the frame in the reverse order of add; the argument must be a Frame or the cast
	 * fails.
	 */
	public boolean remove(Object o) {
		Frame frame = (Frame) o;
		frame.removeWindowListener(this);
		frame.removeFramesManager();
		final boolean result = m_Frames.remove(frame);
		return result;
	}

	@Override
	public boolean containsAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Either closing hook can throw CancelException, and then the frame is neither removed nor is
	 * the application exited.
	 */
	public void onCloseFrame(Frame frame) throws CancelException {
		frame.onClosing();
		frame.onClosed();
		remove(frame);
		// Removing the last frame ends the application with exit status 0.
		if (getFrames().size() == 0) {
			getApplication().exit(0);
		}
	}

	private void setActiveFrame(final Frame frame) {
		m_ActiveFrame = frame;
	}

	/**
	 * Does nothing when the frame is already active; otherwise brings it to the front before
	 * recording it.
	 */
	public void activeFrame(final Frame frame) {
		if (getActiveFrame() != frame) {
			frame.toFront();
			setActiveFrame(frame);
		}
	}

	public void updateCommands() {
		for (Frame f : getFrames()) {
			f.getActions().updateCommands();
		}
	}
}
