/*
 * Chains several iterables into one sequence: add stores the sources (arrays are copied into a
 * list), and each iterator walks them in insertion order, fetching one element ahead.
 */
package com.renrirex.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Itérateur permettant de concaténer
 *
 * @param <T>   Le type de l'élément de la collection et de l'itérateur.
 */
public class Concatenate<T> implements Iterable<T> {
    /**
     * The element already fetched sits in next; hasNext only tests it for null, so elements must
     * be non-null.
     */
    class ConcatenateIterator<T> implements Iterator<T>
    {
        ConcatenateIterator(Iterator<Iterable<T>> collectionIterator)
        {
            this.collectionIterator = collectionIterator;
            this.elementIterator = null;
            // Prefetching here lets hasNext answer before the first call to next.
            next = findNext();
        }

        /**
         * Continues the current source if it has more, otherwise moves to later sources, skipping
         * empty ones; returns null once every source is exhausted.
         */
        protected T findNext() {
            T result = null;
            if (elementIterator != null && elementIterator.hasNext())
                result = elementIterator.next();
            else
            {
                while (result == null && collectionIterator.hasNext())
                {
                    elementIterator = collectionIterator.next().iterator();
                    if (elementIterator.hasNext())
                        result = elementIterator.next();
                }
            }

            return result;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        /**
         * Returns the prefetched element and fetches the following one; once exhausted it returns
         * null rather than throwing.
         */
        @Override
        public T next() {
            T result = this.next;
            this.next = findNext();
            return result;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private Iterator<Iterable<T>> collectionIterator;
        private Iterator<T> elementIterator;
        private T next;

    }

    @Override
    public Iterator<T> iterator() {
        return new ConcatenateIterator<T>(m_Lists.iterator());
    }

    public boolean add(Iterable<T> i) {
        return m_Lists.add(i);
    }

    /**
     * The array's elements are copied, so later changes to the array are not seen by iteration.
     */
    public boolean add(T [] array) {
        ArrayList<T> newList = new ArrayList<T>();
        for(T t : array)
            newList.add(t);
        return add(newList);
    }

    private ArrayList<Iterable<T>> m_Lists = new ArrayList<Iterable<T>>();
}
