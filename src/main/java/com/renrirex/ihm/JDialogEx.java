package com.renrirex.ihm;

import com.renrirex.core.VDebug;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

  /**
   * JDialog with Escape bound to cancel, optional OK and Cancel buttons, and an OK flag reported
   * by doModal.
   */
  public class JDialogEx extends JDialog {

    // Creation par defaut
    public JDialogEx () {
        // Verouille la boite
        createDialogEx(null, true);
    }

    public JDialogEx (Dialog parent) {
        super (parent, true);
        // Verouille la boite
        createDialogEx(parent, true);
    }

    public JDialogEx (Frame parent) {
      super (parent, true);
      // Verouille la boite
      createDialogEx(parent, true);
    }

    public JDialogEx (Frame parent, boolean isModal) {
      super (parent, isModal);
      createDialogEx(parent, isModal);
    }

    public JDialogEx (Dialog parent, boolean isModal) {
        super (parent, isModal);
        createDialogEx(parent, isModal);
    }

    /**
     * No owner is passed to JDialog here. The parent is used only for positioning.
     */
    public JDialogEx (Component parent) {
      createDialogEx(parent, true);
    }

    public JDialogEx(Component parent, boolean isModal) {
        createDialogEx(parent, isModal);
    }

    public void createDialogEx (Component parent, boolean isModal) {
      // La touche Echap annule la boite
      ActionListener al = new ActionListener (){
        public void actionPerformed(ActionEvent e) {
          onCancel(e);
        }
      };
      // Escape triggers onCancel whenever the dialog's window has focus, even without a Cancel
      // button.
      getRootPane().registerKeyboardAction(al, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

      setDlgParent(parent);
      setIsModal(isModal);

      // Verouille la boite
      setResizable(false);
    }
    public void setDlgParent (Component parent) {
        m_DlgParent = parent;
        setLocationRelativeTo(m_DlgParent);
    }

    public Component getDlgParent () {
        return m_DlgParent;
    }

    public void setIsModal (boolean isModal) {
        m_IsModal = isModal;
        setModal(isModal);
    }

    public boolean getIsModal () {
        return m_IsModal;
    }

    // Boutons OK et Cancel
    public void setOKCancelButton (JButton okButton, JButton cancelButton) {
        m_OKButton = okButton;
        m_CancelButton = cancelButton;
        // Either button may be null. Each call adds another listener, so calling twice makes a
        // click fire twice.
        if (m_OKButton != null)
            m_OKButton.addActionListener (new JDialogEx_OK_actionAdapter(this));
        if (m_CancelButton != null)
            m_CancelButton.addActionListener (new JDialogEx_Cancel_actionAdapter(this));

    }

    // Accès aux boutons
    public JButton getOKButton() {
        return m_OKButton;
    }

    public JButton getCancelButton() {
        return m_CancelButton;
    }

    // Positionnement et lecture du bouton OK
    public void setOK(boolean isOK) {
      m_IsOK = isOK;
    }

    public boolean isOK() {
      return m_IsOK;
    }

    // Mise à jour des données en fonction du retour d'appel
    // @param bool true pour update des données (avec validation) dans les composants de saisie lorsque l'on clique sur OK
    // false pour mettre à jour l'affichage des données en entrée dans les composants de saisie

    public void updateData (boolean saveAndValidate) {
    }

    // Lancement de la boite modale
    public boolean doModal() {
      // Reset first, so closing by any path other than onOK returns false.
      setOK(false);
      if (! isModal()) 
    	  VDebug.println("com.renrirex.ihm.JDialogEx::Boite non modale");  
      else {
        updateData(false);
        // For a modal dialog this blocks until onOK or onCancel hides the dialog.
        show();                                    // lance la boite modale.. et attend la fermeture...
      }
      return isOK();
    }

    /**
     * Sizing must come before centering, otherwise the old size is used to compute the position.
     */
    @Override
    public void show() {
      // Recherche la taille de la fenetre
      autoSize();
      // Centre par rapport au parent
      setLocationRelativeTo(m_DlgParent);

      // Affiche le dialogue
      super.show();
    }

    // Methodes appelees lorsqu'un clic souris sur le bouton OK ou Cancel
    protected void onOK(ActionEvent e) {
      // The flag is set and the data saved before hide, so doModal returns with the data already
      // updated.
      setOK(true);
      updateData(true);          // récupère les données dans les composants de saisie
      hide();
    }

    protected void onCancel(ActionEvent e) {
      setOK(false);
      hide();
    }


    public void autoSize() {
      Rectangle bounds = SwingUtilitiesEx.getComponentsBound(this.getContentPane());
      int widthOffset = (int)bounds.getX();
      // hauteur de la barre de titre
      int titleBarHeight = 27;
      // The left and top margins are repeated on the right and bottom, and 27 pixels are added for
      // the title bar. For bounds x=10, y=5, w=200, h=100, this gives width 210+10+10=230 and
      // height 105+27+5=137.
      this.setSize((int)bounds.getMaxX()+(int)bounds.getMinX()+widthOffset,(int)bounds.getMaxY()+titleBarHeight + (int)bounds.getMinY());

    }


    // Attributs
    private Component m_DlgParent              = null;
    private boolean m_IsOK                     = false;
    private boolean m_IsModal                  = true;

    private javax.swing.JButton m_OKButton      = null;
    private javax.swing.JButton m_CancelButton  = null;
  }
