/*
 * Edits an ordered list of attribute panels: a combo box lists generated keys, the center shows
 * the panel of the selected key, and four buttons add a deep copy of a prototype, delete the
 * selected entry, or move it up or down. Keys and panels live in two parallel Arrays at matching
 * indexes, and every structural change updates both. After such a change, rebuildList refills the
 * combo model and updateAccess recomputes which buttons are usable. rebuild must run before the
 * list operations because it creates the combo model, the combo box and the center panel.
 * Validation, modification tracking, enabling and clearing are forwarded to every item panel, and
 * makeSame and makeDeepSame return a configured, rebuilt copy.
 */
package com.renrirex.ihm.attributs.panels;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.attributs.AAttributPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Liste classique de composants graphiques.
 *                                               
*/
public class AttributListPanel extends AAttributPanel
  implements ActionListener,ItemListener
                                                           {
//############################################################# Constructeurs  
/**
 * Constructeur Standard.
 */

  public AttributListPanel()
                                                           {
                                    super();
    m_EnableAdd  = true;
    m_EnableDel  = true;
    m_EnablePush = true;
    m_EnablePop  = true;
    
    // The buttons are created here and not in rebuild, so the enable setters, which call
    // updateAccess, can be used before the first rebuild.
    m_Add  = new JButton("Ajouter");
    m_Add.setEnabled(true);
    m_Add.setActionCommand("List-Add");
    m_Add.addActionListener(this);
    
    m_Del  = new JButton("Supprimer");
    m_Del.setEnabled(true);
    m_Del.setActionCommand("List-Del");
    m_Del.addActionListener(this);
    
    m_Push = new JButton("Vers le haut");
    m_Push.setEnabled(true);
    m_Push.setActionCommand("List-Push");
    m_Push.addActionListener(this);
    
    m_Pop  = new JButton("Vers le bas");
    m_Pop.setEnabled(true);
    m_Pop.setActionCommand("List-Pop");
    m_Pop.addActionListener(this);
    
    // The two Arrays are kept parallel: index i of m_ListKey names the panel at index i of
    // m_ListPan.
    m_ListPan = new Array();
    m_ListKey = new Array();
  }
                                                           
//############################################# ActionListener Methods            
  public void actionPerformed(ActionEvent evt)
                                                           {
    // Each command turns m_ManageEvents off while its operation runs. Refilling and reselecting
    // the combo model inside the operation changes the selection, and without the guard
    // itemStateChanged would swap the center panel to whatever key the model picked on the way.
    if (evt.getActionCommand().equals("List-Add"))
    { m_ManageEvents = false;
      newItem();
      m_ManageEvents = true;
    }
    if (evt.getActionCommand().equals("List-Del"))
    { m_ManageEvents = false;
      removeCurrentItem();
      m_ManageEvents = true;
    }
    if (evt.getActionCommand().equals("List-Push"))
    { m_ManageEvents = false;
      permutWithPrevious();
      m_ManageEvents = true;
    }
    if (evt.getActionCommand().equals("List-Pop"))
    { m_ManageEvents = false;
      permutWithNext();
      m_ManageEvents = true;
    }
                                            }
//############################################### ItemListener Methods            
  public void itemStateChanged(ItemEvent evt)
                                                           {
    // Only selections made by the user are handled: DESELECTED events for the old key are ignored,
    // and so is every event while an operation has m_ManageEvents off. The panel of the new key is
    // rebuilt and becomes the only child of the center panel's 1x1 grid.
    if ((m_ManageEvents) &&
        (evt.getStateChange() == ItemEvent.SELECTED      ))
    { m_SelectedKey = (String)evt.getItem();
      m_CenterPanel.removeAll();
      getItem(m_SelectedKey).rebuild();
      m_CenterPanel.add(getItem(m_SelectedKey));
      updateUI();
      updateAccess();
    }
                                            }
//######################################### Gestion de la liste
  public void newItem()
                                                           {
    // Needs a prototype and an earlier rebuild, which supplies m_ListModel and m_CenterPanel. The
    // deep copy is appended, so its key is the last one; it is then selected, shown, and given
    // this panel's enabled state.
    addItem((AAttributPanel)m_Prototype.makeDeepSame());
    m_SelectedKey = getLastKey();
    rebuildList();
    updateAccess();
    m_CenterPanel.removeAll();
    getItem(m_SelectedKey).rebuild();
    getItem(m_SelectedKey).setEnabled(isEnabled());
    m_CenterPanel.add(getItem(m_SelectedKey));
    m_ListModel.setSelectedItem(m_SelectedKey);
    updateUI();
  }
//--------------------------------------------------------------------
  public void removeCurrentItem()
                                                           {
           String  Key;
    
    // The neighbour must be found before the removal because getPreviousKey uses the index of the
    // selected key. With keys [A,B,C], removing A selects B, removing C selects B, and removing
    // the only remaining key gives null.
    Key = getPreviousKey();
    removeItem(m_SelectedKey);
    m_SelectedKey = Key;
    rebuildList();
    updateAccess();
    if (m_SelectedKey != null) m_ListModel.setSelectedItem(m_SelectedKey);
    m_CenterPanel.removeAll();
    if (m_SelectedKey != null)
    { getItem(m_SelectedKey).rebuild();
      getItem(m_SelectedKey).setEnabled(isEnabled());
      m_CenterPanel.add(getItem(m_SelectedKey));
    }
    else
    { m_Prototype.rebuild();
      m_Prototype.setEnabled(false);
      m_CenterPanel.add(m_Prototype);
    }
    updateUI();
    // Marks a structural change; edits inside the item panels are tracked by the items themselves.
    m_Modified = true;
  }
//--------------------------------------------------------------------
  public void permutWithPrevious()
                                                           {
           int    Index;
           AAttributPanel Pan;
    
    Index = m_ListKey.indexOf(m_SelectedKey);
    // The first entry cannot move up. The swap removes at Index and inserts at Index - 1 in both
    // arrays so they stay aligned: [A,B,C] with C selected gives [A,C,B]. The center panel is left
    // alone since the same panel stays selected, but the model is refilled, so the key must be
    // selected again.
    if (Index != 0)
    { Pan = getItem(m_SelectedKey);
      m_ListKey.remove(Index);
      m_ListPan.remove(Index);
      m_ListKey.insert(Index - 1,m_SelectedKey);
      m_ListPan.insert(Index - 1,Pan);
      rebuildList();
      updateAccess();
      m_ListModel.setSelectedItem(m_SelectedKey);
      m_Modified = true;
    }
  }
//--------------------------------------------------------------------
  public void permutWithNext()
                                                           {
           int    Index;
           AAttributPanel Pan;
    
    Index = m_ListKey.indexOf(m_SelectedKey);
    // Mirror of permutWithPrevious, skipped for the last entry: [A,B,C] with A selected gives
    // [B,C] after the removal, then [B,A,C] after inserting at 1.
    if (Index != (m_ListKey.getCount() - 1))
    { Pan = getItem(m_SelectedKey);
      m_ListKey.remove(Index);
      m_ListPan.remove(Index);
      m_ListKey.insert(Index + 1,m_SelectedKey);
      m_ListPan.insert(Index + 1,Pan);
      rebuildList();
      updateAccess();
      m_ListModel.setSelectedItem(m_SelectedKey);
      m_Modified = true;
    }
  }
//--------------------------------------------------------------------
  public void setTitle(String Title)
                                                           {
    // Read only by rebuild, and only when the border is managed, so the new title shows after the
    // next rebuild.
    m_Title = Title;
  }
//--------------------------------------------------------------------
  public void setPrototypeName(String N)
                                                           {
    // addItem uses this as the key prefix, so it must be set before items are added.
    m_ProtoName = N;
  }
//--------------------------------------------------------------------
  public void setPrototype(AAttributPanel A)
                                                           {
    m_Prototype = A;
  }
//--------------------------------------------------------------------
  public AAttributPanel getPrototype()
                                                           {
    return m_Prototype;
  }
//--------------------------------------------------------------------
  public void enableAddOperation(boolean E)
                                                           {
    // updateAccess only changes whether the button is enabled; whether the move buttons are laid
    // out at all is decided in rebuild.
    m_EnableAdd = E;
    updateAccess();
  }
//--------------------------------------------------------------------
  public boolean isAddOperationEnabled()
                                                           {
    return m_EnableAdd;
  }
//--------------------------------------------------------------------
  public void enableDelOperation(boolean E)
                                                           {
    m_EnableDel = E;
    updateAccess();
  }
//--------------------------------------------------------------------
  public boolean isDelOperationEnabled()
                                                           {
    return m_EnableDel;
  }
//--------------------------------------------------------------------
  public void enablePushOperation(boolean E)
                                                           {
    m_EnablePush = E;
    updateAccess();
  }
//--------------------------------------------------------------------
  public boolean isPushOperationEnabled()
                                                           {
    return m_EnablePush;
  }
//--------------------------------------------------------------------
  public void enablePopOperation(boolean E)
                                                           {
    m_EnablePop = E;
    updateAccess();
  }
//--------------------------------------------------------------------
  public boolean isPopOperationEnabled()
                                                           {
    return m_EnablePop;
  }
//--------------------------------------------------------------------
  public void manageBorder(boolean isManaged)
                                                           {
    // When true, rebuild uses a TitledBorder carrying m_Title, otherwise a plain EtchedBorder; the
    // choice takes effect at the next rebuild.
    m_isBorderManaged = isManaged;
  }
//--------------------------------------------------------------------
  public boolean isBorderManaged()
                                                           {
    return m_isBorderManaged;
  }
//--------------------------------------------------------------------
  public int getListSize()
                                                           {
    return m_ListPan.getCount();
  }
//--------------------------------------------------------------------
  public AAttributPanel getItem(String Key)
                                                           {
           AAttributPanel Res;
    
    Res = null;
    // The panel is found through the index of the key in the parallel array; the result is null
    // when the key is absent.
    if (m_ListKey.hasItem(Key))
    { Res = (AAttributPanel)m_ListPan.getItem(m_ListKey.indexOf(Key));
    }
    
    return Res;
  }
//--------------------------------------------------------------------
  public IIterator getItems()
                                                           {
           Array     A;
    
    // Returns an iterator over a fresh Array filled with the current panels, so adding or removing
    // items during the walk does not change the sequence being walked.
    A = new Array();
    for (int i = 0;i < m_ListPan.getCount();i++)
    { A.append(m_ListPan.getItem(i));
    }
    
    return A.getItems();
  }
//--------------------------------------------------------------------
  public void removeItem(String Key)
                                                           {
           int    Index;
    
    // Removes the same index from both arrays and does nothing for an unknown key. The combo
    // model, the center panel and m_SelectedKey are not updated here.
    if (m_ListKey.hasItem(Key))
    { Index = m_ListKey.indexOf(Key);
      m_ListPan.remove( Index)
              ;
      m_ListKey.remove( Index);
    }
  }
//--------------------------------------------------------------------
  public void clear()
                                                           {
    m_ListPan.clear();
    m_ListKey.clear();
    // Resetting the counter makes the next key suffix 0 again. A remembered m_SelectedKey is no
    // longer present afterwards, so the next rebuild replaces it with the first key.
    m_LastId = 0;
  }
//--------------------------------------------------------------------
  public void addItem(AAttributPanel Pan)
                                                           {
           String Key;
    
    // A key is the prototype name plus a counter that only grows until clear, so keys stay unique
    // after deletions. With name P, three adds give P n°0, P n°1 and P n°2; after deleting P n°1,
    // the next add gives P n°3.
    Key = m_ProtoName;
    Key += " n°"+m_LastId;
    m_ListPan.append(Pan);
    m_ListKey.append(Key);
    m_LastId++;
  }
//--------------------------------------------------------------------
  public void addItems(IIterator Iter)
                                                           {
    // Each panel gets a freshly generated key; any key it had in another list is not kept.
    Iter.start();
    while (!Iter.exhausted())
    { addItem((AAttributPanel)Iter.getItem());
      Iter.next();
    }
  }
//--------------------------------------------------------------------
  public boolean hasItem(String Key)
                                                           {
    return m_ListKey.hasItem(Key);
  }
//--------------------------------------------------------------------
  public String getFirstKey()
                                                           {
           String Res;
    
    Res = null;
    if (m_ListKey.getCount() != 0)
    { Res = (String)m_ListKey.getItem(0);
    }
    
    return Res;
  }
//--------------------------------------------------------------------
  public String getPreviousKey()
                                                           {
           String  Res;
           int     Index;
                                                           
    Res = null;
    // Picks the entry before the selected one, or the second entry when the first is selected. The
    // result is null when nothing is selected or the selected key is the only one.
    if (m_SelectedKey != null)
    { Index = m_ListKey.indexOf(m_SelectedKey);
      if (Index > 0)
      { Res = (String)m_ListKey.getItem(Index - 1);
      }
      else if (m_ListKey.getCount() > 1)
      { Res = (String)m_ListKey.getItem(1);
      }
    }
    return Res;
  }
//--------------------------------------------------------------------
  public String getLastKey()
                                                           {
           String Res;
    
    Res = null;
    if (m_ListKey.getCount() != 0)
    { Res = (String)m_ListKey.getItem(m_ListKey.getCount()-1);
    }
    
    return Res;
  }
//--------------------------------------------------------------------
  public String getMessage()
                                                           {
           IIterator Iter;
           String    Res;
    
    Iter = getItems();
    Res = null;
    Iter.start();
    // Stops at the first invalid item in list order and returns its message; the result is null
    // when every item is valid or the list is empty.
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
    // Each item is rebuilt after being enabled or disabled so its components show the new state;
    // the prototype is not touched here.
    IIterator Iter = m_ListPan.getItems();
    Iter.start();
    while (!Iter.exhausted())
    { ((AAttributPanel)Iter.getItem()).setEnabled( Enable);
      ((AAttributPanel)Iter.getItem()).rebuild();
      Iter.next();
    }
  }
//--------------------------------------------------------------------
  public void noValue()
                                                           {
           IIterator Iter;
    
    Iter = getItems();
    Iter.start();
    while (!Iter.exhausted())
    { ((AAttributPanel)Iter.getItem()).noValue();
      Iter.next();
    }
  }
//--------------------------------------------------------------------
  public void rebuild()
                                                           {
           JPanel Pan;
    
    // Rebuilds the whole component tree from the current state and creates the combo model, combo
    // box and center panel that the list operations rely on.
    removeAll();
    
    setLayout(new BorderLayout());
    if(!isBorderManaged())
    { setBorder(new EtchedBorder());
    }
    else
    { setBorder(new TitledBorder(new EtchedBorder(),m_Title));
    }
    
    m_ListModel   = new DefaultComboBoxModel();
    rebuildList();
    // The listener is registered after the model is filled, so filling it here does not reach
    // itemStateChanged.
    m_SelectionBox = new JComboBox(m_ListModel);
    m_SelectionBox.addItemListener(this);
    add(m_SelectionBox,BorderLayout.NORTH);
    
    m_CenterPanel = new JPanel();
    m_CenterPanel.setLayout(new GridLayout(1,1));
    // Falls back to the first key when nothing is selected or the remembered key has been removed,
    // for example after clear.
    if ((m_SelectedKey == null) || (!hasItem(m_SelectedKey)))
    { m_SelectedKey = getFirstKey();
    }
    if (m_SelectedKey != null)
    { getItem(m_SelectedKey).rebuild();
      getItem(m_SelectedKey).setEnabled(isEnabled());
      m_CenterPanel.add(getItem(m_SelectedKey));
    }
    else
    { m_Prototype.rebuild();
      m_Prototype.setEnabled(false);
      m_CenterPanel.add(m_Prototype);
    }
    add(m_CenterPanel,BorderLayout.CENTER);
    
    Pan = new JPanel();
    // With either move operation enabled, the four buttons fill a 2x2 grid, Add and Up above
    // Delete and Down; otherwise only Add and Delete sit side by side.
    if ((isPopOperationEnabled() ) ||
        (isPushOperationEnabled()))
    { Pan.setLayout(new GridLayout(2,2));
      Pan.add(m_Add );
      Pan.add(m_Push);
      Pan.add(m_Del );
      Pan.add(m_Pop );
    }
    else
    { Pan.setLayout(new GridLayout(1,2));
      Pan.add(m_Add );
      Pan.add(m_Del );
    }
    add(Pan,BorderLayout.SOUTH);
    
    updateAccess();
    m_ListModel.setSelectedItem(m_SelectedKey);
  }
//--------------------------------------------------------------------
  public void rebuildList()
                                                            {
           IIterator Iter;
    
    // Refills the model in key order. Every structural operation calls this, so the combo box
    // mirrors m_ListKey.
    m_ListModel.removeAllElements();
    if (m_ListKey.getCount() != 0)
    { Iter = m_ListKey.getItems();
      Iter.start();
      while (!Iter.exhausted())
      { m_ListModel.addElement(Iter.getItem());
        Iter.next();
      }
    }
  }
//--------------------------------------------------------------------
  public void updateAccess()
                                                           {
    if (m_SelectionBox != null)
    { m_SelectionBox.setEnabled(m_ListModel.getSize() > 0);
      m_SelectionBox.setEditable(false);
    }
    m_Add.setEnabled( isAddOperationEnabled());
    m_Del.setEnabled( isDelOperationEnabled() && 
                  (  m_ListKey.getCount() != 0 ));
    m_Push.setEnabled(isPushOperationEnabled() && 
                  (  m_ListKey.getCount() > 1  ) && 
                  (  m_ListKey.indexOf(m_SelectedKey) != 0));
    m_Pop.setEnabled( isPopOperationEnabled() && 
                  (  m_ListKey.getCount() > 1  ) && 
                  (  m_ListKey.indexOf(m_SelectedKey) != (m_ListKey.getCount() - 1)));
  }
//-----------------------------------------------------------------------------
  public boolean isContentValid()
                                                            {
           boolean        Result;
           IIterator      Iter;
    
    Result = true;
    // An empty list counts as valid; otherwise the loop stops at the first invalid item.
    if (getListSize() != 0)
    { Iter = getItems();
      Iter.start();
      while (Result && !Iter.exhausted())
      { Result = ((AAttributPanel)Iter.getItem()).isContentValid();
        Iter.next();
      }
    }
    return Result;
  }
//--------------------------------------------------------------------
  public boolean isModified()
                                                           {
           boolean        Result;
           IIterator      Iter;
    
    Result = false;
    Result = m_Modified;
    // True if entries were removed or reordered since the last unmodified call, or if any item
    // reports a change; the scan stops at the first modified item.
    if (getListSize() != 0)
    { Iter = getItems();
      Iter.start();
      while (!Result && !Iter.exhausted())
      { Result = ((AAttributPanel)Iter.getItem()).isModified();
        Iter.next();
      }
    }
    return Result;
  }
//--------------------------------------------------------------------
  public void unmodified()
                                                           {
           IIterator      Iter;
    
    if (getListSize() != 0)
    { Iter = getItems();
      Iter.start();
      while (!Iter.exhausted())
      { ((AAttributPanel)Iter.getItem()).unmodified();
        Iter.next();
      }
    }
    // The list's own structural flag is cleared after every item has been reset.
    m_Modified = false;
  }
//--------------------------------------------------------------------
  public IIJLObject makeSame()
                                                            {
           AttributListPanel Res;
    
    // The copy shares the prototype and the same item panel objects, with no makeDeepSame call.
    // The name is set before addItems because addItem builds keys from it. Keys are renumbered
    // from 0, so P n°0 and P n°2 come out as P n°0 and P n°1. The final rebuild applies all the
    // copied settings.
    Res = new AttributListPanel();
    
    Res.setPrototype(m_Prototype);
    Res.setPrototypeName(m_ProtoName);
    Res.setTitle(      m_Title     );
    Res.addItems(    m_ListPan.getItems());
    Res.manageBorder(  isBorderManaged());
    Res.enableAddOperation( isAddOperationEnabled());
    Res.enableDelOperation( isDelOperationEnabled());
    Res.enablePushOperation(isPushOperationEnabled());
    Res.enablePopOperation( isPopOperationEnabled());
    Res.rebuild();
    
    return Res;
  }
//--------------------------------------------------------------------
  public com.renrirex.core.IIJLObject makeDeepSame()
                                                           {
           AttributListPanel Res;
           IIterator         Iter;
    
    Res = new AttributListPanel();
    
    Iter = m_ListPan.getItems();
    
    // Unlike makeSame, this deep copies the prototype and each item in order, so the copy can be
    // edited apart from this list; keys are renumbered the same way.
    Res.setPrototype((AAttributPanel)m_Prototype.makeDeepSame());
    Res.setPrototypeName(m_ProtoName);
    Res.setTitle(        m_Title     );
    Iter.start();
    while (!Iter.exhausted())
    { Res.addItem((AAttributPanel)(((IIJLObject)Iter.getItem()).makeDeepSame()));
      Iter.next();
    }
    Res.manageBorder(  isBorderManaged());
    Res.enableAddOperation( isAddOperationEnabled());
    Res.enableDelOperation( isDelOperationEnabled());
    Res.enablePushOperation(isPushOperationEnabled());
    Res.enablePopOperation( isPopOperationEnabled());
    Res.rebuild();
    
    return Res;
  }
//############################################################# Membres privees    
  private DefaultComboBoxModel m_ListModel           = null;
  private JComboBox      m_SelectionBox     = null;
  private JPanel         m_CenterPanel      = null;
  private JButton        m_Add              = null;
  private boolean        m_EnableAdd        = true;
  private JButton        m_Del              = null;
  private boolean        m_EnableDel        = true;
  private JButton        m_Push             = null;
  private boolean        m_EnablePush       = true;
  private JButton        m_Pop              = null;
  private boolean        m_EnablePop        = true;
  private String         m_ProtoName        = null;
  /**
   * Template copied by newItem, and shown disabled when the list is empty.
   */
  private AAttributPanel m_Prototype        = null;
  /**
   * Suffix for the next generated key; only clear resets it.
   */
  private int            m_LastId           = 0;
  private String         m_Title            = null;
  private Array          m_ListPan          = null;
  private Array          m_ListKey          = null;
  /**
   * Key of the panel shown in the center, or null when the list is empty.
   */
  private String         m_SelectedKey      = null;
  private boolean        m_isBorderManaged  = true;
  /**
   * Off while a button operation runs, so that selection changes driven by the model are ignored
   * by itemStateChanged.
   */
  private boolean        m_ManageEvents     = true;
  /**
   * Set by removal and reordering, and reset by unmodified.
   */
  private boolean        m_Modified         = false;
}
