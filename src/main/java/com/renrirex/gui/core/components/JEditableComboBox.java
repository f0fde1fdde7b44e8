package com.renrirex.gui.core.components;

import com.renrirex.core.string.StringTools;
import com.renrirex.dcp.collections.Array;
import com.renrirex.gui.core.properties.ChoiceProperty;
import com.renrirex.gui.core.properties.DefaultProperties;
import com.renrirex.gui.core.properties.IComponent;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IProperty;
import com.renrirex.gui.core.properties.StringProperty;

import java.util.StringTokenizer;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * La liste contenue dans cette combo box peut etre modifiee.
 * Les proprietes sont egalements modifiables :
 *   - contenu de la liste (separe par des \n au niveau du String)
 *   - index de la selection.
 * A la modification des proprietes, les donnees de
 * la liste sont recomposees (la donnee de selection
 * est simplement un entier).
 */

public class JEditableComboBox extends JComboBox implements IComponent {
  
    public final String s_ListContentProperties = "Liste";
    public final String s_ListSelectionProperties = "Selection";
    
    /**
     * The two characters backslash and n, not a newline; convertDelim turns them into s_ENDL so
     * one line of property text can hold several items.
     */
    public final String s_ListSep = "\\n";
    public final String s_ENDL = "\n";

	/**
	 * Charge les donnees dans des proprietes.
	 */

	public void createProperties(IProperties parent) {

  // donnees de la liste 

    StringProperty listContent = new StringProperty();
    listContent.setValue(getListContent());
    listContent.setName("Liste");
    parent.addProperty(listContent);

  // donnees de la selection 

    ChoiceProperty listSelection = new ChoiceProperty();
    ComboBoxModel model = getModel();
    int count = model.getSize();
    int i=0;
    // Choices are the index strings, so three items give "0", "1" and "2".
    String[] tab = new String[count];
    for (i=0; i<count; i++) {
      tab[i] = String.valueOf(i);
    }
    listSelection.setChoices(tab);
    listSelection.setName("Selection");
    if (tab.length>0) {
      // getValueIndex never returns below 0, so this index stays in range whenever the list has
      // items.
      listSelection.setValue(tab[getValueIndex()]);
    } else {
      listSelection.setValue("");
    }
    parent.addProperty(listSelection);
  }

  private DefaultProperties m_Properties = new DefaultProperties();

  public IProperties getProperties () {
	  return m_Properties;
  }
 public IProperty getProperty (String propertyName) {
	   return getProperties().getProperty(propertyName);
 }
  
  public void applyPropertyChange (IProperty prop) throws Exception {
    getProperties().applyPropertyChange(prop);
    // The property is stored before it is applied, so it is kept even if parsing the selection
    // throws.
    if (prop.getName().equals("Liste")) {
      setListContent(prop.stringValue());
    } else if (prop.getName().equals("Selection")) {
      if (prop.getValue()!=null) {
        setValueIndex(prop.stringValue());
      }
    }
  }

	public void onComponentEvent (int componentEvent) {
	}
  
  /**
   * Donnees de la liste.
   */
  
  private String m_ListContent = "";
  
  /**
   * Retourne le contenu de la liste (elements separes par un \n, les espaces de chaque item sont conservees).
   */
  
  public String getListContent () {
    // The model is read back only when m_ListContent is null; setListContent(Object[]) leaves
    // m_ListContent unchanged.
    String result = m_ListContent;
    if (result==null) {
      int i=0;
      result = "";
      int count = getModel().getSize();
      for (i=0; i<count; i++) {
        result = result + getModel().getElementAt(i).toString();
        if (i!=count-1) {
          // Items are joined with the escaped separator, so "a" and "b" give the text a\nb, which
          // setListContent(String) splits back into two items.
          result = result + s_ListSep;
        }
      }
    }
    return result;
  }
  
  /**
   * Charge une String chaine contenant les elements de la liste separes par un \n.
   */
  
  public void setListContent (String content) {
    m_ListContent = content;
    // StringTokenizer skips empty tokens, so blank lines between items add no empty entries.
    StringTokenizer tokenizer = new StringTokenizer(convertDelim(content),s_ENDL);
    Array list = new Array();
    while (tokenizer.hasMoreElements()) {
      list.append(tokenizer.nextElement());
    }
    setListContent(list.toArray());
  }
  
  /**
   * Charge le contenu de la liste avec les elements du tableau.
   */
  
  public void setListContent (Object[] list) {
    setModel(new DefaultComboBoxModel(list));
    doLayout();
  }
  
  /**
   * Retourne la selection courante.
   */
  
  public int getValueIndex () {
    int result = 0;
    int idx = getSelectedIndex();
    // No selection (-1) is reported as 0.
    if (idx > 0) {
      result = idx;
    }
    return result;
  }
  
  /**
   * Charge la selection.
   */
  
  public void setValueIndex (int idx) {
    ComboBoxModel model = getModel();
    int count = model.getSize();
    if (idx >= 0 && idx < count) {
      setSelectedIndex(idx);
    }
  }
  
  public String convertDelim (String src) {
    return StringTools.replace(src,s_ListSep,s_ENDL);
  }
  
  public void setValueIndex (String idx) {
    // An empty string leaves the selection unchanged, and non-numeric text throws
    // NumberFormatException.
    if (idx.length()>0) {
      setValueIndex(Integer.valueOf(idx).intValue());
    }
  }
}
