package com.renrirex.i18n.util;

import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.unit.Unit;
import com.renrirex.unit.UnitSystem;

import java.awt.Component;
import java.awt.Container;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Utilitaire d'internationalisation des composants Swing
 * 
 * @see #componentLocaleChanged(Component)
 * @see #fireComponentLocaleChanged(Container)
 */
public class I18nUtilities {

    public static final String LABEL = "i18n.label";
    public static final String UNIT = "i18n.unit";
    
    /**
     * Fait traduire un composant Swing.
     * <p>
     * Action :
     * <ol>
     * <li>rechercher dans les client-properties la clé de libellé du composant
     * ({@link #LABEL}),</li>
     * <li>si non trouvée, rechercher dans les client-properties la clé de
     * libellé du composant associé ({@link JLabel#getLabelFor()}),</li>
     * <li>si un libellé a été trouvé remplacer le libellé du composant ou de
     * son associé ({@link JLabel}),</li>
     * <li>si un libellé a été trouvé tenter de remplacer le tooltip composant
     * en interrogeant {@link I18n#getInfo(String)}.</li>
     * </ol>
     * </p>
     * 
     * @param c
     *            composant Swing
     */
	public static void componentLocaleChanged(Component c) {
	    Locale locale = I18n.getInstance().getLocale();
	    componentLocaleChanged(c, locale);
	}

    /**
     * Fait traduire un composant Swing dans la <em>locale</em> donnée.
     * <p/>
     * <p>
     * Action :
     * <ol>
     * <li>Si <code>c</code> implémente {@link I18nListener} appelle{@link I18nListener#onLocaleChanged(Locale)}.</li>
     * <li>Sinon,
     * <ul>
     * <li>rechercher dans les client-properties du composant la clé de libellé
     * ({@link #LABEL}),</li>
     * <li>si non trouvée, rechercher dans les client-properties du le
     * composant associé ({@link JLabel#getLabelFor()}) la clé de libellé
     * ({@link #LABEL}) et la clé de l'unité ({@link #UNIT}),</li>
     * <li>si un libellé a été trouvé remplacer le libellé du composant ou de
     * son associé ({@link JLabel}),</li>
     * <li>si une unité a été trouvée, utiliser le libellé de l'unité localisé,</li>
     * <li>si un libellé a été trouvé tenter de remplacer le tooltip composant
     * en interrogeant {@link I18n#getInfo(String)}.</li>
     * </ul>
     * </li>
     * </ol>
     * </p>
     *
     * @param c
     *            composant Swing
     */
    public static void componentLocaleChanged(Component c, Locale locale) {
        // Checked first, so a JComponent that is also an I18nListener gets no label, tooltip or
        // border handling here.
        if (c instanceof I18nListener) {
            // cas spécifique au composant de l'application
            ((I18nListener) c).onLocaleChanged(locale);
        } else if (c instanceof JComponent) {
            // cas générique des composants SWING
            JComponent jC = (JComponent) c;
            String i18nLabel = null;
            boolean repaintComponent = false;
            // On the component itself any property value is accepted and converted with toString.
            Object i18nObject = jC.getClientProperty(LABEL);
            if (i18nObject != null)
                i18nLabel = i18nObject.toString();
            if (c instanceof JLabel) {
                JLabel label = (JLabel) c;
                Unit<?> unit = null;
                // Si pas de libellé sur ce label,
                // utiliser le libellé du composant associé (cf. {@link JLabel#setLabelFor(Component)}).
                if (i18nLabel == null) {
                    // The associated component must be a JComponent, or this cast throws
                    // ClassCastException.
                    JComponent labelFor = (JComponent) label.getLabelFor();
                    if (labelFor != null) {
                        // On the associated component the label property must be a String, and the
                        // unit is read only there, never on the label itself.
                        i18nLabel = (String) labelFor.getClientProperty(LABEL);
                        // l'unité ne peux rencontrer que sur le label associé
                        unit = (Unit<?>) labelFor.getClientProperty(UNIT); 
                    }
                }
                if (i18nLabel != null) {
                    if (unit == null) {
                        label.setText(I18n.getLabel(i18nLabel));
                    } else {
                        // When the unit system has no localized form, the unit's own name is
                        // passed to the label text.
                        Unit<?> localizedUnit = UnitSystem.getInstance().getLocalizedUnit(unit);
                        if (localizedUnit == null)
                            localizedUnit = unit;
                        label.setText(I18n.getLabel(i18nLabel, localizedUnit.getName()));
                    }
                }
                if (i18nLabel != null) {
                    String toolTip = I18n.getInfo(i18nLabel);
                    // An answer equal to the key means there is no tooltip text, so the current
                    // tooltip is kept. A null answer would throw here.
                    if (!toolTip.equals(i18nLabel))
                        label.setToolTipText(toolTip);
                }
            } else if (i18nLabel != null && c instanceof AbstractButton) {
                ((AbstractButton) c).setText(I18n.getLabel(i18nLabel));
                String toolTip = I18n.getInfo(i18nLabel);
                if (!toolTip.equals(i18nLabel))
                    ((AbstractButton) c).setToolTipText(toolTip);
            } else {
                repaintComponent = true;
            }
            repaintComponent = changeBorderLocale(jC, i18nLabel);
            if (repaintComponent) {
                jC.repaint();
            }
        }
    }

	/**
	 * Modifie la titre bordure de ce composant en fonction de la new <i>Locale</i>.
	 * @param jC un composant Swing susceptible d'avoir une bordure titrée liée à un message I18n
	 * @return <code>true</code> si le titre de la bordure à été modifié, sinon <code>false</code>
	 */
	public static boolean changeBorderLocale(JComponent jC) {
		// Unlike componentLocaleChanged, this cast throws ClassCastException if the label property
		// is not a String.
		String i18nLabel = (String) jC.getClientProperty(LABEL);
		return changeBorderLocale(jC, i18nLabel);
	}
	
	/**
	 * Modifie la titre bordure de ce composant en fonction de la new <i>Locale</i>.
	 * @param jC un composant Swing susceptible d'avoir une bordure titrée.
	 * @return <code>true</code> si le titre de la bordure à été modifié, sinon <code>false</code>
	 */
	private static boolean changeBorderLocale(JComponent jC, String i18nLabel) {
		boolean repaintComponent = false;
		// bordures
		Border b = jC.getBorder();
		// Only a TitledBorder gets a new title. Other borders, or a missing key, leave the
		// component untouched and return false.
		if (i18nLabel != null && b != null && b instanceof TitledBorder) {
			((TitledBorder) b).setTitle(I18n.getLabel(i18nLabel));
			repaintComponent = true;
        }
		return repaintComponent;
	}
	
    /**
     * Fait traduires les composants contenus de ce container.
     * <p/>
     * <p/>
     * Le traitement est récursif.
     * </p>
     *
     * @param cont Un container Swing
     * @see #componentLocaleChanged(Component)
     */
	public static void fireComponentLocaleChanged(Container cont) {
	    Locale locale = I18n.getInstance().getLocale();
	    fireComponentLocaleChanged(cont, locale);
	}

    /**
     * Fait traduires les composants contenus de ce container dans la <em>locale</em> donnée.
     * <p/>
     * <p/>
     * Le traitement est récursif.
     * </p>
     *
     * @param cont Un container Swing
     * @param locale <em>locale</em> de la traduction
     * @see #componentLocaleChanged(Component, Locale)
     */
    public static void fireComponentLocaleChanged(Container cont, Locale locale) {
        // Each child is translated before its own children, and every descendant is visited.
        // JComponent is itself a Container, so Swing components nest down to their leaves.
        int count = cont.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component c = cont.getComponent(i);
            componentLocaleChanged(c, locale);
            // Cas particulier de panneau contenant d'autre composants
            if (c instanceof Container) {
                fireComponentLocaleChanged((Container) c, locale);
            }
        }
    }

	/**
	 * Teste si deux <i>Locale</i> sont identiques.
	 * 
	 * @param l1
	 *            la première locale
	 * @param l2
	 *            la deuxième locale
	 * @return <code>true</code> si les deux <i>Locale</i> ont la même langue et
	 *         le même pays, sinon <code>false</code>
	 */
	public static final boolean equalsLocale(Locale l1, Locale l2) {
		// Only checked when assertions are enabled. Otherwise a null argument throws
		// NullPointerException below.
		assert (l1 != null && l2 != null);
		// The variant is ignored, so fr_FR matches fr_FR with any variant, while fr_FR and fr_CA
		// differ.
		boolean result =
				l1.getLanguage().equals(l2.getLanguage()) &&
						l1.getCountry().equals(l2.getCountry());
		return result;
	}
}
