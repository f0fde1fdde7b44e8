package com.renrirex.iml;

/**
 * Elements are stored column-major in flat arrays, so element (L,C) sits at L + C * number of
 * rows. A real array of length 1 stands for the same value at every index, and a null imaginary
 * array means the matrix is real.
 */
public class MxArray extends AbstractMxArray {

    public MxArray() {
    }

    /**
     * Construit une matrice 1x1 à partir de la valeur passée.
     * @param vr double
     */
    public MxArray(double vr){
        this.resize(1, 1, vr);
    }

    /**
     * Construuit une matrice ligne à partir du tableau de double passé.
     * @param vr double[]
     */
    public MxArray(double[] vr){
        this.resize(1, vr.length, vr);
    }

    public MxArray(int[] dims,double[] real,double[] imag){

    super(dims);
    // The given arrays are kept, not copied, so later changes made by the caller show through.
    m_Real = real;
    m_Imag = imag;
    checkValid();
   }

    private void checkValid() throws RuntimeException {
        // Arrays that are null or hold at most one element pass. Any longer array must match the
        // element count, e.g. dims 2x3 need length 6.
        int len = getLength();
        // Si m_Real.length==1, c'est une réduction de matrice scalaire réelle.
        if(m_Real != null && m_Real.length > 1){
            if(m_Real.length != len){
                throw new RuntimeException("MxArray : construction (dims et real incompatible)");
            }
        }
        if(m_Imag != null && m_Imag.length > 1) {
            if(m_Imag.length != len){
                throw new RuntimeException("MxArray : construction (dims et imag incompatible)");
            }
        }
    }

    public void setRealLength(int len) {
        throw new java.lang.UnsupportedOperationException(
                "La méthode setRealLength() n'est pas encore implémentée.");
    }

    public int getRealLength() {
        // Throws NullPointerException while no real array is allocated.
        return m_Real.length;
    }


    public void setReal(int i, double v) {
        rAllocate();
        m_Real[i] = v;
    }


    public void setReal(int[] i, double d) {
        setReal(monoIndex(i), d);
    }


    public double getReal(int idx) {
        int     mCount = getLength();

        // Bounds are checked against the element count, not the array length, so a single-element
        // array serves every index.
        if (idx < 0 || idx >= mCount) throw new IndexOutOfBoundsException();

        double result;
        if (m_Real == null) {
            result = 0;
        }
        else
            switch (m_Real.length) {
                case 0 :
                    result = 0;
                    break;
                case 1 :
                    result = m_Real[0];
                    break;
                default :
                    result = m_Real[idx];
            }
        return result;
    }

    public void  setReal(double[] real){
        m_Real=real;
    }

    public double[] getReal(){
        return m_Real;
    }


    public void setImagLength(int len) {
        throw new java.lang.UnsupportedOperationException(
                "La méthode setImagLength() n'est pas encore implémentée.");
    }

    public int getImagLength() {
        return m_Imag.length;
    }


    public void setImag(int i, double v) {
        if (m_Imag != null) {
            iAllocate();
            m_Imag[i] = v;
        }
        else {
            // Writing 0 into a real matrix allocates nothing, so the matrix stays real.
            if (v != 0) {
                iAllocate();
                m_Imag[i] = v;
            }
        }
    }

    public void setImag(int[] i, double d){
        setImag(monoIndex(i), d);
    }


    public double getImag(int idx) {
        int     mCount = getLength();
        if (idx < 0 || idx >= mCount) throw new IndexOutOfBoundsException();

        double result;

        if (m_Imag == null) {
            result = 0;
        }
        else
            switch (m_Imag.length) {
                case 0 :
                    result = 0;
                    break;
                case 1 :
                    result = m_Imag[0];
                    break;
                default :
                    result = m_Imag[idx];
            }
        return result;
    }

    public void  setImag(double[] imag){
        m_Imag=imag;
    }

    public double[]  getImag(){
        return m_Imag;
    }

    public void copy(MxArray result) {
        if (getDims() != null) {
            // Arrays are cloned so the copy shares no storage. A null dims or real part here
            // leaves the matching field of result unchanged; a null imaginary part makes it real.
            result.setDims( getDims().clone());
        }

        if (m_Real != null) {
            result.m_Real = m_Real.clone();
        }
        result.m_Imag = m_Imag != null ? m_Imag.clone() : null;
    }

    /**
     * Redimensionne la matrice en N x M.
     * Les éléments existants sont conservés, les éléments additionnels
     * sont mis à la valeur spécifiée. La partie imaginaire est perdue.
     * @param N Nombre de ligne souhaité pour la matrice
     * @param M Nombre de colonne souhaité pour la matrice
     * @param dValue Valeur
     */
    public void reshape(int N, int M, Object dValue){

        // Must be captured before setSize, which drops both arrays.
        double[] oldData = m_Real;
        int oldLSize = this.getLSize();
        int oldCSize = this.getCSize();

        int i = 0,j = 0;

        // dValue must be a Number, otherwise ClassCastException.
        Number d = (Number) dValue;
        double dVal = d.doubleValue();

        this.setSize(N, M);
        for(i = 0; i < N; i++){
            for(j = 0; j < M; j++){
                if(i < oldLSize && j < oldCSize){
                    // Old elements are read with the old leading size. Example: a 2x2 stored as
                    // a,b,c,d, grown to 3x2 with fill 0, gives a,b,0,c,d,0. A single shared
                    // element stands for every old element.
                    this.set(i, j, oldData.length == 1 ? oldData[0] : oldData[i + j * oldLSize]);
                } else {
                    this.set(i, j, dVal);
                }
            }
        }

    }

    /**
     * Reshape
     * @param N int
     * @param M int
     * @see reshape(int,int,Object)
     */
    public void reshape(int N, int M){
        // Only the dimensions change and the data stays in place. The element count must therefore
        // still match the data length (e.g. 2x3 to 3x2), else checkValid throws.
        this.setSizeDim(0, N);
        this.setSizeDim(1, M);
        checkValid();
    }


    public void setSize(int N, int M) {
        if (this.getDims() == null) {
            this.setDims(new int[2]);
        }
        this.setSizeDim(0, N);
        this.setSizeDim(1, M);
        this.m_Real = null;
        this.m_Imag = null;
    }

    public void set(int L, int C, double val) {
        // The array is kept when its length already matches. A single-element array is first
        // spread over every element, so the other elements keep the shared value.
        this.rAllocate();
        this.m_Real[L + C * this.getSizeDim(0)] = val;
    }

    /**
     * New arrays are zero-filled by Java, or filled with the shared value of a single-element
     * array. An array of matching length is left untouched.
     */
    public void rAllocate() {
        int len = getLength();
        if (this.m_Real == null) {
            this.m_Real = new double[len];
        }
        else
            if (this.m_Real.length != len) {
                double shared = this.m_Real.length == 1 ? this.m_Real[0] : 0;
                this.m_Real = new double[len];
                java.util.Arrays.fill(this.m_Real, shared);
            }

    }


    public void iAllocate() {
        int len = getLength();
        if (m_Imag == null) {
            m_Imag = new double[len];
        }
        else
            if (m_Imag.length != len) {
                double shared = m_Imag.length == 1 ? m_Imag[0] : 0;
                m_Imag = new double[len];
                java.util.Arrays.fill(m_Imag, shared);
            }
    }


    public void rFree() {
        m_Real = null;
    }


    public void iFree() {
        m_Imag = null;
    }



    public boolean isComplex() {
        return m_Imag != null;
    }


    public void resize(int nl, int nc) {
        if (this.getDims() == null) {
            this.setDims(new int[2]);
        }
        this.setSizeDim(0, nl);
        this.setSizeDim(1, nc);
        this.m_Real = null;
        this.m_Imag = null;
    }

    public void resize(int nl, int nc, double[] vr) {
        if (this.getDims() == null) {
            this.setDims(new int[2]);
        }
        this.setSizeDim(0, nl);
        this.setSizeDim(1, nc);
        // Stored without a copy and without checking its length against nl*nc.
        this.m_Real = vr;
        this.m_Imag = null;
    }

    /**
     * Dimensionne une matrice à 1x1 et affecte la valeur à cette unique élément.
     * La matrice ne doit pas nécéssairement être vide au préalable.
     * @param nl int
     * @param nc int
     */
    public void resize(int nl, int nc, double vr) {
        this.resize(1,1);
        // resize(1,1) has just dropped the arrays, so this allocates one fresh element.
        this.rAllocate();
        this.m_Real[0]=vr;
    }

    public void set(int i, int j, double vr, double vi){
        this.rAllocate();
        int idx = i+j*this.getSizeDim(0);
        this.m_Real[idx] = vr;
        // A zero imaginary value does not allocate the imaginary part, so real matrices stay real.
        if(vi != 0) {
            this.iAllocate();
            this.m_Imag[idx] = vi;
        }
    }

    /**
     * Retourne la matrice courante
     * @return MxArray
     */
    public MxArray getFullMatrix(){return this;}

    private double[] m_Real; // double pour les matrices réelles
    private double[] m_Imag; // Pour les matrices complexes uniquement
}
