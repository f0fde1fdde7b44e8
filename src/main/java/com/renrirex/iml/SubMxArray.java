package com.renrirex.iml;

import com.renrirex.core.interfaces.IMxArray;

/**
 * Classe générique représentant toutes les sous matrices, y compris les matrices qui
 * réallouent de l'espace pour leur stockage.
 * Note : Les SubMxArray sont spécifiques aux slicing MxArrays.
 */

public class SubMxArray extends AbstractSubMxArray {
    /**
     * Crée une sous matrice de matrice parent. En attendant, le multi-indice est configuré sur un layer
     * particulier. Par défault, le multi-indice désigne le premier layer.
     * Si la sous matrice est déclarée dans motif où son m_nDim est inférieur à la matrice parent, le transtypage
     * est obligatoire.
     * Note : Les sous matrices comprendront le multi-indice de sélection de layer.
     * @param parent IMxArray
     * @param nDim int Dimension de la matrice réduite. ( Si dim init=[2 3 4 5], le [3 4] est un m_nDim de cette matrice )
     */
    public SubMxArray(IMxArray parent,int nDim) {
        super(parent);
        // A nDim equal to the parent's dimension count is allowed. The sub-matrix starts on the
        // first layer, at offset 0.
        if (nDim>parent.getNDims()) {
            throw new RuntimeException("La sous-matrice doit avoir une dimension inférieure à la matrice parent");
        }
        this.setDims(nDim, parent.getDims());
        this.m_Offset = 0;
    }

     /**
     * Spécifie le layer réellement mesuré.
     * Les dimension restantes sont maitenue à 0 (configuration par défaut).
     * @param layer int
     */
    public void setLayer(int layer){
        // The offset is the layer number times this sub-matrix's element count, e.g. a 2x3 slice
        // of a 2x3x4 parent at layer 2 starts at 12.
        this.m_Offset = layer*this.getLength();
        // Le test suivant n'est pas suffisant.
        if( this.m_Offset<0 || this.m_Offset >= this.getParent().getLength() ){
            // Reset before throwing, so a failed call leaves the sub-matrix on the first layer.
            this.m_Offset = 0;
            throw new RuntimeException("Cette sous-matrice ne peut pas exister");
        }
    }

    public double getImag(int idx) {
        // Indices are shifted into the parent's flat storage. idx is not checked against this
        // sub-matrix's length here, only by the parent.
        return this.getParent().getImag(idx+m_Offset);
    }

    public double getReal(int idx) {
        return this.getParent().getReal(idx + m_Offset);
    }

    public boolean isComplex() {
        // Reports the state of the whole parent, not just this layer.
        return this.getParent().isComplex();
    }

    public void setReal(int i, double v) {
        this.getParent().setReal(i + m_Offset, v);
    }

    public void setImag(int i, double v) {
        // Writes go to the parent, so a nonzero value can give the whole parent an imaginary part.
        this.getParent().setImag(i + m_Offset, v);
    }

    private int m_Offset; // Décalage des indices en cause de la sélection du layer.

}
