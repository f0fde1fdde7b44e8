/*
 * Reads, writes and looks up the type of bean properties named by an EL path, using Beans
 * Binding's ELProperty on the path wrapped as ${path}. getValue, setValue and getPropertyClass
 * turn the library's UnsupportedOperationException and PropertyResolutionException into an
 * IllegalArgumentException whose message names the path and the object. tryGetValue and
 * trySetValue call getValue and setValue and log that exception at debug level instead. So a
 * failed read returns null, and a failed write changes nothing. objectEquals is a null-aware
 * equality test.
 */
package dcsl.data.utilities;

import org.apache.log4j.Logger;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.beansbinding.PropertyResolutionException;

public final class XMLPathUtilities {

	private XMLPathUtilities(){
		
	}

	private static final Logger LOGGER = Logger.getLogger(XMLPathUtilities.class);

	/**
	 * A null result can mean two things: the path resolved to null, or the lookup failed.
	 */
	public static Object tryGetValue(Object source, String propertyPath) {
		Object value = null;
		try {
			value = getValue(source, propertyPath);
		} catch (IllegalArgumentException e) {
			LOGGER.debug("Error trying to get value", e);
		}
		return value;
	}

	public static Class<?> getPropertyClass(Object source, String property) {
		Class<?> result = null;
		ELProperty elProperty = ELProperty.create("${" + property + "}");
		try {
			// This is the type the path would accept on a write, which is not always the runtime
			// class of the current value.
			result = elProperty.getWriteType(source);
		} catch (UnsupportedOperationException e) {
			final String format = "Exception while getting property \"%1$s\" on object \"%2$s\"";
			throw new IllegalArgumentException(String.format(format, property,
					source), e);
		} catch (PropertyResolutionException e) {
			final String format = "Exception while getting property \"%1$s\" on object \"%2$s\"";
			throw new IllegalArgumentException(String.format(format, property,
					source), e);
		}
		return result;
	}

	public static Object getValue(Object source, String propertyPath)
			throws IllegalArgumentException {
		ELProperty elProperty = ELProperty.create("${" + propertyPath + "}");
		Object value = null;
		try {
			value = elProperty.getValue(source);
		} catch (UnsupportedOperationException e) {
			final String format = "Exception while getting property \"%1$s\" on object \"%2$s\"";
			throw new IllegalArgumentException(String.format(format,
					propertyPath, source), e);
		} catch (PropertyResolutionException e) {
			final String format = "Exception while getting property \"%1$s\" on object \"%2$s\"";
			throw new IllegalArgumentException(String.format(format,
					propertyPath, source), e);
		}
		return value;
	}

	public static void trySetValue(Object source, String propertypath,
			Object value) {
		try {
			setValue(source, propertypath, value);
		} catch (IllegalArgumentException e) {
			LOGGER.debug("Error trying to set value", e);
		}
	}
	
	public static void setValue(Object source, String propertyPath, Object value) throws IllegalArgumentException {

		ELProperty elProperty = ELProperty.create("${" + propertyPath + "}");
		try {
			elProperty.setValue(source, value);
		} catch (UnsupportedOperationException e) {
			final String format = "Exception while setting property \"%1$s\" to \"%2$s\" on object \"%3$s\"";
			throw new IllegalArgumentException(String.format(format, propertyPath, value, source), e);
		} catch (PropertyResolutionException e) {
			final String format = "Exception while setting property \"%1$s\" to \"%2$s\" on object \"%3$s\"";
			throw new IllegalArgumentException(String.format(format, propertyPath, value, source), e);
		}
	}

	/**
	 * Two nulls are equal, and a null o1 is unequal to any non-null o2. Otherwise o1.equals
	 * decides, so the result depends on the first argument's equals.
	 */
	public static boolean objectEquals(Object o1, Object o2) {
		boolean result;
		if (null == o1) {
			result = (o2 == null);
		} else {
			result = o1.equals(o2);
		}
		return result;
	}
	
}
