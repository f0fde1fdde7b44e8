/*
 * Links tree nodes to TeteVoile load editors for one document. Each node's model, when it is a
 * TeteVoile, goes to a new PanelChargementTete, and the node name comes from that panel's title.
 * On every activation change, the automatic combinations are reset first. A deactivated node's
 * load is then removed from the case, and the remaining loads are renumbered.
 */
package dcsl.gui.panels.chargementTete;

import dcsl.data.model.Affaire;
import dcsl.data.model.TeteVoile;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.document.DcslEditionHelper;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;
import dcsl.gui.tree.DcslNode;

import java.util.List;

public class HelperDelegateChargementTete extends DcslEditionHelper.HelperCreationDelegate
{
	TypeProgramme m_typeProgramme;
	
	public HelperDelegateChargementTete(DcslDocument document)
	{
		super(document);
		m_typeProgramme = document.getLeDonneesDcsl().getACCUEIL().getTYPEPROGRAMME();	
	}
	
	@Override
	protected EditorDescriptor.Panel<Affaire> createPanel(Object model)
	{
		// Any other model, null included, yields a panel with no load; that panel creates and
		// appends one on its first save.
		TeteVoile teteVoile = null;
		if (model instanceof TeteVoile)
			teteVoile = (TeteVoile)model;
		
		return new PanelChargementTete(m_typeProgramme, teteVoile);
	}
	
	@Override
	public void updateXML(DcslNode node, boolean activated)
	{
		// remettre les combinaisons auto par défaut
		GestionnaireCombinaisons.remettreCombiAuto();

		if(!activated)
		{
			PanelChargementTete panel = getPanel(node);
			panel.removeFromXML(node.getDocument().getLeDonneesDcsl());
		}
		
		// Renumeroter les chargements tete de voile
		List<TeteVoile> lesChargements = node.getDocument().getLeDonneesDcsl().getCHARGEMENTS().getTETEVOILE();
		// Numbers restart at 1 in list order, so removing load 2 from loads 1, 2, 3 leaves them
		// numbered 1, 2.
		int numeroCharge = 0;
		for (TeteVoile charge : lesChargements)
		{
			charge.setNUMERO(++numeroCharge);
        }
    }
	
	private PanelChargementTete getPanel(DcslNode node)
	{
		return (PanelChargementTete) node.getEdited().getPanel();
	}


	@Override
	public String getName(DcslNode node)
	{
		String name = null;

		PanelChargementTete panel = getPanel(node);
		if (panel != null)
		{
			name = panel.getLibelle();
		}

		return name;
	}

}
