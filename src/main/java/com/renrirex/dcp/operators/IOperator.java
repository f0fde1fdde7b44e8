/*
 * Operator contract: it has a source, can be run and checked, and exposes pre, per-element and
 * post actions.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public interface IOperator
{

  public void setSource(IIterator pSource);
  public IIterator getSource();
  public boolean hasSource();

  public void run();
  public boolean isRunnable();
  public boolean isAborted();

  public void preAction();
  public void postAction();
  public void doAction(Object pElem);

}
