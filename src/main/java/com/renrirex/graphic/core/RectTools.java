/*
 * Adds operations to the axis-aligned rectangle that take other bounds, points or sizes as input:
 * emptiness and containment tests, taking over a taller or wider bound, refitting to another
 * bound's aspect ratio around the current center, placing next to a reference, and converting
 * points and sizes from this rectangle's frame into another rectangle's frame. Most methods change
 * this rectangle in place through the inherited set, copy, moveTo and alignOn. The mapping methods
 * are the exception: they leave both rectangles unchanged and return new objects.
 */
package com.renrirex.graphic.core;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.utils.TAlign;

/**
 * Extension de RectangleDroit pour contenir toutes méthodes
 * qui demande la connaissance de IBound.
 */
public class RectTools extends RectangleDroit {
    public RectTools() {
    }

    public RectTools(VPoint ll, VPoint ur) {
        super(ll, ur);
    }

    public RectTools(final IBound rect) {
        super(rect);
    }

    /**
     * True as soon as either extent is zero, so a flat line counts as empty; width() and height()
     * throw if the corners are out of order.
     */
    public boolean isEmpty() {
        return (width() == 0f) || (height() == 0f);
    }

    /**
     * Compares opposite corners UL and LR, so unlike the inherited isNull this is true only when
     * both width and height are zero.
     */
    public boolean isNull() {
        return getUL().getX() == getLR().getX() && getUL().getY() == getLR().getY();
    }

    /**
     * True when every point of rd passes this rectangle's inclusive in() test; the loop stops at
     * the first point outside, and an rd with no points gives true.
     */
    public boolean isInside(RectangleDroit rd) {
        IIterator pIter = rd.getPoints();

        boolean result = true;

        pIter.start();
        while (result && !pIter.exhausted()) {
            result &= in((VPoint) pIter.getItem());
            pIter.next();
        }
        return result;
    }

    /**
     * Replaces this rectangle with r only when r is strictly taller, and reports whether it did;
     * equal heights leave this unchanged.
     */
    public boolean highest(IBound r) {
        boolean result = false;

        if (height() < r.height()) {
            copy(r);
            result = true;
        }
        return result;
    }

    public boolean largest(IBound r) {
        boolean result = false;

        if (width() < r.width()) {
            copy(r);
            result = true;
        }
        return result;
    }

    /**
     * Refits to src's aspect ratio, giving the smallest such rectangle that still covers the old
     * size, centered where the old one was. Example: 100x20 with a square src gives a 20x20
     * candidate, which is too narrow, so it falls back to 100x100. A src with zero width or height
     * leaves this untouched, which also keeps coef from dividing by zero.
     */
    public void scaledGreater(IBound src) {
        if (src.width() > 0 && src.height() > 0) {
            VPoint center = gravityCenter();
            double width = width();
            double height = height();

            double coef = src.width() / src.height();
            set(new VPoint(0, 0), new VPoint(height * coef, height));
            // The first candidate keeps the old height; it is kept only if it covers the old size
            // on both axes, otherwise the candidate built from the old width is used.
            if (!(width <= width() && height <= height())) {
                set(new VPoint(0, 0), new VPoint(width, width / coef));
            }
            // set placed the candidate at the origin, so it has to be moved back onto the saved
            // center.
            moveTo(center);
        }
    }

    /**
     * Mirror of scaledGreater: it keeps the largest rectangle with src's ratio that fits inside
     * the old size. Example: 100x20 with a square src keeps the 20x20 candidate.
     */
    public void scaledSmaller(IBound src) {
        if (src.width() > 0 && src.height() > 0) {
            VPoint center = gravityCenter();
            double width = width();
            double height = height();

            double coef = src.width() / src.height();
            set(new VPoint(0, 0), new VPoint(height * coef, height));
            if (!(width >= width() && height >= height())) {
                set(new VPoint(0, 0), new VPoint(width, width / coef));
            }
            moveTo(center);
        }
    }

    /**
     * Grows to include the point size, then restores the original aspect ratio with scaledGreater,
     * then shifts everything so the lower-left corner returns to where it was.
     */
    public void scaleExtend(VPoint size) {
        RectangleDroit src = new RectangleDroit(this);
        VPoint oldLL = (VPoint) getLL().makeSameObject();

        extendTo(size);
        scaledGreater(src);
        // oldLL now holds the offset from the new lower-left corner back to the saved one.
        oldLL.sub(getLL());
        translate(oldLL);
    }

    /**
     * Adds size to the current width and height. resize grows from the lower-left corner, and
     * alignOn then places the result against the old bounds as align says. A negative total makes
     * setHeight or setWidth throw.
     */
    public void scaleSize(VPoint size, TAlign align) {
        IBound old = new RectangleDroit(this);

        VPoint taille = new VPoint(width(), height());
        taille.add(size);
        resize(taille);
        alignOn(old, align, 0f);
    }

    /**
     * On each axis whose centering flag is set, this rectangle is aligned by the edge that faces
     * ref, offset by that axis of dist. Example: if ref's center lies to the right of or level
     * with this center, the left edges are aligned.
     */
    public void gravityAlignement(IBound ref, TAlign align, VPoint dist) {
        VPoint vector = ref.center();
        vector.sub(gravityCenter());

        if (align.isHCenter()) {
            if (vector.getX() >= 0) { // ref is right to *this.
                alignOn(ref, new TAlign(TAlign.T_LEFT), dist.getX());
            } else // ref is Left to *this.
            {
                alignOn(ref, new TAlign(TAlign.T_RIGHT), dist.getX());
            }
        }
        if (align.isVCenter()) {
            if (vector.getY() >= 0) { // ref is Top to *this.
                alignOn(ref, new TAlign(TAlign.T_BOTTOM), dist.getY());
            } else // ref is Bottom to *this.
            {
                alignOn(ref, new TAlign(TAlign.T_TOP), dist.getY());
            }
        }
    }

    public Rectangle findRotateRect(VPoint center, VPoint size, VPoint p1, VPoint p2) {
        Rectangle result = new Rectangle();

        return result;
    }


    /**
     * Determine les coordonnée du point p (dans le ref. de *this=Ref1).
     * dans le ref dest=Ref2.
     */
    public VPoint mapCoord(RectangleDroit destRef, VPoint p, boolean invertX, boolean invertY) {
        // Example: this rectangle is (0,0)-(200,100) and destRef is (10,10)-(110,60), so both
        // coefficients are 2. The point (50,40) maps to (35,30). With invertY, y is measured down
        // from the top, so (100-40)/2+10 gives 40.
        VPoint result = new VPoint();

        double xResult = 0f;
        double yResult = 0f;
        VPoint vpLL = (VPoint) getLL().makeSameObject();
        VPoint origin = destRef.getLL();

        double coefX = width() / destRef.width();
        double coefY = height() / destRef.height();

        if (invertX) {
            double Vox = vpLL.getX() + width();
            xResult = ((Vox - p.getX()) / coefX) + origin.getX();
        } else {
            double Vox = vpLL.getX();
            xResult = ((p.getX() - Vox) / coefX) + origin.getX();
        }
        if (invertY) {
            double Voy = vpLL.getY() + height();
            yResult = ((Voy - p.getY()) / coefY) + origin.getY();
        } else {
            double Voy = vpLL.getY();
            yResult = ((p.getY() - Voy) / coefY) + origin.getY();
        }
        result.set(xResult, yResult);
        return result;
    }

    /**
     * Maps each point in iteration order into a new PolyPoints; plp is left unchanged.
     */
    public PolyPoints mapCoord(RectangleDroit destRef, PolyPoints plp, boolean invertX, boolean invertY) {
        PolyPoints result = new PolyPoints();

        IIterator pIter = plp.getPoints();
        pIter.start();
        while (!pIter.exhausted()) {
            result.addPoint(mapCoord(destRef, (VPoint) pIter.getItem(), invertX, invertY));
            pIter.next();
        }
        return result;
    }

    /**
     * Only LL and UR are mapped; set normalizes them, so a rectangle whose corners swap under
     * inversion still comes out well formed.
     */
    public PolyPoints mapCoord(RectangleDroit destRef, RectangleDroit rd, boolean invertX, boolean invertY) {
        RectangleDroit result = new RectangleDroit();

        result.set(mapCoord(destRef, rd.getLL(), invertX, invertY), mapCoord(destRef, rd.getUR(), invertX, invertY));
        return result;
    }

    /**
     * Uses the same per-axis coefficients as mapCoord but with no origin offset, because a size
     * does not depend on position.
     */
    public VPoint mapSize(RectangleDroit destRef, VPoint p) {
        VPoint result = new VPoint();

        VPoint coef = new VPoint(width() / destRef.width(), height() / destRef.height());
        result = p.div(coef);
        return result;
    }

};
