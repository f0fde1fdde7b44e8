package dcsl.gui.main;

import com.renrirex.framework.Document;
import com.renrirex.framework.gui.JApplicationFrame;

import javax.swing.JToolBar;

/**
 * Implémentation de la frame du framework
 * 
 */
public class JDcslFrame extends JApplicationFrame
{
	// **************************************************************************************************************
	// Constantes
	// **************************************************************************************************************

	/** Pour la Sérialisation*/
	private static final long serialVersionUID = -1979676331149399163L;

	// **************************************************************************************************************
	// Méthodes d'instance
	// **************************************************************************************************************

	/**
	 * Ajoute les barres d'outils du document actif, non détachables
	 */
	@Override
	protected void updateToolbars()
	{
		// Toolbars follow the active document. Making them non-floatable stops users from dragging
		// them out of the frame.
		Iterable<JToolBar> bars = getSwingBuilder().getToolbars(getActiveDocument());
		for (JToolBar bar : bars)
		{
			bar.setFloatable(false);
			addToolbar(bar);
		}
	}

	/**
	 * Le titre de la frame est <code>&lt;TITRE APPLICATION&gt; - &lt;TITRE DOCUMENT&gt;</code>
	 */
	@Override
	protected void updateTitle()
	{
		// For example, application name "A" and document title "B" give "A - B". With no active
		// document, only the application name is shown.
		StringBuilder sb = new StringBuilder();
		sb.append(DcslConstants.getApplicationName());
		final Document doc = getActiveDocument();
		if (doc != null)
		{
			sb.append(" - ");
			sb.append(doc.getTitle());
		}

		setTitle(sb.toString());
	}

	/**
	 * Renvoie l'application qui a créé la frame
	 * 
	 * @return l'application originelle
	 */
	protected DcslApp getDcslApp()
	{
		// Throws ClassCastException if the frame belongs to an application that is not a DcslApp.
		return (DcslApp) getApplication();
	}
}
