package com.renrirex.gui.graphic.style;

import com.renrirex.gui.graphic.elements.Marker;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe de definition du style d'un element de dessin
 */
public class Style implements Cloneable
{
    // ==================================================================================== //
    // Styles standard
    // ==================================================================================== //

    /** Style transparent par defaut : trait plein noir, surface non remplie */
    public static Style newDefaultTransparentStyle ()
    {
        Style result = newDefaultOpaqueStyle ();
        // The fill paint stays white but is unused while filling is off.
        result.setFillingEnabled (false);
        return result;
    }

    public static Style newDefaultOpaqueStyle ()
    {
        Style result = new Style ();
        result.setLineEnabled (true);
        result.setLinePaint (Color.BLACK);
        // newSolidStroke is an instance method, hence the call on result. It gives width 1, butt
        // caps and bevel joins.
        result.setStroke (result.newSolidStroke (1));

        // Remplir : blanc
        result.setFillingEnabled (true);
        result.setFillPaint (Color.WHITE);
        return result;
    }

    /** Style de marqueur transparent par defaut : carre au contour noir, non rempli */
    public static Style newDefaultTransparentMarkerStyle ()
    {
        Style result = newDefaultTransparentStyle ();
        // The path itself is neither stroked nor filled. The marker's stroke and fill paint, left
        // null, fall back to the path values.
        result.setLineEnabled (false);   // Interdiction de dessiner la ligne de contour
        result.setFillingEnabled (false);   // Ni de remplir

        result.setMarkerLineEnabled (true);
        result.setMarkerFillingEnabled (false);
        result.setMarker (Marker.BOX);
        result.setMarkerLinePaint (Color.BLACK);
        return result;
    }

    public static Style newDefaultOpaqueMarkerStyle ()
    {
        Style result = newDefaultTransparentMarkerStyle ();
        result.setMarkerFillingEnabled (true);
        return result;
    }

    public Style ()
    {}

    public Style (Stroke s, Paint linePaint, Paint fillPaint)
    {
        this (s, linePaint, fillPaint, null);
    }

    public Style (Stroke s, Paint linePaint, Paint fillPaint, Font f)
    {
        setStroke (s);
        setLinePaint (linePaint);
        setFillPaint (fillPaint);
        setFont (f);
        // A null paint disables the matching drawing, so new Style(s, null, fill) fills without
        // outlining.
        setLineEnabled (linePaint != null);
        setFillingEnabled (fillPaint != null);
    }

    @Override
    public Object clone ()
    {
        try
        {
            // Shallow copy: stroke, paints, font and marker are shared with the source. Style
            // implements Cloneable, so Object.clone does not throw here; the catch only satisfies
            // the checked exception.
            Style result = (Style) super.clone ();
            return result;
        }
        catch (CloneNotSupportedException ex)
        {
            throw new RuntimeException (ex);
        }
    }

    public Stroke getStroke ()
    {
        return m_Stroke;
    }

    public void setStroke (Stroke s)
    {
        m_Stroke = s;
    }

    public Paint getLinePaint ()
    {
        return m_LinePaint;
    }

    public void setLinePaint (Paint p)
    {
        m_LinePaint = p;
    }

    public Paint getFillPaint ()
    {
        return m_FillPaint;
    }

    public void setFillPaint (Paint p)
    {
        m_FillPaint = p;
    }

    public boolean isFillingEnabled ()
    {
        return m_FillingEnabled;
    }

    public void setFillingEnabled (boolean enabled)
    {
        m_FillingEnabled = enabled;
    }

    public boolean isLineEnabled ()
    {
        return m_LineEnabled;
    }

    public void setLineEnabled (boolean enabled)
    {
        m_LineEnabled = enabled;
    }

    public Stroke getMarkerStroke ()
    {
        // A null marker stroke falls back to the path stroke read at call time, so a later
        // setStroke also changes the marker stroke.
        Stroke result = m_MarkerStroke;
        if (result == null)
            result = getStroke ();
        return result;
    }

    public void setMarkerStroke (Stroke s)
    {
        m_MarkerStroke = s;
    }

    public Paint getMarkerLinePaint ()
    {
        Paint result = m_MarkerLinePaint;
        if (result == null)
            result = getLinePaint ();
        return result;
    }

    public void setMarkerLinePaint (Paint p)
    {
        m_MarkerLinePaint = p;
    }

    public Paint getMarkerFillPaint ()
    {
        // The fallback to the fill paint is what makes newDefaultOpaqueMarkerStyle fill its
        // markers white.
        Paint result = m_MarkerFillPaint;
        if (result == null)
            result = getFillPaint ();
        return result;
    }

    public void setMarkerFillPaint (Paint p)
    {
        m_MarkerFillPaint = p;
    }

    public boolean isMarkerFillingEnabled ()
    {
        return m_MarkerFillingEnabled;
    }

    public void setMarkerFillingEnabled (boolean enabled)
    {
        m_MarkerFillingEnabled = enabled;
    }

    public boolean isMarkerLineEnabled ()
    {
        return m_MarkerLineEnabled;
    }

    public void setMarkerLineEnabled (boolean enabled)
    {
        m_MarkerLineEnabled = enabled;
    }

    // ==================================================================================== //
    // Marqueurs
    // ==================================================================================== //

    /** Trace un resultat continu. */
    public Stroke newSolidStroke (int w)
    {
        return new BasicStroke (w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
    }

    /** Trace un resultat pointille (..). */
    public Stroke newDotStroke (int w)
    {
        // Dash lengths are in user-space units and do not grow with w. The miter limit 10 has no
        // effect with bevel joins. Here 3 on, 3 off gives a period of 6.
        return new BasicStroke (w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f,
            new float[] {3.0f, 3.0f}, 0.0f);
    }

    /** Trace un resultat en tirets (--). */
    public Stroke newDashStroke (int w)
    {
        // 18 on, 6 off: period 24.
        return new BasicStroke (w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f,
            new float[] {18.0f, 6.0f}, 0.0f);
    }

    /** Trace un resultat a la fois en pointilles et tirets (-.). */
    public Stroke newDashDotStroke (int w)
    {
        // Dash 9, gap 6, dot 3, gap 6: period 24, the same as the dashes.
        return new BasicStroke (w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f,
            new float[] {9.0f, 6.0f, 3.0f, 6.0f}, 0.0f);
    }

    public Stroke newDashDotDotStroke (int w)
    {
        // Dash 25, then two dots of 3, all gaps 9: period 58.
        return new BasicStroke (w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f,
            new float[] {25.0f, 9.0f, 3.0f, 9.0f, 3.0f, 9.0f}, 0.0f);
    }

    /**
     * Analyse un style donne au format MatLab. La chaine a la forme "[LineStyle][Marker][Color]", ou chaque element est facultatif.
     * Exemples : Ligne bleue a pointilles : ":b" Marqueurs ronds rouges : "or" Ligne continue rouge avec marqueurs ronds : "o-r"
     */
    public void parseLineStyleString (String style)
    {
        // Types de trait : 0 continu, 5 aucun trait, 7 tirets, 8 pointilles, 9 tirets-points, 10 tirets-points-points
        Color penColor = null;

        // Parametres extraits
        Marker marker = Marker.NONE;
        int penType = 0; // Type de trait par defaut si le style n'est pas specifie

        int i = 0;
        // A null string throws NullPointerException here. An empty one only resets the marker to
        // NONE and re-enables the line.
        int count = style.length ();
        int penTypeFound = -1;
        boolean bracketOpened = false;
        // Vrai si on est entre crochets (pour la couleur RVB)
        for (i = 0; i < count; i++)
        {
            // Unknown chars, digits and tabs fall through untouched. Among color letters, and
            // among marker chars, the last one wins, so "rb" gives blue.
            switch (style.charAt (i))
            {
            // Un espace hors d'un flag RVB desactive le trace
            case ' ':
                // Inside brackets, spaces separate the RGB components and must not switch the line
                // off. A later line-type char still overrides this 5.
                if (!bracketOpened)
                    penTypeFound = 5;
                break;

                // Couleurs
            case 'r':
                penColor = Color.RED;
                break;
            case 'g':
                penColor = Color.GREEN;
                break;
            case 'b':
                penColor = Color.BLUE;
                break;
            case 'w':
                penColor = Color.WHITE;
                break;
            case 'k':
                penColor = Color.BLACK;
                break;
            case 'y':
                penColor = Color.YELLOW;
                break;
            case 'm':
                penColor = Color.MAGENTA;
                break;
            case 'c':
                penColor = Color.CYAN;
                break;
                // Marqueurs
            case 'o':
                marker = Marker.CIRCLE;
                break;
            case '+':
                marker = Marker.PLUS;
                break;
            case 'x':
                marker = Marker.CROSS;
                break;
            case 's':
                marker = Marker.BOX;
                break;
            case 'd':
                marker = Marker.LOSANGE;
                break;
            case '^':
                marker = Marker.TRIANGLE;
                break;
            case '.':
                marker = Marker.POINT;
                break;

                // Type de pointille
            case ':':
                penTypeFound = 8;
                break;
            case '-':
                // Verifier si c'est un pointille ou un tiret
                if (i + 1 < count)
                {
                    // The lookahead reads "-." as dash-dot and "--" as dashes. The extra i++
                    // consumes the second char, so the '.' is not also taken as the POINT marker.
                    // Any other follower, or the end of the string, means a solid line, and that
                    // follower is then read normally.
                    switch (style.charAt (i + 1))
                    {
                    case '.':
                        penTypeFound = 9;
                        i++;
                        break;

                    case '-':
                        penTypeFound = 7;
                        i++;
                        break;

                    default:
                        penTypeFound = 0;
                        break;
                    }
                    continue;
                }
                else
                    penTypeFound = 0;
                break;

                // Debut de parametre RVB
            case '[':
                bracketOpened = true;
                continue;

                // Fin de parametre RVB
            case ']':
                bracketOpened = false;
                continue;
            }
        }
        // Recherche de couleurs au format RGB, si aucune n'a ete trouvee
        if (penColor == null)
        {
            // Reconnaitre du texte de la forme [vR vG vB] ou vR, vG, vB sont tous trois
            // des entiers compris entre 0 et 255
            Pattern pattern = Pattern.compile ("\\[[ \t]*([+-]?[0-9]+)[ \t]*([+-]?[0-9]+)[ \t]*([+-]?[0-9]+)[ \t]*\\]");
            // The triple is only searched when no color letter was found, so a letter anywhere
            // takes precedence over "[r g b]".
            Matcher matcher = pattern.matcher (style);
            if (matcher.find ())
            {
                // Each component must lie in 0..255, otherwise the Color constructor throws
                // IllegalArgumentException. All matching triples are then removed, so their digits
                // are not read as a width: "[255 0 0]3" leaves "3", width 3.
                penColor = new Color (Integer.parseInt (matcher.group (1)), Integer.parseInt (matcher.group (2)),
                    Integer.parseInt (matcher.group (3)));
                // Supprimer les arguments de la chaine avant de lire la seconde partie
                style = matcher.replaceAll ("");
            }
        }

        // Extraction de l'epaisseur
        int w = 1;
        // Si le style de trait n'est pas defini, il faudra le definir a 0 si une epaisseur sans style est lue
        Pattern pattern = Pattern.compile ("[0-9]+");
        Matcher matcher = pattern.matcher (style);
        // Only the first integer is taken as the width.
        if (matcher.find ())
        {
            // Entier trouve
            w = Integer.valueOf (matcher.group ());
            // A width with no line type forces a solid line, so "2" gives a solid stroke of width
            // 2, while "2:" gives a dotted one.
            if (penTypeFound == -1)
                penTypeFound = penType;
        }

        // Si rien n'a ete trouve, trace en continu sauf si une forme a ete recue
        if (penTypeFound == -1)
        // Rien trouve pour le pointille
        {
            // Markers alone, as in "or", mean no connecting line. With neither a line type nor a
            // marker, the stroke is kept and the line stays enabled.
            if (marker != Marker.NONE)
            {
                penType = 5;
                penTypeFound = 5;
            }
        }
        else
            // Recu pour le pointille
            penType = penTypeFound;
        // Appliquer les parametres extraits... si il y a eu une donnee reconnue
        if (penColor != null)
        {
            // Without a recognized color, the current line paint is kept.
            setLinePaint (penColor);
        }

        // Appliquer le style de trait s'il a ete specifie
        if (penTypeFound != -1)
        {
            // Type 5 makes newStroke return null, so the stored stroke becomes null.
            // getMarkerStroke then also yields null unless a marker stroke is set.
            setStroke (newStroke (penTypeFound, w));
        }

        // Activer ou desactiver le dessin du chemin
        setLineEnabled (penType != 5);

        // Always applied: a string without a marker char resets the marker to NONE.
        setMarker (marker);
    }

    public void setMarker (Marker marker)
    {
        m_Marker = marker;
    }

    public Marker getMarker ()
    {
        return m_Marker;
    }

    private Stroke newStroke (int penTypeFound, int w)
    {
        Stroke result;
        switch (penTypeFound)
        {
        case 0: // Ligne en continu
            result = newSolidStroke (w);
            break;

        case 7: // Trace en tirets
            result = newDashStroke (w);
            break;

        case 8: // Trace en pointilles
            result = newDotStroke (w);
            break;

        case 9: // Trace a la fois en tirets et pointille
            result = newDashDotStroke (w);
            break;

        case 10: // Trace a la fois en tirets et double pointille
            result = newDashDotDotStroke (w);
            break;

        // Code 5 (no line) and any unknown code give a null stroke.
        default: // Ne rien tracer
            result = null;
        }
        return result;
    }

    public void setFont (Font font)
    {
        m_Font = font;
    }

    public Font getFont ()
    {
        return m_Font;
    }

    private Stroke m_Stroke; // Style de trait
    private Paint m_LinePaint; // Couleur de ligne
    private Paint m_FillPaint; // Couleur de remplissage
    private boolean m_FillingEnabled = false; // Remplir la surface
    private boolean m_LineEnabled = true; // Dessiner le contour
    private Marker m_Marker = Marker.NONE; // Symbole de marqueur a dessiner

    private Stroke m_MarkerStroke; // Style de marqueurs. L'objet nul utilise le
    // style du chemin
    private Paint m_MarkerLinePaint; // Couleur de ligne des marqueurs. L'objet
    // nul utilise la couleur de la ligne.
    private Paint m_MarkerFillPaint; // Couleur de remplissage. L'objet nul
    // utilise la couleur de remplissage
    private boolean m_MarkerFillingEnabled = false;
    /**
     * Defaults to false, so a plain new Style() draws no marker outline even after setMarker.
     */
    private boolean m_MarkerLineEnabled = false;

    private Font m_Font = null; // Police d'ecriture de caracteres
}
