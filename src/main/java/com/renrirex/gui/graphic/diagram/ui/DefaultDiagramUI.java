/*
 * Supplies the default look of link editing markers. Each Style is built on its first request and
 * cached in a field, so later calls return the same instance, and any change a caller makes to it
 * shows up in later drawing. Connected control points get green-filled boxes, free ones red-filled
 * boxes, link points unfilled red crosses, connection markers red outlines, and limit bounds light
 * gray lines.
 */
package com.renrirex.gui.graphic.diagram.ui;

import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.style.Style;

import java.awt.Color;

public class DefaultDiagramUI implements DiagramUI {
    
    /**
     * Each style field stays null until its getter first runs; once set, a getter never rebuilds
     * it.
     */
    private Style m_ConnectedControlPointsMarker;
    
    private Style m_ConnectMultipleStyle;

    private Style m_ConnectSingleStyle;

    private Style m_FreeControlPointsMarker;

    private Style m_LimitBoundStyle;

    private Style m_LinkPointsMarker;


    @Override
    public Style getConnectedControlPointsMarker() {
        if (m_ConnectedControlPointsMarker == null) {
            m_ConnectedControlPointsMarker = new Style();
            m_ConnectedControlPointsMarker.setMarkerLineEnabled(true);
            m_ConnectedControlPointsMarker.setMarkerLinePaint(Color.BLACK);
            m_ConnectedControlPointsMarker.setMarkerFillingEnabled(true);
            // brighter() returns a new, lighter Color and leaves Color.GREEN itself unchanged.
            m_ConnectedControlPointsMarker.setMarkerFillPaint(Color.GREEN.brighter());
            m_ConnectedControlPointsMarker.setMarker(Marker.BOX);
        }
        return m_ConnectedControlPointsMarker;
    }


    @Override
    public Style getFreeControlPointsMarker() {
        if (m_FreeControlPointsMarker == null) {
            m_FreeControlPointsMarker = new Style();
            m_FreeControlPointsMarker.setMarkerLineEnabled(true);
            m_FreeControlPointsMarker.setMarkerLinePaint(Color.BLACK);
            m_FreeControlPointsMarker.setMarkerFillingEnabled(true);
            m_FreeControlPointsMarker.setMarkerFillPaint(Color.RED);
            m_FreeControlPointsMarker.setMarker(Marker.BOX);
        }
        return m_FreeControlPointsMarker;
    }


    @Override
    public Style getLimitBoundStyle() {
        if (m_LimitBoundStyle == null) {
            m_LimitBoundStyle = new Style();
            m_LimitBoundStyle.setLineEnabled(true);
            m_LimitBoundStyle.setLinePaint(Color.LIGHT_GRAY);
        }
        return m_LimitBoundStyle;
    }


    @Override
    public Style getLinkPointsMarker() {
        if (m_LinkPointsMarker == null) {
            m_LinkPointsMarker = new Style();
            m_LinkPointsMarker.setMarkerLineEnabled(true);
            m_LinkPointsMarker.setMarkerLinePaint(Color.RED);
            m_LinkPointsMarker.setMarkerFillingEnabled(false);
            m_LinkPointsMarker.setMarker(Marker.CROSS);
        }
        return m_LinkPointsMarker;
    }


    @Override
    public int getMarkerSize() {
        // A constant: every call returns 9, independent of the styles.
        return 9;
    }


    @Override
    public Style getMultipleConnectionStyle() {
        if (m_ConnectMultipleStyle == null) {
            m_ConnectMultipleStyle =  new Style();
            m_ConnectMultipleStyle.setMarkerLineEnabled(true);
            m_ConnectMultipleStyle.setMarkerLinePaint(Color.RED);
            // Only this connection style sets a stroke, a solid one of width 2, so it differs from
            // the single connection style just by this stroke.
            m_ConnectMultipleStyle.setMarkerStroke(m_ConnectMultipleStyle.newSolidStroke(2));
        }
        return m_ConnectMultipleStyle;
    }


    @Override
    public Style getSingleConnectionStyle() {
        if (m_ConnectSingleStyle == null) {
            m_ConnectSingleStyle = new Style();
            m_ConnectSingleStyle.setMarkerLineEnabled(true);
            m_ConnectSingleStyle.setMarkerLinePaint(Color.RED);
        }
        return m_ConnectSingleStyle;
    }

}
