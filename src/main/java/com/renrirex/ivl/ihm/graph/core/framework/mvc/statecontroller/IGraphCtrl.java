/*
 * Lets callers end the running state of a graph controller without knowing its concrete type.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller;

public interface IGraphCtrl {
  void endRunningState();
}
