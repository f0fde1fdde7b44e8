package com.renrirex.iml;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.core.interfaces.ISubMxArray;

public class MxLayerUtils {

    /**
     *
     * @param mx IMxArray
     * @param nDim int
     * @return int
     */
    public static int getNLayers(IMxArray mx, int nDim) {
        // Product of the sizes from dimension nDim onward, e.g. dims [2,3,4,5] with nDim 2 give
        // 20. The result is 1 when nDim reaches the dimension count.
        int count = 1;

        for (int i = nDim; i < mx.getNDims(); i++) {
            count *= mx.getSizeDim(i);
        }
        return count;
    }

    /**
     * Reusable scratch holder. mod is computed on first use and never recomputed, so one instance
     * must only serve arrays of the same shape.
     */
    public static class LayerMultiIndex {

        public int[] result;
        public int[] mod;

    }

    /**
     * Cette méthode renvoie un multi-indice de lignes correspondant à la position du layer dont le
     * numéro global est spécifié par le paramètre layer.
     * Note : dans le cas d'une une matrice de m_nDim inférieur à la matrice parent, il vaut utiliser cette
     * méthode pour créer un multi-indice et le communiquer à la SubMxArray. (Algorithme différent
     * des sous matrices de m_nDim=0).
     * @param mx ISubMxArray
     * @param layer int
     * @param args LayerMultiIndex
     * @return int[]
     */
    public static int[] getLayerMultiIndex(ISubMxArray mx, int layer,
                                                 LayerMultiIndex args) {
        IMxArray parent = mx.getParent();
        // A longer array left from an earlier call is kept, but the algorithm then rejects it.
        if (args.result == null || args.result.length < parent.getNDims() - mx.getNDims()) {
            args.result = new int[mx.getParent().getNDims() - mx.getNDims()];
        }
        getLayerMultiIndexAlgorithm(mx.getParent().getDims(),mx.getNDims(),mx.getParent().getNDims(),layer,args);
        return args.result;
    }

    /**
     * Splits a layer number into one index per dimension from dimsOffset on, in mixed radix.
     * Example: sizes [2,3,4,5], offset 2, layer 7 give mod=[1,4], index 1 on the last dimension
     * and 3 on the first, since 3 + 1*4 = 7.
     */
    public static void getLayerMultiIndexAlgorithm(int[] sizeDims,int dimsOffset,int totalDims,int layer,LayerMultiIndex args){

        /**
         * Remarque : Dans le cas sous matrice de matrice (mais pas cas sous matrice de m_nDim=0),
         * les dimensions du parent sont utilisée, or les layers d'une sous matrice sont en général
         * de plus petites tailles, mais cela n'intervient pas dans l'algorithme.
         */

        int nDims = (totalDims-dimsOffset);

        // On calcule les différence de changement de layers pour les layers
        // des dimensions supérieures à 2
        if (args.mod == null) {
            args.mod = getLayersModuloArray(sizeDims,nDims,dimsOffset);
        }

        // A longer result is rejected here and a shorter one fails on indexing below, so it must
        // hold exactly nDims entries.
        if (nDims < args.result.length) {
            throw new RuntimeException("Algorithme mal initialisé.");
        }

        // On balaie les layers des dimensions larges.
        for (int i = nDims - 1; i > 0; i--) {

            // Calcul du multi-indice pour la dimension i
            args.result[i] = layer / args.mod[i];

            // On décrémente layer de s'il doit encore être réduit
            // pour calculer les autres layers.
            layer = layer % args.mod[i];
        }

        // On calcule le multi-indice suivant la dimension 1,ce qui correspond au modulo de layers.
        // Par contre , si la matrice est une sous m_nDim du parent, il faudra décaler
        // le layer pour atteindre le bon compte de lignes du multi-indice.
        args.result[0] = layer;

        // With two or more dimensions the remainder is already below mod[1], which equals this
        // size, so this check can only fail when nDims is 1.
        if (args.result[0] >= sizeDims[dimsOffset]) {
            throw new RuntimeException(
                    "Erreur : Algorithme mal initialisé, layer est trop grand");
        }
    }

    /**
     * mod[i] is the product of the i sizes before it, starting at dimsOffset, e.g. sizes 4,5,6
     * give [1,4,20].
     */
    private static int[] getLayersModuloArray(int[] sizeDims, int ndim, int dimsOffset) {

        int[] mod = new int[ndim];

        mod[0] = 1;
        if (ndim > 1) {
            mod[1] = sizeDims[dimsOffset];
            for (int i = 2; i < mod.length; i++) {
                mod[i] = sizeDims[dimsOffset + i - 1] * mod[i - 1];
            }
        }
        return mod;
    }
}
