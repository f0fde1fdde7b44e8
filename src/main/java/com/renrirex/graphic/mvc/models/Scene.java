package com.renrirex.graphic.mvc.models;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.mvc.view.Page;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * A Scene contains a set of graphic objects.
 */
public class  Scene
	extends    Group
	implements IIJLObject
	{

	
	public	Scene()
		{
		super();
		}

		
	/**
	 *	Constructeur par recopie.
	 *
	 *	@param s
	 */
	public	Scene( Scene s )
		{
		super(s);
		copy(s);
		}

		
	private void copy(Scene s)
		{
		if(s.m_AllPages!=null)
			{
			// Both scenes then share one page list, so a page attached to either is attached to
			// both. A null source list keeps this scene's own empty list.
			m_AllPages = s.m_AllPages;
			}
		}

	private void deepCopy(Scene s)
		{
		super.deepCopy(s);
		copy(s);
		}
	
	/**
	 *	Ajout des pages  la liste.
	 *
	 *	@param p
	 */
	public boolean attachPage( Page p )
		{
		// A page already in the list is not added again, and false is returned.
		boolean	b = !hasPage(p);
		if( b)
			{
			m_AllPages.append(p);
			}
		return b;
		}
	
	/**
	 *	Retrait des pages.
	 *
	 *	@param p
	 */
	public boolean detachPage( Page p )
		{
		boolean  b = hasPage(p);
		if(b)
			{
			m_AllPages.removeItem(p);
			// The page's back-link is cleared only when the page was attached. Otherwise nothing
			// changes and false is returned.
			p.removeScene();
			}
		return b;
		}
	
	/**
	 *	Retourne vrai si la page est contenue dans la liste.
	 *
	 *	@param io
	 *	@return
	 */
	public boolean hasPage( Page io )
		{
		boolean	b = m_AllPages.hasItem(io);
		return b;
		}
		
	/**
	 *	Return all the pages attached to the scene.
	 *
	 *	@return
	 */
	public IIndexedIterator getAllPages()
		{
		IIterator	iter = m_AllPages.getItems();
			
		return (IIndexedIterator)iter;
		}
		
	/**
	 * Previent les pages de la liste d'un changement.
	 *
	 * @param pEvent Page à l'origine du changement.
	 * @param it
	 */
	public void UpdateAllPages(Page pEvent, IIterator it)
		{
		Page	pPage;
	
		// Every attached page is notified, including pEvent itself when it is attached.
		IIterator pPages = getAllPages();
		 
		pPages.start();
		while(!pPages.exhausted())
			{
			pPage = (Page)pPages.getItem();
			pPage.onUpdate(pEvent, it);
			pPages.next();
			}
		}

	/**
	 * @see com.renrirex.core.IIJLObject#makeSame()
	 */
	public IIJLObject makeSame()
		{
		Scene	cs = new Scene(this);
		return cs;
		}
		
	public IIJLObject makeDeepSame()
		{
		Scene	cs = new Scene();
		// Group state is deep-copied, but the page list is still shared through copy().
		cs.deepCopy(this);
		return cs;
		}

	/**
	 * List of the pages to notify for changes.
	 */
	protected transient Array	m_AllPages = new Array();

	// Methode de creation des tableaux
	public void createPagesArray()
		{
		m_AllPages = new Array();
		}

	// Grammaire de serialization
	private void readObject( ObjectInputStream in )
		throws IOException, ClassNotFoundException
		{
		// Serialise tous les objets  lexclusion de ceux qui sont
		// realises dans la methode createPagesArray (tableaux)
		in.defaultReadObject();
		
		// The page list is transient, so deserialisation leaves it null. It is rebuilt empty so
		// hasPage and attachPage keep working, and pages must be attached again.
		createPagesArray();
		}

	}
