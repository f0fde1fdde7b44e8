package com.renrirex.gui.widgets.digit;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Permet de dessiner un digit sous la forme d'une matrice de points de
 * s_H_DEL_COUNT colonnes sur s_V_DEL_COUNT lignes, suivie d'un point.
 *
 * La largeur est équivalente à 6 * delDiameter + s_POINT_PADDING
 * La hauteur est équivalente à 7 * delDiameter
 *
 * Le digit est fixe mais la clé qui correspond au digit peut changer.
 * Cela permet de changer dynamiquement l'apparence de celui-ci.
 *
 * La valeur du digit désigne une clé enregistrée dans DigitTool. Celle-ci
 * contient un caractère par point, colonne par colonne : '1' pour un point
 * allumé, tout autre caractère pour un point éteint.
 */
public class Digit {
    /**
     * Uses " " as the value and s_POINT_PADDING (4.0) as the point diameter. " " must be
     * registered in DigitTool before draw is called.
     */
    public Digit() {
        this(" ", s_POINT_PADDING);
    }

    public Digit(String value) {
        this(value, s_POINT_PADDING);
    }
    
    public Digit(double diameter) {
        this(" ", diameter);
    }

    public Digit(String value, double diameter) {
        setValue(value);
        setDelDiameter(diameter);
    }

    /**
     * Builds a circle centred on (x, y). With diameter 4, makeDel(6, 6) spans 4..8 on both axes.
     */
    protected Shape makeDel(double x, double y) {
        
        double diameter = getDelDiameter();
        
        double realx = x - diameter / 2.0;
        double realy = y - diameter / 2.0;
        
        return new Ellipse2D.Double(realx, realy, diameter, diameter);
    }
    
    /**
     * (x, y) is the top-left corner of the digit. Shapes are only built here, so this must run
     * before draw and again after setDelDiameter. Example with diameter 4 at x = 0: column centres
     * are 2, 6, 10, 14 and 18, and the dot centre is 2 + 5*4 + 4 = 26, so the drawing ends at 28,
     * which is getWidth().
     */
    public void update(double x, double y) {
        
        double diameter = getDelDiameter();
        
        double realx = x + diameter / 2.0;
        double realy = y + diameter / 2.0;
        
        // Construction de la matrice
        m_Matrice = new Shape[s_H_DEL_COUNT][s_V_DEL_COUNT];
        for(int i = 0 ; i < s_H_DEL_COUNT ; ++i) {
            for (int j = 0 ; j < s_V_DEL_COUNT ; ++j) {
                m_Matrice[i][j] = makeDel(realx + i * diameter, realy + j * diameter);
            }
        }
        
        // Le point est aligné sur la dernière ligne de la matrice
        realx = realx + (s_H_DEL_COUNT * diameter) + s_POINT_PADDING;
        // The dot shares the centre height of the seventh row: 2 + 6*4 = 26 with diameter 4 at y =
        // 0.
        realy = realy + ((s_V_DEL_COUNT - 1) * diameter); 
        
        m_DotShape = makeDel(realx, realy);
    }
    
    public void draw(Graphics g, Color onColor, Color offColor) {
        
        // Debut de l'affichage
        String key = DigitTool.getInstance().getValue(getValue());
        // The value must be registered in DigitTool. For an unknown value getValue returns null
        // and charAt then fails.
        for(int i = 0 ; i < s_H_DEL_COUNT ; ++i) {
            for (int j = 0 ; j < s_V_DEL_COUNT ; ++j) {
                // Keys are read column by column: column 2, row 3 is index 2*7 + 3 = 17.
                char code = key.charAt(i * s_V_DEL_COUNT + j);
                // Any character other than '1' draws the point with offColor.
                Color color = (code == DigitTool.s_Code_On)? onColor : offColor;
                
                ((Graphics2D)g).setPaint(color);
                ((Graphics2D)g).fill(m_Matrice[i][j]);
            }
        }
        
        g.setColor(isDotPresent() ? onColor : offColor);
        ((Graphics2D)g).fill(m_DotShape);
    }
    
    /**
     * The extra diameter is for the dot: (5 + 1)*4 + 4 = 28 with the defaults.
     */
    public double getWidth() {
        return (s_H_DEL_COUNT + 1) * getDelDiameter() + s_POINT_PADDING;
    }
    
    public double getHeight() {
        return s_V_DEL_COUNT * getDelDiameter();
    }
    
    public void setDelDiameter(double diam) {
        m_Diameter = diam;
    }
    
    public double getDelDiameter() {
        return m_Diameter;
    }
    
    public void setValue(String value) {
        m_Value = value;
    }
    
    public String getValue() {
        return m_Value;
    }
    
    public void setDotPresent(boolean b) {
        m_Dot = b;
    }
    
    public boolean isDotPresent() {
        return m_Dot;
    }
    
    
    
    
    private String m_Value = " ";
    
    private double m_Diameter = 4.0;
    
    private boolean m_Dot = false;
    
    private Shape[][] m_Matrice = new Shape[s_H_DEL_COUNT][s_V_DEL_COUNT];
    
    private Shape m_DotShape = null;
    
    public static final double s_POINT_PADDING = 4.0;
    
    public static final int s_H_DEL_COUNT = 5;
    
    public static final int s_V_DEL_COUNT = 7;
}
