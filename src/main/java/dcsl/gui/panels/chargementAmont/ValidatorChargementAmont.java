/*
 * Reports each Surcharge of any RemblaiAmont that reaches past the end of the RemblaiAmont
 * geometry, adding one ValidationError per offending surcharge; an empty list means all fit.
 */
package dcsl.gui.panels.chargementAmont;

import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;
import dcsl.data.model.GeometrieRemblaiAmont;
import dcsl.data.model.RemblaiAmont;
import dcsl.data.model.SegmentRemblai;
import dcsl.data.model.Surcharge;
import dcsl.gui.panels.Messages;
import dcsl.gui.tree.DcslNode;
import dcsl.gui.tree.NodeValidator;

import java.util.ArrayList;
import java.util.List;

public class ValidatorChargementAmont extends NodeValidator {

    @Override
    public List<ValidationError> validate(DcslNode node) {
        ArrayList<ValidationError> erreurs = new ArrayList<ValidationError>();
        Affaire data = node.getDocument().getLeDonneesDcsl();
        // On vérifie que chaque surcharge ne dépasse pas l'extrémité du remblai amont.
        // extremiteRemblaiAm est la somme des longueurs des segments du remblai amont

        GeometrieRemblaiAmont geometrieRemblaiAmont = data.getSOLS().getGEOMETRIEREMBLAIAMONT();
        // The end is the sum of the segment lengths: segments of 3 and 4.5 give 7.5, so a
        // surcharge from 1.75 to 10 is reported while one ending exactly at 7.5 passes. With no
        // segments the end is 0.
        float extremiteRemblaiAm = 0f;
        for (SegmentRemblai segmentRemblai : geometrieRemblaiAmont.getSEGMENTREMBLAI()) {
            extremiteRemblaiAm += segmentRemblai.getLONGUEUR();
        }
        for (RemblaiAmont remblaiAmont : data.getCHARGEMENTS().getREMBLAIAMONT()) {
            for (Surcharge surcharge : remblaiAmont.getSURCHARGE()) {
                // gestion du x max du remblai amont
                if (surcharge.getABSCISSEDEBUT() > extremiteRemblaiAm
                        || surcharge.getABSCISSEFIN() > extremiteRemblaiAm) {
                    erreurs
                            .add(new ValidationError(Messages.getString("chargementAmont.xDebutXfingrand.erreur")));
                }
            }
        }

        return erreurs;

    }

}
