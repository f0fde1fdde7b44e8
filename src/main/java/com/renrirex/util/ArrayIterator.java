package com.renrirex.util;

import java.util.Iterator;

/**
 * Un itérateur sur des tableaux
 *
 * @param <T>   Type de l'élément du tableau
 * 
 */
public class ArrayIterator<T> implements Iterator<T> {
    /**
     * Crée un itérateur sur le tableau spécifié
     * @param array Le tableau d'entrér
     */
    public ArrayIterator(T [] array) {
        this(array, 0, array.length);
    }

    /**
     * Crée un itérateur sur le tableau spécifié, à partir de l'offset indiqué et pour le nombre d'éléments spécifié
     * @param array     Le tableau d'entré
     * @param offset    L'indice de la première valeur à parcourir
     * @param count     Le nombre d'éléments à parcourir
     */
    public ArrayIterator(T [] array, int offset, int count) {
        m_Array = array;
        m_Offset = offset;
        m_Count = count;
        start();
        // This check runs only when assertions are enabled, after the fields are already set.
        assert offset >= 0 && (offset+count) <= array.length;
    }

    /**
     * Rewinds to the offset so the iterator can be walked again; e.g. offset 2, count 3 visits
     * indices 2, 3 and 4.
     */
    public void start() {
        m_Index = m_Offset;
        m_End = m_Offset + m_Count;
    }

    /** {@inheritDoc } */
    @Override
    public boolean hasNext() {
        // m_End is fixed by start(), so a count of 0 gives an empty iteration.
        return m_Index < m_End;
    }

    /** {@inheritDoc } */
    @Override
    public T next() {
        final T result = m_Array[m_Index];
        m_Index++;
        return result;
    }

    /** Not supported : always throws an exception. */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    private T [] m_Array;
    private int m_Offset;
    private int m_Count;
    private int m_Index;
    private int m_End;
}
