package com.renrirex.ihm.values.tools;

import com.renrirex.core.IParametersSet;
import com.renrirex.core.IValue;
import com.renrirex.core.Parameter;
import com.renrirex.core.ParametersSet;
import com.renrirex.core.exceptions.NotUpdatedException;
import com.renrirex.core.values.BooleanValue;
import com.renrirex.core.values.ChoiceValue;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.IDocument;
import com.renrirex.ihm.values.components.JCompositeValuePanel;
import com.renrirex.ihm.values.components.JCompositeValueTable;
import com.renrirex.ihm.values.components.valuetable.CompositeValueTableModel;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Classe utilitaire.
 * R?cup?re un document lors d'un changement, met ? jour l'utilitaire g?n?rique
 * puis permet d'afficher et sauvegarder les param?tres ? la demande.
 */
public class IcareUtilities extends SwingUtilitiesEx {
	
	private IDocument m_Document = null;
	private IParametersSet m_DocumentParametersSet = null;
	private IParametersSet m_Parameters = new ParametersSet();
  private Repository m_ObjectsRepository = new Repository();
  private Component m_ParentComponent = null;
	
	/** Constructeur */
	public IcareUtilities() { }
	
	/**
	 *	 @return Document associ?.
	 *	 @exception NullPointerException si pas de document associ?.
	 */
	public IDocument getDocument() 
	{  
		if (!hasDocument())
		{
			// Failing here rather than returning null makes updateDocument and setParametersSet
			// stop at once when no document is attached.
			throw new NullPointerException("L'utilitaire doit avoir un document pour effectuer cette fonctionnalit\u00e9");
		}
		return m_Document;	 
	}

	/** Renseigne le document de l'utilitaire */
	public void setDocument(IDocument document) 
	{  	
		m_Document = document;		
    // The hook runs after the new document is stored, so an override sees it; it also runs when
    // the document is set to null.
    updateParametersInfo();
	}

	/** @return Vrai si un document est associ? ? l'utilitaire */
	public boolean hasDocument() { return m_Document != null; }
	
  /**
   * Met ? jour la liste des param?tres du document avec la liste dans
   * l'utilitaire. Met ? jour toutes les vues associ?es au document et 
   * passe l'?tat de modification ? vrai. 
   */
  public void updateDocument()
  {
    // The parameters go into the document set before the views refresh, so the views show the new
    // values. The modified flag is set last. This throws NullPointerException if either the
    // document or its parameter set is missing.
    getDocumentParametersSet().addParameters(getParametersSet().getItems());
    getDocument().updateAllViews();
    getDocument().setModified(true);		
  }  

	/**
	 * Renseigne l'ensemble de param?tres du document de l'utilitaire.
	 */
	public void setDocumentParametersSet(IParametersSet documentPS) 
	{  	
		m_DocumentParametersSet = documentPS;
	}

	/** 
	 *	 @return ensemble de param?tres du document associ?.
	 *	 @exception NullPointerException si pas d'ensemble de param?tres associ?
	 */
	public IParametersSet getDocumentParametersSet() 
	{  
		if (!hasDocumentParametersSet())
		{
			throw new NullPointerException("L'utilitaire doit avoir un ensemble de param\u00e8tres d'un document pour effectuer cette fonctionnalit\u00e9");
		}
		return m_DocumentParametersSet;
	}

	/** @return Vrai si un ensemble de param?tres est associ? ? l'utilitaire */
	public boolean hasDocumentParametersSet() { return m_DocumentParametersSet != null; }			
	
  /**
   * Renseigne l'ensemble de param?tres manipul?s par l'utilitaire en prenant
   * l'ensemble de param?tres du document.
   * @see Parameter
   * @param ids Identifieurs des param?tres manipul?s par l'utilitaire
   */
  public void setParametersSet(String[] ids) 
  {
   	// A document parameter set is required. The working set is cleared first, so earlier ids are
   	// dropped; an empty array leaves it empty.
   	int i = 0, count = ids.length;
   	IParametersSet docSet = getDocumentParametersSet();
   	
   	getParametersSet().clear();
   	
   	for (i = 0;i<count;i++)
   	{
    	getParametersSet().addParameter(docSet.getParameter(ids[i]));  		
   	}
  }
  
  /**
   * Ajoute un ensemble de composants graphiques au r?f?rentiel d'associations
   * param?tre/composants.
   * Si le param?tre est d?j? dans l'ensemble de param?tres, il n'y est pas
   * ajout? une seconde fois.
   * @see #addObject(IValue, Object).
   */
  public void setObjectsSet(Object[][] objects)
  {
    int i = 0, count = objects.length;
    IParametersSet docSet = getDocumentParametersSet();
    String ID = null;
    
    for (i = 0;i<count;i++)
    {
      // Each row holds the String id at [0] and the component at [1]. A parameter is added only
      // once, but every row registers its own component.
      ID = (String) objects[i][0];
      if (!getParametersSet().hasParameter(ID))
      {
        getParametersSet().addParameter(docSet.getParameter(ID));
      }
      // The component is bound to the value now held in the working set, not to a separate lookup
      // in the document set.
      addObject(ID, getParametersSet().getParameter((String) objects[i][0]).getValue(), objects[i][1]);    
    }
  }
  
  /**
   * Enregistre un composant associ? ? un param?tre.
   * @param value Param?tre ? associer.
   * @param object Composant graphique associ?.
   */
  public void addObject(IValue value, Object object)
  {
    // The empty id is used only in error messages raised by the listener.
    addObject("", value, object);
  }
  
  /**
   * Enregistre un composant associ? ? un param?tre.
   * @param ID Identifieur du param?tre.
   * @param value Param?tre ? associer.
   * @param object Composant graphique associ?.
   */
  public void addObject(String ID, IValue value, Object object)
  {
    // Only text fields get a listener that checks entries as they are typed. Other components are
    // read or written only through updateData.
    getObjectsRepository().insert(value, object);
    if (object instanceof JTextField)
    {
      JTextField edit = (JTextField) object;
      ValueListener valueListener = new ValueListener(ID, value, this);
      edit.addActionListener(valueListener);
      edit.addFocusListener(valueListener);
    }
  }
	
  /** Renseigne l'ensemble de param?tres manipul?s par l'utilitaire */
	public void setParametersSet(IParametersSet parameters)
	{
		m_Parameters = parameters;
	}

	/** Ensemble de param?tres manipul?s par l'utilitaire */
	public IParametersSet getParametersSet() { return m_Parameters; }
	
	/**
	 *	 @return R?f?rentiel d'associations entre param?tres et composants
	 * graphiques.
	 */
	protected Repository getObjectsRepository()
	{
		return m_ObjectsRepository;
	}
	
  /**
   * @return Composant associ? au param?tre v.
   * Ce sont les classes de gestion d'affichage (JPanel, JDialog...) qui
   * doivent utiliser cette m?thode.
   */
  public Object getObject(IValue v)
  {
    Object o = getObjectsRepository().getItem(v);
    return o;
  }
	
  /**
   * Indique si un objet est associ? au param?tre identifi? par ID.
   * @param ID Identifieur du param?tre.
   * @return Vrai si une association param?tre/composant est d?finie.
   */
  public boolean hasObject(String ID)
  {
    return getParametersSet().hasParameter(ID)
      && getObjectsRepository().hasKey(getParametersSet().getParameter(ID).getValue());
  } 
  
  /**
   * Recopie et affiche les valeurs de chaque param?tre de l'ensemble de
   * param?tres en fonction de leur type et des composants graphiques associ?s.
   * Le constructeur doit effectuer l'association entre les param?tres et les
   * composants graphiques et utiliser cette m?thode avant l'affichage 
   * (d?part).
   * @param saveAndValidate Indique si il faut effectuer une recopie de la 
   *  valeur contenu dans chaque composant graphique ou si l'on doit les int?ger
   *  au composant graphique avant l'affichage.
   */
  public void updateData(boolean saveAndValidate)
  {
    // A composite value that has its own component is handled as a whole. Otherwise each of its
    // final values is handled with its own component.
    IIterator iterP = getParametersSet().getItems();
    Parameter p = null;
    IValue v = null;
    IIterator iterV = null;
    Object cmp = null;
    boolean updateFinal = true;
    
    iterP.start();
    while (!iterP.exhausted())
    {
      p = (Parameter) iterP.getItem();
      v = p.getValue();
      if (v.isComposite())
      {      	          
        cmp = getObject(v);
        // With no component registered for the composite, it falls back to its final values.
        updateFinal = cmp == null;                
        if (!updateFinal)
        {
          if (saveAndValidate) 
          {
            save(p.getID(), v, cmp);						
          }
          else 
          {
            load(p.getID(), v, cmp);					
          }
        }        
      }
      
      if (updateFinal)
      {
    		iterV = v.getFinalValues();
    		iterV.start();
    		while (!iterV.exhausted())
    		{
    			// v now points to a final value, but p.getID() still names the parent parameter in
    			// messages.
    			v = (IValue) iterV.getItem();
    			if (saveAndValidate) 
          {
            // getObject returns null for an unregistered final value, and save then throws
            // NotUpdatedException. So every final value needs a component.
            save(p.getID(), v, getObject(v));						
          }
          else 
          {
            load(p.getID(), v, getObject(v));			
          }
    			iterV.next();
    		}
      }
      // This resets the flag so one parameter's outcome does not carry over to the next.
      updateFinal = true;      
      iterP.next();
    }    
  }  
  
  /**
   * Permet de sauvegarder le param?tre v (issue d'un param?tre ayant
   * l'identifieur ID) associ? au composant graphique cmp.
   */
  public void save(String ID, IValue v, Object cmp) 
  { 		
    // The type tests are independent. NotUpdatedException is raised when cmp is null or matches
    // none of them.
    boolean saved = false;		
    
    if (cmp != null)
    {
      if (cmp instanceof JTextField) 
      {
        JTextField text = (JTextField) cmp;
        v.setText(text.getText());			
        saved = true;
      }		
      
      if (cmp instanceof ButtonGroup)
      {
        ButtonGroup group = (ButtonGroup) cmp;
        // A button of the group must be selected, because getSelectedButton returns null
        // otherwise.
        v.setText(getSelectedButton(group).getText());			
        saved = true;
      }
      
      if (cmp instanceof JCompositeValuePanel)
      {
        JCompositeValuePanel values = (JCompositeValuePanel) cmp;
        // The nested panel saves through its own utilities; v is not written here.
        values.getUtilities().updateData(true);
        saved = true;
      }
      
      if (cmp instanceof JCheckBox) 
      {
        JCheckBox box = (JCheckBox) cmp;
        // A check box must be bound to a BooleanValue.
        BooleanValue bool = (BooleanValue) v;
        bool.setBoolean(new Boolean(box.isSelected()));
        saved = true;
      }
      
      if (cmp instanceof JComboBox) 
      {
        JComboBox box = (JComboBox) cmp;
        ChoiceValue choice = (ChoiceValue) v;
        choice.updateValue(box.getSelectedIndex());
        saved = true;
      }
      
      if (cmp instanceof JCompositeValueTable)
      {
        JCompositeValueTable table = (JCompositeValueTable) cmp;
        // Only a cell edit still in progress needs committing; the value is not written here.
        if (table.hasEditor())
        {
          table.tryEndEdition();
        }
        saved = true;
      }
      
      if (cmp instanceof JButton) 
      {
        JButton button = (JButton) cmp;
        v.setText(button.getText());			
        saved = true;
      }		      
    }
    if (!saved)
    {
      throw new NotUpdatedException(ID + " not saved !!!!!!!!!!!!!!!!");
    }		      
  }
  
  /**
   * Permet de recharger le param?tre ayant l'identifieur ID dans le composant
   * graphique associ?.
   */
  public void load(String ID, IValue v, Object cmp) 
  {
    boolean loaded = false;
    
    if (cmp != null)
    {	
      if (cmp instanceof JTextField) 
      {
        JTextField text = (JTextField) cmp;
        text.setText(v.getText());						
        loaded = true;
      }		
      
      if (cmp instanceof ButtonGroup)
      {
        ButtonGroup group = (ButtonGroup) cmp;
        // v's text must match a button label, ignoring case. Otherwise no button is found.
        AbstractButton button = getButtonByName(group, v.getText());			
        group.setSelected(button.getModel(), true);
        loaded = true;
      }
      
      if (cmp instanceof JCompositeValuePanel)
      {
        JCompositeValuePanel values = (JCompositeValuePanel) cmp;
        values.getUtilities().updateData(false);
        loaded = true;
      }
      
      if (cmp instanceof JCheckBox) 
      {
        JCheckBox box = (JCheckBox) cmp;
        BooleanValue bool = (BooleanValue) v;
        box.setSelected(bool.getBoolean());
        loaded = true;
      }
      
      if (cmp instanceof JComboBox) 
      {
        JComboBox box = (JComboBox) cmp;	
        ChoiceValue choice = (ChoiceValue) v;
        IValue table = choice.getSource().getValue();
        int i = 0, count = table.getLCount();
        
        // The box is emptied first, so its items are exactly the choice's labels.
        box.removeAllItems();
        for (i = 0;i<count;i++)
        {
          box.addItem(table.getLabels(i, choice.getLabelsVector()));
        }
        
        // This runs after the labels are added, so the choice's line index exists in the box.
        box.setSelectedIndex(choice.getLine());
        loaded = true;
      }
      
      if (cmp instanceof JCompositeValueTable)
      {
        JCompositeValueTable table = (JCompositeValueTable) cmp;
        // The existing model must be a CompositeValueTableModel. It is set again after its source
        // changes so the table refreshes.
        CompositeValueTableModel model = (CompositeValueTableModel) table.getModel();        
        model.setSource(v);
        table.setModel(model);        
        table.doLayout();
        table.updateUI();
        loaded = true;
      }

      if (cmp instanceof JButton) 
      {
        JButton button = (JButton) cmp;
        button.setText(v.getText());			
        loaded = true;
      }		      
    }
    
    if (!loaded)
    {
      throw new NotUpdatedException(ID + " not loaded !!!!!!!!!!!!!!!!");
    }		
  }
  
  /**
   * M?thode ? impl?menter pour mettre ? jour l'affichage en donnant les
   * informations sur les param?tres.
   */
  public void updateParametersInfo()
  {}
  
  /**
   * Recherche le boutton s?lectionn? du groupe.
   * @return Boutton s?lectionn?.
   */
  public AbstractButton getSelectedButton(ButtonGroup group)
  {
    AbstractButton result = null;		
    Enumeration enu_ = group.getElements();
    AbstractButton element = null;										        
    
    // This stops at the first selected button. It returns null for an empty group or when none is
    // selected.
    while ((result == null) && enu_.hasMoreElements())
    {
      element = (AbstractButton) enu_.nextElement();	
      if (element.isSelected()) result = element;
    }
    return result;
  }
  
  /**
   * Recherche le boutton portant le label souhait?.
   * @return Boutton trouv?.
   */
  public AbstractButton getButtonByName(ButtonGroup group, String ID)
  {
    AbstractButton result = null;		
    Enumeration enu_ = group.getElements();
    AbstractButton element = null;										        
    
    while ((result == null) && enu_.hasMoreElements())
    {
      element = (AbstractButton) enu_.nextElement();	
      // The first label matching ID, ignoring case, wins. It returns null when none match.
      if (element.getText().equalsIgnoreCase(ID)) result = element;
    }
    return result;
  }
  
  public Component getParentComponent() { return m_ParentComponent; }
  public void setParentComponent(Component parent) {m_ParentComponent = parent;}  
}
