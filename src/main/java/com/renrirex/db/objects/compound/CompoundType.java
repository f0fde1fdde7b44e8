package com.renrirex.db.objects.compound;

import java.util.HashMap;

/**
 * Permet de spécifier le type de match Object et nom
 */
public interface CompoundType {

    /**
     * compose reads back the keys that split writes.
     */
    public Class                    getInternalClass();
    public HashMap<String, Object>  split   (Object object);
    public Object                   compose (HashMap<String, Object> components);
}
