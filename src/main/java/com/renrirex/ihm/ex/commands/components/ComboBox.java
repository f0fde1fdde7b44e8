package com.renrirex.ihm.ex.commands.components;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.event.ModificationEvent;
import com.renrirex.ihm.ex.commands.event.ModificationListener;
import com.renrirex.maths.domain.StringSetDomain;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

//--- ComboBox
// Cette classe est une ComboBox alimentée par un domaine StringSetDomain.
//-------------------------------------------------------------------
public class ComboBox extends JComboBox implements iComponent, ItemListener
{
      public ComboBox ()
      {
            //--- On cre le model de CB.
            m_Model = new DefaultComboBoxModel();
            setModel(m_Model);

            //--- On s'abonne au changement.
            addItemListener(this);

            //--- On cre le tableau des modification Listener.
            m_Listeners = new Array();

      } //--- Fin de ComboBox.ComboBox.

    //--- iComponent
    public void addModificationListener(ModificationListener ML) { m_Listeners.append(ML); }
    public boolean isEnabled()                                              { return(super.isEnabled());              }
    public void setEnabled(boolean Enabled)                                 { super.setEnabled(Enabled);                  }
    public boolean isEditable()                                             { return(super.isEditable());                 }
    public void setEditable(boolean Editable)                               { super.setEditable(Editable);                }
    public boolean isContentValid()                                         { return(true);                      }
    public String getErrorMessage()                                         { return("ComboBox Error");                   }
    public void noValue()
      {
            // At least one item is required. On an empty model, setSelectedIndex(0) throws
            // IllegalArgumentException.
            setSelectedIndex(0);
            unsetModified();
      } //--- Fin de ComboBox.noValue.
    //--- Fin de iComponent
    
    //--- IIJLObject
    public IIJLObject makeSame()                                    { ComboBox      CB;
                                                                // Returns an empty combo box with no domain and no
                                                                // listeners.
                                                                CB = new ComboBox();
                                                                return(CB);             }
    public IIJLObject makeDeepSame()                                { ComboBox      CB;
                                                                CB = new ComboBox();
                                                                return(CB);             }
    //--- Fin de IIJLObject

      //---
      public void rebuildComboBox()
      {
            IIterator               iter;
            String                  Value;

            // m_Domain must be set beforehand, which is why setDomain is the normal way in.
            iter = m_Domain.getItems();
            Value = null;

            //--- On efface tout les items.
            m_Model.removeAllElements();

            //--- On ajoute la liste des items du domaine.
            iter.start();
            while (iter.exhausted() == false)
            {
                  //--- On ajoute la valeur dans le model.
                  Value = (String)iter.getItem();
                  // Items appear in the order the domain iterator gives them.
                  m_Model.addElement(Value);
                  iter.next();
            } //--- Fin de la boucle des valeur du domain.

      } //--- Fin de ComboBox.rebuildComboBox.

      //---
      public void setDomain(StringSetDomain SSD)
      {
            // Replacing the domain drops the current items and the current selection.
            m_Domain = SSD;

            //--- On reconstruit la CB.
            rebuildComboBox();

      } //--- Fin de ComboBox.setDomain

    //--- Implements ItemListener
    public void itemStateChanged(ItemEvent e)
      {
            //--- On signal la modification.
            m_Modified = true;

            //--- On prévient les listeners.
            if (m_Listeners.getCount() != 0)
            {
                  IIterator               iter;

                  iter = m_Listeners.getItems();
                  iter.start();
                  while (iter.exhausted() == false)
                  {
                        ((ModificationListener)iter.getItem()).onModification(new ModificationEvent(this));
                        iter.next();
                  } // --- FIn de la bouche des listeners.

            } //--- Fin si m_Listeners n'est pas vide.
      } //--- Fin de ComboBox.itemStateChanged.

    //--- Fin Implements ItemListener

    //--- IiModifiable
    public boolean isModified()     { return(m_Modified);         }
      public void unsetModified()     { m_Modified = false;         }
     //--- Fin de IiModifiable

    //--- Données membres
    private DefaultComboBoxModel    m_Model = null;
    private StringSetDomain         m_Domain = null;
    private boolean                 m_Modified = false;
    private Array                   m_Listeners = null;
    //--- Fin de Données membres

} //--- Fin de la classe ComboBox
//-------------------------------------------------------------------
