/*
 * Builds the navigation tree of DcslNode objects that shows a DcslDocument's data, and validates
 * that tree. createTree calls ajouterFeuilles, which first runs creerNodes to fill the static node
 * fields, including the loads and combinations subtrees. It then appends those nodes in display
 * order to the list that becomes the root's children. Panel classes depend on the document's
 * program type. Per-item leaves are created from the model's lists through
 * DcslNode.addNodeFromTemplate. Every node lives in a static field that each createTree call
 * reassigns, so the public fields and getters always refer to the most recently built tree.
 */
package dcsl.gui.tree;

import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;
import dcsl.data.model.Combinaison;
import dcsl.data.model.Reglement;
import dcsl.data.model.RemblaiAmont;
import dcsl.data.model.TeteVoile;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.panels.Seisme.PanelSeisme;
import dcsl.gui.panels.administratif.ActivationValidatorAdministratif;
import dcsl.gui.panels.administratif.PanelAdministratif;
import dcsl.gui.panels.caraSol.ActivationValidatorCaraSol;
import dcsl.gui.panels.caraSol.PanelCaraSol;
import dcsl.gui.panels.caraSol.ValidatorcaraSols;
import dcsl.gui.panels.chargementAmont.HelperDelegateChargementAmont;
import dcsl.gui.panels.chargementAmont.ValidatorChargementAmont;
import dcsl.gui.panels.chargementAval.PanelChargementAval;
import dcsl.gui.panels.chargementTete.HelperDelegateChargementTete;
import dcsl.gui.panels.combinaison.ActivationValidatorChoixReglement;
import dcsl.gui.panels.combinaison.ActivationValidatorCombinaisons;
import dcsl.gui.panels.combinaison.ActivationValidatorSeisme;
import dcsl.gui.panels.combinaison.HelperDelegateCombinaison;
import dcsl.gui.panels.combinaison.PanelChoixReglementCombi;
import dcsl.gui.panels.combinaison.ValidatorLesCombinaisons;
import dcsl.gui.panels.criteresJustification.ActivationValidatorCritere;
import dcsl.gui.panels.criteresJustification.PanelCriteresJustification;
import dcsl.gui.panels.geometrieMur.PanelGeometrieMurPoids;
import dcsl.gui.panels.geometrieMur.PanelGeometrieMurTe;
import dcsl.gui.panels.lesSols.PanelLesSolsPoids;
import dcsl.gui.panels.lesSols.PanelLesSolsTe;
import dcsl.gui.panels.lesSols.ValidatorLesSols;
import dcsl.gui.panels.materiaux.PanelMateriaux;
import dcsl.gui.panels.paraAvances.PanelParaAvances;
import dcsl.gui.tree.DcslNode.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe utiliaire qui construit et valide l'arborescence.
 * 
 */
public final class TreeUtilities {
	/**
	 * Top-level leaves, reassigned on every createTree and read back by ajouterFeuilles to
	 * assemble the root's children.
	 */
	private static DcslNode feuilleAdministratif;
	private static DcslNode feuilleGeometrie;
	private static DcslNode feuilleLesSols;
	private static DcslNode feuilleCaraSol;

	private static DcslNode noeudChargements;

	private static DcslNode feuilleChargeAval;
	/**
	 * Public templates from which one leaf is spawned per upstream backfill load (RemblaiAmont) or
	 * per wall-head load (TeteVoile); other code can reach them here to add leaves later.
	 */
	public static Template feuilleChargementRemblai;
	public static Template feuilleChargementVoile;

	/**
	 * Folder nodes holding the leaves spawned from the two load templates, bound to the
	 * CHARGEMENTS.REMBLAIAMONT and CHARGEMENTS.TETEVOILE paths.
	 */
	public static DcslNode noeudChargementsAmonts;
	public static DcslNode noeudChargementsVoile;

	private static DcslNode noeudLesCombinaisons;

	/**
	 * Templates for ELS, ELU and seismic ELU combinations; they differ only in the two boolean
	 * flags passed to their HelperDelegateCombinaison.
	 */
	public static Template feuilleCombinaisonELS;
	public static Template feuilleCombinaisonELU;
	public static Template feuilleCombinaisonELUS;
	public static DcslNode feuilleChoixReglements;

	/**
	 * Folder nodes that contain the combination leaves of each kind.
	 */
	public static DcslNode noeudCombinaisonsELS;
	public static DcslNode noeudCombinaisonsELU;
	public static DcslNode noeudCombinaisonsELUS;

	private static DcslNode feuilleCriteresJustif;
	private static DcslNode feuilleMateriaux;
	private static DcslNode feuilleParametresSeisme;
	private static DcslNode feuilleParametresAvancee;

	/**
	 * Effectue une validation de l'arbre.
	 * 
	 * @param tree
	 *            l'arbre à valider.
	 * @return la liste des messages d'erreurs.
	 */
	public static List<ValidationError> validateTree(DcslNode tree) {
		// The errors come from whatever validators creerNodes attached to the root's descendants,
		// such as ValidatorLesSols and ValidatorLesCombinaisons.
		return tree.checkValidity();
	}

	// créer le node principal et passe le dcsl document à ses enfants
	/**
	 * Crée l'arborescence correspondant au programme et la renvoie.
	 * 
	 * @param doc
	 *            le document associé.
	 * @return la racine de l'arbre.
	 */
	public static DcslNode createTree(DcslDocument doc) {
		// The model is only read here to label the root.
		Affaire donnees = doc.getLeDonneesDcsl();

		List<DcslNode> nodes = new ArrayList<>();
		// Must run before the Children list is built, because it creates the nodes that fill the
		// list.
		ajouterFeuilles(doc, nodes);

		Children childrenProjet = new Children.List(nodes);
		StringBuilder nomRacine = new StringBuilder(Messages.getString("TreeUtilities.Projet")); //$NON-NLS-1$
		TypeProgramme type = donnees.getACCUEIL().getTYPEPROGRAMME();
		// The root label is the localized project text, a space, then the program type's string
		// form.
		nomRacine.append(' ').append(type);
		return new DcslNode(nomRacine.toString(), doc, childrenProjet);
	}

	/**
	 * Creates every node of one tree. The order matters: creerNodeCombinaisons must have run
	 * before the end of this method, where a validator is added to noeudLesCombinaisons, otherwise
	 * that field is still null or belongs to the previous tree.
	 */
	private static void creerNodes(DcslDocument doc) {

		feuilleAdministratif = new DcslNode(Messages.getString("TreeUtilities.Administratif"), doc, //$NON-NLS-1$
				new PanelAdministratif(), NodeType.OBLIGATOIRE);
		TypeProgramme typeProgramme = doc.getLeDonneesDcsl().getACCUEIL()
				.getTYPEPROGRAMME();
		// Only MUR_TE gets the Te geometry and soils panels; every other program type, including a
		// null one, gets the gravity-wall panels.
		if(typeProgramme == TypeProgramme.MUR_TE){
			feuilleGeometrie = new DcslNode(Messages.getString("TreeUtilities.Geometrie"), doc, //$NON-NLS-1$
					new PanelGeometrieMurTe(), NodeType.OBLIGATOIRE);
			feuilleLesSols = new DcslNode(Messages.getString("TreeUtilities.LesSols"), doc, //$NON-NLS-1$
					new PanelLesSolsTe(), NodeType.OBLIGATOIRE);
		} else {
			feuilleGeometrie = new DcslNode(Messages.getString("TreeUtilities.Geometrie"), doc, //$NON-NLS-1$
					new PanelGeometrieMurPoids(), NodeType.OBLIGATOIRE);
			feuilleLesSols = new DcslNode(Messages.getString("TreeUtilities.LesSols"), doc, //$NON-NLS-1$
					new PanelLesSolsPoids(), NodeType.OBLIGATOIRE);
		}

		// The soil characteristics leaf gets ValidatorcaraSols, so its data takes part in
		// validateTree.
		feuilleCaraSol = new DcslNode(
				Messages.getString("TreeUtilities.CaraSol"), doc, //$NON-NLS-1$
				new PanelCaraSol(typeProgramme), NodeType.OBLIGATOIRE);
		feuilleCaraSol.getValidators().add(new ValidatorcaraSols());

		// metninat on cree les enfants de Noeud chargement pour pouvoir les
		// ajoutes au conteneur charments
		creerNodeChargements(doc);
		creerNodeCombinaisons(doc);
		feuilleCriteresJustif = new DcslNode(
				Messages.getString("TreeUtilities.CriteresJustification"), doc, //$NON-NLS-1$
				new PanelCriteresJustification(typeProgramme), NodeType.OBLIGATOIRE);

		feuilleMateriaux = new DcslNode(
				Messages.getString("TreeUtilities.Materiaux"), doc, //$NON-NLS-1$
				new PanelMateriaux(typeProgramme), NodeType.OBLIGATOIRE);

		feuilleParametresAvancee = new DcslNode(
				Messages.getString("TreeUtilities.ParametresAvances"), doc, //$NON-NLS-1$
				new PanelParaAvances(typeProgramme), NodeType.OBLIGATOIRE);

		// The seismic parameters leaf is activated by four activation validators: soil
		// characteristics, regulation choice, justification criteria and administrative data. It
		// reuses their shared VALIDATOR instances.
		feuilleParametresSeisme = new DcslNode(
				Messages.getString("TreeUtilities.seisme"), doc, //$NON-NLS-1$
				new PanelSeisme(typeProgramme), NodeType.OBLIGATOIRE);

		// on ajotue le validator a seisme
		feuilleParametresSeisme.getActivationValidators().add(
				ActivationValidatorCaraSol.VALIDATOR);
		feuilleParametresSeisme.getActivationValidators().add(
				ActivationValidatorChoixReglement.VALIDATOR);
		feuilleParametresSeisme.getActivationValidators().add(
				ActivationValidatorCritere.VALIDATOR);
		feuilleParametresSeisme.getActivationValidators().add(
				ActivationValidatorAdministratif.VALIDATOR);

		// validateur des sols
		feuilleLesSols.getValidators().add(new ValidatorLesSols());

		// validation des combinaisons
		noeudLesCombinaisons.getValidators().add(new ValidatorLesCombinaisons());
	}

	/**
	 * The add order sets the on-screen order of the root's children, so seismic parameters appear
	 * before combinations even though they are created after them.
	 */
	private static void ajouterFeuilles(DcslDocument doc, List<DcslNode> arbre) {
		creerNodes(doc);
		arbre.add(feuilleAdministratif);
		arbre.add(feuilleGeometrie);
		arbre.add(feuilleLesSols);
		arbre.add(feuilleCaraSol);
		arbre.add(noeudChargements);

		arbre.add(feuilleParametresSeisme);
		arbre.add(noeudLesCombinaisons);
		arbre.add(feuilleCriteresJustif);
		arbre.add(feuilleMateriaux);
		arbre.add(feuilleParametresAvancee);
	}

	/**
	 * Builds the combinations folder with the regulation choice leaf and three sub-folders, and
	 * spawns one leaf per combination already stored in the model.
	 */
	private static void creerNodeCombinaisons(DcslDocument doc) {
		// feuilles
		feuilleChoixReglements = new DcslNode(
				Messages.getString("TreeUtilities.ChoixReglement"), //$NON-NLS-1$
				doc, new PanelChoixReglementCombi(
						doc.getLeDonneesDcsl().getPONDERATION()),
				NodeType.OBLIGATOIRE);

		// The flags (true, false) give ELS; the ELU template uses (false, false) and the seismic
		// one uses (false, true).
		feuilleCombinaisonELS = new Template(Messages.getString("TreeUtilities.combinaisonELS"), doc, //$NON-NLS-1$
				new HelperDelegateCombinaison(doc, true, false));

		// Folder nodes bound to a model path start with only the template as their child; real
		// leaves are added from it just below.
		noeudCombinaisonsELS = new DcslNode(
				Messages.getString("TreeUtilities.lesCombinaisonsELS"), doc, //$NON-NLS-1$
				"PONDERATION.ELS", null, null, NodeType.DOSSIER, //$NON-NLS-1$
				new Children.List(feuilleCombinaisonELS));
		noeudCombinaisonsELS.getActivationValidators().add(
				new ActivationValidatorCombinaisons());

		// If the weighting, the ELS block or its list is null, the folder keeps only its template
		// and shows no ELS leaves.
		if (doc.getLeDonneesDcsl().getPONDERATION() != null
				&& doc.getLeDonneesDcsl().getPONDERATION().getELS() != null
				&& doc.getLeDonneesDcsl().getPONDERATION().getELS()
						.getCOMBINAISON() != null) {
			for (Combinaison combianison : doc.getLeDonneesDcsl()
					.getPONDERATION().getELS().getCOMBINAISON()) {
				DcslNode.addNodeFromTemplate(feuilleCombinaisonELS, combianison);
			}
		}

		feuilleCombinaisonELU = new Template(Messages.getString("TreeUtilities.combinaisonELU"), doc, //$NON-NLS-1$
				new HelperDelegateCombinaison(doc, false, false));

		noeudCombinaisonsELU = new DcslNode(
				Messages.getString("TreeUtilities.lesCombinaisonsELU"), doc, //$NON-NLS-1$
				"PONDERATION.ELU", null, null, NodeType.DOSSIER, //$NON-NLS-1$
				new Children.List(feuilleCombinaisonELU));
		noeudCombinaisonsELU.getActivationValidators().add(
				new ActivationValidatorCombinaisons());
		if (doc.getLeDonneesDcsl().getPONDERATION() != null
				&& doc.getLeDonneesDcsl().getPONDERATION().getELU() != null
				&& doc.getLeDonneesDcsl().getPONDERATION().getELU()
						.getCOMBINAISON() != null) {
			for (Combinaison combianison : doc.getLeDonneesDcsl()
					.getPONDERATION().getELU().getCOMBINAISON()) {
				DcslNode.addNodeFromTemplate(feuilleCombinaisonELU, combianison);
			}
		}

		feuilleCombinaisonELUS = new Template(Messages.getString("TreeUtilities.combinaisonELUS"), doc, //$NON-NLS-1$
				new HelperDelegateCombinaison(doc, false, true));

		noeudCombinaisonsELUS = new DcslNode(
				Messages.getString("TreeUtilities.lesCombinaisonsELUS"), doc, //$NON-NLS-1$
				"PONDERATION.ELU", null, null, NodeType.DOSSIER, //$NON-NLS-1$
				new Children.List(feuilleCombinaisonELUS));
		// The seismic folder is activated by five validators: combinations, regulation choice,
		// criteria, soil characteristics and seismic data. The ELS and ELU folders only need the
		// combinations one.
		noeudCombinaisonsELUS.getActivationValidators().add(
				new ActivationValidatorCombinaisons());
		noeudCombinaisonsELUS.getActivationValidators().add(
				new ActivationValidatorChoixReglement());
		noeudCombinaisonsELUS.getActivationValidators().add(
				new ActivationValidatorCritere());
		noeudCombinaisonsELUS.getActivationValidators().add(
				new ActivationValidatorCaraSol());
		noeudCombinaisonsELUS.getActivationValidators().add(
				new ActivationValidatorSeisme());

		// Stored seismic combinations are only turned into leaves when both the weighting
		// regulation and the justification regulation are EUROCODES. With any other regulation on
		// either side, the folder shows only its template.
		if (doc.getLeDonneesDcsl().getPONDERATION() != null
				&& doc.getLeDonneesDcsl().getPONDERATION().getELUSISMIQUE() != null
				&& doc.getLeDonneesDcsl().getPONDERATION().getELUSISMIQUE()
						.getCOMBINAISON() != null
				&& doc.getLeDonneesDcsl().getPONDERATION().getREGLEMENT()
						.equals(Reglement.EUROCODES)
				&& doc.getLeDonneesDcsl().getJUSTIFICATION().getREGLEMENT()
						.equals(Reglement.EUROCODES)) {
			for (Combinaison combianison : doc.getLeDonneesDcsl()
					.getPONDERATION().getELUSISMIQUE().getCOMBINAISON()) {
				DcslNode.addNodeFromTemplate(feuilleCombinaisonELUS,
						combianison);
			}
		}
		// Fixed child order: regulation choice, then the ELS, ELU and seismic ELU folders.
		noeudLesCombinaisons = new DcslNode(
				Messages.getString("TreeUtilities.LesCombinaisons"), doc, //$NON-NLS-1$
				new Children.Array(feuilleChoixReglements,
						noeudCombinaisonsELS, noeudCombinaisonsELU,
						noeudCombinaisonsELUS));
	}

	/**
	 * Builds the loads subtree: a downstream load leaf plus two folders whose leaves are spawned
	 * from the model's upstream and wall-head load lists.
	 */
	private static void creerNodeChargements(DcslDocument doc) {
		// les feuilles
		TypeProgramme typeProgramme = doc.getLeDonneesDcsl().getACCUEIL()
				.getTYPEPROGRAMME();
		feuilleChargeAval = new DcslNode(
				Messages.getString("TreeUtilities.chargeAval"), doc, //$NON-NLS-1$
				new PanelChargementAval(typeProgramme), NodeType.OBLIGATOIRE);

		feuilleChargementRemblai = new Template(Messages.getString("TreeUtilities.chargeAmont"), doc, //$NON-NLS-1$
				new HelperDelegateChargementAmont(doc));

		noeudChargementsAmonts = new DcslNode(
				Messages.getString("TreeUtilities.lesChargesAmont"), doc, //$NON-NLS-1$
				"CHARGEMENTS.REMBLAIAMONT", null, null, NodeType.DOSSIER, //$NON-NLS-1$
				new Children.List(feuilleChargementRemblai));
		// Only the upstream folder gets a validator; the wall-head folder and its leaves add none
		// here.
		noeudChargementsAmonts.getValidators().add(new ValidatorChargementAmont());

		// Unlike the combination lists, CHARGEMENTS and its two lists are read without null
		// checks, so the model must provide them, possibly empty. An empty list leaves the folder
		// with only its template.
		for (RemblaiAmont charge : doc.getLeDonneesDcsl().getCHARGEMENTS()
				.getREMBLAIAMONT()) {
			DcslNode.addNodeFromTemplate(feuilleChargementRemblai, charge);
		}

		feuilleChargementVoile = new Template(
				Messages.getString("TreeUtilities.chargeTete"), doc, //$NON-NLS-1$
				new HelperDelegateChargementTete(doc));

		noeudChargementsVoile = new DcslNode(
				Messages.getString("TreeUtilities.lesChargesTete"), doc, //$NON-NLS-1$
				"CHARGEMENTS.TETEVOILE", null, null, NodeType.DOSSIER, //$NON-NLS-1$
				new Children.List(feuilleChargementVoile));
		for (TeteVoile charge : doc.getLeDonneesDcsl().getCHARGEMENTS()
				.getTETEVOILE()) {
			DcslNode.addNodeFromTemplate(feuilleChargementVoile, charge);
		}

		// Fixed child order: upstream loads, wall-head loads, then the downstream load leaf.
		noeudChargements = new DcslNode(
				Messages.getString("TreeUtilities.LesChargements"), doc, //$NON-NLS-1$
				new Children.Array(noeudChargementsAmonts,
						noeudChargementsVoile, feuilleChargeAval));
	}
	

	/**
	 * Return the folders from the last createTree call, or null if no tree has been built yet.
	 */
	public static DcslNode getNoeudCombinaisonsELS() {
		return noeudCombinaisonsELS;
	}
	public static DcslNode getNoeudCombinaisonsELU() {
		return noeudCombinaisonsELU;
	}

}
