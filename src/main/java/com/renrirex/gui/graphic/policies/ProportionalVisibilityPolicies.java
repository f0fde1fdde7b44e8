/*
 * Keeps a component's visible client area in step with its size. A requested client rectangle is
 * clipped to the optional maximum, passed through Bounds.scaleGreater against the component
 * rectangle, and centred on the request. When the component is resized, the client area is scaled
 * by the same width and height ratios with its top-left corner fixed. The first resize from an
 * empty component rectangle goes through the client-rectangle path instead.
 */
package com.renrirex.gui.graphic.policies;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.geom.Rectangle2D;

import org.apache.log4j.Logger;

/**
 * La règle de visibilitée proportionnelle applique aux dimensions de la zone
 * client le rapport dans lequel on a changée la taille du commposant. Lorsqu'un
 * bord est modifié l'autre bord reste fixe.
 *
 */
public class ProportionalVisibilityPolicies implements VisibilityPolicies {
    private static final Logger s_Logger = Logger.getLogger(ProportionalVisibilityPolicies.class);

    public void clientRectChanged(JComponent2D cmp,
                                  Rectangle2D.Double oldClientRect,
                                  Rectangle2D.Double newClientRect) {
        // Clipping comes first and changes the caller's rectangle in place, so the caller also
        // sees the clipped bounds.
        checkMaxSize(cmp, newClientRect);
        if (s_Logger.isDebugEnabled()) {
            s_Logger.debug("oldClientRect=" + oldClientRect);
            s_Logger.debug("newClientRect=" + newClientRect);
        }
        // When the caller passed the component's live rectangle, work from a copy so the requested
        // bounds stay unchanged while that live rectangle is rewritten below.
        if (newClientRect == cmp.getClientRectRef()) {
            newClientRect = cmp.getClientRect();
        }
        if (cmp.getComponentRectRef().isEmpty()) {
            s_Logger.info("Le rectangle du composant est vide, il n'y aura pas d'initialisation");
        }
        // With an empty component rectangle only a notice is logged; the computation still runs.
        Bounds.scaleGreater(newClientRect,
                cmp.getComponentRectRef(),
                cmp.getClientRectRef());
        // Centres the resulting client rectangle on the requested one, so any extra room left by
        // scaling is shared equally on both sides.
        Bounds.align(cmp.getClientRectRef(),
                newClientRect,
                Bounds.HCENTER | Bounds.VCENTER, 0, 0);
        if (s_Logger.isDebugEnabled()) {
            s_Logger.debug("realClientRect=" + cmp.getClientRect());
        }
    }

    protected void checkMaxSize(JComponent2D cmp, Rectangle2D.Double newClientRect) {
        Rectangle2D.Double maxClientRect = cmp.getMaxClientRect();
        if (maxClientRect != null) {
            if (s_Logger.isDebugEnabled()) {
                s_Logger.debug("newClientRect=" + newClientRect);
            }
            // With no maximum the request passes unchanged; otherwise it becomes the intersection,
            // and a request lying entirely outside the maximum ends as an empty rectangle with
            // negative size.
            Rectangle2D intersect = newClientRect.createIntersection(maxClientRect);
            if (s_Logger.isDebugEnabled()) {
                s_Logger.debug("intersect=" + intersect);
            }
            newClientRect.x = intersect.getX();
            newClientRect.y = intersect.getY();
            newClientRect.width = intersect.getWidth();
            newClientRect.height = intersect.getHeight();
        }
    }

    public void componentRectChanged(JComponent2D cmp,
                                     Rectangle2D.Double oldCmpRect,
                                     Rectangle2D.Double newCmpRect) {
        Rectangle2D.Double clientRect = cmp.getClientRectRef();
        // The ratios need non-empty old and new rectangles, and scaling an empty client area would
        // produce nothing.
        if (newCmpRect.isEmpty() || clientRect.isEmpty() || oldCmpRect.isEmpty()) {
            if (s_Logger.isInfoEnabled()) {
                if (oldCmpRect.isEmpty())
                    s_Logger.info("L'ancienne taille de composant est vide");
                if (newCmpRect.isEmpty()) s_Logger.info("La nouvelle taille de composant est vide");
                if (clientRect.isEmpty()) s_Logger.info("La zone client est vide");
            }
            // Only the first sizing of a component that already has a client area is handled here;
            // the other empty cases are just logged.
            if (oldCmpRect.isEmpty() && !newCmpRect.isEmpty() && !cmp.getClientRectRef().isEmpty()) {
                s_Logger.info("initialisation de la zone client à partir de la nouvelle taille du composant");
                // il s'agit d'une première initialisation du composant, la
                // taille du composant n'est pas connu, cette affectation du
                // clientRect va calculer la zone composant via une éventuelle répartition
                clientRectChanged(cmp, cmp.getClientRectRef(), cmp.getClientRectRef());
            }
        } else {
            // Scale factors: an old width of 200 and a new width of 300 give wk=1.5, so a client
            // width of 100 becomes 150.
            double wk = newCmpRect.width / oldCmpRect.width;
            double hk = newCmpRect.height / oldCmpRect.height;
            Rectangle2D.Double old = cmp.getClientRect();
            clientRect.width *= wk;
            clientRect.height *= hk;
            // Moves the scaled rectangle back to the previous top-left corner, so growth shows on
            // the right and bottom edges.
            Bounds.align(clientRect,
                    old,
                    Bounds.LEFT | Bounds.TOP, 0, 0);
            // Only this branch announces the change; the initialization path relies on
            // clientRectChanged, which fires no event itself.
            cmp.fireEvent2D(Event2D.CLIENT_RECT);
        }
    }
}
