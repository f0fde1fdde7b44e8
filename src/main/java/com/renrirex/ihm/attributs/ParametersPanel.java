/*
 * A Swing panel that edits the attributes of a set of objects: a title label on top, a scrollable
 * column of attribute editors in the centre and a row of action buttons at the bottom. The
 * constructor only creates the object list, so initPanel must run before any method that touches
 * the label, the zones or the buttons. setObjects and setAttributedObjects load the objects,
 * combine their attribute sets through Intersection and rebuild the editor column.
 * validateAttributs pushes checked edits to every object, and cancelAttributs restores each
 * attribute on them. Several methods share the m_Attributs iterator, and each one restarts it with
 * start().
 */
package com.renrirex.ihm.attributs;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Intersection;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.dialogs.MessageDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.SoftBevelBorder;

public class ParametersPanel extends JPanel
{
	
/* Constructeur */

	public ParametersPanel()
	{
		super();
		// Created here rather than in initPanel so that getObjectList and the count checks in
		// updateAccess always have a list to read.
		m_ObjectList = new Array();
	}

/* Initialisations */

	public void initPanel()
	{
		setLayout(new BorderLayout());
		setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		
		m_TitleLbl = new JLabel("Param\u00e9trage ...");
		m_TitleLbl.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		m_TitleLbl.setHorizontalAlignment(JLabel.CENTER);
		add(m_TitleLbl, BorderLayout.NORTH);
		
		// Zone de paramètrage

		m_ParamZone = new JPanel();
		// One GridBagConstraints object is reused for every editor; rebuildCentralPanel changes
		// only weighty on it per editor.
		m_ParamLayout = new GridBagLayout();
		m_ParamZone.setLayout(m_ParamLayout);
		m_ParamConstraints = new GridBagConstraints();
		m_ParamConstraints.fill = GridBagConstraints.HORIZONTAL;
		m_ParamConstraints.anchor = GridBagConstraints.NORTH;
		m_ParamConstraints.weightx = 1;
		m_ParamConstraints.weighty = 0;
		// REMAINDER gives each editor a row of its own, and HORIZONTAL fill with weightx 1
		// stretches it to the full width.
		m_ParamConstraints.gridwidth = GridBagConstraints.REMAINDER;
		
		m_ScrollParamZone = new JScrollPane(m_ParamZone);
		m_ScrollParamZone.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
    	m_ScrollParamZone.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	m_ScrollParamZone.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    	add(m_ScrollParamZone, BorderLayout.CENTER);		
	
		// Zone Boutons
		
		IconManager.loadIcon(s_Validate, "Validate.gif");
		IconManager.loadIcon(s_Cancel, "Cancel.gif");
				
		m_Validate = new JButton("Valider", IconManager.getIcon(s_Validate));
		m_Cancel   = new JButton("Annuler", IconManager.getIcon(s_Cancel));
		m_Close    = new JButton("Fermer", IconManager.getIcon(s_Close));
		m_Help     = new JButton("Aide", IconManager.getIcon(s_Help));
		
		// The action commands are the public s_ constants, so a single listener can tell which
		// button fired through getActionCommand.
		m_Validate.setActionCommand(s_Validate);
		m_Cancel.setActionCommand(s_Cancel);
		m_Close.setActionCommand(s_Close);
		m_Help.setActionCommand(s_Help);
		
		m_ButtonZone = new JPanel();
		m_ButtonZone.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		// The buttons must already exist at this point, because rebuildButtonZone adds them
		// according to the show flags.
		rebuildButtonZone();
		
		add(m_ButtonZone, BorderLayout.SOUTH);
		// The object list is still empty here, so Validate and Cancel start disabled.
		updateAccess();
	}
	
	public void rebuildButtonZone()
	{
		// Counts the visible buttons to size a one-row GridLayout; with the defaults (Validate and
		// Cancel shown) this gives 1 x 2. With all four hidden, Count is 0, which GridLayout
		// accepts because rows is 1.
		int Count = 0;
		
		if (m_ShowValidate) Count++;
		if (m_ShowClose)    Count++;
		if (m_ShowCancel)   Count++;
		if (m_ShowHelp)     Count++;
		
		m_ButtonZone.removeAll();
		
		m_ButtonZone.setLayout(new GridLayout(1, Count));
		// Buttons are always added in the order Validate, Cancel, Close, Help, whatever order the
		// flags were counted in.
		if (m_ShowValidate) m_ButtonZone.add(m_Validate);
		if (m_ShowCancel)   m_ButtonZone.add(m_Cancel);
		if (m_ShowClose)    m_ButtonZone.add(m_Close);
		if (m_ShowHelp)     m_ButtonZone.add(m_Help);
	}
	
/* Titre du panneau de paramètrage */

	public String getTitle()
	{
		return m_TitleLbl.getText();
	}
		
	public void setTitle(String Lbl)
	{
		m_TitleLbl.setText(Lbl);
	}
	
	public void showTitle(boolean Show)
	{
		// Acts only on a change of state, so the label is never added twice or removed when it is
		// absent; the branch reads the old value before it is overwritten.
		if (m_ShowTitle != Show)
		{
			if (m_ShowTitle) remove(m_TitleLbl);
			else add(m_TitleLbl, BorderLayout.NORTH);
			m_ShowTitle = Show;
		}
	}
	
/* Méthodes de gestion du bouton "Valider" */

	public void setValidateLabel(String Lbl)
	{
		m_Validate.setText(Lbl);
	}

	public void showValidate(boolean Show)
	{
		// The button row is rebuilt only when the flag really changes; the other show methods
		// follow the same pattern.
		if (m_ShowValidate != Show)
		{
			m_ShowValidate = Show;
			rebuildButtonZone();
		}
	}
	
	public void addValidateListener(ActionListener Listener)
	{
		m_Validate.addActionListener(Listener);
	}
	
	public void removeValidateListener(ActionListener Listener)
	{
		m_Validate.removeActionListener(Listener);
	}

/* Méthodes de gestion du bouton "Fermer" */

	public void setCloseLabel(String Lbl)
	{
		m_Close.setText(Lbl);
	}

	public void showClose(boolean Show)
	{
		if (m_ShowClose != Show)
		{
			m_ShowClose = Show;
			rebuildButtonZone();
		}
	}
	
	public void addCloseListener(ActionListener Listener)
	{
		m_Close.addActionListener(Listener);
	}
	
	public void removeCloseListener(ActionListener Listener)
	{
		m_Close.removeActionListener(Listener);
	}

/* Méthodes de gestion du bouton "Annuler" */

	public void setCancelLabel(String Lbl)
	{
		m_Cancel.setText(Lbl);
	}

	public void showCancel(boolean Show)
	{
		if (m_ShowCancel != Show)
		{
			m_ShowCancel = Show;
			rebuildButtonZone();
		}
	}
	
	public void addCancelListener(ActionListener Listener)
	{
		m_Cancel.addActionListener(Listener);
	}
	
	public void removeCancelListener(ActionListener Listener)
	{
		m_Cancel.removeActionListener(Listener);
	}
	
/* Méthodes de gestion du bouton "Aide" */

	public void setHelpLabel(String Lbl)
	{
		m_Help.setText(Lbl);
	}

	public void showHelp(boolean Show)
	{
		if (m_ShowHelp != Show)
		{
			m_ShowHelp = Show;
			rebuildButtonZone();
		}
	}
	
	public void addHelpListener(ActionListener Listener)
	{
		m_Help.addActionListener(Listener);
	}
	
	public void removeHelpListener(ActionListener Listener)
	{
		m_Help.removeActionListener(Listener);
	}

/* Méthodes de gestion des droits d'accès */

	public void enableModifications(boolean E)
	{
		// The flag is kept so that editors built later by rebuildCentralPanel receive it too; the
		// loop applies it to the editors already shown.
		m_Enabled = E;
		if (m_Attributs != null)
		{
			m_Attributs.start();
			while (!m_Attributs.exhausted())
			{
				((Attribut) m_Attributs.getItem()).getEditor().setEnabled(E);
				m_Attributs.next();
			}
		}
	}
	
	public boolean areModificationsEnabled()
	{
		return m_Enabled;
	}
	
/* Ensemble d'attributs */
		
	public void setObjects(IIterator iter, AttributsConstraints AC)
	{
		// Each raw item is wrapped by the factory, and items for which it returns null are
		// dropped; an empty result still yields a non-null iterator.
		Array A   = new Array();
		
		IAttributedObject IAO = null;
		
		if (iter != null)
		{
			iter.start();
			while (!iter.exhausted())
			{
				IAO = AttributedObjectFactory.getInstance().getAttributedObject(iter.getItem());
				if (IAO != null) A.append(IAO);
				iter.next();
			}
			setAttributedObjects(A.getItems(), AC);
		}
		else setAttributedObjects(null, null);
	}

	public void setAttributedObjects(IIterator iter, AttributsConstraints AC)
	{
		IAttributedObject IAO    = null;
		IIterator Result         = null;
		boolean FirstAttSet      = true;
		
		AttributPool.initAttributsRefCount();
		
		// The previous selection is replaced, not extended.
		m_ObjectList.clear();
					
		if (iter != null)
		{
			m_ObjectList.appends(iter);
			
			iter.start();
			while (!iter.exhausted())
			{
				IAO = (IAttributedObject) iter.getItem();
				IAO.updateAttributsDomain(AC);
				// The first object's set is taken as it is; each later set is wrapped with the
				// running result in a new Intersection, so three objects give
				// Intersection(Intersection(s1, s2), s3).
				if (FirstAttSet)
				{
					Result = IAO.getAttributSet().getItems();
					FirstAttSet = false;
				}
				else
				{
					Result = new Intersection(Result, IAO.getAttributSet().getItems());
				}
				iter.next();			
			}
			
			// With an empty iterator the loop never runs, Result stays null, and the editor column
			// is emptied just as for a null input.
			m_Attributs = Result;
		}
		else m_Attributs = null;
		
		if (m_Attributs != null)
		{
			// Every retained attribute is marked unmodified, so validation and cancellation only
			// see edits made after this load.
			m_Attributs.start();
			while (!m_Attributs.exhausted())
			{
				((Attribut) m_Attributs.getItem()).unmodified();
				m_Attributs.next();
			}		
		}
		
		rebuildCentralPanel();
		updateAccess();
	}
	
	public Array getObjectList()
	{
		return m_ObjectList;
	}
	
	public IIterator getAttributs()
	{
		return m_Attributs;
	}

	public void updateAccess()
	{
		// Validate and Cancel need at least one object; Close and Help are never disabled here.
		m_Validate.setEnabled(m_ObjectList.getCount() > 0);
		m_Cancel.setEnabled(m_ObjectList.getCount() > 0);
	}

	public void rebuildCentralPanel()
	{
		Attribut Attr = null;

		m_ParamZone.removeAll();
		
		if (m_Attributs != null)
		{
			m_Attributs.start();
			while (!m_Attributs.exhausted())
			{
				Attr = (Attribut) m_Attributs.getItem();
		
				// Advancing before the test lets exhausted() tell whether Attr is the last editor.
				m_Attributs.next();
				// Le dernier éditeur absorbe l'espace vertical restant
				if (m_Attributs.exhausted()) m_ParamConstraints.weighty = 1;
				else m_ParamConstraints.weighty = 0;				
				m_ParamLayout.setConstraints(Attr.getEditor(), m_ParamConstraints);
				
				Attr.getEditor().rebuild();
				// An attribute whose reference count is above 1 has its editor put into the
				// noValue state.
				if (Attr.getRefCount() > 1) Attr.getEditor().noValue();
				// Newly built editors follow the current enableModifications setting.
				Attr.getEditor().setEnabled(areModificationsEnabled());
				
				m_ParamZone.add(Attr.getEditor());
			}
		}
		
		// The title shows the object's name only when exactly one object is loaded; otherwise it
		// falls back to the default text.
		if (m_ObjectList.getCount() == 1)
			setTitle(((IAttributedObject) m_ObjectList.getItem(0)).getName());
		else 
			setTitle("Param\u00e9trage ...");
		
		// After removeAll and add, updateUI and repaint refresh the displayed column.
		updateUI();
		repaint();
	}
	
	public Frame getParentFrame(Component C)
	{
		Frame Res = null;
		
		// The test starts at C's parent, not at C itself. C must have a Frame among its ancestors,
		// because reaching a null parent makes the next recursive call dereference null.
		if (C.getParent() instanceof Frame) Res = (Frame) C.getParent();
		else Res = getParentFrame(C.getParent());
		
		return Res;
	}
	
/* Validation des attributs */
	
	public void validateAttributs()
	{
		// Runs in two passes. The first checks the editor of each modified attribute and stops at
		// the first invalid one, showing its name and the editor's message. The second runs only
		// if every check passed. On failure, no object changes and the modified flags stay set.
		if (getObjectList() != null && getObjectList().getCount() != 0)
		{
			boolean Result       = true;
			String S             = null;
			IIterator IterAtt    = null;		
			IIterator IterObj    = null;
			MessageDialog MD     = null;
		
			IterAtt = getAttributs();
			IterObj = getObjectList().getItems();
		
			Attribut Att = null;
		
			IterAtt.start();
			while (Result && !IterAtt.exhausted())
			{
				Att = (Attribut) IterAtt.getItem();
				if (Att.isModified() && !Att.getEditor().isContentValid())
				{
					S = "L'attribut "+Att.getName()+" est invalide.";
					MD = new MessageDialog(getParentFrame(this));
					MD.addMessage(S);
					S = Att.getEditor().getMessage();
					MD.addMessage(S);
					MD.setVisible(true);
					Result = false;
				}
				IterAtt.next();
			}
		
			if (Result)
			{
				IterAtt.start();
				// Result is always true at this point, so this pass covers every attribute.
				while (Result && !IterAtt.exhausted())
				{
					Att = (Attribut) IterAtt.getItem();
					if (Att.isModified())
					{
						IterObj.start();
						while (!IterObj.exhausted())
						{
							((IAttributedObject) IterObj.getItem()).updateAttribut(true, Att);
							IterObj.next();
						}
					}
					Att.unmodified();
					IterAtt.next();		
				}	
			}
		}
	}
	
	public void cancelAttributs()
	{
		if (getObjectList() != null && getObjectList().getCount() != 0)
		{
			IIterator IterAtt    = null;		
			IIterator IterObj    = null;
		
			IterAtt = getAttributs();
			IterObj = getObjectList().getItems();
		
			Attribut Att = null;
		
			IterAtt.start();
			// Unlike validation, every attribute is restored on each object whether or not it was
			// modified, and then its flag is cleared.
			while (!IterAtt.exhausted())
			{
				Att = (Attribut) IterAtt.getItem();
				IterObj.start();
				while (!IterObj.exhausted())
				{
					((IAttributedObject) IterObj.getItem()).restoreAttribut(Att);
					IterObj.next();
				}
				Att.unmodified();
				IterAtt.next();
			}	
		}
	}
	
/* Méthodes de commande */

	public void apply()
	{
		// A definir
	}
	
	public void help()
	{
		// A definir
	}
	
/* Données */

	private JLabel m_TitleLbl                   = null;
	/**
	 * Records whether the title label is currently in the panel, so showTitle knows whether to add
	 * or remove it.
	 */
	private boolean m_ShowTitle                 = true;
	
	private JScrollPane m_ScrollParamZone       = null;

	private JPanel m_ParamZone                  = null;
	private GridBagLayout m_ParamLayout         = null;
	private GridBagConstraints m_ParamConstraints = null;
	
	private JPanel m_ButtonZone                 = null;
	
	private JButton m_Validate                  = null;	
	/**
	 * By default Validate and Cancel are shown, while Close and Help are hidden until their show
	 * methods are called.
	 */
	private boolean m_ShowValidate              = true;

	private JButton m_Close                     = null;		
	private boolean m_ShowClose                 = false;

	private JButton m_Cancel                    = null;		
	private boolean m_ShowCancel                = true;
	
	private JButton m_Help                      = null;		
	private boolean m_ShowHelp                  = false;

	private Array m_ObjectList                  = null;
	/**
	 * The attributes combined over m_ObjectList, or null when no object is loaded; it is a single
	 * shared iterator whose position is reset by each method that walks it.
	 */
	private IIterator m_Attributs               = null;
	private boolean m_Enabled                   = true;
	
	/**
	 * These keys serve both as IconManager icon keys and as button action commands.
	 */
	public final static String s_Validate       = "Param-Valider";
	public final static String s_Cancel         = "Param-Annuler";
	public final static String s_Close          = "Param-Fermer";
	public final static String s_Help           = "Param-Aide";
}
