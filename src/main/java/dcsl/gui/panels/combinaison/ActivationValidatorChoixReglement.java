/*
 * Returns true unless the Affaire's PONDERATION holds a REGLEMENT other than EUROCODES, and shares
 * one instance through VALIDATOR.
 */
package dcsl.gui.panels.combinaison;

import dcsl.data.model.Affaire;
import dcsl.data.model.Reglement;
import dcsl.data.validator.Validator;

/**
 * Le validateurs des combinaisons (données dépendadnte: PONDERATION).
 */
public class ActivationValidatorChoixReglement implements Validator {

    @Override
    public boolean isValid(Affaire donnee) {
        // Defaults to true, so an Affaire with no PONDERATION or no REGLEMENT still counts as
        // valid.
        boolean reglement = true;
        if (donnee.getPONDERATION() != null && donnee.getPONDERATION().getREGLEMENT() != null) {
            reglement= donnee.getPONDERATION().getREGLEMENT().equals(Reglement.EUROCODES);
        }
        return reglement;
    }

    public static final ActivationValidatorChoixReglement VALIDATOR =
        new ActivationValidatorChoixReglement();
}
