package com.renrirex.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collection permettant de stocker une liste de valeurs pour chaque clé.
 *
 * @param <K>     le type de la clé
 * @param <V>     le type d'une valeur
 */
public class Multimap<K, V> {
    /**
     * Retire toutes les valeurs de la collection.
     */
    public void clear() {
        m_Map.clear();
    }

    /**
     * Ajoute une valeur associée à une clé spécifique.
     * @param k La clé.
     * @param v La valeur à ajouter.
     * @return L'indice de la valeur ajoutée dans la liste associée à la clé
     */
    public int put(K k, V v) {
        // The index is the position in this key's list, e.g. the third value put under a key
        // returns 2.
        final ArrayList<V> d = get(k);
        d.add(v);
        return d.size() - 1;
    }

    /**
     * Retourne la liste de valeurs associées à une clé (ou une liste vide si la clé n'est pas présente).
     * @param k La clé
     * @return La liste des valeurs, jamais null.
     */
    public ArrayList<V> get(K k) {
        // A lookup on a missing key inserts an empty list, so get() adds the key even when nothing
        // is stored. The returned list is the stored one, and changing it changes the map.
        ArrayList<V> d = m_Map.get(k);
        if (d == null) {
            d = new ArrayList<V>();
            m_Map.put(k, d);
        }
        return d;
    }

    // Attributs
    private HashMap<K, ArrayList<V>> m_Map = new HashMap<K, ArrayList<V>>();
}
