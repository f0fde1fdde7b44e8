package com.renrirex.framework;

import com.renrirex.framework.registry.LocalRegistry;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.framework.xml.RegistrySerializer;
import com.renrirex.framework.xml.RegistrySerializerFactory;
import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.util.exceptions.CancelException;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * <p>
 * Représente la notion de document.
 */
public class Document implements I18nListener {
   private static final org.apache.log4j.Logger s_Logger = org.apache.log4j.Logger.getLogger(Document.class);

   private String m_DefaultTitle;
   private RegistryEntry m_DocumentProperties;
   private LocalRegistry m_LocalRegistry;
   private RegistryEntry m_Registry;

   /**
    * Each document owns a local registry. Its "documentProperties" entry is what load and save
    * read and write.
    */
   public Document() {
      this.m_LocalRegistry = new LocalRegistry(this);
      this.m_DocumentProperties = this.m_LocalRegistry.getEntry("documentProperties");
   }

   /**
    * Ajoute un listener des changements du document. Si le listener est une
    * vue, elle est aussi mémorisée parmi les vues du document.
    *
    * @param listener
    */
   public void addPropertyChangeListener(PropertyChangeListener listener) {
      if (s_Logger.isDebugEnabled()) {
         s_Logger.debug(listener);
      }
      this.getLocalRegistry().getSupport().addPropertyChangeListener(listener);
      if (listener instanceof View) {
         this.m_Views.add((View) listener);
      }
   }

   public void closed() {
      // Every listener, views included, must be removed first. This is checked only when
      // assertions are enabled.
      assert (!this.getLocalRegistry().getSupport().hasListeners(null)) : I18n.String("AllListenersShouldBeRemoved");
      // After closing, the document stops receiving locale changes.
      I18n.getInstance().getListeners().remove(this);
   }

   /**
    * Permet de controler la fermeture du document : lever une
    * {@link CancelException} annule la fermeture. Par défaut ce document ne
    * fait rien.
    */
   public void closing() throws CancelException {
   }

   public void createDocument(File file) throws CancelException {
      if (file == null) {
         this.newDocument();
      } else {
         try {
            this.open(file);
         } catch (IOException ex) {
            // IOException is rethrown unchecked, so callers only declare CancelException.
            throw new RuntimeException(ex);
         }
      }
      // La modification apportée lors de d'initialisation ne doit pas être notifiée
      this.setModified(false);
      // uniquement s'il n'y a pas d'erreurs...
      I18n.getInstance().getListeners().add(this);
   }

   public File getFile() {
      return (File) this.getLocalRegistry().getKey("file").getValue();
   }

   public RegistryEntry getProperties() {
      return m_DocumentProperties;
   }

   /**
    * Returns null both for a missing key and for a key whose value is null.
    */
   public Object getProperty(String name) {
      RegistryKey key = this.getProperties().getKey(name);
      Object result;
      if (key != null) {
         result = key.getValue();
      } else {
         result = null;
      }
      return result;
   }

   public RegistryEntry getRegistry() {
      return m_Registry;
   }

   /**
    * Retourne le titre COURT du document courant. Si aucun fichier n'existe pour ce document
    * (nouveau document non enregistré), le titre par défaut est retourné.
    */
   public String getShortTitle() {
      File file = this.getFile();
      String result;
      if (file == null) {
         // c'est un nouveau fichier (pas encore chargé)
         result = this.getDefaultTitle();
      } else {
         result = file.getName();
      }
      return result;
   }

   /**
    * Retourne le titre LONG du document courant.
    */
   public String getTitle() {
      File file = this.getFile();
      String result;
      if (file == null) {
         // c'est un nouveau fichier (pas encore chargé)
         result = this.getDefaultTitle();
      } else {
         result = file.getAbsolutePath();
      }
      return result;
   }

   /**
    * Retourne la vue d'indice donné.
    *
    * @param index
    */
   public View<?> getView(int index) {
      return m_Views.get(index);
   }

   /**
    * Retourne une énumération contenant TOUTES les vues de ce document,
    * quelquesoit le manager (menu) choisi.
    */
   public Iterable<View<?>> getViews() {
      return this.m_Views;
   }

   public int getViewsCount() {
      return this.m_Views.size();
   }

   public boolean isModified() {
      return this.getLocalRegistry().getKey("modified").booleanValue();
   }

   /**
    * Appelée lors d'un changement de langue. Par défaut ne fait rien.
    *
    * @param locale
    */
   @Override
   public void onLocaleChanged(Locale locale) {
   }

   /**
    * Associe la valeur à la propriété.
    */
   public void putProperty(Object source, String name, Object value) {
      // The document is marked modified only when setValue reports that the value changed.
      if (this.getProperties().getKey(name).setValue(source, value)) {
         this.setModified(true);
      }
   }

   /**
    * Associe la valeur à la propriété.
    */
   public void putProperty(String name, Object value) {
      if (this.getProperties().getKey(name).setValue(value)) {
         this.setModified(true);
      }
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
      if (s_Logger.isDebugEnabled()) {
         s_Logger.debug(listener);
      }
      this.getLocalRegistry().getSupport().removePropertyChangeListener(listener);
      if (listener instanceof View) {
         this.m_Views.remove((View) listener);
      }
   }

   /**
    * Effectue une sauvegarde dans le 'File' correspondant au document. Ne fait
    * rien si le 'File' est null.
    *
    * @throws CancelException
    * @throws IOException
    */
   public final void save() throws CancelException, IOException {
      // The modified flag is cleared only after save succeeds. A save that throws leaves the flag
      // as it was.
      File file = getFile();
      if (file != null) {
         save(file);
         setModified(false);
      }
   }

   /**
    * Permet de modifier le fichier utilisé. Ce fichier correspond à la
    * propriété de clé "file". Avec un fichier null, {@link #save()} ne fait
    * rien.
    *
    * @param file
    */
   public void setFile(File file) {
      this.getLocalRegistry().getKey("file").setValue(file);
   }

   public void setModified(boolean modified) {
      this.getLocalRegistry().getKey("modified").setValue(Boolean.valueOf(modified));
   }

   public void setRegistry(RegistryEntry reg) {
      this.m_Registry = reg;
   }

   protected LocalRegistry getLocalRegistry() {
      return m_LocalRegistry;
   }
   ////////////////////////////////////////////////////////////////////
   // Méthodes à implémenter
   //

   /**
    * Charge les propriétés du document depuis le fichier 'file'. Peut être
    * redéfinie.
    *
    * @param file
    * @throws CancelException
    * @throws IOException
    * @see RegistrySerializerFactory#newSerializer()
    */
   protected void load(File file) throws IOException, CancelException {
      RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
      serializer.load(this.getProperties(), file);
   }

   /**
    * Crée le titre par défaut.
    */
   protected String makeDefaultTitle() {
      // The title is the localized default label followed by the incremented counter. With no
      // counter yet, the first title ends in 1 and the next in 2. The counter lives in the shared
      // registry entry, so documents of the same kind number in sequence.
      Object result = I18n.Label(this.getRegistry().get("title/default").stringValue());
      Integer cpt = (Integer) this.getRegistry().get("title/counter").getValue();
      if (cpt == null) {
         cpt = 0;
      }
      cpt = cpt + 1;
      this.getRegistry().get("title/counter").setValue(cpt);
      return result.toString() + cpt;
   }

   protected void newDocument() throws CancelException {
   }

   /**
    * Sauvegarde les propriétés du document dans le fichier 'file'.
    *
    * @param file
    * @throws CancelException
    * @throws IOException
    */
   protected void save(File file) throws IOException, CancelException {
      RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
      serializer.save(this.getProperties(), file);
   }

   private String getDefaultTitle() {
      // Computed once per document, so the shared counter advances only on the first request.
      if (m_DefaultTitle == null) {
         m_DefaultTitle = makeDefaultTitle();
      }
      return m_DefaultTitle;
   }

   /**
    * The file is set before loading, so getFile is non-null even when load throws.
    */
   private void open(File file) throws CancelException, IOException {
      // On set dans tous les cas le fichier
      this.setFile(file);
      // Charge les propriétés du fichier
      this.load(file);
   }
   /**
    * Views are kept in the order they were added as listeners, so getView(0) is the earliest one.
    */
   private ArrayList<View<?>> m_Views = new ArrayList<View<?>>();
}
