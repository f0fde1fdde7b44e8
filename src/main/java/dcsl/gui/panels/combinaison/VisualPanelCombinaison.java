/*
 * Builds an absolutely positioned form for one load combination: a title, a combination type, six
 * partial-factor fields and two coefficient tables, remblai and tete, each sized to the load count
 * passed in. The seismic flag given at construction decides three things: whether the type is
 * locked to ACCIDENTELLE, which caption the remblai table gets and whether a warning label
 * appears. The constructor ends by setting a 0 to 10 range validator on each factor field. raz
 * puts default values back, and callers bind the widgets through the getters.
 */
package dcsl.gui.panels.combinaison;

import dcsl.commonui.component.JDcslComboBox;
import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.component.JDcslStringField;
import dcsl.commonui.converter.DcslConverter;
import dcsl.commonui.validator.FloatValidator;
import dcsl.data.model.TypeCombinaison;
import dcsl.gui.panels.Messages;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualPanelCombinaison extends JPanel
{
    
    private static final long serialVersionUID = -7886847308131472567L;
    
    /**
     * Set once in the constructor and read only there; changing it later would not rebuild the
     * combo box or the labels.
     */
    private boolean m_IS_ELUS = false;
    
    private JDcslStringField titre;
    
    private JDcslComboBox combinaison;
    
    private JDcslFloatField gammaS3;
    
    private JDcslFloatField gammaPoidsTerre;
    
    private JDcslFloatField gammaPousseTerre;
    
    private JDcslFloatField gammaEau;
    
    private JDcslFloatField gammaChargeAval;
    
    private JDcslFloatField gammaPoidsMur;
    
    private TableauCoefficientCharge tableauCoefficientChargeRemblai;
    
    private TableauCoefficientCharge tableauCoefficientChargeTete;
    
    /** Creates new form VisualPanelCombinaison */
    public VisualPanelCombinaison(int nbChargesRemblaiAm, int nbChargesTete, boolean Is_Elus)
    {
        // Null layout, so every child below gets explicit bounds. Each factor's label and field
        // share one y value so they line up in rows at 117, 148, 179, 210, 241 and 272.
        setLayout(null);
        m_IS_ELUS = Is_Elus;
        
        titre = new JDcslStringField();
        titre.setBounds(121, 10, 221, 20);
        add(titre);
        
        combinaison = new JDcslComboBox();
        combinaison.setToolTipText(Messages.getString("combinaison.combinaison.tooltip"));
        // In seismic mode the box still lists every TypeCombinaison but is set to ACCIDENTELLE and
        // disabled, so the user cannot pick another type. Otherwise the model shows its first
        // value until one is set.
        if (m_IS_ELUS)
        {
            combinaison.setModel(new DefaultComboBoxModel<TypeCombinaison>(TypeCombinaison.values()));
            combinaison.setValue(TypeCombinaison.ACCIDENTELLE);
            combinaison.setEnabled(false);
        }
        else
        {
            combinaison.setModel(new DefaultComboBoxModel<TypeCombinaison>(TypeCombinaison.values()));
        }
        combinaison.setBounds(91, 58, 149, 22);
        add(combinaison);
        
        gammaS3 = new JDcslFloatField();
        // Every factor field gets the same FLOAT3 converter and sits at x 297, to the right of its
        // label.
        gammaS3.setConverter(DcslConverter.FLOAT3);
        gammaS3.setToolTipText(Messages.getString("combinaison.gammaS3.tooltip"));
        gammaS3.setXmlPath(Messages.getString("combinaison.gammaS3.tooltip"));
        gammaS3.setBounds(297, 117, 64, 20);
        add(gammaS3);
        
        gammaPoidsTerre = new JDcslFloatField();
        gammaPoidsTerre.setConverter(DcslConverter.FLOAT3);
        gammaPoidsTerre.setToolTipText(Messages.getString("combinaison.gammaPoidsTerre.tooltip"));
        gammaPoidsTerre.setXmlPath(Messages.getString("combinaison.gammaPoidsTerre.tooltip"));
        gammaPoidsTerre.setBounds(297, 179, 64, 20);
        add(gammaPoidsTerre);
        
        gammaPousseTerre = new JDcslFloatField();
        gammaPousseTerre.setConverter(DcslConverter.FLOAT3);
        gammaPousseTerre.setToolTipText(Messages.getString("combinaison.gammaPousseTerre.tooltip"));
        gammaPousseTerre.setXmlPath(Messages.getString("combinaison.gammaPousseTerre.tooltip"));
        gammaPousseTerre.setBounds(297, 210, 64, 20);
        add(gammaPousseTerre);
        
        gammaEau = new JDcslFloatField();
        gammaEau.setConverter(DcslConverter.FLOAT3);
        gammaEau.setToolTipText(Messages.getString("combinaison.gammaEau.tooltip"));
        gammaEau.setXmlPath(Messages.getString("combinaison.gammaEau.tooltip"));
        gammaEau.setBounds(297, 241, 64, 20);
        add(gammaEau);
        
        gammaChargeAval = new JDcslFloatField();
        gammaChargeAval.setConverter(DcslConverter.FLOAT3);
        gammaChargeAval.setToolTipText(Messages.getString("combinaison.gammaChargeAval.tooltip"));
        gammaChargeAval.setXmlPath(Messages.getString("combinaison.gammaChargeAval.tooltip"));
        gammaChargeAval.setBounds(297, 272, 64, 20);
        add(gammaChargeAval);
        
        // Created last but placed second, at y 148 between gammaS3 and gammaPoidsTerre, on the
        // same row as its label.
        gammaPoidsMur = new JDcslFloatField();
        gammaPoidsMur.setConverter(DcslConverter.FLOAT3);
        gammaPoidsMur.setToolTipText(Messages.getString("combinaison.gammaPoidsMur.tooltip"));
        gammaPoidsMur.setXmlPath(Messages.getString("combinaison.gammaPoidsMur.tooltip"));
        gammaPoidsMur.setBounds(297, 148, 64, 20);
        add(gammaPoidsMur);
        
        JLabel lblCombinaison = new JLabel(Messages.getString("combinaison.combinaison.text"));
        lblCombinaison.setBounds(10, 13, 101, 14);
        add(lblCombinaison);
        
        JLabel lblType = new JLabel(Messages.getString("combinaison.type.text"));
        lblType.setBounds(10, 62, 71, 14);
        add(lblType);
        
        JLabel labelGammaS3 = new JLabel(Messages.getString("combinaison.gammaS3.text"));
        labelGammaS3.setBounds(10, 117, 277, 14);
        add(labelGammaS3);
        
        JLabel labelGammaPoidsMur = new JLabel(Messages.getString("combinaison.gammaPoidsMur.text"));
        labelGammaPoidsMur.setBounds(10, 148, 277, 14);
        add(labelGammaPoidsMur);
        
        JLabel labelGammaPoidsTerre = new JLabel(Messages.getString("combinaison.gammaPoidsTerre.text"));
        labelGammaPoidsTerre.setBounds(10, 179, 277, 14);
        add(labelGammaPoidsTerre);
        
        JLabel labelGammaPousseeTerre = new JLabel(Messages.getString("combinaison.gammaPousseeTerre.text"));
        labelGammaPousseeTerre.setBounds(10, 210, 277, 14);
        add(labelGammaPousseeTerre);
        
        JLabel labelGammaEau = new JLabel(Messages.getString("combinaison.gammaEau.text"));
        labelGammaEau.setBounds(10, 241, 277, 14);
        add(labelGammaEau);
        
        JLabel labelGammaChargeAval = new JLabel(Messages.getString("combinaison.gammaChargeAval.text"));
        labelGammaChargeAval.setBounds(10, 272, 277, 14);
        add(labelGammaChargeAval);
        
        // Each table starts with one numbered row per load, so nbChargesRemblaiAm = 2 gives rows 1
        // and 2 in the upper table. The two tables are stacked at x 393.
        tableauCoefficientChargeRemblai = new TableauCoefficientCharge(nbChargesRemblaiAm);
        tableauCoefficientChargeRemblai.setBounds(393, 58, 303, 131);
        add(tableauCoefficientChargeRemblai);
        
        tableauCoefficientChargeTete = new TableauCoefficientCharge(nbChargesTete);
        tableauCoefficientChargeTete.setBounds(393, 230, 303, 139);
        add(tableauCoefficientChargeTete);
        
        JLabel lblTableauRemblai;
        // Only the upper table's caption depends on the seismic flag; the lower table's caption is
        // the same in both modes.
        if (m_IS_ELUS)
        {
            lblTableauRemblai = new JLabel(Messages.getString("combinaison.tableauRemblaiELUS.text"));
        }
        else
        {
            lblTableauRemblai = new JLabel(Messages.getString("combinaison.tableauRemblai.text"));
        }
        lblTableauRemblai.setBounds(393, 45, 303, 14);
        add(lblTableauRemblai);
        
        // The warning label fills the space below the last factor row, starting at y 297, and
        // exists only in seismic mode.
        if (m_IS_ELUS)
        {
            JLabel lblavert = new JLabel(Messages.getString("combinaison.avert.text"));
            lblavert.setBounds(10, 297, 277, 106);
            add(lblavert);
        }
        
        JLabel lblTableauTete = new JLabel(Messages.getString("combinaison.tableauTete.text"));
        lblTableauTete.setBounds(394, 215, 302, 14);
        add(lblTableauTete);
        
        // Must run after all six factor fields exist, since it dereferences each of them.
        ajouterValidators();
    }
    
    /**
     * Replaces the validator at index 0 of each factor field with a 0 to 10 range check instead of
     * appending one. Each field's list must therefore already hold an entry at index 0, otherwise
     * List.set throws.
     */
    private void ajouterValidators()
    {
        
        this.gammaS3.getValidators().set(0, FloatValidator.both(0.0f, 10.0f));
        this.gammaPoidsMur.getValidators().set(0, FloatValidator.both(0.0f, 10.0f));
        this.gammaPoidsTerre.getValidators().set(0, FloatValidator.both(0.0f, 10.0f));
        this.gammaPousseTerre.getValidators().set(0, FloatValidator.both(0.0f, 10.0f));
        this.gammaEau.getValidators().set(0, FloatValidator.both(0.0f, 10.0f));
        this.gammaChargeAval.getValidators().set(0, FloatValidator.both(0.0f, 10.0f));
    }
    
    /**
     * Resets the title to the literal text "combinaison" and every factor to 1.0. The type box and
     * both tables are left as they are; clearing the tables takes their own raz.
     */
    public void raz()
    {
        titre.setValue("combinaison");
        gammaS3.setValue(1.0f);
        gammaPoidsMur.setValue(1.0f);
        gammaPoidsTerre.setValue(1.0f);
        gammaPousseTerre.setValue(1.0f);
        gammaEau.setValue(1.0f);
        gammaChargeAval.setValue(1.0f);
    }
    
    public JDcslStringField getTitre()
    {
        return titre;
    }
    
    public JDcslComboBox getCombinaison()
    {
        return combinaison;
    }
    
    public JDcslFloatField getGammaS3()
    {
        return gammaS3;
    }
    
    public JDcslFloatField getGammaPoidsTerre()
    {
        return gammaPoidsTerre;
    }
    
    public JDcslFloatField getGammaPousseTerre()
    {
        return gammaPousseTerre;
    }
    
    public JDcslFloatField getGammaEau()
    {
        return gammaEau;
    }
    
    public JDcslFloatField getGammaChargeAval()
    {
        return gammaChargeAval;
    }
    
    public JDcslFloatField getGammaPoidsMur()
    {
        return gammaPoidsMur;
    }
    
    /**
     * The getters return the live widgets, so callers read and write values directly on them.
     */
    public TableauCoefficientCharge getTableauCoefficientChargeRemblai()
    {
        return tableauCoefficientChargeRemblai;
    }
    
    public TableauCoefficientCharge getTableauCoefficientChargeTete()
    {
        return tableauCoefficientChargeTete;
    }
}
