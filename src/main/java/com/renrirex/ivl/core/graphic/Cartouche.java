package com.renrirex.ivl.core.graphic;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.BoundedLabel;

/**
 * <p>Produit un cartouche conforme à celui par défaut des Chronogrammes et
 * Courbes de tendance.</p>
 * <div>
 * Type de cartouche         Valeur(0..n)                 Echelle<br>
 *
 * -                         -                           -<br>
 * alignement à gauche                                   alignement à gauche<br>
 * Cartouche sinusoîdal    Nom de la tendance   50      Abscisse
 * </div>
 */
public class Cartouche extends Group
{
    /**
     * Constructeur avec le texte passé en paramètre
     * @param text le texte à afficher
     */
    public Cartouche(String text)
    {
        // Delegates with a white fill for the colour swatch.
        this(text, new Color(Color.COLOR_WHITE));
    }

    /**
     * Constructeur avec le texte et la couleur du rectangle
     * @param text le texte à afficher
     * @param c la couleur de remplissage du rectangle
     */
    public Cartouche(String text , Color c)
    {
        // m_Color and m_Text already exist here because field initialisers run before the
        // constructor body.
        setColor(c);
        setText(text);
        // The label starts equal to the text; value and percent stay empty until set.
        setLabel(text);

        m_Text.setStyle( new Style(new Pen(Color.COLOR_BLACK, 1, 5),
            new Brush(Color.COLOR_WHITE, 2)));

        add(m_Color);
        add(m_Text);

    }//Cartouche(String text, Color c)

    public void update(IBound rd, GraphicDevice gd)
    {
        /* La hauteur des rectangles est celle des textes qu'ils supportent + 2 pixels*/
        m_Color.set(new VPoint(), new VPoint(10, 10));
        // The text box is the measured text plus 2 pixels each way. For example, text measuring
        // 40x12 gives a 42x14 box.
        m_Text.setSize(m_Text.getFont().sizeOfText( m_Text.getText(), gd).add(new VPoint(2, 2)));

        /* Mesure la taille des objets*/
        double w =  m_Text.getSize().getX();
        // Height is at least 10 so that centring matches the 10x10 swatch even for small fonts.
        double h =  Math.max(10, m_Text.getSize().getY());

        VPoint p1  = rd.getUL();
        VPoint p2  = rd.getUL();

        p1.setX(p1.getX() + 7);
        // The swatch is shifted 7 right and raised by half the height plus 2. For example, h = 14
        // moves it up 9.
        p1.setY(p1.getY() - h / 2 - 2);

        m_Color.moveTo(new VPoint(p1));

        // Text x is the swatch x plus 7 plus half the text width. For example, w = 42 gives swatch
        // x + 28.
        p2.setX(p1.getX() + 7 + w / 2);
        p2.setY(p1.getY());
        m_Text.moveTo(new VPoint(p2));
    }

    @Override
    public IObject makeSameObject()
    {
        // The copy gets its label from the text, as the constructor sets it; the source's label,
        // value and percent are not carried over.
        Cartouche result = new Cartouche(getText(), getColor());
        TFontEx f = getFont();
        // The font is rebuilt from a fresh TFontEx so the copy does not share it with this
        // cartouche.
        result.setFont(new TFontEx(f.getFont(), f.getColor().convertToJava()));

        return result;
    }//IObject makeSameObject()

    public void setText(String text)
    {
        m_Text.setText(text);
    }//void setText(String s)

    public String getText()
    {
        return m_Text.getText();
    }//String getText()

    public void setLabel(String lbl)
    {
        m_Lbl = lbl;
    }//void setLabel(String lbl)

    public String getLabel()
    {
        return m_Lbl;
    }//String getLabel()

    public void setValeur(String v)
    {
        m_Valeur = v;
    }//void setValeur(String v)

    public String getValeur()
    {
        return m_Valeur;
    }//String getValeur()

    public void setPercent(String p)
    {
        m_Percent = p;
    }//void setPercent(String p)

    public String getPercent()
    {
        return m_Percent;
    }//String getPercent()

    public void setFont(TFontEx font)
    {
        m_Text.setFont(font);
        // The text colour always follows the colour held by the font.
        m_Text.setTextColor(font.getColor());
    }

    public TFontEx getFont()
    {
        // Returns a new TFontEx on each call; changing it has no effect until it is passed back to
        // setFont.
        return new TFontEx(m_Text.getFont().getFont(),
                           m_Text.getTextColor().convertToJava());
    }//TFontEx getFont()

    public void setColor(Color c)
    {
        m_Color.setStyle(new Style(new Pen(Color.COLOR_BLACK, 1, 0),
                                   new Brush(c, 1)));
    }//void setColor(Color c)

    public Color getColor()
    {
        // The cast holds because setColor always installs a Brush.
        return m_Color.getStyle().getBrush().getColor();
    }//Color getColor()

    /* données membres */
    private VBound m_Color    = new VBound();
    private BoundedLabel m_Text = new BoundedLabel();
    private String m_Lbl      = "";
    private String m_Percent  = "";
    private String m_Valeur   = "";
}
