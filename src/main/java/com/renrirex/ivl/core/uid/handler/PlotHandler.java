/*
 * Exposes one Plot as a named-property object whose properties (Color, LineStyle, LineWidth,
 * Marker, Axis, Name, data and UserData) are read and written as text or matrix values. Writes go
 * through setHandlerProperty, which updates the Plot, mirrors the value into cached fields and the
 * m_Plot_Rep repository, then redraws through the owning graph document when the inherited update
 * flag is set. Reads of the data properties come straight from the plot's DoubleBuffer. Other
 * reads first rebuild the cached fields from the plot with initPropertiesList and then
 * initPropertiesRepository. Unknown names fall through to GraphicObjectHandler.
 */
package com.renrirex.ivl.core.uid.handler;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.DoubleBuffer;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.iml.MxArray;
import com.renrirex.iml.MxUtils;
import com.renrirex.ivl.core.graphic.IAxis;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.core.uid.ColorRepository;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.uid.UIDManager;

public class PlotHandler extends GraphicObjectHandler
{
    // ---------------------------------------------------------------------------------------

    @Override
    public IIterator getChildren()
    {
        // A plot has no child objects, so the iterator is taken from a fresh empty Array.
        Array result = new Array();
        return result.getItems();
    }

    // ---------------------------------------------------------------------------------------

    /** initialisation des proprietees de chaque plot */
    public void initPropertiesList()
    {
        // Each field is reread from the plot here, so values set on the Plot directly, and not
        // through this handler, show up in later reads.
        Plot plot = (Plot) getObject();
        Color color = plot.getRealStyle().getPen().getColor();
        m_PlotColorProperty = getColorMatrix(color);
        m_PlotNameProperty = plot.getName();
        m_PlotLineStyleProperty = convertPlotStyle();
        m_PlotLineWidthProperty = getLineWidth();
        m_PlotTypeProperty = getType();
        m_PlotMarkerProperty = getMarkerType();
        m_PlotAxisProperty = getAxis(plot);
    }

    // ---------------------------------------------------------------------------------------

    /** initialisation du repository */
    public void initPropertiesRepository()
    {
        // Reads the cached fields, so initPropertiesList must run first or stale or null values
        // are stored; the two numeric properties are wrapped as MxArray values.
        m_Plot_Rep.insert("Type", m_PlotTypeProperty);
        m_Plot_Rep.insert("Name", m_PlotNameProperty);
        m_Plot_Rep.insert("Color", m_PlotColorProperty);
        m_Plot_Rep.insert("LineStyle", m_PlotLineStyleProperty);
        m_Plot_Rep.insert("LineWidth", new MxArray(m_PlotLineWidthProperty));
        m_Plot_Rep.insert("Axis", new MxArray(m_PlotAxisProperty));
        m_Plot_Rep.insert("Marker", m_PlotMarkerProperty);
    }

    // ---------------------------------------------------------------------------------------

    public String getType()
    {
        // Every handler of this class reports the same fixed type name.
        String result = "plot";
        return result;
    }

//---------------------------------------------------------------------------------------

    public String getMarkerType()
    {
        String result = "";
        // Inverse of the single-character mapping in setHandlerProperty for "Marker"; a marker
        // code outside the nine listed constants yields an empty string.
        switch (((Plot) getObject()).getMarkerType())
        {
            case PlotMarker.s_NONE :
                result = "none";
                break;

            case PlotMarker.s_BOX :
                result = "s";
                break;

            case PlotMarker.s_CIRCLE :
                result = "o";
                break;

            case PlotMarker.s_CROSS :
                result = "x";
                break;

            case PlotMarker.s_TRIANGLE :
                result = "^";
                break;

            case PlotMarker.s_PLUS :
                result = "+";
                break;

            case PlotMarker.s_POINT :
                result = ".";
                break;

            case PlotMarker.s_RHOMBUS :
                result = "d";
                break;

            case PlotMarker.s_STAR :
                result = "*";
                break;

        }

        return result;
    }

    // ---------------------------------------------------------------------------------------

    public static IGraphDocument getDocument(Plot plot)
    {
        // Returns null when the page axis, its page, the page's panel or the panel's frame is
        // missing.
        IGraphDocument result = null;
        PageAxis pageAxis = plot.getPageAxis();
        GraphPage gp = pageAxis != null ? pageAxis.getGraphPage() : null;
        if (gp != null)
        {
            IGraphPanel parent = gp.getParent();
            if (parent != null)
            {
                IVLGraphicPanel gf = parent.getParentFrame();
                if (gf != null)
                    result = gf.getDocument();
            }
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------

    private void updateGraph()
    {
        // Redraw is skipped silently when the plot is not yet attached to a page, panel and frame.
        Plot plot = (Plot) getObject();
        IGraphDocument doc = getDocument(plot);
        if (doc != null)
            doc.updateGraphic();
    }

// ---------------------------------------------------------------------------------------

    public Plot getPlot()
    {
        return (Plot) getObject();
    }

    // ---------------------------------------------------------------------------------------

    // SetHandlerProperty

    public void setHandlerProperty(String propertyName, Object value)
    {
        // getObject is assumed to hold a Plot; every branch casts it.
        Plot plot = (Plot) getObject();
        // Taken before any branch runs; the fallback branch clears it because the superclass
        // handles those properties itself.
        boolean update = isUpdate();

        // Property names are matched without regard to case, so "color" and "COLOR" reach the same
        // branch.
        if (propertyName.compareToIgnoreCase("Color") == 0)
        {
            // Accepts whatever getColorProperty can convert; an unconvertible value gives null and
            // leaves both plot and cache unchanged.
            Color color = getColorProperty(value);

            if (color != null)
            {
                m_PlotColorProperty = getColorMatrix(color);
                m_Plot_Rep.insert("Color", m_PlotColorProperty);
                setPlotColor(color);
            }
        }
        else if (propertyName.compareToIgnoreCase("LineStyle") == 0)
        {
            // The value must be a String or the cast throws; an unrecognised style is still cached
            // but maps to pen type -1 in convertPenStyle.
            m_PlotLineStyleProperty = (String) value;
            m_Plot_Rep.insert("LineStyle", m_PlotLineStyleProperty);

            int penStyle = convertPenStyle(m_PlotLineStyleProperty);
            Style style = plot.getRealStyle();
            Pen pen = style.getPen();
            pen.setType(penStyle);
            style.setPen(pen);
            plot.setRealStyle(style);
        }

        else if (propertyName.compareToIgnoreCase("LineWidth") == 0)
        {
            // The cache keeps the exact double but the pen takes the truncated int, so 2.7 draws
            // at size 2 while "LineWidth" reads back 2.7 from the cache until the next refresh.
            Number number = (Number) value;
            m_PlotLineWidthProperty = number.doubleValue();
            m_Plot_Rep.insert("LineWidth", value);
            Style style = plot.getRealStyle();
            Pen pen = style.getPen();
            pen.setSize(number.intValue());
            style.setPen(pen);
            plot.setStyle(style);
        }

        else if (propertyName.compareToIgnoreCase("Marker") == 0)
        {
            // The marker starts as the plot's current one, so a multi-character value other than
            // "none" leaves both the plot's marker and the cached text unchanged.
            String strValue = value.toString(); //value a priori de type String
            int marker = plot.getMarkerType();

            // One character selects a marker; any unlisted character, for example 'v', falls to
            // the default branch and turns markers off.
            if (strValue.length() == 1)
            {
                char markerValue = strValue.charAt(0);
                switch (markerValue)
                {
                    case '.' :
                        marker = PlotMarker.s_POINT;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    case 'o' :
                        marker = PlotMarker.s_CIRCLE;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    case 'x' :
                        marker = PlotMarker.s_CROSS;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    case '+' :
                        marker = PlotMarker.s_PLUS;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    case 's' :
                        marker = PlotMarker.s_BOX;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    case 'd' :
                        marker = PlotMarker.s_RHOMBUS;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    case '^' :
                        marker = PlotMarker.s_TRIANGLE;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    case '*' :
                        marker = PlotMarker.s_STAR;
                        m_PlotMarkerProperty = "" + markerValue;
                        break;

                    default:
                        marker = PlotMarker.s_NONE;
                        m_PlotMarkerProperty = "none";
                }
            }
            else if (strValue.compareToIgnoreCase("none") == 0)
            {
                marker = PlotMarker.s_NONE;
                m_PlotMarkerProperty = "none";
            }

            plot.setMarkerType(marker);
            m_Plot_Rep.insert("Marker", m_PlotMarkerProperty);
        }

        else if (propertyName.compareToIgnoreCase("Axis") == 0)
        {
            // The value is the UID of an AxisHandler registered with UIDManager; a non-Number
            // value throws on the cast.
            int index = ((Number) value).intValue();
            IAxis currentAxis = plot.getPageAxis();
            Double currentaxisuid = null;
            // Sentinel marking that the plot has no axis yet; it is later compared by identity,
            // which works because currentaxisuid is then this very object.
            Double noAxis = new Double(-1);

            if (currentAxis != null)
            {
                currentaxisuid = new Double(UIDManager.getInstance().getUID_(
                        currentAxis));
            }
            else
            {
                currentaxisuid = noAxis;
            }

            // With no current axis getDocument returns null, so the document has to be reached
            // another way below.
            Graph2DDocument doc = (Graph2DDocument) getDocument(plot);
            // A plot on no axis yet reaches the document through the axis it is given.
            if (currentAxis == null)
                doc = (Graph2DDocument) ((PageAxis) ((AxisHandler) UIDManager.getInstance()
                        .getObject_(index)).getObject()).getGraphPage().getParent()
                        .getParentFrame().getDocument();

            // With no document found, nothing changes, neither the plot's axis nor the cached
            // value.
            if (doc != null)
            {
                AxisHandler aHdl = (AxisHandler) UIDManager.getInstance().getObject_(index);
                // The UID is read back from the handler found by index, so the cached Axis value
                // is that handler's UID, stored as an MxArray Number.
                Number number = new MxArray(UIDManager.getInstance().getUID_(aHdl));
                m_PlotAxisProperty = number.doubleValue();
                m_Plot_Rep.insert("Axis", number);

                // A plot with no axis is simply added to the new one.
                if (currentaxisuid == noAxis)
                {
                    // On ajoute l'axis
                    doc.addPlotToAxis(plot, (IAxis) aHdl.getObject());
                }
                else if (m_PlotAxisProperty != currentaxisuid.doubleValue())
                {
                    // On remplace l'axis courant
                    doc.removePlotToAxis(plot, currentAxis);
                    // Different UIDs mean a real move: remove from the old axis, then add to the
                    // new one; asking for the current axis again does nothing.
                    doc.addPlotToAxis(plot, (IAxis) aHdl.getObject());
                }
            }
        }

        else if (propertyName.compareToIgnoreCase("Name") == 0)
        {
            // The value must be a String; the cached field, the repository and the plot's own name
            // are all set to it.
            m_PlotNameProperty = (String) value;
            m_Plot_Rep.insert("Name", m_PlotNameProperty);
            plot.setName(m_PlotNameProperty);
        }

        else if (propertyName.compareToIgnoreCase("ZData") == 0)
        {
            // Z gets one value per point of the plot, and the point count is half the DoubleBuffer
            // length because it holds x,y pairs.
            if (! (value instanceof IMxArray))
                throw new RuntimeException("Z doit être un vecteur");

            IMxArray Z = (IMxArray) value;
            Plot p = getPlot();
            DoubleBuffer data = p.getData();
            int nb_val = data.length / 2;

            int cZ = Z.getCSize();
            int lZ = Z.getLSize();

            // An empty Z is resized to one row of nb_val columns so it passes the row-vector
            // checks below; for 4 points Z becomes 1x4.
            if (cZ == 0 && lZ == 0)
            {
                lZ = 1;
                cZ = nb_val;
                Z.setSize(lZ, cZ);
                Z.setReal(new double[]{0});
            }

            double dataZ[] = new double[nb_val];

            // A column vector must have one row per point: with 4 points a 4x1 Z is copied down
            // its first column.
            if (cZ == 1)
            {
                if (lZ != nb_val)
                    throw new RuntimeException("Z doit avoir le même nombre d'élément que X et Y");

                for (int i = 0; i < lZ; i++)
                    dataZ[i] = Z.get(i, 0);
            }
            else
            {
                // Otherwise Z must be a single row of nb_val values; a 2x2 Z fails here with the
                // "vecteur" error.
                if (lZ != 1)
                    throw new RuntimeException("Z doit être un vecteur");

                if (cZ != nb_val)
                    throw new RuntimeException("Z doit avoir le même nombre d'élément que X et Y");

                for (int i = 0; i < cZ; i++)
                    dataZ[i] = Z.get(0, i);
            }
            // Z values go only into the buffer; the repository is not updated and none of the
            // cached fields hold Z.
            data.setZData(dataZ);
        }

        else if (propertyName.equalsIgnoreCase("UserData"))
        {
            plot.setUserData(value);
        }
        else
        {
            super.setHandlerProperty(propertyName, value);
            update = false;
        }

        // Set only when isUpdate() was true and a branch of this class handled the property.
        if (update)
            updateGraph();
    }

    // ---------------------------------------------------------------------------------------

    public void updateAll()
    {
        // Forces a redraw whatever the update flag, by the same document lookup as after a
        // property change.
        updateGraph();
    }

    // ---------------------------------------------------------------------------------------

    public Object getHandlerProperty(String name)
    {
        Object result = null;

        Plot p = getPlot();
        DoubleBuffer data = p.getData();
        // The buffer interleaves points as x0, y0, x1, y1 and so on; with length 6 there are 3
        // points, and data[4] becomes column 2 of the 1x3 row.
        if (name.equalsIgnoreCase("XData"))
        {
            IMxArray mx = MxUtils.zeros(1, data.length / 2);
            for (int i = 0; i < data.length; i += 2)
                mx.setReal(i / 2, data.data[i]);
            result = mx;
        }
        else if (name.equalsIgnoreCase("YData"))
        {
            IMxArray mx = MxUtils.zeros(1, data.length / 2);
            // Odd indices hold y values; (i - 1) / 2 maps index 5 to column 2.
            for (int i = 1; i < data.length; i += 2)
                mx.setReal((i - 1) / 2, data.data[i]);
            result = mx;
        }
        else if (name.equalsIgnoreCase("ZData"))
        {
            // Returned as a 1xN row, N being the point count.
            result = MxUtils.make(1, data.length / 2, data.getZData());
        }
        else if (name.equalsIgnoreCase("XYData"))
            result = MxUtils.make(2, data.length / 2, data.dupData());

        else if (name.equalsIgnoreCase("XYZData"))
        {
            // Builds a 3xN matrix with x on row 0, y on row 1 and z on row 2 for each point i.
            IMxArray mx = new MxArray();
            mx.setSize(3, data.length / 2);
            for (int i = 0; i < data.length / 2; i++)
            {
                mx.set(0, i, data.dupData()[2 * i]);
                mx.set(1, i, data.dupData()[2 * i + 1]);
                mx.set(2, i, data.getZData()[i]);
            }

            result = mx;
        }
        else if (name.equalsIgnoreCase("UserData"))
        {
            // A missing user value is reported as an empty matrix instead of null.
            result = p.getUserData();
            if (result == null)
                result = MxUtils.empty();
        }
        else
        {
            // Rebuilds the cached fields and repository from the plot, so each of these reads
            // reflects the plot's current state and not only values set through this handler.
            initPropertiesList();
            initPropertiesRepository();

            if (name.compareToIgnoreCase("Color") == 0)
                result = m_PlotColorProperty;
            else if (name.compareToIgnoreCase("Type") == 0)
                result = m_PlotTypeProperty;
            else if (name.compareToIgnoreCase("LineStyle") == 0)
                result = m_PlotLineStyleProperty;
            else if (name.compareToIgnoreCase("LineWidth") == 0)
                result = new MxArray(m_PlotLineWidthProperty);
            else if (name.compareToIgnoreCase("Axis") == 0)
                result = new MxArray(m_PlotAxisProperty);
            else if (name.compareToIgnoreCase("Name") == 0)
                result = m_PlotNameProperty;
            else if (name.compareToIgnoreCase("Marker") == 0)
                result = m_PlotMarkerProperty;
            else
                result = super.getHandlerProperty(name);
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------

    private void setPlotColor(Object color)
    {
        // The pen returned by the plot's real style is changed in place and then wrapped, with the
        // brush of getStyle(), into a new Style set as the real style.
        Plot plot = (Plot) getObject();
        Pen pen = plot.getRealStyle().getPen();
        pen.setColor((Color) color);
        Style style = new Style(pen, plot.getStyle().getBrush());
        plot.setRealStyle(style);
    }

    // ---------------------------------------------------------------------------------------

    private int convertPenStyle(String value)
    {
        // Maps the line-style text to the pen type codes used by convertPlotStyle: "-" 0, "--" 7,
        // ":" 8, "-." 9, "none" 5; anything else gives -1.
        int result = -1;

        if (value.compareToIgnoreCase("-") == 0)
            result = 0;

        if (value.compareToIgnoreCase("--") == 0)
            result = 7;

        if (value.compareToIgnoreCase(":") == 0)
            result = 8;

        if (value.compareToIgnoreCase("-.") == 0)
            result = 9;

        if (value.compareToIgnoreCase("none") == 0)
            result = 5;

        return result;
    }

    // ---------------------------------------------------------------------------------------

    private String convertPlotStyle()
    {
        // Inverse of convertPenStyle; a pen type outside the five known codes leaves the result
        // null.
        String result = null;
        Plot plot = (Plot) getObject();
        Style style = plot.getRealStyle();

        Pen pen = style.getPen();

        if (pen.getType() == 0)
            result = "-";
        else if (pen.getType() == 7)
            result = "--";
        else if (pen.getType() == 9)
            result = "-.";
        else if (pen.getType() == 8)
            result = ":";
        else if (pen.getType() == 5)
            result = "none";

        return result;
    }

    // ---------------------------------------------------------------------------------------

    private Double getLineWidth()
    {
        Double width = null;
        Plot plot = (Plot) getObject();
        Style style = plot.getRealStyle();

        Pen pen = style.getPen();

        // Pen size is an int, so the cached width is always a whole number after a refresh.
        width = new Double(pen.getSize());

        return width;
    }

    // ---------------------------------------------------------------------------------------

    public boolean accept(String name, Object property)
    {
        boolean result = false;

        // Colors are compared as RGB matrices: a color name is converted through ColorRepository
        // first, and an unknown name or a value of any other type gives false.
        if (name.compareToIgnoreCase("Color") == 0)
        {
            // Goes through getHandlerProperty, which refreshes the cache, so the match is made
            // against the plot's current pen color.
            IMatrixDbl cprop = (IMatrixDbl) getHandlerProperty(name);

            if (property instanceof String)
            {
                IMatrixDbl cm = ColorRepository.stringToRGB((String) property);
                if (cm != null)
                    result = cm.equals(cprop);
            }
            else if (property instanceof IMatrixDbl)
                result = cprop.equals(property);
        }
        else
        {
            result = super.accept(name, property);
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------

    /**
     *@return String Représentation des propriétés par défaut ainsi que celles
     * propres à l'IHM.
     */
    public String getHandlerHelp()
    {
        // Lists only the properties set by this class; properties of the superclass are not
        // described here.
        StringBuffer result = new StringBuffer();
        result.append("\n");
        result.append("  Name \n");
        result.append("  LineStyle : [ '-'| '--' | ':' | '-.'  | 'none'] \n");
        result.append("  LineWidth : entier [1-6]       \n");
        result.append("  Color     : chaine ('blue', 'red', ...) ou composante [r g b] \n");
        result.append("  Marker    :  [ '.'| 'o' | 'x' | '+' | 's' | 'd' | '^' | '*' | 'none'] \n");
        result.append("  Axis      : uid\n");
        result.append("  XData     : vecteur ligne de dimension N représentant les données en abscisses de la courbe\n");
        result.append("  YData     : vecteur ligne de dimension N représentant les données en ordonnées de la courbe\n");
        result.append("  XYData    : matrice de dimension 2xN représentant les données en abscisses et en ordonnées de la courbe respectivement sur la première et la deuxième ligne");
        return result.toString();
    }

    // ---------------------------------------------------------------------------------------

    /**
     *@return Repository Table des propriétés propres aux Plot
     */
    public Repository getHandlerProperties()
    {
        // Refreshes all cached properties and adds x and y rows, then returns the handler's own
        // repository, so callers see the same instance and later writes change it.
        initPropertiesList();
        initPropertiesRepository();
        m_Plot_Rep.insert("XData", getHandlerProperty("XData"));
        m_Plot_Rep.insert("YData", getHandlerProperty("YData"));
        return m_Plot_Rep;
    }

    // ---------------------------------------------------------------------------------------

    public Double getAxis(Plot plot)
    {
        Double result = null;
        PageAxis axis = plot.getPageAxis();
        // Uses the UID registered for the plot's page axis; this is the value cached as the Axis
        // property.
        result = new Double(UIDManager.getInstance().getUID_(axis));
        return result;
    }

    // ---------------------------------------------------------------------------------------
    // DATA

    /**
     * Repository de proprietes "propres" aux plots
     */
    private Repository m_Plot_Rep = new Repository();

    /**
     * RGB matrix of the pen color, as built by getColorMatrix.
     */
    private IMatrixDbl m_PlotColorProperty;

    private String m_PlotTypeProperty;

    private String m_PlotNameProperty;

    /**
     * Kept as text; null when the pen type is not one of the five known codes.
     */
    private String m_PlotLineStyleProperty;

    /**
     * One of the nine single-character marker codes or "none".
     */
    private String m_PlotMarkerProperty;

    /**
     * Holds the exact value set, while the pen stores its int part.
     */
    private double m_PlotLineWidthProperty;

    /**
     * UID of the axis handler or page axis, kept as a double and compared against the current axis
     * UID when the axis is changed.
     */
    private double m_PlotAxisProperty;

}
