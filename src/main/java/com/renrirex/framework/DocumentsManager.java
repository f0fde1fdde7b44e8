/*
 * Collection of open documents backed by a list. It creates documents by reflection from a
 * registry entry's class key and notifies its listeners of new, opened and closed documents. A
 * document is added before it is initialised, and removed again if initialisation or a listener
 * throws CancelException or a RuntimeException. Opening a file already held returns the existing
 * document instead of a new one.
 */
package com.renrirex.framework;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.reflection.ReflectionException;
import com.renrirex.util.exceptions.CancelException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * Gère les documents de l'application et notifie ses listeners de leur
 * création, ouverture et fermeture.
 * </p>
 */
public class DocumentsManager implements Collection<Document> {
   /**
    * Back-reference set by Application.buildDocumentsManager and cleared by removeApplication,
    * which dispose calls.
    */
   private Application m_Application;

   /**
    * RAS, mais vous pouvez re-définir cette méthode...
    */
   public void dispose() {
      removeApplication();
   }

   /**
    * Retourne la liste des documents pris en charge.
    */
   public Iterable<Document> getDocuments() {
      // Returns the live list, so documents added or removed later show through it.
      return m_Documents;
   }

   public int getDocumentsCount() {
      return m_Documents.size();
   }

   public void setApplication(Application application) {
      this.m_Application = application;
   }

   public Application getApplication() {
      return this.m_Application;
   }

   /**
    * Peut être surchargée. Toutes les instances de document contenues (par
    * exemple les données) doivent être vidées.
    */
   public void removeApplication() {
      this.m_Application = null;
   }

   /**
    * Live list: Application adds the frames manager through it, and every fire method walks it in
    * insertion order.
    */
   public Collection<DocumentsManagerListener> getListeners() {
      return this.m_Listeners;
   }

   /**
    * A ReflectionException arises before add, so nothing needs removing; if createObject throws a
    * RuntimeException, result is still null and remove(null) simply finds nothing.
    */
   public Document newDocument(RegistryEntry selectedDocument) throws CancelException {
      Document result = null;
      try {
         result = (Document)Application.java.createObject(selectedDocument.getKey("class").stringValue());
         result.setRegistry(selectedDocument);
         add(result);
         result.createDocument(null);
         fireNewDocument(result);
         // Clears the modified flag again after listeners have run, so changes they made during
         // setup do not count as edits.
         result.setModified(false);
         return result;
      } catch (CancelException ex) {
         remove(result);
         throw ex;
      } catch (RuntimeException ex) {
         remove(result);
         throw ex;
      } catch (ReflectionException ex) {
         throw new RuntimeException(ex);
      }
   }

   public Document openDocument(RegistryEntry selectedDocument, File file) throws CancelException {
      // A null file matches an already held document that has no file, so that document is
      // returned rather than a new one.
      Document result = getDocument(file);
      if (result == null) {
         try {
            result = (Document)Application.java.createObject(selectedDocument.getKey("class").stringValue());
            result.setRegistry(selectedDocument);
            add(result);
            result.createDocument(file);
            fireOpenDocument(result);
            result.setModified(false);
         } catch (CancelException ex) {
            remove(result);
            throw ex;
         } catch (RuntimeException ex) {
            remove(result);
            throw ex;
         } catch (ReflectionException ex) {
            throw new RuntimeException(ex);
         }
      } else if (result.getViewsCount() > 0) {
         View<?> view = result.getView(0);
         view.getFrame().activeView(view);
      }
      return result;
   }

   private Document getDocument(File file) {
      Document result = null;
      for (Document d : this) {
         File dFile = d.getFile();
         // The identity test covers two null files and the same File object; equals handles
         // distinct but equal paths.
         if (dFile == file || (file != null && file.equals(dFile))) {
            result = d;
            break;
         }
      }
      return result;
   }

   /**
    * A CancelException from closing stops before any listener runs; one from a listener leaves the
    * document in the list and skips closed.
    */
   public void closeDocument(Document document) throws CancelException {
      document.closing();
      fireCloseDocument(document);
      document.closed();
      remove(document);
   }

   /**
    * A CancelException from one listener stops the loop, so later listeners are not notified.
    */
   private void fireNewDocument(Document doc) throws CancelException {
      for (DocumentsManagerListener listener : this.m_Listeners) {
         listener.onNewDocument(doc);
      }
   }

   private void fireOpenDocument(Document doc) throws CancelException {
      for (DocumentsManagerListener listener : this.m_Listeners) {
         listener.onOpenDocument(doc);
      }
   }

   private void fireCloseDocument(Document doc) throws CancelException {
      for (DocumentsManagerListener listener : this.m_Listeners) {
         listener.onCloseDocument(doc);
      }
   }
   private ArrayList<Document> m_Documents = new ArrayList<Document>();
   private ArrayList<DocumentsManagerListener> m_Listeners = new ArrayList<DocumentsManagerListener>();

   /**
    * There is no duplicate check, so the same document can be added twice.
    */
   @Override
   public boolean add(Document doc) {
      return m_Documents.add(doc);
   }

   @Override
   public boolean addAll(Collection<? extends Document> c) {
      return false;
   }

   @Override
   public boolean containsAll(Collection<?> c) {
      return m_Documents.containsAll(c);
   }

   @Override
   public boolean removeAll(Collection<?> c) {
      return m_Documents.removeAll(c);
   }

   @Override
   public boolean retainAll(Collection<?> c) {
      return m_Documents.retainAll(c);
   }

   @Override
   public Iterator<Document> iterator() {
      return m_Documents.iterator();
   }

   @Override
   public int size() {
      return m_Documents.size();
   }

   @Override
   public boolean isEmpty() {
      return m_Documents.isEmpty();
   }

   @Override
   public boolean contains(Object elem) {
      return m_Documents.contains(elem);
   }

   @Override
   public Object[] toArray() {
      return m_Documents.toArray();
   }

   @Override
   public <T> T[] toArray(T[] a) {
      return m_Documents.toArray(a);
   }

   @Override
   public boolean remove(Object o) {
      return m_Documents.remove(o);
   }

   @Override
   public void clear() {
      m_Documents.clear();
   }
}
