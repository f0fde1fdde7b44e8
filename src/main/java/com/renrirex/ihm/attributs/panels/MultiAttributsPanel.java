package com.renrirex.ihm.attributs.panels;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.attributs.AAttributPanel;

import java.awt.GridLayout;

import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
* Cette classe permet de rassembler plusieurs champs à l'intérieur d'un
* seul composant. Ce processus est récursif, c'est à dire qu'il est tout
* à fait possible de créér un composant {@link MultiAttributsPanel} contenant
* un composant {@link MultiAttributsPanel} contenant ... Un composant qui contient
* d'autres composants s'appele un Composant Composite (Pattern).
*/

public  class    MultiAttributsPanel
       extends   AAttributPanel  {

    /**
    * Ctor
    */

    public MultiAttributsPanel () {
        super();
        
        // The title starts empty, so a managed border shows an empty title until setTitle is
        // called.
        m_Title           = "";
        m_isBorderManaged = true;
        m_FieldList       = new Array();

    }

    public void setTitle (String Lbl) {
        // Only rebuild reads the title, so a new title shows after the next rebuild.
        m_Title = Lbl;
    }

    /**
    * Supprime de la liste tous les attributs.
    */

    public void removeAllAttributs() {
        m_FieldList.clear();
    }

    /**
    * Ajoute un attribut à la fin de la liste.
    * @param AP Attribut
    */

    public void  addAttribut (AAttributPanel AP) {
        // Layout and children are set only in rebuild, so additions show after the next rebuild.
        m_FieldList.append (AP);
    }


    /**
    * Ajoute une liste d'attributs.
    */

    public void addAttributs (IIterator Iter) {
        // Every item must be an AAttributPanel. All loops in this class cast each item and would
        // throw ClassCastException otherwise.
        m_FieldList.appends (Iter);
    }

    /**
    * Retourne le nombre d'attributs.
    * @return Nombre d'attributs
    */

    public int  getAttributCount() {
        return   m_FieldList.getCount();
    }


    /**
    * Récupère l'attribut ème.
    * @param i Position
    * @return Attribut
    */

    public AAttributPanel getAttribut (int i) {
            return (AAttributPanel) m_FieldList.getItem (i);
    }


    /**
    * Retourne l'ensemble des attributs du MultiAttributsPanel.
    * @return Container
    */

    public IIterator getAllAttributs() {
        return  m_FieldList.getItems();
    }

    /**
    * Gère ou non la bordure du composant {@link MultiAttributsPanel}.
    */

    public void  manageBorder(boolean isManaged) {
        m_isBorderManaged = isManaged;
    }


    /**
    * Est-que la bordure est gérée.
    * @return Vrai ou Faux
    */

    public boolean isBorderManaged() {
        return m_isBorderManaged;
    }

    /**
    * Returns message when mistake occurs.
    * @return Message (null if no mistake).
    */

    public  String    getMessage() {

        // Only the first invalid child's message is returned. An empty list, or children that are
        // all valid, give null.
        IIterator Iter = getAllAttributs();
        String    Res  = null;

        Iter.start();
        while (Res == null && !Iter.exhausted()) {
            if (!((AAttributPanel) Iter.getItem()).isContentValid()) {
                Res = ((AAttributPanel) Iter.getItem()).getMessage();
            }
            Iter.next();
        }
        return Res;
    }

    /**
    * Cette méthode permet d'activer/desactiver l'ensemble des panels.
    */

    public void setEnabled (boolean Enable) {



        // Each child gets its state before it is rebuilt, so the rebuild reads the state given
        // here.
        super.setEnabled (Enable);
        IIterator Iter = m_FieldList.getItems();
        Iter.start();
        while (!Iter.exhausted()) {
            ((AAttributPanel) Iter.getItem()).setEnabled (Enable);
            ((AAttributPanel) Iter.getItem()).rebuild(); //+ on régénère l'arbre
            Iter.next();
        }
    }


    /**
    * On demande à chaque sous panel s'il est valide.
    * La méthode retourne faux dès qu'il y a une erreur.
    */

    public boolean   isContentValid() {

        // An empty panel is valid. Children after the first invalid one are not asked.
        boolean   Result = true;
        IIterator Iter = getAllAttributs();

        Iter.start();
        while (Result && !Iter.exhausted()) {
           Result = ((AAttributPanel) Iter.getItem()).isContentValid();
           Iter.next();
        }

        return Result;
    }




    /**
    * Dees qu'un champ est modifié, alors ce qui contient
    * ce champ est modifié.
    */

    public boolean   isModified() {

        // An empty panel is never modified. The scan stops at the first modified child.
        boolean   Result = false;
        IIterator Iter = getAllAttributs();

        Iter.start();
        while (!Result && !Iter.exhausted()) {
            Result = ((AAttributPanel) Iter.getItem()).isModified();
            Iter.next();
        }

        return Result;
    }



    /**
    * Fixe à faux la propriété "modified" de chaque {@link AAttributPanel}
    */

    public void  unmodified() {

        IIterator Iter = getAllAttributs();

        Iter.start();
        while (!Iter.exhausted()) {
            ((AAttributPanel) Iter.getItem()).unmodified();
            Iter.next();
        }
    }


    /**
    * No value means clean.
    */

    public void noValue() {

        IIterator Iter = getAllAttributs();

        Iter.start();
        while (!Iter.exhausted()) {
            ((AAttributPanel) Iter.getItem()).noValue();
            Iter.next();
        }
    }


    /**
    * Rebuilds the layout and border, then each lower panel.
    */

    public void rebuild() {
        IIterator Iter = m_FieldList.getItems();

        // Removing everything first keeps repeated rebuilds from adding each child twice.
        this.removeAll();

        // One column with one row per child, e.g. three children give a 3 x 1 grid. With no
        // children the row count is 0, which is allowed because the column count is 1.
        this.setLayout (new GridLayout (this.m_FieldList.getCount(), 1));
        // A titled border is used only when the border is managed; otherwise the border is a plain
        // etched one without a title.
        if (!isBorderManaged()) {
            this.setBorder (new EtchedBorder ());
        } else {
            this.setBorder (new TitledBorder (new EtchedBorder (), m_Title));
        }

        Iter.start();
        while (!Iter.exhausted()) {
            ((AAttributPanel) Iter.getItem()).rebuild();   //+ on regénère l'arbre
            this.add ((AAttributPanel) Iter.getItem());
            ((AAttributPanel) Iter.getItem()).setEnabled (isEnabled());
            Iter.next();
        }
    }

    /**
    * Create a shallow copy of the {@link MultiAttributsPanel}.
    */

    public IIJLObject makeSame() {
        MultiAttributsPanel Res = new MultiAttributsPanel();

        Res.setTitle (m_Title);
        // Children are shared, not copied. Swing keeps a component in only one parent, so
        // rebuilding the copy moves them out of this panel.
        Res.addAttributs (m_FieldList.getItems());
        Res.manageBorder (this.isBorderManaged());
        return Res;
    }

    /**
    * Create a deep copy of the {@link MultiAttributsPanel}.
    * i.e: childrens recursively added.
    */

    public IIJLObject makeDeepSame() {

        IIterator iter = getAllAttributs();
        // The copy is not rebuilt and its enabled state is not copied, so call rebuild before
        // showing it.
        MultiAttributsPanel Res = new MultiAttributsPanel();

        Res.setTitle (m_Title);
        iter.start();
       
        while (!iter.exhausted()) {

            //* On ajoute la copie du sous panel.
            Res.addAttribut ((AAttributPanel) ((AAttributPanel) iter.getItem()).makeDeepSame());
            iter.next();
       }

        Res.manageBorder (this.isBorderManaged());

        return Res;
    }

//++++ attributs

    private   String    m_Title         = null;
    private   Array     m_FieldList     = null;
    private   boolean   m_isBorderManaged = true;
}
