/*
 * Pairs a source connector with its diagram, forwarding connection, disconnection and position
 * queries to them. getConnectionMode adjusts the diagram's mode for that connector by its current
 * connection count.
 */
package com.renrirex.gui.graphic.diagram.operations;

import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.diagram.connector.ConnectionMode;
import com.renrirex.gui.graphic.diagram.connector.Connector;
import com.renrirex.gui.graphic.elements.Element2D;

public class ConnectionOperation {

  public ConnectionOperation(Diagram diagram, Connector connector) {
    this.m_Diagram = diagram;
    this.m_Connector = connector;
  }

  public void disconnect() {
    m_Diagram.disconnect(m_Connector);
  }

  /**
   * Effectue la connexion entre le connecteur source et cible
   * @param connector : la cible de la connexion
   */
  public void doConnection(Connector connector) {
    // The stored connector is the source and the argument is the target.
    m_Diagram.doConnection(m_Connector, connector);
  }

  public ConnectionMode getConnectionMode() {

    ConnectionMode result = m_Diagram.getConnectionMode(m_Connector);

    // A single-connection connector already in use reports NO_CONNECTION, and a
    // multiple-connection one with no connections yet reports SINGLE_CONNECTION; any other mode
    // passes through unchanged.
    if (result == ConnectionMode.SINGLE_CONNECTION) {
      if (m_Connector.getConnectionsCount() > 0) {
        result = ConnectionMode.NO_CONNECTION;
      }
    } else if (result == ConnectionMode.MULTIPLE_CONNECTION) {
      if (m_Connector.getConnectionsCount() == 0) {
        result = ConnectionMode.SINGLE_CONNECTION;
      }
    }

    return result;

  }

  public Element2D getElement2D() {
    return m_Connector.getElement2D();
  }

  public double getX() {
    return m_Connector.getX();
  }

  public double getY() {
    return m_Connector.getY();
  }

  private Connector m_Connector;

  private Diagram m_Diagram;

}
