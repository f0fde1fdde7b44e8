package com.renrirex.util;

/**
 * Un buffer de double (optimisé en interne)
 *
 */
public class DoubleBuffer {
    /**
     * Construit un buffer vide.
     */
    public DoubleBuffer () {
    }

    /**
     * Crée un tampon d'au moins size éléments
     * @param size Le nombre d'éléments.
     */
    public DoubleBuffer (int size) {
        // Only capacity is reserved; length stays 0.
        ensureCapacity(size);
    }

    /**
     * Référence le buffer sur le tableau de double spécifié
     * @param d Le tableau de double
     */
    public final void set(double [] d) {
        if (d != null)
        {
            // The array is shared, not copied: writes through data reach the caller's array, and
            // length becomes its full size.
            data = d;
            length = data.length;
        }
        else
        {
            data = null;
            length = 0;
        }
    }

    /**
     * Ajoute les données au buffer.
     * @param doubleBuffer Le buffer à ajouter.
     */
    public final void append(DoubleBuffer doubleBuffer) {
        append(doubleBuffer.data, 0, doubleBuffer.length);
    }

    /**
     * Ajoute les données au buffer.
     * @param toAppend Les données à ajouter.
     */
    public final void append(double[] toAppend) {
        append(toAppend, 0, toAppend.length);
    }

    /**
     * Ajoute l'élément au buffer.
     * @param d La valeur à ajouter.
     */
    public final void append(double d) {
        ensureCapacity(length + 1);
        data[length] = d;
        ++length;
    }

    /**
     * Ajoute l'élément au buffer.
     * @param toAppend Les données à ajouter.
     * @param start Le début (dans le tableau source)
     * @param len   le nombre d'éléments à copier
     */
    public final void append(double[] toAppend, int start, int len) {
        if (len == 0)
            return;
        int idx = length;
        // Growth may replace data, so the copy must come after ensureCapacity.
        ensureCapacity(length + len);
        System.arraycopy(toAppend, start, data, idx, len);
        length += len;
    }

    /**
     * Modifie la taille du buffer (la capacité n'est augmentée que si nécessaire).
     * @param size La nouvelle taille.
     */
    public final void resize(int size) {
        ensureCapacity(size);
        // Shrinking keeps the capacity; growing exposes slots past the old length, which are zero
        // in a fresh array but may hold earlier values otherwise.
        length = size;
    }

    /**
     * Grows to twice the capacity, or to minCapacity if that is larger: 10 needing 11 becomes 20,
     * 0 needing 5 becomes 5. If doubling overflows to a negative value, minCapacity is used.
     */
    private void ensureCapacity(int minCapacity)
    {
        final int oldCapacity = data == null ? 0 : data.length;
        if (minCapacity > oldCapacity)
        {
            final double[] oldData = data;
            int newCapacity = (oldCapacity * 2);
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;

            data = new double[newCapacity];
            // Only the first length values are carried over; the remaining slots start at zero.
            if (oldData != null)
                System.arraycopy(oldData, 0, data, 0, length);
        }
    }

    /**
     * Construit et retourne un nouveau tableau qui duplique les valeurs du buffer courant.
     * @return Le nouveau tableau.
     */
    public final double [] dupData() {
        // A buffer with no array gives null rather than an empty array.
        if (data == null)
            return null;
        else {
            final double [] result = new double[length];
            System.arraycopy(data, 0, result, 0, length);
            return result;
        }
    }

    /**
     * Réserve {@code elementCount} places en mémoire.
     */
    public final void reserve(int elementCount) {
        ensureCapacity(elementCount);
    }

    /**
     * Supprime l'élément spécifié
     * @param i                 L'indice de départ.
     * @param elementCount      Le nombre de valeurs à supprimer.
     */
    public final void remove(int i, int elementCount) {
        System.arraycopy(data, i+elementCount, data, i, data.length-i-elementCount);
        length -= elementCount;
    }

    /**
     * Makes the capacity equal to length; a missing array is replaced by a fresh one of that size.
     */
    public void trimToSize() {
        if (data == null)
            data = new double[length];

        if (length != data.length)
            data = dupData();
    };

//-----------------------------------------------------------------------------------------------
// Accessors
//-----------------------------------------------------------------------------------------------
    /** Retourne une copie des valeurs du tampon dans un tableau. */
    public final double [] toArray() {
        return dupData();
    }

    // Attributs
    public double[] data = null;
    /**
     * Only the first length entries of data are meaningful; data.length is the capacity and may be
     * larger.
     */
    public int length = 0;
}
