package com.renrirex.goi.handler;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Handler 'par default'.<br>
 */
public class DefaultObjectHandler extends AbstractObjectHandler {
    /** Logger. */
    private static final Logger LOGGER = Logger.getLogger(DefaultObjectHandler.class);
    /** Propriétés gérées par la classe parent. */
    private static final ArrayList<String> PARENTPROPERTIES = new ArrayList<String>();
    static {
        // These names are answered by AbstractObjectHandler; every other name is resolved by
        // reflection on the object.
        PARENTPROPERTIES.add("Children");
        PARENTPROPERTIES.add("Type");
        PARENTPROPERTIES.add("Parent");
    }
    /**
     * Defini par default une propriété via une méthode set de l'objet sous-jacent.
     *
     * @see ObjectHandler#setHandlerProperty(java.lang.String, java.lang.Object)
     */
    @Override
    public void setHandlerProperty(String propertyName, Object value) {
        final Object o = getObject();
        // Failures inside the invoked setter are logged by UIDUtils rather than thrown, and are
        // reported through its false result.
        if (UIDUtils.hasSetPropertyFromMethodName(o, propertyName)) {
            if (!UIDUtils.setPropertyFromMethodName(o, propertyName, value)) {
                String setErrorMessage = "'" + propertyName
                        + "' n'a pas pu être défini sur '" + o.toString() + "'";
                LOGGER.error(setErrorMessage);
                throw new IllegalArgumentException(setErrorMessage);
            }
            return;
        }
        String errorMessage = "'" + propertyName
                + "' n'est pas une propriété de '" + o.toString() + "'";
        LOGGER.error(errorMessage);
        throw new IllegalArgumentException(errorMessage);
    }
    /**
     * @see ObjectHandler#getHandlerProperty(java.lang.String)
     */
    @Override
    public Object getHandlerProperty(String propertyName) {
        Object result = null;
        // contains is case-sensitive here, so "type" is looked up on the object by reflection
        // instead of being answered by the parent.
        if (PARENTPROPERTIES.contains(propertyName)) {
            result = super.getHandlerProperty(propertyName);
        } else {
            final Object o = getObject();
            if (!UIDUtils.hasGetPropertyFromMethodName(o, propertyName)) {
                String errorMessage = "'" + propertyName
                        + "' n'est pas une propriété de '" + o.toString() + "'";
                LOGGER.error(errorMessage);
                throw new IllegalArgumentException(errorMessage);
            }
            // A getter that fails when invoked yields null, not an exception.
            result = UIDUtils.getPropertyFromMethodName(o, propertyName);
        }
        return result;
    }

}
