package com.renrirex.util;

/**
 * Référence un object, permet de le faire passer en paramètre.
 * @param <T> Le type de l'objet.
 *
 */
public class ObjectRef<T> {
    /**
     * Référence un objet.
     */
    public ObjectRef() {}

    /**
     * Référence l'objet spécifié.
     * @param ref L'objet référencé.
     */
    public ObjectRef(T ref) {
        // The value field is public, so a callee can replace what the caller sees.
        this.value = ref;
    }
    
    /** L'objet que la référence contient */
    public T value;
}
