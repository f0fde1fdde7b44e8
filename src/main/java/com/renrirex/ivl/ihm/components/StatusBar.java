package com.renrirex.ivl.ihm.components;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

public class StatusBar extends JPanel {
    /** La barre de status va être responsable d'afficher les informations de manipulation des objets
     * du rectangle d'affichage.
     * Elle dispose au minimum d'une zone d'affichage des valeurs du curseur (dx, dy, dy/dx en simple).
     * D'autres valeurs peuvent s'y ajouter.
     *
     * Elle doit permettre à chaque objet de renvoyer ses informations afin d'être affichées.
     *
     *  Elle doit pouvoir également contenir des informations de valeur par défaut ainsi que des messages
     * d'informations (ex. taillage d'un rectangle de sélection, etc ...).
     */

    /** Structure de la barre d'information */
    private JLabel pDX = new JLabel("dx"), pDY = new JLabel("dy"), pDXDY = new JLabel("dy/dx");
    /**
     * Shows the current manipulation state; setStateToDefault puts mDefault back here.
     */
    private JLabel pState = new JLabel();
    private JLabel pDXValue = new JLabel(), pDYValue = new JLabel(), pDXDYValue = new JLabel();
    private String mDefault = "";
    /** Gestion de l'affichage des valeurs */
    private DecimalFormat m_Formatter = null;

    /** Constante pour les états de manipulation  */
    public static final String s_DEFAULT_STATE = "";
    public static final String s_ZOOM_IN_STATE = "Zoom avant";
    public static final String s_ZOOM_OUT_STATE = "Zoom arrière";
    public static final String s_ZOOM_ZONE_STATE = "Zoom zone";
    public static final String s_MAKE_OBJECT_STATE = "Insertion d'un objet";
    public static final String s_RECT_SELECT_STATE = "Sélection";
    public static final String s_OBJECT_MOVE_STATE = "Déplacement objet";
    public static final String s_OBJECT_RESIZE_STATE = "Retaillage objet";
    public static final String s_CURSOR_MOVE_STATE = "Déplacement curseur";

    public StatusBar(){
        super();
        buildBar();

        // Scientific notation with one integer digit, one to six decimals and an exponent, e.g.
        // 1234.5 shows as "1.2345E3" and 0.5 as "5.0E-1".
        setFormatter(new DecimalFormat("0.0#####E0"));
    }

    public void setState(String state){
        pState.setText(state);
    }

    public void setDefaultState(String state){
        mDefault = state;
    }

    public String getDefaultState(){
        return mDefault;
    }


    public void setNumericalValues(double dx, double dy){
        setDx(dx);
        setDy(dy);
        // Note the argument order: setDyDx takes dy first, then dx.
        setDyDx(dy, dx);
    }

    /**
     * Only the value label is made visible here; its "dx" caption keeps whatever
     * showNumericalValues last set.
     */
    public void setDx(double dx){
        pDXValue.setText(format(dx));
        pDXValue.setVisible(true);
    }

    public void setDy(double dy){
        pDYValue.setText(format(dy));
        pDYValue.setVisible(true);
    }

    public void setDyDx(double dy, double dx){
        // A zero dx (including -0.0) shows "INFINI" instead of the Infinity or NaN a double
        // division would give.
        if (dx !=0) {
            pDXDYValue.setText(format(dy/dx));
        }
        else {
            pDXDYValue.setText("INFINI");
        }
        pDXDYValue.setVisible(true);
    }

    public void setStateToDefault(){
        setState(getDefaultState());
    }

    private void buildBar(){
        pState.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        pState.setPreferredSize(new Dimension(200,20));
        pDXValue.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        pDXValue.setPreferredSize(new Dimension(100,20));
        pDYValue.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        pDYValue.setPreferredSize(new Dimension(100,20));
        pDXDYValue.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        pDXDYValue.setPreferredSize(new Dimension(100,20));

        // Numeric fields start hidden, so the bar shows only the state until
        // showNumericalValues(true).
        showNumericalValues(false);

        // With a leading FlowLayout, the add order below fixes the left-to-right order: state
        // first, then the dx, dy and dy/dx caption and value pairs.
        setLayout(new FlowLayout(FlowLayout.LEADING, 5, 1));
        add(pState);
        add(pDX);
        add(pDXValue);
        add(pDY);
        add(pDYValue);
        add(pDXDY);
        add(pDXDYValue);
    }

    public void showNumericalValues(boolean b){
        pDX.setVisible(b);
        pDXValue.setVisible(b);
        pDY.setVisible(b);
        pDYValue.setVisible(b);
        pDXDY.setVisible(b);
        pDXDYValue.setVisible(b);
    }

    /**
     * Reported from the dx caption only, since the setters can show value labels while the
     * captions stay hidden.
     */
    public boolean isNumericalValuesVisible(){
        return pDX.isVisible();
    }


    protected void setFormatter(DecimalFormat format){
        m_Formatter = format;
    }

    protected DecimalFormat getFormatter(){
        return m_Formatter;
    }

    /**
     * A null formatter set through setFormatter makes this throw NullPointerException.
     */
    protected String format(double value){
        return getFormatter().format(value);
    }
}
