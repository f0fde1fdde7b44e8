/*
 * One pass-or-fail test on an Affaire. ProjectType and XmlPathValidator implement it.
 */
package dcsl.data.validator;

import dcsl.data.model.Affaire;

public interface Validator {

	boolean isValid(Affaire donnee);
	
}
