package com.renrirex.ihm.values.tools;

import com.renrirex.core.IValue;
import com.renrirex.core.VDebug;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.ihm.SwingUtilitiesEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventObject;

/**
 * Listener sp?cialis? permettant de v?rifier la validit? de la donn?e entr?e
 * dans un composant relie ? un param?tre. Dans le cas d'un formatage automatique
 * des donn?es entr?es, il faut ajouter ? un composant l'?couteur (re)cr??
 * avec les param?tres correspondants.
 */
public class ValueListener implements ActionListener, FocusListener 
{
  
  private IcareUtilities m_Utilities = null;       
  private String m_ID = null;   
  private IValue m_Value = null;
  private IValue m_Cloned = null;
  
  /**
   * (Re)Cr?ation de l'?couteur.
   * @param ID Use pour l'affichage des messages d'erreurs.
   * @param value Param?tre en cours d'utilisation.
   * @param utilities Utilitaire ayant le param?tre ?  utiliser.
   */
  public ValueListener(String ID, IValue value, IcareUtilities utilities) 
  { 
    m_ID = ID;
    m_Value = value;   
    // Entries are checked against this copy, so an invalid entry never reaches m_Value.
    m_Cloned = value.dup();
    m_Utilities = utilities;
  } 
  
  /** Appel? quand l'on valide le composant */
  public void actionPerformed(ActionEvent e) 
  { 
    // After a valid entry, the field is rewritten from the copy in its formatted form. An invalid
    // entry is left in place.
    if (checkType(e))
    {
      reload(e);
    }  
  }
  
  /** Appel? quand l'on a le focus sur le composant. */
  public void focusGained(FocusEvent e) 
  { 
  }
  
  /** Appel? quand l'on perd le focus sur le composant. */
  public void focusLost(FocusEvent e) 
  { 
    // Focus is pulled back after a temporary loss, and after a permanent loss with invalid data.
    // Only valid data lets the focus leave.
    if (!e.isTemporary())
    {
      if (!checkType(e))
      {
        e.getComponent().requestFocus();      
      }
      else
      {
        reload(e);
      }
    }
    else e.getComponent().requestFocus();
  }
  
  /**
   * Test la validit? de la donn?e entr?e dans le composant.
   * @param e Objet ? v?rifier.
   * @return Vrai si la donn?e entr?e est valide.
   */
  public boolean checkType(java.util.EventObject e)
  { 
    boolean result = true;
    
    try
    { 
      // Only FormatErrorException counts as invalid input; any other exception propagates to the
      // caller.
      getUtilities().save(getID(), getCloned(), e.getSource());
    }
    catch (FormatErrorException ex)
    {
      VDebug.err("Erreur : " + e);
      SwingUtilitiesEx.showError(getUtilities().getParentComponent(), ex.getMessage());
      result = false;  
    }  
    return result;
  }
  
  /**
   * Recharge dans le composant la donn?e issue du param?tre pour remplacer
   * la donn?e erron?e.
   */
  public void reload(java.util.EventObject e)
  {
    // The copy's text is written back into the component that raised the event.
    getUtilities().load(getID(), getCloned(), e.getSource());
  }
    
  public IcareUtilities getUtilities() { return m_Utilities; } 
  public String getID() { return m_ID ; } 
  public IValue getValue() { return m_Value; } 
  public IValue getCloned() { return m_Cloned; } 
}
