/*
 * Builds an absolutely positioned Swing form whose float fields and combo boxes sit in a left
 * column (the Fondation values) and a right column (the Remblai values); callers read and write
 * them through the getters. The constructor creates and places each component, then lays a
 * full-size image label beneath them chosen by the TypeProgramme argument. It then calls
 * ajouterValidators to attach range checks and registers one shared listener on two combo boxes.
 * raz puts part of the form back to fixed defaults.
 */
package dcsl.gui.panels.caraSol;

import dcsl.commonui.component.JDcslComboBox;
import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.data.model.SituationCalcul;
import dcsl.data.model.TypeFondation;
import dcsl.data.model.TypeProgramme;
import dcsl.data.model.TypeSolFondation;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Package-private, so only classes in dcsl.gui.panels.caraSol can create it; each component below
 * is built once in the constructor and handed out as the live object by its getter.
 */
class VisualPanelCaraSol extends JPanel {
	private static final long serialVersionUID = -4368803137203992920L;
	private JDcslFloatField cohesionFondation;
	private JDcslFloatField contrainteRupture;
	private JDcslFloatField phiFondation;
	private JDcslComboBox typeFondation;
	private JDcslFloatField coeffButeeRemblai;
	private JDcslFloatField delta0Remblai;
	private JDcslFloatField phiRemblai;
	private JDcslFloatField gammaRemblai;
	private JDcslFloatField gammaPRemblai;
	private JDcslFloatField k;
	private JDcslFloatField yrd;
	private JDcslFloatField yfond;
	private JDcslFloatField tau;
	private JDcslComboBox situationCalcul;
	/**
	 * Distinct from typeFondation despite the similar name: this combo lists TypeFondation values,
	 * while typeFondation lists TypeSolFondation values.
	 */
	private JDcslComboBox TypeFFondation;
	private JLabel lblCohesionFondation;
	private JDcslFloatField gammad;
	private JDcslFloatField cohe_non_d;

	/**
	 * Create the panel.
	 */
	public VisualPanelCaraSol(TypeProgramme typeProgramme) {
		// The null layout gives the panel no computed size, so this preferred size is what a
		// parent layout or scroll pane sees; it is one pixel taller than the 728 by 380 background
		// label.
		setPreferredSize(new Dimension(728, 381));
		// With absolute positioning every component needs setBounds, otherwise it keeps a zero
		// size and never appears.
		setLayout(null);
		
		this.cohesionFondation = new JDcslFloatField();
		this.cohesionFondation.setToolTipText(Messages.getString("caraSol.cohesionFondation.toolTips")); 
		// The same localized tooltip message is also passed to setXmlPath, so changing that
		// message key changes both; most fields below follow this pattern.
		this.cohesionFondation.setXmlPath(Messages.getString("caraSol.cohesionFondation.toolTips")); 
		this.cohesionFondation.setBounds(176, 162, 66, 20);
		add(this.cohesionFondation);
		
		this.contrainteRupture = new JDcslFloatField();
		this.contrainteRupture.setToolTipText(Messages.getString("caraSol.contrainteRupture.toolTips")); 
		this.contrainteRupture.setXmlPath(Messages.getString("caraSol.contrainteRupture.toolTips")); 
		this.contrainteRupture.setBounds(176, 263, 66, 20);
		add(this.contrainteRupture);
		
		this.phiFondation = new JDcslFloatField();
		this.phiFondation.setToolTipText(Messages.getString("caraSol.phiFondation.toolTips")); 
		this.phiFondation.setXmlPath(Messages.getString("caraSol.phiFondation.toolTips")); 
		this.phiFondation.setBounds(176, 128, 66, 20);
		add(this.phiFondation);
		
		this.typeFondation = new JDcslComboBox();
		this.typeFondation.setToolTipText(Messages.getString("caraSol.typeFondation.toolTips")); 
		this.typeFondation.setXmlPath(Messages.getString("caraSol.typeFondation.toolTips")); 
		// DefaultComboBoxModel built from an array selects its first element, so the first
		// TypeSolFondation constant is shown until raz or a caller changes it.
		this.typeFondation.setModel(new DefaultComboBoxModel<>(TypeSolFondation.values()));
		this.typeFondation.setBounds(111, 62, 131, 22);
		add(this.typeFondation);
		
		// The right-hand column at x=641 holds the Remblai inputs, stacked about 21 pixels apart
		// at y = 67, 88, 109, 132, 154, 175 and 196.
		this.phiRemblai = new JDcslFloatField();
		this.phiRemblai.setToolTipText(Messages.getString("caraSol.phiRemblai.toolTips")); 
		this.phiRemblai.setXmlPath(Messages.getString("caraSol.phiRemblai.toolTips")); 
		this.phiRemblai.setBounds(641, 67,  66, 20);
		add(this.phiRemblai);
		
		this.gammaRemblai = new JDcslFloatField();
		this.gammaRemblai.setToolTipText(Messages.getString("caraSol.gammaRemblai.toolTips")); 
		this.gammaRemblai.setXmlPath(Messages.getString("caraSol.gammaRemblai.toolTips")); 
		this.gammaRemblai.setBounds(641, 88, 66, 20);
		add(this.gammaRemblai);
		
		this.gammaPRemblai = new JDcslFloatField();
		this.gammaPRemblai.setToolTipText(Messages.getString("caraSol.gammaPRemblai.toolTips")); 
		this.gammaPRemblai.setXmlPath(Messages.getString("caraSol.gammaPRemblai.toolTips")); 
		this.gammaPRemblai.setBounds(641, 109, 66, 20);
		add(this.gammaPRemblai);
		
		this.delta0Remblai = new JDcslFloatField();
		this.delta0Remblai.setToolTipText(Messages.getString("caraSol.delta0Remblai.toolTips")); 
		this.delta0Remblai.setXmlPath(Messages.getString("caraSol.delta0Remblai.toolTips")); 
		this.delta0Remblai.setBounds(641, 154, 66, 20);
		add(this.delta0Remblai);
		
		this.coeffButeeRemblai = new JDcslFloatField();
		this.coeffButeeRemblai.setToolTipText(Messages.getString("caraSol.coeffButeeRemblai.toolTips")); 
		this.coeffButeeRemblai.setXmlPath(Messages.getString("caraSol.coeffButeeRemblai.toolTips")); 
		this.coeffButeeRemblai.setBounds(641, 175, 66, 20);
		add(this.coeffButeeRemblai);
		
		JLabel lblPhiFondation = new JLabel(Messages.getString("caraSol.PhiFondation.text")); 
		lblPhiFondation.setBounds(35, 131, 136, 14);
		add(lblPhiFondation);
		
		this.situationCalcul = new JDcslComboBox();
		this.situationCalcul.setModel(new DefaultComboBoxModel<>(SituationCalcul.values()));
		this.situationCalcul.setToolTipText(Messages.getString("caraSol.situationCalcul.tooltip")); 
		this.situationCalcul.setXmlPath(Messages.getString("caraSol.situationCalcul.tooltip")); 
		this.situationCalcul.setBounds(144, 95, 98, 22);
		add(this.situationCalcul);
		
		this.lblCohesionFondation = new JLabel(Messages.getString("caraSol.CohesionFondation.text")); 
		lblCohesionFondation.setBounds(35, 159, 131, 33);
		add(lblCohesionFondation);
		
		JLabel lblContrainteFondation = new JLabel(Messages.getString("caraSol.ContrainteFondation.text")); 
		lblContrainteFondation.setBounds(35, 266, 131, 14);
		add(lblContrainteFondation);
		
		JLabel lblPhiRemblai = new JLabel(Messages.getString("caraSol.PhiRemblai.text")); 
		lblPhiRemblai.setBounds(493, 70, 138, 14);
		add(lblPhiRemblai);
		
		JLabel lblGammaRemblai = new JLabel(Messages.getString("caraSol.GammaRemblai.text")); 
		lblGammaRemblai.setBounds(493, 91, 131, 14);
		add(lblGammaRemblai);
		
		JLabel lblGammaPRemblai = new JLabel(Messages.getString("caraSol.GammaPRemblai.text")); 
		lblGammaPRemblai.setBounds(493, 112, 131, 14);
		add(lblGammaPRemblai);
		
		JLabel lblDelta0Remblai = new JLabel(Messages.getString("caraSol.Delta0Remblai.text")); 
		lblDelta0Remblai.setBounds(493, 157, 131, 14);
		add(lblDelta0Remblai);
		
		JLabel lblCoefButeeRemblai = new JLabel(Messages.getString("caraSol.CoefButeeRemblai.text")); 
		lblCoefButeeRemblai.setBounds(493, 178, 131, 14);
		add(lblCoefButeeRemblai);
		
		JLabel lblSituationCalcul = new JLabel(Messages.getString("caraSol.situationCalcul.text")); 
		lblSituationCalcul.setBounds(30, 99, 111, 14);
		add(lblSituationCalcul);
		
		JLabel lblTitreFondation = new JLabel(Messages.getString("caraSol.titreFondation.text")); 
		lblTitreFondation.setBounds(30, 22, 212, 14);
		add(lblTitreFondation);
		
		JLabel lblTitreRemblai = new JLabel(Messages.getString("caraSol.titreRemblai.text")); 
		lblTitreRemblai.setBounds(493, 53, 214, 14);
		add(lblTitreRemblai);
		
		JLabel lblK = new JLabel(Messages.getString("caraSol.k.text"));
		lblK.setBounds(493, 193, 131, 20);
		add(lblK);
		
		// Here setXmlPath is called before setToolTipText, unlike most fields; both receive the
		// same message.
		k = new JDcslFloatField();
		k.setXmlPath(Messages.getString("caraSol.k.toolTips")); 
		k.setToolTipText(Messages.getString("caraSol.k.toolTips")); 
		k.setBounds(641, 196, 66, 20);
		add(k);
		
		JLabel lblYfond = new JLabel(Messages.getString("caraSol.yfond.text")); 
		lblYfond.setBounds(35, 328, 131, 14);
		add(lblYfond);
		
		JLabel lblYrd = new JLabel(Messages.getString("caraSol.yrd.text")); 
		lblYrd.setBounds(35, 297, 131, 14);
		add(lblYrd);
		
		// yrd and yfond sit at the bottom of the left column, below contrainteRupture at y=263.
		yrd = new JDcslFloatField();
		yrd.setToolTipText(Messages.getString("caraSol.yrd.toolTips")); 
		yrd.setXmlPath(Messages.getString("caraSol.yrd.toolTips")); 
		yrd.setBounds(176, 294, 66, 20);
		add(yrd);
		
		yfond = new JDcslFloatField();
		yfond.setToolTipText(Messages.getString("caraSol.yfond.toolTips")); 
		yfond.setXmlPath(Messages.getString("caraSol.yfond.toolTips")); 
		yfond.setBounds(176, 325, 66, 20);
		add(yfond);
		
		JLabel lblValableUniquementPour = new JLabel(Messages.getString("VisualPanelCaraSol.lblValableUniquementPour.text"));
		lblValableUniquementPour.setBounds(274, 246, 433, 14);
		add(lblValableUniquementPour);
		
		JLabel lblTypeSolFondation = new JLabel(Messages.getString("VisualPanelCaraSol.TypeSolFondation.text"));
		lblTypeSolFondation.setBounds(30, 40, 111, 14);
		add(lblTypeSolFondation);
		
		TypeFFondation = new JDcslComboBox();
		// Uses literal text rather than Messages, so this tooltip and path stay the same whatever
		// the locale.
		TypeFFondation.setXmlPath("type de fondation");
		TypeFFondation.setToolTipText("type de fondation");
		TypeFFondation.setBounds(111, 36, 131, 22);
		TypeFFondation.setModel(new DefaultComboBoxModel<>(TypeFondation.values()));
		add(TypeFFondation);
		
		JLabel lblTypeFondation = new JLabel(Messages.getString("VisualPanelCaraSol.TypeFondation.text"));
		lblTypeFondation.setBounds(30, 66, 111, 14);
		add(lblTypeFondation);
		
		JLabel lblGammad = new JLabel(Messages.getString("VisualPanelCaraSol.gammad.text"));
		lblGammad.setBounds(493, 135, 131, 14);
		add(lblGammad);
		
		gammad = new JDcslFloatField();
		gammad.setXmlPath(Messages.getString("caraSol.gammad.toolTips")); 
		gammad.setToolTipText(Messages.getString("caraSol.gammad.toolTips")); 
		gammad.setBounds(641, 132, 66, 20);
		add(gammad);
		
		final JLabel tau_lb = new JLabel(Messages.getString("caraSol.CohesionFondation.F.text")); 
		tau_lb.setBounds(35, 222, 131, 33);
		add(tau_lb);
		
		tau = new JDcslFloatField();
		tau.setXmlPath(Messages.getString("caraSol.cohesionFondationF.toolTips")); 
		tau.setToolTipText(Messages.getString("caraSol.cohesionFondationF.toolTips")); 
		tau.setBounds(176, 228, 66, 20);
		add(tau);
		
		JLabel lblTau = new JLabel(Messages.getString("carasol.Tau.msg"));
		lblTau.setBounds(274, 263, 433, 114);
		add(lblTau);
		
		JLabel lblCohesionFondationND = new JLabel(Messages.getString("caraSol.CohesionFondationND.text")); 
		lblCohesionFondationND.setBounds(35, 193, 131, 33);
		add(lblCohesionFondationND);
		
		cohe_non_d = new JDcslFloatField();
		cohe_non_d.setXmlPath(Messages.getString("caraSol.CohesionFondationND.toolTips")); 
		cohe_non_d.setToolTipText(Messages.getString("caraSol.CohesionFondationND.toolTips")); 
		cohe_non_d.setBounds(176, 196, 66, 20);
		add(cohe_non_d);
		
		
		// Added last because Swing paints children from the highest index down, so this full-size
		// label is drawn beneath every field and acts as the background; adding it earlier would
		// cover the inputs.
		JLabel lblImage = new JLabel(" "); 
		lblImage.setBounds(0, 0, 728, 380);
		add(lblImage);
		
		// Only MUR_POIDS and MUR_TE set an icon; any other TypeProgramme, or null, leaves the
		// label showing a single space with no image.
		if(typeProgramme == TypeProgramme.MUR_POIDS){
			lblImage.setIcon(new ImageIcon(VisualPanelCaraSol.class.getResource("/dcsl/gui/resources/panels/Bandeau_Cara_Sols_Poids.png")));
		}
		if(typeProgramme == TypeProgramme.MUR_TE){
			lblImage.setIcon(new ImageIcon(VisualPanelCaraSol.class.getResource("/dcsl/gui/resources/panels/Bandeau_Cara_Sols_Te.png")));
			
		}
		
		
		// Runs after every field has been constructed, since ajouterValidators dereferences each
		// of them.
		this.ajouterValidators();

		// One listener instance serves both combo boxes; TypeFFondation gets no listener.
		final ActionsBouton actionsBouton = new ActionsBouton();
		typeFondation.addActionListener(actionsBouton);
		situationCalcul.addActionListener(actionsBouton);
	}

	
	/**
	 * Replaces or extends each field's validator list. set(0, …) overwrites the element already at
	 * index 0, so it relies on the field starting with at least one validator; add appends after
	 * it. For example, phiFondation ends with FloatValidator.both(false, 0, 60) followed by
	 * POSITIVE_STRICT, while yfond, tau and cohe_non_d keep their first validator and gain
	 * POSITIVE behind it. k gets no call here and keeps its initial list.
	 */
	@SuppressWarnings("unchecked")
	private void ajouterValidators(){
		this.phiFondation.getValidators().set(0, FloatValidator.both(false, 0, 60));
		this.phiFondation.getValidators().add(FloatValidator.POSITIVE_STRICT);
		this.cohesionFondation.getValidators().set(0, FloatValidator.POSITIVE);
		this.contrainteRupture.getValidators().set(0, FloatValidator.POSITIVE);
		this.phiRemblai.getValidators().set(0,FloatValidator.both(false, 0, 60));
		this.phiRemblai.getValidators().add(FloatValidator.POSITIVE_STRICT);
		this.gammaRemblai.getValidators().set(0, FloatValidator.both(false, 0, 100));
		this.gammad.getValidators().set(0, FloatValidator.both(false, 0, 100));
		this.gammaPRemblai.getValidators().set(0, FloatValidator.both(false, 0, 100));
		this.delta0Remblai.getValidators().set(0, FloatValidator.both(false, 0, 60));
		this.coeffButeeRemblai.getValidators().set(0, FloatValidator.both(false, 0, 10));
		// The upper bound 1.5 is a double literal, so the cast turns it into a float; the integer
		// bounds used elsewhere widen automatically.
		this.yrd.getValidators().set(0, FloatValidator.both(false, 1, (float) 1.5));
		this.yfond.getValidators().add(FloatValidator.POSITIVE);
		this.tau.getValidators().add(FloatValidator.POSITIVE);
		this.cohe_non_d.getValidators().add(FloatValidator.POSITIVE);
	}
		
	/**
	 * Resets exactly five components: cohesionFondation, contrainteRupture and phiFondation become
	 * empty, and the two combos return to SOL_COHERENT and SOL_DRAINE. The Remblai fields, k, yrd,
	 * yfond, gammad, tau, cohe_non_d and TypeFFondation keep their current values.
	 */
	public void raz(){
		this.cohesionFondation.setValue(null);
		this.contrainteRupture.setValue(null);
		this.phiFondation.setValue(null);
		this.typeFondation.setSelectedItem(TypeSolFondation.SOL_COHERENT);
		// situationCalcul is reset through setValue, whereas typeFondation above goes through the
		// standard setSelectedItem.
		this.situationCalcul.setValue(SituationCalcul.SOL_DRAINE);
	}
		
	/**
	 * Receives selection events from typeFondation and situationCalcul; its handler body is empty,
	 * so a selection changes nothing else on the panel.
	 */
	private class ActionsBouton implements ActionListener{
		@Override
		public void actionPerformed(final ActionEvent e) {
			
		}
	}

	
	/**
	 * Returns the component itself, so any value a caller sets or reads through it is what the
	 * panel displays.
	 */
	public JDcslFloatField getCohesionFondation() {
		return cohesionFondation;
	}



	public JDcslFloatField getContrainteRupture() {
		return contrainteRupture;
	}



	public JDcslFloatField getPhiFondation() {
		return phiFondation;
	}



	public JDcslComboBox getTypeFondation() {
		return typeFondation;
	}



	public JDcslFloatField getCoeffButeeRemblai() {
		return coeffButeeRemblai;
	}



	public JDcslFloatField getDelta0Remblai() {
		return delta0Remblai;
	}



	public JDcslFloatField getPhiRemblai() {
		return phiRemblai;
	}



	public JDcslFloatField getGammaRemblai() {
		return gammaRemblai;
	}



	public JDcslFloatField getGammaPRemblai() {
		return gammaPRemblai;
	}



	public JDcslComboBox getSituationCalcul() {
		return situationCalcul;
	}


	public JDcslFloatField getK() {
		return k;
	}


	/**
	 * Replaces only the reference that getK returns; the component added to the panel in the
	 * constructor stays on screen, so a field passed in here is neither displayed nor given the
	 * constructor's setup.
	 */
	public void setK(JDcslFloatField k) {
		this.k = k;
	}


	public JDcslFloatField getYrd() {
		return yrd;
	}


	/**
	 * As with setK, the yrd field shown on the panel, with its 1 to 1.5 validator, remains the
	 * original one; only the stored reference changes.
	 */
	public void setYrd(JDcslFloatField yrd) {
		this.yrd = yrd;
	}


	public JDcslFloatField getYfond() {
		return yfond;
	}


	/**
	 * Swaps only the stored reference; the displayed yfond field and its POSITIVE validator are
	 * untouched.
	 */
	public void setYfond(JDcslFloatField yfond) {
		this.yfond = yfond;
	}


	public JDcslComboBox getTypeFFondation() {
		return TypeFFondation;
	}


	/**
	 * Assigns the field whose name starts with an upper-case letter, so no this. prefix is needed
	 * to tell it apart from the lower-case parameter.
	 */
	public void setTypeFFondation(JDcslComboBox typeFFondation) {
		TypeFFondation = typeFFondation;
	}


	public JDcslFloatField getGammad() {
		return gammad;
	}


	/**
	 * The original gammad field stays on the panel with its 0 to 100 validator; the new reference
	 * is not added or validated.
	 */
	public void setGammad(JDcslFloatField gammad) {
		this.gammad = gammad;
	}


	public JDcslFloatField getTau() {
		return tau;
	}


	/**
	 * Replaces the reference only; the tau field placed at (176, 228) keeps being the one the user
	 * edits.
	 */
	public void setTau(JDcslFloatField tau) {
		this.tau = tau;
	}


	public JDcslFloatField getCohe_non_d() {
		return cohe_non_d;
	}


	/**
	 * Like the other setters, this leaves the on-screen cohe_non_d field in place and changes only
	 * what getCohe_non_d returns.
	 */
	public void setCohe_non_d(JDcslFloatField cohe_non_d) {
		this.cohe_non_d = cohe_non_d;
	}

}
