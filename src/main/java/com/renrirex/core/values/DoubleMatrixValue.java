package com.renrirex.core.values;

import com.renrirex.dcp.iterators.IIndexedIterator;

/**
 * <p>
 * Matrice contenant des valeur de type double
 * </p>
 */

public class DoubleMatrixValue extends CompositeValue
{

   /**
    * <p>
    * Crée une nouvelle instance de DoubleMatrixValue
    * </p>
    */

   public DoubleMatrixValue()
   {
      super();
   }

   /**
    * <p>
    * Crée une nouvelle instance de DoubleMatrixValue
    * </p>
    * @param matrix la matrice
    */

   public DoubleMatrixValue(double [][] matrix)
   {
      super();
      setMatrix(matrix);
   }

   /**
    * <p>
    * Initialise la matrice
    * </p>
    * @param matrix la matrice
    */

   public void setMatrix(double [][] matrix)
   {
      int i=0;
      int j=0;
      // The first row fixes the width. An empty matrix leaves the current size unchanged.
      if(matrix.length>0)
         setSize(matrix.length,matrix[0].length);
      for(i=0;i<matrix.length;i++)
         for(j=0;j<matrix[i].length;j++)
            setValue(i,j,new DoubleValue(matrix[i][j]));
   }

   /**
    * <p>
    * Retourne une matrice en doubles
    * </p>
    * @return la matrice
    */

   public double [][] getMatrix()
   {
      double [][] result=new double[getLCount()][getCCount()];
      int i=0;
      int j=0;
      for(i=0;i<result.length;i++)
         for(j=0;j<result[i].length;j++)
            result[i][j]=((DoubleValue)getValue(i,j)).getDouble();
      return result;
   }

   public void setSize(int lCount,int cCount)
   {
      // Every cell is then reset to 0.0, so no cell is null after a resize.
      // CompositeValue.setValues also reaches this override.
      super.setSize(lCount,cCount);
      // on initialise chaque valeur a 0
      IIndexedIterator iter=getValues();
      iter.start();
      while(!iter.exhausted()) {
         iter.setItem(new DoubleValue(0.));
         iter.next();
      }
   }
}
