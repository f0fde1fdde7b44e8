package com.renrirex.goi.handler;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * Reflection helpers that map a property name to a public method of the object.
 */
public final class UIDUtils {

    /** Logger. */
    private static final Logger LOGGER = Logger.getLogger(UIDUtils.class);
    // -------------------------------------------------------------------------
    // --- Propriétés
    // -------------------------------------------------------------------------

    /** Get. */
    private static final String GET = "get";

    /** Set. */
    private static final String SET = "set";

    // -------------------------------------------------------------------------
    // --- Constructeurs
    // -------------------------------------------------------------------------

    /** Constructeur par défaut. */
    private UIDUtils() {
    }

    // -------------------------------------------------------------------------
    // --- Méthodes publiques
    // -------------------------------------------------------------------------

    /**
     * 
     * Permet de déterminer si une méthode du type get existe à partir d'un nom de propriété
     * @param uidObject l'objet
     * @param propertyName le nom de la propriété d'après le nom de la méthode ou à défaut le nom de la propriété avec le get devant
     * @return retourne true si une méthode du type get existe en faisant la correspondance entre le nom de la méthode et le nom de la propriété ou à défaut la propriété avec le get devant
     */
    public static boolean hasGetPropertyFromMethodName(
        final Object uidObject,
        final String propertyName) {
        return getMethodGet(uidObject, propertyName) != null;
    }

    /**
     * 
     * Permet de déterminer si une méthode du type set existe à partir d'un nom de propriété
     * @param object l'objet
     * @param propertyName le nom de la propriété d'après le nom de la méthode ou à défaut le nom de la propriété avec le set devant
     * @return retourne true si une méthode du type set existe en faisant la correspondance entre le nom de la méthode et le nom de la propriété ou à défaut la propriété avec le set devant
     */
    public static boolean hasSetPropertyFromMethodName(
        final Object object,
        final String propertyName) {
        return getMethodSet(object, propertyName) != null;
    }

    /**
     * 
     * Permet de récupérer la valeur d'une propriété à partir d'un nom de méthode
     * @param object l'objet
     * @param propertyName le nom de la propriété
     * @return Object la valeur de la propriété
     */
    public static Object getPropertyFromMethodName(
        final Object object,
        final String propertyName) {
        Object result = null;
        final Method methodToInvoke = getMethodGet(object, propertyName);
        if (methodToInvoke != null) {
        		try {
        		    // The method is invoked with no arguments. If the matched method needs
        		    // parameters, the call fails, the error is logged, and null is returned.
        		    result = methodToInvoke.invoke(object);
        		} catch (final IllegalAccessException iae) {
        		    LOGGER.error(iae, iae);
        		} catch (final IllegalArgumentException iae) {
        		    LOGGER.error(iae, iae);
        		} catch (final InvocationTargetException ite) {
        		    LOGGER.error(ite, ite);
        		}
        }
        // A null result can mean either a null property value or a failed invocation.
        return result;
    }

    /**
     * 
     * Permet de modifier la valeur d'une propriété à partir d'un nom de méthode
     * Une méthode sans paramètre est appelée sans la valeur.
     * @param object l'objet
     * @param propertyName le nom de la propriété
     * @param value la valeur
     * @return boolean retourne true si la valeur a été mise à jour
     */
    public static boolean setPropertyFromMethodName(
        final Object object,
        final String propertyName,
        final Object value) {
        boolean result = false;
        final Method methodToInvoke = getMethodSet(object, propertyName, value);
        if (methodToInvoke != null) {
        	try {
        		// A matched method with no parameters is called without the value, so a property
        		// name can trigger an action.
        		if (methodToInvoke.getParameterTypes().length == 0) {
        		    methodToInvoke.invoke(object);
        		} else {
        		    methodToInvoke.invoke(object, value);
        		}
        	    // Only reached when invoke did not throw. Every reflective failure is logged and
        	    // yields false.
        	    result = true;
        	} catch (final IllegalAccessException iae) {
                LOGGER.error(iae, iae);
        	} catch (final IllegalArgumentException iae) {
        	    LOGGER.error(iae, iae);
        	} catch (final InvocationTargetException ite) {
        	    LOGGER.error(ite, ite);
        	}
        }
        return result;
    }

    // -------------------------------------------------------------------------
    // --- Méthodes privées
    // -------------------------------------------------------------------------

    /**
     * 
     * Permet de récupérer la méthode du type get pour une propriété
     * @param object l'objet
     * @param propertyName le nom de la propriété
     * @return Method la méthode
     */
    private static Method getMethodGet(
            final Object object,
            final String propertyName) {
        // Only public methods are searched, including inherited ones. Example: "Color" matches
        // "getColor", "getcolor" or a method named "color", without regard to case.
        final Method[] methods = object.getClass().getMethods();
        Method result = null;
        final String propertyNameWithGet = GET + propertyName;
        for (final Method m : methods) {
            if (m.getName().equalsIgnoreCase(propertyName) 
                || m.getName().equalsIgnoreCase(propertyNameWithGet)) {
                    // The first name match wins, whatever its parameter count. getMethods returns
                    // methods in no particular order, so with overloads or several matching names,
                    // the chosen method is not predictable.
                    result = m;
                    break;
            }
        }
        return result;
    }

    /**
     * 
     * Permet de récupérer la méthode du type set pour une propriété
     * @param object l'objet
     * @param propertyName le nom de la propriété
     * @return Method la méthode
     */
    private static Method getMethodSet(
        final Object object,
        final String propertyName) {
        final Method[] methods = object.getClass().getMethods();
        Method result = null;
        // Example: "Visible" matches "setVisible" or a method named "visible", without regard to
        // case.
        final String propertyNameWithSet = SET + propertyName;
        for (final Method m : methods) {
            if (m.getName().equalsIgnoreCase(propertyName) 
                || m.getName().equalsIgnoreCase(propertyNameWithSet)) {
                    // As in getMethodGet, the first match in the unordered getMethods array wins,
                    // so overloaded setters are picked arbitrarily.
                    result = m;
                    break;
            }
        }
        return result;
    }

    /**
     * 
     * Permet de récupérer la méthode du type set qui accepte la valeur, ou à défaut la première trouvée
     * @param object l'objet
     * @param propertyName le nom de la propriété
     * @param value la valeur
     * @return Method la méthode
     */
    private static Method getMethodSet(
        final Object object,
        final String propertyName,
        final Object value) {
        final String propertyNameWithSet = SET + propertyName;
        for (final Method m : object.getClass().getMethods()) {
            final Class<?>[] types = m.getParameterTypes();
            if ((m.getName().equalsIgnoreCase(propertyName)
                || m.getName().equalsIgnoreCase(propertyNameWithSet))
                && types.length == 1 && acceptsValue(types[0], value)) {
                return m;
            }
        }
        return getMethodSet(object, propertyName);
    }

    /**
     * 
     * Permet de déterminer si une valeur peut être passée à un paramètre du type donné
     * @param type le type du paramètre
     * @param value la valeur
     * @return boolean retourne true si la valeur est acceptée
     */
    private static boolean acceptsValue(
        final Class<?> type,
        final Object value) {
        try {
            Array.set(Array.newInstance(type, 1), 0, value);
            return true;
        } catch (final IllegalArgumentException iae) {
            return false;
        }
    }

}
