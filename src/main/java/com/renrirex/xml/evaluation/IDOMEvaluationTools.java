package com.renrirex.xml.evaluation;

/**
 * Common contract of the DOM and JDOM tools: load, save and generate documents.
 */
public interface IDOMEvaluationTools {

  public void load(String file);
  public void save(String file);
  public void genere();
  public String toString();

}
