/*
 * Produces the list of soil-related validation errors for a tree node, reading the Affaire held by
 * the node's document. It compares the ground levels with the wall heights and checks that the
 * backfill is long enough. The rules depend on the program type. Failures are collected, not
 * thrown, so one call can report several errors, and an empty list means every check passed.
 */
package dcsl.gui.panels.lesSols;

import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;
import dcsl.data.model.Mur;
import dcsl.data.model.SegmentRemblai;
import dcsl.data.model.Sols;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.panels.Messages;
import dcsl.gui.tree.DcslNode;
import dcsl.gui.tree.NodeValidator;

import java.util.ArrayList;
import java.util.List;

public class ValidatorLesSols extends NodeValidator {

	@Override
	public List<ValidationError> validate(DcslNode node) {

	    ArrayList<ValidationError> erreurs = new ArrayList<>();
	    Affaire data=node.getDocument().getLeDonneesDcsl();
	    Sols lesSols=data.getSOLS();

	    float CTAm = lesSols.getCOTETERRE().getAMONT();
	    float CTAv = lesSols.getCOTETERRE().getAVAL();
	    float longueurRemblai=0;

	    Float CeAm = null;
	    if (lesSols.getCOTEEAU()!=null) {
	    	CeAm=lesSols.getCOTEEAU().getAMONT();
	    }

		Mur mur = data.getMUR();
		Sols sol = data.getSOLS();


	    float  Hv = mur.getVOILE().getHAUTEUR();

	    // For a T-wall, the height limit is the stem height plus the footing height under the
	    // stem. With Hv 3.0 and Hsv 0.5, a ground level of 3.6 on either side is flagged.
	    if (data.getACCUEIL().getTYPEPROGRAMME() == TypeProgramme.MUR_TE)
			{
				final float Hsv = mur.getSEMELLE().getHAUTEUR().getSOUSVOILE();

				if (CTAv > (Hv+Hsv)) {
		        	erreurs.add(new ValidationError(Messages.getString("lesSols.ctAvGrandMurTe.erreur")));
		        }

				if (CTAm > (Hv+Hsv)) {
		        	erreurs.add(new ValidationError(Messages.getString("lesSols.ctAmGrandMurTe.erreur")));
		        }
				// The segment lengths are summed, and the total must reach 1.5 times the stem
				// height. With a stem of 4.0 the total must be at least 6.0, so segments of 2.0
				// and 3.0 (5.0 in all) are flagged. With no segments, this check is skipped.
				if (sol.getGEOMETRIEREMBLAIAMONT().getSEGMENTREMBLAI().size()>0) {
					for(int indLigne=0; indLigne< sol.getGEOMETRIEREMBLAIAMONT().getSEGMENTREMBLAI().size(); indLigne++) {
						longueurRemblai = longueurRemblai+ sol.getGEOMETRIEREMBLAIAMONT().getSEGMENTREMBLAI().get(indLigne).getLONGUEUR();
					}

				if (longueurRemblai < 1.5*mur.getVOILE().getHAUTEUR()) {
					erreurs.add(new ValidationError(Messages.getString("lesSols.ctremblaiMur.erreur")));
		        }
				}


			}

		else
			{
				// For any other program type, the limit for each ground level is the stem height
				// alone.
				if (CTAv>Hv) {
		        	erreurs.add(new ValidationError(Messages.getString("lesSols.ctAvGrandMurPoids.erreur")));
		        }
				 if (CTAm>Hv) {
		        	erreurs.add(new ValidationError(Messages.getString("lesSols.ctAmGrandMurPoids.erreur")));
		        }

				 float Har = mur.getVOILE().getDENIVELEARRIERE();
				 Float Hav=null;
				 if (mur.getPOINTINTERMEDIAIRE()!=null)
						 {
					 Hav=mur.getPOINTINTERMEDIAIRE().getHAUTEUR();
						 }

					// The same backfill-length rule applies here: total length at least 1.5 times
					// the stem height, checked only when segments exist.
					if (sol.getGEOMETRIEREMBLAIAMONT().getSEGMENTREMBLAI().size()>0) {
						for(int indLigne=0; indLigne< sol.getGEOMETRIEREMBLAIAMONT().getSEGMENTREMBLAI().size(); indLigne++) {
							longueurRemblai = longueurRemblai+ sol.getGEOMETRIEREMBLAIAMONT().getSEGMENTREMBLAI().get(indLigne).getLONGUEUR();
						}

					if (longueurRemblai < 1.5*mur.getVOILE().getHAUTEUR()) {
						erreurs.add(new ValidationError(Messages.getString("lesSols.ctremblaiMur.erreur")));
			        }
					}


			}
		return erreurs;
	}
}
