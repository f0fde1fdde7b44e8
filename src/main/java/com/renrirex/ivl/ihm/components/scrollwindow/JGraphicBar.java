/*
 * Scroll bar driven by page scroll events. Along its orientation it compares the rounded extents
 * of the reference and value bounds. If the reference is larger, the bar shows and takes its range
 * from the reference and its position and thumb size from the value bound; otherwise it hides.
 * Showing or hiding asks the source document to redraw. Events are ignored until setActive(true),
 * and a computing flag blocks nested handling while the bar updates.
 */
package com.renrirex.ivl.ihm.components.scrollwindow;

import com.renrirex.graphic.core.IBound;

import javax.swing.JScrollBar;

public class JGraphicBar extends JScrollBar implements IPageScrollListener {

    public JGraphicBar(){
        super();
        // GraphicScrollModel records the value held before each range change.
        setModel(new GraphicScrollModel());
        // Stays hidden until an event finds the reference larger than the value bound.
        setVisible(false);
    }

    public JGraphicBar(int orientation){
        super(orientation);
        setModel(new GraphicScrollModel());
        setVisible(false);
    }

    public void scrollPerformed(PageScrollEvent psevt) {

        // Skips events that arrive while an update is in progress or before the bar is activated.
        if (!isComputing() && isActive()) {
            setComputing(true);
            int min = 0, max = 100, extent = 0, value = 0;

            IBound ref = psevt.getRefBound();
            IBound val = psevt.getValBound();
            boolean needUpdate = false;

            if (hasToComputeValue(ref, val)) {

                //Cas où la scrollbar n'était pas visible
                if (!isVisible()) {
                    // Cleared before the redraw so that any scroll event the redraw raises is
                    // handled rather than skipped; by then the bar is visible, so that event
                    // computes its values.
                    setComputing(false);
                    setVisible(true);
                    psevt.getSrcDocument().updateGraphic();
                } else {

                    //Sinon on calcule les valeurs
                    int minRef = getBoundMin(ref);
                    int maxRef = getBoundMax(ref);
                    int minVal = getBoundMin(val);
                    min = minRef;
                    max = maxRef;
                    value = minVal;
                    extent = getBoundValue(val);
                    // Example: reference x from 0 to 100 and value x from 20.5 to 40 give min 0,
                    // max 100, value 21 and extent 20 (19.5 rounded up).
                    setValues(value, extent, min, max);

                }
            } else {
                // Redraws only when the bar was visible, since only then does its visibility
                // change.
                needUpdate = isVisible();
                setVisible(false);
                if (needUpdate) {
                    psevt.getSrcDocument().updateGraphic();
                }
            }
            setComputing(false);
        }
    }

    /** Fonction pour le calcul des valeurs de recalages des JScrollbars
     *  ref -> rectangle de reference (doit toujours être plus grand)
     *  val -> rectangle pour l'obtention des valeurs
     **/
    protected int getBoundMin(IBound bnd) {
        int result = 0;
        int orientation = getOrientation();
        if (orientation == HORIZONTAL) {
            //gestion de la valeur minimum
            double x = bnd.getMinX();
            // Rounds away from zero, so 2.3 gives 3 and -2.3 gives -3; any other orientation
            // leaves 0.
            result = (x >= 0) ? (int) Math.ceil(x) : (int) Math.floor(x);
        } else if (orientation == VERTICAL) {
            double y = bnd.getMinY();
            result = (y >= 0) ? (int) Math.ceil(y) : (int) Math.floor(y);
        }
        return result;
    }

    protected int getBoundMax(IBound bnd) {
        int result = 0;
        int orientation = getOrientation();
        if (orientation == HORIZONTAL) {
            double x = bnd.getMaxX();
            result = (x >= 0) ? (int) Math.ceil(x) : (int) Math.floor(x);
        } else if (orientation == VERTICAL) {
            double y = bnd.getMaxY();
            result = (y >= 0) ? (int) Math.ceil(y) : (int) Math.floor(y);
        }
        return result;
    }

    protected int getBoundValue(IBound bnd) {
        int result = 0;
        int orientation = getOrientation();
        if (orientation == HORIZONTAL) {
            //gestion de la largeur
            double width = bnd.width();
            result = (width >= 0) ? (int) Math.ceil(width) : (int) Math.floor(width);
        } else if (orientation == VERTICAL) {
            double height = bnd.height();
            result = (height >= 0) ? (int) Math.ceil(height) : (int) Math.floor(height);
        }
        return result;
    }

    protected boolean hasToComputeValue(IBound ref, IBound val) {
        // Compares rounded extents: a reference width of 10.2 and a value width of 10.9 both round
        // to 11, so the bar hides.
        return (getBoundValue(ref) > getBoundValue(val));
    }

    /** Gestion du flag de calcul en cours */
    public void setComputing(boolean b) {
        m_Compute = b;
    }

    public boolean isComputing() {
        return m_Compute;
    }

    public boolean isActive(){
        return m_Active;
    }

    public void setActive(boolean active){
        m_Active = active;
    }

    /** variable permettant d'indiquer qu'un calcul est en cours c'est à dire que l'on va
     * modifier la page graphique depuis la scroll bar */
    private boolean m_Compute = false;
    private boolean m_Active = false;
}
