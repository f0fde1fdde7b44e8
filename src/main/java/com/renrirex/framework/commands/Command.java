/*
 * Base Swing action for the framework's commands, identified by a command name. Setting the name
 * loads the localized label, the tooltip and the icon, and initialize also registers a locale
 * listener that keeps them current until dispose removes it. Subclasses implement
 * commandPerformed; actionPerformed wraps it with logging, absorbs cancellation, reports failures
 * in an error dialog, and then refreshes the group's commands. The document, frame, view and
 * frames manager come either from a constructor or, when left null, from the currently active
 * frame or the application at the moment they are read.
 */
package com.renrirex.framework.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.FramesManager;
import com.renrirex.framework.View;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public abstract class Command extends AbstractAction {
	private static final long serialVersionUID = 1819060934629542839L;

	public static final String SELECTED = "selected";
	
	private Document m_Document;
	
	private Frame m_Frame;
	
	private FramesManager m_FramesManager;
	
	private View<?> m_View;
	
	/**
	 * Kept so that dispose can remove the exact listener object registered by initialize.
	 */
	private I18nListener m_DelegateI18nListener;
	
	private Application m_Application;

	/**
	 * Set by invalid() on every name or icon-file change; while it is true, getIcon reloads the
	 * icon file before fetching it.
	 */
	private boolean m_Invalid = true;

	private CommandsGroup m_Actions;

	private String m_Command;

	private ImageIcon m_Icon;

	private String m_IconFileName;

	private static final Logger s_Logger = Logger.getLogger(Command.class);

	/**
	 * Leaves the command uninitialized; initialize must be called before use, since equals,
	 * hashCode and the logging read the command name.
	 */
	public Command() {
	}
	
	public Command(Application app, String cmd) {
		this(app, cmd, (String)null);
	}

	public Command(Application app, String cmd, String icon) {
		initialize(app, cmd, icon);
	}
	
	/**
	 * The document is assigned after initialization, so getDocument returns it instead of the
	 * active frame's document.
	 */
	public Command(Application app, String cmd, Document doc) {
		this(app, cmd, (String)null);
		m_Document = doc;
	}
	
	public Command(Application app, String cmd, Frame frame) {
		initialize(app, cmd, frame);
	}

	public Command(Application app, String cmd, FramesManager framesManager) {
		this(app, cmd, (String)null);
		m_FramesManager = framesManager;
	}

	public Command(Application app, String cmd, View<?> view) {
		this(app, cmd, (String)null);
		m_View = view;
	}

	/**
	 * Builds a command by reflection from the registry and runs it once. The CancelException
	 * rethrown by commandPerformed0 reaches the caller, and other exceptions are not shown in a
	 * dialog.
	 */
	public static void run(RegistryEntry reg, String cmd, Class<?>[] paramTypes, Object... args) throws CancelException {
		String commandString = reg.getKey(cmd).stringValue();
		// Two registry layouts are accepted: a key cmd whose value is the class name, or a
		// sub-entry cmd holding a "class" key; for "close", either close=name or close/class=name.
		if (commandString == null) {
			RegistryEntry rg = reg.getEntry(cmd);
			if (rg != null) {
				commandString = rg.getKey("class").stringValue();
			}
		}
		// This check runs only with assertions enabled; without them a missing class name goes on
		// to the reflective creation.
		assert commandString != null : "la clé '" + cmd + "' n'existe pas dans l'entrée '" + reg.getName() + "'";
		try {
			Command command = (Command)Application.java.createObject(commandString, paramTypes, args);
			try {
				command.commandPerformed0(null);
			}
			finally {
				// Disposed in finally, so the locale listener is removed even when the command
				// fails or is cancelled.
				command.dispose();
			}
		} catch (ReflectionException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Cancellation is silent, exceptions are logged as warnings and errors as errors, and both are
	 * then shown to the user.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			commandPerformed0(e);
		} catch (final CancelException ce) {
			// nothing to do
		} catch (final Exception ex) {
			processException(ex);
		} catch (final Error err) {
			processError(err);
		}
		// Runs after success, cancellation or a reported failure, so every command's state
		// reflects the result.
		updateCommands();
	}

	/**
	 * Cette méthode est appelée lorsqu'on a utilisé l'action et qu'on ne va plus l'utiliser.
	 * Elle permet de désenregistrer les divers écouteurs.
	 * Le fait d'appeler cette méthode n'est pas nécessaire à l'exécution de l'action.
	 */
	public void dispose() {
		I18n.getInstance().getListeners().remove(m_DelegateI18nListener);
		if (s_Logger.isDebugEnabled()) {
			s_Logger.debug("fin de la commande : " + getCommand() + "(" + super.hashCode() + ")");
		}
	}
	
	/**
	 * Commands are equal when their names match, whatever their class, in line with hashCode and
	 * with CommandsGroup being keyed by name.
	 */
	public boolean equals(final Object o) {
		boolean result;
		if (o == this) {
	        result = true;
	    } else if (o instanceof Command) {
	        Command otherCommand = (Command)o;
	        result = getCommand().equals(otherCommand.getCommand());
	    } else {
	        result = false;
	    }
	    return result;
	}
	
	/**
	 * Uses the group that was set explicitly, otherwise the frame's group; returns null when there
	 * is neither a group nor a frame.
	 */
	public CommandsGroup getActions() {
		CommandsGroup result = m_Actions;
		if (result == null) {
			Frame frame = getFrame();
			if (frame != null) {
				result = frame.getActions();
			}
		}
		return result;
	}
	
	public Application getApplication() {
		return m_Application;
	}

	public String getCommand() {
		return m_Command;
	}

	public FramesManager getFramesManager() {
		FramesManager result;
		if (m_FramesManager == null) {
			result = getApplication().getFramesManager();
		}
		else {
			result = m_FramesManager;
		}
		return result;
	}

	public ImageIcon getIcon() {
		// An icon set through setIcon takes priority; otherwise the icon is loaded from its file
		// under the command name when needed and then fetched by that name.
		ImageIcon result = m_Icon;
		if (result == null) {
			if (m_Invalid && m_IconFileName != null) {
				IconManager.loadIcon(m_Command, m_IconFileName);
			}
			result = IconManager.getIcon(m_Command);
		}
		return result;
	}

	public String getIconFileName() {
		return m_IconFileName;
	}

	/**
     * Renvoie la valeur du hashcode associé à la commande.
     * Le hashcode est calculé à partir du nom de la commande.
     * @return hashcode associé à la commande.
     */
	public int hashCode() {
		return getCommand().hashCode();
	}

	public void initialize(Application app, String cmd, Frame frame) {
		initialize(app, cmd, (String)null);
		setFrame(frame);
	}
	
	public void initialize(Application app, String cmd, String icon) {
		// The name is set first because setIconFileName fetches the icon by that name;
		// setSelected(false) also creates the SELECTED property.
		setCommand(cmd);
		setIconFileName(icon);
		setApplication(app);
		setSelected(false);
		// le délégué permet de se désenregistrer de la source.
		m_DelegateI18nListener = new I18nListener() {
			@Override
			public void onLocaleChanged(final Locale locale) {
				Command.this.onLocaleChanged(locale);
			}
		};
		I18n.getInstance().getListeners().add(m_DelegateI18nListener);
	}
	
	/**
	 * <p>
	 * Retourne l'état "enfoncé" ou "levé" de la commande.
	 * </p>
	 * 
	 * @return l'état "enfoncé" ou "levé" de la commande.
	 */
	public boolean isSelected() {
		boolean result = false;
		// A missing property is stored as false on first read, so the SELECTED key always exists
		// after this call.
		Object prop = getValue(SELECTED);
		if (prop == null) {
			putValue(SELECTED, result);
		}
		else {
			result = (Boolean) prop;
		}
		return result;
	}

	public void onLocaleChanged(final Locale locale) {
		putLocalizedInfo();
	}

	public void setActions(CommandsGroup group) {
		m_Actions = group;
	}

	public void setApplication(final Application app) {
		m_Application = app;
	}

	/**
	 * <p>
	 * Positionne la valeur associée à la commande. Puis charge les informations
	 * associées à la commande comme label et aide contextuelle.
	 * </p>
	 * 
	 * @param command
	 *            nom de la commande.
	 */
	public void setCommand(String command) {
		// The name must be stored before the label, tooltip and icon are looked up, because each
		// of them is keyed by getCommand().
		m_Command = command;
		invalid();
		putLocalizedInfo();
		super.putValue(Action.ACTION_COMMAND_KEY, getCommand());
		super.putValue(Action.SMALL_ICON, getIcon());
	}

	public void setIcon(ImageIcon icon) {
		m_Icon = icon;
		super.putValue(Action.SMALL_ICON, m_Icon);
	}

	public void setIconFileName(String iconFileName) {
		m_IconFileName = iconFileName;
		invalid();
		super.putValue(Action.SMALL_ICON, getIcon());
	}

	/**
	 * Méthode appellée pour changer l'état "enfoncé" ou "levé" de la commande.
	 * 
	 * @param value
	 *            sera mis dans la propriété SELECTED.
	 */
	public void setSelected(final boolean value) {
		// putValue is called only on an actual change, which avoids needless change events; in
		// initialize, setSelected(false) only creates the property and writes nothing more.
		if (value != isSelected()) {
			putValue(SELECTED, value);
		}
	}

	public void updateCommand() {
	}

	public void updateCommands() {
		CommandsGroup group = getActions();
		if (group != null) {
			group.updateCommands();
		}
	}
	
	protected abstract void commandPerformed(final ActionEvent e)
			throws CancelException;

	/**
	 * Without a fixed document, the active frame's document is read at the time of the call.
	 */
	protected Document getDocument() {
		Document result;
		if (m_Document == null) {
			result = getFrame().getActiveDocument();
		}
		else {
			result = m_Document;
		}
		return result;
	}

	protected Frame getFrame() {
		Frame result;
		if (m_Frame == null) {
			result = getApplication().getActiveFrame();
		}
		else {
			result = m_Frame;
		}
		return result;
	}

	protected View<?> getView() {
		View<?> result;
		if (m_View == null) {
			result = getFrame().getActiveView();
		}
		else {
			result = m_View;
		}
		return result;
	}

	protected void processError(Error err) {
		FmkLogger.out.error("L'action '" + getCommand() + "' a échoué", err);
		processThrowable(err);
	}

	protected void processException(Exception ex) {
		FmkLogger.out.warn("L'action '" + getCommand() + "' a échoué", ex);
		processThrowable(ex);
	}

	/**
	 * <p>
	 * Affiche le message d'erreur.
	 * </p>
	 * 
	 * @param t
	 *            erreur.
	 */
	protected void processThrowable(Throwable t) {
		// Appends the throwable's message when it has one: a message "x" on command "save" gives
		// "L'action 'save' a échoué (x)", and an empty message gives the text without brackets.
		String msg = t.getMessage();
		if (msg == null || msg.length() == 0) {
			msg = "L'action '" + getCommand() + "' a échoué";
		}
		else {
			msg = "L'action '" + getCommand() + "' a échoué (" + msg + ")";
		}
		// The dialog is attached to the active frame's window, so an active frame must exist.
		SwingUtilitiesEx.showError(getApplication().getFramesManager().getActiveFrame().getWindow(), msg);
	}

	protected void putLocalizedInfo() {
		if (s_Logger.isDebugEnabled() && getCommand().equals("new")) {
			s_Logger.debug("new : "
					+ "old=" + this.getValue("Name") + ", "
					+ "new=" + I18n.getLabel(getCommand()));
		}
		// The label and the tooltip are both looked up by the command name, and this is run again
		// on every locale change.
		super.putValue(Action.NAME, I18n.getLabel(getCommand()));
		super.putValue(Action.SHORT_DESCRIPTION, I18n.findInfo(getCommand()));
		if (s_Logger.isDebugEnabled()) {
			s_Logger.debug("name='" + super.getValue(NAME) + "', short description ='" + super.getValue(SHORT_DESCRIPTION) + "' (" + super.hashCode() + ")");
		}
	}

	protected void setDocument(final Document doc) {
		m_Document = doc;
	}

	protected void setFrame(final Frame frame) {
		m_Frame = frame;
	}

	protected void setView(final View<?> view) {
		m_View = view;
	}
	
	/**
	 * Cancellation is logged and rethrown, so actionPerformed can absorb it while run passes it on
	 * to its caller.
	 */
	private void commandPerformed0(final ActionEvent e) throws CancelException {
		FmkLogger.out.info(I18n.String("operationRun", getCommand()));
		try {
			commandPerformed(e);
		} catch (final CancelException ex) {
			FmkLogger.out.info(I18n.String("operationCanceled", getCommand()));
			throw ex;
		}
	}

	private void invalid() {
		m_Invalid = true;
	}

}
