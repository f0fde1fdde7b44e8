/*
 * Toggles the 2D component's controller into or out of one interaction state, named by a class
 * name. updateCommand compares the class name of the controller's top state with m_StateClass to
 * set the selected flag, and commandPerformed acts on that flag. When the flag is set, it pops the
 * top state. Otherwise it builds a new state instance by reflection from the class name and
 * m_Args, then activates it. The state class must be set, through setStateClass or the
 * five-argument constructor, before the command is run or updated.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * ChangeStateCommand.
 * <p>
 * Commande qui permet de changer l'état d'un objet graphique Double (si celui ne
 * peut pas être "sélectionné").
 */
@SuppressWarnings("serial")
public class ChangeStateCommand extends Command2D {

	// **************************************************************************
	// Fields
	// **************************************************************************
	/** Logger */
	private static final Logger s_Logger = Logger.getLogger(ChangeStateCommand.class);
	/** Classe d'état */
	private String	            m_StateClass;
  /**
   * Arguments handed to the reflective creation of the state; this stays null until setArgs is
   * called and is passed on as is.
   */
  private Object[]            m_Args;

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public ChangeStateCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
	}

	public ChangeStateCommand(Application app, String key, View view) {
		super(app, key, view);
	}

	public ChangeStateCommand(CommandsGroup grp, String key, View view) {
		super(grp, key, view);
	}

	/**
	 * The icon and state class are set after the shared constructor chain, so this is the only
	 * ChangeStateCommand constructor that produces a usable command on its own.
	 */
	public ChangeStateCommand(CommandsGroup grp, String key, View view, String stateClass, String icon) {
		this(grp, key, view);
    setIconFileName(icon);
		setStateClass(stateClass);
	}

	// **************************************************************************
	// Events
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		// isSelected reflects the last updateCommand. A click while this state is on top pops it
		// off the controller stack instead of pushing a second instance.
		if (isSelected())
			getComponent2D().getController().pop();
		else
			try {
        State2D state2D = (State2D)Application.java.createObject(getStateClass(), m_Args);
        // This check runs only when the JVM has assertions enabled.
        assert state2D != null: "la classe '" + getStateClass() + "' n'est pas trouvée";
        getComponent2D().getController().activate(state2D);
      } catch (ReflectionException ex) {
        // The checked reflection failure is rethrown unchecked so it can leave commandPerformed,
        // whose signature allows only CancelException.
        throw new RuntimeException(ex);
      }
	}

	// **************************************************************************
	// Accessors
	// **************************************************************************
	/**
	 * Accesseur en lecture de la classe d'état.
	 * @return Retourne la classe d'état.
	 */
	public String getStateClass() {
		return m_StateClass;
	}

	/**
	 * Accesseur en écriture de la classe d'état.
	 * @param cl La classe d'état à affecter.
	 */
	public void setStateClass(String cl) {
		m_StateClass = cl;
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
		JComponent2D cmp = getComponent2D();
    this.setEnabled(cmp != null);
    if (cmp != null) {
      // Selected only when the top state's exact runtime class name equals the stored name; an
      // instance of a subclass of the named class does not count.
      setSelected(cmp.getController().peek().getClass().getName().equals(getStateClass()));
      if (s_Logger.isDebugEnabled())
        s_Logger.debug(getStateClass() + ": selected=" + isSelected());
    }
	}

  /**
   * Called with no arguments, this stores an empty array rather than null.
   */
  public void setArgs(Object... args) {
    m_Args = args;
  }

  public Object[] getArgs() {
    return m_Args;
  }
}
