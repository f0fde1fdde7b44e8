package com.renrirex.gui.graphic.diagram.connector;

import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.elements.links.DirectLinkLayout;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.events.Event2D;

import org.apache.log4j.Logger;

/**
 * Connecteur de point de controle.
 */
public class DefaultControlPoint extends AbstractConnector implements ControlPoint
{
	//private dataMembers
	private static final Logger s_Logger=
		Logger.getLogger(DirectLinkLayout.class);

	//constructors...
	/**
	 * Construction de l'objet. 
	 * @param element2D l'element d'appartenance.
	 */
	public DefaultControlPoint(Element2D element2D)
	{
		// The point registers as a listener of its owning element so that translations of that
		// element reach onEvent2D.
		super(element2D);
		// Inscription aux evennements.
		element2D.addListener(this);
	}


	//methods
	//public methods
	// Connector interface
	/**
	 * Non borne par defaut.
	 */
	public boolean isBounded()
	{
		return false;
	}

	/**
	 * Point de controle exclusivement lie aux liens.
	 */
	public boolean isOnlyLinksConnected()
	{
		// True when there are no connections at all; the first connection whose element is not a
		// Link gives false.
		boolean result = true;
		for (Connector c : getConnections())
		{
			if (!(c.getElement2D() instanceof Link))
			{
				result = false;
				break;
			}
		}
		return result;
	}

	// Element2DListener interface
	/**
	 * Callback executee lors de l'execution d'un evennement.
	 */
	public void onEvent2D(
									long ev,
									Element2D source,
									Object args,
									double dx,
									double dy)
	{
		// Le connecteur est traductible.
		// ATTENTION ! les éléments ne peuvent pas etre
		// tous deplacés. En effet, les contrôles points lier à des connecteurs
		// doivent se calquer sur les positions de connecteurs. De meme Un seul
		// contrôle sera lié à un connecteur, ainsi si un contrôle est déja lié à
		// un connecteur, on ignore le dx et dy de la translation et on remplace
		// la position par celle du conecteur.
		if (Event2D.TRANSLATED.isSet(ev))
		{
			if (s_Logger.isDebugEnabled())
			{
				s_Logger.debug("dx=" + dx + ", dy="
										+ dy + ", connecté=" + isConnected());
			}
			// An unconnected point follows dx, dy. A connected one moves only if
			// shouldTranslateControlPoint allows it; otherwise it keeps its position on its
			// connector.
			if (shouldTranslateControlPoint(args))
			{
				set(getX() + dx, getY() + dy);
			}
			else
			{
				// Position left unchanged; only invalidate is called.
				invalidate();
			}
		}
	}	

	//protected methods
	/**
	 * Action de connection.
	 */
	protected void onConnected()
	{
		// TODO Ajouter ici si besoin.
	}

	/**
	 * Action de deconnection.
	 */
	protected void onDisconnected()
	{
		// TODO Ajouter ici si besoin.
	}
	
	//private methods
	/**
	 * Determine si le controle point peut etre traduit.
	 * @param args tableau des elements deplaces.
	 * @return true si le controle point peut etre traduit.
	 */
	private boolean shouldTranslateControlPoint(Object args)
	{
		// Unconnected always translates. Connected translates only when args is an Element2DArray
		// of the moved elements; with any other args it stays false.
		boolean result = (!isConnected());
		if (!result && args != null && args instanceof Element2DArray)
		{
			// Si ce controlPoint et seulement ce controlpoint est lié à un lien,
			// on ignore l'ordre de deplacement du group lorsque celui n'est pas
			// principalement dû à l'élement de propagation.
			Element2DArray listTranslated = (Element2DArray) args;
			result = true;
			// Every recursive connection must be unbounded and its element must be in the moved
			// list. The first failure stops the loop with false, and with no recursive connections
			// the result stays true.
			for (Connector c : getRecursiveConnections())
			{
				result = (!c.isBounded()
										&& listTranslated.indexOf(c.getElement2D()) != -1);
				if (result == false)
				{
					break;
				}
			}
		}
		return result;
	}
}// class DefaultControlPoint
