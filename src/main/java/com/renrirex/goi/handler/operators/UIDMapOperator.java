/*
 * Maps each element of a source iterator to the Integer identifier that a UID manager gives for
 * it, through the Map operator's per-element hook.
 */
package com.renrirex.goi.handler.operators;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Map;
import com.renrirex.goi.UIDManagerInstance;

public class UIDMapOperator extends Map
{
  public UIDMapOperator(final UIDManagerInstance uidMgr,
                        final IIterator src)
  {
    super(src);

    if (null == src) {
        throw new NullPointerException("La source ne peut être nulle");
    }
    if (null == uidMgr) {
        throw new NullPointerException("Le manager ne peut être nul");
    }

    m_Mgr = uidMgr;
  }

  @Override
  protected Object map(final Object e)
  {
    // Boxes the manager's int identifier for element e.
    return new Integer(m_Mgr.getUID_(e));
  }

  private UIDManagerInstance m_Mgr = null;
}
