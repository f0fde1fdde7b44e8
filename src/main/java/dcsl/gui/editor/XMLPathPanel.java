/*
 * Binds a Swing component tree to one part of an Affaire, addressed by an XML path.
 * readSettings(Affaire) resolves the panel's path in the data. It then hands that value to the
 * static readSettings, which sets each DcslComponent found under the wrapped component from the
 * component's own path, relative to that value. storeSettings(Affaire) runs the reverse: it
 * resolves the same value, lets each component write into it, then sets it back at the panel path.
 */
package dcsl.gui.editor;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.DcslComponentUtilties;
import dcsl.data.model.Affaire;
import dcsl.data.utilities.XMLPathUtilities;

import java.awt.Component;
import java.util.List;

import org.apache.log4j.Logger;

public class XMLPathPanel extends DcslPanel
{
	// **************************************************************************************************************
	// Constantes
	// **************************************************************************************************************

	private static final Logger LOGGER = Logger.getLogger(XMLPathPanel.class);

	// **************************************************************************************************************
	// Méthodes statiques
	// **************************************************************************************************************

	/**
	 * @param value
	 * @param component
	 */
	public static void readSettings(final Object value, final Component component)
	{
		final List<DcslComponent> compos = DcslComponentUtilties.findDcslComponents(component);
		for (final DcslComponent c : compos)
		{
			try
			{
				final String subPath = c.getXmlPath();
				// The component's path is resolved relative to value, not to the Affaire. An
				// IllegalArgumentException skips only this component, so the remaining components
				// are still filled.
				final Object compoValue = XMLPathUtilities.getValue(value, subPath);
				c.setValue(compoValue);
			} catch (final IllegalArgumentException e)
			{
				LOGGER.debug(e);
			}
		}
	}

	/**
	 * @param value
	 * @param component
	 */
	public static void storeSettings(final Object value, final Component component)
	{
		final List<DcslComponent> compos = DcslComponentUtilties.findDcslComponents(component);
		for (final DcslComponent c : compos)
		{
			try
			{
				final String subPath = c.getXmlPath();
				final Object compoValue = c.getValue();
				XMLPathUtilities.setValue(value, subPath, compoValue);
			} catch (final IllegalArgumentException e)
			{
				LOGGER.debug(e);
			}
		}
	}

	/**
	 * @param xmlPath
	 * @param component
	 * @param help
	 */
	public XMLPathPanel(final String xmlPath, final Component component, final String help)
	{
		this.m_XMLPath = xmlPath;
		this.m_Component = component;
		this.m_Help = help;
	}

	/** {@inheritDoc} */
	@Override
	protected Component createComponent()
	{
		// Returns the component given to the constructor, so the panel shows it unchanged.
		return m_Component;
	}

	/**
	 * @return the m_Help
	 */
	@Override
	public String getHelp()
	{
		return m_Help;
	}

	/**
	 * @return le chemin XML du panneau
	 */
	public String getXMLPath()
	{
		return m_XMLPath;
	}

	/**
	 * @param data
	 */
	@Override
	public void readSettings(final Affaire data)
	{
		final Object value = XMLPathUtilities.getValue(data, m_XMLPath);
		XMLPathPanel.readSettings(value, m_Component);
	}

	/**
	 * @param help
	 *            the m_Help to set
	 */
	public void setHelp(final String help)
	{
		this.m_Help = help;
	}

	/**
	 * @param data
	 */
	@Override
	public void storeSettings(final Affaire data)
	{
		final Object value = XMLPathUtilities.getValue(data, m_XMLPath);
		XMLPathPanel.storeSettings(value, m_Component);
		// Writing the updated object back at the panel path stores it in data even when getValue
		// returned something other than the instance data holds.
		XMLPathUtilities.setValue(data, m_XMLPath, value);
	}

	private String m_Help = null;
	private final String m_XMLPath;
	private Component m_Component;
}
