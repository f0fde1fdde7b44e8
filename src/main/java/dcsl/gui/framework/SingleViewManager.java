package dcsl.gui.framework;

import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.ViewsManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Représente un gestionnaire d'éditeurs qui reprend certaines notions du
 * {@link com.renrirex.framework.tabs.TabbedViewsManager} mais n'affiche qu'un seul éditeur.
 * <p>
 * Si on crée un nouvel éditeur, le précédent est fermé. <br>
 * L'objet se présente comme un panneau qui affiche l'éditeur courant, ou un fond d'écran s'il n'y en a pas.
 * </p>
 * {@link SingleViewManager}
 */
public class SingleViewManager extends JPanel implements ViewsManager
{
	// **************************************************************************************************************
	// Constantes
	// **************************************************************************************************************

	/** pout la sérialisation */
	private static final long serialVersionUID = 5645285313849858493L;

	// **************************************************************************************************************
	// Interne
	// **************************************************************************************************************

	/**
	 * Iterator sur une liste vide ....
	 * 
	 * @param <T>
	 */
	private static final class EmptyIterrator<T> implements Iterator<T>
	{
		/** {@inheritDoc} */
		@Override
		public boolean hasNext()
		{
			return false;
		}

		/** {@inheritDoc} */
		@Override
		public T next()
		{
			// Per the Iterator contract, next() on an exhausted iterator must throw rather than
			// return null.
			throw new NoSuchElementException();
		}

		/** {@inheritDoc} */
		@Override
		public void remove()
		{
			// faire _rien_
		}
	}

	// **************************************************************************************************************
	// Constructeur(s)
	// **************************************************************************************************************

	/**
	 * Construit un nouveau panneau.
	 * 
	 * @param frame
	 *            frame qui possède l'objet
	 */
	public SingleViewManager(final Frame frame)
	{
		// With BorderLayout the CENTER slot holds either the current view or the background, never
		// both.
		super(new BorderLayout());

		frame.getFrameContent().initializeContent(this);
		// The background is built later on the event thread, once all subclass constructors have
		// run, since createBackgroud may be overridden. Until then m_Background is null.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				m_Background = createBackgroud();
				if (m_View == null)
				{
					add(m_Background, BorderLayout.CENTER);
				}
			}
		});
	}

	// **************************************************************************************************************
	// Interface ViewsManager
	// **************************************************************************************************************

	/**
	 * {@inheritDoc}
	 * <p>
	 * Non utilisé !!!!!!!!!
	 * </p>
	 */
	@Override
	public void activeView(View view)
	{
		// _rien_
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Ajoute une nouvelle vue. <br>
	 * S'il y a une vue, elle sera fermée (au préalable) avant d'être remplacée.
	 * </p>
	 */
	@Override
	public void addView(View view)
	{
		// Adding the view already shown does nothing and fires no event. The old view is removed
		// before the new one is installed, so CENTER never holds two components.
		if (view != m_View)
		{
			// si on a changé de vue, on ferme l'ancienne
			View oldView = m_View;

			closeView0();
			addView0(view);

			// A null view closes the current one, leaves the background shown and fires with a new
			// value of null.
			firePropertyChange("activeView", oldView, view);
		}
	}

	/**
	 * Ferme une vue.<br>
	 * Si ce n'est pas la vue courante, elle est _naturellement_ ignorée.<br>
	 * Peut générer un changement de {@link #activeView(View)} : vue active null après fermeture.
	 */
	@Override
	public void closeView(final View view)
	{
		// Only the current view can be closed; any other view is ignored and no event is fired.
		if (view == m_View)
		{
			closeView0();

			// After closeView0, m_View is null, so listeners always receive null as the new value.
			firePropertyChange("activeView", view, m_View);
		}
	}

	/** {@inheritDoc} */
	@Override
	public Document getActiveDocument()
	{
		final View activeView = getActiveView();
		final Document result;
		if (activeView == null)
		{
			result = null;
		}
		else
		{
			result = activeView.getDocument();
		}

		return result;
	}

	/**
	 * Renvoie la vue active. <br>
	 * Ici, la vue active est la vue courante. (<code>null</code> si pas de vue)
	 */
	@Override
	public View getActiveView()
	{
		return m_View;
	}

	/**
	 * Renvoie l'objet.
	 */
	@Override
	public Component getComponent()
	{
		return this;
	}

	/**
	 * Renvoie la frame associée au gestionnaire.
	 * 
	 * @return frame
	 */
	@Override
	public Frame getFrame()
	{
		return m_Frame;
	}

	/**
	 * @see com.renrirex.framework.ViewsManager#getViewsCount()
	 */
	@Override
	public int getViewsCount()
	{
		// The count is only ever 0 or 1.
		return null != m_View ? 1 : 0;
	}

	/**
	 * Recherche si l'objet contient la vue en param.
	 * 
	 * @return <code>true</code> si la vue est trouvée
	 */
	@Override
	public boolean hasView(View v)
	{
		return v == m_View;
	}

	/**
	 * Renvoie un itérateur sur les vues. Pas de vues === pas d'éléments => itérateur vide en résultat. Sinon
	 * l'itérateur ne contient que la vue courante.
	 * 
	 * @return itérateur sur les éléments.
	 */
	@Override
	public Iterator<View<Document>> iterator()
	{
		final Iterator<View<Document>> it;
		if (null != m_View)
		{
			// The list from Arrays.asList is fixed-size, so remove() on this iterator throws
			// UnsupportedOperationException. The empty iterator's remove() does nothing.
			it = Arrays.asList(m_View).iterator();
		}
		else
		{
			it = new EmptyIterrator<View<Document>>();
		}

		return it;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Transmet l'information à la vue courante.
	 * </p>
	 */
	@Override
	public void onLocaleChanged(final Locale locale)
	{
		if (m_View != null)
		{
			m_View.onLocaleChanged(locale);
		}
	}

	/**
	 * <p>
	 * Enlève la frame à laquelle le gestionnaire est attaché.
	 * </p>
	 */
	@Override
	public void removeFrame()
	{
		// Only the reference is cleared; the current view stays displayed.
		this.m_Frame = null;
	}

	/**
	 * Positionne la frame.
	 */
	@Override
	public void setFrame(final Frame frame)
	{
		this.m_Frame = frame;
	}

	// **************************************************************************************************************
	// Méthodes d'instance
	// **************************************************************************************************************

	/**
	 * <p>
	 * Renvoie le composant servant a créer le fond d'écran. Par défaut c'est un JPanel.
	 * </p>
	 * 
	 * @return JPanel
	 */
	protected JComponent createBackgroud()
	{
		// Override hook, called once, on the event thread, from the constructor.
		return new JPanel();
	}

	/**
	 * Ajoute une vue.
	 * 
	 * @param view
	 *            vue
	 */
	private void addView0(final View view)
	{
		// m_View is assigned even when null. In that case the background put back by closeView0
		// stays in place.
		m_View = view;
		if (m_View != null)
		{
			if (m_Background != null)
			{
				remove(m_Background);
			}

			final Component component = m_View.getComponent();
			add(component, BorderLayout.CENTER);
			revalidate();
		}
	}

	/**
	 * Ferme la vue.
	 */
	private void closeView0()
	{
		if (m_View != null)
		{
			final Component component = m_View.getComponent();
			remove(component);

			m_View = null;

			// m_View was just cleared, so the background is restored once it has been created.
			if (getViewsCount() == 0 && m_Background != null)
			{
				add(m_Background, BorderLayout.CENTER);
			}
			revalidate();
			// Without repaint, the removed view's pixels can remain on screen.
			repaint();
		}
	}

	// **************************************************************************************************************
	// Attributs
	// **************************************************************************************************************

	/**
	 * Vue courante.
	 */
	private View<Document> m_View = null;

	/** Référence à la frame qui possède les vues */
	private Frame m_Frame;

	/** Le fond d'écran */
	private JComponent m_Background;
}
