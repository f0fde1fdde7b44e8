/*
 * Builds the Swing form for the administrative section: ten string fields with their labels at
 * fixed pixel positions, plus two buttons that fill the date and time fields with the current
 * moment. PanelAdministratif reads and writes the fields through the getters and calls raz before
 * loading new data. The field values are the form's only state, and the shared button listener
 * writes straight into them.
 */
package dcsl.gui.panels.administratif;

import dcsl.commonui.component.JDcslStringField;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

class VisualPanelAdministratif extends JPanel {

    private static final long serialVersionUID = -6607977445851266984L;

    // Format de date et d'heure pour remplir les champs correspondants
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
    /**
     * Both formats are created once and shared by every instance. dateFormat gives a two-digit
     * day, month and year separated by slashes, and heureFormat gives 24-hour
     * hours:minutes:seconds. These strings are what storeSettings later saves as DATE and HEURE.
     */
    private static final SimpleDateFormat heureFormat = new SimpleDateFormat("HH:mm:ss");
    /** le bouton qui permet de mettre à jour la date */
    private JButton boutonMajDate;
    /** le bouton qui permet de mettre à jour l'heure */
    private JButton boutonMajHeure;

    // Composants du panneau
    private JDcslStringField version;
    /**
     * Holds the Programme's CALCUL value, not a model property named numero.
     */
    private JDcslStringField numero;
    private JDcslStringField suffixe;
    /**
     * date and heure are 91 pixels wide, narrower than the other fields, so that their update
     * buttons fit to the right at x 318.
     */
    private JDcslStringField date;
    private JDcslStringField heure;
    private JDcslStringField societe;
    private JDcslStringField responsable;
    private JDcslStringField titre;
    /**
     * mOeuvre holds MAITREOEUVRE and mOuvrage holds MAITREOUVRAGE in the Projet model.
     */
    private JDcslStringField mOeuvre;
    private JDcslStringField mOuvrage;

    public VisualPanelAdministratif() {
        // A null layout cannot compute a preferred size from the children, so one is set that
        // encloses the lowest field (y 339 plus height 20 = 359) and the right edge of the buttons
        // (318 + 188 = 506).
        this.setPreferredSize(new Dimension(553, 391));
        // Every component is placed with setBounds. Section headers sit at x 0, labels at x 10 and
        // fields at x 217. Rows are 31 pixels apart, for example 22, 53, 84, 115 and 146 for the
        // programme rows.
        this.setLayout(null);

        final JLabel labelVersion = new JLabel(Messages.getString("administratif.Version.text"));
        labelVersion.setBounds(10, 25, 197, 14);
        this.add(labelVersion);

        this.version = new JDcslStringField();
        // Disabled so the user cannot type a version. It is still cleared by raz, filled by
        // readSettings and read back by storeSettings. ActivationValidatorAdministratif tests the
        // model value of this version for "2.".
        this.version.setEnabled(false);
        this.version.setToolTipText(Messages.getString("administratif.champVersion.tooltip"));
        this.version.setXmlPath(Messages.getString("administratif.champVersion.tooltip"));
        this.version.setBounds(217, 22, 181, 20);
        this.add(this.version);

        final JLabel labelNumero = new JLabel(Messages.getString("administratif.Numero.text"));
        labelNumero.setBounds(10, 56, 197, 14);
        this.add(labelNumero);

        this.numero = new JDcslStringField();
        this.numero.setToolTipText(Messages.getString("administratif.champNumero.tooltip"));
        this.numero.setXmlPath(Messages.getString("administratif.champNumero.tooltip"));
        this.numero.setBounds(217, 53, 181, 20);
        this.add(this.numero);

        final JLabel labelSuffixe = new JLabel(Messages.getString("administratif.Suffixe.text"));
        labelSuffixe.setBounds(10, 87, 197, 14);
        this.add(labelSuffixe);

        this.suffixe = new JDcslStringField();
        this.suffixe.setToolTipText(Messages.getString("administratif.champSuffixe.tooltip"));
        this.suffixe.setXmlPath(Messages.getString("administratif.champSuffixe.tooltip"));
        this.suffixe.setBounds(217, 84, 181, 20);
        this.add(this.suffixe);

        final JLabel labelDate = new JLabel(Messages.getString("administratif.Date.text"));
        labelDate.setBounds(10, 118, 181, 14);
        this.add(labelDate);

        this.date = new JDcslStringField();
        this.date.setToolTipText(Messages.getString("administratif.champDate.tooltip"));
        this.date.setXmlPath(Messages.getString("administratif.champDate.tooltip"));
        this.date.setBounds(217, 115, 91, 20);
        this.add(this.date);

        final JLabel labelHeure = new JLabel(Messages.getString("administratif.Heure.text"));
        labelHeure.setBounds(10, 149, 197, 14);
        this.add(labelHeure);

        this.heure = new JDcslStringField();
        this.heure.setToolTipText(Messages.getString("administratif.champHeure.tooltip"));
        this.heure.setXmlPath(Messages.getString("administratif.champHeure.tooltip"));
        this.heure.setBounds(217, 146, 91, 20);
        this.add(this.heure);

        // From here, labels and fields are added out of visual order. With a null layout, their
        // on-screen order comes only from their bounds, not from the order of the add calls.
        final JLabel labelResponsable = new JLabel(Messages.getString("administratif.Responsable.text"));
        labelResponsable.setBounds(10, 230, 197, 14);
        this.add(labelResponsable);

        // Section header for the programme rows at y 0. The Utilisateur and Projet headers below
        // sit at y 174 and 255, also at x 0.
        final JLabel labelAdministratif = new JLabel(Messages.getString("administratif.Administratif.text"));
        labelAdministratif.setBounds(0, 0, 170, 14);
        this.add(labelAdministratif);

        final JLabel labelTitre = new JLabel(Messages.getString("administratif.Titre.text"));
        labelTitre.setBounds(10, 280, 181, 14);
        this.add(labelTitre);

        final JLabel labelSociete = new JLabel(Messages.getString("administratif.Societe.text"));
        labelSociete.setBounds(10, 199, 197, 14);
        this.add(labelSociete);

        final JLabel labelUtilisateur = new JLabel(Messages.getString("administratif.Utilisateur.text"));
        labelUtilisateur.setBounds(0, 174, 191, 14);
        this.add(labelUtilisateur);

        final JLabel labelProjet = new JLabel(Messages.getString("administratif.Projet.text"));
        labelProjet.setBounds(0, 255, 181, 14);
        this.add(labelProjet);

        this.societe = new JDcslStringField();
        this.societe.setToolTipText(Messages.getString("administratif.champSociete.tooltip"));
        this.societe.setXmlPath(Messages.getString("administratif.champSociete.tooltip"));
        this.societe.setBounds(217, 196, 181, 20);
        this.add(this.societe);

        this.responsable = new JDcslStringField();
        this.responsable.setToolTipText(Messages.getString("administratif.champResponsable.tooltip"));
        this.responsable.setXmlPath(Messages.getString("administratif.champResponsable.tooltip"));
        this.responsable.setBounds(217, 227, 181, 20);
        this.add(this.responsable);

        this.titre = new JDcslStringField();
        this.titre.setToolTipText(Messages.getString("administratif.champTitre.tooltip"));
        this.titre.setXmlPath(Messages.getString("administratif.champTitre.tooltip"));
        this.titre.setBounds(217, 277, 181, 20);
        this.add(this.titre);

        this.mOeuvre = new JDcslStringField();
        this.mOeuvre.setToolTipText(Messages.getString("administratif.champMOeuvre.tooltip"));
        this.mOeuvre.setXmlPath(Messages.getString("administratif.champMOeuvre.tooltip"));
        this.mOeuvre.setBounds(217, 308, 181, 20);
        this.add(this.mOeuvre);

        this.mOuvrage = new JDcslStringField();
        this.mOuvrage.setToolTipText(Messages.getString("administratif.champMOuvrage.tooltip"));
        this.mOuvrage.setXmlPath(Messages.getString("administratif.champMOuvrage.tooltip"));
        this.mOuvrage.setBounds(217, 339, 181, 20);
        this.add(this.mOuvrage);

        final JLabel labelMaitreOeuvre = new JLabel(Messages.getString("administratif.MaitreOeuvre.text"));
        labelMaitreOeuvre.setBounds(10, 311, 181, 14);
        this.add(labelMaitreOeuvre);

        final JLabel labelMaitreOuvrage = new JLabel(Messages.getString("administratif.MaitreOuvrage.text"));
        labelMaitreOuvrage.setBounds(10, 342, 181, 14);
        this.add(labelMaitreOuvrage);

        // The two buttons sit at y 115 and 145, level with the date and heure rows they update.
        this.boutonMajDate = new JButton(Messages.getString("VisualPanelAdministratif.boutonMajDate.text"));
        this.boutonMajDate.setBounds(318, 115, 188, 23);
        this.add(this.boutonMajDate);

        this.boutonMajHeure = new JButton(Messages.getString("VisualPanelAdministratif.boutonMajHeure.text"));
        this.boutonMajHeure.setBounds(318, 145, 188, 23);
        this.add(this.boutonMajHeure);
        
        // A single listener instance serves both buttons and tells them apart by comparing the
        // event source with each button field.
        ActionsBouton actionsBouton = new ActionsBouton();
        this.boutonMajDate.addActionListener(actionsBouton);
        this.boutonMajHeure.addActionListener(actionsBouton);
    }

    /**
     * Classe interne qui encapsule les actions sur les boutons
     *
     */
    private class ActionsBouton implements ActionListener {

        /**
         * Each click takes a new Date, so pressing the two buttons separately can give a date and
         * a time from different moments. An event from any other source changes nothing.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == VisualPanelAdministratif.this.boutonMajDate) {
                VisualPanelAdministratif.this.date.setValue(dateFormat.format(new Date()));
            } else if (e.getSource() == VisualPanelAdministratif.this.boutonMajHeure) {
                VisualPanelAdministratif.this.heure.setValue(heureFormat.format(new Date()));
            }
        }
    }

    /**
     * Sets all ten fields to null and leaves the buttons alone. PanelAdministratif calls this
     * before every read so that model parts that are absent show as empty fields.
     */
    public void raz() {
        this.version.setValue(null);
        this.numero.setValue(null);
        this.suffixe.setValue(null);
        this.date.setValue(null);
        this.heure.setValue(null);
        this.societe.setValue(null);
        this.responsable.setValue(null);
        this.titre.setValue(null);
        this.mOeuvre.setValue(null);
        this.mOuvrage.setValue(null);
    }

    /**
     * The getters return the live field objects, which PanelAdministratif fills with remplirChamp
     * and reads with getValue.
     */
    public JDcslStringField getVersion() {
        return this.version;
    }

    public JDcslStringField getNumero() {
        return this.numero;
    }

    public JDcslStringField getSuffixe() {
        return this.suffixe;
    }

    public JDcslStringField getDate() {
        return this.date;
    }

    public JDcslStringField getHeure() {
        return this.heure;
    }

    public JDcslStringField getSociete() {
        return this.societe;
    }

    public JDcslStringField getResponsable() {
        return this.responsable;
    }

    public JDcslStringField getTitre() {
        return this.titre;
    }

    public JDcslStringField getMOeuvre() {
        return this.mOeuvre;
    }

    public JDcslStringField getMOuvrage() {
        return this.mOuvrage;
    }
}
