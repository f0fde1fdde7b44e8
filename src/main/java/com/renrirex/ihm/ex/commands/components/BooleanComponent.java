package com.renrirex.ihm.ex.commands.components;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.event.ModificationEvent;
import com.renrirex.ihm.ex.commands.event.ModificationListener;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

//--- BooleanComponent
// Ce composant est le composant Booléen de l'IHM.
//-------------------------------------------------------------
public class BooleanComponent extends JPanel implements iComponent, ActionListener
{
      public BooleanComponent ()
      {
            // One row of two cells: "Vrai" on the left, "Faux" on the right.
            setLayout(new GridLayout(1,2));

            //--- On crée les boutons Vrai et Faux.
            m_TrueToggle = new JToggleButton("Vrai", true);
            m_FalseToggle = new JToggleButton("Faux", false);

            //--- On s'abonne aux actions des boutons.
            m_TrueToggle.addActionListener(this);
            m_FalseToggle.addActionListener(this);

            //--- On cre la ButtonGroup
            m_Grp = new ButtonGroup();

            //--- On peuple.
            add(m_TrueToggle);
            m_Grp.add(m_TrueToggle);
            add(m_FalseToggle);
            m_Grp.add(m_FalseToggle);

            //--- On cre le tableau des modification Listener.
            m_Listeners = new Array();

      } //--- Fin BooleanComponent.BooleanComponent.


    //--- Implements iComponent
      public void addModificationListener(ModificationListener ML) { m_Listeners.append(ML);                     }
      /**
       * Only the true toggle is read. The ButtonGroup makes the false toggle its opposite.
       */
      public boolean getValue()                                               { return(m_TrueToggle.isSelected());         }
      /**
       * setSelected does not fire ActionEvents, so a change made by code neither marks the
       * component modified nor notifies listeners.
       */
      public void setValue(boolean Set)                                       { m_TrueToggle.setSelected(Set);
                                                                        m_FalseToggle.setSelected(!Set);          }
      public boolean isEnabled()                                              { return(super.isEnabled());                 }
      public void setEnabled(boolean Enabled)                                 { super.setEnabled(Enabled);
                                                                        m_TrueToggle.setEnabled(Enabled);
                                                                        m_FalseToggle.setEnabled(Enabled);        }
      /**
       * Editing is not supported here, so setEditable ignores its argument.
       */
      public boolean isEditable()                                             { return(false);                             }
      public void setEditable(boolean Editable)                               {                                            }
      public boolean isContentValid()                                         { return(true);                              }
      public void noValue()
      {
            // true is the default value. The modified flag is cleared afterwards because setting
            // the value is not a user change.
            setValue(true);
            unsetModified();
      } //--- Fin BooleanComponent.noValue.

      public String getErrorMessage()                                         { return("");                                }
    //--- Fin de Implements iComponent

    //--- Implements iModifiable
      public boolean isModified()     { return(m_Modified);  }
    public void unsetModified()     { m_Modified = false;  }
    //--- Fin Implements iModifiable

      //---
      public void actionPerformed(ActionEvent e)
      {
            //--- On rigistre la modification.
            m_Modified = true;

            //--- On vient de modifier le boolen, il faut prvenir nos clients.
            if (m_Listeners.getCount() != 0)
            {
                  IIterator               iter;

                  iter = m_Listeners.getItems();
                  iter.start();
                  while (iter.exhausted() == false)
                  {
                        ((ModificationListener)iter.getItem()).onModification(new ModificationEvent(this));
                        iter.next();
                  } //--- Fin de la boucle d'avertisement des listeners.
            } //--- Fin si m_Listener n'est pas vide.

      } //--- Fin BooleanComponent.actionPerformed

      //---
    public IIJLObject makeSame()                                    { BooleanComponent      BC;
                                                                // Returns a new component in its default state. The
                                                                // value and listeners are not carried over.
                                                                BC = new BooleanComponent();
                                                                return(BC);             }
    public IIJLObject makeDeepSame()                                { BooleanComponent      BC;
                                                                BC = new BooleanComponent();
                                                                return(BC);             }
    //--- Fin Implements IIJLObject

    //--- Données membres
      private JToggleButton   m_TrueToggle = null;
    private JToggleButton   m_FalseToggle = null;
    private ButtonGroup     m_Grp = null;
    private boolean         m_Modified = false;
    private Array           m_Listeners = null;
    //--- Fin de Données membres



} //--- Fin de la classe BooleanComponent
//--------------------------------------------------------------
