package com.renrirex.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Itérateur contenant un seul élément
 *
 * @param <T>   Le type de l'élément de la collection et de l'itérateur.
 * 
 */
public class Single<T> implements Iterable<T> {
    /**
     * Construit une collection vide.
     */
    public Single() {
    }

    /**
     * Construit une collection contenant l'objet spécifié.
     * @param o L'objet à placer dans la collection.
     */
    public Single(T o) {
        // A null argument leaves the collection empty, so iteration yields nothing rather than a
        // null element.
        if (o != null) {
            m_List.add(o);
        }
    }

    /**
     * Retourne l'itérateur sur l'objet contenu dans la collection.
     * @return l'itérateur sur l'objet contenu dans la collection.
     */
    @Override
    public Iterator<T> iterator() {
        return m_List.iterator();
    }

    private ArrayList<T> m_List = new ArrayList<T>();
}
