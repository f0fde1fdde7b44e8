package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.event.DirectoryCmdGroupEvent;
import com.renrirex.ihm.ex.commands.event.iDirectoryCmdGroupListener;
import com.renrirex.io.FileList;
import com.renrirex.system.FileSystem;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Commande présentant une liste de répertoires (FileList) dans une combo box
 */
public class UiDirectoryCmdGroup extends UiCommand implements ChangeListener, ItemListener
{

	

     public UiDirectoryCmdGroup()
    {
        m_Model = new DefaultComboBoxModel();
        m_TBComp=new JComboBox(m_Model);
        // The flag m_isListeningCB starts true, so selection changes are handled as soon as the
        // command is built.
        m_TBComp.addItemListener(this);
    }
     
    
     public UiDirectoryCmdGroup(String ACmd, String Lbl,String Icon, KeyStroke KS,
             ShortCutManager scManager)
     {
         super(ACmd,Lbl,Icon, KS,scManager);
         m_Model = new DefaultComboBoxModel();
         m_TBComp=new JComboBox(m_Model);
         m_TBComp.addItemListener(this);
     }

        
    
	public void addDirectoryCmdGroupListener(iDirectoryCmdGroupListener SGL)
	{
		// Directory listeners share the command listener list. fireCommandEvent skips them unless
		// they also implement iCommandListener.
		getCommandListeners().append(SGL);
	}

	public void removeDirectoryCmdGroupListener(iDirectoryCmdGroupListener SGL)
	{
		getCommandListeners().removeItem(SGL);
	}

 
    /* 
     * stateChanged(ChangeEvent e)
     * (non-Javadoc)
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     * Réactualise la combo box après une modification de la liste de répertoires
     */
    public void stateChanged(ChangeEvent e)
    {
       
        updateFromDirList();
    }

    public File getState()
    {
        // Returns null when nothing is selected.
        return (File) this.getComponent().getSelectedItem();
    }

    /* 
     * itemStateChanged(ItemEvent e)
     * (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     * Envoi l'information de changement d'item de la combo Box
     */
    public void itemStateChanged(ItemEvent e)
    {
        // JComboBox sends an item event for the deselected entry and another for the selected one.
        // Only the selection event is handled, so each selection change pushes and notifies once.
        if(isListeningCB() && e.getStateChange() == ItemEvent.SELECTED)//cette propriété doit éviter les évènements provoqués par la réinitialisation de la combo
        {    
            Object item = getComponent().getSelectedItem();
            
            if(item instanceof File)
                pushOnTop((File)item);
            else
                pushOnTop((String)item);
            fireGenericCmdGroupEvent(e);
        }
    }

    /**
     * 
     * fireGenericCmdGroupEvent(ItemEvent e)
     * Procédure d'envoi de l'évènement e à tout écouteur iDirectoryCmdGroupListener
     */
    protected void fireGenericCmdGroupEvent(ItemEvent e)
    {
        DirectoryCmdGroupEvent SGE = new DirectoryCmdGroupEvent(this,e);
        IIterator iter = getCommandListeners().getItems();
        iter.start();
        while (!iter.exhausted())
        {
            if (iter.getItem() instanceof iDirectoryCmdGroupListener)
                ((iDirectoryCmdGroupListener) iter.getItem()).stateChanged(SGE);
            iter.next();
        }
    }
    
    public void updateFromDirList()
    {
        //on empêche l'ecoute de la combo box afin de ne pas intervenir à chaque ajout d'item
            enableCBListening(false);
            m_TBComp.removeAllItems();
            // A directory list must be set first, because getDirList() is not checked for null.
            for(int i=0;i<getDirList().count();i++)
                m_TBComp.addItem(getDirList().getFile(i));
            if(m_TBComp.getItemCount()>0)
                m_TBComp.setSelectedIndex(0);
            //on réautorise la mise en écoute de la commande
            enableCBListening(true);
    }
    
    public JComboBox getComponent()
    {
        return m_TBComp;
    }
    
    public void pushOnTop(String Lbl)
    {
        // Requires a directory list to be set. The label is turned into a File before being
        // pushed.
        m_dirList.pushOnTop(FileSystem.makeFile(Lbl));
    }
    
    public void pushOnTop(File file)
    {
        m_dirList.pushOnTop(file);
    }

    
    public void removeFile(File file)
    {
        m_dirList.removeFile(file);
    }
    
    public void removeLabel(String Lbl)
    {
        m_dirList.removeFile(FileSystem.makeFile(Lbl));
    }
    
    public void removeLabel(int LblNum)
    {
        m_dirList.removeFile(LblNum);
    }

    /**
     * @return the m_dirList
     */
    public FileList getDirList() {
        return m_dirList;
    }


    /**
     * @param dirList the m_dirList to set
     */
    public void setDirList(FileList dirList) {
        // Detaching from the old list stops its changes from rebuilding this combo box. dirList
        // must be non-null, and the combo box is not rebuilt until the new list signals a change
        // or updateFromDirList is called.
        if(hasDirList())
            this.m_dirList.removeChangeListener(this);
        this.m_dirList = dirList;
        dirList.addChangeListener(this);
    }


    public boolean hasDirList(){
        return m_dirList!=null;
    }
    
    /**
     * enableCBListening(boolean enable)
     * Permet ou non la prise en compte des changements de sélection d'item de la combo box
     */
    public void enableCBListening(boolean enable) {
        this.m_isListeningCB = enable;
    }


    /**
     * @return the m_isListeningCB
     */
    public boolean isListeningCB()
    {
        return m_isListeningCB;
    }


    /**
     * @param b indique si la combo box est éditable
     */
    public void setIsEditable(boolean b)
    {
        getComponent().setEditable(b);
    }

    /**
     * m_dirList
     * Liste des répertoires affichés dans la combo box.
     */
    private FileList m_dirList = null;

    
    /**
     * m_Model
     * Le modèle de la combo box
     */
    private DefaultComboBoxModel m_Model = null;
    
    /**
     * m_TBComp
     * La combo box affichant les répertoires
     */
    private JComboBox m_TBComp = null;


    /**
     * m_isListeningCB
     * Indique si les changements de sélection de la combo box sont pris en compte
     */
    private boolean m_isListeningCB = true;
}
