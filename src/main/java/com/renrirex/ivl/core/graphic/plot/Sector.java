package com.renrirex.ivl.core.graphic.plot;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.ivl.core.graphic.PortionEx;
import com.renrirex.ivl.ihm.xml.DataBuilder;
import com.renrirex.ivl.ihm.xml.IIVLSerializable;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

import java.math.BigDecimal;

/**
 * <B>
 * Cette classe définie un diagramme en secteurs.
 * </B><P>
 * Chaque donnée devient une portion dont l'angle est proportionnel à sa
 * valeur absolue.
 */
public class Sector
        extends Group
        implements IIVLSerializable {
    //========================================================================
    // Propriétés
    //========================================================================
    private double[] m_Datas = null;

    //========================================================================
    // Méthodes définies dans Sector
    //========================================================================
    /**
     * Construction d'un secteur à partir de ses données.
     */
    public Sector(double[] datas) {
        build(datas);
    }

    /**
     * Construction du secteur.
     */
    protected void build(double[] datas) {
        setDatas(datas);
        int size = datas.length;
        int i = 0;
        BigDecimal start = new BigDecimal(0.0);
        BigDecimal sum = new BigDecimal(0.0);

        // Calcul de la somme des données en valeur absolue
        for (i = 0; i < size; i++) {
            // Values count by magnitude, so negative data also take up a positive angle.
            sum = sum.add(new BigDecimal(Math.abs(datas[i])));
        }

        // Détermination des teintes.
        double[] hues = determineColorHue(size);

        for (i = 0; i < size; i++) {
            double val = datas[i];
            BigDecimal tmp = new BigDecimal(Math.abs(val));
            // Angle is |value| * 360 / sum, rounded up at 30 decimals. For example, data {1, 3}
            // give sum 4 and angles 90 and 270. If every value is zero, the sum is zero and every
            // angle is zero; empty data build no portions.
            BigDecimal angle = sum.signum() == 0 ? new BigDecimal(0.0)
                               : tmp.multiply(new BigDecimal(360.0))
                               .divide(sum, 30, BigDecimal.ROUND_CEILING);

            // Slices under one degree get a zero angle, and start advances by that zero, so the
            // next portion begins where the previous one ended.
            if (angle.compareTo(new BigDecimal(1.0)) == -1) {
                // Angle inférieur à 1
                angle = new BigDecimal(0.0);
            }

            // Every portion shares the same centre and radius 9; it starts at the running total of
            // the earlier angles.
            PortionEx portion = new PortionEx(new VPoint(), 9.0,
                                              new Angle(angle.doubleValue(),
                    0),
                                              new Angle(start.doubleValue(),
                    0));
            Style style =
                    new Style(new Pen(Color.COLOR_BLACK, 1, 0),
                              new Brush(getColor(hues[i]), 1));

            portion.setStyle(style);
            // The portion keeps the signed value, even though its angle used the absolute value.
            portion.setValue(val);
            start = start.add(angle);
            add(portion);
        }
    }

    private Color getColor(double hue) {
        Color result = new Color();

        // Full saturation and brightness; only the hue tells portions apart.
        result.setFromJava(java.awt.Color.getHSBColor((float) hue, (float) 1.0,
                (float) 1.0));

        return result;
    }

    /**
     * Calcul des teintes des angles des secteurs.
     */
    private double[] determineColorHue(int size) {
        double[] hues = buildHueArray(size);
        int first = 0;
        // Interleaves the first and second halves so that neighbouring portions get distant hues.
        // Size 4 gives 0, 0.5, 0.25, 0.75. Size 5 gives 0, 0.6, 0.2, 0.8, 0.4.
        int second = (int) Math.floor(size / 2);
        boolean flag = second * 2 != size;

        if (flag == true) {
            second = (size / 2) + 1;
        }

        // For odd sizes the array has one more slot than needed; only the first size entries are
        // filled.
        double[] result = new double[(second) * 2];
        int i = 0;

        // Alternance des teintes de la première et de la seconde moitié.
        for (i = 0; second < size; second++) {
            result[i] = hues[first];
            result[i + 1] = hues[second];
            i += 2;
            first++;
        }

        if (flag == true) {
            result[i] = hues[first];
        }

        return result;
    }

    /**
     * Calcul des teintes.
     */
    private double[] buildHueArray(int size) {
        double[] hue = new double[size];
        int i = 0;

        for (i = 0; i < size; i++) {
            hue[i] = ((double) i) / size;
        }

        return hue;
    }

    public void setDatas(double[] datas) {
        int size = datas.length;

        // The array is allocated on the first call and when a longer array is given. Other calls
        // overwrite it in place from index 0.
        if (hasDatas() == false || m_Datas.length < size) {
            m_Datas = new double[size];
        }

        for (int i = 0; i < size; i++) {
            m_Datas[i] = datas[i];
        }
    }

    public double[] getDatas() {
        return m_Datas;
    }

    public boolean hasDatas() {
        return m_Datas != null;
    }

    //========================================================================
    // Implémentation de IIVLSerializable
    //========================================================================
    public void initialize(ObjectNode node, Object Parent) {
        throw new UnsupportedOperationException(
                "La méthode initialize() n'est pas encore implémentée.");
    }

    public ObjectNode generate() {
        ObjectNode result = new ObjectNode();
        ObjectAttributes att = null;

        result.setChildren(new Array());
        result.setProperties(new Array());
        result.setName("SECTOR");

        // Nothing but the name is written when no data were set.
        if (hasDatas() == true) {
            double[] datas = getDatas();
            int size = datas.length;

            att = new ObjectAttributes("nombre_datas", "" + size);
            result.getProperties().append(att);

            ObjectNode nodeData = new ObjectNode();

            nodeData.setName("donnees");
            nodeData.setChildren(new Array());
            nodeData.setProperties(new Array());

            ObjectNode nodeStyle = new ObjectNode();

            nodeStyle.setName("styles_secteurs");
            nodeStyle.setChildren(new Array());
            nodeStyle.setProperties(new Array());

            for (int i = 0; i < size; i++) {
                ObjectNode temp = null;
                ObjectNode temp1 = new ObjectNode();

                temp1.setName("double");
                temp1.setValue("" + datas[i]);
                nodeData.getChildren().append(temp1);

                // Assumes item i of the group is the portion built for value i, as build adds them
                // in data order.
                Style style = ((AObject) getItem(i)).getStyle();

                temp = DataBuilder.nodeFromStyle(style);
                nodeStyle.getChildren().append(temp);
            }

            result.getChildren().append(nodeData);
            result.getChildren().append(nodeStyle);
        }

        return result;
    }
}
