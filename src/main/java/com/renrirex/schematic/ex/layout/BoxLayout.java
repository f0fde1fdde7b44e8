package com.renrirex.schematic.ex.layout;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.ex.Box;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.IItem;
import com.renrirex.schematic.ex.event.ItemEvent;

/**
 * Places a Box's input and output terminals along two opposite edges, and its five control points:
 * corners 0 to 3 and the center at 4.
 */
public class BoxLayout extends ItemLayout {

    public static final int s_HORIZONTAL = 0;
    public static final int s_VERTICAL = 1;

    public BoxLayout(Box box) {
        m_Box = box;
    }

    /**
     * @internal
     * liste d'inputs
     */
    public Array getInputs() {
        // Created on first access, so after setInputs(null) the next call returns a new empty
        // list.
        if (m_Inputs == null) {
            m_Inputs = new Array();
        }

        return m_Inputs;
    }

    public Array getOutputs() {
        if (m_Outputs == null) {
            m_Outputs = new Array();
        }

        return m_Outputs;
    }
    
    public void setInputs(Array inputs)
    {
        m_Inputs = inputs;
    }
    
    public void setOutputs(Array outputs)
    {
        m_Outputs = outputs;
    }
    
    /**
     * définit l'écart minimal entre les bords constitué par les terminaux et les
     * extrémités du rectangle
     */
    public void setBorderGap(double gap) {
        m_BorderGap = gap;
    }

    public double getBorderGap() {
        return m_BorderGap;
    }

    public void setMode(int mode) {
        m_Mode = mode;
    }

    public int getMode() {
        return m_Mode;
    }

    public Box getBox() {
        return m_Box;
    }

    public void recalc(double x, double y) {
        throw new UnsupportedOperationException();
    }

    /**
     * mise à jour partielle en fonction de l'évenement reçu
     */
    public void recalc(ItemEvent event) {
        Object source = event.getSource();

        if (source instanceof CtrlPoint) {
            IBound bound = getBox().getBound();
            CtrlPoint current = (CtrlPoint)source;
            VPoint p = current.getHighlight();

            // Point 4 is the center: dragging it translates the whole bound. Any other point
            // rebuilds the bound against its opposite corner.
            if (current == getBox().getPoint(4)) { // déplacement du centre

                // application du nouveau bound
                //
                bound.moveTo(p);
            } else { // modification d'un point de controle
                bound = recalcBound(bound, p, getBox().getCtrlPoints().indexOf(current));
            }

            getBox().setBound(bound, true);
        }
    }

    /**
     * applique le layout à un bound.
     * @param bound, IBound à recalculer
     */
    public void recalc(IBound bound) {

        /**
         * Calcul des positions des entrées et des sorties 
         * 
         * mode horizontal --> réparti le long du bord droit et le bord gauche
         * mode vertical --> réparti le long du bord supèrieur et le long du bord inférieur
         */
        IIterator inputs = getInputs().getItems();
        // Starts at 1 because getPosition centres terminal index in slot index-1.
        int index = 1;
        int count = getInputs().getCount();
        double width = 0.0; // largeur ou hauteur du bloc en fonction du mode horizontal ou vertical

        IItem current = null;

        VPoint ul = bound.getUL(); // point du coin supérieur gauche
        VPoint lr = bound.getLR(); // point du coin inférieur droit

        VPoint tmp = null;

        /**
         * calcul de l'écart moyen en fonction de la longueur du rectangle
         */
        if (getMode() == s_HORIZONTAL) {
            // In horizontal mode the terminals sit on the left and right edges, so the height is
            // the length to share.
            width = bound.height();
        } else {
            width = bound.width();
        }

        inputs.start();
        while (!inputs.exhausted()) {
            current = (IItem)inputs.getItem();
            tmp = (VPoint)ul.makeSameObject();
            if (getMode() == s_HORIZONTAL) {
                // Example: with 2 inputs and height 100, the inputs land 25 and 75 from the
                // upper-left corner along the left edge.
                tmp.sub(new VPoint(0, getPosition(count, index, width)));
            } else {
                tmp.add(new VPoint(getPosition(count, index, width), 0));
            }

            current.setHighlight(tmp, true);
            index++;
            inputs.next();
        }

        index = 1;
        count = getOutputs().getCount();
        IIterator outputs = getOutputs().getItems();
        outputs.start();
        while (!outputs.exhausted()) {
            current = (IItem)outputs.getItem();
            tmp = (VPoint)lr.makeSameObject();

            if (getMode() == s_HORIZONTAL) {
                // Measured back from the lower-right corner by width - pos, so output i lands
                // level with input i. With 3 outputs and width 100, output 1 lies 83.33 above the
                // lower-right corner.
                double ecart = width - getPosition(count, index, width);
                tmp.add(new VPoint(0, ecart));
            } else {
                // Inputs run rightwards from the upper-left corner and outputs leftwards from the
                // lower-right, so output 1 lies at the opposite end from input 1.
                tmp.sub(new VPoint(getPosition(count, index, width), 0));
            }

            current.setHighlight(tmp, true);
            index++;
            outputs.next();
        }

        // Corner mapping: 0=LL, 1=UL, 2=UR, 3=LR. recalcBound depends on index+2 being the
        // opposite corner.
        getBox().getPoint(0).setHighlight(bound.getLL(), false);
        getBox().getPoint(1).setHighlight(bound.getUL(), false);
        getBox().getPoint(3).setHighlight(bound.getLR(), false);
        getBox().getPoint(2).setHighlight(bound.getUR(), false);
        getBox().getPoint(4).setHighlight(bound.center(), false);
    }

    /**
     * calcul d'une position sur le rectangle en fonction du nombre de terminaux pour
     * les répartir régulièrement.
     * @param count, nombre total d'items (terminaux pour une entrée ou une sortie)
     * @param index, indice du terminal pour lequel on veut une position
     * @param width, largeur ou hauteur du rectangle suivant l'orientation
     * @return position en fonction
     */
    public double getPosition(int count, int index, double width) {
        // Called only while iterating a non-empty list, so count is never 0 here. Example: count=4
        // and width=80 give 10, 30, 50, 70.
        double offset = width / (double)count;
        double result = 0.0;

        result = ((0.5) * (offset)) + ((index - 1) * offset);
        return result;
    }

    /**
     * calcule le nouveau bound à partir du coin opposé au point de controle déplacé
     */
    private IBound recalcBound(IBound bound, VPoint p, int index) {
        // Overridden below for indices 0 to 3, so this value is kept only for other indices.
        int suiv = (index + 2) % 4;
        VPoint P1 = bound.getPoint(suiv);
        VPoint P2 = p;

        // calcul du premier point
        if (index == 0) {
            P1 = (VPoint)bound.getUR().makeSameObject();
        } else if (index == 1) {
            P1 = (VPoint)bound.getLR().makeSameObject();
        } else if (index == 2) {
            P1 = (VPoint)bound.getLL().makeSameObject();
        } else if (index == 3) {
            P1 = (VPoint)bound.getUL().makeSameObject();
        }

        // calcul des coordonnées du bound en fonction de l'index
        double x0 = 0.0;
        double x1 = 0.0;
        double y0 = 0.0;
        double y1 = 0.0;

        // Sorting each axis keeps the first corner minimal, so dragging a point past the fixed
        // corner flips the box instead of giving a negative size.
        if (P1.getX() > P2.getX()) {
            x0 = P2.getX();
            x1 = P1.getX();
        } else {
            x0 = P1.getX();
            x1 = P2.getX();
        }

        if (P1.getY() > P2.getY()) {
            y0 = P2.getY();
            y1 = P1.getY();
        } else {
            y0 = P1.getY();
            y1 = P2.getY();
        }

        return new RectangleDroit(new VPoint(x0, y0), new VPoint(x1, y1));
    }

    /**
     * liste d'entrées
     */
    private Array m_Inputs = null;
    private Array m_Outputs = null;

    /**
     * mode d'affichage horizontal par défaut
     */
    private int m_Mode = s_HORIZONTAL;

    /**
     *écart minimal entre les points de controle de bords (entrées ou sorties) et les extrémités
     * du rectangle définissant la boite AU MINIMUM.
     */
    private double m_BorderGap = 3;

    /**
     * @directed
     */
    private Box m_Box;

}
