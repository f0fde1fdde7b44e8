/*
 * Central object that wires the framework together. It owns a local registry loaded from a default
 * XML resource, then builds directory policies, a documents manager and a frames manager in the
 * order fixed by start. Manager classes are read from the registry and created by reflection,
 * unless the registry already holds an instance. The frames manager is built through the Swing
 * dispatch helper and subscribed to the documents manager, so document events reach it. The first
 * instance constructed is kept as the main application.
 */
package com.renrirex.framework;

import com.renrirex.framework.io.DefaultDirectoryPolicies;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.framework.registry.LocalRegistry;
import com.renrirex.framework.registry.Registered;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.xml.RegistrySerializerFactory;
import com.renrirex.i18n.I18n;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.io.DirectoryPolicies;
import com.renrirex.reflection.JavaObjectManager2;
import com.renrirex.reflection.ReflectionException;

import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import javax.swing.JApplet;
import javax.swing.UIManager;

/**
 * L'application représente le concept d'application. Une application est
 * principalement composée de :
 * <ul>
 * <li>un gestionnaire de {@link #getDocumentsManager documents}</li>
 * <li>un gestionnaire de {@link #getFramesManager fenêtres}</li>
 * <li>une {@link #getSupport gestion des changement} de propriétés</li>
 * <li>une {@link #getRegistry registry} pour les données associées à la base
 * (langue, lafs, pathes, etc).</li>
 * </ul>
 */
public class Application implements Registered<LocalRegistry> {
   /////////////////////////////////////////////////////////////////////
   // Gestion des ressources
   /////////////////////////////////////////////////////////////////////

   static {
      // Runs once at class initialization, so framework strings are loaded before any Application
      // is built.
      Application.loadFmkResources();
   }

   public static void loadFmkResources() {
      InputStream is = Application.class.getClassLoader().getResourceAsStream("com/renrirex/framework/resources/locales.xml");
      I18n.getInstance().loadStrings(is);
   }
   /**
    * Shared reflection helper, also used by DocumentsManager to instantiate document classes by
    * name.
    */
   public static final JavaObjectManager2 java = new JavaObjectManager2();
   private LocalRegistry m_Registry;
   private DocumentsManager m_DocumentsManager;
   private FramesManager m_FramesManager;
   private DirectoryPolicies m_DirectoryPolicies;
   /**
    * Set by the first constructed Application only; later instances never replace it.
    */
   private static Application s_MainApplication;
   private JApplet m_Applet;

   public static Application getMainApplication() {
      return Application.s_MainApplication;
   }

   public Application() {
      if (Application.s_MainApplication == null) {
         Application.s_MainApplication = this;
      }
      this.m_Registry = new LocalRegistry(this);
   }

   /**
    * start must have run first, since both managers are created there.
    */
   public void dispose() {
      getDocumentsManager().dispose();
      getFramesManager().dispose();
   }

   public FramesManager getFramesManager() {
      return m_FramesManager;
   }

   public DocumentsManager getDocumentsManager() {
      return m_DocumentsManager;
   }

   /**
    * The active document, view and frame all come from the frames manager, so they are available
    * only after start.
    */
   public Document getActiveDocument() {
      return getFramesManager().getActiveDocument();
   }

   public View getActiveView() {
      return getFramesManager().getActiveView();
   }

   public Frame getActiveFrame() {
      return getFramesManager().getActiveFrame();
   }

   /**
    * The order matters: the registry must be loaded before the managers read their classes from
    * it, and the documents manager must exist before the frames manager subscribes to it.
    */
   public void start(String[] arg) {
      if (FmkLogger.out.isDebugEnabled()) {
         FmkLogger.out.debug("Application.initializeLookAndFeel");
      }
      this.initializeLookAndFeel();
      if (FmkLogger.out.isDebugEnabled()) {
         FmkLogger.out.debug("Application.initializeRegistry");
      }
      this.initializeRegistry0();
      if (FmkLogger.out.isDebugEnabled()) {
         FmkLogger.out.debug("Application.buildDirectoryPolicies");
      }
      this.buildDirectoryPolicies();
      if (FmkLogger.out.isDebugEnabled()) {
         FmkLogger.out.debug("Application.buildDocumentsManager");
      }
      this.buildDocumentsManager();
      if (FmkLogger.out.isDebugEnabled()) {
         FmkLogger.out.debug("Application.buildFramesManager");
      }
      this.buildFramesManager();
   }

   protected void initializeLookAndFeel() {
      try {
         UIManager.setLookAndFeel(
                 UIManager.getSystemLookAndFeelClassName());
      } catch (Exception exception) {
         // A failing look and feel is only printed; startup continues with whatever look and feel
         // is current.
         exception.printStackTrace();
      }
   }

   private void buildDirectoryPolicies() {
      this.m_DirectoryPolicies = newDirectoryPolicies();
   }

   protected DirectoryPolicies newDirectoryPolicies() {
      return new DefaultDirectoryPolicies();
   }

   public DirectoryPolicies getDirectoryPolicies() {
      return this.m_DirectoryPolicies;
   }

   public void exit(int retCode) {
      // Checked only when assertions are enabled: every document and frame is expected to be
      // closed before the JVM exits.
      assert(this.getDocumentsManager().getDocumentsCount() == 0);
      assert(this.getFramesManager().getFramesCount() == 0);
      FmkLogger.out.info(I18n.String("ExitingApplication", this.getName()));
      System.exit(retCode);
   }

   /**
    * Loads the bundled default registry first, then calls the overridable initializeRegistry so
    * subclasses can adjust values that are already loaded; read failures become RuntimeExceptions
    * and stop start.
    */
   private void initializeRegistry0() {
      try {
         RegistrySerializerFactory.newSerializer().
            load(this.getRegistry(),
                 this.getClass().getClassLoader().
                 getResourceAsStream("com/renrirex/framework/resources/DefaultApplicationRegistry.xml"));
      } catch (MalformedURLException ex) {
         // MalformedURLException is an IOException subclass, so it must be caught before the
         // general IOException clause; this branch also prints its message.
         System.out.println(ex.getLocalizedMessage());
         ex.printStackTrace();
         throw new RuntimeException(ex);
      } catch (IOException ex) {
         ex.printStackTrace();
         throw new RuntimeException(ex);
      }
      this.initializeRegistry();
   }

   protected void initializeRegistry() {}

   protected void buildDocumentsManager() {
      this.m_DocumentsManager = newDocumentsManager();
      this.m_DocumentsManager.setApplication(this);
   }

   protected DocumentsManager newDocumentsManager() {
      // The documents/class value may be a ready DocumentsManager instance or a class name;
      // anything else is passed through its toString as a class name.
      Object ddm = this.getRegistry().get("documents/class").getValue();
      DocumentsManager result;
      if (ddm instanceof DocumentsManager) {
         result = (DocumentsManager) ddm;
      } else {
         try {
            result = (DocumentsManager)Application.java.createObject(ddm.toString());
         } catch (ReflectionException ex) {
            throw new RuntimeException(ex);
         }
      }
      return result;
   }

   @SuppressWarnings(value = "unchecked")
   protected void buildFramesManager() {
      // These steps run inside the Runnable given to
      // SwingUtilitiesEx.invokeAndWaitInDispatchThread; subscribing before create lets the frames
      // manager receive document events from then on.
      Runnable r = new Runnable() {

         @Override
         public void run() {
            Application.this.m_FramesManager = Application.this.newFramesManager();
            Application.this.m_FramesManager.setApplication(Application.this);
            Application.this.getDocumentsManager().getListeners().add(Application.this.m_FramesManager);
            Application.this.m_FramesManager.create();
         }
      };
      SwingUtilitiesEx.invokeAndWaitInDispatchThread(r);

   }

   protected FramesManager newFramesManager() {
      // Unlike the documents manager, the frames manager receives its registry entry: the
      // framesmanager entry, whose class key names or holds it.
      RegistryEntry entry = this.getRegistry().getEntry("framesmanager");
      Object dfm = entry.getKey("class").getValue();
      FramesManager result;
      if (dfm instanceof FramesManager) {
         result = (FramesManager) dfm;
      } else {
         try {
            result = (FramesManager)Application.java.createObject(dfm.toString());
         } catch (ReflectionException ex) {
            throw new RuntimeException(ex);
         }
      }
      result.setRegistry(entry);
      return result;
   }

   public void setName(String name) {
      this.getRegistry().getKey("name").setValue(name);
   }

   public String getName() {
      return this.getRegistry().getKey("name").stringValue();
   }

   /**
    * Returns the raw class value, which may be an instance or a class name, in the same form that
    * newFramesManager reads it.
    */
   public Object getDefaultFramesManager() {
      return getRegistry().get("framesmanager/class").getValue();
   }

   public PropertyChangeSupport getSupport() {
      return getRegistry().getSupport();
   }

   @Override
   public LocalRegistry getRegistry() {
      return m_Registry;
   }

   @Override
   public void setRegistry(LocalRegistry reg) {
      this.m_Registry = reg;
   }

   public void setApplet(JApplet applet) {
      this.m_Applet = applet;
   }

   public JApplet getApplet() {
      // Throws unless setApplet stored a non-null applet, which is also what isApplet tests.
      if (this.isApplet()) {
         return m_Applet;
      } else {
         throw new RuntimeException("Application.getApplet : l'application n'est pas une applet (il faut faire une 'setApplet' sur l'application)");
      }
   }

   public boolean isApplet() {
      return m_Applet != null;
   }
}
