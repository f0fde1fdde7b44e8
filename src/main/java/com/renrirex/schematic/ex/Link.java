/*
 * Models a connection drawn as a chain of oriented segments whose two end control points are
 * connectors and whose inner points are plain control points; neighbouring segments hold the same
 * CtrlPoint object, segment i's point 2 being segment i+1's point 0. m_Segments keeps the segment
 * order and m_Visu, the group handed to setImpl, is updated beside it by hand on every structural
 * change. The building and reshaping methods unregister the end points, save and detach whatever
 * the old end connector was joined to, rebuild the segments, then register the ends again and
 * reattach the saved partners. Links form trees through LConnector outputs: sub-links hang off the
 * last connector, and the parent, root and path methods walk that tree upward. Events from the end
 * points arrive through onEvent, which can veto a move, and delegateException, which moves an end
 * or grows the link with a stair.
 */
package com.renrirex.schematic.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iteratortools.Concatenate;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;
import com.renrirex.schematic.ex.exceptions.OperationNotApplied;

/**
 * Listens to item events from its own first and last control points, which registerFirstPoint and
 * registerLastPoint subscribe it to, so it can refuse or carry out their moves.
 */
public class Link
extends Item
implements IItemListener
{
    /**
     * Starts with no segments; the group is given to setImpl right away so that segments later
     * added to m_Visu go into the object the item uses as its visual.
     */
    public Link()
    {
        m_Segments = new Array();
        m_Visu = new Group();

        setImpl(m_Visu);
    }

    /**
     * Builds a copy through copySegment, so each connector of other is re-owned by this link and
     * its connections are reproduced here; for plain connectors that takes the connection away
     * from other. Other must have at least one segment, because registerFirstPoint calls
     * addItemListener on the first point without a null check.
     */
    public Link(Link other)
    {
        m_Segments = new Array();
        IIterator iterSeg = other.getSegments().getItems();
        for(iterSeg.start(); !iterSeg.exhausted(); iterSeg.next())
        {
            addSegment(copySegment((OrientedSegmentItem)iterSeg.getItem()));
        }

        // Copies made by copySegment come with their own end points, so this pass makes segment
        // i-1 drop its point 2 and hold segment i's point 0 instead; with three segments, seg0.p2
        // becomes seg1.p0 and seg1.p2 becomes seg2.p0.
        for(int i=1; i<getSegments().getCount(); i++)
        {
            // On rend les control points solidaires.
            ((OrientedSegmentItem)getSegments().getItem(i - 1))
                .setCtrlPoint(2, ((OrientedSegmentItem)getSegments().getItem(i)).getCtrlPoint(0));
        }

        m_Visu = new Group();

        m_Visu.addObjects(getSegments().getItems());

        setImpl(m_Visu);

        // Re-applies every control point's current position with the flag set to true, the same
        // pass doSegmentsLayout performs, once the shared points are in place.
        IIterator it = getAllCtrlPoints();
        for(it.start(); !it.exhausted(); it.next())
        {
            ((CtrlPoint)it.getItem()).setHighlight(((CtrlPoint)it.getItem()).getHighlight(),true);
        }

        // Subscribes this link to both end points and, for connectors, sets this link as their
        // owner.
        registerFirstPoint();
        registerLastPoint();
    }

    /**
     * Only delegates to Item; kept as an override point.
     */
    public void setStyle(Style style)
    {
        super.setStyle(style);
    }


    /**
     * Chains the control points of every segment in segment order, which is the order
     * getIndexOfCtrlPoint counts in.
     */
    public IIterator getAllCtrlPoints()
    {
        Concatenate concat = new Concatenate();
        IIterator iter = getSegments().getItems();
        for(iter.start(); !iter.exhausted(); iter.next())
        {
            concat.appends(((SegmentItem)iter.getItem()).getAllCtrlPoints());
        }
        return concat.getItems();
    }



    /**
     * Scans segments from the last one down and stops at the first segment that offers a point in
     * the zone, so when several segments qualify the one nearest the end wins; null when none does
     * or the link is empty.
     */
    public CtrlPoint getFavoriteCtrlPoint(IBound zone)
    {
        CtrlPoint result = null;

        Array segments = getSegments();
        int count = segments.getCount();
        for(int i = count-1; result == null && i >= 0; i--)
        {
            // On commence par la fin
            result = ((SegmentItem)segments.getItem(i)).getFavoriteCtrlPoint(zone);
        }

        return result;
    }


    /**
     * Reports highlighted unconditionally.
     */
    public boolean isHighlighted()
    {
        return true;
    }

    /**
     * Reports not bounded unconditionally.
     */
    public boolean isBounded()
    {
        return false;
    }

    /**
     * Returns the field itself, so changes a caller makes to the array change this link's
     * segments.
     */
    public Array getSegments()
    {
        return m_Segments;
    }

    /**
     * Point 0 of the first segment, or null when the link has no segments.
     */
    public CtrlPoint getFirstCtrlPoint()
    {
        CtrlPoint result = null;
        if( ! m_Segments.isEmpty() )
        {
            result = ((SegmentItem)m_Segments.getItem(0)).getCtrlPoint(0);
        }

        return result;
    }

    /**
     * Point 2 of the last segment, or null when the link has no segments.
     */
    public CtrlPoint getLastCtrlPoint()
    {
        CtrlPoint result = null;
        if( ! m_Segments.isEmpty() )
        {
            result = ((SegmentItem)m_Segments.getItem(m_Segments.getCount() - 1)).getCtrlPoint(2);
        }

        return result;
    }

    /**
    * Récupère le segment de liaison passant par p
    */
    public OrientedSegmentItem getSecant(VPoint p)
    {
        // Uses a half-size of 1.0 on each axis, so the hit box is a 2 by 2 square centred on p.
        VPoint prec = new VPoint(1.0,1.0);
        return getSecant(p, prec);
    }

    /**
     * Returns the first segment whose straight line between points 0 and 2 crosses the box from
     * p-prec to p+prec, and moves p onto that segment's middle point as a side effect. The box
     * corners are built from copies of p made by makeSameObject. Example: p=(10,4), prec=(1,1), a
     * mode 0 segment whose middle point has y=5: the box runs from (9,3) to (11,5) and p becomes
     * (10,5).
     */
    public OrientedSegmentItem getSecant(VPoint p, VPoint prec)
    {
        OrientedSegmentItem secant = null;

        IIterator iter = getSegments().getItems();
        iter.start();
        Segment visu = new Segment();
        while ( !iter.exhausted() &&
                  secant == null)
        {
            // The middle point is left out, so the test is against the chord between the two ends
            // of the segment.
            visu.setFirstPoint(((OrientedSegmentItem)iter.getItem()).getCtrlPoint(0).getHighlight());
            visu.setSecondPoint(((OrientedSegmentItem)iter.getItem()).getCtrlPoint(2).getHighlight());
            if ( visu.intersect(
                  new RectangleDroit(
                    ((VPoint)p.makeSameObject()).sub(prec),
                    ((VPoint)p.makeSameObject()).add(prec))))
            {
                secant = (OrientedSegmentItem)iter.getItem();

                // Mode 0 takes the middle point's Y, any other mode its X; the caller's VPoint is
                // changed in place.
                if (secant.getMode() == 0)
                {
                   p.setY(secant.getCtrlPoint(1).getHighlight().getY());
                }
                else
                {
                   p.setX(secant.getCtrlPoint(1).getHighlight().getX());
                }
            }
            iter.next();
        }
        return secant;
    }

    /**
     * Null when the first point is a plain CtrlPoint rather than a Connector, or when the link is
     * empty.
     */
    public Connector getConnectorIn()
    {
        Connector result = null;
        CtrlPoint p = getFirstCtrlPoint();
        if (p instanceof Connector)
        {
            result = (Connector)p;
        }
        return result;
    }

    /**
     * Null when the last point is a plain CtrlPoint rather than a Connector, or when the link is
     * empty.
     */
    public Connector getConnectorOut()
    {
        Connector result = null;
        CtrlPoint p = getLastCtrlPoint();
        if (p instanceof Connector)
        {
            result = (Connector)p;
        }
        return result;
    }

    /**
     * Prefers the last connector; when it is connected, falls back to the first, and throws a
     * RuntimeException when both are connected. Both ends are cast to Connector.
     */
    public Connector getNotConnectedConnector()
    {
        Connector result = (Connector)getLastCtrlPoint();
        if (result.isConnected())
        {
            result = (Connector)getFirstCtrlPoint();
            if (result.isConnected())
            {
                throw new RuntimeException("les deux connecteurs sont connectés");
            }
        }
        return result;
    }

    /**
     * Replaces the segments with copies of the given ones, shares the joint points as in the copy
     * constructor, then swaps in a fresh visual group; listeners and point positions are not
     * touched here.
     */
    public void copy(Array segments)
    {
        m_Segments = new Array();
        IIterator iterSeg = segments.getItems();
        for(iterSeg.start(); !iterSeg.exhausted(); iterSeg.next())
        {
            addSegment(copySegment((OrientedSegmentItem)iterSeg.getItem()));
        }

        // Same sharing pass as in the copy constructor: each segment takes its successor's point 0
        // as its own point 2.
        for(int i=1; i<getSegments().getCount(); i++)
        {
            // On rend les control points solidaires.
            ((OrientedSegmentItem)getSegments().getItem(i - 1))
                .setCtrlPoint(2, ((OrientedSegmentItem)getSegments().getItem(i)).getCtrlPoint(0));
        }

        // The old visual is removed before the new group is built, so the item never holds two
        // implementations.
        removeImpl();
        m_Visu = new Group();

        m_Visu.addObjects(getSegments().getItems());

        setImpl(m_Visu);
    }

    /**
    * Make a n.1 <-> n.2 aggregation.
    */
    public void merge(Link l1,
                      Link l2)
    {
        // Joins two links into this one: l1's segments, then a rebuilt joint on each side, then
        // l2's segments; l1 and l2 themselves may gain stairs along the way. The existing segments
        // of this link are dropped first.
        m_Segments.clear();

        // Keeps the order only when l1 ends and l2 starts with LConnectors and l2's first one is
        // of type s_IN; in every other case l1 and l2 swap, so the copying below always starts
        // from the link held in l1 after this test.
        if (  (l2.getFirstCtrlPoint() instanceof LConnector) && (l1.getLastCtrlPoint() instanceof LConnector) )
        {
            if ( ((LConnector)l2.getFirstCtrlPoint()).getType() == LConnector.s_IN )
            {

                VDebug.println("PASSE 1");
            }
            else
            {
                VDebug.println("PASSE 2");
                Link l = l2;
                l2=l1;
                l1=l;
            }
        }
        else
        {
            VDebug.println("PASSE 3");
            Link l = l2;
            l2=l1;
            l1=l;
        }

        // recopie de l1
        int count1 = l1.getSegments().getCount();
        // A one-segment l1 first gets a stair inserted at its own first point, which prepends two
        // segments and brings it to 3; the loop then copies those two and the original becomes the
        // joint rebuilt below.
        if (count1 == 1)
        {
            VDebug.println("count1 = 1");
            l1.insertStair(l1.getFirstCtrlPoint().getHighlight());
            count1 = l1.getSegments().getCount();
        }
        // Copies every segment of l1 but its last one through copySegment.
        for (int i=0; i<count1-1; i++)
        {
            addSegment(copySegment((OrientedSegmentItem)l1.getSegments().getItem(i)));
        }
        // On rend le dernier segment solidaire de l'agrégation
        OrientedSegmentItem s = new OrientedSegmentItem();
        // The joint segment is a new OrientedSegmentItem taking only the mode and the three
        // positions of l1's last segment, not its point objects, so the connector that ended l1 is
        // not carried into this link.
        OrientedSegmentItem exS = (OrientedSegmentItem)l1.getSegments().getItem(count1-1);
        s.setMode(exS.getMode());
        s.getCtrlPoint(0).setHighlight(exS.getCtrlPoint(0).getHighlight(), true);
        s.getCtrlPoint(1).setHighlight(exS.getCtrlPoint(1).getHighlight(), true);
        s.getCtrlPoint(2).setHighlight(exS.getCtrlPoint(2).getHighlight(), true);
        addSegment(s);
        // On rend le premier segment solidaire de l'agrégation
        OrientedSegmentItem s2 = new OrientedSegmentItem();
        // Same rebuild for the first segment of l2: mode and positions only, new point objects.
        OrientedSegmentItem exS2 = (OrientedSegmentItem)l2.getSegments().getItem(0);
        s2.setMode(exS2.getMode());
        s2.getCtrlPoint(0).setHighlight(exS2.getCtrlPoint(0).getHighlight(), true);
        s2.getCtrlPoint(1).setHighlight(exS2.getCtrlPoint(1).getHighlight(), true);
        s2.getCtrlPoint(2).setHighlight(exS2.getCtrlPoint(2).getHighlight(), true);
        addSegment(s2);

        // A one-segment l2 gets a stair appended at its own last point, bringing it to 3 segments,
        // so the loop from index 1 copies the two new ones.
        int count2 = l2.getSegments().getCount();
        if( count2 == 1)
        {
            VDebug.println("count2 = 1");
            l2.createStair(l2.getLastCtrlPoint().getHighlight());
            count2 = l2.getSegments().getCount();
        }
        // recopie de l2
        for (int i=1; i<count2; i++)
        {
            addSegment(copySegment((OrientedSegmentItem)l2.getSegments().getItem(i)));
        }

        // Joins all consecutive segments, including the two rebuilt joints, so l1's rebuilt end
        // point is dropped in favour of l2's rebuilt start point.
        for(int i=1; i<getSegments().getCount(); i++)
        {
            // On rend les control points solidaires.
            ((OrientedSegmentItem)getSegments().getItem(i - 1))
                .setCtrlPoint(2, ((OrientedSegmentItem)getSegments().getItem(i)).getCtrlPoint(0));
        }

        // The previous visual is removed and a new group built from the merged segment list.
        removeImpl();
        m_Visu = new Group();

        m_Visu.addObjects(getSegments().getItems());

        setImpl(m_Visu);

        IIterator it = getAllCtrlPoints();
        for(it.start(); !it.exhausted(); it.next())
        {
            ((CtrlPoint)it.getItem()).setHighlight(((CtrlPoint)it.getItem()).getHighlight(),true);
        }

        // groupPoints drops segments that collapsed to zero length, then groupSegments fuses runs
        // of segments with the same mode.
        groupPoints();
        groupSegments();
    }


    /**
     * Copies one segment through OrientedSegmentItem's copy constructor, then, for each of the
     * three positions where the copy holds a Connector, re-owns it to this link and rebuilds its
     * connections from the matching point of seg, which is cast to Connector too.
     */
    public OrientedSegmentItem copySegment(OrientedSegmentItem seg)
    {
        VDebug.println("copySegments");
        OrientedSegmentItem result = new OrientedSegmentItem(seg);

        // Positions 0, 1 and 2 cover both ends and the middle point.
        for (int i=0; i<3; i++)
        {
            if (result.getCtrlPoint(i) instanceof Connector)
            {
                // cSrc belongs to the segment being copied, cCib to the copy that must be
                // connected.
                Connector cSrc = (Connector)seg.getCtrlPoint(i); // le connecteur de sous liaison
                Connector cCib = (Connector)result.getCtrlPoint(i); // le connecteur que l'on doit connecter
                cCib.setOwner(this);
                if (cSrc.isConnected())
                {
                    if (cSrc instanceof LConnector)
                    {
                        LConnector lcSrc = (LConnector)cSrc;
                        // For an LConnector at the start, the copy joins the same parent connector
                        // the source is joined to.
                        if (i == 0)
                        {
                            // on a le sous liaison d'entrée : le parent doit être tout le temps connecté
                            LConnector other = (LConnector)lcSrc.getConnected();
                            cCib.connectTo(other, true);
                        }
                        // For an LConnector at the end, every connector hanging off the source is
                        // also connected to the copy; an LConnector at position 1 gets no
                        // connection.
                        if (i == 2)
                        {
                            // on copie la liste de tous les connecteurs connectés.
                            Array tmp = new Array(lcSrc.getAllConnected());
                            // Each connector listed for the source is connected to the copy in
                            // turn.
                            IIterator iter = tmp.getItems();
                            for (iter.start(); !iter.exhausted(); iter.next())
                            {
                                LConnector other = (LConnector)iter.getItem();
                                cCib.connectTo(other, true);
                            }
                        }

                    }
                    else
                    {
                        // nécessaire pour fixer le bon propriétaire
                        Connector c = cSrc.getConnected();
                        // A plain connector has a single partner: the source is disconnected
                        // before the copy connects, so after copying the original segment's
                        // connector is no longer joined to it.
                        cSrc.disconnect(true);
                        cCib.connectTo(c, true);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Appends one segment with the given mode that ends at p. The link must be non-empty with a
     * Connector as last point, which is cast without a check.
     */
    public void addSegmentItem(VPoint p, int orientation)
    {
        // Stops listening to the old last point before it is replaced.
        unRegisterLastPoint();

        Connector endConnection = null;
        CtrlPoint lastPoint = getLastCtrlPoint();

        // The partner of the old end connector is saved and detached so it can be reattached to
        // the new end at the bottom.
        if (((Connector)lastPoint).isConnected())
        {
            endConnection = ((Connector)lastPoint).getConnected();
            ((Connector)lastPoint).disconnect( true );
        }

        ((OrientedSegmentItem)getSegments().getItem(m_Segments.getCount()-1)).setCtrlPoint(2, new CtrlPoint());
        ((OrientedSegmentItem)getSegments().getItem(m_Segments.getCount()-1)).getCtrlPoint(2).
                                        setHighlight(lastPoint.getHighlight(),false);

        // The new segment starts at the plain CtrlPoint just placed on the previous last segment,
        // since getLastCtrlPoint now returns that point, and ends at a new s_OUT connector owned
        // by this link.
        OrientedSegmentItem s = new OrientedSegmentItem();
        s.setMode(orientation);
        // This must run after the old end was replaced; earlier, getLastCtrlPoint would still
        // return the connector.
        s.setCtrlPoint(0, getLastCtrlPoint());
        s.setCtrlPoint(2, new Connector(this, Connector.s_OUT));
        s.setHighlight(new VPoint(p), false);
        addSegment(s);

        // addSegment only appends to m_Segments, so the visual group is updated separately.
        m_Visu.add(s);

        // Registering before reconnecting makes the new end connector owned by this link when the
        // partner connects to it.
        registerLastPoint();
        if (endConnection != null)
        {
            // Reattaches the partner saved above to the new end connector.
            endConnection.connectTo((Connector)getLastCtrlPoint(), true);
        }
    }



    /**
     * Adds a two-segment corner at the end that matches src's direction: for an s_OUT source at
     * the tail, otherwise at the head, with the roles of points 0 and 2 swapped. linkLast names
     * the end being extended and linkFirst the opposite end, which is what gets returned.
     */
    public Connector create(Connector src, VPoint p, int orient)
    {
        int orientation = orient;
        CtrlPoint point=null;
        Connector endConnection = null;
        int segIdxForType;
        int segFirst;
        int segLast;
        CtrlPoint linkFirst;
        CtrlPoint linkLast;

        // For the tail, segFirst=0 and segLast=2; for the head they swap to 2 and 0, so the same
        // code below builds segments that run away from the link on either side.
        int srcType = src.getType();
        if (srcType == Connector.s_OUT)
        {
            segIdxForType = getSegmentsCount()-1;
            point = getLastCtrlPoint();
            segFirst=0;
            segLast=2;

            linkFirst = getFirstCtrlPoint();
            linkLast = getLastCtrlPoint();
        }
        else
        {
            segIdxForType = 0;
            point = getFirstCtrlPoint();
            segFirst=2;
            segLast=0;

            linkFirst = getLastCtrlPoint();
            linkLast = getFirstCtrlPoint();
        }

        // On a non-empty link, the end being extended is replaced by a plain CtrlPoint at the same
        // position after its partner is saved and detached.
        if(!m_Segments.isEmpty())
        {
            unRegisterLastPoint();
            unRegisterFirstPoint();

            // The corner starts with the mode of the segment it leaves from, unlike create(VPoint,
            // int) which flips it.
            orientation = ((OrientedSegmentItem)m_Segments.getItem(segIdxForType)).getMode();

            // linkLast was set above to the end being extended, so this is the connector that is
            // replaced.
            point = linkLast;
            if (((Connector)point).isConnected())
            {
                endConnection = ((Connector)point).getConnected();
                ((Connector)point).disconnect(true);
            }

            ((OrientedSegmentItem)getSegments().getItem(segIdxForType)).setCtrlPoint( segLast, new CtrlPoint());
            ((OrientedSegmentItem)getSegments().getItem(segIdxForType)).getCtrlPoint( segLast).
                                            setHighlight(point.getHighlight(),false);
        }

        OrientedSegmentItem s1 = new OrientedSegmentItem();
        s1.setMode(orientation);
        // s1 starts from the plain point just placed; on an empty link it starts from a new
        // connector whose type is computed as (srcType+1)%2.
        if(!m_Segments.isEmpty())
        {
            s1.setCtrlPoint(segFirst, ((OrientedSegmentItem)getSegments().getItem(segIdxForType)).getCtrlPoint(segLast));
        }
        else
        {
            Connector connectorIn = new Connector(this, (srcType+1)%2);
            s1.setCtrlPoint(segFirst, connectorIn);
        }

        // s2 takes the other mode; with modes 0 and 1, (0+1)%2 gives 1 and (1+1)%2 gives 0.
        OrientedSegmentItem s2 = new OrientedSegmentItem();
        // s2 continues from s1's far point and ends on a new connector with src's own type.
        s2.setMode((orientation+1)%2);
        s2.setCtrlPoint(segFirst, s1.getCtrlPoint(segLast));
        Connector connectorOut = new Connector(this, srcType);
        s2.setCtrlPoint(segLast, connectorOut);

        s1.setHighlight(new VPoint(p), false);
        s2.setHighlight(new VPoint(p), false);

        // Tail growth appends s1 then s2, in both the list and the group.
        if (srcType == Connector.s_OUT)
        {
            addSegment(s1);
            addSegment(s2);
            m_Visu.add(s1);
            m_Visu.add(s2);

            linkFirst = getFirstCtrlPoint();
            linkLast = getLastCtrlPoint();
        }
        else
        {

            // Prepending s1 then s2 leaves s2 at index 0 and s1 at index 1; inserting at 0 in the
            // group in the same order keeps both structures matching.
            m_Segments.prepend(s1);
            m_Segments.prepend(s2);
            m_Visu.insertObjectAt(0,s1);
            m_Visu.insertObjectAt(0,s2);

            // For the head, the ends are read swapped again so linkLast is the new connector at
            // the extended end.
            linkFirst = getLastCtrlPoint();
            linkLast = getFirstCtrlPoint();
        }

        // Both ends are registered again because both were unregistered above.
        registerLastPoint();
        registerFirstPoint();

        // The saved partner is reattached to the new connector at the extended end.
        if (endConnection != null)
        {
            endConnection.connectTo((Connector)linkLast, true);
        }

        // Runs the validity check after the change.
        assertValid();
        return (Connector)linkFirst;
    }

    /**
     * Appends a two-segment corner at the tail. On a non-empty link s1 takes the flip of the last
     * segment's mode and s2 flips back: a last mode of 0 gives s1 mode 1 and s2 mode 0. On an
     * empty link s1 takes orient and starts at a new s_IN connector.
     */
    public void create(VPoint p, int orient)
    {
        int orientation = orient;
        CtrlPoint lastPoint=null;
        Connector endConnection = null;
        // The old end connector's partner is saved and detached, and the connector is replaced by
        // a plain CtrlPoint at the same position.
        if(!m_Segments.isEmpty())
        {
            unRegisterLastPoint();
            unRegisterFirstPoint();

            orientation = ((OrientedSegmentItem)m_Segments.getItem(m_Segments.getCount()-1)).getMode();
            orientation = (orientation+1)%2;

            lastPoint = getLastCtrlPoint();
            if (((Connector)lastPoint).isConnected())
            {
                endConnection = ((Connector)lastPoint).getConnected();
                ((Connector)lastPoint).disconnect(true);
            }

            ((OrientedSegmentItem)getSegments().getItem(m_Segments.getCount()-1)).setCtrlPoint(2, new CtrlPoint());
            ((OrientedSegmentItem)getSegments().getItem(m_Segments.getCount()-1)).getCtrlPoint(2).
                                            setHighlight(lastPoint.getHighlight(),false);
        }

        // s1 starts at the plain point just set on the old last segment, or at a new input
        // connector when the link was empty.
        OrientedSegmentItem s1 = new OrientedSegmentItem();
        s1.setMode(orientation);
        if(!m_Segments.isEmpty())
        {
            s1.setCtrlPoint(0, getLastCtrlPoint());
        }
        else
        {
            Connector connectorIn = new Connector(this, Connector.s_IN);
            s1.setCtrlPoint(0, connectorIn);
        }

        // s2 shares s1's far point and ends on a new output connector owned by this link.
        OrientedSegmentItem s2 = new OrientedSegmentItem();
        s2.setMode((orientation+1)%2);
        s2.setCtrlPoint(0, s1.getCtrlPoint(2));
        Connector connectorOut = new Connector(this, Connector.s_OUT);
        s2.setCtrlPoint(2, connectorOut);

        s1.setHighlight(new VPoint(p), false);
        s2.setHighlight(new VPoint(p), false);

        // Both new segments go into the list and into the visual group.
        addSegment(s1);
        addSegment(s2);
        m_Visu.add(s1);
        m_Visu.add(s2);

        // Registration comes before reconnecting so the new output connector is owned by this link
        // when the partner connects.
        registerLastPoint();
        registerFirstPoint();

        if (endConnection != null)
        {
            endConnection.connectTo((Connector)getLastCtrlPoint(), true);
        }

        assertValid();
    }

    /**
     * Creates one segment only
     */
    public void createOne(VPoint p)
    {
        // Uses mode 0 for the first segment when the link is empty.
        createOne(p, 0);
    }
    /**
     * Creates one segment only
     */
    public void createOne(VPoint p, int orient)
    {
        // Adds at most one segment, or just moves the end connector to p. An empty link gets one
        // segment from a new s_IN to a new s_OUT connector, both placed at p.
        unRegisterLastPoint();
        unRegisterFirstPoint();

        int segmentsCount = getSegmentsCount();
        OrientedSegmentItem nSeg = null;
        if (segmentsCount == 0)
        {
            nSeg = new OrientedSegmentItem();
            nSeg.setMode(orient);
            nSeg.setCtrlPoint(0, new Connector(this, Connector.s_IN));
            nSeg.setCtrlPoint(2, new Connector(this, Connector.s_OUT));

            nSeg.getFirstCtrlPoint().setHighlight(p, false);
            nSeg.getLastCtrlPoint().setHighlight(p, true);
        }
        else
        {

            // The last segment's end is cast to Connector; that object stays the link's end
            // whether or not a segment is added, so its connections are kept.
            OrientedSegmentItem lastSeg = (OrientedSegmentItem)getSegment(segmentsCount-1);
            Connector connector = (Connector)lastSeg.getLastCtrlPoint();

            // make a new segment or not ?
            boolean createSeg = (connector.getHighlightX() == p.getX()) &&
                                (connector.getHighlightY() == p.getY());

            // we allow seg of 'same type'.
            if (!createSeg)
            {
                // When p is not exactly on the connector, a mode 0 segment only grows a new
                // segment if Y differs and any other mode only if X differs. Example: mode 0,
                // connector at (10,5): p=(20,5) just moves the connector to (20,5); p=(20,8) adds
                // a mode 1 segment.
                if (lastSeg.getMode() == 0)
                {
                    createSeg = (connector.getHighlightY() != p.getY());
                }
                else
                {
                    createSeg = (connector.getHighlightX() != p.getX());
                }
            }

            // When createSeg stayed true from the equality test above, p sits exactly on the
            // connector and a new segment is still added.
            if (createSeg)
            {
                // The new segment takes the other mode, so modes keep alternating.
                nSeg = new OrientedSegmentItem();
                nSeg.setMode((lastSeg.getMode() + 1) % 2);

                // connect
                lastSeg.setLastCtrlPoint(new CtrlPoint());
                // The last segment now ends at a fresh plain CtrlPoint that the new segment starts
                // from, and the old connector moves to the end of the new segment.
                nSeg.setFirstCtrlPoint(lastSeg.getLastCtrlPoint());
                nSeg.setLastCtrlPoint(connector);

                // position
                lastSeg.getLastCtrlPoint().setHighlight(connector.getHighlight(), true);
                // The joint point is put at the connector's old position before the connector
                // itself is moved to p.
                nSeg.getFirstCtrlPoint().setHighlight(connector.getHighlight(), false);
                nSeg.getLastCtrlPoint().setHighlight(p, true);
            }
            else
            {
                // No new segment: the existing end connector is moved to p.
                connector.setHighlight(p.getX(), p.getY(), true);
            }
        }

        // Only a newly built segment is added to the list and the group.
        if (nSeg != null)
        {
            addSegment(nSeg);
            m_Visu.add(nSeg);
        }

        registerLastPoint();
        registerFirstPoint();

        assertValid();
    }

    /**
     * Uses mode 0 when the link starts empty.
     */
    public void create(VPoint p)
    {
        create(p, 0);
    }



    /**
     * Appends two segments so the link ends at a new connector of the same class and type as the
     * old last point, and moves every connection of the old end onto it. The type is read from the
     * old last point, so the link is expected to have segments.
     */
    public void createStair(VPoint p)
    {
        int orientation = 0;
        CtrlPoint lastPoint= null;
        Connector endConnection = null;
        Array endConnections = null;
        // The old last connector's mode, connections and position are captured before it is
        // replaced by a plain point.
        if(!m_Segments.isEmpty())
        {
            unRegisterLastPoint();
            unRegisterFirstPoint();

            // s1 takes the flip of this mode and s2 keeps it; with a last mode of 1, s1 gets 0 and
            // s2 gets 1.
            orientation = ((OrientedSegmentItem)m_Segments.getItem(m_Segments.getCount()-1)).getMode();

            lastPoint = getLastCtrlPoint();
            if (((Connector)lastPoint).isConnected())
            {
                // An LConnector may carry many connections, so all of them are collected into
                // endConnections before the disconnect; a plain connector has at most one.
                if( lastPoint instanceof LConnector )
                {
                    endConnections = new Array();
                    endConnections.appends( ((LConnector)lastPoint).getAllConnected() );
                    ((LConnector)lastPoint).disconnect(true);
                }
                else
                {
                    endConnection = ((Connector)lastPoint).getConnected();
                    ((Connector)lastPoint).disconnect(true);
                }
            }

            ((OrientedSegmentItem)getSegments().getItem(m_Segments.getCount()-1)).setCtrlPoint( 2, new CtrlPoint());
            ((OrientedSegmentItem)getSegments().getItem(m_Segments.getCount()-1)).getCtrlPoint( 2).
                                            setHighlight(lastPoint.getHighlight(),false);
        }

        // s1 starts at the plain point that replaced the old end, or at a new input connector on
        // an empty link.
        OrientedSegmentItem s1 = new OrientedSegmentItem();
        s1.setMode((orientation+1)%2);

        if(!m_Segments.isEmpty())
        {
            s1.setCtrlPoint( 0, getLastCtrlPoint());
        }
        else
        {
            Connector connectorIn = new Connector(this, Connector.s_IN);
            s1.setCtrlPoint( 0, connectorIn);
        }

        // s2 shares s1's far point and ends on the new connector built below.
        OrientedSegmentItem s2 = new OrientedSegmentItem();
        s2.setMode(orientation);

        s2.setCtrlPoint(0, s1.getCtrlPoint(2));
        // The new end keeps the class of the old one, so an LConnector end stays an LConnector.
        if (lastPoint instanceof LConnector)
        {
            LConnector lc = new LConnector(this, ((Connector)lastPoint).getType());
            s2.setCtrlPoint(2, lc);
        }
        else
        {
            Connector connect = new Connector(this, ((Connector)lastPoint).getType());
            s2.setCtrlPoint(2, connect);
        }

        s1.setHighlight(new VPoint(p), false);
        s2.setHighlight(new VPoint(p), false);

        addSegment(s1);
        addSegment(s2);
        m_Visu.add(s1);
        m_Visu.add(s2);

        // Both ends are registered again before the saved connections are reattached.
        registerLastPoint();
        registerFirstPoint();

        // A single partner is reattached with any exception printed and not rethrown; a list of
        // partners is reattached one by one.
        if (endConnection != null)
        {
            try{endConnection.connectTo((Connector)getLastCtrlPoint(), true);}
            catch( Exception ex) { ex.printStackTrace(); }
        }
        else
            if (endConnections != null)
            {
                IIterator it = endConnections.getItems();
                for( it.start(); ! it.exhausted(); it.next())
                {
                    ((Connector) it.getItem()).connectTo((Connector)getLastCtrlPoint(), true );
                }
            }

    }

    /**
     * Prepends two segments so the link starts at a new connector of the same class and type as
     * the old first point, and moves every connection of the old start onto it. The type is read
     * from the old first point, so the link is expected to have segments.
     */
    public void insertStair(VPoint p)
    {
        int orientation = 0;
        CtrlPoint firstPoint= null;
        Connector beginConnection = null;
        Array beginConnections = null;
        if(!m_Segments.isEmpty())
        {
            // Only the first point is unregistered, since the last end is not changed here.
            unRegisterFirstPoint();

            // s1 keeps the first segment's mode and s2 takes the flip, so the new segments run
            // same mode, other mode, then the old first segment.
            orientation = ((OrientedSegmentItem)m_Segments.getItem(0)).getMode();

            firstPoint = getFirstCtrlPoint();
            if (((Connector)firstPoint).isConnected())
            {
                if( firstPoint instanceof LConnector )
                {
                    beginConnections = new Array();
                    beginConnections.appends( ((LConnector)firstPoint).getAllConnected() );
                    ((LConnector)firstPoint).disconnect(true);
                }
                else
                {
                    beginConnection = ((Connector)firstPoint).getConnected();
                    ((Connector)firstPoint).disconnect(true);
                }
            }

            ((OrientedSegmentItem)getSegments().getItem(0)).setCtrlPoint( 0, new CtrlPoint());
            ((OrientedSegmentItem)getSegments().getItem(0)).getCtrlPoint( 0).
                                            setHighlight(firstPoint.getHighlight(),false);
        }

        OrientedSegmentItem s1 = new OrientedSegmentItem();
        s1.setMode(orientation);

        // The new start keeps the class of the old one: LConnector for LConnector, plain Connector
        // otherwise.
        if (firstPoint instanceof LConnector)
        {
            LConnector lc = new LConnector(this, ((Connector)firstPoint).getType());
            s1.setCtrlPoint( 0, lc);
        }
        else
        {
            Connector connect = new Connector(this, ((Connector)firstPoint).getType());
            s1.setCtrlPoint( 0, connect);
        }

        // s2 shares s1's far point and ends at the plain point that now starts the old first
        // segment.
        OrientedSegmentItem s2 = new OrientedSegmentItem();
        s2.setMode((orientation+1)%2);

        s2.setCtrlPoint(0, s1.getCtrlPoint(2));
        // getFirstCtrlPoint still reads the old first segment here, which now starts with the
        // plain point set above.
        if (firstPoint != null)
        {
            s2.setCtrlPoint(2, getFirstCtrlPoint());
        }

        s1.setHighlight(new VPoint(p), false);
        s2.setHighlight(new VPoint(p), false);

        // Prepending s2 then s1 gives the order s1, s2, old first segment.
        m_Segments.prepend(s2);
        m_Segments.prepend(s1);

        // Each segment is added to the group then passed to moveHead, s2 before s1, paired with
        // the two prepends above.
        m_Visu.add(s2);
        m_Visu.moveHead(s2);
        m_Visu.add(s1);
        m_Visu.moveHead(s1);

        // The new first connector is registered before the saved connections are reattached to it.
        registerFirstPoint();

        // A single saved partner or each saved LConnector partner is reconnected to the new first
        // connector.
        if (beginConnection != null)
        {
            beginConnection.connectTo((Connector)getFirstCtrlPoint(), true);
        }
        else
            if (beginConnections != null)
            {
                IIterator it = beginConnections.getItems();
                for( it.start(); ! it.exhausted(); it.next())
                {
                    ((Connector) it.getItem()).connectTo((Connector)getFirstCtrlPoint(), true );
                }
            }
    }

    /**
    * Permet de reconnaitre les connections en lignes dans les passages
    * entre grappes. Ex: A.OUT <=> B.IN
    */
    public void groupPoints()
    {
        // Links of a single segment are left alone.
        if(getSegments().getCount()>1){
        OrientedSegmentItem s = null;
        for (int i=0; i< getSegments().getCount(); i++)
        {
            s = ((OrientedSegmentItem)getSegments().getItem(i));
            boolean supperpose = false;
            // A segment counts as collapsed when its ends round to the same coordinate: X for mode
            // 0, Y for any other mode. Math.rint makes 9.6 and 10.4 both 10, so such a segment is
            // collapsed.
            if (s.getMode() == 0)
            {
                if (Math.rint(s.getCtrlPoint(0).getHighlight().getX())==Math.rint(s.getCtrlPoint(2).getHighlight().getX())){
                    supperpose = true;
                }
            }
            else
            {
                if (Math.rint(s.getCtrlPoint(0).getHighlight().getY())==Math.rint(s.getCtrlPoint(2).getHighlight().getY())){
                    supperpose = true;
                }
            }

            if (supperpose)
            {

                // Only inner segments are removed; a segment with a connector at either end stays.
                if ((!(s.getCtrlPoint(0) instanceof Connector)) && (!(s.getCtrlPoint(2) instanceof Connector)))
                {
                    // The following segment takes over the collapsed segment's start point when
                    // they share a joint, otherwise its end point.
                    OrientedSegmentItem s3 = ((OrientedSegmentItem)getSegments().getItem(i+1));
                    if (s3.getCtrlPoint(0) == s.getCtrlPoint(2))
                    {
                        s3.setCtrlPoint(0, s.getCtrlPoint(0));
                    }
                    else
                    {
                        s3.setCtrlPoint(2, s.getCtrlPoint(2));
                    }
                    // The segment leaves both the list and the group.
                    getSegments().removeItem(s);

                    m_Visu.remove(s);

                    // Stepping back makes the next pass check the segment that moved into index i.
                    i--;
                }
            }
        }

        // Positions are re-applied with the flag set to true after removals.
        IIterator it = getAllCtrlPoints();
        for(it.start(); !it.exhausted(); it.next())
        {
            ((CtrlPoint)it.getItem()).setHighlight(((CtrlPoint)it.getItem()).getHighlight(),true);
        }
        }
    }

    /**
    * Permet de reconnaitre les portions de segments constitués par la
    * répétition de suite d'une série de segments dans le même sens.
    *
    * version utilisée lors du merge de fin
    */
    public void groupSegments()
    {
        // Fuses each run of consecutive segments with the same mode into the first segment of the
        // run, which takes the end point of the segment after it. Example: modes 0, 0, 1 become 0,
        // 1.
        if(getSegments().getCount()>1){
        OrientedSegmentItem s1 = null;
        OrientedSegmentItem s2 = null;

        s1 = ((OrientedSegmentItem)getSegments().getItem(0));
        for (int i=1; i< getSegments().getCount(); i++)
        {
            s2 = ((OrientedSegmentItem)getSegments().getItem(i));
            // On a match s1 stays the same so a longer run keeps growing it.
            if (s1.getMode() == s2.getMode())
            {
                s1.setCtrlPoint(2, s2.getCtrlPoint(2));

                getSegments().removeItem(s2);

                m_Visu.remove(s2);

                // Stepping back keeps i on the segment that slid into the freed index.
                i--;
            }
            else
            {
                s1=s2;
            }
        }

        // On rend tous les control points solidaires.
        doSegmentsLayout();
        }
    }

    /**
    * Supprime les segments ayant une taille inférieure à un seuil de tolérance.
    * Lorsqu'un segment est effacé, la table des segments est recompactée,
    * ce qui peut créer des segments égaux sur sa dernière
    * interation, ainsi on reproduit le cycle tant que le nombre
    * de segment(s) effacé(s) n'est pas 0.
    */
    public void deleteSmallSegment()
    {
        // Runs removal passes while the last pass removed something, up to 20 removing passes; the
        // pass is called before the counter is tested, so one more pass runs after the twentieth.
        int maxLoop;

        for (maxLoop = 20; deleteSmallSegment_(1) > 0 && maxLoop > 0; maxLoop--)
        {
        }

        // The counter only reaches 0 when 20 passes in a row each removed segments; the message is
        // then printed to standard output.
        if (maxLoop == 0)
        {
            System.out.println("ATTENTION BOUCLE SANS FIN DANS Link.deleteSmallSegment");
        }
    }

    /**
    * Supprime les segments ayant une taille inférieure à un seuil de tolérance.
    * Lorsqu'un segment est effacé, la table des segments est recompactée,
    * ce qui peut créer des segments égaux sur sa dernière
    * interation, ainsi on reproduit le cycle tant que le nombre
    * de segment(s) effacé(s) n'est pas 0.
    * @return nombre de segment(s) effacé(s)
    */
    protected int deleteSmallSegment_(int offset)
    {
        // Each hit removes a short inner segment together with its successor, so the previous
        // segment runs on to the end of the successor. Example with modes 0, 1, 0, 1 where segment
        // 1 is 3 long: segments 1 and 2 go, leaving two segments. Returns the number of pairs
        // removed.
        int result = 0;
        Array segments = getSegments();
        int count = segments.getCount();
        SegmentItem seg;

        double length = 0.0;
        // Segments shorter than 6.0 are treated as too small.
        double tolerance = 6.0;

        // Starting at offset 1 keeps i-1 valid; stopping at count-2 keeps i+1 valid.
        for (int i=offset; i<(count-1); i++)
        {
            seg = (SegmentItem)segments.getItem(i);

            // The neighbours on both sides are read before any removal in this step.
            SegmentItem previousSeg = (SegmentItem)segments.getItem(i-1);
            SegmentItem nextSeg = (SegmentItem)segments.getItem(i+1);
            length = seg.getLength();
            CtrlPoint p1 = seg.getCtrlPoint(0);
            CtrlPoint p2 = seg.getCtrlPoint(2);
            // Both ends must be plain points, and the successor's end must accept a trial move, as
            // checked by checkMovable.
            if ( (!(p1 instanceof Connector)) &&
                 (!(p2 instanceof Connector)) &&
                  checkMovable(nextSeg) &&
                  (length < tolerance) )
            {
                // The previous segment ends at the successor's end point; removeSegment below also
                // relinks it and reorients the following modes.
                previousSeg.setCtrlPoint(2,nextSeg.getCtrlPoint(2));

                removeSegment(seg);

                removeSegment(nextSeg);

                // Two segments left the list, so the loop bound is lowered by two.
                count-=2;

                result++;
            }
        }

        // With more than two segments left and a free output, a short last segment absorbs the one
        // before it: it takes that segment's mode and start position, and the segment before is
        // removed.
        if (count > 2)
        {
            Connector out = (Connector)getLastCtrlPoint();
            boolean outIsNotConnected = true;
            if( out.isConnected() )
            {
                outIsNotConnected = false;
            }
            // Only an unconnected output is reshaped, so a connected end stays where its partner
            // holds it.
            if (outIsNotConnected)
            {
                seg = getSegment(count-1);
                length = seg.getLength();
                // The same 6.0 threshold applies to the last segment.
                if (length < tolerance)
                {
                    SegmentItem previousSeg = getSegment(count-2);
                    ((OrientedSegmentItem)seg).setMode(((OrientedSegmentItem)previousSeg).getMode());
                    seg.getFirstCtrlPoint().setHighlight(previousSeg.getFirstCtrlPoint().getHighlight(), true);

                    removeSegment(previousSeg);

                    if (((OrientedSegmentItem)seg).getMode() != ((OrientedSegmentItem)previousSeg).getMode())
                    {
                        throw new RuntimeException("error");
                    }
                }
            }
        }

        // The layout pass runs only when pairs were removed; shortening the last segment alone
        // does not count.
        if (result > 0)
        {
            doSegmentsLayout();
        }

        return result;
    }

    /**
     * Probes whether the segment's end point accepts a move by asking it to move by (5.0, 5.0); an
     * OperationNotApplied, which onEvent throws when a connector refuses, means false.
     */
    private boolean checkMovable(SegmentItem nextSeg)
    {
        boolean result;
        try
        {
            nextSeg.getCtrlPoint(2).fireAskMove(5.0, 5.0);
            result = true;
        }
        catch (OperationNotApplied ex)
        {
            result = false;
        }

        return result;
    }

    /**
    * Delete a segment.
    * The previous link point's succesor is set to the segment's one.
    */
    public void removeSegment(SegmentItem seg)
    {
        // Removes seg from the list and the group, links its predecessor to seg's end point and,
        // for oriented segments, re-alternates modes from that index on. The progress line prints
        // a 1-based position.
        int i = m_Segments.indexOf(seg);
        System.out.println("Suppression segment : " + (i + 1) + "/" + getSegmentsCount());
        // The first segment cannot be removed; its start is the link's input connector.
        if (i == 0)
        {
            throw new UnsupportedOperationException("on ne peut supprimer le premier segment");
        }

        // Both the list and the visual group drop the segment.
        m_Segments.removeItem(seg);
        m_Visu.remove(seg);

        // connexion segment précédent avec le segment suivant
        getSegment(i-1).setLastCtrlPoint(seg.getLastCtrlPoint());

        // Modes are realigned only when the removed segment is oriented.
        if( seg instanceof OrientedSegmentItem )
        {
            reOrienteSegments(i);
        }
    }

    /**
    * Ajout d'un segment sans connexion avec la box de départ et de fin.
    */
    public void addSegment(int i,
                            SegmentItem seg)
    {

        // Inserts seg between two existing segments; indexes 0 and count are refused, so only
        // inner positions are accepted.
        int count = m_Segments.getCount();

        // Example with 3 segments: i may be 1 or 2, and 0 or 3 throws
        // UnsupportedOperationException.
        if( (i == 0) || (i == count) )
        {
            throw new UnsupportedOperationException("i ne doit pas correspondre à l'indice du premier segment ni du dernier");
        }

        // The segment goes at the same index in the list and in the group.
        m_Segments.insert(i, seg);
        m_Visu.insertObjectAt( i, seg);


        count++;

        // connexion
        seg.setFirstCtrlPoint(getSegment(i-1).getLastCtrlPoint());
        getSegment(i+1).setFirstCtrlPoint(seg.getLastCtrlPoint());

        // After linking seg to both neighbours, modes are realigned from i onward for an oriented
        // segment.
        if( seg instanceof OrientedSegmentItem )
        {
            reOrienteSegments(i);
        }
    }

    /**
    * La liaison peut être ponctifiée alors on doit mettre les segments à jour.
    */
    private void reOrienteSegments(int i)
    {
        // Sets each segment from i to the end to the flip of its predecessor's mode; i must be at
        // least 1. Example: modes 0, 1, 1, 0 from i=2 become 0, 1, 0, 1.
        int count = getSegmentsCount();
        while( i < count )
        {
            getOrientedSegment(i).setMode((getOrientedSegment(i-1).getMode() + 1) % 2);
            i++;
        }

    }

    /**
     * Index access with a cast to SegmentItem.
     */
    public SegmentItem getSegment(int i)
    {
        return (SegmentItem)m_Segments.get( i );
    }

    /**
     * Same access as getSegment with a cast to OrientedSegmentItem.
     */
    public OrientedSegmentItem getOrientedSegment(int i)
    {
        return (OrientedSegmentItem)m_Segments.get( i );
    }

    /**
     * Count of segments in m_Segments.
     */
    public int getSegmentsCount()
    {
        return getSegments().getCount();
    }

    /**
    * Permet de mettre à jour le tracé dans les sous classes de link
    */
    public void doSegmentsLayout()
    {
        // On rend tous les control points solidaires.
        IIterator it = getAllCtrlPoints();
        // Re-applies each control point's position with the flag set to true; subclasses can
        // override this method.
        for(it.start(); !it.exhausted(); it.next())
        {
           ((CtrlPoint)it.getItem()).setHighlight(((CtrlPoint)it.getItem()).getHighlight(), true);
        }
    }

    /**
    * Envoie une liste des points de contrôle au format :
    * { segment1: { PP1[x,y], PM1[x,y], PS1[x,y] },
    *   segment2: { PP2[x,y], PM2[x,y], PS2[x,y] }
    * }
    */
    public void printControlPoint()
    {
       // Prints each segment's three point positions to standard output on one line, then ends the
       // line.
       Array segments = getSegments();
       int count = segments.getCount();
       SegmentItem seg;

       for( int i=0; i<count; i++ )
       {
          seg = (SegmentItem)segments.getItem( i );
          CtrlPoint p1 = seg.getCtrlPoint( 0 );
          CtrlPoint p2 = seg.getCtrlPoint( 1 );
          CtrlPoint p3 = seg.getCtrlPoint( 2 );
          System.out.print("{[" + p1.getHighlightX() + "," + p1.getHighlightY() + "], [" +
                             p2.getHighlightX() + "," + p2.getHighlightY() + "], [" +
                             p3.getHighlightX() + "," + p3.getHighlightY() + "]} " );
       }
       System.out.println();
    }

    /**
     * Returne le premier segment comportant le connecteur en parramètre.
     */
    public SegmentItem getSegment(Connector c)
    {
        // Returns the first segment, in list order, for which hasCtrlPoint(c) is true, or null
        // when none is; each segment is cast to OrientedSegmentItem.
        SegmentItem result = null;

        OrientedSegmentItem item;
        IIterator it = getSegments().getItems();
        for(it.start(); (result==null) && (!it.exhausted()); it.next())
        {
            item = ((OrientedSegmentItem)it.getItem());
            if( item.hasCtrlPoint( c ) )
            {
                result = item;
            }
        }

        return result;
    }

    /**
     * Moves the end that is free: the last end when unconnected, otherwise the first when
     * unconnected, otherwise the last end anyway.
     */
    public void move(double x, double y)
    {
        Connector last = (Connector)getLastCtrlPoint();
        Connector first = (Connector)getFirstCtrlPoint();

        // Both ends come from the same list, so the first is non-null whenever the last is.
        if(last!=null)
        {
            // This link stops listening to the connector during moveTo and starts again
            // afterwards, so an event fired by the move does not come back to onEvent.
            if( ! last.isConnected() )
            {
                last.removeItemListener( this );
                last.moveTo(x, y);
                last.addItemListener( this );
            }
            else
            {
                if( ! first.isConnected() )
                {
                    first.removeItemListener( this );
                    first.moveTo(x, y);
                    first.addItemListener( this );
                }
                else
                {
                    last.removeItemListener( this );
                    last.moveTo(x, y);
                    last.addItemListener( this );
                }
            }
        }
    }

    /**
     * Moves the first end with this link detached as listener for the move; the first point is
     * cast to Connector.
     */
    public void moveFirst(double x, double y)
    {
        Connector first = (Connector)getFirstCtrlPoint();

        first.removeItemListener( this );
        first.moveTo(x, y);
        first.addItemListener( this );
    }

    /**
     * Moves the last end with this link detached as listener for the move; the last point is cast
     * to Connector.
     */
    public void moveLast(double x, double y)
    {
        Connector last = (Connector)getLastCtrlPoint();

        last.removeItemListener( this );
        last.moveTo(x, y);
        last.addItemListener( this );
    }

    /**
     * Forwards the point's coordinates to move(double, double).
     */
    public void move(VPoint pos)
    {
        move(pos.getX(),pos.getY());
    }

    /**
     * Forwards the point's coordinates to moveFirst(double, double).
     */
    public void moveFirst(VPoint pos)
    {
        moveFirst(pos.getX(),pos.getY());
    }

    /**
     * Subscribes to both ends, takes ownership of connector ends, then runs the validity check.
     */
    public void register()
    {
        registerFirstPoint();
        registerLastPoint();

        assertValid();
    }

    /**
     * Stops listening to both ends; the unregister methods tolerate an empty link.
     */
    protected void unregister()
    {
        unRegisterFirstPoint();
        unRegisterLastPoint();
    }

    /**
     * Does nothing when the link has no segments.
     */
    protected void unRegisterLastPoint()
    {
        if (getLastCtrlPoint() != null)
        {
             getLastCtrlPoint().removeItemListener(this);
        }
    }

    /*
    * Enregistre /évenements/ sur le dernier point
    */
    protected void registerLastPoint()
    {
        // Unlike unRegisterLastPoint this has no null check, so the link must have segments.
        CtrlPoint p = getLastCtrlPoint();
        if( p instanceof Connector )
        {
            Connector c = (Connector)p;
            c.setOwner(this);
        }

       // A plain CtrlPoint end is listened to as well; only ownership is limited to connectors.
       p.addItemListener(this);
    }

    /**
     * Does nothing when the link has no segments.
     */
    protected void unRegisterFirstPoint()
    {
        if (getFirstCtrlPoint() != null)
        {
            getFirstCtrlPoint().removeItemListener(this);
        }
    }

    /*
    * Enregistre /évenements/ sur le premier point
    */
    protected void registerFirstPoint()
    {
        // Like registerLastPoint, needs a non-empty link and sets ownership for a connector end.
        CtrlPoint p = getFirstCtrlPoint();

        if( p instanceof Connector )
        {
            Connector c = (Connector)p;
            c.setOwner(this);
        }
        p.addItemListener(this);
    }

    /**
    * Insert un control point
    */
    public void insertCtrlPoint(VPoint p)
    {
        // Splits the segment under p into two segments of the same mode joined by a new s_OUT
        // connector at p; getSecant has already moved p onto the segment's middle line.
        OrientedSegmentItem secant = getSecant(p);
        if (secant != null)
        {

            // s1 runs from the secant's start to the new connector at p.
            OrientedSegmentItem s1 = new OrientedSegmentItem();
            s1.setMode(secant.getMode());
            s1.setCtrlPoint(0, secant.getCtrlPoint(0));
            // s1's middle point is the midpoint of its start and p: from (0,0) to p=(10,0) it
            // lands at (5,0).
            VPoint c = new VPoint( ((VPoint)s1.getCtrlPoint(0).getHighlight().makeSameObject()).add(p).div(2.0) );
            s1.getCtrlPoint(1).setHighlight(c, false);
            // This link subscribes directly to the new connector.
            Connector connect = new Connector(this, Connector.s_OUT);
            connect.addItemListener(this);
            s1.setCtrlPoint(2, connect);
            s1.getCtrlPoint(2).setHighlight(p, false);

            // s2 runs from the new connector to the secant's end, with its middle point halfway
            // between that end and p.
            OrientedSegmentItem s2 = new OrientedSegmentItem();
            s2.setMode(secant.getMode());
            s2.setCtrlPoint(2, secant.getCtrlPoint(2));
            s2.getCtrlPoint(1).setHighlight( new VPoint( ((VPoint)s2.getCtrlPoint(2).getHighlight().makeSameObject()).add(p).div(2.0)), false );
            s2.setCtrlPoint(0, s1.getCtrlPoint(2));

            // Inserting s2 and then s1 at the secant's old index puts s1 before s2 in the list.
            int index = getSegments().indexOf(secant);
            getSegments().removeItem(secant);
            getSegments().insert(index, s2);
            getSegments().insert(index, s1);

            // In the group the new segments are added to the secant's place by add rather than by
            // index.
            m_Visu.remove(secant);
            m_Visu.add(s1);
            m_Visu.add(s2);

            // The middle points are re-applied with the flag set to true once both segments are in
            // place.
            s1.getCtrlPoint(1).setHighlight(s1.getCtrlPoint(1).getHighlight(),true);
            s2.getCtrlPoint(1).setHighlight(s2.getCtrlPoint(1).getHighlight(),true);
        }
        else
        {
            // No segment is near p, so only a warning is logged and nothing changes.
            VDebug.warn("no segment found at point : (" + p.getX() + "," +p.getY() + ")");
        }
    }

    /** Prépare le déplacement du point
     * Est commun à toutes les grappes
     */
    public void onEvent( ItemEvent event )
    {
        // For an s_CANMOVE event from a connector, asks the connector itself and throws
        // OperationNotApplied when it refuses; that exception is how checkMovable learns of a
        // veto. Other event types are accepted without action.
        if( event.getType() == ItemEvent.s_CANMOVE )
        {
            Object source = event.getSource();
            if( source instanceof Connector )
            {
               Connector c = (Connector)source;
               // canMove receives the whole event and decides whether the requested move is
               // allowed.
               if( ! c.canMove(event))
               {
                  throw new OperationNotApplied( event, this);
               }
            }
        }
        else
            if(( event.getType() == ItemEvent.s_MOVED) || (event.getType() == ItemEvent.s_CANRESIZED) ||
               (event.getType() == ItemEvent.s_RESIZED) || (event.getType() == ItemEvent.s_OTHER))
            {
            }
     }

    /**
     * script de déplacement des points dans les liaisons
     * @param event ItemEvent
     */
    public void delegateException(ItemEvent event)
    {
        // Carries out a requested move at the event's coordinates, choosing the action by the
        // event's origin and source.
        double x = event.getX();
        double y = event.getY();

        // When a segment started the move and the source is an LConnector end, the link grows a
        // stair there instead of moving it.
        if( event.getOrigin() instanceof SegmentItem )
        {
            // A stair is appended at the last end or prepended at the first end, whichever the
            // source is.
            if (event.getSource() instanceof LConnector)
            {
                if (event.getSource() == getLastCtrlPoint())
                {
                    createStair(getLastCtrlPoint().getHighlight());
                }
                else if (event.getSource() == getFirstCtrlPoint())
                {
                    insertStair(getFirstCtrlPoint().getHighlight());
                }
            }
            else if( event.getSource() == getLastCtrlPoint() )
            {
                // A connected plain end is held by its partner, so a stair is added; a free end is
                // simply moved.
                if (((Connector)event.getSource()).isConnected())
                {
                    createStair(getLastCtrlPoint().getHighlight());
                }
                else
                {
                    moveLast(x, y);
                }
            }
            else if( event.getSource() == getFirstCtrlPoint() )
            {
                // Same rule at the first end: stair when connected, plain move when free.
                if (((Connector)event.getSource()).isConnected())
                {
                    insertStair(getFirstCtrlPoint().getHighlight());
                }
                else
                {
                    moveFirst(x, y);
                }
            }
            else
            {
                ((CtrlPoint)event.getSource()).removeItemListener(this);
                ((CtrlPoint)event.getSource()).setHighlight(x, y, true);
                ((CtrlPoint)event.getSource()).addItemListener(this);
                // An inner point is moved with this link detached as listener; the source is then
                // cast to Connector and, when connected, its partner is moved to the same
                // position.
                if (((Connector)event.getSource()).isConnected())
                {
                    ((Connector)event.getSource()).getConnected().setHighlight(x, y, true);
                }
            }
        }
        else
        {
            // When a connector started the move, the link follows its own end that is joined to
            // it.
            if (event.getOrigin() instanceof Connector)
            {
                // An LConnector origin moves the matching end, then sends the move to each
                // connector attached to the source: a check event, the new position, then the
                // event itself.
                if (event.getOrigin() instanceof LConnector)
                {
                    // On déplace le bon point de contrôle
                    if (event.getSource() == getLastCtrlPoint())
                    {
                        moveLast(x, y);
                    }
                    else
                    {
                        moveFirst(x, y);
                    }

                    // The source here is cast to LConnector to reach the connectors attached to
                    // it.
                    LConnector lc = (LConnector)event.getSource();

                    IIterator it = lc.getAllConnected();
                    for(it.start(); !it.exhausted(); it.next())
                    {
                        // Each event names this link as sender and the attached point as target,
                        // at the same x and y.
                        ItemEvent ev = new ItemEvent( this, (CtrlPoint)it.getItem(), x, y, true );
                        ((CtrlPoint)it.getItem()).fireCheckEvent( ev );
                        ((CtrlPoint)it.getItem()).setHighlight(x, y, false);
                        ((CtrlPoint)it.getItem()).fireEvent( ev );
                    }
                }
                else
                {
                    // A plain connector origin moves whichever end of this link it is joined to;
                    // failing that, the source end, and failing that, just the source point.
                    if (((Connector)event.getOrigin()).getConnected() == getFirstCtrlPoint() )
                    {
                        ((Connector)event.getOrigin()).setHighlight(x, y, false);
                        moveFirst(x, y);
                    }
                    else if (((Connector)event.getOrigin()).getConnected() == getLastCtrlPoint() )
                         {
                             ((Connector)event.getOrigin()).setHighlight(x, y, false);
                             moveLast(x, y);
                         }
                         else if( event.getSource() == getFirstCtrlPoint() )
                              {
                                  moveFirst(x, y);
                              }
                              else if( event.getSource() == getLastCtrlPoint() )
                                   {
                                      moveLast(x, y);
                                   }
                                   else
                                   {
                                       ((CtrlPoint)event.getSource()).setHighlight(x, y, false);
                                   }
                }
            }
            else
            {
                // Other origins only produce a debug line.
                VDebug.println("ELSE");
            }
        }
    }

    /**
     * Delegates to the copy constructor, so plain connections are moved from this link to the copy
     * by copySegment.
     */
    public IIJLObject makeDeepSame()
    {
        Link result = new Link(this);
        return result;
    }

    /**
     * Permet de translater la liaison vers un vecteur donné.
     * Ne transle les sous points de contrôle des connecteurs simple
     * si la boite qui est connectée n'a pas été déplacée.
     *
     * @param boxes Array a.n altéré Array d'origine des boites
     * @param v VPoint vecteur de déplacement.
     * @param moved Array a.n altéré Les Points de contrôle déjà déplacés
     */
    public void doTranslate(Array boxes, VPoint v, Array moved)
    {
        // Translates the link by v, except where a segment ends on a plain connector of a box that
        // is not being moved: that end snaps to the box connector and the segment's other points
        // stay where they are.
        CtrlPoint p;
        // Points already in moved are skipped, so a point shared with another link is shifted only
        // once.
        int count = getSegmentsCount();
        double dx = v.getX();
        double dy = v.getY();
        for(int i=0; i<count; i++)
        {
            SegmentItem item = getSegment(i);
            p = item.getLastCtrlPoint();
            // Only plain, connected connectors are tested; an LConnector end is translated like
            // any other point.
            if( (p instanceof Connector) &&
                (!(p instanceof LConnector)) &&
                ((Connector)p).isConnected() )
            {
                // The owner of the partner connector is cast to Box.
                Connector boxConnector = ((Connector)p).getConnected();
                Box box = (Box)boxConnector.getOwner();
                // A box outside the moving set holds its end still, so the link end snaps to the
                // box connector's position.
                if( !boxes.hasItem( box ) )
                {
                    p.setHighlight(boxConnector.getHighlightX(), boxConnector.getHighlightY(), true);
                }
                else
                {
                    // A box that moves with the selection lets this end be translated normally.
                    p = null;
                }
            }
            else
            {
                p = null;
            }

            // p is null here whenever the points of this segment should be shifted by v.
            if( p == null )
            {
                int j;
                // Point 0 of any segment after the first is point 2 of the one before it, already
                // handled there.
                if( i == 0 )
                {
                    j = 0;
                }
                else
                {
                    j = 1; // Le premier est déja traité par le segment précédent
                }
                // Example with v=(5,-2): a point at (10,10) moves to (15,8).
                for(; j<3; j++)
                {
                    p = item.getCtrlPoint(j);
                    double x = p.getHighlightX() + dx;
                    double y = p.getHighlightY() + dy;
                    // A point seen before is reported and left where it is.
                    if( !moved.hasItem(p) )
                    {
                        p.setHighlight(x, y, false);
                        moved.append(p);
                    }
                    else
                    {
                        System.out.println("Link.doTranslate : connecteur déjà déplacé ()");
                    }
                }
            }
        }
    }

    /**
     * Contrôle d'intégrité :
     * <li>les points de contrôle doivent être des connecteurs
     * <li>le premier point d'une liaison doit être un connecteur d'entrée
     * <li>les connecteurs intermédaires doivent s'éliminer (les points de contrôle doivent être alignés sur les extrémités des segments)
     * <li>le deuxième point d'un segment doit être confondu avec le premier du suivant
     * <li>le dernier point d'une liaison doit être un connecteur de sortie
     */
    protected void assertValid_()
    {
        // Checks the link's structural rules and throws a RuntimeException naming the first one
        // broken: connector ends owned by this link, an s_IN start, an s_OUT end, no connectors
        // between the ends, then the end connector's own checks.
        CtrlPoint p;
        Connector c;
        SegmentItem segment;
        int count = getSegmentsCount();
        // With the flag set to true, an end that is not a Connector is an error.
        boolean forceConnectorChecked = true;
        // An empty link skips the end checks and the loop.
        if (count > 0)
        {
            p = getFirstCtrlPoint();
            if (p instanceof Connector)
            {
                // The first point must be the input connector and owned by this link.
                if (p != getConnectorIn())
                {
                    throw new RuntimeException("Link.assertValid : le premier point d'une liaison doit être le connecteur d'entrée");
                }
                if (getConnectorIn().getOwner() != this)
                {
                    throw new RuntimeException("Link.assertValid : le propriétaire du connecteur d'entrée doit être la liaison");
                }
            }
            else if (forceConnectorChecked)
            {
                throw new RuntimeException("Link.assertValid : le premier point de contrôle doit être un connecteur");
            }

            // The last point must be the output connector and owned by this link.
            p = getLastCtrlPoint();
            if (p instanceof Connector)
            {
                if (p != getConnectorOut())
                {
                    throw new RuntimeException("Link.assertValid : le dernier point d'un liaison doit être le connecteur de sortie");
                }
                if (getConnectorOut().getOwner() != this)
                {
                    throw new RuntimeException("Link.assertValid : le propriétaire du connecteur de sortie doit être la liaison");
                }
            }
            else if (forceConnectorChecked)
            {
                throw new RuntimeException("Link.assertValid : le dernier point de contrôle doit être un connecteur");
            }
        }

        // control point/segment
        for(int i=0; i<count; i++)
        {
            // Each segment runs its own check first.
            segment = getSegment(i);

            segment.assertValid();

            // A connector at the start of the first segment must be of type s_IN.
            if (i == 0)
            {
                p = segment.getFirstCtrlPoint();
                if( p instanceof Connector )
                {
                    c = (Connector)p;
                    if (c.getType() != Connector.s_IN)
                    {
                        throw new RuntimeException("Link.assertValid : le premier connecteur d'une liaison doit être un connecteur d'entré");
                    }

                }

                // The first segment may end on a connector only when it is also the last segment.
                if ((i != (count-1)) && (segment.getLastCtrlPoint() instanceof Connector))
                {
                    throw new RuntimeException("Link.assertValid : une liaison ne peut avoir de connecteur de sortie que sur le dernier segment");
                }
            }

            // A connector at the end of the last segment must be of type s_OUT, and when there are
            // several segments the last one may not start on a connector.
            if( i == count - 1)
            {
                // uniqueness
                p = segment.getLastCtrlPoint();
                if( p instanceof Connector )
                {
                    c = (Connector)segment.getLastCtrlPoint();
                    if( c.getType() != Connector.s_OUT )
                    {
                        throw new RuntimeException("Link.assertValid : le dernier connecteur d'une liaison doit être un connecteur de sortie");
                    }

                    if ((i > 0) && (segment.getFirstCtrlPoint() instanceof Connector))
                    {
                        throw new RuntimeException("Link.assertValid : une liaison ne peut avoir de connecteur d'entrée que sur le premier segment");
                    }
                }
            }

            // Segments strictly between the first and the last may not touch any connector.
            if (i > 0 && i < count - 1)
            {
                if (segment.getFirstCtrlPoint() instanceof Connector)
                {
                    throw new RuntimeException("Link.assertValid : une liaison ne peut avoir de connecteur que sur le premier ou le dernier segment (1)");
                }
                if (segment.getLastCtrlPoint() instanceof Connector)
                {
                    throw new RuntimeException("Link.assertValid : une liaison ne peut avoir de connecteur que sur le premier ou le dernier segment (2)");
                }
            }
        }

        // multiplicity check
        if (getLastCtrlPoint() instanceof LConnector)
        {
            // An LConnector end runs its own check; a connected plain output instead checks its
            // partner.
            LConnector lc = (LConnector) getLastCtrlPoint();
            lc.assertValid();
        }
        else
        {
            if (getLastCtrlPoint() instanceof Connector)
            {
                Connector out = getConnectorOut();
                if (out.isConnected())
                {
                    out.getConnected().assertValid();
                }
            }
        }
    }



    /**
     * Returns a constant string.
     */
    public String getDataType()
    {
        return "dataType";
    }

    /**
     * Ignores the given type.
     */
    public void setDataType(String type)
    {
    }


    /**
     * Lists each distinct end point of the segments, skipping middle points, in segment order; a
     * shared joint appears once, so two segments give three points.
     */
    public IIterator getLinkPoints()
    {
        Array ctrlPoints = new Array();
        IIterator it = getSegments().getItems();
        it.start();
        CtrlPoint firstP = null;
        CtrlPoint lastP = null;
        while (!it.exhausted())
        {

            // hasItem keeps a joint shared by two segments from being listed twice.
            firstP = ((SegmentItem)it.getItem()).getCtrlPoint(0);
            if (!ctrlPoints.hasItem(firstP))
            {
                ctrlPoints.append(firstP);
            }

            lastP = ((SegmentItem)it.getItem()).getCtrlPoint(2);
            if (!ctrlPoints.hasItem(lastP))
            {
                ctrlPoints.append(lastP);
            }

            it.next();
        }
        return ctrlPoints.getItems();
    }


    /**
     * The parent is the owner of the connector this link's input is joined to, and only when the
     * input is an LConnector; null otherwise. The input connector must exist.
     */
    public Link getParentLink()
    {
        Link result = null;
        Connector in = getConnectorIn();
        if (in.isConnected())
        {
            if (in instanceof LConnector)
            {
                result = (Link)in.getConnected().getOwner();
            }
        }
        return result;
    }

    /**
     * A plain connected input is joined to a connector whose owner is cast to Box; an LConnector
     * input or a free input gives null.
     */
    public Box getParentBox()
    {
        Box result = null;
        Connector in = getConnectorIn();
        if (in.isConnected())
        {
            if (!(in instanceof LConnector))
            {
                result = (Box)in.getConnected().getOwner();
            }
        }
        return result;
    }

    /**
     * Follows parent links upward and returns the top one, or this link when it has no parent.
     */
    public Link getRootLink()
    {
        Link result = getParentLink();
        if (result == null)
        {
            result = this;
        }
        else
        {
            result = result.getRootLink();
        }
        return result;
    }

    /**
     * True when this link has no parent link.
     */
    public boolean isRootLink()
    {
        return getParentLink() == null;
    }

    /**
     * Builds a path of parent indexes: the root contributes nothing, and each level below adds "/"
     * and this link's index in its parent's output connections, so two levels down gives "/1/0".
     */
    public String getPathFromRoot()
    {
        StringBuffer result = new StringBuffer();
        getPathFromRoot(result);
        return result.toString();
    }

    /**
     * Appends the parent's path first, so the result reads from the root down.
     */
    public void getPathFromRoot(StringBuffer result)
    {
        Link parent = getParentLink();
        if (parent != null)
        {
            parent.getPathFromRoot(result);
            result.append("/");

            int idx = getInConnectorIdx();
            if (idx != -1)
            {
                result.append(String.valueOf(idx));
            }
        }
    }

    /**
     * Position of this link's input among the connections of the parent's output LConnector, or -1
     * when the input is not joined through an LConnector.
     */
    private int getInConnectorIdx()
    {
        int result = -1;

        Connector in = getConnectorIn();
        if (in.isConnected())
        {
            if (in instanceof LConnector)
            {
                LConnector out = (LConnector)in.getConnected();
                result = out.getConnections().indexOf(in);
            }
        }
        return result;
    }


    /**
     * Il faut que la liaison racine appel cette méthode.
     */
    public String getAbsolutePath()
    {
        // Same path as getPathFromRoot but prefixed with the root's id, as in "RootLink3/1/0".
        StringBuffer result = new StringBuffer();
        getAbsolutePath(result);
        return result.toString();
    }

    /**
     * Default implementation
     */
    public void getAbsolutePath(StringBuffer result)
    {
        // Only the root contributes its id; getRootID throws if called on any other link.
        Link parent = getParentLink();
        if (parent == null)
        {
            result.append(getRootID());
        }
        else
        {
            parent.getAbsolutePath(result);
            result.append("/");

            int idx = getInConnectorIdx();
            if (idx != -1)
            {
                result.append(String.valueOf(idx));
            }
        }
    }

    /**
     * Si la liaison est une racine,
     */
    public String getRootID()
    {
        // For a root joined to a box, the id is the box name, "/" and the name of the box
        // connector; for a free root, the generated root link id.
        if (getRootLink() != this)
        {
            throw new RuntimeException("Link.getRootID ne peut être appelé que sur la liaison racine");
        }

        String result;
        // A box parent wins over a stored id, which is cleared here.
        Box box = getParentBox();
        if (box == null)
        {
            result = getRootLinkID();
        }
        else
        {
            // After clearing, a later call on a detached root generates a new id.
            setRootLinkID(null);
            result = box.getName();
            Connector c = getConnectorIn().getConnected();
            result += "/" + c.getName();
        }
        return result;
    }


    /**
     * Only valid on a root; true when no box feeds this link.
     */
    public boolean hasRootLinkID()
    {
        if (getRootLink() != this)
        {
            throw new RuntimeException("Link.hasRootLinkID ne peut être appelé que sur la liaison racine");
        }
        return getParentBox() == null;
    }

    /**
     * Only valid on a root; assigns "RootLink" plus the shared counter on first call, so the first
     * id generated in the program is "RootLink1", and keeps it afterwards.
     */
    public String getRootLinkID()
    {
        if (getRootLink() != this)
        {
            throw new RuntimeException("Link.getLinkRootID ne peut être appelé que sur la liaison racine");
        }
        // The static counter is shared by all links and grows by one per id assigned.
        if (m_RootLinkID == null)
        {
            m_RootLinkID = "RootLink" + String.valueOf(m_RootLinkIDCounter);
            m_RootLinkIDCounter++;
        }
        return m_RootLinkID;
    }

    /**
     * Setting null lets getRootLinkID assign a new id on its next call.
     */
    public void setRootLinkID(String linkRootID)
    {
        m_RootLinkID = linkRootID;
    }

    /**
     * Collects this link and every link below it, depth first.
     */
    public Array getDependantLinks()
    {
        Array result = new Array();
        getDependantLinks(result);
        return result;
    }

    /**
     * Remplit <code>result</code> avec la colection des liaisons qui dépende
     * de this. Including <code>this</code>.
     */
    public void getDependantLinks(Array result)
    {
        // This link is added before its sub-links, which are walked only when the output is an
        // LConnector.
        result.add(this);
        if (getLastCtrlPoint() instanceof LConnector)
        {
            IIterator iter = getSubLinks();
            for(iter.start(); !iter.exhausted(); iter.next())
            {
                Link link = (Link)iter.getItem();
                link.getDependantLinks(result);
            }
        }
    }

    /**
     * Appends to the list only; callers add to m_Visu themselves, unlike the public
     * addSegment(int, SegmentItem).
     */
    private void addSegment(SegmentItem s)
    {
        m_Segments.append(s);
    }

    /**
     * Adds an object to the visual group only.
     */
    private void addVisu(IObject o)
    {
        m_Visu.add(o);
    }


    /**
     * Position of ctrl, by identity, in the order of getAllCtrlPoints, or -1 when absent.
     */
    public int getIndexOfCtrlPoint(CtrlPoint ctrl)
    {
        int result = -1;
        IIterator iter = getAllCtrlPoints();
        iter.start();
        int i = 0;
        while ( result == -1 && !iter.exhausted() )
        {
            if( iter.getItem() == ctrl )
            {
                result = i;
            }
            iter.next();
            i++;
        }
        return result;
    }

    /**
     * Disconnects both end connectors; both must be Connectors.
     */
    public void disconnectAll()
    {
        getConnectorIn().disconnect(true);
        getConnectorOut().disconnect(true);
    }


    /**
     * Returne vrai si les liaisons dépendantes de celle ci
     * sont connectées.
     */
    public boolean isDependantsConnected()
    {
        // A leaf link is connected when its output is; a link with sub-links is connected as soon
        // as one sub-link's dependants are, and the loop stops at the first true.
        boolean result;
        if (getSubLinksCount() > 0)
        {
            IIterator iter = getSubLinks();

            result = false;
            for(iter.start(); !result && !iter.exhausted(); iter.next())
            {
                Link link = (Link)iter.getItem();
                result = link.isDependantsConnected();
            }
        }
        else
        {
            result = getConnectorOut().isConnected();
        }
        return result;
    }

    /**
     * Checks the input connector of the topmost link.
     */
    public boolean isRootConnected()
    {
        Link root = getRootLink();
        Connector cIn = root.getConnectorIn();
        boolean result = cIn.isConnected();
        return result;
    }

    /**
    * Si le LConnector ne porte plus aucune connexion alors on la supprime.
    * Tente la recolection sur les sous liaisons.
    * La liaison est masqué par le premier et le dernier segment.
    */
    public void collectLConnector()
    {
        // Simplifies LConnector outputs: an orphan one becomes a plain output connector; with
        // exactly one sub-link, that sub-link's shape is copied onto the end of this link;
        // otherwise the work is passed down to each sub-link.
        if (hasOrphelinLConnector())
        {
            // On transforme en connecteur simple
            unRegisterLastPoint();
            // The LConnector end is replaced by a new s_OUT connector at the same position and
            // registered again.
            SegmentItem seg = getSegment(getSegmentsCount()-1);
            LConnector lc = (LConnector)seg.getLastCtrlPoint();
            Connector c = new Connector(this, Connector.s_OUT);
            c.setHighlight(lc.getHighlightX(), lc.getHighlightY(), false);
            seg.setLastCtrlPoint(c);
            registerLastPoint();
        }
        else
        {
           // A single sub-link's segments are copied as new segments after this link's last one.
           if (getSubLinksCount() == 1)
           {
               Link subLink = getSubLink(0);
               int beforeCollectSegmentCount = getSegmentsCount();

               OrientedSegmentItem seg = (OrientedSegmentItem)getSegment(beforeCollectSegmentCount-1);
               OrientedSegmentItem subSeg = (OrientedSegmentItem)subLink.getSegment(0);

               // Both links stop listening to their ends, and the output is disconnected from the
               // sub-link.
               unregister();
               subLink.unregister();
               getConnectorOut().disconnect(true);

               getStyle();

               // seg et subSeg de même direction
               int startI;
               SegmentItem lastSeg = seg;
               // When the joint keeps the same mode, this link's last segment is extended to the
               // end of the sub-link's first segment and copying starts at the sub-link's second
               // segment.
               if (seg.getMode() == subSeg.getMode())
               {
                   CtrlPoint p = subSeg.getLastCtrlPoint();
                   seg.setLastCtrlPoint(p);
                   // The sub-link keeps its end through a duplicate, since the original point now
                   // belongs to this link.
                   subSeg.setLastCtrlPoint(dupConnectorAndReconnect(p, subLink));
                   startI = 1;
               }
               else
               {
                   startI = 0;
               }

               // Each new segment starts at a fresh plain point placed at the sub-segment's start,
               // which also closes the previous segment.
               int count = subLink.getSegmentsCount();
               for(int i=startI; i<count; i++)
               {
                   subSeg = (OrientedSegmentItem)subLink.getSegment(i);
                   seg = new OrientedSegmentItem();

                   CtrlPoint p = new CtrlPoint();
                   p.setHighlight(subSeg.getFirstCtrlPoint().getHighlight(), false);
                   lastSeg.setLastCtrlPoint(p);
                   seg.setFirstCtrlPoint(p);
                   addSegment(seg);
                   addVisu(seg);

                   lastSeg = seg;
               }

               // dernier segment
               if (startI < count)
               {
                   // le dernier segment est masqué par la copie sous liaison
                   CtrlPoint p = subSeg.getLastCtrlPoint();
                   // The last new segment takes the sub-link's final point, and the sub-link gets
                   // a duplicate in its place.
                   seg.setLastCtrlPoint(p);
                   subSeg.setLastCtrlPoint(dupConnectorAndReconnect(p, subLink));
               }

               // New segments get alternating modes from the old last segment: after a mode 0,
               // they become 1, 0, and so on.
               reOrienteSegments(beforeCollectSegmentCount);

               System.out.println("Link.collectLConnector : startI =" + startI);

               // Both links are registered again and laid out once the rebuild is complete.
               register();
               subLink.register();
               doSegmentsLayout();
               subLink.doSegmentsLayout();
           }
           else
           {
               // au niveau inférieure
               IIterator iter = getSubLinks();
               // Each sub-link is simplified in turn.
               for(iter.start(); !iter.exhausted(); iter.next())
               {
                   Link subLink = (Link)iter.getItem();
                   subLink.collectLConnector();
               }
           }
        }
    }

    /**
     * True only when the output is an LConnector with no connection.
     */
    public boolean hasOrphelinLConnector()
    {
        boolean result = false;
        Connector cOut = getConnectorOut();
        if (cOut instanceof LConnector)
        {
            LConnector lcOut = (LConnector) cOut;
            result = ! lcOut.isConnected();
        }
        return result;
    }

    /**
     * Builds a new Connector owned by subLink with p's type and position for the sub-link to keep;
     * for a plain connected p, its partner is detached and then rejoined to p after p is re-owned
     * to this link. A non-connector p gives a new plain CtrlPoint.
     */
    private CtrlPoint dupConnectorAndReconnect(CtrlPoint p, Link subLink)
    {
        CtrlPoint result;
        if( p instanceof Connector )
        {
            Connector c = (Connector)p;
            Connector oldConnected = null;
            // le OldConnected est à nul pour les liasons d'entrée et de sortie
            // puisqu'il ne faut surtout par déconnecter ici.
            if (!(c instanceof LConnector))
            {
                // An LConnector keeps its connections; only a plain connector is detached.
                oldConnected = c.getConnected();
                if (oldConnected != null)
                {
                    c.disconnect(true);
                }
            }

            // The copy is a plain Connector even when p is an LConnector.
            result = new Connector(subLink, c.getType());

            if (oldConnected != null)
            {
              // p is re-owned before it reconnects to its old partner.
              c.setOwner(this);
               c.connectTo(oldConnected, true);
           }
        }
        else
        {
            result = new CtrlPoint();
        }
        result.setHighlight(p.getHighlightX(), p.getHighlightY(), false);
        return result;
    }

    /**
     * Walks pos steps through the sub-links; pos=1 returns the second one. A pos outside the range
     * gives null.
     */
    public Link getSubLink(int pos)
    {
        Link result = null;
        IIterator iter = getSubLinks();
        iter.start();

        // The loop ends when pos passes -1 or the iterator runs out, whichever comes first.
        while ( pos != -1 && !iter.exhausted() )
        {
            if( pos == 0 )
            {
                result = (Link)iter.getItem();
            }
            pos--;
            iter.next();
        }
        return result;
    }

    /**
     * Number of connections on an LConnector output, 0 for any other output.
     */
    public int getSubLinksCount()
    {
        int result = 0;
        Connector cOut = getConnectorOut();
        if (cOut instanceof LConnector)
        {
            LConnector lcOut = (LConnector) cOut;
            result = lcOut.getConnectionCount();
        }
        return result;
    }

    /**
     * Iterator over the owners of the connectors attached to the output LConnector; start must be
     * called before use, and when the output is not an LConnector it is exhausted at once.
     */
    public IIterator getSubLinks()
    {
        return new IIterator()
        {
            // Set by start; null until then and null when the output is not an LConnector.
            private IIterator m_Connectors;

            public Object getItem()
            {
                // Each attached connector is cast to LConnector and its owner returned.
                LConnector lc = (LConnector)m_Connectors.getItem();
                return lc.getOwner();
            }

            public void setItem(Object item)
            {
                throw new UnsupportedOperationException();
            }

            // Reads the output connector anew on each start.
            public void start()
            {
                m_Connectors = null;

                Connector cOut = getConnectorOut();
                if (cOut instanceof LConnector)
                {
                    LConnector lcOut = (LConnector)cOut;
                    m_Connectors = lcOut.getAllConnected();

                    m_Connectors.start();
                }
            }

            // A null connector iterator counts as exhausted.
            public boolean exhausted()
            {
                return (m_Connectors == null) ||
                       (m_Connectors.exhausted());
            }

            public void next()
            {
                m_Connectors.next();
            }
        };

    }



    /**
     * Properties
     */
    private Array m_Segments = null;
    /**
     * Visual group kept beside m_Segments; every structural method updates it explicitly.
     */
    private Group m_Visu = null;
    /**
     * Id assigned on first use by getRootLinkID and cleared by getRootID when a box feeds the
     * root.
     */
    private String m_RootLinkID;
    // Compteur utiliser pour l'affectation des ID.
    private static int m_RootLinkIDCounter = 1;

    public static final String s_ROOT_LINK_ID = "rootLinkID";



}
