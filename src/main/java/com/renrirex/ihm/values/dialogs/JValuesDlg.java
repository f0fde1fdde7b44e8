package com.renrirex.ihm.values.dialogs;

import com.renrirex.core.IParametersSet;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.ihm.JDialogEx;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.IDocument;
import com.renrirex.ihm.values.tools.IcareUtilities;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * La classe de base des boites de dialogue ICare
 */
public class JValuesDlg extends JDialogEx
{
    /**
     * Le constructeur par défaut
     */
    public JValuesDlg()
    {
        // The implicit super() runs first, then the field initialiser creates m_Utilities, then
        // this line links it to the dialog.
        m_Utilities.setParentComponent(this);
    }
    /**
     * Le constructeur avec la boite père
     * @param parent  La boite père
     */    
    public JValuesDlg(Component parent)
    {
        super(parent);
        m_Utilities.setParentComponent(this);
    }
    /**
     * Le constructeur avec la fenêtre père
     * @param parent  La fenêtre père
     */
    public JValuesDlg(Frame parent)
    {
        super(parent);
        m_Utilities.setParentComponent(this);
    }
    /**
     * Le constructeur avec la boite père
     * @param parent  La boite père
     */
    public JValuesDlg(Dialog parent)
    {
        super(parent);
        m_Utilities.setParentComponent(this);
    }
    /**
     * Récupération du document
     * @return	Le document
     */
    public IDocument getDocument()
    {
        return m_Utilities.getDocument();
    }
    /**
     * Instanciation du document de la boite
     * @param document	Le document à éditer
     * @param set		Le set de paramètres du document à éditer
     */
    public void setDocument(IDocument document, IParametersSet set)
    {
        // The document and its parameter set are stored before updateParametersInfo runs, so
        // overrides can read both.
        m_Utilities.setDocument(document);
        m_Utilities.setDocumentParametersSet(set);
        updateParametersInfo();
    }
    /**
     * Accés au set de paramètres du document
     * @return  Le set de paramètres du document 
     */    
    public IParametersSet getDocumentParametersSet()
    {
        return m_Utilities.getDocumentParametersSet();
    }
    /**
     * Accés au set de paramètres de la boite
     * @return  Le set de paramètres de la boite
     */    
    public IParametersSet getParametersSet()
    {
        return m_Utilities.getParametersSet();
    }
    /**
     * Instanciation du set de paramètres de la boite
     * @param names	Les noms des paramètres de la boite 
     */
    public void setParametersSet(String[] names)
    {
    	m_Utilities.setParametersSet(names);
    }
    /**
     * Instanciation du set d'objets de la boite
     * @param objects	Les objets de la boite 
     */
    public void setObjectsSet(Object[][] objects)
    {
    	m_Utilities.setObjectsSet(objects);
    }
    /**
     * Récupération d'un objet d'après la valeur liée
     * @param value	Valeur liée à l'objet
     * @return	L'objet lié à value, null sinon
     */
    public Object getObject(IValue value)
    {
    	return m_Utilities.getObject(value);
    }
    /**
     * Vérifie si la boite possède un objet typé
     * @param objectID L'identifiant de l'objet
     * @return True si la boite possède l'objet, false sinon
     */
    public boolean hasObject(String objectID)
    {
        return m_Utilities.hasObject(objectID);
    }
    /**
     * Mise à jour des données de la boite
     * @param saveAndValidate	True pour soummettre les données de la boite au document,
     * 							false sinon
     */
    public void updateData(boolean saveAndValidate)
    {
        m_Utilities.updateData(saveAndValidate);
    }
    /**
     * Mise à jour des informations concernant le set de paramètres du document
     * à éditer
     *
     */
    public void updateParametersInfo()
    {
    	
    }
    /**
     * Méthode d'accés au bouton Cancel
     */    
    protected void onCancel(ActionEvent e)
    {
        super.onCancel(e);
    }
    /**
     * Méthode d'accés au bouton OK
     */    
    protected void onOK(ActionEvent e)
    {
        try
        {
            // updateDocument runs only if super.onOK returns without a FormatErrorException.
            super.onOK(e);
        
            m_Utilities.updateDocument();
        }
        catch (FormatErrorException ex)
        {
            // Any format error, from either call, is reported to the user and ends the method
            // here.
            SwingUtilitiesEx.showError(this, ex.getMessage());
            return;
        }
    }
    
    /**
     * One helper per dialog. Every constructor points it back at this dialog.
     */
    private IcareUtilities	m_Utilities = new IcareUtilities();
}
