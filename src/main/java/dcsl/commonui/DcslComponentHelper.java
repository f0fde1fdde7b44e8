/*
 * Base DcslComponent that stores the XML path, tool tip and a validator list; subclasses supply
 * the value accessors, and validation runs each registered validator and concatenates their errors
 * in list order.
 */
package dcsl.commonui;

import dcsl.commonui.validator.DcslValidator;
import dcsl.commonui.validator.ValidationError;

import java.util.ArrayList;
import java.util.List;

public abstract class DcslComponentHelper implements DcslComponent
{
	
	@Override
	public String getXmlPath()
	{
		return m_XmlPath;
	}

	@Override
	public void setXmlPath(String path)
	{
		m_XmlPath = path;
	}
	
	@Override
	public String getToolTipText()
	{
		return m_ToolTipText;
	}

	@Override
	public void setToolTipText(String toolTipText)
	{
		m_ToolTipText = toolTipText;
	}

	/**
	 * Cumule les erreurs de tous les validateurs du composant
	 */
	@Override
	public List<ValidationError> validateValue(boolean dependentValuesIsEmpty)
	{
		List<ValidationError> result = new ArrayList<ValidationError>();
		for (DcslValidator v : getValidators())
		{
			// Each validator receives this component so it can read the current value; the flag is
			// passed on unchanged.
			List<ValidationError> errros = v.validate(this, dependentValuesIsEmpty);
			result.addAll(errros);
		}
		return result;
	}


	@Override
	public List<DcslValidator> getValidators()
	{
		return m_Validators;
	}

	/**
	 * à usage privé de la classe
	 */
	private String m_XmlPath;
	
	private String m_ToolTipText;

	/**
	 * Starts empty; callers add validators through getValidators(), which returns this same list.
	 */
	private final List<DcslValidator> m_Validators = new ArrayList<DcslValidator>();
}
