package com.renrirex.framework.registry.system;

import com.renrirex.framework.registry.AbstractRegistryKey;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.i18n.I18n;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Une entrée de registre faisant office de wrap sur les variables java et systemes.
 */
public class JavaEnvironmentEntry extends RegistryEntry implements PropertyChangeListener
    {
	/**
	 * Construire une entrée de registre sur les variables système et java
	 */
	public JavaEnvironmentEntry(String name)
	    {
		super(name);
		// The entry listens to its own support, so a key change fired through it re-applies the
		// interface language.
		setSupport(new PropertyChangeSupport(this));
		getSupport().addPropertyChangeListener(this);
	    }

	/**
	 * Ajouter une clé
	 */
	@Override
	protected RegistryKey createKey(String name)
	    {
		// Keys map straight onto JVM system properties. Nothing is cached, so the value read is
		// always the current System.getProperty.
		RegistryKey result = new AbstractRegistryKey(name)
		    {
			@Override
			public Object getValue()
			    {
				return System.getProperty(getName());
			    }

			@SuppressWarnings("deprecation")
			@Override
			public boolean setValue(Object src, Object value)
			    {
				// The value must not be null. With assertions off, a null fails at toString
				// instead.
				assert value != null;
				boolean result = false;
				String oldValue = stringValue();
				String valueString = value.toString();
				// An unchanged value neither rewrites the property nor fires an event. An unset
				// property (null old value) always counts as a change.
				if (oldValue == null || !valueString.equals(oldValue))
				    {
					System.setProperty(getName(), value.toString());
					result = true;
					if (m_Support != null)
					    {
						if (src == null)
						    m_Support.firePropertyChange(getName(), oldValue, value);
						else
						    m_Support.firePropertyChange(new PropertyChangeEvent(src, getName(), oldValue, value));
					    }
				    }
				return (result);
			    }
		    };

		// Each key is given the support object the entry created in its constructor.
		if (getSupport() != null)
		    result.setSupport(getSupport());
		return result;
	    }

	/**
	 * Quand une valeur est modifiée sur une clé, elle gère la langue de l'interface
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	    {
		// Any key change resets the language from user.language and user.country, whichever key it
		// was.
		I18n.setLanguage(getKey("user.language").stringValue(), getKey("user.country").stringValue());
	    }
    }
