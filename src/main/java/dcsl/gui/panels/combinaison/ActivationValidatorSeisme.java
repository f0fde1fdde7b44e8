/*
 * Returns true only when the Affaire's SEISME data reports a seism, and shares one instance
 * through VALIDATOR.
 */
package dcsl.gui.panels.combinaison;

import dcsl.data.model.Affaire;
import dcsl.data.validator.Validator;

/**
 * Le validateur du séisme (données dépendantes: SEISME).
 */
public class ActivationValidatorSeisme implements Validator {

    @Override
    public boolean isValid(Affaire donnee) {
        // getSEISME() is dereferenced without a check, so callers must pass an Affaire whose
        // SEISME is set.
        boolean actif = false;
        if (donnee.getSEISME().isSEISME()) {
            actif = true;
        }
        return actif;
    }

    public static final ActivationValidatorSeisme VALIDATOR =
        new ActivationValidatorSeisme();
}
