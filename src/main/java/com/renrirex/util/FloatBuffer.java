package com.renrirex.util;

/**
 * Un buffer de float (optimisé en interne)
 *
 */
public final class FloatBuffer {
    /**
     * Construit un buffer vide.
     */
    public FloatBuffer () {
    }

    /**
     * Crée un tampon d'au moins size éléments
     * @param size Le nombre d'éléments.
     */
    public FloatBuffer (int size) {
        // Only capacity is reserved; length stays 0.
        ensureCapacity(size);
    }

    /**
     * Référence le buffer sur le tableau de float spécifié
     * @param d Le tableau de float
     */
    public final void set(float [] d) {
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
     * @param floatBuffer Le buffer à ajouter.
     */
    public final void append(FloatBuffer floatBuffer) {
        append(floatBuffer.data, 0, floatBuffer.length);
    }

    /**
     * Ajoute les données au buffer.
     * @param toAppend Les données à ajouter.
     */
    public final void append(float[] toAppend) {
        append(toAppend, 0, toAppend.length);
    }

    /**
     * Ajoute l'élément au buffer.
     * @param d La valeur à ajouter.
     */
    public final void append(float d) {
        ensureCapacity(length + 1);
        data[length] = d;
        ++length;
    }

    /**
     * Ajoute l'élément au buffer.
     * @param toAppend Les données à ajouter.
     * @param start Le début (dans le tableau source)
     * @param elementCount   le nombre d'éléments à copier
     */
    public final void append(float[] toAppend, int start, int elementCount) {
        int idx = length;
        // Growth may replace data, so the copy must come after ensureCapacity.
        ensureCapacity(length + elementCount);
        if (elementCount != 0)
            System.arraycopy(toAppend, start, data, idx, elementCount);
        length += elementCount;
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
     * Grows to double the capacity or to minCapacity, whichever is larger: 4 needing 5 becomes 8.
     * A doubling that overflows to a negative value falls back to minCapacity.
     */
    private void ensureCapacity(int minCapacity)
    {
        final int oldCapacity = data == null ? 0 : data.length;
        if (minCapacity > oldCapacity)
        {
            final float[] oldData = data;
            int newCapacity = (oldCapacity * 2);
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;

            data = new float[newCapacity];
            // Only the first length values are carried over.
            if (oldData != null)
                System.arraycopy(oldData, 0, data, 0, length);
        }
    }

    /**
     * Construit et retourne un nouveau tableau qui duplique les valeurs du buffer courant.
     * @return Le nouveau tableau.
     */
    public final float [] dupData() {
        // A buffer with no array gives null rather than an empty array.
        if (data == null)
            return null;
        else {
            final float [] result = new float[length];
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

//-----------------------------------------------------------------------------------------------
// Accessors
//-----------------------------------------------------------------------------------------------
    /** Retourne une copie des valeurs du tampon dans un tableau. */
    public final float [] toArray() {
        return dupData();
    }

    // Attributs
    public float[] data = null;
    /**
     * Only the first length entries of data are meaningful; data.length is the capacity.
     */
    public int length = 0;
}
