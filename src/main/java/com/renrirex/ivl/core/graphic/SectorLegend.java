/*
 * Shows a legend for a sector chart as a vertical stack of cartouches held in the scene of a
 * private page. createLegende builds one cartouche per portion of the current curve. update then
 * composes each cartouche's text from its label, value and percent, as the two visibility flags
 * allow. recalcLayout lays the cartouches out from the top of a frame downwards. The font, the
 * flags and the curve are state kept here, and the cartouche list itself lives only in the scene.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.graphic.mvc.view.VPage;
import com.renrirex.ivl.core.graphic.plot.Sector;

public class SectorLegend extends VPage {

    /**
     * Builds its own page with an empty scene, a GdGraphics device and a white background, so
     * cartouches only ever live in this legend's scene.
     */
    public SectorLegend() {
        setPage(new Page(new Scene(), new GdGraphics(), null));
        setStyle(new Style(new Pen(Color.COLOR_BLACK, 1, 5), new Brush(Color.COLOR_WHITE, 2)));
        getPage().setBkgBrush(new Brush(Color.COLOR_WHITE, 2));
    }

    public void recalcLayout(IBound in_BorderFrame) {

        // The legend's bounds, window and visible area all become the frame, so scene and screen
        // coordinates line up with it.
        super.set(in_BorderFrame.getLL(), in_BorderFrame.getUR());
        getPage().setWindowRect(in_BorderFrame);
        getPage().setVisibleArea(in_BorderFrame);

        VPoint posMin = in_BorderFrame.getLL();
        VPoint posMax = in_BorderFrame.getUR();
        VBound clipWx = null;
        Cartouche cart = null;

        // Each cartouche gets the zone below the previous one
        IIterator iter = getPage().getScene().getItems();
        // Each pass clips to posMin..posMax, then lowers posMax to the lower-right of the area the
        // cartouche took. For example, with a frame from (0,0) to (100,200), a first cartouche
        // ending at (100,180) leaves (0,0)-(100,180) for the next.
        iter.start();
        while (!iter.exhausted()) {
            clipWx = new VBound(posMin, posMax);
            cart = (Cartouche) (iter.getItem());
            cart.update(clipWx, getPage().getGraphicDevice());
            posMax = cart.clippingArea().getLR();
            iter.next();

        }
    }

    // Retourne la zone teintee
    public IBound getRealLayout() {
        return getPage().getSceneSize();
    }

    // Ajout d'un cartouche : part defaut, ajout en fin
    public void addCartouche(Cartouche in_Cart) {
        getPage().getScene().add(in_Cart);
    }

    // Effacement d'un cartouche
    public void removeCartouche(Cartouche in_Cart) {
        getPage().getScene().remove(in_Cart);
    }

    // Recherche d'un cartouche
    public Cartouche getCartoucheAt(int in_Index) {
        return (Cartouche) getPage().getScene().getItem(in_Index);
    }

    // Index d'un cartouche
    public int getCartoucheIndex(Cartouche in_Cart) {
        return getPage().getScene().indexOf(in_Cart);
    }

    // Ras
    public void resetLegend() {
        getPage().getScene().clear();
    }

    // Reactualisation du label du cartouche
    public void setCartoucheLabel(Cartouche in_Cart, String in_String) {
        String str_V;
        in_Cart.setLabel(in_String);
        str_V = in_String;
        if (isValueVisible()) {
            str_V += (" : " + in_Cart.getValeur());
        }
        if (isPercentVisible()) {
            str_V += (in_Cart.getPercent());
        }
        in_Cart.setText(str_V);
    }

    // Definition de la font du cartouche
    public void setFont(TFontEx in_Font) {
        m_Font = in_Font;
        IIterator iter = getPage().getScene().getItems();
        iter.start();
        while (!iter.exhausted()) {
            ((Cartouche) iter.getItem()).setFont(in_Font);
            iter.next();
        }
    }

    // Accesseur de font
    public TFontEx getFont() {
        return m_Font;
    }

    // Affectation de la visibilite de la valeur
    public void setValueVisible(boolean in_Val) {
        m_Value = in_Val;
    }

    // La valeur est t elle visible
    public boolean isValueVisible() {
        return m_Value;
    }

    // Affectation de la visibilite du pourcent
    public void setPercentVisible(boolean in_Val) {
        m_Percent = in_Val;
    }

    // Le pourcent est il visible
    public boolean isPercentVisible() {
        return m_Percent;
    }

    // Mutateurs courbe
    public void setCurve(Sector in_Curve) {
		m_Curve = in_Curve;
	}

    public Sector getCurve() {
	    return m_Curve;
    }

    public boolean hasCurve() {
        return (m_Curve != null);
    }

    /**
     * Needs a curve to be set. Each call discards the old cartouches, labels the new ones "1",
     * "2", … in portion order and colours them with the portion's brush. The text stays unset
     * until update or setCartoucheLabel runs.
     */
    public void createLegende() {
        resetLegend();

        int index = 1;
        Cartouche cart = null;
        PortionEx port;
        IIterator iter = getCurve().getItems();
        iter.start();
        while (!iter.exhausted()) {
            port = (PortionEx) iter.getItem();
            cart = new Cartouche("" + index, port.getStyle().getBrush().getColor());
            cart.setValeur(port.getFormatedValue());
            cart.setPercent(port.getFormatedPercent());
            addCartouche(cart);
            index++;
            iter.next();
        }
    }

    /**
     * Re-runs setCartoucheLabel with each cartouche's own label, so changes to the value or
     * percent flags show only after this call.
     */
    public void update() {
        Cartouche cart = null;
        IIterator iter;

        iter = getPage().getScene().getItems();
        iter.start();
        while (!iter.exhausted()) {
            cart = (Cartouche) iter.getItem();
            setCartoucheLabel(cart, cart.getLabel());
            iter.next();
        }
    }

    // Est un point a l'interieur ?
    @Override
    public boolean in(VPoint in_Pt) {
        boolean result = false;
        Cartouche cart = null;

        IIterator iter = getPage().getScene().getItems();
        iter.start();
        // Stops at the first cartouche that contains the point; an empty legend gives false.
        while (!iter.exhausted() && !result) {
            cart = (Cartouche) iter.getItem();
            result = cart.in(in_Pt);
            iter.next();
        }
        return result;
    }

    // Variables
    private TFontEx m_Font = new TFontEx();
    private Sector m_Curve = null;
    private boolean m_Value = false;
    private boolean m_Percent = false;

}
