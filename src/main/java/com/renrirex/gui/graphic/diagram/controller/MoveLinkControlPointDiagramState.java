package com.renrirex.gui.graphic.diagram.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.diagram.connector.Connector;
import com.renrirex.gui.graphic.diagram.connector.ControlPoint;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.operations.ConnectionOperation;
import com.renrirex.gui.graphic.edit.UndoableEdit2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

import org.apache.log4j.Logger;

/**
 * Gestion de la modification des points de controle d'un lien.
 */
public class MoveLinkControlPointDiagramState extends EditLinkDiagramState
{
	//private dataMembers
	private static final Logger s_Logger
		= Logger.getLogger(MoveLinkControlPointDiagramState.class);

	/** Rectangle de restriction de deplacement. */
	private Rectangle2D.Double m_Bounds;
	private ConnectionOperation m_Connection;
	/** Le controlpoint associe a la connexion. */
	private ControlPoint m_ControlPoint;
	/** Edition multiple. */
	private CompoundEdit m_Edits;
	private double m_OldX;
	private double m_OldY;

	//constructors...
	/**
	 * Constructeur de l'objet.
	 * @param point Le point de controle selectionne par la souris.
	 */
	public MoveLinkControlPointDiagramState(ControlPoint point)
	{
		super(MouseEvent.BUTTON1_DOWN_MASK);
		m_ControlPoint = point;
		// The point's element must be a Link, or the cast throws.
		setLink((Link) m_ControlPoint.getElement2D());
	}

	/**
	 * Constructeur de l'objet.
	 * @param cp         le point de controle selectionne par la souris.
	 * @param bounds     le rectangle limite autorise.
	 */
	public MoveLinkControlPointDiagramState(ControlPoint cp, Rectangle2D.Double bounds)
	{
		this(cp);
		// With bounds, drag positions outside them are ignored; a shift disconnect clears them.
		m_Bounds = bounds;
	}
		
	//methods
	//public methods
	/**
	 * Renvoi le point de controle.
	 */
	public ControlPoint getControlPoint()
	{
		return m_ControlPoint;
	}

	/**
	 * Rendu.
	 */
	public void renderState(Renderer renderer)
	{
		// Rendu visuel.
		ControlPoint controlPoint = getControlPoint();
		if (controlPoint != null)
		{
			renderPossibleConnection(renderer);
		}
		// Affichage du bound eventuel.
		if (m_Bounds != null)
		{
			renderer.pushStyle(getDiagramUI().getLimitBoundStyle());
			renderer.render(m_Bounds);
			renderer.popStyle();
		}
	}

	/**
	 * Positionner le point de controle a editer.
	 * @param controlPoint le point de controle specifie.
	 */
	public void setControlPoint(ControlPoint controlPoint)
	{
		m_ControlPoint = controlPoint;
	}
	//protected methods
	/**
	 * Demarre la translation.
	 * @param e Le MouseEvent appelant.
	 */
	protected void beginDrag(MouseEvent e)
	{
		// Reset so that disconnect edits from an earlier drag are not replayed.
		m_Edits = null;
		if (e.isShiftDown())
		{
			// The shift disconnect runs before the old position is saved, so undo restores the
			// position and then reconnects through m_Edits.
			applyShiftDeconnection();
		}
		// Sauvegarde de la position du point de controle.
		ControlPoint controlPoint = getControlPoint();
		m_OldX = controlPoint.getX();
		m_OldY = controlPoint.getY();
	}

	protected void dragged(MouseEvent e)
	{
		if (s_Logger.isDebugEnabled())
		{
			s_Logger.debug(e);
		}
		Point2D.Double          p = getClientCurrentDragPoint();
		// Outside the bounds the step is dropped and the point stays at its last accepted
		// position.
		if (m_Bounds == null || Bounds.hit(m_Bounds, p.x, p.y))
		{
			Diagram   diagram = getComponent2D().getDiagram();
			// Recherche d'eventuel connexion.
			double x = p.getX();
			double y = p.getY();
			// Repositionnement du point de controle...
			m_ControlPoint.set(x, y);
			// A point bound to a connector keeps the raw mouse position and m_Connection is not
			// refreshed. Otherwise it snaps to an available connection, and m_Connection may
			// become null.
			if (!m_ControlPoint.isBoundConnected())
			{
				m_Connection = diagram.getAvailableConnectionOperation(m_ControlPoint);
				if (m_Connection != null)
				{
					// Adaptation ...
					x = m_Connection.getX();
					y = m_Connection.getY();
					m_ControlPoint.set(x, y);
				}
			}
			m_ControlPoint.firePosition();
			repaint();
		}
	}	

	protected void endDrag(MouseEvent e)
	{
		// Sauvegarde des informations...
		final ControlPoint point = getControlPoint();
		// Values are captured in finals so the edit replays exactly these positions and
		// operations.
		final double oldX = m_OldX;
		final double oldY = m_OldY;
		final double newX = point.getX();
		final double newY = point.getY();
		final ConnectionOperation connection = m_Connection;
		final CompoundEdit       edits = m_Edits;
		final JComponent2D       component2D = getComponent2D();
		// Undo reverses redo: disconnect, restore the old position, then undo the shift
		// disconnects so reconnection happens at the old place.
		UndoableEdit2D           edit = new UndoableEdit2D(component2D)
		{
			public void redo() throws CannotRedoException
			{
				if (edits != null)
				{
					edits.redo();
				}
				point.set(newX, newY);
				m_ControlPoint.firePosition();
				if (connection != null)
				{
					connection.doConnection(point);
				}
				component2D.fireEvent2D(Event2D.SCENE);
				component2D.setDocumentModified(true);
				baseRedo();
			}

			public void undo() throws CannotUndoException
			{
				if (connection != null)
				{
					connection.disconnect();
				}
				point.set(oldX, oldY);
				m_ControlPoint.firePosition();
				if (edits != null)
				{
					edits.undo();
				}
				component2D.fireEvent2D(Event2D.SCENE);
				component2D.setDocumentModified(true);
				baseUndo();
			}
		};
		// The move is applied here directly; the edit is only registered, not run.
		point.set(newX, newY);
		m_ControlPoint.firePosition();
		if (connection != null)
		{
			connection.doConnection(point);
		}
		component2D.getUndoManager().addEdit(edit);
		component2D.setDocumentModified(true);
		// Popped whether or not the point moved.
		component2D.getController().pop();
	}

	//private methods
	/**
	 * Effectue une deconnection si le bouton shift est appuyé.
	 */
	private void applyShiftDeconnection()
	{
		ControlPoint cp = getControlPoint();
		if (cp.isBoundConnected())
		{
			disconnectAll(cp.getBoundedConnector());
		}
		else
		{
			disconnectAll(cp);
		}
	}

	/**
	 * Disconnecte un connecteur et cree les aditions d'editions.
	 * @param c Le connecteur.
	 */
	private void disconnectAll(final Connector c)
	{
		// Disconnecting lifts the move bounds.
		m_Bounds = null;
		JComponent2D component2D = getComponent2D();
		final Diagram diagram = component2D.getDiagram();
		m_Edits = new CompoundEdit();
		// One edit per connected connector: redo disconnects c, and undo reconnects c to that
		// connector.
		for (final Connector c2 : c.getConnectors())
		{
			m_Edits.addEdit(new UndoableEdit2D(component2D)
			{
				public void redo() throws CannotRedoException
				{
					diagram.disconnect(c);
					super.redo();
				}

				public void undo() throws CannotUndoException
				{
					diagram.doConnection(c, c2);
					super.undo();
				}
			});
			// Execution de la deconnection.
			diagram.disconnect(c);
		}
		// Closed so the disconnects undo and redo as one unit.
		m_Edits.end();
	}
}// class MoveLinkControlPointDiagramState
