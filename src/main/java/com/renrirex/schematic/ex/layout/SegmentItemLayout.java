/*
 * Keeps a segment item's drawn Segment in line with its three control points: indexes 0 and 2 are
 * the ends and index 1 is the middle. Each recalc reads the points' highlight positions and then
 * writes the two end positions into the Segment returned by getImpl(). Recalculating from a bound
 * is not supported. OrientedSegmentLayout extends this with axis constraints.
 */
package com.renrirex.schematic.ex.layout;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Segment;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.SegmentItem;
import com.renrirex.schematic.ex.event.ItemEvent;

/**
 * Layout s'appliquant à un segment
 */
public class SegmentItemLayout extends ItemLayout {

    public SegmentItemLayout(SegmentItem segment) {
        m_Segment = segment;
    }

    /**
     * Puts all three control points on (x, y) with the flag false, so the drawn segment shrinks to
     * zero length at that spot.
     */
    public void recalc(double x, double y) {
        getSegment().getCtrlPoint(0).setHighlight(x, y, false);
        getSegment().getCtrlPoint(2).setHighlight(x, y, false);
        getSegment().getCtrlPoint(1).setHighlight(x, y, false);

        ((Segment)getSegment().getImpl()).set(
            getSegment().getCtrlPoint(0).getHighlight(),
            getSegment().getCtrlPoint(2).getHighlight());
    }

    public void recalc(IBound bounds) {
        throw new UnsupportedOperationException();
    }

    /**
     * mise à jour du layout en fonction de la position du point de controle de l'EVENT
     */
    public void recalc(ItemEvent event) {
        Object source = event.getSource();

        if (source instanceof CtrlPoint) {
            CtrlPoint current = (CtrlPoint)source;
            double px = current.getHighlightX();
            double py = current.getHighlightY();

            // Moving the middle point leaves the ends where they are; only moving an end
            // recomputes the middle, with the flag true. For example, ends at (0,0) and (10,4) put
            // the middle at (5,2).
            if (current != getSegment().getCtrlPoint(1)) {
                if (current == getSegment().getCtrlPoint(0)) {
                    CtrlPoint last = getSegment().getCtrlPoint(2);
                    double tempX = px + last.getHighlightX();
                    double tempY = py + last.getHighlightY();
                    getSegment().getCtrlPoint(1).setHighlight((tempX / 2.0), (tempY / 2.0), true);
                } else if (current == getSegment().getCtrlPoint(2)) {
                    CtrlPoint first = getSegment().getCtrlPoint(0);
                    double tempX = px + first.getHighlightX();
                    double tempY = py + first.getHighlightY();
                    getSegment().getCtrlPoint(1).setHighlight((tempX / 2.0), (tempY / 2.0), true);
                }

            }
        }

        /**
         * mise à jour de l'implantation
         */
        CtrlPoint first = getSegment().getCtrlPoint(0);
        // This also runs when the event source is not a control point, so any event redraws the
        // segment from the current end positions.
        CtrlPoint last = getSegment().getCtrlPoint(2);
        ((Segment)getSegment().getImpl()).set(
            first.getHighlightX(), first.getHighlightY(),
            last.getHighlightX(), last.getHighlightY());
    }

    public SegmentItem getSegment() {
        return m_Segment;
    }

    private SegmentItem m_Segment = null;

    protected int mode = 0;
}
