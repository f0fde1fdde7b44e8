/*
 * Builds the advanced-parameters form as a fixed-position Swing panel: integer and float fields
 * for numeric settings, a column pair of checkboxes choosing which report sections to edit, and a
 * combo box of optimisation zones. The TypeProgramme passed to the constructor decides both the
 * combo entries and whether an extra bottom strip of section options is shown. Bounds are applied
 * by ajouterValidators once every field exists. raz writes default values back into every
 * component. The getters hand out the live components, so callers read and write the form state
 * through them.
 */
package dcsl.gui.panels.paraAvances;

import dcsl.commonui.component.JDcslCheckBox;
import dcsl.commonui.component.JDcslComboBox;
import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.component.JDcslIntegerField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.commonui.validator.IntegerValidator;
import dcsl.data.model.Optimisation;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel des Para avances
 */
public class VisualPanelParaAvances extends JPanel {

  private static final long serialVersionUID = 3020783256151827886L;
  /**
   * Every component field is assigned once in the constructor and never reassigned, so the getters
   * return non-null objects after construction.
   */
  private JDcslIntegerField nbPointsCullman;
  private JDcslFloatField largeurImpactTete;
  private JDcslFloatField absCurviligneImpact;
  private JDcslFloatField poidsVolulumiqueEau;
  /**
   * Edition checkboxes are laid out in two columns: the left one at x 6, width 381, and the right
   * one at x 389, width 374, with rows 24 pixels apart.
   */
  private JDcslCheckBox isEditionRappDonnee;
  private JDcslCheckBox isEditionSollicitations;
  private JDcslCheckBox isEditionPageGarde;
  private JDcslCheckBox isEditionCriteresJustificationsGlissement;
  private JDcslCheckBox isEditionCriteresJustificationsRenversement;
  private JDcslCheckBox isEditionCalculCullman;
  private JDcslCheckBox isEditionSollicitationEau;
  private JDcslCheckBox isEditionSollicitationExterieur;
  private JDcslCheckBox isEditionCalculSection;
  private JDcslCheckBox isEditionResultatsELU;
  private JDcslCheckBox isEditionCriteresJustificationsPoinconnement;
  private JDcslCheckBox isEditionResultatsELS;
  private JDcslCheckBox isEditionInclinaisonParement;
  /**
   * Its model is set only in the constructor's type branch, so its entries depend on the
   * TypeProgramme given.
   */
  private JDcslComboBox optimisation;
  /**
   * Together with isFlexionCompose, qqteAcierPeau and isFatigueFor, this is created for every
   * program type, but it is added to the panel only for MUR_TE.
   */
  private JDcslCheckBox isAcierComprime;
  private JDcslCheckBox isFlexionCompose;
  private JDcslFloatField qqteAcierPeau;
  private JDcslCheckBox isFatigueFor;

  /**
   * Create the panel.
   */
  public VisualPanelParaAvances(TypeProgramme typeProgramme) {
    // With no layout manager, every child needs explicit bounds, and the coordinates below fix the
    // whole layout.
    setLayout(null);
    // Without a layout manager the panel cannot derive a size from its children, so the size that
    // enclosing containers see is fixed here. It covers the right column ending at 389 + 374 = 763
    // and the bottom field ending at 370 + 20 = 390.
    setPreferredSize(new Dimension(773, 401));

    // Numeric labels sit at x 6 in rows 25 pixels apart (42, 67, 92, 117), and their fields sit at
    // x 512 on the same rows.
    JLabel lblNbPointsCullman = new JLabel(Messages.getString("paraAvances.NbPointsCullman.text")); //$NON-NLS-1$
    lblNbPointsCullman.setBounds(6, 42, 496, 14);
    add(lblNbPointsCullman);

    JLabel lblLargeurImpactTete = new JLabel(Messages.getString("paraAvances.LargeurImpactTete.text")); //$NON-NLS-1$
    lblLargeurImpactTete.setBounds(6, 67, 496, 14);
    add(lblLargeurImpactTete);

    JLabel lblAbsCurviligne = new JLabel(Messages.getString("paraAvances.absCurviligneImpact.text")); //$NON-NLS-1$
    lblAbsCurviligne.setBounds(6, 92, 496, 14);
    add(lblAbsCurviligne);

    JLabel lblPoidsVolumique = new JLabel(Messages.getString("paraAvances.PoidsVolumique.text")); //$NON-NLS-1$
    lblPoidsVolumique.setBounds(6, 117, 496, 14);
    add(lblPoidsVolumique);

    // Each numeric field is placed 6 pixels above its label's y (36 against 42), so the
    // 20-pixel-high field and the 14-pixel label share a baseline area.
    this.nbPointsCullman = new JDcslIntegerField();
    this.nbPointsCullman.setToolTipText(Messages.getString("paraAvances.nbPointsCullman.tooltip")); //$NON-NLS-1$
    // The XML path is set from the same message key as the tooltip, so the path string equals the
    // localised tooltip text for that key.
    this.nbPointsCullman.setXmlPath(Messages.getString("paraAvances.nbPointsCullman.tooltip")); //$NON-NLS-1$
    this.nbPointsCullman.setBounds(512, 36, 127, 20);
    add(this.nbPointsCullman);

    this.largeurImpactTete = new JDcslFloatField();
    this.largeurImpactTete.setToolTipText(Messages.getString("paraAvances.largeurImpactTete.tooltip")); //$NON-NLS-1$
    this.largeurImpactTete.setXmlPath(Messages.getString("paraAvances.largeurImpactTete.tooltip")); //$NON-NLS-1$
    this.largeurImpactTete.setBounds(512, 61, 127, 20);
    add(this.largeurImpactTete);

    this.absCurviligneImpact = new JDcslFloatField();
    this.absCurviligneImpact.setToolTipText(Messages.getString("paraAvances.absCurviligneImpact.tooltip")); //$NON-NLS-1$
    this.absCurviligneImpact.setXmlPath(Messages.getString("paraAvances.absCurviligneImpact.tooltip")); //$NON-NLS-1$
    this.absCurviligneImpact.setBounds(512, 86, 127, 20);
    add(this.absCurviligneImpact);

    this.poidsVolulumiqueEau = new JDcslFloatField();
    this.poidsVolulumiqueEau.setToolTipText(Messages.getString("paraAvances.poidsVolulumiqueEau.tooltip")); //$NON-NLS-1$
    this.poidsVolulumiqueEau.setXmlPath(Messages.getString("paraAvances.poidsVolulumiqueEau.tooltip")); //$NON-NLS-1$
    this.poidsVolulumiqueEau.setBounds(512, 111, 127, 20);
    add(this.poidsVolulumiqueEau);

    // Every checkbox gets tooltip, XML path and caption from message keys that share the field's
    // name, with the path again reusing the tooltip key.
    this.isEditionRappDonnee = new JDcslCheckBox();
    this.isEditionRappDonnee.setToolTipText(Messages.getString("paraAvances.isEditionRappDonnee.tooltip")); //$NON-NLS-1$
    this.isEditionRappDonnee.setXmlPath(Messages.getString("paraAvances.isEditionRappDonnee.tooltip")); //$NON-NLS-1$
    this.isEditionRappDonnee.setText(Messages.getString("paraAvances.isEditionRappDonnee.text")); //$NON-NLS-1$
    this.isEditionRappDonnee.setBounds(6, 138, 381, 21);
    this.add(this.isEditionRappDonnee);

    this.isEditionSollicitations = new JDcslCheckBox();
    this.isEditionSollicitations.setToolTipText(Messages.getString("paraAvances.isEditionSollicitations.tooltip")); //$NON-NLS-1$
    this.isEditionSollicitations.setXmlPath(Messages.getString("paraAvances.isEditionSollicitations.tooltip")); //$NON-NLS-1$
    this.isEditionSollicitations.setText(Messages.getString("paraAvances.isEditionSollicitations.text")); //$NON-NLS-1$
    this.isEditionSollicitations.setBounds(6, 186, 381, 21);
    this.add(this.isEditionSollicitations);

    // Although created after isEditionSollicitations, this box is placed at y 162, between
    // RappDonnee (138) and Sollicitations (186). Visual order therefore differs from creation
    // order.
    this.isEditionPageGarde = new JDcslCheckBox();
    this.isEditionPageGarde.setToolTipText(Messages.getString("paraAvances.isEditionPageGarde.tooltip")); //$NON-NLS-1$
    this.isEditionPageGarde.setXmlPath(Messages.getString("paraAvances.isEditionPageGarde.tooltip")); //$NON-NLS-1$
    this.isEditionPageGarde.setText(Messages.getString("paraAvances.isEditionPageGarde.text")); //$NON-NLS-1$
    this.isEditionPageGarde.setBounds(6, 162, 381, 21);
    this.add(this.isEditionPageGarde);

    this.isEditionCriteresJustificationsGlissement = new JDcslCheckBox();
    this.isEditionCriteresJustificationsGlissement
        .setToolTipText(Messages.getString("paraAvances.isEditionCriteresJustificationsGlissement.tooltip")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsGlissement
        .setXmlPath(Messages.getString("paraAvances.isEditionCriteresJustificationsGlissement.tooltip")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsGlissement
        .setText(Messages.getString("paraAvances.isEditionCriteresJustificationsGlissement.text")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsGlissement.setBounds(6, 210, 381, 21);
    this.add(this.isEditionCriteresJustificationsGlissement);

    this.isEditionCriteresJustificationsRenversement = new JDcslCheckBox();
    this.isEditionCriteresJustificationsRenversement
        .setToolTipText(Messages.getString("paraAvances.isEditionCriteresJustificationsRenversement.tooltip")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsRenversement
        .setXmlPath(Messages.getString("paraAvances.isEditionCriteresJustificationsRenversement.tooltip")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsRenversement
        .setText(Messages.getString("paraAvances.isEditionCriteresJustificationsRenversement.text")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsRenversement.setBounds(6, 234, 381, 21);
    this.add(this.isEditionCriteresJustificationsRenversement);

    this.isEditionCalculCullman = new JDcslCheckBox();
    this.isEditionCalculCullman.setToolTipText(Messages.getString("paraAvances.isEditionCalculCullman.tooltip")); //$NON-NLS-1$
    this.isEditionCalculCullman.setXmlPath(Messages.getString("paraAvances.isEditionCalculCullman.tooltip")); //$NON-NLS-1$
    this.isEditionCalculCullman.setText(Messages.getString("paraAvances.isEditionCalculCullman.text")); //$NON-NLS-1$
    // First row of the right column, level with isEditionRappDonnee at y 138.
    this.isEditionCalculCullman.setBounds(389, 138, 374, 21);
    this.add(this.isEditionCalculCullman);

    this.isEditionSollicitationEau = new JDcslCheckBox();
    this.isEditionSollicitationEau.setToolTipText(Messages.getString("paraAvances.isEditionSollicitationEau.tooltip")); //$NON-NLS-1$
    this.isEditionSollicitationEau.setXmlPath(Messages.getString("paraAvances.isEditionSollicitationEau.tooltip")); //$NON-NLS-1$
    this.isEditionSollicitationEau.setText(Messages.getString("paraAvances.isEditionSollicitationEau.text")); //$NON-NLS-1$
    this.isEditionSollicitationEau.setBounds(389, 162, 374, 21);
    this.add(this.isEditionSollicitationEau);

    this.isEditionSollicitationExterieur = new JDcslCheckBox();
    this.isEditionSollicitationExterieur
        .setToolTipText(Messages.getString("paraAvances.isEditionSollicitationExterieur.tooltip")); //$NON-NLS-1$
    this.isEditionSollicitationExterieur
        .setXmlPath(Messages.getString("paraAvances.isEditionSollicitationExterieur.tooltip")); //$NON-NLS-1$
    this.isEditionSollicitationExterieur
        .setText(Messages.getString("paraAvances.isEditionSollicitationExterieur.text")); //$NON-NLS-1$
    this.isEditionSollicitationExterieur.setBounds(389, 186, 374, 21);
    this.add(this.isEditionSollicitationExterieur);

    this.isEditionCalculSection = new JDcslCheckBox();
    this.isEditionCalculSection.setToolTipText(Messages.getString("paraAvances.isEditionCalculSection.tooltip")); //$NON-NLS-1$
    this.isEditionCalculSection.setXmlPath(Messages.getString("paraAvances.isEditionCalculSection.tooltip")); //$NON-NLS-1$
    this.isEditionCalculSection.setText(Messages.getString("paraAvances.isEditionCalculSection.text")); //$NON-NLS-1$
    this.isEditionCalculSection.setBounds(389, 210, 374, 21);
    this.add(this.isEditionCalculSection);

    this.isEditionResultatsELU = new JDcslCheckBox();
    this.isEditionResultatsELU.setToolTipText(Messages.getString("paraAvances.isEditionResultatsELU.tooltip")); //$NON-NLS-1$
    this.isEditionResultatsELU.setXmlPath(Messages.getString("paraAvances.isEditionResultatsELU.tooltip")); //$NON-NLS-1$
    this.isEditionResultatsELU.setText(Messages.getString("paraAvances.isEditionResultatsELU.text")); //$NON-NLS-1$
    this.isEditionResultatsELU.setBounds(389, 234, 374, 21);
    this.add(this.isEditionResultatsELU);

    this.isEditionCriteresJustificationsPoinconnement = new JDcslCheckBox();
    this.isEditionCriteresJustificationsPoinconnement
        .setToolTipText(Messages.getString("paraAvances.isEditionCriteresJustificationsPoinconnement.tooltip")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsPoinconnement
        .setXmlPath(Messages.getString("paraAvances.isEditionCriteresJustificationsPoinconnement.tooltip")); //$NON-NLS-1$
    this.isEditionCriteresJustificationsPoinconnement
        .setText(Messages.getString("paraAvances.isEditionCriteresJustificationsPoinconnement.text")); //$NON-NLS-1$
    // Unlike the other boxes created nearby, this one goes in the left column, as its last row at
    // y 258.
    this.isEditionCriteresJustificationsPoinconnement.setBounds(6, 258, 381, 21);
    this.add(this.isEditionCriteresJustificationsPoinconnement);

    this.isEditionResultatsELS = new JDcslCheckBox();
    this.isEditionResultatsELS.setToolTipText(Messages.getString("paraAvances.isEditionResultatsELS.tooltip")); //$NON-NLS-1$
    this.isEditionResultatsELS.setXmlPath(Messages.getString("paraAvances.isEditionResultatsELS.tooltip")); //$NON-NLS-1$
    this.isEditionResultatsELS.setText(Messages.getString("paraAvances.isEditionResultatsELS.text")); //$NON-NLS-1$
    this.isEditionResultatsELS.setBounds(389, 258, 374, 21);
    this.add(this.isEditionResultatsELS);

    this.isEditionInclinaisonParement = new JDcslCheckBox();
    this.isEditionInclinaisonParement.setToolTipText(Messages.getString("paraAvances.isEditionInclinaisonParement.tooltip")); //$NON-NLS-1$
    this.isEditionInclinaisonParement.setXmlPath(Messages.getString("paraAvances.isEditionInclinaisonParement.tooltip")); //$NON-NLS-1$
    this.isEditionInclinaisonParement.setText(Messages.getString("paraAvances.isEditionInclinaisonParement.text")); //$NON-NLS-1$
    // The right column has one more row than the left one, ending at y 282.
    this.isEditionInclinaisonParement.setBounds(389, 282, 374, 21);
    this.add(this.isEditionInclinaisonParement);

    // From here down to the fatigue checkbox, components are configured but not yet added. The
    // type branch near the end of the constructor decides whether they appear.
    this.isAcierComprime = new JDcslCheckBox();
    isAcierComprime.setXmlPath(Messages.getString("paraAvances.isAcierComprime.tooltip"));  //$NON-NLS-1$
    this.isAcierComprime.setToolTipText(Messages.getString("paraAvances.isAcierComprime.tooltip")); //$NON-NLS-1$
    this.isAcierComprime.setText(Messages.getString("paraAvances.isAcierComprime.text")); //$NON-NLS-1$
    // Bottom strip row at y 345, below the section title at y 310 with height 28.
    this.isAcierComprime.setBounds(6, 345, 254, 21);

    this.isFlexionCompose = new JDcslCheckBox();
    isFlexionCompose.setXmlPath(Messages.getString("paraAvances.isFlexionCompose.tooltip"));  //$NON-NLS-1$
    this.isFlexionCompose.setToolTipText(Messages.getString("paraAvances.isFlexionCompose.tooltip")); //$NON-NLS-1$
    this.isFlexionCompose.setText(Messages.getString("paraAvances.isFlexionCompose.text")); //$NON-NLS-1$
    // Placed at x 262, just right of isAcierComprime, which spans 6 to 260.
    this.isFlexionCompose.setBounds(262, 345, 144, 21);

    JLabel lblAcierPeau = new JLabel(Messages.getString("paraAvances.acierPeau.text"));  //$NON-NLS-1$
    // Indented to x 16, slightly right of the other labels, on the row below the checkboxes.
    lblAcierPeau.setBounds(16, 373, 244, 14);

    this.qqteAcierPeau = new JDcslFloatField();
    qqteAcierPeau.setXmlPath(Messages.getString("paraAvances.acierPeau.tooltip"));  //$NON-NLS-1$
    this.qqteAcierPeau.setToolTipText(Messages.getString("paraAvances.acierPeau.tooltip")); //$NON-NLS-1$
    // Sits at y 370, three pixels above its label at 373, beside it on the same row.
    this.qqteAcierPeau.setBounds(262, 370, 127, 20);

    // The optimisation row is the topmost row at y 11, above the numeric fields.
    JLabel labelOptimisation = new JLabel(Messages.getString("paraAvances.optimisation.text")); //$NON-NLS-1$
    labelOptimisation.setBounds(6, 11, 290, 14);
    add(labelOptimisation);
    JLabel titreSection = new JLabel(Messages.getString("paraAvances.titreSection.text")); //$NON-NLS-1$
    titreSection.setBounds(6, 310, 290, 28);

    // Created without a model. One of the two branches below always assigns it, so the combo is
    // never left empty.
    this.optimisation = new JDcslComboBox();
    this.optimisation.setBounds(512, 11, 127, 22);
    add(this.optimisation);

    this.isFatigueFor = new JDcslCheckBox();
    isFatigueFor.setXmlPath(Messages.getString("paraAvances.isFatigueForf.text")); //$NON-NLS-1$
    this.isFatigueFor.setToolTipText(Messages.getString("paraAvances.isFatigueForf.tooltip")); //$NON-NLS-1$
    this.isFatigueFor.setText(Messages.getString("paraAvances.isFatigueForf.text")); //$NON-NLS-1$
    // Third element of the bottom strip at x 423, after isFlexionCompose ends at 406.
    this.isFatigueFor.setBounds(423, 345, 176, 21);

    // Reference comparison on TypeProgramme constants. Any other value, including null, takes the
    // else branch, which shows no bottom strip and offers the BASE/FRUIT choices.
    if (typeProgramme == TypeProgramme.MUR_TE) {
      // The model mixes a plain String first entry with Optimisation constants in an Object array.
      // A selected item read through getOptimisation may therefore be either a String or an
      // Optimisation, and code reading it must handle both.
      Object[] optimisations = { "AucuneZoneOptimise", //$NON-NLS-1$
          Optimisation.SEMELLE, Optimisation.PATIN, Optimisation.TALON };
      this.optimisation.setModel(new DefaultComboBoxModel<>(optimisations));
      this.add(isAcierComprime);
      this.add(isFlexionCompose);
      this.add(lblAcierPeau);
      // qqteAcierPeau and its label only appear here, but the field still gets a validator and a
      // default in raz for every program type.
      this.add(qqteAcierPeau);
      this.add(titreSection);
      this.add(isFatigueFor);
    } else {
      // Non-MUR_TE programs get three entries: the same String first entry, then BASE and FRUIT.
      Object[] optimisations = { "AucuneZoneOptimise", Optimisation.BASE, Optimisation.FRUIT }; //$NON-NLS-1$
      this.optimisation.setModel(new DefaultComboBoxModel<>(optimisations));
    }
    // Must run last, because ajouterValidators dereferences each numeric field and would fail on a
    // null one.
    this.ajouterValidators();
  }


  /**
   * Ajouter des validators.
   */
  private void ajouterValidators() {
    // Section cullman
    this.nbPointsCullman.getValidators().set(0, IntegerValidator.both(2, 20));
    // Each call replaces the first entry of the field's validator collection, so it assumes an
    // entry already exists at index 0. The bounds here are 0 and 100.
    this.largeurImpactTete.getValidators().set(0, FloatValidator.both(0f, 100f));
    // Bounded between 0 and 1. The raz default of 0.5 lies at the middle of that range.
    this.absCurviligneImpact.getValidators().set(0, FloatValidator.both(0f, 1f));
    // Bounded between 0 and 20. The raz default of 10 lies inside it.
    this.poidsVolulumiqueEau.getValidators().set(0, FloatValidator.both(0f, 20f));
    // Bounded between 0 and 10, and applied even when the field is not on the panel.
    this.qqteAcierPeau.getValidators().set(0, FloatValidator.both(0f, 10f));
  }

  /**
   * Raz.
   */
  public void raz() {
    // Each numeric default falls within its validator's bounds: 10 in 2..20, 0 at the lower bound
    // of 0..100, 0.5 in 0..1, 10 in 0..20 and 3 in 0..10. The combo selection is not touched here.
    this.nbPointsCullman.setValue(10);
    this.largeurImpactTete.setValue(0f);
    this.absCurviligneImpact.setValue(0.5f);
    this.poidsVolulumiqueEau.setValue(10f);
    // Every report-edition checkbox is cleared, so after raz no optional section is selected.
    this.isEditionRappDonnee.setSelected(false);
    this.isEditionSollicitations.setSelected(false);
    this.isEditionPageGarde.setSelected(false);
    this.isEditionCriteresJustificationsGlissement.setSelected(false);
    this.isEditionCriteresJustificationsRenversement.setSelected(false);
    this.isEditionCalculCullman.setSelected(false);
    this.isEditionSollicitationEau.setSelected(false);
    this.isEditionSollicitationExterieur.setSelected(false);
    this.isEditionCalculSection.setSelected(false);
    this.isEditionResultatsELU.setSelected(false);
    this.isEditionCriteresJustificationsPoinconnement.setSelected(false);
    this.isEditionResultatsELS.setSelected(false);
    this.isEditionInclinaisonParement.setSelected(false);
    // Hidden MUR_TE-only components are reset too. This cannot fail, because they are created for
    // every program type.
    this.isAcierComprime.setSelected(false);
    this.isFlexionCompose.setSelected(false);
    this.qqteAcierPeau.setValue(3f);
    // The only checkbox whose default is selected.
    this.isFatigueFor.setSelected(true);
  }

  /**
   * @return the nbPointsCullman
   */
  public JDcslIntegerField getNbPointsCullman() {
    // Returns the component itself rather than its value, so callers can read, set or validate the
    // field directly.
    return this.nbPointsCullman;
  }

  /**
   * @return the largeurImpactTete
   */
  public JDcslFloatField getLargeurImpactTete() {
    return this.largeurImpactTete;
  }

  /**
   * @return the absCurviligneImpact
   */
  public JDcslFloatField getAbsCurviligneImpact() {
    return this.absCurviligneImpact;
  }

  /**
   * @return the poidsVolulumiqueEau
   */
  public JDcslFloatField getPoidsVolulumiqueEau() {
    return this.poidsVolulumiqueEau;
  }

  /**
   * @return the isEditionRappDonnee
   */
  public JDcslCheckBox getIsEditionRappDonnee() {
    return this.isEditionRappDonnee;
  }

  /**
   * @return the isEditionSollicitations
   */
  public JDcslCheckBox getIsEditionSollicitations() {
    return this.isEditionSollicitations;
  }

  /**
   * @return the isEditionPageGarde
   */
  public JDcslCheckBox getIsEditionPageGarde() {
    return this.isEditionPageGarde;
  }

  /**
   * @return the isEditionCriteresJustificationsGlissement
   */
  public JDcslCheckBox getIsEditionCriteresJustificationsGlissement() {
    return this.isEditionCriteresJustificationsGlissement;
  }

  /**
   * @return the isEditionCriteresJustificationsRenversement
   */
  public JDcslCheckBox getIsEditionCriteresJustificationsRenversement() {
    return this.isEditionCriteresJustificationsRenversement;
  }

  /**
   * @return the isEditionCalculCullman
   */
  public JDcslCheckBox getIsEditionCalculCullman() {
    return this.isEditionCalculCullman;
  }

  /**
   * @return the isEditionSollicitationEau
   */
  public JDcslCheckBox getIsEditionSollicitationEau() {
    return this.isEditionSollicitationEau;
  }

  /**
   * @return the isEditionSollicitationExterieur
   */
  public JDcslCheckBox getIsEditionSollicitationExterieur() {
    return this.isEditionSollicitationExterieur;
  }

  /**
   * @return the isEditionCalculSection
   */
  public JDcslCheckBox getIsEditionCalculSection() {
    return this.isEditionCalculSection;
  }

  /**
   * @return the isEditionResultatsELU
   */
  public JDcslCheckBox getIsEditionResultatsELU() {
    return this.isEditionResultatsELU;
  }

  /**
   * @return the isEditionCriteresJustificationsPoinconnement
   */
  public JDcslCheckBox getIsEditionCriteresJustificationsPoinconnement() {
    return this.isEditionCriteresJustificationsPoinconnement;
  }

  /**
   * @return the isEditionResultatsELS
   */
  public JDcslCheckBox getIsEditionResultatsELS() {
    return this.isEditionResultatsELS;
  }

  /**
   * @return the isEditionInclinaisonParement
   */
  public JDcslCheckBox getIsEditionInclinaisonParement() {
    return this.isEditionInclinaisonParement;
  }

  /**
   * @return the optimisation
   */
  public JDcslComboBox getOptimisation() {
    // The selected item may be the String first entry or an Optimisation constant, depending on
    // the user's choice.
    return this.optimisation;
  }

  /**
   * @return the isAcierComprime
   */
  public JDcslCheckBox getIsAcierComprime() {
    // Returned even when the component was never added to the panel, for example when the program
    // type is not MUR_TE.
    return this.isAcierComprime;
  }


  /**
   * @return the isFlexionCompose
   */
  public JDcslCheckBox getIsFlexionCompose() {
    return this.isFlexionCompose;
  }

  /**
   * @return the qqteAcierPeau
   */
  public JDcslFloatField getQqteAcierPeau() {
    // Like the other bottom-strip getters, this returns a live field that may not be visible but
    // still carries its validator and raz default.
    return this.qqteAcierPeau;
  }

  /**
   * @return the isFatigueFor
   */
  public JDcslCheckBox getIsFatigueFor() {
    // Defaults to selected after raz, unlike every other checkbox in the panel.
    return isFatigueFor;
  }
}
