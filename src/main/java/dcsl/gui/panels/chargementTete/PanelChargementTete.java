/*
 * Edits one TeteVoile load of a case through VisualPanelChargementTete. The load is either given
 * at construction or, when null, created and appended to the case's list on the first save. From
 * then on, storeSettings writes the form into that same object. readSettings resets the form to
 * its defaults and then fills it from the load, if there is one. A change of load type resets the
 * automatic combinations before the new type is written.
 */
package dcsl.gui.panels.chargementTete;

import dcsl.data.model.Affaire;
import dcsl.data.model.TeteVoile;
import dcsl.data.model.TypeChargement;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.UtilitairePanels;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;

public class PanelChargementTete extends DcslPanel
{
	TypeProgramme m_typeProgramme;
	
	TeteVoile	m_teteVoile;	

    public PanelChargementTete(TypeProgramme typeProgramme, TeteVoile teteVoile)
    {
    	m_typeProgramme = typeProgramme;
    	m_teteVoile = teteVoile;
    }

    @Override
	public String getHelp()
	{
		return  "Mur_Aide.htm"; 
	}

	@Override
	public void storeSettings(Affaire data)
	{
		if (m_teteVoile == null)
		{
			m_teteVoile = new TeteVoile();
			// The number follows the list size, so with two loads stored the new one becomes 3;
			// the helper renumbers the whole list whenever nodes are toggled.
			m_teteVoile.setNUMERO(data.getCHARGEMENTS().getTETEVOILE().size() + 1);
			data.getCHARGEMENTS().getTETEVOILE().add(m_teteVoile);
		}
		
		storeSettingsToData();
	}

	@Override
	public VisualPanelChargementTete getComponent() { 
		return (VisualPanelChargementTete)super.getComponent();
	}

	@Override
	protected VisualPanelChargementTete createComponent()
	{
		return new VisualPanelChargementTete(m_typeProgramme);
	}

	/**
	 * Removes the exact object this panel edits; the helper calls this when the node is
	 * deactivated.
	 */
	public void removeFromXML(Affaire data)
	{
		data.getCHARGEMENTS().getTETEVOILE().remove(m_teteVoile);
	}

	@Override
	public void readSettings(Affaire data)
	{
		getComponent().raz();
		if (m_teteVoile != null)
		{
			readSettingsFromData();
		}
	}

	/**
	 * Returns the trimmed title, e.g. "  Mur A " gives "Mur A", or null when there is no load or
	 * the title is blank; getName passes this on as the node name.
	 */
	public String getLibelle()
	{
		String name = null;
		if (m_teteVoile != null)
		{
			String nom = m_teteVoile.getTITRECHARGEMENT();
			if (nom != null && nom.trim().length() != 0)
			{
			    name = nom.trim();
			}
		}
		return name;
	}

    private void storeSettingsToData()
    {
    	// Must run before the type is overwritten below, since it compares the stored type with
    	// the combo's current choice.
    	verifierChangementTypeChargement();
    	
		VisualPanelChargementTete panneau = getComponent();

		// An empty field leaves the load's previous value in place, while the type is always
		// written from the combo.
		if (panneau.getTitre().getValue() != null)
        {
			m_teteVoile.setTITRECHARGEMENT((String)panneau.getTitre().getValue());
        }
		
		m_teteVoile.setTYPECHARGEMENT((TypeChargement)panneau.getType().getValue());
		
		if (panneau.getForceHorizontale().getValue() != null)
        {
			m_teteVoile.setFORCEHORIZONTALE((Float)panneau.getForceHorizontale().getValue());
        }

		if (panneau.getForceVerticale().getValue() != null)
        {
			m_teteVoile.setFORCEVERTICALE((Float)panneau.getForceVerticale().getValue());
        }

		if (panneau.getMoment().getValue() != null)
        {
			m_teteVoile.setMOMENT((Float)panneau.getMoment().getValue());
        }
			
		if (panneau.getTangenteDiff().getValue() != null)
        {
			m_teteVoile.setTANGENTEDIFFUSION((Float)panneau.getTangenteDiff().getValue());
        }
			
		
	}
    
	private void readSettingsFromData()
	{
		VisualPanelChargementTete panneau = getComponent();

		if (m_teteVoile != null)
		{
        	UtilitairePanels.remplirChamp(panneau.getForceHorizontale(), Float.valueOf(m_teteVoile.getFORCEHORIZONTALE()));
        	UtilitairePanels.remplirChamp(panneau.getForceVerticale(), Float.valueOf(m_teteVoile.getFORCEVERTICALE()));
        	UtilitairePanels.remplirChamp(panneau.getMoment(), Float.valueOf(m_teteVoile.getMOMENT()));
        	UtilitairePanels.remplirChamp(panneau.getTitre(), m_teteVoile.getTITRECHARGEMENT());
        	UtilitairePanels.remplirChamp(panneau.getTangenteDiff(), m_teteVoile.getTANGENTEDIFFUSION());
        	UtilitairePanels.remplirChamp(panneau.getType(), m_teteVoile.getTYPECHARGEMENT());
		}
	}

	private void verifierChangementTypeChargement()
	{
		// remettre les combinaisons auto par défaut dans le cas ou il y a un changement de type de chargement
		TypeChargement ancienChargement = m_teteVoile.getTYPECHARGEMENT();
		TypeChargement nouveauChargement = (TypeChargement)getComponent().getType().getValue();
		
		// A null old type means the load was just created, so the first save also resets the
		// combinations.
		if(ancienChargement == null || ancienChargement != nouveauChargement)
		{
			GestionnaireCombinaisons.remettreCombiAuto();
		}
	}
}
