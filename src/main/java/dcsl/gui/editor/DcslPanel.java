package dcsl.gui.editor;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.DcslComponentUtilties;
import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * Classe de base pour un panneau le DCSL
 */
public abstract class DcslPanel extends EditorDescriptor.AbstractPanel<Affaire>
{
	private static final Logger LOGGER =
			Logger.getLogger(DcslPanel.class);

	/**
	 * ajout le verificateur de validité au composant dcsl sinon en theorie aucun des
	 * panneaux ne notifieront la validite requise pour activer les boutons "validate" de cette
	 * application
	 *
	 * @param panel le panneau contenant les composants MUR
	 */
	public static void registerComponentValidityListeners(final DcslPanel panel)
	{
		// One verifier is shared by every component of the panel, and components that are not a
		// DcslComponent always pass. A change is fired only on success so listeners re-evaluate
		// the panel; returning false lets Swing keep the focus in the invalid field.
		final InputVerifier inputVerifier = new InputVerifier()
		{
			@Override
			public boolean verify(JComponent input)
			{
				boolean ok = true ;
				if ( input instanceof DcslComponent )
				{
				DcslComponent c = (DcslComponent)input ;
				ok = DcslComponentUtilties.validateComponentAndShowErrors(c, true);
				if ( ok )
					panel.fireChange();
				}

				return ok;
			}
		};

		List<DcslComponent> dcslComponents =
				DcslComponentUtilties.findDcslComponents(panel.getComponent());
		for(DcslComponent dcslComponent : dcslComponents)
		{
			if ( dcslComponent instanceof JComponent )
			{
				JComponent c = (JComponent)dcslComponent ;
				c.setInputVerifier(inputVerifier);
			}
		}

	}
	
	private Component m_Component ;

	@Override
	public Component getComponent()
	{
		// Created once and cached. Verifiers are registered only on that first creation; if
		// createComponent returns null, nothing is cached and the next call tries again.
		if ( null == m_Component )
		{
			m_Component = createComponent() ;

			if (m_Component != null)
			{
				// enregister le inputverifier pour la validation
				registerComponentValidityListeners(this);
			}
			else
			{
				LOGGER.error("createComponent returned null");
			}

		}


		return m_Component;
	}

	@Override
	public boolean isValid()
			throws EditorDescriptor.ValidationException
	{
		Component component = getComponent();
		List<DcslComponent> compos =
				DcslComponentUtilties.findDcslComponents(component);

		// Errors from every component are collected before throwing, so the message lists all
		// failures at once. This method never returns false: invalid always means an exception.
		List<ValidationError> errors = new ArrayList<ValidationError>() ;

		for(DcslComponent c : compos)
		{
			validateComponent(c, errors);
		}

		boolean valid ;

		if (errors.size() == 0)
			valid = true ;
		else
		{
			valid = false ;
			throw new EditorDescriptor.ValidationException(errors);
		}
		return valid;
	}

	/**
	 * Appel par la methode getComponent pour creer l'instance du composant representant visuellement
	 * le donnees de l'editeur.
	 *
	 * @return le composant representant le contenu de l'editeur
	 */
	protected abstract Component createComponent() ;



	/**
	 * Valide les donnees d'un composant dcsl
	 * @param component le composant a valider
	 * @param errors les erreurs trouvees en cas d'échec de la validation
	 */
	protected static void validateComponent(DcslComponent component,
			List<ValidationError> errors)
	{
		List<ValidationError> componentErrors  = component.validateValue(false);
		errors.addAll(componentErrors);

	}

	
}
