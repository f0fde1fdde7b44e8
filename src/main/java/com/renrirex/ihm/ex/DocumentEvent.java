package com.renrirex.ihm.ex;

import java.io.File;
import java.util.EventObject;

/**
 * Carries at most one extra value, chosen by the constructor used. The others keep Java defaults:
 * emitter null, old flag false, old file null. A false old flag may therefore mean that no flag
 * was given.
 */
public class DocumentEvent extends EventObject
{
  //-----------------------------------------------------
  // METHODES PUBLIQUES
  //-----------------------------------------------------
  /**
   * Constructeur
   *
   * @param source le document source
   */
  public DocumentEvent (IDocument source)
  {
    super( source );
  }

  /**
   * Constructeur
   *
   * @param source  le document source
   * @param emitter l'objet qui a demandé la modification du document.
   */
  public DocumentEvent (IDocument source, Object emitter)
  {
    super( source );
    m_Emitter = emitter;
  }

  /**
   * Constructeur
   *
   * @param source          le document source
   * @param oldModifiedFlag l'ancien etat de modification du document
   */
  public DocumentEvent (IDocument source, boolean oldModifiedFlag)
  {
    super( source );
    m_OldModifiedFlag = oldModifiedFlag;
  }

  /**
   * Constructeur
   *
   * @param source  le document source
   * @param oldFile l'ancien Fichier
   */
  public DocumentEvent (IDocument source, File oldFile)
  {
    super( source );
    m_OldFile = oldFile;
  }

  /**
   * Retourne le document à l'origine de l'event.
   *
   * @return le document
   */
  public IDocument getDoc ()
  {
    // The source is always an IDocument, since every constructor requires one.
    return ( IDocument )getSource();
  }

  /**
   * Retourne l'object qui a emis l'Event.
   *
   * @return l'objet emetteur
   */
  public Object getEmitter ()
  {
    return m_Emitter;
  }

  /**
   * Indique si un emetteur est present
   *
   * @return si l'on dispose d'un emetteur.
   */
  public boolean hasEmitter ()
  {
    return ( m_Emitter != null );
  }

  /**
   * Retourne l'ancien Flag de modification.
   *
   * @return l'ancien Flag de modification.
   */
  public boolean getOldModifiedFlag ()
  {
    return m_OldModifiedFlag;
  }

  /**
   * Retourne l'ancien File
   *
   * @return l'ancien File
   */
  public File getOldFile ()
  {
    return m_OldFile;
  }

  //-----------------------------------------------------
  // ARRIBUTS PRIVES
  //-----------------------------------------------------
  /**
   * L'emetteur de l'Event.
   */
  private Object m_Emitter;
  private boolean m_OldModifiedFlag;
  private File m_OldFile;
}
