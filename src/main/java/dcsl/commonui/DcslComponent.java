/*
 * Contract for a form component that holds a value bound to an XML path, carries a tool tip and a
 * list of validators, and reports validation errors as a list.
 */
package dcsl.commonui;

import dcsl.commonui.validator.DcslValidator;
import dcsl.commonui.validator.ValidationError;

import java.util.List;

public interface DcslComponent
{
	/**
	 * Property names matching the value, xmlPath and toolTipText accessors.
	 */
	public static final String PROP_VALUE = "value";
	public static final String PROP_XML_PATH = "xmlPath";
	public static final String PROP_TOOL_TIP_TEXT = "toolTipText";
	
	public Object getValue();
	public void setValue(Object value);
	
	public String getXmlPath();
	public void setXmlPath(String path);
	
	
	public String getToolTipText();
	public void setToolTipText(String toolTipText);
	
	public List<DcslValidator> getValidators();
	
	/**
	 * redonne la liste des erreurs. Si ok, la liste est vide.
	 */
	public List<ValidationError> validateValue(boolean dependentValuesIsEmpty);
	
}
