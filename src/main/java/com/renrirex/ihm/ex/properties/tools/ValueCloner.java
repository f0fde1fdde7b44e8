/*
 * Makes copies of property values, choosing the copy method from the value's runtime type. Colors,
 * fonts, files, integers and booleans come back as new objects, while strings and command managers
 * are returned as the same instance.
 */
package com.renrirex.ihm.ex.properties.tools;

import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.system.FileSystem;

import java.io.File;

public class ValueCloner {
	public Object clonePropertyValue(IProperty prop) {
		Object result = null;
		// The property itself must not be null, since its value is read at once.
		Object value = prop.getValue();
		if (value instanceof Color) {
			return ((Color) value).makeSameObject();
		}
		else if (value instanceof TFontEx) {
			TFontEx font = (TFontEx) value;
			// The copy keeps the font and converts the stored color to a Java color for the new
			// TFontEx.
			return new TFontEx(font.getFont(), font.getColor().convertToJava());
		}
		else if (value instanceof File) {
			return FileSystem.makeFile(((File) value).getAbsolutePath());
		}
		else if (value instanceof Integer) {
			return new Integer(((Integer) value).intValue());
		}
		else if (value instanceof String) {
			return value;		
		}
		else if (value instanceof aUiCommandManager) {
			// The command manager is shared, not copied, so any change to it is seen by both
			// holders.
			return value;
		}
		else if (value instanceof Boolean) {
			return new Boolean(((Boolean) value).booleanValue());
		}
		// A null value, or a type not matched above, gives null.
		return result;
	}
}
