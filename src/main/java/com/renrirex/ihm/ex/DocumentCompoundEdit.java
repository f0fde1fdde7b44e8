package com.renrirex.ihm.ex;

import com.renrirex.ihm.ex.exceptions.CannotExecuteException;
import com.renrirex.ihm.ex.exceptions.InvalidParametersException;

import javax.swing.undo.CompoundEdit;

/**
 * Starts with an empty parameter array, so hasParameters is true from construction, unlike
 * DocumentEdit.
 */
public class DocumentCompoundEdit extends CompoundEdit
 implements IDocumentEdit
{
  //----------------------------------------------------
  // METHODES PUBLIQUES
  //----------------------------------------------------
  public DocumentCompoundEdit ()
  {
  }

  //----------------------------------------------------
  // IMPLEMENTATION DE IDOCUMENTEDIT
  //----------------------------------------------------
  /**
   * Positionne le document modifié.
   *
   * @param doc le document
   */
  public void setDocument (IDocument doc)
  {
    m_Document = doc;
  }

  /**
   * Retourne le document modifié.
   *
   * @return le document
   */
  public IDocument getDocument ()
  {
    return m_Document;
  }

  /**
   * Indique si un document est associé à l'édition.
   *
   * @return si un document est associé
   */
  public boolean hasDocument ()
  {
    return ( m_Document != null );
  }

  /**
   * Positionne les parametres d'édition.
   *
   * @param params l'ensemble des parametres.
   * @throws InvalidParametersException
   */
  public void setParameters (Object[] params) throws InvalidParametersException
  {
    // Null is rejected, so parameters never become null. The array is stored by reference, not
    // copied, so the caller's later changes to it show through getParameters.
    if( params == null )
    {
      throw new InvalidParametersException();
    }

    m_Parameters = params;
  }

  /**
   * Retourne les parametres d'édition sous forme d'un tableau.
   *
   * @return la liste des parametres
   */
  public Object[] getParameters ()
  {
    return m_Parameters;
  }

  /**
   * Indique si l'on possede des parametres d'éditions.
   *
   * @return si l'on possede des parametres d'éditions.
   */
  public boolean hasParameters ()
  {
    return ( m_Parameters != null );
  }

  /**
   * Non supporté : lève toujours une CannotExecuteException.
   */
  public void execute () throws CannotExecuteException
  {
    throw new CannotExecuteException();
  }

  //-----------------------------------------------------
  // ATTRIBUTS PRIVES
  //-----------------------------------------------------
  private IDocument m_Document = null;
  private Object[] m_Parameters = new Object[0];
}
