package com.renrirex.gui.graphic.diagram.controller;

import com.renrirex.gui.graphic.controller.DragState;
import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.diagram.connector.ConnectionMode;
import com.renrirex.gui.graphic.diagram.connector.Connector;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.operations.ConnectionOperation;
import com.renrirex.gui.graphic.diagram.ui.DiagramUI;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import org.apache.log4j.Logger;

/**
 * Gestionnaire de la modification du lien.
 */
public abstract class EditLinkDiagramState extends DragState
{
	//private dataMembers
	private static final Logger s_Logger
		= Logger.getLogger(EditLinkDiagramState.class);

	private Point2D.Double m_CurrentPoint;
	private DiagramUI m_DiagramUI;
	private Link m_Link;

	//constructors...
	/**
   * Constructeur de l'objet.
	 */
	public EditLinkDiagramState(int mask)
	{
		super(mask);
		// Drag points are aligned on the grid when the grid is enabled.
		setUseGridIfEnabled(true);
	}
		
	//methods
	//public methods
	/**
	 * Renvois le point courant, ou a defaut la derniere position de la souris.
	 */
	public Point2D.Double getClientCurrentDragPoint()
	{
		// Falls back to the last mouse-move position when no drag is in progress; it is null until
		// the mouse has moved.
		Point2D.Double result = super.getClientCurrentDragPoint();
		if (result == null)
		{
			result = m_CurrentPoint;
		}
		return result;
	}

	/**
	 * Memorise la position de la souris puis fait un repaint.
	 */
	public void mouseMoved(MouseEvent e)
	{
		super.mouseMoved(e);
		// Stored in client coordinates and grid-aligned when enabled, like the drag points.
		m_CurrentPoint = getComponent2D().toClient(e.getPoint());
		if (getComponent2D().isGridEnabled())
		{
			getComponent2D().getGrid().clientAlign(m_CurrentPoint);
		}
		repaint();
	}

	/**
	 * Positionner le lien a editer.
	 * @param link le lien specifie.
	 */
	public void setLink(Link link)
	{
		m_Link = link;
	}

	/**
	 * Verifie la maniere dont va se placer le lien.
	 * @param e Le MouseEvent, pour detecter Alt Enfonce.
	 * @param link Le lien d'ou partira la demande de routage.
	 */
	protected void checkLayoutMode(MouseEvent e, Link link)
	{
		Diagram diagram        = getComponent2D().getDiagram();
		// With Alt held the link uses the rectangular layout, otherwise the direct layout.
		if (e.isAltDown())
		{
			diagram.checkRectLayout(link);
		}
		else
		{
			diagram.checkDirectLayout(link);
		}
	}

	/**
	 * Renvois le controlPoint referencé. 
	 */
	protected abstract Connector getControlPoint();

	/**
	 * Renvois l'UI du diagramme.
	 * @return l'UI du diagramme.
	 */
	protected DiagramUI getDiagramUI()
	{
		// Cached on first use; later changes to the diagram UI are not picked up.
		if (m_DiagramUI == null)
		{
			m_DiagramUI = getComponent2D().getDiagram().getDiagramUI();
		}
		return m_DiagramUI;
	}

	protected Link getLink()
	{
		if (m_Link == null)
		{
			// When no link was set, a new one is created once, and every later call returns that
			// same instance.
			m_Link = getComponent2D().getDiagram().newLink();
		}
		return m_Link;
	}

	/**
	 * Rendu visuel des possibles connexions.
	 * @param renderer le Renderer utilise pour le rendu
	 * de la connexion.
	 */
	protected void renderPossibleConnection(Renderer renderer)
	{
		Diagram diagram = getComponent2D().getDiagram();
		// Recuperation du point de controle...
		Connector c = getControlPoint();
		if (c != null)
		{
			ConnectionOperation co = diagram.getAvailableConnectionOperation(c);
			if (co != null)
			{
				if (s_Logger.isDebugEnabled())
				{
					s_Logger.debug("connection mode=" + co.getConnectionMode());
				}
				DiagramUI diagramUI = getDiagramUI();
				// The box style depends on the connection mode.
				if (co.getConnectionMode() == ConnectionMode.SINGLE_CONNECTION)
				{
					renderer.pushStyle(diagramUI.getSingleConnectionStyle());
					if (s_Logger.isDebugEnabled())
					{
						s_Logger.debug("init style SINGLE_CONNECTION");
					}
				}
				else if (co.getConnectionMode() == ConnectionMode.MULTIPLE_CONNECTION)
				{
					renderer.pushStyle(diagramUI.getMultipleConnectionStyle());
					if (s_Logger.isDebugEnabled())
					{
						s_Logger.debug("init style MULTIPLE_CONNECTION");
					}
				}
				// The marker is drawn at the connection's snapped position, sized by the UI.
				renderer.render(Marker.BOX, co.getX(), co.getY(),
									diagramUI.getMarkerSize());
				renderer.popStyle();
			}
		}
	}
}// class EditLinkDiagramState
