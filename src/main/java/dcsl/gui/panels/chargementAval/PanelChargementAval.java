/*
 * Edits the density of a case's RemblaiAval. readSettings clears the visual panel's single field
 * and then fills it from the stored density. storeSettings builds a new RemblaiAval from that
 * field and puts it in the loading data. The program type is kept only to pick the banner when the
 * component is created.
 */
package dcsl.gui.panels.chargementAval;

import dcsl.data.model.Affaire;
import dcsl.data.model.RemblaiAval;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.UtilitairePanels;

public class PanelChargementAval extends DcslPanel
{
    TypeProgramme m_typeProgramme;

    public  PanelChargementAval(TypeProgramme typeProgramme)
    {
    	m_typeProgramme = typeProgramme;
    }

    @Override
	public String getHelp()
	{
		return  "Mur_Aide.htm"; 
	}

	@Override
	public void storeSettings(Affaire data)
	{
		VisualPanelChargementAval panneau = getComponent();
        // A new object replaces the stored one on every save, so only the density is carried over.
        // When the field is empty, the density setter is not called at all.
        RemblaiAval remblaiAval = new RemblaiAval();
        if (panneau.getDensite().getValue() != null)
        {
        	remblaiAval.setDENSITE((Float)panneau.getDensite().getValue());		
        }
        data.getCHARGEMENTS().setREMBLAIAVAL(remblaiAval);
	}

	@Override
	public VisualPanelChargementAval getComponent() { 
		return (VisualPanelChargementAval)super.getComponent();
	}

	@Override
	protected VisualPanelChargementAval createComponent()
	{
		return new VisualPanelChargementAval(m_typeProgramme);
	}

	@Override
	public void readSettings(Affaire data)
	{
		VisualPanelChargementAval panneau = getComponent();
		panneau.raz();

        UtilitairePanels.remplirChamp(panneau.getDensite(), Float.valueOf(data.getCHARGEMENTS().getREMBLAIAVAL().getDENSITE()));
	}

}
