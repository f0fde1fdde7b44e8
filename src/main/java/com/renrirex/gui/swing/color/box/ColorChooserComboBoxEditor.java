package com.renrirex.gui.swing.color.box;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 *  Editeur de combo box qui ignore l'element selectionne
 */
public class ColorChooserComboBoxEditor extends BasicComboBoxEditor {
    /**
     *  Ignore l'element passe : l'editeur n'affiche rien
     *
     *@param  anObject  l'element ignore
     */
    public void setItem(Object anObject) { }
}
