package com.renrirex.ihm.menus;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.commands.UiCommand;

import java.util.Hashtable;

import javax.swing.JToolBar;

/**
Cette classe contient la description d'une barre d'outils.
Elle permet de gérer des commandes ainsi que des séparateurs.

@see ToolBarElement
@see ToolBarSeparator
@see com.renrirex.ihm.commands.UiCommand
**/

public class ToolBarDesc
  {
  /**
  Constructeur
  **/

  public ToolBarDesc()
    {m_TBDLst = new Array();}

  /**
  Fixe le nom de la toolbar
  
  @param N le nom
  **/
  
  public void setName(String N)
    {m_Name = N;}

  /**
  Retourne le nom
  
  @return le nom
  **/
    
  public String getName()
    {return m_Name;}

  /**
  La toolbar contient-elle la commande ?
  
  @param Cmd la commande ; le test est réalisé grâce à l'égalité, 
  pas à son label
  @return vrai si la commande est présente
  **/
  
  public boolean hasCommand(UiCommand Cmd)
    {
    boolean Res = false;
    IIterator iter;
    iter = m_TBDLst.getItems();
    iter.start();
    // Stops at the first match. Separators are skipped before getCommand is called, and commands
    // are compared with equals, not by label.
    while (Res == false && iter.exhausted() == false)
      {
      ToolBarElement TBE = (ToolBarElement)iter.getItem();
      if (!(TBE instanceof ToolBarSeparator))
        {Res=TBE.getCommand().equals(Cmd);}
      iter.next();
      }
    return Res;
    }

  /**
  Retourne le nombre d'éléments dans la liste
  
  @return le nombre d'éléments dans la liste
  **/
  
  public int getNbSons()
    {return m_TBDLst.getCount();}

  /**
  Retourne l'item de la liste
  
  @param i l'indice de l'élément
  @return l'élément
  **/
  
  public ToolBarElement getSon(int i)
    {return (ToolBarElement)m_TBDLst.getItem(i);}

  /**
  Retourne la liste d'items

  @return l'itérateur d'items
  **/
  
  public IIterator getSons()
    {return m_TBDLst.getItems();}

  /**
  Ajoute un fils à la liste
  
  @param Son le fils
  **/
  
  public void addSon(ToolBarElement Son)
    {m_TBDLst.append(Son);}

  /**
  Permute un élément avec le suivant
  
  @param Son l'élément
  **/
  
  public void pushCommand(ToolBarElement Son)
    {
    int ind = -1;
    ToolBarElement Elem = null;
    // The loop ends as soon as ind is set, so only the first equal element moves; the last element
    // stays where it is.
    for (int i=0;ind==-1 && i<m_TBDLst.getCount();i++)
      {
      Elem = (ToolBarElement)m_TBDLst.getItem(i);
      if (Elem.equals(Son))
        {
        ind = i;
        if (ind < m_TBDLst.getCount()-1)
          {
          // The element is removed first, so ind+1 falls one place after its old position: pushing
          // A in [A,B,C] gives [B,C], then [B,A,C].
          m_TBDLst.removeItem(Son);
          m_TBDLst.insert(ind+1,Son);
          }
        }
      }
    }

  /**
  Permute un élément avec le précédent
  
  @param Son l'élément
  **/
  
  public void popCommand(ToolBarElement Son)
    {
    int ind = -1;
    ToolBarElement Elem = null;
    for (int i=0;ind==-1 && i<m_TBDLst.getCount();i++)
      {
      Elem = (ToolBarElement)m_TBDLst.getItem(i);
      if (Elem.equals(Son))
        {
        ind = i;
        // The first element stays where it is.
        if (ind > 0)
          {
          // Popping C in [A,B,C] (ind 2) gives [A,B], then inserting at 1 gives [A,C,B].
          m_TBDLst.removeItem(Son);
          m_TBDLst.insert(ind-1,Son);
          }
        }
      }
    }

  /**
  Supprime un élément de la liste
  
  @param Son l'élément à supprimer
  **/
  
  public void removeSon(ToolBarElement Son)
    {m_TBDLst.removeItem(Son);}

  /**
  Supprime les éléments de la liste portant la commande
  
  @param Cmd la commande à supprimer
  **/
  
  public void removeSon(UiCommand Cmd)
    {
    IIterator iter = getSons();
    ToolBarElement Elem = null;
    iter.start();
    while (iter.exhausted() == false)
      {
      Elem = (ToolBarElement)iter.getItem();
      // Every element carrying the command is removed, not only the first; elements without a
      // command are skipped before getCommand is called.
      if (Elem.hasCommand() && Elem.getCommand().equals(Cmd))
        {
        removeSon((ToolBarElement)iter.getItem());}
      iter.next();
      }
    }

  /**
  Supprime tous les éléments de la liste
  
  **/
  
  public void removeAll()
    {m_TBDLst.clear();}


  /**
  Complète la description
  
  @param HT la table des commandes
  **/
  
  public void completeDescription(Hashtable HT)
    {
    // Each element completes itself from HT; a separator element is called too.
    IIterator iter = getSons();
    iter.start();
    while (iter.exhausted() == false)
      {((ToolBarElement)iter.getItem()).completeDescription(HT);iter.next();}
    }
    
  /**
  Retourne la visibilité de la toolbar
  
  @return la visibilité
  **/
    
  public boolean isVisible()
    {return m_isVisible;}
  
  /**
  Fixe la visibilité de la toolbar
  
  @param V la visibilité
  **/
  
  public void setIsVisible(boolean V)
    {m_isVisible = V;}
    
  /**
  Retourne la toolbar IHM
  
  @return la toolbar
  **/
  
  public JToolBar getToolBar()
    {return m_ToolBar;}
    
  /**
  Fixe la toolbar IHM
  
  @param ToolBar la toolbar
  **/
  
  public void setToolBar(JToolBar ToolBar)
    {m_ToolBar=ToolBar;}
  
  private String m_Name = null;
  /**
   * A new toolbar is hidden until setIsVisible(true) is called.
   */
  private boolean m_isVisible = false;
  private Array m_TBDLst = null;
  private JToolBar m_ToolBar = null;
  }
