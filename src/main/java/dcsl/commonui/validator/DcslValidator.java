package dcsl.commonui.validator;

import dcsl.commonui.DcslComponent;

import java.util.List;

/**
 * Interface définissant un validator Dcsl générique.
 */
public interface DcslValidator {
	/**
	 * Méthode de validation Dcsl. Elle retourne une liste d'erreur de validation à partir du composant passé en paramètre.
	 * 
	 * @param pComponent Composant contenant la valeur à valider.
	 * @param pOptional Indique si la valeur contenu dans le composant peut être null.
	 * @return Une liste d'erreur de validation. la liste peut être vide.
	 */
	public List<ValidationError> validate(final DcslComponent pComponent, final boolean pOptional);
}
