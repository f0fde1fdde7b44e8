package dcsl.gui.editor;

import dcsl.commonui.validator.ValidationError;

import java.awt.Component;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Classe utilitaire contenant des interfaces et des classes abstraites relatives aux editeurs
 */
public final class EditorDescriptor
{
	/**
	 * indique un echec de validation des donnees d'un editeur
	 */
	public static class ValidationException extends Exception
	{
		private static final long serialVersionUID = -5197540861225425883L ;

		public ValidationException(List<ValidationError> errors)
		{
			this(ValidationError.computeMessage(errors));
		}

		public ValidationException(String message)
		{
			super(message);
		}

		public ValidationException(String message, Throwable cause)
		{
			super(message, cause);
		}

		/**
		 * Merges several failures into one exception; see computeMessage for the separator.
		 */
		public ValidationException(ValidationException... validationExceptions)
		{
			super(computeMessage(validationExceptions));
		}
	}

	/**
	 * Contract of an editor panel: it shows one part of the data, loads it with readSettings and
	 * writes it back with storeSettings.
	 */
	public static interface Panel<T_DATA>
	{
		public void addChangeListener(ChangeListener listener);

		/**
		 * Cree et retourne le composant le panneau de l'editeur 
		 */
		public Component getComponent() ;

		/**
		 * Retourne le message d'aide du panneau
		 */
		public String getHelp() ;

		/**
		 * Implementations may report failure by throwing, with the messages of the errors found,
		 * instead of returning false.
		 */
		public boolean isValid() throws ValidationException ;

		/**
		 * Reverse dans le panneau les donnees contenu dans le document dcsl
		 * @param donneesDcsl le document dcsl
		 */
		public void readSettings(T_DATA donneesDcsl) ;

		public void removeChangeListener(ChangeListener listener);

		public void storeSettings(T_DATA donneesDcsl) ;

	}
	
	/**
	 * Default panel: no help text, always valid, plus change-listener bookkeeping for subclasses
	 * that call fireChange.
	 */
	public static abstract class AbstractPanel<T_DATA> implements Panel<T_DATA>
	{
		@Override
		public void addChangeListener(ChangeListener l)
		{
			m_EventListenerList.add(ChangeListener.class, l);
		}
		
		@Override
		public String getHelp()
		{
			return null ;
		}
		
		@Override
		public boolean isValid()
				throws ValidationException
		{
			return true;
		}
		
		@Override
		public void removeChangeListener(ChangeListener l)
		{
			m_EventListenerList.remove(ChangeListener.class, l);
		}
		
		protected void fireChange()
		{
			// The event source is this panel; listeners are called in the order EventListenerList
			// returns them.
			ChangeEvent stateChangeEvent = new ChangeEvent(this);
			for(ChangeListener l : m_EventListenerList
					.getListeners(ChangeListener.class))
			{
				l.stateChanged(stateChangeEvent);
			}
		}
		
		private final EventListenerList m_EventListenerList = new EventListenerList();
	}


	/**
	 * Concatene les messages des exceptions de validation passees en parametres,
	 * separes par un retour chariot
	 *
	 * @param validationExceptions la liste des exceptions de validation
	 */
	private static String computeMessage(ValidationException... validationExceptions)
	{
		StringBuilder sb = new StringBuilder() ;
		for(int i=0; i < validationExceptions.length; i++)
		{
			ValidationException ex = validationExceptions[i] ;
			sb.append(ex.getMessage());

			// The carriage return goes only between messages: "a" and "b" give "a\rb", and an
			// empty array gives an empty string.
			if ( i < validationExceptions.length-1)
				sb.append('\r');

		}
		
		return sb.toString();
	}

	/**
	 * Only holds nested types and is never instantiated.
	 */
	private EditorDescriptor()
	{
		super();
	}

}
