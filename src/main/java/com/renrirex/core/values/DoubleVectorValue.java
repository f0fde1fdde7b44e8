package com.renrirex.core.values;

/**
 * Définit une valeur flottante. Cette classe est particulièrement
 * utile pour la gestion des nombres dans le cas d'une matrice
 * de nombres (voir <code>DoubleMatrixValue</code>). Cette classe particulière
 * est dédiée à la gestion d'un vecteur de double (matrice de nombres à une
 * ligne). La matrice ne peut comprendre qu'une ligne.
 *
 * @see DoubleMatrixValue Classe ajoutant la fonctionnalité de matrice à deux dimensions
 */

public class DoubleVectorValue extends DoubleMatrixValue
{

    /**
     * Constructeur par défaut.
     */
    public DoubleVectorValue()
    {
        super();
    }

    /**
     * Constructeur d'un vecteur de donnée
     * @param vector double[] vecteur de donnée.
     */
    public DoubleVectorValue(double[] vector)
    {
        // The vector becomes row 0 of a one-row matrix.
        super(new double[][] {vector});
    }

    @Override
    public String getText()
    {
        String result = "";
        int i = 0;
        int count = getCCount();
        result += "[";
        // Joins the cells with ", " inside brackets. Two columns give "[a, b]", and zero columns
        // give "[]".
        for(i = 0; i < count; i++)
        {
            result += getText(0, i);
            if(i != count - 1)
                result += ", ";
        }

        result += "]";
        return result;
    }

    /**
     * Ne peut pas être utilisée
     * @param text
     */
    @Override
    public void setText(String text)
    {
        // Text cannot be parsed back into a vector, so the bracketed form from getText is output
        // only.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        return getText();
    }

}
