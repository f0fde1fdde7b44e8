/*
 * Adapts the FontPanel editor to IPropertyComponent, moving a TFontEx's font and color in and out.
 */
package com.renrirex.ihm.ex.properties.component;

import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.components.FontPanel;

/**Composant de gestion de la propriété de type {@link TFontEx}
 */
public class FontComponent
extends FontPanel
implements IPropertyComponent
{
	public void setValue(Object val)
	{
		if (val instanceof TFontEx)
		{
			TFontEx font = (TFontEx)val;
			// The style color is converted to an AWT color for the panel.
			this.setSelectedFont(font.getFont(),font.getColor().convertToJava());
		}
	}

	public Object getValue()
	{
		// A new TFontEx is built on each call.
		return new TFontEx(this.getSelectedFont(),this.getSelectedColor());
	}
}
