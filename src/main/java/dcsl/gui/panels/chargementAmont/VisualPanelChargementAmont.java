/*
 * Builds the Swing form that edits one RemblaiAmont: a title field, a combo of every
 * TypeChargement and a float table of surcharges, placed at fixed pixel positions over a
 * background picture chosen by program type. The owning PanelChargementAmont reaches the controls
 * through the getters and calls raz to load defaults before filling in stored values.
 */
package dcsl.gui.panels.chargementAmont;

import dcsl.commonui.component.JDcslComboBox;
import dcsl.commonui.component.JDcslStringField;
import dcsl.data.model.TypeChargement;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.VisualTableauFloat;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualPanelChargementAmont extends JPanel {

    private JDcslStringField titre;
    private JDcslComboBox type;
    private VisualTableauFloat tableauSurcharges;

    private static final long serialVersionUID = -2883339370356056411L;

    /**
     * Column order fixes the table indexes 0 to 3 that PanelChargementAmont reads and writes:
     * start abscissa, end abscissa, density, inclination.
     */
    private static final String[] NOMS_COLONNES = { Messages.getString("VisualPanelChargementTete.absDebut.text"),
            Messages.getString("VisualPanelChargementTete.absFin.text"),
            Messages.getString("VisualPanelChargementTete.densite.text"),
            Messages.getString("VisualPanelChargementTete.inclinaison.text") };

    private static final String[] TOOLTIPS_COLONNES = { Messages.getString("VisualPanelChargementTete.absDebut.tooltip"),
            Messages.getString("VisualPanelChargementTete.absFin.tooltip"),
            Messages.getString("VisualPanelChargementTete.densite.tooltip"),
            Messages.getString("VisualPanelChargementTete.inclinaison.tooltip") };

    /**
     * Create the panel.
     *
     * @param typeProgramme
     *            TypeProgramme
     */
    public VisualPanelChargementAmont(TypeProgramme typeProgramme) {
        setPreferredSize(new Dimension(728, 381));
        // With no layout manager every control needs explicit bounds; the preferred size matches
        // the background image bounds set at the end.
        setLayout(null);

        JLabel lblTitre = new JLabel(Messages.getString("VisualPanelChargementTete.titre.text")); //$NON-NLS-1$
        lblTitre.setBounds(20, 14, 46, 14);
        add(lblTitre);

        JLabel lblType = new JLabel(Messages.getString("VisualPanelChargementTete.type.text")); //$NON-NLS-1$
        lblType.setBounds(20, 39, 140, 14);
        add(lblType);

        titre = new JDcslStringField();
        titre.setToolTipText(Messages.getString("VisualPanelChargementTete.titre.tooltip")); //$NON-NLS-1$
        titre.setXmlPath(Messages.getString("VisualPanelChargementTete.titre.tooltip")); //$NON-NLS-1$
        titre.setBounds(76, 11, 119, 20);
        add(titre);

        type = new JDcslComboBox();
        type.setToolTipText(Messages.getString("VisualPanelChargementTete.type.tooltip")); //$NON-NLS-1$
        type.setXmlPath(Messages.getString("VisualPanelChargementTete.type.tooltip")); //$NON-NLS-1$
        // Lists every TypeChargement constant in declaration order, so the selected value can be
        // cast straight back to TypeChargement.
        type.setModel(new DefaultComboBoxModel<TypeChargement>(TypeChargement.values()));
        type.setBounds(170, 35, 105, 22);
        add(type);

        tableauSurcharges = new VisualTableauFloat(NOMS_COLONNES, TOOLTIPS_COLONNES);
        tableauSurcharges.setBounds(220, 157, 480, 191);
        add(tableauSurcharges);

        // Added last and spanning the whole panel: in Swing's z-order later children are painted
        // beneath earlier ones, so the picture forms a backdrop behind the controls.
        JLabel lblImage = new JLabel("");
        lblImage.setIcon(new ImageIcon(
                VisualPanelChargementAmont.class
                        .getResource("/dcsl/gui/resources/panels/Bandeau_Chargement_Amont_Poids.png")));
        // Bandeau spécifique au mur en Té
        if (typeProgramme == TypeProgramme.MUR_TE) {
            lblImage.setIcon(new ImageIcon(
                    VisualPanelChargementAmont.class
                            .getResource("/dcsl/gui/resources/panels/Bandeau_Chargement_Amont_Te.png")));
        }
        lblImage.setBounds(0, 0, 728, 381);
        add(lblImage);
    }

    /**
     * Remet le panneau à ses valeurs par défaut.
     */
    public void raz() {
        // The table is cleared before the default row is added, so exactly one row remains; that
        // row of 1.75, 10, 10, 0 passes every check in PanelChargementAmont.isValid, so a fresh
        // load validates without edits.
        titre.setValue("Charge amont");
        type.setValue(TypeChargement.PERMANENT);
        tableauSurcharges.raz();

        Object[] premiereLigne = new Object[4];
        premiereLigne[0] = 1.75f;
        premiereLigne[1] = 10f;
        premiereLigne[2] = 10f;
        premiereLigne[3] = 0f;
        tableauSurcharges.getTableModel().addRow(premiereLigne);
    }

    public JDcslStringField getTitre() {
        return titre;
    }

    public JDcslComboBox getType() {
        return type;
    }

    public VisualTableauFloat getTableauSurcharges() {
        return tableauSurcharges;
    }
}
