/*
 * Walks every port of a source schematic item and, inside each port, every connector, stopping on
 * each connector whose connected end is non-null. At each stop it exposes the owner of that end's
 * owner as the current item. Two nested iterators are the shared state: the ports, then the
 * current port's connectors. start() finds the first hit and next() resumes from there, with
 * getPort(), getConnector() and m_Count describing where and how many hits were found since
 * start().
 */
package com.renrirex.schematic.operators;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.schematic.SchItem;
import com.renrirex.schematic.connectors.Connector;
import com.renrirex.schematic.connectors.Port;

public class ItemConnected implements IIterator
{
  public ItemConnected()
    {
    SchItem pSource=null;
    m_pSource = null;
    m_pIterPorts = null;
    m_pIterConnectors = null;
    setSource(pSource);
    }

  public ItemConnected(SchItem pSource)
    {
    m_pSource = null;
    m_pIterPorts = null;
    m_pIterConnectors = null;
    setSource(pSource);
    }

  public Port getPort()
    {
      return m_pPort;
    }

  public Connector getConnector()
    {
      return m_pConnector;
    }

  /**
   * Both iterators are dropped, so start() must run before next() on a new source.
   */
  public void setSource(SchItem pSource)
    {
    m_pSource = pSource;
    if (m_pIterPorts != null)
      {
      m_pIterPorts = null;
      }
    if (m_pIterConnectors != null)
      {
      m_pIterConnectors = null;
      }
    }

  public SchItem getSource()
    {
    return m_pSource;
    }

  /**
   * Needs a source, since getAllPorts() is called on it. Ports advance only while nothing is
   * found, so after a hit the port iterator stays on the port holding it. If no connector is
   * connected, the port iterator ends exhausted.
   */
  public void start()
    {
    boolean found = false;
    m_Count = 0;
    if (m_pIterPorts != null)
      {
      m_pIterPorts = null;
      }
    m_pIterPorts = m_pSource.getAllPorts();
    m_pIterPorts.start();
    while(!m_pIterPorts.exhausted())
      {
      if(found)
        {
        break;
        }

      if (m_pIterConnectors != null)
        {
        m_pIterConnectors = null;
        }
      m_pIterConnectors = ((Port) (m_pIterPorts.getItem())).getItems();
      m_pIterConnectors.start();
      while(!m_pIterConnectors.exhausted())
        {
        if(found)
          {
          break;
          }
        if(((Connector) (m_pIterConnectors.getItem())).getConnected() != null)
          {
          set_item();
          found=true;
          }
        else
          {
          m_pIterConnectors.next();
          }
        }
      if(!found)
        {
        m_pIterPorts.next();
        }
      }
    }

  // Moves past the current connector to the next one that is connected,
  // continuing on the following ports when the current one is used up.
  public void skip_item()
    {
    boolean found=false;
    // The first pass continues on the current port by stepping past the connector last reported.
    // Later passes come after the port iterator has moved on, so they rebuild that port's
    // connector iterator from its start.
    boolean firstTime=true;
    // Example: take ports A (a1 connected, a2 not) and B (b1 connected). start() stops on a1.
    // next() steps to a2, skips it, finishes A, moves to B and stops on b1. The following call
    // runs past B and leaves ports exhausted.
    while(!m_pIterPorts.exhausted())
      {
      if(found)
        {
        break;
        }
      if (!firstTime)
        {
        if (m_pIterConnectors != null)
          {
          m_pIterConnectors = null;
          }
        m_pIterConnectors = ((Port) (m_pIterPorts.getItem())).getItems();
        m_pIterConnectors.start();
        }
      else
        {
        m_pIterConnectors.next();
        }
      firstTime=false;
      while(!m_pIterConnectors.exhausted())
        {
        if(found)
          {
          break;
          }
        if(((Connector) (m_pIterConnectors.getItem())).getConnected() != null)
          {
          set_item();
          found=true;
          }
        else
          {
          m_pIterConnectors.next();
          }
        }
      if(!found)
        {
        m_pIterPorts.next();
        }
      }
    }

  /**
   * Reads both iterators' current positions, so it is only meaningful while they stand on a hit.
   */
  public void set_item()
    {
      item = ((Connector)
              (m_pIterConnectors.getItem())).getConnected().getOwner
      ().getOwner();
    setPort((Port)(m_pIterPorts.getItem()));
    setConnector((Connector)(m_pIterConnectors.getItem()));
    m_Count++;
    }

  /**
   * Only the port iterator is checked. It stays unexhausted while a hit is current.
   */
  public boolean exhausted()
    {
    boolean result=false;
    if(m_pSource != null)
      {
      result=m_pIterPorts.exhausted();
      }
    else
      {
      result=true;
      }
    return result;
    }

  public boolean runnable()
    {
    return(m_pSource != null);
    }

  public Object getItem()
    {
    return item;
    }

  public void setItem(Object item)
    {
      throw new UnsupportedOperationException();
    }

  public void next()
    {
      skip_item();
    }

  protected void setPort(Port pPort)
    {
    m_pPort=pPort;
    }

  protected void setConnector(Connector pConnector)
    {
    m_pConnector=pConnector;
    }


  protected Object item;

  protected com.renrirex.schematic.SchItem m_pSource;
  protected IIterator m_pIterPorts;
  protected IIterator m_pIterConnectors;
  protected com.renrirex.schematic.connectors.Port m_pPort;
  protected com.renrirex.schematic.connectors.Connector m_pConnector;
  protected int m_Count;

  }
