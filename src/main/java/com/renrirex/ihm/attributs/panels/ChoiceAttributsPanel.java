/*
 * Shows a fixed first attribute panel above one panel chosen from a set of alternatives, each
 * registered under a string identifier in a Repository. setSecondAttribut looks the chosen panel
 * up by identifier and lays the component out again, and getAttributIdent returns the identifier
 * of the panel on display. Validity and modification look only at the two displayed panels, while
 * enabling, resetting and clearing reach the first panel and every registered one. Neither copy
 * method sets the second panel, so setSecondAttribut must be called on a copy before it is laid
 * out or validated.
 */
package com.renrirex.ihm.attributs.panels;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.attributs.AAttributPanel;
import com.renrirex.ihm.attributs.AttributSelector;

import java.awt.GridLayout;

import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel composite pour la gestion de choix entre N attributs ayant tous un meme discriminant.
 *
*/
public class ChoiceAttributsPanel extends AAttributPanel
                                                                                 {
//############################################################# Constructeurs
/**
 * Constructeur Standard.
 */

  public ChoiceAttributsPanel()
                                        {
                                   super();
    m_ListAttributs = new Repository();
  }

//############################################################# Accesseurs
  public SingleAttributPanel getFirstAttribut()
                                        {
    return m_Att1;
  }
//--------------------------------------------------------------------
  public void setFirstAttribut(SingleAttributPanel Att)
                                        {
    m_Att1 = Att;
  }
//--------------------------------------------------------------------
  public void addAttribut(String Ident,AAttributPanel AP)
                                        {
    // Registers an alternative under Ident; it is displayed only once setSecondAttribut selects
    // it.
    m_ListAttributs.insert(Ident,AP);
  }
//--------------------------------------------------------------------
  public String getAttributIdent()
                                        {
           // Finds the identifier of the displayed panel by a reverse lookup in the registry.
           String Res = (String)(m_ListAttributs.getKey(m_Att2));

    return Res;
  }
//--------------------------------------------------------------------
  public AAttributPanel getSecondAttribut()
                                        {
    return m_Att2;
  }
//--------------------------------------------------------------------
  public void setSecondAttribut(String Ident)
                                        {
    // Looks the identifier up in the registry and lays the component out at once, so the first
    // panel must already be set.
    m_Att2 = (AAttributPanel)(m_ListAttributs.getItem(Ident));
    rebuild();
  }
//--------------------------------------------------------------------
  public void setSelector(AttributSelector S)
                                        {
    // Only stored here; makeDeepSame copies it and points the copy at the new panel.
    m_Selector = S;
  }
//--------------------------------------------------------------------
  public AttributSelector getSelector()
                                        {
    return m_Selector;
  }
//--------------------------------------------------------------------
  public void setTitle(String Lbl)
                                        {
    m_Title = Lbl;
  }
//--------------------------------------------------------------------
  public void manageBorder(boolean isManaged)
                                        {
    m_isBorderManaged = isManaged;
  }
//--------------------------------------------------------------------
  public boolean isBorderManaged()
                                        {
    return m_isBorderManaged;
  }
//--------------------------------------------------------------------
  public String getMessage()
                                        {
     IIterator Iter;
     String    Res;
    
    Iter = m_ListAttributs.getItems();
    Res = null;

    // The first panel's message takes priority. Only when it has none are the registered
    // alternatives, displayed or not, scanned for the first invalid one.
    Res = m_Att1.getMessage();
    Iter.start();
    while ((Res == null) && (!Iter.exhausted()))
    { if (!((AAttributPanel)Iter.getItem()).isContentValid())
      { Res = ((AAttributPanel)Iter.getItem()).getMessage();
      }
      Iter.next();
    }

    return Res;
  }
//--------------------------------------------------------------------
  public void setEnabled(boolean Enable)
                                        {
    super.setEnabled(Enable);
    m_Att1.setEnabled(Enable);
    // Every registered alternative is updated and rebuilt, not just the displayed one, so a panel
    // chosen later already shows the right state.
    IIterator Iter = m_ListAttributs.getItems();
    Iter.start();
    while (!Iter.exhausted())
    { ((AAttributPanel)Iter.getItem()).setEnabled(Enable);
      ((AAttributPanel)Iter.getItem()).rebuild();
      Iter.next();
    }
  }
//--------------------------------------------------------------------
  public boolean isContentValid()
                                        {
          boolean        Result;

    Result = true;

    // Needs both panels set; alternatives that are not displayed do not count.
    Result = (m_Att1.isContentValid())&&(m_Att2.isContentValid());

    return Result;
  }
//--------------------------------------------------------------------
  public boolean isModified()
                                        {
          boolean        Result;

    Result = false;

    // As with isContentValid, both m_Att1 and m_Att2 must be set; registered panels that are not
    // displayed are ignored.
    Result = (m_Att1.isModified())||(m_Att2.isModified());

    return Result;
  }
//--------------------------------------------------------------------
  public void unmodified()
                                        {
          IIterator      Iter;

    // Resets the first panel and every registered alternative, whether displayed or not.
    Iter = m_ListAttributs.getItems();
    m_Att1.unmodified();
    Iter.start();
    while (!Iter.exhausted())
    { ((AAttributPanel)Iter.getItem()).unmodified();
      Iter.next();
    }
  }
//--------------------------------------------------------------------
  public void noValue()
                                        {
    IIterator      Iter;

    Iter = m_ListAttributs.getItems();
    m_Att1.noValue();
    Iter.start();
    while (!Iter.exhausted())
    { ((AAttributPanel)Iter.getItem()).noValue();
      Iter.next();
    }
  }
//--------------------------------------------------------------------
  public void rebuild()
                                        {
    removeAll();
    // Two rows, the first panel above the chosen one; both must be non-null.
    setLayout(new GridLayout(2,1));
    if(!isBorderManaged())
    { setBorder(new EtchedBorder());
    }
    else
    { setBorder(new TitledBorder(new EtchedBorder(),m_Title));
    }
    
    add(m_Att1);
    add(m_Att2);
  }
//--------------------------------------------------------------------
  public IIJLObject makeSame()
                                        {
          ChoiceAttributsPanel Res;
          IIterator                iter;
    
    Res = new ChoiceAttributsPanel();
  
    // Shallow copy: the first panel, each registered alternative and the selector are the same
    // objects as in this panel, and the second panel is left unset.
    Res.setTitle(m_Title);
    
    Res.setFirstAttribut(getFirstAttribut());
    
    iter = m_ListAttributs.getItems();
    iter.start();
    while (!iter.exhausted())
    { Res.addAttribut((String)m_ListAttributs.getKey(iter.getItem()),(AAttributPanel)iter.getItem());
      iter.next();
    }
    
    Res.setSelector(getSelector());
    Res.manageBorder(isBorderManaged());
    
    return Res;
  }
//--------------------------------------------------------------------
  public IIJLObject makeDeepSame()
                                        {
          ChoiceAttributsPanel Res;
          IIterator            iter;
    
    Res = new ChoiceAttributsPanel();
  
    Res.setTitle(m_Title);
    
    // Deep copies the first panel, then each alternative under its same identifier, then the
    // selector. setPanel then points the copied selector at the new panel so it works on the copy
    // and not on this one.
    Res.setFirstAttribut((SingleAttributPanel)getFirstAttribut().makeDeepSame());
    
    iter = m_ListAttributs.getItems();
    iter.start();
    while (!iter.exhausted())
    { Res.addAttribut((String)m_ListAttributs.getKey(iter.getItem()),(AAttributPanel)(((AAttributPanel)iter.getItem()).makeDeepSame()));
      iter.next();
    }
    
    Res.setSelector((AttributSelector)getSelector().makeDeepSame());
    Res.getSelector().setPanel(Res);
    Res.manageBorder(isBorderManaged());
    
    return Res;
  }
//############################################################# Membres privees
  private String            m_Title            = null;
  private boolean           m_isBorderManaged  = true;
  /**
   * Always displayed in the top row.
   */
  private SingleAttributPanel   m_Att1             = null;
  private AAttributPanel    m_Att2             = null;
  /**
   * Alternatives keyed by identifier; m_Att2 is only ever set from this registry.
   */
  private Repository             m_ListAttributs    = null;
  private AttributSelector  m_Selector         = null;
}
