package com.renrirex.ihm.attributs.panels;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.attributs.AAttributPanel;
import com.renrirex.ihm.components.iComponent;
import com.renrirex.ihm.event.ModificationEvent;
import com.renrirex.ihm.event.ModificationListener;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
* Composant présentant un panel d'informations. Ce panel contient un label
* permettant d'afficher le nom du champ, et un composant de saisie
* {@link iComponent}.
*/

//------------------------------------------------------------------------------

public class SingleAttributPanel

       extends AAttributPanel implements ModificationListener {

    /**
    * CTor.
    */

    public SingleAttributPanel() {
        super();
        
        m_Lbl       = new JLabel();
        // setComponent must be called before rebuild, isContentValid, isModified, unmodified,
        // noValue or getMessage. Only setEnabled checks for a null component.
        m_Component = null;      //+ C'est fait pour tout component ...
        m_Listeners =  new Array();

   }

    /**
    * Fixe le label associé au panel.
    * @param Lbl Label.
    */

    public void   setLabel (String Lbl) {
        m_Lbl.setText (Lbl);
    }
    
     /**
    * Retourne le label associé au panel.
    * @return Label
    */

    public String getLabel () {
        return m_Lbl.getText();
    }

    /**
    * Fixe le composant associé au panel.
    * @param JC Composant que doit contenir le panel.
    */

    public void setComponent (iComponent  JC) {
        // The new component shows after the next rebuild.
        m_Component = JC;
    }


    /**
    * Retourne le composant associé au panel.
    * @return Composant
    */

    public iComponent getComponent()  {
        return m_Component;
    }

    /**
    * Returns message when mistake occurs.
    * @return Message (null if no mistake).
    */

    public String getMessage() {
        return getComponent().getErrorMessage();
    }

    /**
    * Cette méthode permet d'activer/desactiver le panel.
    */

    public void setEnabled (boolean Enable) {
        super.setEnabled (Enable);
        if (m_Component != null) {
            m_Component.setEnabled (Enable);
        }
    }

    /**
    * Méthode permettant de savoir si le champ contient une valeur correcte.
    * Cette methode appelle la methode isContentValid du component.
    */

    public boolean isContentValid() {
        return getComponent().isContentValid();
    }

    /**
    * Teste si le contenu du champ de saisie a été modifié.
    * La methode isModified du composinant est override et cette methode appelle
    * la methode du component.
    */

    public boolean isModified() {
        return m_Component.isModified();
    }

    /**
    * Fixe à faux la propriété "modified" du panel {@link AAttributPanel}
    */

    public void  unmodified() {
        m_Component.unsetModified();
    }

    /**
    * Fixe une valeur nulle. (version plus clean que setValue(null))
    */

    public void noValue() {
        getComponent().noValue();
    }

    /**
    * On force la régénération des composants par ce panel.
    */

    public void rebuild() {

        this.removeAll();

        // One row with two equal cells: the label on the left, the component on the right.
        this.setLayout (new GridLayout (1,2));
        m_Lbl.setHorizontalAlignment (JLabel.CENTER);
        this.add (m_Lbl);
        // The component must also be a JComponent, or this cast throws.
        this.add ((JComponent) m_Component);
        // Editability follows the panel's enabled state at rebuild time.
        m_Component.setEditable (this.isEnabled());

    }

    /**
    * Ajoute un listener de modification.
    * @param ML Listener
    */

    public void addModificationListener (ModificationListener ML) {

        m_Listeners.append (ML);
    }

   /**
    * Transmet l'événement de modification aux listeners.
    * @param evt Event.
    */

    public void onModification (ModificationEvent evt) {

        // The event goes to each listener in the order the listeners were added.
        if (m_Listeners.getCount() != 0) {

            IIterator  iter = m_Listeners.getItems();

            iter.start();
            while (!iter.exhausted()) {

                ((ModificationListener)iter.getItem()).onModification (evt);
            iter.next();
            }
        }
    }

    /**
    * Create a shallow copy of the {@link SingleAttributPanel}.
    */

    public IIJLObject makeSame() {

        SingleAttributPanel Res = new SingleAttributPanel();

        Res.setLabel (m_Lbl.getText());
        // The copy shares this component. Swing keeps it in only one parent, so rebuilding one
        // panel takes it from the other. Listeners are not copied.
        Res.setComponent (this.getComponent());

        return Res;
    }

    /**
    * Create a deep copy of the {@link SingleAttributPanel}.
    * i.e: the component is copied too.
    */

    public IIJLObject makeDeepSame() {

        SingleAttributPanel Res = new SingleAttributPanel();

        Res.setLabel (m_Lbl.getText());
        // This requires a component to be set. Listeners are not copied.
        Res.setComponent ((iComponent) this.getComponent().makeDeepSame());

        return Res;
    }




//++++ attributs

    private   JLabel                m_Lbl              = null; //+ Label associé au panel.
    private   iComponent            m_Component        = null; //+ Champ de saisie.
    private   Array                 m_Listeners        = null; //+ Listen Listeners.
}
