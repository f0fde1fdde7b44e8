/*
 * Builds a new JDOM-based registry serializer on each call, with the graphic, AWT and IO compound
 * object factories registered in that order.
 */
package com.renrirex.preferences.loader;

import com.renrirex.db.objects.compound.AwtCompoundObjectFactory;
import com.renrirex.db.objects.compound.IOCompoundObjectFactory;
import com.renrirex.db.objects.compound.RenrirexGraphicCompoundObjectFactory;
import com.renrirex.framework.xml.JDomRegistrySerializer;
import com.renrirex.framework.xml.RegistrySerializer;

public class PreferencesManagerSerializerFactory {

	public static RegistrySerializer newSerializer() {
		JDomRegistrySerializer result = new JDomRegistrySerializer();

		result.addCompoundObjectFactory(new RenrirexGraphicCompoundObjectFactory());
		result.addCompoundObjectFactory(new AwtCompoundObjectFactory());
		result.addCompoundObjectFactory(new IOCompoundObjectFactory());

		return result;
	}
}
