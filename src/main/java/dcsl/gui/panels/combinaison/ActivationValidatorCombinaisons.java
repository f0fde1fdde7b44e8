/*
 * Returns true only when the Affaire has a PONDERATION marked as personalised; a missing
 * PONDERATION gives false.
 */
package dcsl.gui.panels.combinaison;

import dcsl.data.model.Affaire;
import dcsl.data.validator.Validator;

/**
 * Le validateurs des combinaisons (données dépendadnte: PONDERATION).
 */
public class ActivationValidatorCombinaisons implements Validator {

    @Override
    public boolean isValid(Affaire donnee) {
        if (donnee.getPONDERATION() == null) {
            return false;
        }
        return donnee.getPONDERATION().isISPERSONNALISE();
    }
}
