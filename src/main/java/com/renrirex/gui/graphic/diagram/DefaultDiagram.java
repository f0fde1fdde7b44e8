package com.renrirex.gui.graphic.diagram;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.diagram.connector.BoundedConnector;
import com.renrirex.gui.graphic.diagram.connector.Connection;
import com.renrirex.gui.graphic.diagram.connector.ConnectionMode;
import com.renrirex.gui.graphic.diagram.connector.Connector;
import com.renrirex.gui.graphic.diagram.connector.DefaultConnection;
import com.renrirex.gui.graphic.diagram.elements.DefaultLink;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.elements.links.DirectLinkLayout;
import com.renrirex.gui.graphic.diagram.elements.links.RectLinkLayout;
import com.renrirex.gui.graphic.diagram.operations.ConnectionOperation;
import com.renrirex.gui.graphic.diagram.ui.DefaultDiagramUI;
import com.renrirex.gui.graphic.diagram.ui.DiagramUI;
import com.renrirex.gui.graphic.edit.UndoableEdit2D;
import com.renrirex.gui.graphic.elements.AbstractRotableRectangle2D;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.events.Element2DListener;
import com.renrirex.gui.graphic.policies.HitPolicies;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.geom.Rectangle2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

import org.apache.log4j.Logger;

/**
 * Représentation du comportement par défaut d'un diagramme.
 */
public class DefaultDiagram implements Diagram {
	private static final Logger s_Logger = Logger.getLogger(DefaultDiagram.class);
	
	/**
	 * Crée une nouvelle instance du diagramme par défaut.
	 * @param cmp le composant associé.
	 */
	public DefaultDiagram(JComponent2D cmp) {
		setComponent2D(cmp);
	}
	
	/**
	 * The layout is replaced only when it is not already a DirectLinkLayout, so repeated calls
	 * keep the existing instance.
	 */
	public void checkDirectLayout(Link link) {
		if(!(link.getLinkLayout() instanceof DirectLinkLayout)) {
			link.setLinkLayout(new DirectLinkLayout());
		}
	}
	
	/**
	 * Same rule for RectLinkLayout: an existing RectLinkLayout is kept.
	 */
	public void checkRectLayout(Link link) {
		if(!(link.getLinkLayout() instanceof RectLinkLayout)) {
			link.setLinkLayout(new RectLinkLayout());
		}
	}

	/**
	 * Déconnecte le connecteur c.
	 * @param c le connecteur à déconnecter.
	 */
	public void disconnect(Connector c) {
		if(s_Logger.isDebugEnabled()) {
			s_Logger.debug(c);
		}
		c.disconnect();
	}
	
	/**
	 * Both connectors end up on one connection. When both already have one, connect merges the
	 * other connection into the chosen one.
	 */
	public void doConnection(Connector c1, Connector c2) {
		if(s_Logger.isDebugEnabled()) {
			s_Logger.debug(c1 + ", " + c2);
		}
		
		Connection c = getConnection(c1, c2);
        c1.connect(c);
        c2.connect(c);
	}

	/**
	 * Récupère la connection associée aux deux connecteurs.
	 * @param c1 le premier connecteur.
	 * @param c2 le second connecteur.
	 * @return la connection associée.
	 */
	private Connection getConnection(Connector c1, Connector c2) {
		// The connection of c1 takes priority. The connection of c2 is used only when c1 has none,
		// and a new one is created when neither has one.
		Connection result = c1.getConnection();
        if(result == null) {
        	result = c2.getConnection();
        } else {
        	s_Logger.debug("attention, on doit merger les connections");
        }
        if(result == null) {
        	result = newConnection();
        }
        return result;
	}

	/**
	 * Crée une nouvelle connexion.
	 * @return la nouvelle connection.
	 */
	private Connection newConnection() {
		return new DefaultConnection();
	}

	/**
	 * Only listeners that are connectors are handled. For each partner, an edit is recorded that
	 * reconnects the pair on undo and disconnects again on redo, and the disconnection is done at
	 * once.
	 */
	public void fireDelete(CompoundEdit edits, Composite2D composite, Element2D element) {
		for(final Element2DListener l: element.getListeners()) {
			if(l instanceof Connector) {
				final Connector c1 = (Connector)l;
				// getConnectors builds its array before the loop, so disconnecting c1 inside the
				// loop does not change what is iterated. After the first pass c1 is already
				// disconnected, yet every partner still gets its own undo edit.
				for(final Connector c2: c1.getConnectors()) {
					edits.addEdit(new UndoableEdit2D(m_Component2D) {
						public void undo() throws CannotUndoException {
							doConnection(c1, c2);
							super.undo();
						}
						
						@Override
						public void redo() throws CannotRedoException {
							disconnect(c1);
							super.redo();
						}
					});

					// execution
					disconnect(c1);
				}
			}
		}
	}

	/**
	 * The hit zone is built around the connector position. Returns null when nothing is hit,
	 * nothing is connectable, or the operation reports NO_CONNECTION.
	 */
	public ConnectionOperation getAvailableConnectionOperation(Connector c) {
		ConnectionOperation result = null;
		JComponent2D component2D = getComponent2D();
		HitPolicies hitPolicies = component2D.getHitPolicies();
		Rectangle2D.Double zone = hitPolicies.newZone(component2D, c.getX(), c.getY());
		
		Element2DArray array = hitPolicies.hitElements(component2D.getScene(), zone);
		if(array != null && array.size() > 0) {
			if(s_Logger.isDebugEnabled()) {
				s_Logger.debug("nombre d'éléments sous la souris : " + array.size());
			}

			Connector connector = getConnectable(array, c);
			if(connector != null) {
				result = new ConnectionOperation(this, connector);
				if(result.getConnectionMode() == ConnectionMode.NO_CONNECTION) {
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * @return the component2D
	 */
	public JComponent2D getComponent2D() {
		return m_Component2D;
	}

	/**
	 * Récupère le  type de connection souhaité lorsque l'on souhaite binder le connecteur ; par défaut
	 * ce mode est MULTIPLE_CONNECTION.
	 * @param connector le connecteur.
	 * @return le mode de connexion.
	 */
	public ConnectionMode getConnectionMode(Connector connector) {
		// Subclasses may override this to return SINGLE_CONNECTION or NO_CONNECTION. This default
		// never rejects a connector.
		ConnectionMode result = ConnectionMode.MULTIPLE_CONNECTION;
		
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.diagram.Diagram#getDiagramUI()
	 */
	public DiagramUI getDiagramUI() {
		// Created on first call through newDiagramUI, which subclasses can override.
		if(m_DiagramUI == null) {
			m_DiagramUI = newDiagramUI();
		}
		return m_DiagramUI;
	}

	/**
	 * Crée la représentation UI du diagramme.
	 * @return la nouvelle représentation.
	 */
	public DiagramUI newDiagramUI() {
		return new DefaultDiagramUI();
	}
	
	public Link newLink() {
		return new DefaultLink(this);
	}

	/**
	 * @param component2D the component2D to set
	 */
	public void setComponent2D(JComponent2D component2D) {
		m_Component2D = component2D;
	}

	/**
	 * Cherche le premier élément (sauf celui du connecteur et ses éventuelles liaisons) dans l'itération qui peut
	 * se connecter avec le connecteur (vérification de l'élément 2D auquel appartient le connecteur et de la position
	 * dans l'itération de celui ci par rapport à l'élément recherché)..
	 * @param array le tableau des éléments trouvés avec la souris.
	 * @param c le connecteur.
	 * @return le premier élément du tableau array avec lequel on peut connecter.
	 */
	protected Connector getConnectable(Element2DArray array, Connector c) {
		Connector result = null;
		
		// on cherche une liaison et sa position
		Link link = (Link)c.getElement2D();
		// Precondition: c must belong to a Link, otherwise the cast above throws
		// ClassCastException.
		int linkPos = getComponent2D().getScene().indexOf(link);
		
		// recherche du premier élément pouvant se connecter
		int size = array.size();
		// Stops at the first element that yields a connector, so the order of array decides the
		// target.
		for(int i = 0; result == null && i < size; ++i) {
			Element2D element2D = array.get(i);
			
			// vérification :
			// - qu'il n'y est pas d'autres éléments dans les niveau 1 qui se connectent avec l'élément 2D
			// - que l'élément est placé avant la liaison dans la scène
			if(!isLevel1LinkElement(c, element2D)) {
				// A link outside the scene (index -1) accepts any element. Otherwise only elements
				// earlier in the scene order qualify. An element missing from the scene has index
				// -1 and qualifies too.
				if(linkPos == -1 || linkPos > getComponent2D().getScene().indexOf(element2D)) {
					assert element2D != link: "erreur le > ne suffit pas";
					// vérification que le connecteur peut se connecter sur element2D
					result = getConnector(element2D, c);
				}
			}
		}
		return result;
	}

	/**
	 * Vérifie qu'un élément ne se connecte pas déjà avec un niveau de profondeur de 1.
	 * @param c le connecteur portant la connexion.
	 * @param element2D l'élément 2D courant.
	 * @return <code>vrai</code> si l'élément 2D a déjà une liaison avec le connecteur c.
	 */
	protected boolean isLevel1LinkElement(Connector c, Element2D element2D) {
		Element2D e = c.getElement2D();
		// True for the connector's own element. Also true for a link whose control points are
		// already connected to a connector of that same element, which keeps a link from
		// connecting through another link back to its own element.
		boolean result = e == element2D;
		
		// si l'élément sur lequel on a passé a la souris n'est pas le même que c'est également
		// une connexion et qu'il est lié avec l'élément sur lequel la connexion était
		// alors on considère qu'il n' a pas une liaison qui va permettre de la connecter
		if(!result && (element2D instanceof Link)) {
			Link link = (Link)element2D;
			for(Connector clink: link.getControlPoints()) {
				if(s_Logger.isDebugEnabled()) {
					s_Logger.debug("connexion : " + clink.getConnections());
				}
				for(Connector cLinkConnected: clink.getConnections()) {
					result = cLinkConnected.getElement2D() == e;
					if(result) {
						break;
					}
				}
				if(result) {
					break;
				}
			}
		}
		
		if(e != element2D && result && s_Logger.isDebugEnabled()) {
			s_Logger.debug("l'élément est déjà connecté avec un niveau de profondeur inférieur à 1");
		}
		return result;
	}

	/**
	 * Récupère le premier connecteur à partir de l'élément element2D et de la liste 
	 * des listeners disponibles connectable avec le connecteur. 
	 * Elle peut switcher sur le type de l'élément pour anticiper un éventuel cas, mais
	 * elle est basée sur le fait que l'on ne peut connecter qu'un objet graphique ou ses listeners.
	 * @param element2D l'élément sous la souris.
	 * @param c le connecteur à connecter.
	 * @return le premier connecteur à partir de l'élément element2D et connectable avec le
	 * connecteur c. 
	 */
	protected Connector getConnector(Element2D element2D, Connector c) {
		Connector result = null;
		Connector connector = null;
		
		int sz = element2D.getListenersCount();
		
		JComponent2D component2D = getComponent2D();
		HitPolicies hitPolicies = component2D.getHitPolicies();
		Rectangle2D.Double zone = hitPolicies.newZone(component2D, c.getX(), c.getY());
		
		if(s_Logger.isDebugEnabled()) {
			s_Logger.debug("--> nombre de listeners : " + sz);
		}
		// Priority order: first an existing connector listener inside the zone, then a link
		// control point, then a new bounded connector on always-connectable elements.
		for(int i = 0; result == null && i < sz; ++i) {
			Element2DListener l = element2D.getListener(i);
			if(l instanceof Connector) {
				// le listener est un connector
				connector = (Connector)l;
				
				// le connecteur doit être situé dans le rectangle de zone
				if(s_Logger.isDebugEnabled()) {
					s_Logger.debug("--> un des listeners est un connecteur : " + connector);
				}
				if(Bounds.hit(zone, connector.getX(), connector.getY())) {
					if(s_Logger.isDebugEnabled()) {
						s_Logger.debug("--> le connecteur est dans la zone : " + connector);
					}
					
					// le connecteur peut avoir des critères de connexion
					if(s_Logger.isDebugEnabled()) {
						s_Logger.debug("--> mode de connexion : " + getConnectionMode(connector));
					}
					if(getConnectionMode(connector) != ConnectionMode.NO_CONNECTION) {
						result = connector;
					}
				}
			}
		}

		// cas particulier des liaisons ou des les points de contrôles
		if(result == null && (element2D instanceof Link)) {
			connector = getLinkConnector((Link)element2D, c);
			if(connector != null) {
				if(getConnectionMode(connector) != ConnectionMode.NO_CONNECTION) {
					if(s_Logger.isDebugEnabled()) {
						s_Logger.debug("--> on trouve un connecteur de liaison");
					}
					result = connector;
				}
			}
		} else
		// remplissage
		if(result == null && isAlwaysConnectable(element2D)) {
			if(s_Logger.isDebugEnabled()) {
				s_Logger.debug("--> création d'un nouveau connecteur");
			}
			result = newBoundedConnector(element2D, c);
		}
		
		return result;
	}
	
	/**
	 * Récupère un connecteur d'une liaison si il y en a un dans la zone.
	 * @param link la liaison.
	 * @param c le connecteur à connecter.
	 * @return le point de contrôle de la liaison situé dans la zone du connecteur
	 * ou <code>null</code> si il n'y en a pas.
	 */
	protected Connector getLinkConnector(Link link, Connector c) {
		JComponent2D component2D = getComponent2D();
		HitPolicies hitPolicies = component2D.getHitPolicies();
		Rectangle2D.Double zone = hitPolicies.newZone(component2D, c.getX(), c.getY());
		// Returns null when no control point of the link lies in the zone.
		Connector result = link.getCtrlPoint(zone);
		return result;
	}

	/**
	 * Certains éléments 2D sont toujours connectable comme par exemple les
	 * rectangles rotatif (classe AbstractRotableRectangle2D).
	 * @param element2D
	 * @return vrai si l'élément 2D est toujours connectable.
	 */
	protected boolean isAlwaysConnectable(Element2D element2D) {
		boolean result = element2D instanceof AbstractRotableRectangle2D;
		return result;
	}

	/**
	 * Crée un nouveau connecteur lié à l'élément element2D et placé à la position
	 * du connecteur c.
	 * @param element2D l'élément 2D lié au connecteur.
	 * @param c le connecteur donnant la position du nouveau connecteur.
	 * @return Connector le nouveau connecteur. 
	 */
	protected Connector newBoundedConnector(Element2D element2D, Connector c) {
        // The new connector sits on element2D at the position of c. It is not yet connected and
        // does not yet listen to the element.
        Connector result = new BoundedConnector(element2D, c.getX(), c.getY());
		return result;
	}
	
	private JComponent2D m_Component2D;
	private DiagramUI m_DiagramUI;
}
