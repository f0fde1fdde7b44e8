/*
 * Draws the editing markers of a selected diagram link and turns a mouse press on one of its
 * control points into an interaction state. Rendering paints the link's points in one style, then
 * each control point in a style chosen by whether it is connected, all taken from the diagram's
 * DiagramUI. A hit control point yields a move state, or, with Ctrl held on a point joined only to
 * links, a state that creates a link of the same class.
 */
package com.renrirex.gui.graphic.diagram.selection;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.diagram.connector.ControlPoint;
import com.renrirex.gui.graphic.diagram.controller.CreateLinkDiagramState;
import com.renrirex.gui.graphic.diagram.controller.MoveLinkControlPointDiagramState;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.ui.DiagramUI;
import com.renrirex.gui.graphic.elements.Lines2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.selection.Lines2DEditor;
import com.renrirex.gui.graphic.style.Style;

import java.awt.event.MouseEvent;

import org.apache.log4j.Logger;

public class LinkEditor extends Lines2DEditor {
    
    private static final Logger s_Logger = Logger.getLogger(LinkEditor.class);

    @Override
    public void renderEditor(Renderer renderer) {
        // The edited element must be a Link, since it is cast to both Lines2D and Link.
        Lines2D l = (Lines2D) getElement();
        double[] points = l.getPoints();
        final Link link = (Link) getElement();
        DiagramUI diagramUI = link.getDiagram().getDiagramUI();
        
        Style style = diagramUI.getLinkPointsMarker();
        final int markerSize = getMarkerSize();
        
        final Style connectedControlPointsMarker = diagramUI.getConnectedControlPointsMarker();
        final Style freeControlPointsMarker = diagramUI.getFreeControlPointsMarker();
        
        // Each push is paired with a pop, so the renderer's style is back to its previous value
        // after every marker.
        renderer.pushStyle(style);
            renderer.render(style.getMarker(), points, markerSize);
        renderer.popStyle();
        for(ControlPoint cp : link.getControlPoints()) {
            if (cp.isConnected()) {
                style = connectedControlPointsMarker;
            } else {
                style = freeControlPointsMarker;
            }
            renderer.pushStyle(style);
                renderer.render(style.getMarker(), cp.getX(), cp.getY(), markerSize);
            renderer.popStyle();
        }
    }

    @Override
    public State2D getStateAt(MouseEvent e) {
        // Stays null, meaning no state, when no control point lies under the mouse or when
        // creating the duplicate link fails.
        State2D result = null;
        final JComponent2D cmp = (JComponent2D) e.getComponent();
        final Link link = (Link) getElement();
        final ControlPoint cp = link.getCtrlPoint(cmp.getHitPolicies().newClientZone(cmp, e.getPoint()));
        if (cp != null) {
            if (cp.isOnlyLinksConnected()) {
                
                if (e.isControlDown()) {
                    try {
                        // Needs an accessible no-argument constructor on the link's class; a
                        // failure is logged at info level and the method returns null.
                        Link newLink = link.getClass().newInstance();
                        forwardLinkInformation(link, newLink);
                        result = new CreateLinkDiagramState(newLink);
                    } catch (InstantiationException e1) {
                        s_Logger.info("erreur de duplication de liaison", e1);
                    } catch (IllegalAccessException e1) {
                        s_Logger.info("erreur de duplication de liaison", e1);
                    }
                    
                } else {
                    result = new MoveLinkControlPointDiagramState(cp);
                }
            } else {
                // A point bound to a connector also hands the state the bounds of the element that
                // connector belongs to.
                result = new MoveLinkControlPointDiagramState(cp, cp.getBoundedConnector().getElement2D().getBoundsRef());
            }
        }
        return result;
    }

    /**
     * Copies the diagram and the layout to the duplicate; being protected and not final, it can be
     * overridden to copy more.
     */
    protected void forwardLinkInformation(Link link, Link newLink) {
        newLink.setDiagram(link.getDiagram());
        newLink.setLinkLayout(link.getLinkLayout());
    }

}
