/*
 * Keeps one shared list of recently opened files and saves it in the registry under
 * system.environment/recentFiles as numbered keys. It also remembers the folder of the last file
 * given to add. Changes made through add, addAll, clear or readFromRegistry notify the
 * ChangeListeners, while writeToRegistry only saves.
 */
package dcsl.gui.document;

import com.renrirex.framework.registry.Registry;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;

import dcsl.gui.utilities.BoundedQueue;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import org.apache.log4j.Logger;

/**
 * Objet singleton qui gère les fichiers récemment ouverts
 */
public final class RecentDocumentManager implements Iterable<File>
{
    /**
     * The JVM initializes this holder class on its first access in getManager, so the single
     * instance is created lazily without locking.
     */
    private static final class RecentDocumentManagerHolder
    {
        private static final RecentDocumentManager INSTANCE = new RecentDocumentManager() ;
    }

    private static final Logger LOGGER =
        Logger.getLogger(RecentDocumentManagerHolder.class);

    /**
     * Capacity given to the queue, and the number of registry keys, named 0 to 4, that are read
     * and written.
     */
    private static final int RECENT_FILES_COUNT = 5 ;

    public static RecentDocumentManager getManager()
    {
        return RecentDocumentManagerHolder.INSTANCE ;
    }

    private RecentDocumentManager()
    {
        super();
    }


    /**
     * The file must not be null, because its parent folder is also stored as the last used folder
     * before listeners are told.
     */
    public void add(File file)
    {
        m_RecentFiles.add(file);
        
       renseignerDernierDossier(file.getParentFile());
        fireChange();
    }

    /**
     * Adds the whole batch with a single notification and, unlike add, leaves the last used folder
     * unchanged.
     */
    public void addAll(Collection<? extends File> files)
    {
        m_RecentFiles.addAll(files);
        fireChange();
    }

    public void addChangeListener(ChangeListener listener)
    {
        m_Listeners.add(ChangeListener.class, listener);
    }

    public void clear()
    {
        m_RecentFiles.clear();
        fireChange();
    }

    @Override
    public Iterator<File> iterator()
    {
        // Walks the queue from tail to head, the reverse of writeToRegistry, which stores the head
        // under key 0.
        return m_RecentFiles.descendingIterator();
    }

    public void readFromRegistry()
    {
        RegistryEntry entry = getRegistryEntry();
        readFromRegistry(entry);

    }

    public void removeChangeListener(ChangeListener listener)
    {
        m_Listeners.remove(ChangeListener.class, listener);
    }

    public void writeToRegistry()
    {
        RegistryEntry entry = getRegistryEntry();
        writeToRegistry(entry);
    }

    /**
     * Avertit que la liste des fichiers récemment ouverts a changé
     */
    protected void fireChange()
    {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : m_Listeners.getListeners(ChangeListener.class))
        {
            listener.stateChanged(event);
        }
    }

    private RegistryEntry getRegistryEntry()
    {
        RegistryEntry env = Registry.getEntry("system.environment");
        return env.getEntry("recentFiles");
    }

    /**
     * Rebuilds the list from keys 0 to 4 in order and skips null or empty values, such as the
     * blanks writeToRegistry leaves. For example, 0=a, 1=empty, 2=b gives the queue a, b and one
     * notification.
     */
    private void readFromRegistry(RegistryEntry entry)
    {
        m_RecentFiles.clear();
        for (int i = 0; i < RECENT_FILES_COUNT; i++)
        {
            RegistryKey key = entry.getKey(String.valueOf(i));
            String pathname = key.stringValue();
            if (pathname != null && pathname.length() > 0)
            {
                m_RecentFiles.add(new File(pathname));
            }
        }
        fireChange();
    }

    /**
     * Keys are numbered from 0 only for files whose canonical path resolves, so a failing file
     * leaves no gap. The remaining slots are then blanked to erase entries from a longer earlier
     * list. With three files where the second fails, keys 0 and 1 hold paths and keys 2 to 4
     * become empty.
     */
    private void writeToRegistry(RegistryEntry entry)
    {
        int i = 0 ;
        for(File file : m_RecentFiles)
        {
            try
            {
                RegistryKey key = entry.getKey(String.valueOf(i));
                key.setValue(file.getCanonicalPath());
                i++ ;
            }
            catch(IOException ex)
            {
                LOGGER.error(ex);
            }
        }
        for (; i < RECENT_FILES_COUNT; i++)
        {
            entry.getKey(String.valueOf(i)).setValue("");
        }
    }
    /**
     * renseigner le registry  avec le dernier dossier ouvert
     * @param dossier le dossier à enregistrer
     */
    private void renseignerDernierDossier(File dossier )
    {
    
    // Each link of the registry chain is checked, so if any entry or key is missing the folder is
    // silently not recorded.
    RegistryEntry regisEnv = Registry.getEntry("system.environment");
	if ( regisEnv !=null && regisEnv.getEntry("registry.lastPath") != null 
		&& regisEnv.getEntry("registry.lastPath").getKey("user.path") != null) 

	regisEnv.getEntry("registry.lastPath").getKey("user.path").setValue(dossier.getAbsoluteFile().toString());
    }
    
    /**
     * 
     * @return le dernier dossier ouvert, ou null s'il n'existe pas
     */
    public File dernierDossierUtilise()
    {
    	// Reads the folder stored by renseignerDernierDossier, or a fixed default path if none is
    	// stored. It returns null when the chosen folder, default included, does not exist on
    	// disk.
    	File dossier ;
    	RegistryEntry regisEnv = Registry.getEntry("system.environment");
    	
    	if ( regisEnv !=null && regisEnv.getEntry("registry.lastPath") != null 
    			&& regisEnv.getEntry("registry.lastPath").getKey("user.path") != null
    			&& regisEnv.getEntry("registry.lastPath").getKey("user.path").getValue() != null ) 

    	{
    		Object valeur = regisEnv.getEntry("registry.lastPath").getKey("user.path").getValue() ;
    		dossier=  new File(valeur.toString());    	}
    	else
    	{
    	dossier=  new File("D:\\");
    	}
    	
    	if (dossier.exists() )
    		return dossier;
    	else
    		return null;
    }
    
    private final EventListenerList m_Listeners = new EventListenerList() ;

    private final BoundedQueue<File> m_RecentFiles = new BoundedQueue<File>(RECENT_FILES_COUNT);



}
