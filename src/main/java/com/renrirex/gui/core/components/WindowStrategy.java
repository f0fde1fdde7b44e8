package com.renrirex.gui.core.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Construit une fenetre, boite de dialogue ou frame, selon le mode choisi.
 * Une boite de dialogue est construite a partir de la JFrame ou du JDialog parent,
 * ou bien de la fenetre contenant le composant parent.
 */

public class WindowStrategy {
	
	public static final int s_DIALOG = 0;
	public static final int s_FRAME = 1;
  
  
  /**
   * Mode de la fenetre : s_DIALOG ou s_FRAME.
   */
  
	private int m_Mode = s_DIALOG;
  
	/**
	 * Built on first use by getWindow from the current mode and parent.
	 */
	private Window m_Window = null;

	private Component m_Parent = null;

	public WindowStrategy () {
		super();
	}

	public WindowStrategy (Component parent) {
		m_Parent = parent;
	}

	public WindowStrategy (int mode) {
		m_Mode = mode;
	}

	public WindowStrategy (Component parent, int mode) {
		m_Parent = parent;
		m_Mode = mode;
	}

	public int getMode () {
		return m_Mode;
	}

	public void setMode (int mode) {
		// The old window is disposed so that the next access builds one of the new mode.
		removeWindow();
		m_Mode = mode;
	}

	public Window getWindow () {
		if (m_Window == null) {
			createWindow();
		}
		return m_Window;
	}

	/**
	 * getFrame and getDialog cast this window by mode, so it must match the mode or they throw
	 * ClassCastException.
	 */
	public void setWindow (Window window) {
		m_Window = window;
	}

	public void removeWindow () {
		if (m_Window != null) {
			m_Window.dispose();
			m_Window = null;
		}
	}

	public JFrame getFrame () {
		return (JFrame) getWindow();
	}

	public JDialog getDialog () {
		return (JDialog) getWindow();
	}

	public boolean isDialog () {
		return getMode() == s_DIALOG;
	}

	public boolean isFrame () {
		return getMode() == s_FRAME;
	}

	public boolean hasWindow () {
		return m_Window != null;
	}

	public Component getParent () {
		return m_Parent;
	}

	public void setParent (Component parent) {
		m_Parent = parent;
	}

	public void removeParent () {
		m_Parent = null;
	}

	public boolean hasParent () {
		return m_Parent != null;
	}

	public Window makeWindow () {
    return makeWindow(getMode());
	}

	public Window makeWindow (int mode) {
		Window result = null;
		switch (mode) {
      case s_DIALOG:
       result = makeDialog();
       break;
      case s_FRAME:
        result = makeFrame();
       break;
      default:
       // The mode is checked only here, when the window is built; the constructors accept any
       // value.
       throw(new RuntimeException("WindowStrategy.makeWindow(mode) : mode inconnu"));
		}
		return result;
	}

	public JDialog makeDialog () {
		JDialog result = null;
    result = makeDialog(getParent());
		return result;
	}
 
 /**
  * Construit une instance de boite de dialog a partir du Dialog ou de la Frame
  * parent, ou de la fenetre contenant le composant parent.
  * S'il n'y a pas de parent, la boite de dialogue est construite sans owner.
  */
  
	private JDialog makeDialog (Component parent) {
		JDialog result;
		if (parent != null) {
			if (parent instanceof JFrame) {
				result = new JDialog((JFrame) parent);
			} else if (parent instanceof JDialog) {
				result = new JDialog((JDialog) parent);
			} else {
				// Other components fall back to their enclosing window and the search repeats from
				// there; with no window found the dialog gets no owner.
				result = makeDialog(SwingUtilities.windowForComponent(parent));
			}
		} else {
			result = new JDialog();
		}
		return result;
}
	
	/**
	 * A frame ignores the parent.
	 */
	public JFrame makeFrame () {
		return new JFrame();
	}

	public void createWindow () {
		m_Window = makeWindow();
	}

	public void setTitle (String title) {
		if (isDialog()) {
			getDialog().setTitle(title);
		} else {
			getFrame().setTitle(title);
		}
	}

	public Container getContentPane () {
		Container result = null;
		if (isDialog()) {
			result = getDialog().getContentPane();
		} else {
			result = getFrame().getContentPane();
		}
		return result;
	}

	public void setSize (int w, int h) {
    getWindow().setSize(w,h);
	}

	public int getWidth () {
    return getWindow().getWidth();
	}

	public int getHeight () {
    return getWindow().getHeight();
	}

	public void setLocation (int x, int y) {
    getWindow().setLocation(x,y);
	}

	public void show () {
    getWindow().setVisible(true);
  }

	public void setModal (boolean flag) {
		// Modality applies to dialogs only; a frame ignores the flag.
		if (isDialog()) {
			getDialog().setModal(flag);
		}
	}
  
  public void setIconImage (Image image) {
    // Only a frame takes an icon here; a dialog ignores it.
    if (isFrame()) {
      getFrame().setIconImage(image);
    }
  }
}
