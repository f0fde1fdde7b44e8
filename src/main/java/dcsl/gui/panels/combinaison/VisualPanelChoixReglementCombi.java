/*
 * Lays out, with absolute positions, a panel where the user picks the regulation from every
 * Reglement value and ticks whether combinations may be modified. The panel keeps no state beyond
 * its widgets. Callers read and write them through the two getters, and raz resets them to
 * Eurocodes with the box unticked.
 */
package dcsl.gui.panels.combinaison;

import dcsl.commonui.component.JDcslComboBox;
import dcsl.data.model.Reglement;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualPanelChoixReglementCombi extends JPanel
{
    
    private static final long serialVersionUID = 4183436706233668676L;
    
    private JLabel reglement;
    
    private JDcslComboBox choixReglement;
    
    private JCheckBox isCombiModifiable;
    
    public VisualPanelChoixReglementCombi()
    {
        setPreferredSize(new Dimension(728, 381));
        // With a null layout each child must be placed with setBounds, as every component below
        // is; a component added without bounds would have zero size and stay invisible.
        setLayout(null);
        
        reglement = new JLabel(Messages.getString("VisualPanelChoixReglementCombi.titre.text"));
        reglement.setBounds(10, 11, 356, 14);
        add(reglement);
        
        JLabel lblChoixReglement = new JLabel(Messages.getString("VisualPanelChoixReglementCombi.ChoixReglement.text"));
        lblChoixReglement.setBounds(10, 56, 294, 14);
        add(lblChoixReglement);
        
        choixReglement = new JDcslComboBox();
        choixReglement.setToolTipText(Messages.getString("VisualPanelChoixReglementCombi.choixReglement.tooltip"));
        choixReglement.setXmlPath(Messages.getString("VisualPanelChoixReglementCombi.choixReglement.tooltip"));
        choixReglement.setModel(new DefaultComboBoxModel<Reglement>(Reglement.values()));
        choixReglement.setBounds(122, 52, 180, 22);
        add(choixReglement);
        
        isCombiModifiable = new JCheckBox(Messages.getString("VisualPanelChoixReglementCombi.isCombiModifiable.text"));
        isCombiModifiable.setBounds(31, 77, 549, 23);
        add(isCombiModifiable);
        
        JLabel lblNePlusAfficher = new JLabel(Messages.getString("VisualPanelChoixReglementCombi.lblNePlusAfficher.text"));
        lblNePlusAfficher.setBounds(52, 107, 616, 14);
        add(lblNePlusAfficher);
        
    }
    
    /**
     * Sets the default choice of Eurocodes with combinations not modifiable, whatever the user had
     * selected before.
     */
    public void raz()
    {
        choixReglement.setValue(Reglement.EUROCODES);
        isCombiModifiable.setSelected(false);
    }
    
    public JDcslComboBox getChoixReglement()
    {
        return choixReglement;
    }
    
    public JCheckBox getIsCombiModifiable()
    {
        return isCombiModifiable;
    }
}
