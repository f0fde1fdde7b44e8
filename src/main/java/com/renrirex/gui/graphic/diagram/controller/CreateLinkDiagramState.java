package com.renrirex.gui.graphic.diagram.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.diagram.connector.Connector;
import com.renrirex.gui.graphic.diagram.connector.ControlPoint;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.operations.ConnectionOperation;
import com.renrirex.gui.graphic.edit.AddToCompositeEdit;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.apache.log4j.Logger;

/**
 * Gestion de la création du lien.
 */
public class CreateLinkDiagramState extends EditLinkDiagramState
{
	//private dataMembers
	private static final Logger s_Logger
		= Logger.getLogger(CreateLinkDiagramState.class);

	private ConnectionOperation m_ConnectionOperation1;
	private ControlPoint m_ControlPoint;
	/** Lien temporaire, utilise pour dessiner les possible connections des items. */
	private Link m_TemporaryLink;

	//constructors...
	/**
	 * Constructeur par defaut.
	 */
	public CreateLinkDiagramState()
	{
		// The drag is driven by the left mouse button.
		super(MouseEvent.BUTTON1_DOWN_MASK);
	}

	/**
	 * Constructeur utilisant un lien.
	 * @param link Le lien a editer.
	 */
	public CreateLinkDiagramState(Link link)
	{
		this();
		setLink(link);
	}

	//methods
	//public methods
	public void renderState(Renderer renderer)
	{
		renderPossibleConnection(renderer);
	}

	//protected methods
	protected void beginDrag(MouseEvent e)
	{
		if (s_Logger.isDebugEnabled())
		{
			s_Logger.debug(e);
		}
		JComponent2D component2D = getComponent2D();
		Diagram diagram = component2D.getDiagram();
		Link          link = getLink();
		Point2D.Double   p = getClientCurrentDragPoint();
		// Alignement éventuel.
		if (component2D.isGridEnabled())
		{
			component2D.getGrid().clientAlign(p);
		}
		double x = p.getX();
		double y = p.getY();
		// Two points at the same place: index 0 is the fixed start, and index 1 is the end that
		// the drag moves and m_ControlPoint holds.
		link.addControlPoint(x, y);
		m_ControlPoint = link.addControlPoint(x, y);
		// The connection is looked up for the start point. When one is found, both points snap
		// onto it, so the link starts with zero length, and then point 0 is connected.
		m_ConnectionOperation1 = diagram.getAvailableConnectionOperation(link.getControlPoint(0));
		// ajout du lien à la scene.
		component2D.getScene().add(link);
		component2D.getSelection().replace(link);
		// Connection eventuelle.
		if (m_ConnectionOperation1 != null)
		{
			link.getControlPoint(0).set(
				m_ConnectionOperation1.getX(), m_ConnectionOperation1.getY());
			link.getControlPoint(1).set(
				m_ConnectionOperation1.getX(), m_ConnectionOperation1.getY());
			m_ConnectionOperation1.doConnection(link.getControlPoint(0));
		}
	}
	
	protected void dragged(MouseEvent e)
	{
		if (s_Logger.isDebugEnabled())
		{
			s_Logger.debug(e);
		}
		if (m_ControlPoint != null)
		{
			Point2D.Double p       = getClientCurrentDragPoint();
			Diagram diagram        = getComponent2D().getDiagram();
			Link    link           = getLink();
			checkLayoutMode(e, link);
			double x = p.getX();
			double y = p.getY();
			m_ControlPoint.set(x, y);
			// The end point snaps to any available connection while dragging; the connection
			// itself is made only in endDrag.
			ConnectionOperation connection2 = diagram.getAvailableConnectionOperation(m_ControlPoint);
			if (connection2 != null)
			{
				x = connection2.getX();
				y = connection2.getY();
				m_ControlPoint.set(x, y);
			}
			repaint();
		}
	}

	protected void endDrag(MouseEvent e)
	{
		if (s_Logger.isDebugEnabled())
		{
			s_Logger.debug(e);
		}
		JComponent2D component2D = getComponent2D();
		if (m_ControlPoint != null)
		{
			Diagram          diagram = component2D.getDiagram();
			final Link       link      = getLink();
			final ConnectionOperation connection1 = m_ConnectionOperation1;
			// Looked up again at the final position of the end point.
			final ConnectionOperation connection2 = diagram.getAvailableConnectionOperation(m_ControlPoint);
			// Redo connects both ends before super.redo; undo disconnects them before super.undo.
			AddToCompositeEdit     edit = new AddToCompositeEdit(component2D, link, component2D.getScene())
			{
				public void redo() throws CannotRedoException
				{
					if (connection1 != null)
					{
						// TODO : ameliorer l'affichage.
						// Ainsi lors de la création d'un lien depuis
						// la palette => lik connecté => élement => point lié
						// On devrait avoir la redondance suivante...
						// Lors du déplacement des points du lien, o a le lien et le point de controle.
						// On commence par recupérer le bon point de controle.
						// Puis on translate de (dx, dy) le point lié au connecteur.
						// Erreur : ce qui peut se revéler faux pour le point lié an connecteur
						//          puisque celui doit etre calqué sur le composant
						// - deplacer le point dépendant du connecteur sur le point du connecteur.
						connection1.doConnection(link.getControlPoint(0));
					}
					if (connection2 != null)
					{
						// TODO : ameliorer l'affichage.
						connection2.doConnection(link.getControlPoint(1));
					}
					super.redo();
				}

				public void undo() throws CannotUndoException
				{
					if (connection1 != null)
					{
						connection1.disconnect();
					}
					if (connection2 != null)
					{
						connection2.disconnect();
					}
					super.undo();
				}
			};
			// First execution: only the end is connected here, because the start was connected in
			// beginDrag. The edit is registered without running redo.
			if (connection2 != null)
			{
				// TODO : ameliorer l'affichage.
				connection2.doConnection(link.getControlPoint(1));
			}
			component2D.fireEvent2D(Event2D.and(Event2D.SCENE, Event2D.SELECTION));
			component2D.getUndoManager().addEdit(edit);
			component2D.setDocumentModified(true);
		}
		// The state is popped in every case, even when no drag started and m_ControlPoint is null.
		component2D.getController().pop();
	}

	/**
	 * Renvois le controlPoint referencé. 
	 */
	protected Connector getControlPoint()
	{
		// Before a drag, a temporary link, created once and reused, supplies a point at the
		// aligned mouse position so renderPossibleConnection can show where a link would attach.
		// Returns null when no position is known yet.
		Connector       result = m_ControlPoint;
		if (result == null)
		{
			Point2D.Double p = getClientCurrentDragPoint();
			if (p != null)
			{
				if (getComponent2D().isGridEnabled())
				{
					getComponent2D().getGrid().clientAlign(p);
				}
				double x = p.getX();
				double y = p.getY();
				if (m_TemporaryLink == null)
				{
					m_TemporaryLink = getComponent2D().getDiagram().newLink();
					m_TemporaryLink.addControlPoint(x, y);
				}
				else
				{
					m_TemporaryLink.getControlPoint(0).set(x, y);
				}
				result = m_TemporaryLink.getControlPoint(0);
			}
		}
		return result;
	}
}// class CreateLinkDiagramState
