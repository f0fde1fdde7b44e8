package com.renrirex.framework;

import com.renrirex.util.exceptions.CancelException;

public interface DocumentsManagerListener {
   /**
    * Peut être appelée SUR UN THREAD --DIFFERENT-- de AWT
    */
   void onNewDocument(Document doc) throws CancelException;
   /**
    * Peut être appelée SUR UN THREAD --DIFFERENT-- de AWT
    */
   void onOpenDocument(Document doc) throws CancelException;
   /**
    * Unlike the notification methods here, this one declares no CancelException.
    */
   Document getActiveDocument();
   /**
    * Peut être appelée SUR UN THREAD --DIFFERENT-- de AWT
    */
   void onNewView(View view) throws CancelException;
   /**
    * Peut être appelée SUR UN THREAD --DIFFERENT-- de AWT
    */
   void onCloseDocument(Document doc) throws CancelException;
}
