/*
 * Draws multi-line text inside a frame rectangle. setText splits the text at newlines into one
 * StringBuffer per line in m_Doc. On each styled draw, getBounds measures those lines with the
 * label's font. When the measured size changes, the display area and frame are rebuilt from the
 * origin, and then the frame and the text are drawn. Hit tests, bounds and clipping all use the
 * frame, and translate moves origin, display area and frame together so they stay aligned.
 */
package com.renrirex.graphic.core.text;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.VRectangle;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;

import java.util.Vector;

public class TextEdit extends Label
{

    //-----------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------
    public TextEdit()
    {
        m_TextFrame = new VRectangle();
        m_Doc = new Vector();
        m_Origin = new VPoint(0,0);
    }


    /**
     * Copies the text, which splits it into lines again, a copy of the origin and the visibility
     * flag. The frame starts empty and is rebuilt at the first draw, because m_Size is still zero
     * then.
     */
    public TextEdit(TextEdit Obj)
    {
        m_TextFrame = new VRectangle();
        m_Doc = new Vector();
        setText( Obj.getText() );
        setOrigin( (VPoint) Obj.getOrigin().makeSameObject() );
        m_isVisible = Obj.m_isVisible;
    }

    @Override
    public void translate(double x, double y)
    {
        m_Origin.translate( x,y );
        m_DisplayArea.translate( x,y );
        m_TextFrame.translate( x,y );
    }

    /**
     * This and the following bound queries delegate to the frame, so they reflect the layout from
     * the last draw.
     */
    @Override
    public boolean intersect(IBound Other)
    {
        return m_TextFrame.intersect( Other );
    }

    @Override
    public VPoint gravityCenter()
    {
        return m_TextFrame.gravityCenter();
    }

    @Override
    public IBound clippingArea()
    {
        return m_TextFrame.clippingArea();
    }

    public boolean in(VPoint P)
    {
        return m_TextFrame.in(P);
    }

    @Override
    public void rotate(Angle A, VPoint P)
    {

    }

    @Override
    public void setSize(VPoint pt)
    {
        super.setSize( pt );
    }

    public void defineFrame(VPoint Origin, VPoint Size)
    {
        m_TextFrame.set( new VPoint(20,20), new VPoint(100,100) );
        m_TextFrame.setStyle( new Style( new Pen(), new Brush(Color.COLOR_PINK,Brush.BRUSH_SOLID) ) );
    }

    public VPoint getOrigin()
    {
        return m_DisplayArea.getUL();
    }
    /**
     * Resets the display area to a zero-size rectangle at the new origin; its size is filled in at
     * the next draw.
     */
    public void setOrigin(VPoint Ori)
    {
        m_Origin = Ori;
        m_DisplayArea = new RectangleDroit(Ori, Ori);
    }

    @Override
    public String getText()
    {
        String TxtSans = super.getText();

        // un texte vide est remplace par un espace
        if ( TxtSans.compareTo( "" ) == 0 )
            TxtSans = " ";

        return TxtSans;
    }
    /**
     * Rebuilds m_Doc from scratch. Each newline closes the current line and the last line is
     * always added, so "a\nb" gives two lines, "a\n" gives "a" plus an empty line, and "" gives
     * one empty line.
     */
    @Override
    public void setText(String Txt)
    {
        super.setText( Txt );

        if ( m_Doc == null )
            m_Doc = new Vector();
        else
            m_Doc.clear();

        StringBuffer Line = new StringBuffer();
        for (int i=0; i<Txt.length(); i++)
        {
            if ( Txt.charAt(i) != '\n' )
                Line.append( Txt.charAt(i) );
            else
            {
                m_Doc.add( Line );
                Line = new StringBuffer();
            }
        }
        m_Doc.add( Line );
    }

    public Vector gettext()
    {
        return m_Doc;
    }


    public VRectangle getTextFrame()
    {
        return m_TextFrame;
    }

    /**
     * Returns the frame rather than m_DisplayArea, creating an empty one if the field is null.
     */
    @Override
    public VRectangle getDisplayArea()
    {
        if ( m_TextFrame == null )
            m_TextFrame = new VRectangle();
        return m_TextFrame;
    }

    public void setVisible(boolean b)
    {
        m_isVisible = b;
    }


    @Override
    public IObject makeSameObject()
    { return new TextEdit( this ); }

    /**
     * Layout is redone only when the measured size differs from the cached m_Size or is zero. The
     * display area runs from the origin to a corner S.x further in x and S.y lower in y. The frame
     * corners are those two corners shifted by 4 in both axes, subtracted from the first and added
     * to the second.
     */
    @Override
    public void _DrawWithStyle(GraphicDevice g)
    {
        VPoint S = getBounds(g);

        if( (!S.isEqual( m_Size )) || (S.isEqual( new VPoint() )) )
        {
            // Le label à été modifié
            m_Size = S;
            m_DisplayArea.setPoint( getOrigin(), 0 );
            m_DisplayArea.setPoint( new VPoint(getOrigin().getX()+S.getX(),
                                               getOrigin().getY()-S.getY() ),
                                    2 );

            // mise à jour du cadre
            m_TextFrame.set( ((VPoint)(m_DisplayArea.getPoint( 0 )).makeSameObject()).sub( new VPoint(4,4) ),
                             ((VPoint)(m_DisplayArea.getPoint( 2 )).makeSameObject()).add( new VPoint(4,4) ) );
        }

        // The frame is drawn regardless of the visibility flag, which only governs the text.
        m_TextFrame._DrawWithStyle( g );

        if ( isVisible() )
            _Draw( g );
    }

    /**
     * With the default constructor and no setText, m_Doc is empty and no text is drawn.
     */
    protected void _Draw(GraphicDevice g)
    {
        if( m_Doc.size() != 0 )
        {
            g.drawText( this );
        }
    }

    /**
     * Keeps the widest line and sums the heights, after trimming 4 from each measured width and 1
     * from each height. For example, lines measuring (30,12) and (50,12) give (46,22). Empty lines
     * get a space appended inside m_Doc itself, so measuring changes the stored lines.
     */
    private VPoint getBounds(GraphicDevice gd)
    {
        double MaxX = 0, MaxY = 0;

        for (int i=0; i<m_Doc.size(); i++)
        {
            StringBuffer SB = ((StringBuffer)m_Doc.get(i));
            if( SB.length() == 0 )
                SB.append( " " ); // une ligne vide est mesuree comme un espace

            VPoint S = getFont().sizeOfText( SB.substring(0), gd );

            S.sub( new VPoint(4,1) );   // retire 4 en largeur et 1 en hauteur
            MaxX = Math.max(MaxX, S.getX());
            MaxY += S.getY();
        }

        return new VPoint(MaxX, MaxY);
    }

    private boolean isVisible()
    {
        return m_isVisible;
    }


    //---------------------------------------------------------
    // ATTRIBUTES
    //---------------------------------------------------------
    private Vector          m_Doc       = null;
    private VPoint          m_Origin    = new VPoint();
    private RectangleDroit  m_DisplayArea   = new RectangleDroit();
    private VRectangle      m_TextFrame = new VRectangle();
    /**
     * Size from the last layout; it starts at (0,0), which forces a layout on the first draw.
     */
    private VPoint          m_Size      = new VPoint();
    private boolean         m_isVisible  = true;
}
