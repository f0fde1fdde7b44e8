package com.renrirex.graphic.axis;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.BoundedLabel;

/**
 * La classe BasicGraduation est une graduation simple, elle représente sa valeur sous la forme
 * d'un flottant. Une instance de cette classe est associée à un axe grâce à la classe <code> com.renrirex.graphic.axis.ATextGraduation <code>.
 * @see com.renrirex.graphic.axis.ATextGraduation
 */
public class BasicGraduation extends ATextGraduation
{

    /**Le constructeur par défaut.*/
    public BasicGraduation ()
    {
        super ();
        // Label text and outline are black by default.
        m_Label.setStyle (new Style (new Pen (Color.COLOR_BLACK, 1, Pen.PEN_NULL),
                    new Brush (Color.COLOR_BLACK, Brush.BRUSH_HOLLOW)));
    }

    /**
     * Le constructeur prend en paramètre une chaine qui représente la valeur de la graduation.
     * @param value une chaine représentant la valeur d'axe où sera placée la graduation.
     */
    public BasicGraduation (String value)
    {
        // value must parse as a number, otherwise NumberFormatException is thrown. The displayed
        // and position values are then the same Double.
        this (new Double (value));
    }


    public BasicGraduation (Double value)
    {
        this ();
        setValue (value);
        setRealValue (value);
    }

    @Override
    public void recalcSize (GraphicDevice gd)
    {
        // The label is sized to its text plus 4 units in each dimension.
        m_Label.setSize (m_Label.getFont ().sizeOfText (m_Label.getText (),
                    gd).add (new VPoint (4.0, 4.0)));
    }

    @Override
    public void applyFontToGradObject (TFontEx font)
    {
        m_Label.setFont (font);
        // The text color follows the font's color.
        m_Label.setTextColor (font.getColor ());
    }

    @Override
    public void makeGradObject (BasicAxis axis)
    {
        try
        {
            // The value must be a Number. Otherwise the stack trace is printed and neither the
            // text nor the graduation object is set.
            Number value = (Number) getValue ();
            m_Label.setText (value.toString ());
            setGradObject (m_Label);
        }
        catch (ClassCastException ex)
        {
            ex.printStackTrace ();
        }
    }

    /**
     *
     *@return la largeur de l'objet graphique associé.
     */
    @Override
    public double getObjectWidth ()
    {
        return m_Label.getSize ().getX ();
    }

    /**
     *
     *@return la hauteur de l'objet graphique associé.
     */
    @Override
    public double getObjectHeight ()
    {
        return m_Label.getSize ().getY ();
    }

    /**
     * L'objet graphique est un <code> BoundedLabel <code>
     * @see com.renrirex.graphic.core.text.BoundedLabel
     */
    protected BoundedLabel m_Label = new BoundedLabel ();

}
