package com.renrirex.preferences;

import com.renrirex.framework.registry.RegistryBuilder;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.xml.RegistrySerializer;
import com.renrirex.i18n.I18n;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.preferences.gui.DefaultPreferencesEditorManager;
import com.renrirex.preferences.gui.PreferencesEditorManager;
import com.renrirex.preferences.gui.PreferencesPanel;
import com.renrirex.preferences.gui.gridbag.CellStyle;
import com.renrirex.preferences.gui.gridbag.EasyGridBag;
import com.renrirex.preferences.gui.tree.IPreferenceTreeSorter;
import com.renrirex.preferences.gui.tree.PreferencePath;
import com.renrirex.preferences.gui.tree.PreferenceTreeExpansionStrategy;
import com.renrirex.preferences.loader.PreferencesCopier;
import com.renrirex.preferences.loader.PreferencesFileLoader;
import com.renrirex.preferences.loader.PreferencesLoader;
import com.renrirex.preferences.loader.PreferencesLoaderFromResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Cette classe est l'implementation par defaut de <code>PreferencesManager</code>.
 *
 * Les proprietes sont editees par un <code>JDialog</code> defini en interne.
 * Pour connaitre les traitements effectues lors de l'edition, voir la methode <code>edit(Component parent)</code>.
 *
 * La classe propose certaines fonctionnalites generiques:
 *  - L'edition selon des racines (<code>setRoots(PreferencePath roots[])</code>).
 *  - La restriction des boutons disponibles sur la dialog (<code>setVisibleButtons(int buttons)</code>).
 *  - L'acces au loader des preferences utilisateur: <code>getUserPreferencesLoader()</code>.
 *  - Le <code>RegistryEntry</code> <code>m_RootProperty</code> contenant les preferences.
 *
 * Le fichier des preferences sauvegardees et la taille de la dialog peuvent etre definis comme suit:
 *  - <code>setUserPreferencesFile(String)</code>.
 *  - <code>setDialogPreferredSize(Dimension)</code>.
 */
public class DefaultPreferencesManager implements PreferencesManager
{
  /**
   * Prefixe des cles des libelles I18n.
   *
   * @see I18n
   */ 
  protected final String s_I18nPrefix = "preferences.";
  /**
   * Libelles des bouttons
   */
  protected final String s_I18nButtonValid = "valid";
  protected final String s_I18nButtonCancel = "cancel";
  protected final String s_I18nButtonApply = "apply";
  protected final String s_I18nButtonDefault = "default";
  /**
   * Libelle de la dialog
   */
  protected final String s_I18nDialogTitle = "dialog.title";
  
  static
  {
    // The strings must be loaded before any instance exists, because the instance initializer
    // reads the dialog title label.
    InputStream inputStream = DefaultPreferencesManager.class.getClassLoader().getResourceAsStream("com/renrirex/preferences/resources/I18nStandard.xml");
    I18n.getInstance().loadStrings(inputStream);
  }

  /**
   * Active tous les bouttons
   */
  public final int ALL_BUTTON       = 1 | 2;
  /**
   * Enleve tous les bouttons excepte ok et cancel
   */
  public final int ONLY_OK_CANCEL_BUTTON = 0;
  /**
   * Enleve le boutton défaut
   */
  public final int NO_DEFAULT_BUTTON= 2;
  /**
   * Enleve le boutton apply
   */
  public final int NO_APPLY_BUTTON    = 1;
  /**
   * Fournit au panneau d'edition les preferences par defaut, pour signaler les valeurs modifiees.
   */
  public final int SHOW_MODIFIED_FROM_DEFAULT=4;

  /**
   * Racine des preferences editees.
   */
  private RegistryEntry m_RootProperty;
  /**
   * Gestionnaire des editeurs de preferences.
   */
  private PreferencesEditorManager m_PreferencesEditorManager;
  /**
   * Loader des preferences par defaut.
   */
  private PreferencesLoader m_DefaultPreferencesLoader;
  /**
   * Loader des preferences de l'utilisateur.
   * Le nom du fichier peut etre modifie avec <code>setUserPreferencesFile</code>.
   */
  private PreferencesLoader m_UserPreferencesLoader;
  /**
   * Transfert les preferences d'une source vers une destination.
   */
  private PreferencesCopier m_CopyPreferencesLoader;
  /**
   * Definit la strategie d'expansion initiale du panneau de preferences.
   */
  private PreferenceTreeExpansionStrategy m_TreeExpansionStrategy;
  /**
   * Gere le tri de l'arbre des preferences.
   * Par defaut, aucun tri n'est effectue.
   */
  private IPreferenceTreeSorter m_PreferenceTreeSorter;
  /**
   * Liste des racines selectionnees.
   */
  private PreferencePath[] m_Roots;
  /**
   * Une invalidation est necessaire si un des loaders est modifie.
   * Une mise a jour sera effectuee lors de la lecture des preferences, si ce booleen est vrai.
   */
  private boolean m_InvalideUpdatePreferencesManagerItems = false;
  /**
   * Indique qu'une mise a jour est en cours, pour eviter une mise a jour reentrante.
   */
  private boolean m_LockUpdatePreferencesManagerItems = false;
  /**
   * Liste des objets ecoutant les evenements d'application dans la dialog.
   */
  private ArrayList<PreferencesModifyListener> m_Listeners = new ArrayList<PreferencesModifyListener>();
  /**
   * Titre de la dialog d'edition
   */
  private String m_DialogTitle; 
  /**
   * Taille preferee de la dialog d'edition
   */
  private Dimension m_DialogPreferredSize; 
  /**
   * Options de la dialog
   */
  private int m_Options;
  
  // *************************************************************************
  // INITIALISATION
  // *************************************************************************
  {
    // The title is resolved once per instance; the static block has already loaded the label file.
    m_DialogTitle = I18n.getLabel(s_I18nPrefix+s_I18nDialogTitle); 
    m_DialogPreferredSize = new Dimension(640,480);
    // Bit 1 shows Default, bit 2 shows Apply, and bit 4 is SHOW_MODIFIED_FROM_DEFAULT. The start
    // value 3 shows every button and leaves bit 4 off.
    m_Options = ALL_BUTTON;
  }
  
  // *************************************************************************
  // LOAD/SAVE AND EDIT
  // *************************************************************************

  /**
   * Edite les preferences dans une dialog modale.
   */
  public void edit(Component parent) 
  {
    // A null parent, or a component that is in no window, leaves the dialog without an owner
    // window.
    Window parentFrame = null;
    if (parent instanceof Window)
    {
      parentFrame = (Window)parent; // la fenetre est une frame ou dialog
    }
    else if (parent != null)
    {
      parentFrame = SwingUtilities.windowForComponent(parent); // recupere la fenetre parente
    }
    JDialog dialog = buildDialog(parentFrame);
    dialog.pack();
    dialog.setLocationRelativeTo(parent);
    SwingUtilitiesEx.centerWindow(dialog);
    // The dialog is modal, so this call blocks until it is closed.
    dialog.setVisible(true);
  }
  
  /**
   * Duplicates are kept, and each registration gets its own call.
   */
  public void addApplyListener(PreferencesModifyListener listener)
  {
    m_Listeners.add(listener);
  }
  
  public void removeApplyListener(PreferencesModifyListener listener)
  {
    // Removes only the first matching registration.
    m_Listeners.remove(listener);
    
  }
  
  //****************************************************
  // DIALOG
  //****************************************************
  /**
   * Charge les preferences de l'utilisateur.
   */
  public void loadUserPreferences()
  {
    // Loads only the subtrees selected by getRoots(). The roots array is passed to the loader as
    // it is, even when null.
    getUserPreferencesLoader().load(getRootProperty(),getRoots());
  }
  
  /**
   * Sauvegarde les preferences de l'utilisateur.
   */
  public void saveUserPreferences()
  {
    getUserPreferencesLoader().save(getRootProperty(),getRoots());
  }
  
  /**
   * Charge les preferences  depuis le fichier par defaut.
   */
  public void loadDefaultPreferences()
  {
    getDefaultPreferencesLoader().load(getRootProperty(),getRoots());
  }

  /**
   * Definit le nom du fichier utilise pour charger et sauvegarder les preferences de l'utilisateur.
   */
  public void setUserPreferencesFile(String file)
  {
    // This only works while the user loader is a PreferencesLoaderFromResources; any other loader
    // gives UnsupportedOperationException. Getting the loader first creates a default file loader
    // if none was set.
    PreferencesLoader preferencesLoader = getUserPreferencesLoader();
    if (preferencesLoader instanceof PreferencesLoaderFromResources)
    {
      ((PreferencesFileLoader)preferencesLoader).setSource(file);  
    }
    else
    {
      throw new UnsupportedOperationException(I18n.getLabel("preferences.errors.invalidoperation"));  
    }    
  }
  
  /**
   * Definit le serialiseur utilise pour les preferences de l'utilisateur.
   */
  public void setUserPreferencesSerializer(RegistrySerializer serializer)
  {
    PreferencesLoader preferencesLoader = getUserPreferencesLoader();
    if (preferencesLoader instanceof PreferencesLoaderFromResources)
    {
      ((PreferencesFileLoader)preferencesLoader).setSerializer(serializer);  
    }
    else
    {
      throw new UnsupportedOperationException(I18n.getLabel("preferences.errors.invalidoperation"));  
    }    
  }
  
  /**
   * Change le nom du fichier des preferences par defaut.
   */
  public void setDefaultPreferencesFile(String defaultPreferencesXStreamReadFile)
  {
    // This follows the same rule as the user file: it throws UnsupportedOperationException unless
    // the default loader is a PreferencesLoaderFromResources.
    PreferencesLoader preferencesLoader = getDefaultPreferencesLoader();
    if (preferencesLoader instanceof PreferencesLoaderFromResources)
    {
      ((PreferencesFileLoader)preferencesLoader).setSource(defaultPreferencesXStreamReadFile);  
    }
    else
    {
      throw new UnsupportedOperationException(I18n.getLabel("preferences.errors.invalidoperation"));  
    }
  }
  
  /**
   * Definit le serialiseur utilise pour les preferences par defaut.
   */
  public void setDefaultPreferencesSerializer(RegistrySerializer serializer)
  {
    PreferencesLoader preferencesLoader = getDefaultPreferencesLoader();
    if (preferencesLoader instanceof PreferencesLoaderFromResources)
    {
      ((PreferencesFileLoader)preferencesLoader).setSerializer(serializer);  
    }
    else
    {
      throw new UnsupportedOperationException(I18n.getLabel("preferences.errors.invalidoperation"));  
    }
  }

  /**
   * Permet de changer les options de la dialog en fonction des besoins
   * @param options, les options
   */
  public void setOptions(int options)
  {
    // Replaces every bit, including SHOW_MODIFIED_FROM_DEFAULT. Use setVisibleButtons to change
    // only the button bits.
    m_Options = options;
  }
  
  /**
   * Permet de changer le titre de la dialog
   * @param title le titre
   */
  public void setDialogTitle(String title)
  {
    m_DialogTitle = title;    
  }
  
  /**
   * Definit la taille preferee de la dialog
   * @param size la taille
   */
  public void setDialogPreferredSize(Dimension size)
  {
    m_DialogPreferredSize = size;    
  }
  
  /**
   * True only when every bit of options is set, so hasOptions(0) is always true.
   */
  private boolean hasOptions(int options)
  {
    return (m_Options & options) == options;
  }
  private JDialog buildDialog(Window parent)
  {
    //1. Copie les proprietes initiales selon les racines selectionnees
    PreferencesCopier loader = getCopyPreferencesLoader();
    RegistryEntry dialogProperties = null;
    // The root must be reset on every build, because onApply leaves the copier pointing at the
    // previous panel's properties.
    loader.setRoot(getRootProperty());
    // The panel edits this result, not m_RootProperty. Edited values reach the root only through
    // the dialog's onApply.
    dialogProperties = loader.load(dialogProperties,getRoots());
    
    //2. Create the central component, the preferences editor
    PreferencesPanel preferencesPanel = newPreferencesPanel();
    preferencesPanel.setProperties(dialogProperties);
    preferencesPanel.setPropertiesRoots(getRoots());
    preferencesPanel.setPreferencesEditorManager(getPreferencesEditorManager());
    preferencesPanel.setTreeExpansionStrategy(getTreeExpansionStrategy());
    preferencesPanel.setPreferenceTreeSorter(getPreferenceTreeSorter());
    
    // if this option is set, give the default preferences to the panel
    if (hasOptions(SHOW_MODIFIED_FROM_DEFAULT))
    {
      // Takes the name of dialogProperties so the default tree matches the edited one. This
      // requires the load above to return a non-null entry.
      RegistryEntry defaultProperties = new RegistryEntry(dialogProperties.getName());
      defaultProperties.setBuilder(new RegistryBuilder());
      getDefaultPreferencesLoader().load(defaultProperties,getRoots());
      preferencesPanel.setDefaultProperties(defaultProperties);
    }
    preferencesPanel.buildPanel();
    
    //3. Create the dialog
    DefaultPreferencesManagerDialog result = null;
    // The owner is the parent JDialog or the parent Frame. Any other window, or null, gives a
    // dialog with no owner.
    if (parent instanceof JDialog)
    {
      result = new DefaultPreferencesManagerDialog((JDialog)parent,true);
    }
    else
    {
      if (parent instanceof Frame)
      {
        result = new DefaultPreferencesManagerDialog((Frame)parent,true);
      }
      else
      {
        // The cast selects the Frame constructor; a bare null would match both constructors.
        result = new DefaultPreferencesManagerDialog((Frame)null,true);
      }
    }
    // set references for listeners and panel
    result.setManager(this);
    result.setTitle(m_DialogTitle);
    result.setPanel(preferencesPanel);
    result.setPreferredSize(m_DialogPreferredSize);
    // Closing from the window frame disposes the dialog without copying anything back.
    result.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    
    //4. Create the lower panel (buttons)
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new GridBagLayout());
    EasyGridBag buttonGridBag = new EasyGridBag(buttonPane);
    CellStyle buttonStyle = new CellStyle(0.0,0.0,
                                          GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(3,3,3,3),
                                          0, // pas de pad pour les boutons - les boutons construisent un padding 
                                          0);
    buttonGridBag.setDefaultStyle(buttonStyle);
    buttonPane.setBorder(BorderFactory.createEtchedBorder());
    
    JButton valider,annuler,appliquer,defaut;
    valider = new JButton(I18n.getLabel(s_I18nPrefix+s_I18nButtonValid)); 
    annuler = new JButton(I18n.getLabel(s_I18nPrefix+s_I18nButtonCancel)); 
    appliquer = new JButton(I18n.getLabel(s_I18nPrefix+s_I18nButtonApply)); 
    defaut = new JButton(I18n.getLabel(s_I18nPrefix+s_I18nButtonDefault));
    // hide buttons if are not necessary
    JButton buttons[];
    // ALL_BUTTON must be tested first, since 3 also contains bits 1 and 2. Options 3 give OK,
    // Cancel, Apply, Default; 1 gives OK, Cancel, Default; 2 gives OK, Cancel, Apply; 0 gives OK
    // and Cancel.
    if (hasOptions(ALL_BUTTON))
    {
      buttons = new JButton[4];
      buttons[2] = appliquer;
      buttons[3]=defaut;
    }
    else if (hasOptions(NO_APPLY_BUTTON))
    {
      buttons = new JButton[3];
      buttons[2]=defaut;
    }
    else if (hasOptions(NO_DEFAULT_BUTTON))
    {
      buttons = new JButton[3];
      buttons[2]=appliquer;
    }
    else // ok and cancel only
    {
      buttons = new JButton[2];
    }
    // OK and Cancel always take the first two columns.
    buttons[0] = valider;
    buttons[1] = annuler;
    // find same buttons size
    int hmax = 0, wmax = 0;
    // Every button gets the largest preferred width and height; for example, 80x25 and 95x23 both
    // become 95x25.
    for (int i=0; i<buttons.length; i++)
    {
      hmax = Math.max(hmax, buttons[i].getPreferredSize().height);
      wmax = Math.max(wmax, buttons[i].getPreferredSize().width);
    }
    for (int i=0; i<buttons.length; i++)
    {
      buttons[i].setPreferredSize(new Dimension(wmax,hmax));
    }
    // Listeners go on all four buttons; buttons left out of the array are never added to the pane.
    valider.addActionListener(new DefaultPreferencesManagerDialog_Button_Valid_actionAdapter(result));
    annuler.addActionListener(new DefaultPreferencesManagerDialog_Button_Cancel_actionAdapter(result));
    appliquer.addActionListener(new DefaultPreferencesManagerDialog_Button_Apply_actionAdapter(result));
    defaut.addActionListener(new DefaultPreferencesManagerDialog_Button_Default_actionAdapter(result));

    // add buttons to grid bag
    for (int i=0; i<buttons.length; i++)
    {
      // All buttons sit in one row, each in column i in array order.
      buttonGridBag.add(buttons[i],i,0);
    }

    //5. Contenu de la fenetre: panneau central d'edition + boutons
    result.getContentPane().setLayout(new BorderLayout());
    result.getContentPane().add(preferencesPanel,BorderLayout.CENTER);
    result.getContentPane().add(buttonPane,BorderLayout.SOUTH);	
    // reduce dialog size if necessary
    result.pack();

    return result;
  }
  
  // *************************************************************************
  // NEW DEFAULT LOADERS
  // *************************************************************************

  private PreferenceTreeExpansionStrategy newTreeExpansionStrategy()
  {
    return new PreferenceTreeExpansionStrategy();
  }
  
  private PreferencesLoader newDefaultPreferencesLoader()
  {
    return new PreferencesFileLoader();
  }

  private PreferencesFileLoader newUserPreferencesLoader()
  {
    return new PreferencesFileLoader();
  }
  
  /**
   * The copier starts rooted at the current root property; buildDialog sets the root again before
   * each use.
   */
  private PreferencesCopier newCopyPreferencesLoader()
  {
    PreferencesCopier result = new PreferencesCopier();
    result.setRoot(getRootProperty());
    return result;
  }
  
  /**
   * Construit le gestionnaire d'editeurs par defaut.
   * 
   * @return The PreferencesEditorManager.
   */
  private PreferencesEditorManager newPreferencesEditorManager()
  {
    return new DefaultPreferencesEditorManager();
  }

  /**
   * Cree le panneau d'edition des preferences; peut etre surchargee.
   *
   * @return le panneau d'edition.
   */
  protected PreferencesPanel newPreferencesPanel()
  {
    // Subclasses can return their own panel. buildDialog then configures it and calls buildPanel.
    return new PreferencesPanel();
  }
  
  // *************************************************************************
  // ROOTS INTERFACE based on the selected class (PreferencePath)
  // *************************************************************************

  public PreferencePath[] getRoots()
  {
    return m_Roots;
  }

  public void setRoots(PreferencePath[] roots)
  {
    m_Roots = roots;
    invalidatePreferencesManagerItems();
  }
  

  // *************************************************************************
  // PROPERTY INTERFACE based on the selected class (RegistryEntry)
  // *************************************************************************
  
  public RegistryEntry getRootProperty()
  {
    return m_RootProperty;
  }

  public void setRootProperty(RegistryEntry property)
  {
    // Only identity is compared, so an equal but distinct entry still replaces the current one.
    // Setting the root marks nothing invalid.
    if (m_RootProperty != property)
    {
      m_RootProperty = property;
    
    } /* fi */
  
  }

  public void removeRootProperty()
  {
    m_RootProperty = null;
    
  }

  public boolean hasRootProperty()
  {
    return m_RootProperty != null;
    
  }

  public void setPreferencesEditorManager(PreferencesEditorManager editorManager)
  {
    // Replacing the editor manager marks items invalid through removePreferencesEditorManager, so
    // a later validating getter pushes the roots again.
    if (m_PreferencesEditorManager != editorManager)
    {
      removePreferencesEditorManager();
      m_PreferencesEditorManager = editorManager;
      
    } /* fi */
  
  }

  public PreferencesEditorManager getPreferencesEditorManager()
  {
    // Creates a DefaultPreferencesEditorManager on first access, then runs any pending update
    // before returning.
    if (!hasPreferencesEditorManager())
    {
      setPreferencesEditorManager(newPreferencesEditorManager());  
      
    } /* fi */

    validatePreferencesManagerItems();
      
    return m_PreferencesEditorManager;
    
  }

  public void removePreferencesEditorManager()
  {
    invalidatePreferencesManagerItems();
    m_PreferencesEditorManager = null;
    
  }
  
  public boolean hasPreferencesEditorManager()
  {
    return m_PreferencesEditorManager != null;
    
  }
  
  public void setDefaultPreferencesLoader(PreferencesLoader loader)
  {
    if (m_DefaultPreferencesLoader != loader)
    {
      removeDefaultPreferencesLoader();
      m_DefaultPreferencesLoader = loader;  
      
    } /* fi */
  
  }

  public PreferencesLoader getDefaultPreferencesLoader()
  {
    if (m_DefaultPreferencesLoader == null)
    {
      setDefaultPreferencesLoader(newDefaultPreferencesLoader());

    } /* fi */

    // Only this getter and getPreferencesEditorManager run pending updates; the user, copy and
    // strategy getters do not.
    validatePreferencesManagerItems();

    return m_DefaultPreferencesLoader;

  }

  public void removeDefaultPreferencesLoader()
  {
    invalidatePreferencesManagerItems();
    m_DefaultPreferencesLoader = null;
  
  }
  
  public void setUserPreferencesLoader(PreferencesLoader loader)
  {
    if (m_UserPreferencesLoader != loader)
    {
      removeUserPreferencesLoader();
      m_UserPreferencesLoader = loader;  
      
    } /* fi */
  
  }

  public PreferencesLoader getUserPreferencesLoader()
  {
    if (m_UserPreferencesLoader == null)
    {
      setUserPreferencesLoader(newUserPreferencesLoader());

    } /* fi */

    return m_UserPreferencesLoader;

  }

  public void removeUserPreferencesLoader()
  {
    invalidatePreferencesManagerItems();
    m_UserPreferencesLoader = null;
  
  }
  
  public void setCopyPreferencesLoader(PreferencesCopier loader)
  {
    if (m_CopyPreferencesLoader != loader)
    {
      removeCopyPreferencesLoader();
      m_CopyPreferencesLoader = loader;  
      
    } /* fi */
  
  }

  public PreferencesCopier getCopyPreferencesLoader()
  {
    if (m_CopyPreferencesLoader == null)
    {
      setCopyPreferencesLoader(newCopyPreferencesLoader());

    } /* fi */

    return m_CopyPreferencesLoader;

  }

  public void removeCopyPreferencesLoader()
  {
    invalidatePreferencesManagerItems();
    m_CopyPreferencesLoader = null;
  
  }
  
  public void setTreeExpansionStrategy(PreferenceTreeExpansionStrategy strategy)
  {
    if (m_TreeExpansionStrategy != strategy)
    {
      removeTreeExpansionStrategy();
      m_TreeExpansionStrategy = strategy;
      
    } /* fi */
  
  }


  public PreferenceTreeExpansionStrategy getTreeExpansionStrategy()
  {
    if (m_TreeExpansionStrategy == null)
    {
      setTreeExpansionStrategy(newTreeExpansionStrategy());  
      
    } /* fi */

    return m_TreeExpansionStrategy;
    
  }

  /**
   * Defines the tree sorter.
   *
   * @param sorter      the new sorter
   */
  public void setPreferenceTreeSorter(IPreferenceTreeSorter sorter)
  {
    // There is no remove call here. A null sorter is stored as is and means no sorting.
    if (m_PreferenceTreeSorter != sorter)
    {
      invalidatePreferencesManagerItems();
      m_PreferenceTreeSorter = sorter;
    }
  }

  /**
   * Returns the current sorter, null if no sort is performed
   *
   * @return        the current sorter
   */
  public IPreferenceTreeSorter getPreferenceTreeSorter()
  {
    return m_PreferenceTreeSorter;
  }

  
  public void removeTreeExpansionStrategy()
  {
    invalidatePreferencesManagerItems();
    m_TreeExpansionStrategy = null;
    
  }
  
  protected void invalidatePreferencesManagerItems()
  {
    // Ignored while an update runs, so setter calls made by the update itself do not schedule
    // another one.
    if (! m_LockUpdatePreferencesManagerItems)
    {
      m_InvalideUpdatePreferencesManagerItems = true;
      
    } /* fi */
    
  }
  
  protected void validatePreferencesManagerItems()
  {
    if (m_InvalideUpdatePreferencesManagerItems)
    {
      // The flag is cleared before updating, so a second validate during the update does nothing.
      m_InvalideUpdatePreferencesManagerItems = false;
      updatePrintTasksItems();
      
    } /* fi */
  
  }

  protected void updatePrintTasksItems()
  {
    // The lock covers getTreeExpansionStrategy, which may create and set a strategy and so call
    // invalidatePreferencesManagerItems.
    if (! m_LockUpdatePreferencesManagerItems)
    {
      m_LockUpdatePreferencesManagerItems = true;
      
      getTreeExpansionStrategy().setRoots(m_Roots);

    } /* fi */

    m_LockUpdatePreferencesManagerItems = false;
    
  }

  protected void fireModifyEvent()
  {
    // When called from onApply, the source root already holds the applied values.
    PreferencesModifyEvent event = new PreferencesModifyEvent(getRootProperty());
    // Listeners run in registration order. A listener must not add or remove listeners from
    // onApply, or the ArrayList iterator throws ConcurrentModificationException.
    for (PreferencesModifyListener listener: m_Listeners)
    {
      listener.onApply(event);
    }
  }
  
  // *************************************************************************
  // COMPLEMENT
  // *************************************************************************

  public void setVisibleButtons(int visibleButtons)
  {
    // Keeps only bits 1 and 2 of the argument and leaves the other options untouched. For example,
    // options 7 with an argument of 1 give 4 | 1 = 5.
    visibleButtons = ALL_BUTTON & visibleButtons;
    m_Options &= ~ ALL_BUTTON;
    m_Options |= visibleButtons;
  }
}
