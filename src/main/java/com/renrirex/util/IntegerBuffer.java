package com.renrirex.util;

/**
 * Un buffer de int (optimisé en interne)
 *
 */
public final class IntegerBuffer {
    /**
     * Construit un buffer vide.
     */
    public IntegerBuffer () {
    }

    /**
     * Crée un tampon d'au moins size éléments
     * @param size Le nombre d'éléments.
     */
    public IntegerBuffer (int size) {
        // Only capacity is reserved; length stays 0.
        ensureCapacity(size);
    }

    /**
     * Référence le buffer sur le tableau d'entier spécifié
     * @param d Le tableau d'entier
     */
    public final void set(int [] d) {
        if (d != null)
        {
            // The array is shared, not copied, and length becomes its full size.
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
     * @param intBuffer Le buffer à ajouter.
     */
    public final void append(IntegerBuffer intBuffer) {
        append(intBuffer.data, 0, intBuffer.length);
    }

    /**
     * Ajoute les données au buffer.
     * @param toAppend Les données à ajouter.
     */
    public final void append(int[] toAppend) {
        append(toAppend, 0, toAppend.length);
    }

    /**
     * Ajoute l'élément au buffer.
     * @param d La valeur à ajouter.
     */
    public final void append(int d) {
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
    public final void append(int[] toAppend, int start, int len) {
        int idx = length;
        // Growth may replace data, so the copy must come after ensureCapacity.
        ensureCapacity(length + len);
        if (len != 0)
            System.arraycopy(toAppend, start, data, idx, len);
        length += len;
    }

    /**
     * Modifie la taille du buffer (la capacité n'est augmentée que si nécessaire).
     * @param size La nouvelle taille.
     */
    public final void resize(int size) {
        ensureCapacity(size);
        // Shrinking keeps the capacity; growing exposes slots past the old length, which may hold
        // earlier values.
        length = size;
    }

    /**
     * Grows to double the capacity or to minCapacity, whichever is larger: 3 needing 10 becomes
     * 10. A doubling that overflows to a negative value falls back to minCapacity.
     */
    private void ensureCapacity(int minCapacity)
    {
        final int oldCapacity = data == null ? 0 : data.length;
        if (minCapacity > oldCapacity)
        {
            final int[] oldData = data;
            int newCapacity = (oldCapacity * 2);
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;

            data = new int[newCapacity];
            if (oldData != null)
                System.arraycopy(oldData, 0, data, 0, length);
        }
    }

    /**
     * Construit et retourne un nouveau tableau qui duplique les valeurs du buffer courant.
     * @return Le nouveau tableau.
     */
    public final int [] dupData() {
        // A buffer with no array gives null rather than an empty array.
        if (data == null)
            return null;
        else {
            final int [] result = new int[length];
            System.arraycopy(data, 0, result, 0, length);
            return result;
        }
    }

    /**
     * Réserve {@code count} places en mémoire.
     */
    public final void reserve(int count) {
        ensureCapacity(count);
    }

    /** Retourne une copie des valeurs du tampon dans un tableau. */
    public final int [] toArray() {
        return dupData();
    }

    // Attributs
    public int[] data = null;
    /**
     * Only the first length entries of data are meaningful; data.length is the capacity.
     */
    public int length = 0;
}
