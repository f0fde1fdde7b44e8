package com.renrirex.gui.widgets;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.gui.widgets.digit.Digit;
import com.renrirex.gui.widgets.digit.DigitTool;
import com.renrirex.math.MathTools;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Numeric display panel.
 */
public class JDigitalMeter extends AWidget
{
    /**
     * Create a new empty digital meter, the maximum and miminum value are
     * set to 1. The value can be set by the setValue method.
     **/
    public JDigitalMeter()
    {
        // In this class min is the number of decimal digits and max the number of integer digits,
        // here one of each. build() runs again below because the super constructor's setMin/setMax
        // ran it before this class's field initializers reset m_Digits, m_Format and m_Mask.
        super(0,1,1);
        /* Build the digits array */
        build();
        /* Initialize the digit tool */
        initDigitTool();
        setForeground(Color.yellow);
        setBackground(Color.black);
    }

    public JDigitalMeter( double dValue )
    {
        // One integer digit and one decimal digit.
        super(dValue,1,1);
        /* Build the digits array */
        build();
        /* Initialize the digit tool */
        initDigitTool();
        setForeground(Color.yellow);
        setBackground(Color.black);
    }

    /**
     * Creates a new digital meter with the specified minimum and maximum
     * values. The current value is set to the smaller of the two.
     **/
    public JDigitalMeter(double dMin, double dMax)
    {
        // dMin decimal digits and dMax integer digits; the value starts at the smaller of the two.
        super(dMin,dMax);
        /* Build the digits array */
        build();
        /* Initialize the digit tool */
        initDigitTool();
        setForeground(Color.yellow);
        setBackground(Color.black);
    }

    /**
     * Creates a new digital meter. The current value, the minimum and the
     * maximum value are specified.
     **/
    public JDigitalMeter(double dCurr, double dMin, double dMax)
    {
        super(dCurr,dMin,dMax);
        /* Build the digits array */
        build();
        /* Initialize the digit tool */
        initDigitTool();
        setForeground(Color.yellow);
        setBackground(Color.black);
    }

    /**
     * Nothing to precompute for this widget.
     */
    protected void updateDrawingValues( Graphics g, double dWidth, double dHeight ){
    }

    /**
     * Draw the widget depending on the needed and the different settings done
     * before. A forground and a background color are needed.
     */
    protected void drawWidget(Graphics g, int iWidth, int iHeight)
    {
        /* Get the total digits */
        int iNDigit = (int)getMax() + (int)getMin();
        // Decimal digits are drawn at this fraction of full size.
        double dDecRatio = this.getDecimalRatio();

        // Conversion en chaine de caractere formatee pour le dessin
        String strValue = null;
        try{
            strValue = this.getFormatedValue(getValue());
        }catch( RuntimeException ex ){
            strValue = s_NAN_CSTE;
        }
        // Error texts use no decimal part, so every character is drawn full size.
        if( (strValue.compareTo( s_INFINITE_CSTE ) == 0) || (strValue.compareTo( s_NAN_CSTE ) == 0) || (strValue.compareTo( s_OVER_CSTE ) == 0) ){
            dDecRatio = 1.0;
        }

        // Width left after one padding gap per digit.
        double dTotalWidth = (iWidth - s_DIGIT_PADDING * iNDigit);
        double dTotalHeight = (iHeight);
        /* The digit diameter depend on the container size */
        double dTotalDiameter = ((dTotalWidth / (getMax() + (getMin() * dDecRatio)) - 4) / 6);
        /* Check if dHeight < 7 * dDiam, or dHeight < (7 * dRatio) * dDiam */
        double dMinDiameter = Math.min( dTotalHeight / 7.0, dTotalHeight / (7.0 * dDecRatio));
        // Example: width 200, 3 integer and 2 decimal digits, ratio 0.7 give (190 / 4.4 - 4) / 6,
        // about 6.5. A digit is 7 diameters high, so the height also caps it; with a ratio below 1
        // the cap is height / 7.
        dTotalDiameter = Math.min( dMinDiameter, dTotalDiameter);

        // After the dot, iBStr becomes 1, so later digits read one character further on. The dot
        // takes no digit cell.
        int iBStr = 0;
        int iEStr = strValue.length();

        /* Calcul la hauteur et la largeur du widget */
        double dWX = 0;
        double dWY = 0;
        double dWidgetWidth = getMax() * 6 * dTotalDiameter;
        dWidgetWidth += getMin() * 6 * dTotalDiameter * dDecRatio;
        dWX = Math.max( dWX, (0 + (dTotalWidth - dWidgetWidth) / 2) );

        /* Préparation de tous les chiffres pour un rendu rapide et précis */
        double dTotalXSize = 0;
        // First pass sets each digit's character and size and finds the common baseline.
        for(int ii = 0 ; ii < iNDigit; ii ++ ){
            /* Get the current digit to paint */
            int iIndex = ii + iBStr;
            Digit dg = m_Digits[ii];
            /* Get the character to display */
            String strCar = "";
            // Digits beyond the end of the text show a blank.
            if( iIndex < iEStr ){
                strCar += strValue.charAt( iIndex );
            }else{
                strCar = " ";
            }
            // Vérification de la présence du point indiquant une valeur décimal digne de ce nom
            if( strCar.compareTo(s_DOT_STR) == 0 ){
                /* Presence de la decimal */
                iBStr = 1;
                // A character always follows the dot, because the formatter emits a dot only when
                // there are decimal digits.
                strCar = "" + strValue.charAt( iIndex + 1 );
            }
            /* Set the matrix */
            dg.setValue( strCar );
            /* Update the delta diameter. If the digit is a decimal part, the diameter is less than a normal one */
            dg.setDelDiameter( ii < (int)getMax() ? dTotalDiameter : dTotalDiameter * dDecRatio);
            // Determination de la taille du widget de chaque digit
            double dHeight = dg.getHeight();
            // The baseline is the bottom of the tallest digit centred vertically, plus 2.
            dWY = Math.max( dWY, dTotalHeight - ((dTotalHeight - dHeight) / 2) + 2 );
            dTotalXSize += dg.getWidth() + s_DIGIT_PADDING;
        }
        // Drop the trailing gap; the total is then turned into the left margin that centres the
        // row.
        dTotalXSize -= s_DIGIT_PADDING;

        int iSize = m_Digits.length;
        dTotalXSize = (iWidth - dTotalXSize) / 2;
        for( int ii = 0; ii < iSize; ii ++ ){
            /* Get the digit */
            Digit dt = m_Digits[ii];
            /* On calcul la position verticale du digit a partir du milieu de l'affichage */
            double dHeight = dt.getHeight();
            // Bottom-aligning every digit on dWY keeps the smaller decimal digits on the integer
            // digits' baseline.
            dt.update( dTotalXSize, dWY - dHeight );
            /* Draw it */
            dt.draw( g, getForeground(), getBackground() );
            /* Shift the X offset */
            dTotalXSize += dt.getWidth() + s_DIGIT_PADDING;
        }
    }

    /**
     * Flooring drops the fraction of the non-negative values passed here; the long cast saturates
     * beyond the long range.
     */
    protected String getStringValue( double dVal )
    {
        String strResult = "";
        dVal = Math.floor(dVal);
        strResult = Long.toString((long)dVal);
        return strResult;
    }
    /**
    * Fill up the digit array and build the format and mask strings
    */
    protected void build()
    {
        // The digit count uses the truncated bounds: max 3.9 and min 2 give 5 digits.
        int iMin = (int)getMin();
        /* The decimal point doesn't correspond to a digit */
        int iTotal = iMin + (int)getMax();
        String strFormat = "";
        String strMask = "";

        m_Digits = new Digit[iTotal];
        for( int ii = 0; ii < iTotal; ii ++ ){
            /* Create a new digit */
            m_Digits[ii] = new Digit(10);
            /* Add the format. 0.000 */
            strFormat += "0";
            // Both strings are as long as the digit count. Format zeros left-pad the decimals, and
            // mask spaces left-pad the integer part.
            strMask += " ";
        }

        setFormat( strFormat );
        setMask( strMask );
    }

    /**
    * Register all the character needed for the digital meter.
    */
    protected void initDigitTool()
    {
        // Every character getFormatedValue can emit must be registered: digits, '-', ' ', and the
        // letters of the Infini, NaN and Over texts. Each construction registers them again on the
        // shared DigitTool instance.
        try{
            DigitTool.getInstance().registerKey( "0", "01111101000101100100110100010111110" );
            DigitTool.getInstance().registerKey( "1", "00000000100001111111100000010000000" );
            DigitTool.getInstance().registerKey( "2", "01000011000011100010110010010110001" );
            DigitTool.getInstance().registerKey( "3", "10000101000001101000111010011000110" );
            DigitTool.getInstance().registerKey( "4", "00011000010100010010011111110000100" );
            DigitTool.getInstance().registerKey( "5", "11100101010001101000110100011001110" );
            DigitTool.getInstance().registerKey( "6", "00111100101001100100110010010000110" );
            DigitTool.getInstance().registerKey( "7", "10000001000111100100010100001100000" );
            DigitTool.getInstance().registerKey( "8", "01101101001001100100110010010110110" );
            DigitTool.getInstance().registerKey( "9", "01100001001001100100110010100111100" );
            DigitTool.getInstance().registerKey( "-", "00010000001000000100000010000001000" );
            DigitTool.getInstance().registerKey( " ", "00000000000000000000000000000000000" );

            DigitTool.getInstance().registerKey( "O", "01111101000001100000110000010111110" );
            DigitTool.getInstance().registerKey( "o", "00011100010001001000100100010001110" );
            DigitTool.getInstance().registerKey( "V", "11111000000010000000100000101111100" );
            DigitTool.getInstance().registerKey( "v", "00111000000010000000100000100011100" );
            DigitTool.getInstance().registerKey( "E", "11111111001001100100110010011000001" );
            DigitTool.getInstance().registerKey( "e", "00011100010101001010100101010001100" );
            DigitTool.getInstance().registerKey( "R", "11111111001000100110010010100110001" );
            DigitTool.getInstance().registerKey( "r", "00111110001000001000000100000001000" );

            DigitTool.getInstance().registerKey( "I", "00000001000001111111110000010000000" );
            DigitTool.getInstance().registerKey( "i", "00000000010001101111100000010000000" );

            DigitTool.getInstance().registerKey( "N", "11111110010000000100000001001111111" );
            DigitTool.getInstance().registerKey( "n", "00111110001000001000000100000001111" );

            DigitTool.getInstance().registerKey( "F", "11111111001000100100010010001000000" );
            DigitTool.getInstance().registerKey( "f", "00010000111111100100010000000100000" );

            DigitTool.getInstance().registerKey( "A", "01111111000100100010010001000111111" );
            DigitTool.getInstance().registerKey( "a", "00000100010101001010100101010001111" );
        }catch(Exception ex ){
            ex.printStackTrace();
        }
    }

    /**
    * Return the value formatted with getMax() integer digits and getMin()
    * decimal digits.
    *
    * @param dValue   : value to format
    */
  	protected String getFormatedValue( double dValue )
	  {
		    // Decimals are truncated, not rounded.
		    String strResult = "";
		    int iMin = (int)getMin();
		    int iMax = (int)getMax();
		    boolean bWithDot = true;

        if( Double.isInfinite(dValue) ){
            strResult = s_INFINITE_CSTE;
            bWithDot = false;
        }else if( Double.isNaN( dValue ) ){
            strResult = s_NAN_CSTE;
            bWithDot = false;
        }else{

    		    // The sign is prepended to the integer text and takes one integer digit: with 3
    		    // integer digits, -12 fits but -123 gives Over.
    		    int iSign = (dValue < 0 ? -1 : 1);
    		    if( iSign == -1 ){
                strResult = "-";
            }
    		    dValue = Math.abs(dValue);

    		    // Extraction des parties entieres et decimales du nombre
    		    double dDec = dValue - Math.floor(dValue);

    		    // Serialisation des parties
    		    String strPart1 = "";
    		    String strPart2 = "";

    		    // Serialisation de la partie entiere
    		    if( iMax > 0 ){
                strPart1 = getStringValue(dValue);
                // Signed
                strPart1 = strResult + strPart1;
            }else{
                // With no integer digits, neither the dot nor the sign is shown.
                bWithDot = false;
            }

    		    // Verification de la coherence de la taille du nombre avec le format
    		    int iSize = strPart1.length();
    		    if( iSize <= iMax ){
      		      /* Cas ou on compose la partie decimale */
                if( iMin > 0 ){
                    strPart2 = getStringValue( dDec * Math.pow( 10, iMin ) );
                    // Decimals are left-padded with zeros: 7.0625 with 3 decimals gives 62, then
                    // 062.
                    strPart2 = getFormat().substring(0, iMin - Math.min(strPart2.length(), iMin)) + strPart2;
                }else{
                    bWithDot = false;
                }
                /* Prefixe le mask a la partie entiere */
                strResult = getMask().substring( 0, iMax - iSize );
                // Mask spaces right-align the integer part: -12 in 5 integer digits becomes "
                // -12". -12.345 with 3 integer and 2 decimal digits gives "-12.34".
                strResult = strResult + strPart1;
                if( bWithDot )
                    strResult = strResult + s_DOT_STR;
                strResult = strResult + strPart2;
            }else{
                strResult = s_OVER_CSTE;
			          bWithDot = false;
            }
        }
        // The dot is drawn by the last integer digit rather than by a cell of its own.
        if( iMax != 0 )
            m_Digits[iMax - 1].setDotPresent( bWithDot );  // Affichage du point ou non
        return strResult;
	  }

    protected void setFormat( String strFormat ) {
	      m_Format = strFormat;
	  }

    protected String getFormat(){
	      return m_Format;
	  }

    protected void setMask( String strMask ){
	      m_Mask = strMask;
	  }

    protected String getMask(){
	      return m_Mask;
	  }

    public void setMin(double dMin)
    {
        super.setMin( dMin );
        // The digit count depends on min and max, so the digits and the format and mask strings
        // are rebuilt.
        build();
    }

    public void setMax(double dMax) {
        super.setMax( dMax );
        build();
    }

    public void setDecimalRatio(double dRatio)
    {
	      m_dDecimalRatio = dRatio;
    }

    public double getDecimalRatio() {
	      return this.m_dDecimalRatio;
    }

	  public void setUserData( IMxArray userData ) {
	  }

	  public IMxArray getUserData() {
	      return null;
	  }

    /**
     * Inner class that represents a digital number
     */
    class DigitalNumber
    {
        /**
         * Decimals are truncated to iMin digits, and only ipart carries the sign.
         */
        DigitalNumber( int iMax, int iMin, double dValue )
        {
            boolean bPositive = (dValue >= 0 ? true : false);
            dValue = Math.abs(dValue);
            // Séparation partie entiere de la partie décimale
     		    double dipart = Math.floor( dValue );
            ipart = (long)dipart;
            // Extraction de la partie decimale sur iMin chiffres
            double ddpart = Math.floor( (dValue - dipart) * Math.pow( 10, iMin ) );
            dpart = (long)ddpart;
            if( !bPositive ){
                ipart = -ipart;
            }
        }
        public long ipart = 0;
        public long dpart = 0;
    }

    /**
    * Return true if the repaint of the widget is needed. false otherwise
    */
    public boolean neededRepaintValue( double dOld, double dNew, double dEpsilon )
    {
        boolean bResult = true;

        // The same NaN or the same infinity shows the same text, so no repaint. A finite value
        // paired with a non-finite one keeps the result true.
        if( Double.isNaN(dOld) && Double.isNaN(dNew) ){
            bResult = false;
        }else if( (dOld == Double.POSITIVE_INFINITY) && (dNew == Double.POSITIVE_INFINITY) ){
            bResult = false;
        }else if( (dOld == Double.NEGATIVE_INFINITY) && (dNew == Double.NEGATIVE_INFINITY) ){
            bResult = false;
        }else if( MathTools.isFinite(dOld) && MathTools.isFinite(dNew) ){
            int iMin = (int)getMin();
            int iMax = (int)getMax();
            DigitalNumber nd1 = new DigitalNumber( iMax, iMin, dOld );
            DigitalNumber nd2 = new DigitalNumber( iMax, iMin, dNew );
            // Finite values repaint only when the sign, the integer part or the truncated decimals
            // differ: with 2 decimals, 1.234 and 1.2349 match.
            bResult = (nd1.ipart != nd2.ipart || nd1.dpart != nd2.dpart || (dOld < 0) != (dNew < 0));
        }
        return bResult;
    }

    /**
     * Array of different Digits use to draw the ASCCI's character
     */
    private Digit m_Digits[] = new Digit[5];
    // Format pour la serialisation du nombre double
    private String m_Format = "#.##";
    private String m_Mask = "";
    /**
     * Decimal digits are drawn at 70% of the integer digit size.
     */
    private double m_dDecimalRatio = 0.7;

    /**
     * Some constant strings
     */
    public static final String s_INFINITE_CSTE = "Infini";
    public static final String s_NAN_CSTE = "NaN";
    public static final String s_OVER_CSTE = "Over";
    /**
     * Gap between digits, in pixels.
     */
    public static final double s_DIGIT_PADDING = 2;
    public static final String s_DOT_STR = ".";
}
