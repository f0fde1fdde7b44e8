package com.renrirex.ihm.ex.commands.components;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.ex.commands.commands.UiCommand;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/** Cette classe sert à implémenter un "sous-menu" agissant comme un bouton
 * de barre d'outils avec choix de boutons accessibles (et icônes) dans un menu qui s'affiche
 * quand on active le bouton. Les commandes disponibles
 * s'ajoutent dans une liste d'états possibles (un à la fois), et au moment de
 * rebuildPopup, le container est reconstruit en ajoutant ces boutons (les conservant). L'état
 * peut être changé par l'appel de setCurrentState (il doit exister dans la liste des états possibles).
 * On peut donc ajouter et enlever des états possibles à cette classe ; le container est alors
 * reconstruit à l'affichage suivant du popup.
 */
public class PopupButton extends JButton implements ActionListener, MouseListener, MouseMotionListener {

/** Constructeur.
 */
public PopupButton(Frame ParentFrame) {super();
	m_Popup=new Window(ParentFrame);
	setActionCommand(s_ActionPopup);
	addActionListener(this);
	setMargin(new Insets(0, 0, 0, 0));

	addOnExitListener();
}

// Referme le popup quand la souris quitte le bouton sans passer dans le popup.
private void addOnExitListener() {

	addMouseListener(new MouseAdapter() {
		public void mouseExited(MouseEvent evt) {
			PopupButton pButton=(PopupButton) evt.getSource();
			if (pButton.m_Popup.isVisible()){
				Point pos=evt.getPoint();
				int tol=5;
				Point loc=pButton.m_Popup.getLocationOnScreen();
				Dimension dim=new Dimension(pButton.m_Popup.getWidth(), pButton.m_Popup.getHeight()+tol);
				loc.translate(0,-tol);
				Rectangle refRect=new Rectangle(loc,dim);
				// The event point is relative to the button. It is moved to screen coordinates to
				// compare with the popup's screen rectangle. That rectangle is stretched 5 pixels
				// upward, so crossing from the button into the popup (placed just below it) does
				// not close it.
				pos.translate((int)pButton.getLocationOnScreen().getX(),(int)pButton.getLocationOnScreen().getY());

				if (!refRect.contains(pos))
					pButton.hidePopup();
			}
		}
	});
}

/** Idem qu'avant.
 */
public PopupButton(Window ParentFrame) {super();
	m_Popup=new Window(ParentFrame);
	setActionCommand(s_ActionPopup);
	addActionListener(this);
	addOnExitListener();
} // End of PopupButton(Window)

public void actionPerformed(ActionEvent evt) {

	// Si c'est le bouton pour ouvrir, fait-le
	if (evt.getActionCommand().equals(s_ActionPopup)){
		// On montre le popup seulement si le bouton est actif
		if (isEnabled()){
			showPopup();
		}
	} else {
		IIterator iter=m_ListStates.getItems();
		boolean Managed=false;
		UiCommand Res=null;
		iter.start();
		while (!Managed && !iter.exhausted()){
			Res=(UiCommand) iter.getItem();
			if (Res.getActionCommand().equals(evt.getActionCommand())){
				// Ok c'était celui-là.
				Managed=true;
				// A click on a state button only closes the popup; the current state is not
				// changed here.
				hidePopup();
			}
			iter.next();
		}
	}
}

/** Material of MouseListener.
 */
public void mouseClicked(MouseEvent evt) {}
public void mousePressed(MouseEvent evt) {}
public void mouseReleased(MouseEvent evt) {}
public void mouseEntered(MouseEvent evt) {}

public void mouseExited(MouseEvent evt) {
	onCheckPopupMousePosition(evt);
} // End of mouseExited

/** Material of MouseMotionListeners.
 */
public void mouseDragged(MouseEvent e) {}
public void mouseMoved(MouseEvent e) {

	onCheckPopupMousePosition(e);
}

// De manière à gérer la position de la souris par rapport à la surface du popup, et la refermer si
// on sort de la surface.
private void onCheckPopupMousePosition(MouseEvent evt) {

	// Only popup events are handled; this listener is attached to the popup only while it is
	// shown.
	if (m_Popup.isVisible() && evt.getSource()==m_Popup){ // Test possible pour contrôler le MouseMotion
		// En cas de sortie du handler...
		Point pos=evt.getPoint();
		int tol=2;
		Point popupLoc=m_Popup.getLocationOnScreen();
		Dimension popupDim=new Dimension(m_Popup.getWidth(), m_Popup.getHeight()+tol);
		popupLoc.translate(0,-tol);
		Rectangle rec=new Rectangle(popupLoc,popupDim);
		// Same test as for the button, with the point taken from popup coordinates and a 2-pixel
		// upward margin.
		pos.translate((int)m_Popup.getLocationOnScreen().getX(),(int)m_Popup.getLocationOnScreen().getY());
		if (!rec.contains(pos)){
			hidePopup();
		}
	}
}

/** Teste si cet objet possède un état où une action associée l'UiCommand donné.
 */
public boolean hasState(UiCommand St) {boolean Res=false;

	Res=m_ListStates.hasItem(St);
	return Res;
}

/** Ajoute un état (accessible) à la liste.
 */
public void addState(UiCommand St) {
	if (!hasState(St)){
		// Unbuild runs before the list changes, so listeners are stripped from every button still
		// in the list, including the one about to be removed.
		unbuild();
		m_ListStates.append(St);
	}
}

/** Enlève un état de la liste.
 */
public void removeState(UiCommand St) {

	if (hasState(St)){
		unbuild();
		m_ListStates.removeItem(St);
	}
}

/** Vide la liste des états.
 */
public void removeAllStates() {

	unbuild();
	m_ListStates.clear();
}

/** Renvoie l'action command en cours.
 */
public String getCurrentState() {

	return m_CurrentState;
}

/** Change l'action command courante, et met à jour l'icône, le texte et l'infobulle du bouton. */
public void setCurrentState(String Action) {

	m_CurrentState=Action;
	// Il faut changer l'icône (info...)
	UiCommand Crt=searchButton(Action);
	if (Crt.getIcon()!=null) {
		setIcon(Crt.getIcon());
		setText(null);
	} else {
		Icon I=null;
		setIcon(I); // Pas d'icône (ou écraser la précédente).
		setText(Crt.getCommandLabel());
	}
	setToolTipText(Crt.getCommandLabel());
	updateUI();
}

/** Cherche un bouton de nom 'Action' et le renvoie.
 */
public UiCommand searchButton(String Action) {
	IIterator iter=m_ListStates.getItems();
	boolean End=false;
	UiCommand Res=null;
	iter.start();
	while (!End && !iter.exhausted()){
		Res=(UiCommand) iter.getItem();
		if (Res.getActionCommand().equals(Action))
			End=true;
		iter.next();
	}
	// Without this reset, Res would hold the last state visited.
	if (!End) // Raté. La dernière valeur parcourue est donc dans Res
		Res=null;
	return Res;
}

// Si tous les composants sont accessibles, alors c'est ok.
public boolean isEnabled() {boolean Res=false;

	// While JButton's constructor runs, field initializers have not run yet, so the list is still
	// null and the stored flag is used.
	if (m_ListStates==null) // Cas du premier appel...
		Res=super.isEnabled();
	else {
		Res=true; // Seulement si tout est ok.
		IIterator iter=m_ListStates.getItems();
		UiCommand Cmd=null;
		iter.start();
		while (Res && !iter.exhausted()){
			Cmd=(UiCommand) iter.getItem();
			Res=Cmd.isEnabled();
			iter.next();
		}
	}
	return Res;
}

/** Enlève et reconstruit, puis synchronise le tout. Ajoute aussi les listeners sur les boutons.
 */
public void rebuildPopup() {

	m_Popup.removeAll();
	m_Popup.setLayout(new BorderLayout());
	JPanel Pan=new JPanel();
	m_Popup.add(Pan, BorderLayout.CENTER);
	// Cherche combien de boutons on a pour calculer le gridlayout
	// Bon. On va faire simple. Décider une borne (5 par exemple).
	int NbIcons=m_ListStates.getCount();
	// Column count grows by one per five states, then rows are rounded up. With 7 states: 7/5+1 =
	// 2 columns, 7/2 = 3 rows, and 3*2 < 7 gives 4 rows, so a 4x2 grid. With 12: 3 columns, 4
	// rows. With none: GridLayout(0, 1).
	int NbColumns=(NbIcons/5)+1;
	int NbLines=NbIcons/NbColumns;
	if (NbLines*NbColumns<NbIcons)
		NbLines++;
	Pan.setLayout(new GridLayout(NbLines, NbColumns));
	Pan.setBorder(new EtchedBorder());
	// Copie.
	IIterator iter=m_ListStates.getItems();
	iter.start();
	UiCommand Res=null;
	while (!iter.exhausted()){
		Res=(UiCommand) iter.getItem();
		if (Res.getButton()!=null){
			Pan.add(Res.getButton());
			// Removing before adding keeps exactly one copy of this listener on a button, however
			// often the popup is rebuilt.
			Res.getButton().removeActionListener(this); // Ne sera ajouté qu'une seule fois
			Res.getButton().addActionListener(this);
		}
		// Si au moins l'un est grisé, alors le popup est grisé.
		setEnabled(isEnabled());
		iter.next();
	}
	m_IsBuild=true;
}

/** Enlève les ActionListener de tous les boutons de la m_ListStates
 */
public void unbuild() {

	if (m_IsBuild) {
		IIterator iter=m_ListStates.getItems();
		iter.start();
		UiCommand Res=null;
		while (!iter.exhausted()){
			Res=(UiCommand) iter.getItem();
			if (Res.getButton()!=null){
				Res.getButton().removeActionListener(this);
			}
			iter.next();
		}
		m_Popup.removeAll();
		m_IsBuild=false;
	}
}

/** Si le menu est "construit" ou non.
 */
public boolean isBuild() {

	return m_IsBuild;
}

/** Rebuilt si  pas encore fait, puis l'affiche de 0 en-dessous de ce container.
 */
public void showPopup() {

	if (!isBuild())
		rebuildPopup();
	// The popup is placed at the button's bottom-left corner. getLocationOnScreen requires the
	// button to be showing.
	m_Popup.setLocation((int)getLocationOnScreen().getX(), (int)getLocationOnScreen().getY()+getHeight());
	m_Popup.pack();
	m_Popup.setVisible(true);
	// Réactive les listeners de la souris
	m_Popup.removeMouseListener(this);
	m_Popup.removeMouseMotionListener(this);
	m_Popup.addMouseListener(this);
	m_Popup.addMouseMotionListener(this);
}

/** Cache "m_Popup".
 */
public void hidePopup() {

	m_Popup.removeMouseListener(this);
	m_Popup.removeMouseMotionListener(this);
	m_Popup.setVisible(false);
	// Hiding discards the content, so the next show rebuilds it from the current state list.
	unbuild(); // Efface pour être certain de réinitialiser
}

public void setIcon(String Name) {

	super.setIcon(IconManager.getIcon(Name));
}

private String m_CurrentState="";
private Array m_ListStates=new Array();
private Window m_Popup=null;
private boolean m_IsBuild=false;
/**
 * This must differ from every state's action command, or a state click would reopen the popup.
 */
private static final String s_ActionPopup="OPEN-POPUP-BUTTONS";
} // End of PopupButton
