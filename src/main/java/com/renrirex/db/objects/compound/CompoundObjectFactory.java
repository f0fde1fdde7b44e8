package com.renrirex.db.objects.compound;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Factory permettant de composer et décomposer des objets par nom de type
 */
public interface CompoundObjectFactory extends Serializable {

    public Object                   compose         (String type, HashMap<String, Object> components);
    public HashMap<String, Object>  split           (Object object);

    public boolean                  isValidObject    (Object object);
    public boolean                  isValidType      (String type);

    /**
     * Returns the registered class that matches the object, which may be a superclass of the
     * object's own class.
     */
    public Class                    getClass        (Object object);
}
