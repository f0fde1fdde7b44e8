package com.renrirex.schematic.ex.layout;

import com.renrirex.graphic.core.Segment;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.Link;
import com.renrirex.schematic.ex.OrientedSegmentItem;
import com.renrirex.schematic.ex.SegmentItem;
import com.renrirex.schematic.ex.event.ItemEvent;
import com.renrirex.schematic.ex.exceptions.OperationNotApplied;

/**
 * <p>Contient un segment qui reste horizontal ou vertical. Le layout s'applique seulement
 * si les conditions sur le deplacement des points de controles sont réunies
 */
public class OrientedSegmentLayout extends SegmentItemLayout {

    /**
     * mode dans lequel le segment est maintenu horizontal
     */
    public static final int s_HORIZONTAL = 0;

    /**
     * mode dans lequel le segment est maintenu vertical
     */
    public static final int s_VERTICAL = 1;

    /**
     * Control points are 0 = first end, 1 = center, 2 = last end. Each change follows the same
     * order: a check event with apply=false for each affected point, then the highlights are
     * moved, then an apply=true event is sent for each. A refusal thrown during the checks leaves
     * every point untouched.
     */
    public OrientedSegmentLayout(OrientedSegmentItem segment) {
        super(segment);
        // A single event is reused and rewritten by set() for every notification. A listener that
        // keeps a reference will see it change.
        m_LocalEvent = new ItemEvent(segment);
    }

    /**
     * définit le mode du layout défini par {@link #s_HORIZONTAL} ou {@link #s_VERTICAL}
     */
    public void setMode(int mode) {
        m_Mode = mode;
    }

    public int getMode() {
        return m_Mode;
    }

    /**
     * 
     * @param event
     */
    public void recalc(ItemEvent event) {
        /**
         * ce layout possede un sous ensembe de possibilités selon le mode de déplacement vertical ou horizontal
         */
        Object source = event.getSource();
        SegmentItem item = getSegment();

        // points de controle du segment
        CtrlPoint first = item.getCtrlPoint(0);
        CtrlPoint center = item.getCtrlPoint(1);
        CtrlPoint last = item.getCtrlPoint(2);

        // conservation des coordonnées
        double firstX = first.getHighlightX();
        // Captured before anything moves, so all later arithmetic uses the pre-drag positions.
        double firstY = first.getHighlightY();
        double centerX = center.getHighlightX();
        double centerY = center.getHighlightY();
        double lastX = last.getHighlightX();
        double lastY = last.getHighlightY();

        if (source instanceof CtrlPoint) {
            CtrlPoint current = (CtrlPoint)source;

            // nouvelles coordonnées du point de controle modifié
            double pX = current.getHighlightX();
            double pY = current.getHighlightY();

            // test si le point concerné est le milieu
            if (current == center) {
                // appliquer le déplacement s'il est autorisé

                if (getMode() == s_HORIZONTAL) {
                    // somme des coordonnées des extrémités
                    double tempX = firstX + lastX;
                    double tempY = firstY + lastY;

                    // point entre les extrémités
                    double exPX = tempX / 2.0;
                    double exPY = tempY / 2.0;

                    // écart entre l'extremum et le point de controle selon X et Y
                    double vectorX = pX - exPX;
                    double vectorY = pY - exPY;

                    // l'ecart selun Y doit etre appliqué aux extremités
                    if (exPY != centerY) {

                        // essai deplacement des extremites suivant vecteur dY
                        // demander l'autorisation d'application
                        // application du deplacement si autorisé
                        try {

                            m_LocalEvent.set(item, first, firstX, firstY + vectorY, false);
                            first.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, last, lastX, lastY + vectorY, false);
                            last.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, center, centerX - vectorX, centerY, false);
                            center.fireCheckEvent(m_LocalEvent);

                            // Reached only when all three checks passed.
                            first.setHighlight(firstX, firstY + vectorY, false);
                            last.setHighlight(lastX, lastY + vectorY, false);
                            center.setHighlight(centerX - vectorX, centerY, false);

                            // If a confirmation throws, the highlights stay moved and only the
                            // later confirmations are skipped.
                            m_LocalEvent.set(item, first, firstX, firstY + vectorY, true);
                            first.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, last, lastX, lastY + vectorY, true);
                            last.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, center, centerX - vectorX, centerY, true);
                            center.fireCheckEvent(m_LocalEvent);

                        } catch (OperationNotApplied e) {
                            // The refusing listener must be a Link, otherwise this cast throws
                            // ClassCastException out of recalc.
                            Link link = (Link)e.getErrorSource(); // mise à jour dans la connexion
                            link.delegateException(e.getEvent());
                        }
                    }
                } else {

                    // somme des coordonnées des extrémités
                    double tempX = firstX + lastX;
                    double tempY = firstY + lastY;

                    // point entre les extrémités
                    double exPX = tempX / 2.0;
                    double exPY = tempY / 2.0;

                    // écart entre l'extremum et le point de controle selon X et Y
                    double vectorX = pX - exPX;
                    double vectorY = pY - exPY;

                    // Vertical counterpart: the ends shift by vectorX and the center's Y snaps
                    // back to the midpoint.
                    if (exPX != centerX) {

                        // essai deplacement des extremites suivant vecteur dX
                        // demander l'autorisation d'application
                        // application du deplacement si autorisé
                        try {

                            m_LocalEvent.set(item, first, firstX + vectorX, firstY, false);
                            first.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, last, lastX + vectorX, lastY, false);
                            last.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, center, centerX, centerY - vectorY, false);
                            center.fireCheckEvent(m_LocalEvent);

                            first.setHighlight(firstX + vectorX, firstY, false);
                            last.setHighlight(lastX + vectorX, lastY, false);
                            center.setHighlight(centerX, centerY - vectorY, false);

                            m_LocalEvent.set(item, first, firstX + vectorX, firstY, true);
                            first.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, last, lastX + vectorX, lastY, true);
                            last.fireCheckEvent(m_LocalEvent);

                            m_LocalEvent.set(item, center, centerX, centerY - vectorY, true);
                            center.fireCheckEvent(m_LocalEvent);

                        } catch (OperationNotApplied e) {
                            Link link = (Link)e.getErrorSource(); // mise à jour dans la connexion
                            link.delegateException(e.getEvent());
                        }
                    }
                }
            }
            // test si le point concerné est l'extremité 1
            else if (current == first) {
                // appliquer le déplacement s'il est autorisé

                if (getMode() == s_HORIZONTAL) {
                    // modifier le milieu et éventuellement l'extrémité
                    try {

                        /**
                         * s'il y a changement du Y, tenter de appliquer à P2
                         */
                        if (pY != lastY) {
                            m_LocalEvent.set(item, last, lastX, pY, false);
                            last.fireCheckEvent(m_LocalEvent);

                            last.setHighlight(lastX, pY, false);

                            m_LocalEvent.set(item, last, lastX, pY, true);
                            last.fireCheckEvent(m_LocalEvent);
                        }

                        /**
                         * s'il y a changement du Y ou du centre (X), alors tenter de l'appliquer au milieu
                         */
                        double nCenterX = (lastX + pX) / 2.0;
                        if ((pY != centerY) || (nCenterX != centerX)) {
                            m_LocalEvent.set(item, center, nCenterX, pY, false);
                            center.fireCheckEvent(m_LocalEvent);

                            center.setHighlight(nCenterX, pY, false);

                            m_LocalEvent.set(item, center, nCenterX, pY, true);
                            center.fireCheckEvent(m_LocalEvent);
                        }
                    } catch (OperationNotApplied e) {
                        Link link = (Link)e.getErrorSource(); // mise à jour dans la connexion
                        link.delegateException(e.getEvent());
                    }
                } else {
                    try {
                        /**
                         * tenter d'appliquer à P2
                         */
                        if (pX != lastX) {
                            m_LocalEvent.set(item, last, pX, lastY, false);
                            last.fireCheckEvent(m_LocalEvent);

                            last.setHighlight(pX, lastY, false);

                            m_LocalEvent.set(item, last, pX, lastY, true);
                            last.fireCheckEvent(m_LocalEvent);
                        }

                        /**
                         * tenter d'appliquer au centre
                         */
                        double nCenterY = (lastY + pY) / 2.0;
                        if ((pX != centerX) || (nCenterY != centerY)) {
                            m_LocalEvent.set(item, center, pX, nCenterY, false);
                            center.fireCheckEvent(m_LocalEvent);

                            center.setHighlight(pX, nCenterY, false);

                            m_LocalEvent.set(item, center, pX, nCenterY, true);
                            center.fireCheckEvent(m_LocalEvent);
                        }
                    } catch (OperationNotApplied e) {
                        Link link = (Link)e.getErrorSource(); // mise à jour dans la connexion
                        link.delegateException(e.getEvent());
                    }
                }
            }
            // test si le point concerné est l'extrémité 2
            else if (current == last) {
                if (getMode() == s_HORIZONTAL) {
                    // modifier le milieu et éventuellement l'extrémité 1
                    try {

                        /**
                         * s'il y a changement du Y, tenter de appliquer à P1
                         */
                        if (pY != firstY) {
                            m_LocalEvent.set(item, first, firstX, pY, false);
                            first.fireCheckEvent(m_LocalEvent);

                            first.setHighlight(firstX, pY, false);

                            m_LocalEvent.set(item, first, firstX, pY, true);
                            first.fireCheckEvent(m_LocalEvent);
                        }

                        /**
                         * s'il y a changement du Y ou du centre (X), alors tenter de l'appliquer au milieu
                         */
                        double nCenterX = (firstX + pX) / 2.0;
                        if ((pY != centerY) || (nCenterX != centerX)) {
                            m_LocalEvent.set(item, center, nCenterX, pY, false);
                            center.fireCheckEvent(m_LocalEvent);

                            center.setHighlight(nCenterX, pY, false);

                            m_LocalEvent.set(item, center, nCenterX, pY, true);
                            center.fireCheckEvent(m_LocalEvent);
                        }
                    } catch (OperationNotApplied e) {
                        Link link = (Link)e.getErrorSource(); // mise à jour dans la connexion
                        link.delegateException(e.getEvent());
                    }
                } else {
                    try {
                        /**
                         * tenter d'appliquer à P1
                         */
                        if (pX != firstX) {
                            m_LocalEvent.set(item, first, pX, firstY, false);
                            first.fireCheckEvent(m_LocalEvent);

                            first.setHighlight(pX, firstY, false);

                            m_LocalEvent.set(item, first, pX, firstY, true);
                            first.fireCheckEvent(m_LocalEvent);
                        }

                        /**
                         * tenter d'appliquer au centre
                         */
                        double nCenterY = (firstY + pY) / 2.0;
                        if ((pX != centerX) || (nCenterY != centerY)) {
                            m_LocalEvent.set(item, center, pX, nCenterY, false);
                            center.fireCheckEvent(m_LocalEvent);

                            center.setHighlight(pX, nCenterY, false);

                            m_LocalEvent.set(item, center, pX, nCenterY, true);
                            center.fireCheckEvent(m_LocalEvent);
                        }
                    } catch (OperationNotApplied e) {
                        Link link = (Link)e.getErrorSource(); // mise à jour dans la connexion
                        link.delegateException(e.getEvent());
                    }
                }
            }
        }

        /**
         * fixation de la zone d'affichage du segment en fonction de ses extrémités
         */
        double ax = first.getHighlightX();
        double ay = first.getHighlightY();
        double bx = last.getHighlightX();
        double by = last.getHighlightY();

        Segment seg = (Segment)item.getImpl();
        seg.set(ax, ay, bx, by);

    }

    /**
     * mise à jour de l'implantation en fonction des points de controle
     */
    public void dolayout() {
        SegmentItem item = getSegment();

        CtrlPoint p = item.getCtrlPoint(0);
        double ax = p.getHighlightX();
        double ay = p.getHighlightY();
        p.setHighlight(ax, ay, false);

        p = item.getCtrlPoint(1);
        p.setHighlight(p.getHighlightX(), p.getHighlightY(), false);

        p = item.getCtrlPoint(2);
        double bx = p.getHighlightX();
        double by = p.getHighlightY();
        p.setHighlight(bx, by, false);

        Segment seg = (Segment)item.getImpl();
        seg.set(ax, ay, bx, by);
    }

    /**
     * mode orientation pour ce layout
     */
    private int m_Mode = s_HORIZONTAL;

    /**
     * objet interne dont l'unicité permet de limiter les instances
     */
    private ItemEvent m_LocalEvent = null;
}
