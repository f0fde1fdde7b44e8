package com.renrirex.io;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.system.FileSystem;

import java.io.File;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Classe permettant de maintenir une liste de fichiers.
 */
public class FileList {
  /**
   * Most-recent-first list of at most m_nbFileMax files, 5 by default. Listeners receive a
   * ChangeEvent when it changes.
   */
  public FileList() {
    super();
  }

  /**
   * Pushes from last to first so the order ends up as in fl, and only fl's first entries fit. For
   * example, with fl = [a, b, c, d] and a maximum of 2, the result is [a, b].
   */
  public void replace(FileList fl) {
    this.disabledEventSending();
    removeAll();
    for(int i = fl.count() - 1; i >= 0; i--) {
      pushOnTop(fl.getFile(i));
    }
    enableEventSending();
    fireChangeEvent();
  }

  /**
   * Pousse le fichier spécifié par le paramètre 'file' en tête de liste. Si
   * le fichier était déjà dans la liste, il est retiré de sa position
   * actuelle et repositionné en haut de la liste.
   *
   * Si la liste contient déjà le nombre maximum d'éléments, celle-ci est
   * dépilée pour fait de la place au nouvel élément.
   * @param file File
   */
  public void pushOnTop(File file) {
    // A null file is only reported on the console, and the list is left unchanged.
    if(file != null) {
      // Afin d'éviter une notification superflue, la notification ne se produit
      // qu'une fois que l'on s'est assuré que l'insertion sera effective
      // c'est-à-dire qu'il existe de la place dans la pile.
      this.disabledEventSending();
      // The removal event is suppressed because the insertion that follows sends its own.
      removeFile(file);
      this.enableEventSending();
      insertOnHead(file);
    }
    else {
      System.out.println("FileList.pushOnTop : attention, le fichier est nul");
    }
  }

  /**
   * Does nothing if the file is already present or the maximum is 0 or less.
   */
  public void insertOnHead(File file) {
    // Les derniers éléments sont retirés sans notification tant que la liste
    // est pleine ; une seule notification suit l'insertion.
    if(!hasFile(file) && (m_nbFileMax > 0)) {
      // Always evicts index m_nbFileMax - 1, the oldest slot.
      for(; isFull();) {
        this.disabledEventSending();
        removeFile(m_nbFileMax - 1);
        this.enableEventSending();
      }
      m_fileList.insert(0, file);
      fireChangeEvent();
    }
  }

  /**
   * Supprime le fichier de la liste si celui-ci était présent.
   *
   * @param file File     Le fichier à supprimer de la liste. Il peut être nul.
   * @return boolean      true si le fichier a été éliminé, false sinon.
   */
  public boolean removeFile(File file) {
    boolean ret = false;
    // Loops until every occurrence is gone. The event is sent whenever sending is enabled, whether
    // or not anything was removed.
    while(m_fileList.remove(file)) {
      ret = true;
    }
    fireChangeEvent();
    return ret;
  }

  public File removeFile(int i) {
    File ret = null;
    ret = (File)m_fileList.remove(i);
    fireChangeEvent();
    return ret;
  }

  /**
   * Supprime tous les fichiers
   */
  public void removeAll() {
    m_fileList.clear();
    fireChangeEvent();
  }

  /**
   * Renvoie le fichier en position i dans la pile.
   */
  public File getFile(int i) {
    return (File)m_fileList.get(i);
  }

  /**
   * Renvoie true si le fichier spécifié par le paramètre 'file' est dans la
   * pile, false sinon.
   */
  public boolean hasFile(File file) {
    return m_fileList.contains(file);
  }

  /**
   * Renvoie true si la liste est vide, false sinon.
   */
  public boolean isEmpty() {
    return m_fileList.isEmpty();
  }

  /**
   * Renvoie true si la liste est pleine, c'est-à-dire si elle contient {@link
   * #getNbFileMax} fichiers.
   */
  public boolean isFull() {
    // Uses >=, so a maximum of 0 or less counts as full at any size.
    return (count() >= m_nbFileMax);
  }

  /**
   * Renvoie le nombre d'éléments présents dans la liste.
   */
  public int count() {
    return m_fileList.size();
  }

  /**
   * Ajoute l'ecouteur passé en paramètre. Cet écouteur sera appelé lorsque la
   * liste subira des modifications.
   */
  public void addChangeListener(ChangeListener listener) {
    // A listener is registered at most once.
    if(!m_Listeners.contains(listener)) {
      m_Listeners.add(listener);
    }
  }

  public void removeChangeListener(ChangeListener listener) {
    m_Listeners.remove(listener);
  }

  protected void fireChangeEvent() {
    if(canSendEvent()) {
      ChangeEvent CE = new ChangeEvent(this);
      IIterator iter = m_Listeners.getItems();
      iter.start();
      while(!iter.exhausted()) {
        // Entries that are not ChangeListener are skipped.
        if(iter.getItem() instanceof ChangeListener) {
          ( (ChangeListener)iter.getItem()).stateChanged(CE);
        }
        iter.next();
      }
    }
  }

  /**
   * Renvoie le nombre maximum de fichiers de la liste.
   */
  public int getNbFileMax() {
    return m_nbFileMax;
  }

  /**
   * Si le nombre d'éléments actuels est supérieur à la nouvelle taille, la
   * liste est dépilée de façon à ne contenir que nombreFichiersMax éléments,
   * les éléments ainsi éliminés étant ceux en position > nombreFichiersMax.
   */
  public void setNbFileMax(int n) {
    // Shrinking drops entries from the tail and sends one event. For example, 5 entries with
    // setNbFileMax(2) removes index 2 three times. Growing sends nothing.
    m_nbFileMax = n;
    if(count() > getNbFileMax()) {
      this.disabledEventSending();
      for(; count() > getNbFileMax(); ) {
        removeFile(getNbFileMax());
      }
      this.enableEventSending();
      fireChangeEvent();
    }
  }

  /**
   * A single flag, not a count. Any enableEventSending call turns sending back on, including those
   * inside pushOnTop and insertOnHead, even within a caller's disabled section.
   */
  public void disabledEventSending() {
    sendEvent = false;
  }

  public void enableEventSending() {
    sendEvent = true;
  }

  public boolean canSendEvent() {
    return sendEvent;
  }

  private int   m_nbFileMax   = 5;
  private boolean sendEvent  = true;
  private Array m_fileList   = new Array();
  private Array m_Listeners  = new Array();

  // Pour le tests.
  public String toString() {
    String str = "Nombre de fichier total : "+count()+"/"+getNbFileMax()+"\n";
    for(int i = 0 ; i < count() ; i ++) {
      str += getFile(i).toString() + "\n";
    }
    return str;
  }

  // pour les tests.
  public static void main(String[] args) {
    FileList fl = new FileList();

    TestListener tl = new TestListener();
    fl.addChangeListener(tl);

    File fA = FileSystem.makeFile("c:/Dossier1/FichierA.txt");
    File fB = FileSystem.makeFile("c:/Dossier1/FichierB.exe");
    File fC = FileSystem.makeFile("c:/Dossier2/FichierC.tutu");
    File fD = FileSystem.makeFile("c:/Dossier2/FichierD.gui");
    File fE = FileSystem.makeFile("c:/Dossier2/FichierE.neuh");
    File fF = FileSystem.makeFile("c:/Dossier2/FichierF.nou");
    // Re-pushing fA, fB and fC moves them to the top. The later pushes then evict the oldest
    // entries to stay at 5, ending as fF, fE, fD, fC, fB.
    File files[] = {fA, fB, fC, fA, fB, fC, fD, fE, fF};

    fl.setNbFileMax(5);
    System.out.println("=============pushOnTop=============");
    for(int i = 0 ; i < files.length ; i++) {
      System.out.println("------pushOnTop("+files[i].toString()+")-------");
      fl.pushOnTop(files[i]);
    }

    System.out.println("=============removeFile(2)=============");
    fl.removeFile(2);

    System.out.println("=============removeFile(fE)=============");
    fl.removeFile(fE);

    System.out.println("=============setNbFileMax(2)=============");
    fl.setNbFileMax(2);

    System.out.println("=============removeAll()=============");
    fl.removeAll();

    System.out.println("=============setNbFileMax(5)=============");
    System.out.println("(Ne doit rien afficher : on augmente la taille "+
                       "maximale, ce qui ne génère pas d'evenements de mise "+
                       "à jour de la liste.");
    fl.setNbFileMax(5);
  }

  private static class TestListener implements ChangeListener {
    public void stateChanged(ChangeEvent e) {
      if(e.getSource() instanceof FileList)  {
        FileList fl = (FileList)e.getSource();
        System.out.println(fl.toString());
      }
    }
  }
}
