/*
 * Validator that accepts an Affaire only when its justification's regulation equals
 * Reglement.EUROCODES, with one shared stateless instance exposed as VALIDATOR.
 */
package dcsl.gui.panels.criteresJustification;

import dcsl.data.model.Affaire;
import dcsl.data.model.Reglement;
import dcsl.data.validator.Validator;

public class ActivationValidatorCritere implements Validator {

	public static final ActivationValidatorCritere VALIDATOR = new ActivationValidatorCritere();

	@Override
	public boolean isValid(Affaire donnee) {
		boolean reglement = Reglement.EUROCODES.equals(donnee.getJUSTIFICATION().getREGLEMENT());
		return reglement;
	}
}
