/*
 * Holds a complex number as two doubles and converts it to and from text. The Number conversions
 * expose only the real part. toString writes forms such as "5.0-3.0i" and spells special values as
 * NaN, Inf or -Inf. valueOf reads that text back by splitting at the last sign that does not
 * follow an exponent marker. equals matches any IComplex, or any Number when the imaginary part is
 * zero. main and checkComplex run round-trip checks and throw RuntimeException on the first
 * mismatch.
 */
package com.renrirex.iml;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.interfaces.IComplex;
import com.renrirex.core.interfaces.IMxArray;

public class Complex extends Number implements IComplex {
    public Complex() {
        super();
    }

    /**
     * Construit un objet composé de la partie réelle d'un nombre complexe.
     * La partie imaginaire est donc nulle.
     * @param vr
     */
    public Complex(double vr) {
        super();
        this.m_Real = vr;
    }

    /**
     * Construit un objet complexe.
     * @param vr partie réelle
     * @param vi partie imaginaire
     */
    public Complex(double vr, double vi) {
        super();
        this.m_Real = vr;
        this.m_Imag = vi;
    }

    /**
     *
     * @return double
     */
    public double getReal() {
        return this.m_Real;
    }

    /**
     *
     * @return double
     */
    public double getImag() {
        return this.m_Imag;
    }

    /**
     * Retourne une nouvelle instance similaire à l'instance courante
     * @return IIJLObject
     */
    public IIJLObject makeSame() {
        Object result = null;
        try {
            result = clone();
        }
        catch (CloneNotSupportedException ex) {
            // A CloneNotSupportedException becomes an unchecked RuntimeException that carries only
            // the message.
            throw new RuntimeException(ex.getMessage());
        }
        return (IIJLObject)result;
    }

    public IIJLObject makeDeepSame() {
        // Both fields are primitive doubles, so the shallow clone from makeSame already shares no
        // state.
        return makeSame();
    }

    /**
     * All four Number conversions drop the imaginary part. intValue truncates as a double-to-int
     * cast does, so 2.9+5i gives 2.
     */
    public double doubleValue() {
        return this.getReal();
    }

    public float floatValue() {
        return new Double(this.getReal()).floatValue();
    }

    public int intValue() {
        return new Double(this.getReal()).intValue();
    }

    public long longValue() {
        return new Double(this.getReal()).longValue();
    }

    public IMxArray mxArrayValue(){
        // Wraps this number as the only element of a fresh 1x1 array.
        IMxArray result = new MxArray();
        result.resize(1, 1);
        result.set(0,0,this);
        return result;
    }

    public String toString(){
        return toString(this.m_Real,this.m_Imag);
    }

    public void toString(StringBuffer result){
        toString(this.m_Real,this.m_Imag,result);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result=false;
        if (obj instanceof IComplex) {
            IComplex other = (IComplex)obj;
            // Parts are compared with ==, so a NaN part never matches, while 0.0 and -0.0 match.
            result = (this.getReal() == other.getReal() && this.getImag() == other.getImag());

        } else if (obj instanceof Number) {
            Number other = (Number)obj;
            // Any Number is compared through doubleValue, so new Complex(3) equals the Integer 3
            // but not the value 3+1i.
            result = (this.getReal() == other.doubleValue() && this.getImag() == 0);

        }
        return result;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so values that compare equal share a hash.
        long bits = Double.doubleToLongBits(this.m_Real + 0.0) * 31 + Double.doubleToLongBits(this.m_Imag + 0.0);
        // Folds the 64-bit combination into an int by XOR-ing its high and low halves.
        return (int)(bits ^ (bits >>> 32));
    }

    static public String toString(double vr, double vi) {
        String result = null;
        // With a zero imaginary part only the real part is written, through String.valueOf. An
        // infinite real part therefore prints as "Infinity" here rather than "Inf".
        if (vi == 0) {
            result = String.valueOf(vr);
        }
        else {
            StringBuffer buffer = new StringBuffer();
            Complex.toString(vr, vi, buffer);
            result = buffer.toString();
        }
        return result;
    }

    /**
     * Ajoute au buffer la représentation du nombre complexe de partie réelle vr
     * et de partie imaginaire vi.
     * @param vr double
     * @param vi double
     * @param buffer StringBuffer
     */
    static public void toString(double vr, double vi, StringBuffer buffer) {
        append(buffer, vr);
        // A zero imaginary part is left out. A negative one brings its own minus sign from append,
        // and any other value gets an explicit '+'. So (5,3) gives "5.0+3.0i", (5,-3) gives
        // "5.0-3.0i", and a NaN imaginary part gives "+NaNi".
        if (vi!=0) {
            if (vi<0) {
                append(buffer, vi);
            }
            else {
                buffer.append('+');
                append(buffer, vi);
            }
            buffer.append('i');
        }
    }


    /**
     * Finite values go through StringBuffer.append(double), which produces the same digits as
     * Double.toString.
     */
    private static final void append(StringBuffer buffer, double d){
        if (Double.isNaN(d)) {
            buffer.append("NaN");
        }
        else
            if (d==Double.POSITIVE_INFINITY) {
                buffer.append("Inf");

            }
            else
                if (d==Double.NEGATIVE_INFINITY) {
                    buffer.append("-Inf");

                }
                else {
                    buffer.append(d);
                }
    }
    /**
     * Crée un objet complexe à partir de la représenatation sous forme String du nombre complexe.
     * @param str String
     * @return Complex
     * @throws NumberFormatException
     */
    public static Complex valueOf(String str) throws NumberFormatException {
        Complex result = null;
        int len = str.length();
        // Only strings of three or more characters that end in 'i' take this split path. Shorter
        // forms such as "i" or "3i" fall to the else branch.
        if ( (len > 2) && str.charAt(len-1)=='i') {
            // chercher les signes + et -, ce qui décalera la décomposition.
            // On trouve le signe le plus loin dans la chaine.
            int i = str.lastIndexOf("+");
            int j = str.lastIndexOf("-");
            int k = i>j? i : j;
            // Example "1e-5+2e-3i": the last sign is at index 7 and follows 'e', so the search
            // resumes before it and stops at the '+' at index 4. This gives the real text "1e-5"
            // and the imaginary text "+2e-3".
            while (k>0 && (str.charAt(k-1)=='E' || str.charAt(k-1)=='e')) {
                // A sign right after an exponent marker belongs to the number, not the split.
                i = str.lastIndexOf("+", k-1);
                j = str.lastIndexOf("-", k-1);
                k = i>j? i : j;
            }
            // No sign means the value is purely imaginary, e.g. "12i" gives 0+12i.
            if (k==-1) {
                // Pas de partie réelle
                String sI = str.substring(0,len-1);
                result = new Complex(0,Double.valueOf(sI).doubleValue());
            } else
            if (k==0) {
                // Pas de partie réelle
                String sI = str.substring(0,len-1);
                result = new Complex(0,Double.valueOf(sI).doubleValue());
            } else {
                // la partie réelle va de 0 à k
                String sR = str.substring(0,k);
                // la partie imaginaire en dehors du i final
                String sI = str.substring(k,len-1);
                switch (sI.length()) {
                    case 0 :
                        result = new Complex(Double.valueOf(sR).doubleValue(),1);
                        break;
                    // A lone sign stands for a unit imaginary part: "3+i" gives 3+1i and "3-i"
                    // gives 3-1i.
                    case 1 :
                        // C'est le i tout seul qui reste
                        char ch = sI.charAt(0);
                        switch (ch) {
                            case '+' :
                                result = new Complex(Double.valueOf(sR).doubleValue(),1);
                                break;
                            case '-' :
                                result = new Complex(Double.valueOf(sR).doubleValue(),-1);
                                break;
                        }
                        break;
                    default :
                }
                // Every other case parses the signed imaginary text. Malformed text makes
                // Double.valueOf throw NumberFormatException.
                if (result==null) {
                    result = new Complex(Double.valueOf(sR).doubleValue(),Double.valueOf(sI).doubleValue());
                }
            }
        } else {

            if (len>=1) {
                if (str.equals("i")) {
                    result = I;
                }
                else
                if (str.equals("-i")) {
                    result = new Complex(0,-1);

                } else
                if (str.charAt(len-1)=='i') {
                    String sI = str.substring(0,len-1);
                    result = new Complex(0,Double.valueOf(sI).doubleValue());
                }

            }
            // Anything not matched above is parsed as a purely real value. An empty string reaches
            // this call and throws NumberFormatException.
            if (result==null) {
                result= new Complex(Double.valueOf(str).doubleValue());
            }

        }
        return result;
    }

    public static void main(String[] args) {
        checkComplex(new Complex( 0,  0));
        checkComplex(new Complex( 1,  0));
        checkComplex(new Complex( 0,  1));
        checkComplex(new Complex( 5,  3));
        checkComplex(new Complex(-1,  0));
        checkComplex(new Complex( 0, -1));
        checkComplex(new Complex(-5,  3));
        checkComplex(new Complex( 5, -3));
        checkComplex(new Complex(-5, -3));
        Complex c = null;
        c = valueOf("i");
        if (!c.equals(new Complex(0,1))) throw new RuntimeException("i");
        c = valueOf("-i");
        if (!c.equals(new Complex(0,-1))) throw new RuntimeException("i");
        c = valueOf("3i");
        if (!c.equals(new Complex(0,3))) throw new RuntimeException("3i");
        c = valueOf("+3i");
        if (!c.equals(new Complex(0,3))) throw new RuntimeException("+3i");
        c = valueOf("-3i");
        if (!c.equals(new Complex(0,-3))) throw new RuntimeException("-3i");
        c = valueOf("3.0000003i");
        if (!c.equals(new Complex(0,3.0000003))) throw new RuntimeException("3.0000003i");
        c = valueOf("+3.0000003i");
        if (!c.equals(new Complex(0,3.0000003))) throw new RuntimeException("+3.0000003i");
        c = valueOf("-3.0000003i");
        if (!c.equals(new Complex(0,-3.0000003))) throw new RuntimeException("-3.0000003i");
        c = valueOf("3+i");
        if (!c.equals(new Complex(3,1))) throw new RuntimeException("3+i");
        c = valueOf("3-i");
        if (!c.equals(new Complex(3,-1))) throw new RuntimeException("3+i");
    }

    /**
     * A value passes only if reparsing its text gives an equal value and printing that value again
     * gives the identical text.
     */
    public static void checkComplex(Complex cplx) {
        String str = cplx.toString();
        Complex cplx1 = Complex.valueOf(str);
        if (!cplx1.equals(cplx)) throw new RuntimeException("1");
        if (!cplx1.toString().equals(str)) throw new RuntimeException("2");
    }

    /**
     * Both parts default to 0, so the no-argument constructor yields 0+0i.
     */
    private double m_Real = 0;
    private double m_Imag = 0;

    /**
     * Constante en i
     */
    public static final Complex I = new Complex(0,1);

}
